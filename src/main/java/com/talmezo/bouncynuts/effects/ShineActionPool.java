/*
 * Supplies new ShineAction instances through its overridden no-argument factory method.
 */
package com.talmezo.bouncynuts.effects;

final class ShineActionPool extends com.badlogic.gdx.d.a.a.a{
	private static ShineAction create(){
		return new ShineAction();
	}
	
	@Override
	protected final Object a(){
		return create();
	}
}
