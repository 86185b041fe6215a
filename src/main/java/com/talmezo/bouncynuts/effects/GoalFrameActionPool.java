/*
 * Supplies new GoalFrameAction instances through its overridden no-argument factory method.
 */
package com.talmezo.bouncynuts.effects;

final class GoalFrameActionPool extends com.badlogic.gdx.d.a.a.a{		
	private static GoalFrameAction create(){
		return new GoalFrameAction();
	}
	
	@Override
	protected final Object a(){
		return create();
	}
}
