// Stand-in for libGDX's old scene2d AccelerateInterpolator (short name d.a.b.c), factor 1: starts slowly.
package com.badlogic.gdx.d.a.b;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

public final class c implements Interpolator {
	/** $(). */
	public static c c() {
		return new c();
	}

	@Override
	public final float getInterpolation(float input) {
		return input * input;
	}

	@Override
	public final Interpolator b() {
		return new c();
	}
}
