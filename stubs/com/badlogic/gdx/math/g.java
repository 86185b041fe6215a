// Stand-in for libGDX's Rectangle (obfuscated name math.g): fields a, b, c, d are x, y, width, height.
package com.badlogic.gdx.math;

public class g {
	public float a;
	public float b;
	public float c;
	public float d;

	public g() {
	}

	/** set(x, y, width, height) */
	public final void a(float x, float y, float width, float height) {
		this.a = x;
		this.b = y;
		this.c = width;
		this.d = height;
	}

	/** overlaps(r): true when the two rectangles touch or overlap */
	public final boolean a(g r) {
		return !(a > r.a + r.c || a + c < r.a || b > r.b + r.d || b + d < r.b);
	}

	/** set(r): copies r */
	public final void b(g r) {
		a(r.a, r.b, r.c, r.d);
	}

	/** merge(r): grows this rectangle to the union of both */
	public final void c(g r) {
		float minX = Math.min(a, r.a);
		float maxX = Math.max(a + c, r.a + r.c);
		float minY = Math.min(b, r.b);
		float maxY = Math.max(b + d, r.b + r.d);
		a(minX, minY, maxX - minX, maxY - minY);
	}

	/** getWidth() */
	public final float a() {
		return c;
	}

	/** getHeight() */
	public final float b() {
		return d;
	}
}
