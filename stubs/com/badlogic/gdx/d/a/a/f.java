// Stand-in for libGDX's old scene2d RotateTo (short name d.a.a.f): turns an actor to a rotation over a duration.
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.d.a.Actor;
import com.badlogic.gdx.d.a.c_2;

public final class f extends c_2 {
	private float rotation, startRotation, deltaRotation;

	/** $(rotation, duration). */
	public static f a(float rotation, float duration) {
		f action = new f();
		action.rotation = rotation;
		action.b = duration;
		action.c_3 = 1 / duration;
		return action;
	}

	@Override
	public final void act(float delta) {
		float alpha = b(delta);
		e.rotation = f ? rotation : startRotation + deltaRotation * alpha;
	}

	@Override
	public final void setTarget(Actor actor) {
		e = actor;
		startRotation = actor.rotation;
		deltaRotation = rotation - startRotation;
		d = 0;
		f = false;
	}

	@Override
	public final Action copy() {
		f copy = a(rotation, b);
		if (g != null) copy.a(g.b());
		return copy;
	}
}
