package com.talmezo.bouncynuts.level.effects;

import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.b_2;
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
	public final void a(float delta) {
		float percent = b(delta);
		// Cosine easing slows the actor down before each turn.
		float eased = (1 - (float) Math.cos(percent * Math.PI)) / 2;
		e.e_2 = startX + (endX - startX) * eased;
		e.f = startY + (endY - startY) * eased;

		// At either end the way back starts, so the action is never done.
		if (f) {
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
	public final void a(b_2 actor) {
		e = actor;
		startX = e.e_2;
		startY = e.f;
		endX = Math.max(0, Math.min(startX + moveX, stage.a() - e.g_2));
		endY = Math.max(0, Math.min(startY + moveY, stage.c() - e.h));
		d = 0;
		f = false;
	}

	@Override
	public final void b() {
		super.b();
		POOL.a(this);
	}

	@Override
	public final a_2 d() {
		BallMotion action = create((int) b, stage, moveX, moveY);
		if (g != null)
			action.a(g.b());
		return action;
	}
}
