/*
 * Names the four texture-atlas packs and owns each one's TextureAtlas, read from
 * data/<packName>/pack. The loaded flag makes load run only once until unload, and Sprite.load
 * checks it before looking up its region.
 */
package com.talmezo.bouncynuts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public enum AtlasPack {
	GAMEBEFOREGOALPACK("gamebeforegoal_pack"), MENUPACK("menu_pack"), GAMEPACK(
			"game_pack"), GOALPACK("goal_pack");

	public boolean loaded = false;
	String packName;
	public TextureAtlas atlas;

	AtlasPack(String packName) {
		this.packName = packName;
	}

	public final void load() {
		if (loaded) {
			return;
		}

		loaded = true;

		atlas = new TextureAtlas(Gdx.files.internal("data/"
				+ packName + "/pack"));
	}

	/**
	 * Disposes the atlas textures and clears the flag, so a later load builds a fresh atlas.
	 */
	public final void unload() {
		if (atlas != null)
			atlas.dispose();

		atlas = null;
		loaded = false;
	}

	public final AtlasRegion findRegion(String name) {
		if (!loaded)
			System.out.println("Atlas not loaded when loading region! name: "
					+ name);

		return atlas.findRegion(name);
	}
}
