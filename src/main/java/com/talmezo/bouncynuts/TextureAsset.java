package com.talmezo.bouncynuts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

/**
 * Each constant names one background image, in data/backgrounds/hq or data/backgrounds/lq as
 * the background quality setting says.
 */
public enum TextureAsset {
	LAKE, MEADOW, MEADOWNIGHT, MOUNTAINS, WOODPATTERN2;

	Texture texture;

	/**
	 * Loads the image again, so a changed quality setting takes effect.
	 */
	public final void load() {
		// Disposes the previous texture first, so each resume or quality change replaces it rather
		// than adding one.
		if (texture != null)
			texture.dispose();

		// For example, LAKE with high quality loads data/backgrounds/hq/lake.png.
		texture = new Texture(Gdx.files.internal("data/backgrounds/"
				+ (Game.settings.isHqBackground() ? "hq/" : "lq/")
				+ name().toLowerCase() + ".png"));
	}

	public final Texture getTexture() {
		return texture;
	}
}
