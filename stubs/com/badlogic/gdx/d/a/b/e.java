// Stand-in for libGDX's old scene2d DecelerateInterpolator (short name d.a.b.e), factor 1: ends slowly.
package com.badlogic.gdx.d.a.b;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

public final class e implements Interpolator {
	/** $(). */
	public static e c() {
		return new e();
	}

	@Override
	public final float getInterpolation(float input) {
		return 1 - (1 - input) * (1 - input);
	}

	@Override
	public final Interpolator b() {
		return new e();
	}
}
