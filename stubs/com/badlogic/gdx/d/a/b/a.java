// Stand-in for libGDX's old scene2d AccelerateDecelerateInterpolator (short name d.a.b.a): starts and ends slowly.
package com.badlogic.gdx.d.a.b;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

public final class a implements Interpolator {
	/** $(). */
	public static a c() {
		return new a();
	}

	@Override
	public final float getInterpolation(float input) {
		return (float)(Math.cos((input + 1) * Math.PI) / 2 + 0.5);
	}

	@Override
	public final Interpolator b() {
		return new a();
	}
}
