// Stand-in for libGDX's Vector2 (obfuscated name math.h): fields a, b are x, y; a(...) is set.
package com.badlogic.gdx.math;

public class h {
	public float a;
	public float b;

	public h() {
	}

	public h(float x, float y) {
		this.a = x;
		this.b = y;
	}

	/** set(x, y) */
	public final h a(float x, float y) {
		this.a = x;
		this.b = y;
		return this;
	}

	/** set(v): copies the coordinates of v */
	public final h a(h v) {
		this.a = v.a;
		this.b = v.b;
		return this;
	}
}
