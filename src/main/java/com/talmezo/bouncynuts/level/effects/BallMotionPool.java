package com.talmezo.bouncynuts.level.effects;

/**
 * Pool that creates new BallMotion instances once no recycled one is left.
 */
final class BallMotionPool extends com.badlogic.gdx.d.a.a.a {
	@Override
	protected final Object a() {
		// All fields start at zero; create and setTarget fill them before the action is used.
		return new BallMotion();
	}
}
