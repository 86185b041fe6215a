package com.talmezo.bouncynuts.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.bubble.Capsule;
import com.talmezo.bouncynuts.bubble.TouchTracker;
import com.talmezo.bouncynuts.bubble.World;

import java.util.ArrayList;

/**
 * Draws the player's strokes as thick bars: the kept strokes, the one being drawn, and the ones the
 * ball has hit, which fade out over the 2000 ms the TouchTracker keeps them.
 */
public final class TerrainRenderer {
	private Rectangle viewport;
	private float scaleX;
	private float scaleY;
	private float screenHeight;

	public final void render(SpriteBatch batch, World world) {
		TouchTracker input = world.input;
		// Without input there are no strokes to draw.
		if (input == null) {
			return;
		}

		// The same full-screen viewport the level renderer is given during play.
		viewport = world.getScreenRect();
		screenHeight = World.screenHeight();
		scaleX = viewport.width / World.screenWidth();
		// World units to pixels. The stroke thickness uses scaleY alone.
		scaleY = viewport.height / World.screenHeight();

		ArrayList strokes = input.getStrokes();
		for (int i = 0, n = strokes.size(); i < n; i++) {
			drawStroke(batch, (Capsule) strokes.get(i), 1.0F);
		}

		Capsule current = input.getCurrentStroke();
		if (current != null) {
			// The stroke still being drawn is shown at 70% opacity.
			drawStroke(batch, current, 0.7F);
		}

		long millis = System.currentTimeMillis();
		ArrayList fading = input.getFadingStrokes();
		for (int i = 0, n = fading.size(); i < n; i++) {
			Capsule stroke = (Capsule) fading.get(i);
			// For example, a stroke hit 500 ms ago draws at alpha 0.75, and from 2000 ms on it is
			// skipped.
			float alpha = 1.0F - (millis - stroke.lastHitAt) / 2000.0F;
			if (alpha > 0.0F) {
				drawStroke(batch, stroke, alpha);
			}
		}

		// Leaves the batch white and opaque for whatever draws next.
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * The bar is one stroke thickness longer than the stroke, half at each end, so it covers the
	 * end caps too; it turns about the first end.
	 */
	private void drawStroke(SpriteBatch batch, Capsule stroke, float alpha) {
		float x1 = toScreenX(stroke.endA.x);
		float y1 = toScreenY(stroke.endA.y);
		float x2 = toScreenX(stroke.endB.x);
		float y2 = toScreenY(stroke.endB.y);
		float thickness = 2.0F * stroke.endA.radius * scaleY;
		float dx = x2 - x1;
		float dy = y2 - y1;
		float length = (float) Math.sqrt(dx * dx + dy * dy);
		// The angle is taken after the y flip, so it is in screen terms.
		float rotation = (float) Math.toDegrees(Math.atan2(dy, dx));

		batch.setColor(1.0F, 1.0F, 1.0F, alpha);
		Sprite.TEMPSHAPE.draw(batch, x1 - thickness / 2.0F, y1 - thickness / 2.0F, thickness / 2.0F, thickness / 2.0F,
				length + thickness, thickness, 1.0F, 1.0F, rotation);
	}

	private float toScreenX(float x) {
		return scaleX * x + viewport.x;
	}

	// world y grows downwards, screen y upwards
	private float toScreenY(float y) {
		return screenHeight - (scaleY * y + viewport.y);
	}
}
