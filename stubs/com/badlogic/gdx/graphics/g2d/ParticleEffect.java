// Stand-in for libGDX's ParticleEffect: an effect with no emitters, so it draws nothing.
package com.badlogic.gdx.graphics.g2d;

public final class ParticleEffect {
	public final void setPosition(float x, float y) {
	}

	public final void update(float delta) {
	}

	public final void draw(SpriteBatch batch) {
	}

	public final void reset() {
	}
}
