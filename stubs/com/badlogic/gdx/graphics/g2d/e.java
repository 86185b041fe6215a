// Stand-in for libGDX's BitmapFont.TextBounds (obfuscated name e): fields a width, b height.
package com.badlogic.gdx.graphics.g2d;

public final class e {
	public float a;
	public float b;

	public e() {
	}

	public e(e bounds) {
		a = bounds.a;
		b = bounds.b;
	}
}
