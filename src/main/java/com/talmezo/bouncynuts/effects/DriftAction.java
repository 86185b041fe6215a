package com.talmezo.bouncynuts.effects;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.d.a.Actor;
import com.badlogic.gdx.d.a.c_2;
import com.talmezo.bouncynuts.Game;

/**
 * Makes a leaf or snowflake drift sideways across the screen, wrapping round at its edges, while it
 * sways up and down and spins. Run inside a forever; each copy carries on from the same phase.
 */
public final class DriftAction extends c_2 {
	/**
	 * One pool shared by every drift; finish hands the action back to it.
	 */
	private static final com.badlogic.gdx.d.a.a.a POOL = new DriftActionPool();
	/** Sway height in pixels per unit of scale. */
	static final float SWAY = 8f;
	/** Degrees per second per unit of spin. */
	static final float SPIN = 40f;
	float scale;
	float spin;
	float speed;
	float phase;
	float frequency;

	DriftAction() {
	}

	/**
	 * speed is in screen widths per duration (negative drifts left), phase in radians, frequency in
	 * radians per second; for example speed 0.5 over 30 s on a screen 480 wide drifts 8 pixels a
	 * second.
	 */
	public static DriftAction obtain(float duration, float scale, float spin, float speed, float phase, float frequency) {
		DriftAction action = (DriftAction) POOL.b();
		action.b = duration;
		action.c_3 = 1f / duration;
		action.scale = scale;
		action.spin = spin;
		action.speed = speed;
		action.phase = phase;
		action.frequency = frequency;
		return action;
	}

	@Override
	public final void act(float delta) {
		// Only advances the time, so the forever starts a copy after the duration.
		b(delta);

		// The sway moves by the change of the sine, so the actor keeps its own height on average.
		float before = (float) Math.sin(phase);
		// The phase wraps at 2π so its float value stays small over long runs.
		phase = (phase + frequency * delta) % 6.2831855f;
		e.y += scale * SWAY * ((float) Math.sin(phase) - before);

		// Wrapping puts the actor just past the opposite edge, so it slides back into view.
		e.x += speed * Game.screenWidth * c_3 * delta;
		if (e.x > Game.screenWidth)
			e.x = -e.width;
		else if (e.x < -e.width)
			e.x = Game.screenWidth;

		// For example, spin 1 turns 40 degrees a second, and the modulo keeps the rotation within
		// ±360.
		e.rotation = (e.rotation + spin * SPIN * delta) % 360;
	}

	@Override
	public final void setTarget(Actor actor) {
		e = actor;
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
		DriftAction action = obtain(b, scale, spin, speed, phase, frequency);
		if (g != null)
			action.a(g.b());
		return action;
	}
}
