// Stand-in for libGDX's Vector3 (its short name is never written): a camera position, fields a, b = x, y.
package com.badlogic.gdx.math;

public final class Vector3 {
	public float a;
	public float b;

	/** set */
	public final Vector3 a(float x, float y, float z) {
		a = x;
		b = y;
		return this;
	}
}
