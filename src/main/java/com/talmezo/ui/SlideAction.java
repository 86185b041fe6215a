package com.talmezo.ui;

import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.d.a.c_2;

/**
 * Moves an actor by fractions of its own width and height.
 */
public final class SlideAction extends c_2 {
	protected float startX, startY;
	protected float endX, endY;
	protected float deltaX, deltaY;
	
	protected float fractionX, fractionY;

	private final static com.badlogic.gdx.d.a.a.a pool = new SlideActionPool();
	
	public static SlideAction create(float endX, float endY, float duration) {
		SlideAction action = (SlideAction)pool.b();
		// These are fractions of the actor's size, not an absolute end point.
		action.fractionX = endX;
		action.fractionY = endY;
		action.b = duration;
		// Example: a duration of 0.5 stores 2. A zero duration gives infinity.
		action.c_3 = 1.0f / duration;
		return action;
	}

	@Override
	public final void a(float delta) {

		final float percent = b(delta);
		
		// When done, the slide snaps to the exact end so rounding can't leave it short.
		if (f) {
			e.e_2 = endX;
			e.f = endY;
		} else {
			e.e_2 = startX + deltaX * percent;
			e.f = startY + deltaY * percent;
		}
	}

	/**
	 * Records the start and end positions of the actor.
	 */
	@Override
	public final void a (b_2 actor) {
		this.e = actor;
		startX = e.e_2;
		startY = e.f;
		// Example: x 10, width 100 and fraction 0.5 end at x 60.
		endX = e.e_2 + (e.g_2 * fractionX);
		endY = e.f + (e.h * fractionY);
		deltaX = endX - e.e_2;
		deltaY = endY - e.f;
		// Time and the done flag reset so a pooled instance can start again.
		d = 0;
		f = false;
	}
	
	@Override
	public final void b() {
		super.b();
		pool.a(this);
	}

	@Override
	public final a_2 d() {
		SlideAction out = SlideAction.create(this.fractionX, this.fractionY, b);
		// The copy gets a copy of the interpolator, if one is set.
		if (g != null) out.a(this.g.b());
		return out;
	}
}
