package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.bubble.Biome;

/**
 * This action opens the level selection of the mountains once more than 54 levels are counted.
 * 
 */
final class MountainsLevelAction implements Callback {
	/** The world select screen to which this action applies. */
	final WorldSelectScreen game;

	/**
	 * Creates an action for a given WorldSelectScreen.
	 * 
	 * @param game
	 *            the WorldSelectScreen to which this action applies
	 */
	MountainsLevelAction(WorldSelectScreen game) {
		this.game = game;
	}

	/**
	 * Performs the action.
	 */
	@Override
	public final void run() {
		// A levelCount of 54 or less does nothing: the screen stays as it is and no message is
		// shown.
		if (game.levelCount > 54) {
			game.game.setScreen(new LevelSelectScreen(game.game, Biome.Mountains));
		}
	}
}
