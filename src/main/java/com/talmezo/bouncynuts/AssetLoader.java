/*
 * Loads and unloads every atlas pack and sprite; atlases go first because Sprite.load skips any
 * sprite whose pack is not yet loaded.
 */
package com.talmezo.bouncynuts;

public final class AssetLoader {

	public static void load() {
		for (AtlasPack a : AtlasPack.values())
			a.load();

		for (Sprite s : Sprite.values())
			s.load();
	}

	public static void unload() {
		for (AtlasPack a : AtlasPack.values())
			a.unload();

		for (Sprite s : Sprite.values())
			s.unload();
	}
}
