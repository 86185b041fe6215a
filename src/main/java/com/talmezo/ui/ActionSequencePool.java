/*
 * Supplies the ActionSequence pool with new ActionSequence instances through its a override.
 */
package com.talmezo.ui;

final class ActionSequencePool extends com.badlogic.gdx.d.a.a.a {
	private static ActionSequence newSequence() {
		return new ActionSequence();
	}
	@Override
	protected final Object a () {
		return newSequence();
	}
}
