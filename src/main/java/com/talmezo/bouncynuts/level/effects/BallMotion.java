package com.talmezo.bouncynuts.level.effects;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.d.a.Actor;
import com.badlogic.gdx.d.a.c_2;

/**
 * Drifts an actor back and forth by a fixed offset in pixels, easing at both ends, and never
 * finishes, so it needs no forever. The far end is kept inside the stage.
 */
public final class BallMotion extends c_2 {
	private static final com.badlogic.gdx.d.a.a.a POOL = new BallMotionPool();
	com.badlogic.gdx.d.a.h stage;
	float moveX, moveY;
	float startX, startY;
	float endX, endY;

	BallMotion() {
	}

	/**
	 * Example: duration 30 moves the actor by moveX, moveY in 30 seconds and back in the next 30.
	 */
	public static BallMotion create(int duration, com.badlogic.gdx.d.a.h stage, float moveX, float moveY) {
		BallMotion action = (BallMotion) POOL.b();
		action.stage = stage;
		action.moveX = moveX;
		action.moveY = moveY;
		action.b = duration;
		action.c_3 = 1.0f / duration;
		return action;
	}

	@Override
	public final void act(float delta) {
		float percent = b(delta);
		// Cosine easing slows the actor down before each turn.
		float eased = (1 - (float) Math.cos(percent * Math.PI)) / 2;
		e.x = startX + (endX - startX) * eased;
		e.y = startY + (endY - startY) * eased;

		// At either end the way back starts, so the action is never done.
		if (f) {
			// Swapping the ends makes the next leg run back over the same path.
			float x = startX;
			float y = startY;
			startX = endX;
			startY = endY;
			endX = x;
			endY = y;
			d = 0;
			f = false;
		}
	}

	@Override
	public final void setTarget(Actor actor) {
		e = actor;
		startX = e.x;
		startY = e.y;
		// A move past an edge stops short of it. If the actor is wider than the stage, the end is
		// 0.
		endX = Math.max(0, Math.min(startX + moveX, stage.a() - e.width));
		endY = Math.max(0, Math.min(startY + moveY, stage.c() - e.height));
		d = 0;
		f = false;
	}

	@Override
	public final void finish() {
		super.finish();
		POOL.a(this);
	}

	@Override
	public final Action copy() {
		// The duration is cut to whole seconds, since create takes an int.
		BallMotion action = create((int) b, stage, moveX, moveY);
		if (g != null)
			action.a(g.b());
		return action;
	}
}
