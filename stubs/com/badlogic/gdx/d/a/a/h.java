// Stand-in for libGDX's old scene2d ScaleTo (short name d.a.a.h): scales an actor to a scale over a duration.
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.d.a.Actor;
import com.badlogic.gdx.d.a.c_2;

public final class h extends c_2 {
	private float scaleX, scaleY, startScaleX, startScaleY, deltaScaleX, deltaScaleY;

	/** $(scaleX, scaleY, duration). */
	public static h a(float scaleX, float scaleY, float duration) {
		// A new action on each call, where libGDX obtains one from a pool and its finish frees it
		// back.
		h action = new h();
		action.scaleX = scaleX;
		action.scaleY = scaleY;
		action.b = duration;
		action.c_3 = 1 / duration;
		return action;
	}

	@Override
	public final void act(float delta) {
		float alpha = b(delta);
		if (f) {
			e.scaleX = scaleX;
			e.scaleY = scaleY;
		} else {
			e.scaleX = startScaleX + deltaScaleX * alpha;
			e.scaleY = startScaleY + deltaScaleY * alpha;
		}
	}

	@Override
	public final void setTarget(Actor actor) {
		e = actor;
		startScaleX = actor.scaleX;
		startScaleY = actor.scaleY;
		deltaScaleX = scaleX - startScaleX;
		deltaScaleY = scaleY - startScaleY;
		d = 0;
		f = false;
	}

	@Override
	public final Action copy() {
		h copy = a(scaleX, scaleY, b);
		if (g != null) copy.a(g.b());
		return copy;
	}
}
