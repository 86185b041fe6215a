package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

/**
 * This action displays the results of the previous level.
 * 
 */
final class OpenEndScreenAction implements Callback {
	/** The game level to which this action applies. */
	final GameScreen screen;

	/**
	 * Creates an action for a given GameScreen.
	 * 
	 * @param screen
	 *            the GameScreen class to which this action applies
	 */
	OpenEndScreenAction(GameScreen screen) {
		this.screen = screen;
	}

	/**
	 * Performs the action.
	 */
	@Override
	public final void run() {
		// Opened as a child of the game screen, so the level keeps updating underneath it.
		screen.openChild(new WinScreen(screen.game, screen.screen));
	}
}
