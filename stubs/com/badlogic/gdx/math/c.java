// Stand-in for libGDX's MathUtils (obfuscated name math.c): trigonometry and random numbers.
package com.badlogic.gdx.math;

import java.util.Random;

public final class c {
	private static Random random = new Random();

	/** sin(radians) */
	public static float a(float radians) {
		return (float) Math.sin(radians);
	}

	/** cos(radians) */
	public static float b(float radians) {
		return (float) Math.cos(radians);
	}

	/** atan2(y, x) in radians */
	public static float a(float y, float x) {
		return (float) Math.atan2(y, x);
	}

	/** random(start, end): an int from start to end, both included */
	public static int a(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}

	/** random(start, end): a float from start to end */
	public static float b(float start, float end) {
		return start + random.nextFloat() * (end - start);
	}

	/** randomBoolean() */
	public static boolean b() {
		return random.nextBoolean();
	}

	/** random(range): a float from 0 to range */
	public static float e(float range) {
		return random.nextFloat() * range;
	}
}
