package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

/**
 * This action opens the pause menu.
 * 
 */
final class OpenPauseMenuAction implements Callback {
	/** The game screen to which this action applies. */
	final GameScreen screen;

	/**
	 * Creates an action for a given GameScreen.
	 * 
	 * @param screen
	 *            the GameScreen class to which this action applies
	 */
	OpenPauseMenuAction(GameScreen screen) {
		this.screen = screen;
	}

	/**
	 * Performs the action.
	 */
	@Override
	public final void run() {
		// Set before the menu opens. onUpdate keeps it set only while a child is present.
		screen.pauseRequested = true;
		// screen.screen is the game screen itself, given to the pause menu as its parent.
		screen.openChild(new PauseMenuScreen(screen.game, screen.screen));
	}
}
