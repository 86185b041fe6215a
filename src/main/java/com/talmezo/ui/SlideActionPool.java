/*
 * Supplies the SlideAction pool with new SlideAction instances through its a override.
 */
package com.talmezo.ui;

final class SlideActionPool extends com.badlogic.gdx.d.a.a.a {
	private static SlideAction newSlide() {
		return new SlideAction();
	}
	@Override
	protected final Object a () {
		return newSlide();
	}
}
