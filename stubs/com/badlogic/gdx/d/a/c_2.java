// Stand-in for libGDX's old scene2d AnimationAction (short name d.a.c_2): an action that runs for a set time, eased by an interpolator.
package com.badlogic.gdx.d.a;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

public abstract class c_2 extends Action {
	/** duration in seconds. */
	protected float b;
	/** invDuration: 1 / duration. */
	protected float c_3;
	/** taken: seconds run so far. */
	protected float d;
	/** target actor. */
	protected Actor e;
	/** done. */
	protected boolean f;
	/** interpolator, or null for linear. */
	protected Interpolator g;

	@Override
	public boolean isDone() {
		return f;
	}

	public Action a(Interpolator interpolator) {
		g = interpolator;
		return this;
	}

	/** createInterpolatedAlpha(delta): advances the time and returns the eased progress from 0 to 1; sets done at the end. */
	protected float b(float delta) {
		d += delta;
		if (d >= b) {
			d = b;
			f = true;
			return 1;
		}
		if (g == null) return d * c_3;
		return g.getInterpolation(d / b) * b * c_3;
	}

	@Override
	public void reset() {
		g = null;
	}
}
