package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

/**
 * This action opens the settings menu.
 * 
 */
final class OpenSettingsAction implements Callback {
	/** The pause menu screen to which this action applies. */
	final PauseMenuScreen menu;

	/**
	 * Creates an action for a given PauseMenuScreen.
	 * 
	 * @param menu
	 *            the PauseMenuScreen class to which this action applies
	 */
	OpenSettingsAction(PauseMenuScreen menu) {
		this.menu = menu;
	}

	/**
	 * Performs the action.
	 */
	@Override
	public final void run() {
		// Settings open as a child of the pause menu, which then renders and forwards focus to it.
		menu.openChild(new SettingsScreen(menu.game));
	}
}
