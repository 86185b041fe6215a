/*
 * Moves the target actor e by fractionX of its width and fractionY of its height, interpolating
 * with the percent from b(delta) and snapping to the end once f is set. Instances come from a
 * SlideActionPool, and create then setTarget refill their fields before act runs.
 */
package com.talmezo.ui;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.d.a.Actor;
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
		action.fractionX = endX;
		action.fractionY = endY;
		action.b = duration;
		// c_3 holds the reciprocal of the duration: 0.5 seconds gives 2, and 0 gives positive
		// infinity.
		action.c_3 = 1.0f / duration;
		return action;
	}

	@Override
	public final void act(float delta) {

		final float percent = b(delta);
		
		if (f) {
			e.x = endX;
			e.y = endY;
		} else {
			e.x = startX + deltaX * percent;
			e.y = startY + deltaY * percent;
		}
	}

	/**
	 * Records the start and end positions of the actor.
	 */
	@Override
	public final void setTarget (Actor actor) {
		this.e = actor;
		startX = e.x;
		startY = e.y;
		// Example: x 100, width 50 and fractionX 0.5 give endX 125 and deltaX 25.
		endX = e.x + (e.width * fractionX);
		endY = e.y + (e.height * fractionY);
		deltaX = endX - e.x;
		deltaY = endY - e.y;
		d = 0;
		f = false;
	}
	
	@Override
	public final void finish() {
		super.finish();
		pool.a(this);
	}

	@Override
	public final Action copy() {
		SlideAction out = SlideAction.create(this.fractionX, this.fractionY, b);
		if (g != null) out.a(this.g.b());
		return out;
	}
}
