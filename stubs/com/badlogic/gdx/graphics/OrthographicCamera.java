// Stand-in for libGDX's OrthographicCamera: a 2D camera looking down -z.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public final class OrthographicCamera {
	public final Vector3 position = new Vector3();
	/** Projection times view, for the SpriteBatch */
	public final Matrix4 combined = new Matrix4();

	private final float viewportWidth;
	private final float viewportHeight;

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/** The viewport, centred on the position, becomes -1..1 */
	public final void update() {
		combined.setToOrtho(position.x - viewportWidth / 2, position.x + viewportWidth / 2, position.y - viewportHeight / 2,
				position.y + viewportHeight / 2, 0, 100);
	}
}
