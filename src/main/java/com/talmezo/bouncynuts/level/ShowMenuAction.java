package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

/**
 * This action switches to the main menu.
 * 
 */
final class ShowMenuAction implements Callback {
	/** The world select screen to which this action applies. */
	final WorldSelectScreen game;

	/**
	 * Creates an action for a given WorldSelectScreen.
	 * 
	 * @param game
	 *            the WorldSelectScreen to which this action applies
	 */
	ShowMenuAction(WorldSelectScreen game) {
		this.game = game;
	}

	/**
	 * Performs the action.
	 */
	@Override
	public final void run() {
		// Replaces the whole screen rather than opening a child, so the world select screen is
		// left behind.
		game.game.setScreen(new MainMenuScreen(game.game));
	}
}
