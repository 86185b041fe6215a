/*
 * Callback that advances the level first. If the game is finished, it closes the win screen and
 * opens a rate-us screen. Otherwise it closes the win screen through changeScreen.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

final class NextLevelAction implements Callback {
	final WinScreen screen;

	NextLevelAction(WinScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.game2.advanceLevel();
		if (screen.gameFinished) {
			screen.parent.openChild((MenuScreen)null);
			screen.parent.openChild(new RateUsScreen(screen.game));
		} else {
			screen.changeScreen(null, false);
		}
	}
}
