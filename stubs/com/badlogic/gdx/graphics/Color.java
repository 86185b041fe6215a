// Stand-in for libGDX's Color: an actor's tint.
package com.badlogic.gdx.graphics;

public final class Color {
	public float r, g, b, a;

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
