// Stand-in for libGDX's MathUtils: trigonometry and random numbers.
package com.badlogic.gdx.math;

import java.util.Random;

public final class MathUtils {
	private static Random random = new Random();

	public static float sin(float radians) {
		// These are exact here; libGDX's sin and cos read an approximate table.
		return (float) Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}

	/** In radians */
	public static float atan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}

	/** An int from start to end, both included */
	public static int random(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}

	/** A float from start to end */
	public static float random(float start, float end) {
		return start + random.nextFloat() * (end - start);
	}

	public static boolean randomBoolean() {
		return random.nextBoolean();
	}

	/** A float from 0 to range */
	public static float random(float range) {
		return random.nextFloat() * range;
	}
}
