/*
 * Callback that sends a result screen's game to a new main menu through changeScreen, with
 * affectAdCounter set to true.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

final class MainMenuAction implements Callback {
	final ResultScreen screen;

	MainMenuAction(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.changeScreen(new MainMenuScreen(screen.game), true);
	}
}
