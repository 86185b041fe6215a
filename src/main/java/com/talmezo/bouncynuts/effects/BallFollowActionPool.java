/*
 * Supplies new BallFollowAction instances through its overridden no-argument factory method.
 */
package com.talmezo.bouncynuts.effects;

final class BallFollowActionPool extends com.badlogic.gdx.d.a.a.a{
	private static BallFollowAction create(){
		return new BallFollowAction();
	}
	
	@Override
	protected final Object a(){
		return create();
	}
}
