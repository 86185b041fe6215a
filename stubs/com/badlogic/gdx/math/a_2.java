// Stand-in for libGDX's Circle (obfuscated name math.a_2): fields a, b are the centre x, y and c the radius.
package com.badlogic.gdx.math;

public class a_2 {
	public float a;
	public float b;
	public float c;

	public a_2(float x, float y, float radius) {
		this.a = x;
		this.b = y;
		this.c = radius;
	}
}
