// Stand-in for libGDX's Vector3 (its short name is never written): a camera position, fields a, b, c = x, y, z.
package com.badlogic.gdx.math;

public final class Vector3 {
	public float a;
	public float b;
	public float c;

	/** set */
	public final Vector3 a(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
		return this;
	}
}
