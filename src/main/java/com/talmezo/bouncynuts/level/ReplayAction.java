/*
 * Callback that closes whatever child the game screen has open, then restarts the level on it.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

final class ReplayAction implements Callback {
	final ResultScreen screen;
	ReplayAction(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.game2.openChild((MenuScreen)null);
		screen.game2.restartLevel();
	}
}
