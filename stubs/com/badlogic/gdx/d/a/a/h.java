// Stand-in for libGDX's old scene2d ScaleTo (obfuscated name d.a.a.h): scales an actor to a scale over a duration.
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.b_2;
import com.badlogic.gdx.d.a.c_2;

public final class h extends c_2 {
	private float scaleX, scaleY, startScaleX, startScaleY, deltaScaleX, deltaScaleY;

	/** $(scaleX, scaleY, duration). */
	public static h a(float scaleX, float scaleY, float duration) {
		h action = new h();
		action.scaleX = scaleX;
		action.scaleY = scaleY;
		action.b = duration;
		action.c_3 = 1 / duration;
		return action;
	}

	@Override
	public final void a(float delta) {
		float alpha = b(delta);
		if (f) {
			e.k = scaleX;
			e.l = scaleY;
		} else {
			e.k = startScaleX + deltaScaleX * alpha;
			e.l = startScaleY + deltaScaleY * alpha;
		}
	}

	@Override
	public final void a(b_2 actor) {
		e = actor;
		startScaleX = actor.k;
		startScaleY = actor.l;
		deltaScaleX = scaleX - startScaleX;
		deltaScaleY = scaleY - startScaleY;
		d = 0;
		f = false;
	}

	@Override
	public final a_2 d() {
		h copy = a(scaleX, scaleY, b);
		if (g != null) copy.a(g.b());
		return copy;
	}
}
