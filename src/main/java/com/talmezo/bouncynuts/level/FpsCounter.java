/*
 * Draws the current frame rate as text at a fixed screen spot when the game-wide FPS flag is on
 * and either the local flag is set or the app runs on desktop.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;

public final class FpsCounter {

	static int frameCount = 0;
	static boolean showFps = true;
	static boolean debugMode = true;
	/** The position where the FPS text is drawn. */
	static Vector2 fpsPosition = new Vector2(0.0F, 0.0F);

	public static void render(SpriteBatch batch, float scale) {
		if (Game.fpsEnabled && (showFps || Gdx.app.getType().equals(Application.ApplicationType.Desktop))) {
			// The rate comes from the last frame's delta alone; a delta of 0.016 gives 62.5 + 0.25
			// = 62.75, cut to 62.
			int frames = (int) (1.0F / Gdx.graphics.getDeltaTime() + 0.25);
			fpsPosition.x = 10.0f;
			// The scale argument only shifts the text upward; a call with 0 draws at (10, 30).
			fpsPosition.y = 30.0f + scale;
			FontStyle.SMALL.draw(batch, "FPS: " + frames, fpsPosition);
			// Counts only frames in which the text was drawn.
			frameCount++;
		}
	}
}
