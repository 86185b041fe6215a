package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

/**
 * This action leaves the pause menu and opens the world selection.
 * 
 */
final class RestartGameAction implements Callback {
	/** The pause menu screen to which this action applies. */
	final PauseMenuScreen menu;

	/**
	 * Creates an action for a given PauseMenuScreen.
	 * 
	 * @param menu
	 *            the PauseMenuScreen class to which this action applies
	 */
	RestartGameAction(PauseMenuScreen menu) {
		this.menu = menu;
	}

	/**
	 * Performs the action.
	 */
	@Override
	public final void run() {
		// changeScreen is called with true, and the pause menu is left for a new world select
		// screen.
		menu.changeScreen(new WorldSelectScreen(menu.game), true);
	}
}
