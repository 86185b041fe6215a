// Stand-in for libGDX's old scene2d Interpolator (its short name is never written in the game): eases an action's progress.
package com.badlogic.gdx.scenes.scene2d;

public interface Interpolator {
	/** Maps the elapsed fraction 0..1 to the eased fraction. */
	float getInterpolation(float input);

	/** copy(). */
	Interpolator b();
}
