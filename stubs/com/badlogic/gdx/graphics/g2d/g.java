// Stand-in for libGDX's ParticleEffect (obfuscated name g): an effect with no emitters, so it draws nothing.
package com.badlogic.gdx.graphics.g2d;

public final class g {
	private float x, y;
	private float time;

	/** setPosition */
	public final void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** update */
	public final void a(float delta) {
		time += delta;
	}

	/** draw */
	public final void a(s batch) {
	}

	public final void reset() {
		time = 0;
	}
}
