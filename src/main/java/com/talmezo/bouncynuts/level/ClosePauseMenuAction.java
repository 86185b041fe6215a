package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

/**
 * This action closes the pause menu and returns the game.
 * 
 */
final class ClosePauseMenuAction implements Callback {
	/** The pause menu screen to which this action applies. */
	final PauseMenuScreen menu;

	/**
	 * Creates an action for a given PauseMenuScreen.
	 * 
	 * @param menu
	 *            the PauseMenuScreen class to which this action applies
	 */
	ClosePauseMenuAction(PauseMenuScreen menu) {
		this.menu = menu;
	}

	/**
	 * Performs the action.
	 */
	@Override
	public final void run() {
		// Clearing the parent's child closes this menu. The game screen then stops holding play.
		menu.parent.openChild((MenuScreen) null);
	}
}
