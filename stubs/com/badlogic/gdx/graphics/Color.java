// Stand-in for libGDX's Color (its short name is never written): an actor's tint, fields n, o, p, q = r, g, b, a.
package com.badlogic.gdx.graphics;

public final class Color {
	public float n, o, p, q;

	public Color(float r, float g, float b, float a) {
		n = r;
		o = g;
		p = b;
		q = a;
	}
}
