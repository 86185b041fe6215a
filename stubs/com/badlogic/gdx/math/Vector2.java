// Stand-in for libGDX's Vector2.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public final Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/** Copies the coordinates of v */
	public final Vector2 set(Vector2 v) {
		this.x = v.x;
		this.y = v.y;
		return this;
	}
}
