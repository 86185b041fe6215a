package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.talmezo.bouncynuts.TextureAsset;
import com.talmezo.bouncynuts.bubble.Biome;
import com.talmezo.bouncynuts.widget.Viewport;

/**
 * Positions and scales the background image and switches it according to the shown level.
 * 
 */
public final class GameCamera {
	/** Holds the texture and border coordinates for the current background image. */
	private Viewport backdrop;
	/** The level for which the camera is set up. Used to switch the background image. */
	Biome currentLevel;

	/**
	 * Creates a camera that shows the lake background.
	 */
	public GameCamera() {
		// The field is always null here, so every new camera starts with the lake background.
		if (backdrop == null) {
			backdrop = new Viewport(TextureAsset.LAKE);
		}
	}

	/**
	 * Stretches the background image over the whole screen.
	 */
	private void resetCamera() {
		backdrop.origin.set(0.0F, 0.0F);
		backdrop.size.set(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	/**
	 * Selects the appropriate background based on level.
	 * 
	 * @param id
	 *            the level for which background should be chosen
	 */
	private void applyLevel(Biome id) {
		// Skips the switch when the level is unchanged. A null id throws here, before the switch
		// is reached.
		if (id.equals(currentLevel)) {
			return;
		}

		// Any biome not listed below falls back to the mountains background.
		TextureAsset backdropId = TextureAsset.LAKE;
		switch (id) {
			case Lake:
				backdropId = TextureAsset.LAKE;
				break;
			case Meadow:
				backdropId = TextureAsset.MEADOW;
				break;
			case MeadowNight:
			  backdropId = TextureAsset.MEADOWNIGHT;
				break;
			case Mountains:
			  backdropId = TextureAsset.MOUNTAINS;
				break;
			default:
				backdropId = TextureAsset.MOUNTAINS;
				break;
		}
		currentLevel = id;
		// Only the texture is swapped here; position and size keep their previous values until
		// they are reset or set.
		backdrop.owner = backdropId;
	}

	/**
	 * Draws the background image with current settings.
	 * 
	 * @param batch
	 *            the sprite batch in which the image is drawn.
	 */
	public final void render(SpriteBatch batch) {
		batch.draw(backdrop.owner.getTexture(), backdrop.origin.x, backdrop.origin.y, backdrop.size.x, backdrop.size.y);
	}

	/**
	 * Resets camera to the same size and position as the specified viewport.
	 * 
	 * @param viewport
	 *            the camera coordinates and size
	 */
	public final void setViewport(Rectangle viewport) {
		backdrop.origin.set(viewport.x, viewport.y);
		backdrop.size.set(viewport.width, viewport.height);
	}

	/**
	 * Changes the background to a new one.
	 * 
	 * @param level
	 *            the level of the background that is switched to.
	 */
	public final void setLevel(Biome level) {
		applyLevel(level);
	}

	/**
	 * Changes the background to a new one. Camera size is restored to the same size as the screen.
	 * 
	 * @param level
	 *            the level of the background the camera will show
	 * @param batch
	 *            the sprite batch in which the background is drawn
	 */
	public final void showLevel(Biome level, SpriteBatch batch) {
		setLevel(level);
		// The reset runs after the level switch so that the new background is stretched over the
		// full screen before it is drawn.
		resetCamera();
		render(batch);
	}
}
