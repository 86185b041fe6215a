package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

/**
 * This action opens the RequirementsScreen on top of the world select screen.
 * 
 */
final class StartGameAction implements Callback {
	/** The world select screen to which this action applies. */
	final WorldSelectScreen game;

	/**
	 * Creates an action for a given WorldSelectScreen.
	 * 
	 * @param game
	 *            the WorldSelectScreen to which this action applies
	 */
	StartGameAction(WorldSelectScreen game) {
		this.game = game;
	}

	/**
	 * Performs the action by opening the requirements screen as a child screen.
	 */
	@Override
	public final void run() {
		// Opened as a child, so the world select screen stays underneath and gets input back once
		// the child is closed.
		game.openChild(new RequirementsScreen(game.game, null));
	}
}
