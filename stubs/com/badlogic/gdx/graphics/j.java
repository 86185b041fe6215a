// Stand-in for libGDX's OrthographicCamera (obfuscated name j): a 2D camera looking down -z.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public final class j {
	/** position */
	public final Vector3 a = new Vector3();
	/** combined: projection times view, for the SpriteBatch */
	public final Matrix4 f = new Matrix4();

	private final float viewportWidth;
	private final float viewportHeight;

	public j(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/** update: the viewport, centred on the position, becomes -1..1 */
	public final void a() {
		f.setToOrtho(a.a - viewportWidth / 2, a.a + viewportWidth / 2, a.b - viewportHeight / 2,
				a.b + viewportHeight / 2, 0, 100);
	}
}
