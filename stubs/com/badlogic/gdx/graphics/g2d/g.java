// Stand-in for libGDX's ParticleEffect (obfuscated name g): an effect with no emitters, so it draws nothing.
package com.badlogic.gdx.graphics.g2d;

public final class g {
	/** setPosition */
	public final void a(float x, float y) {
	}

	/** update */
	public final void a(float delta) {
	}

	/** draw */
	public final void a(s batch) {
	}

	public final void reset() {
	}
}
