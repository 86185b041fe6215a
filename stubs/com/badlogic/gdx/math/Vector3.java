// Stand-in for libGDX's Vector3: a camera position, x and y.
package com.badlogic.gdx.math;

public final class Vector3 {
	public float x;
	public float y;

	/**
	 * z is dropped here; libGDX keeps it.
	 */
	public final Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		return this;
	}
}
