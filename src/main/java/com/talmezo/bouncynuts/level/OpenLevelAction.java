/*
 * Callback that opens a requirements screen for the result screen's game screen, as a child of
 * that result screen.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

final class OpenLevelAction implements Callback {
	final ResultScreen screen;

	OpenLevelAction(ResultScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.openChild(new RequirementsScreen(screen.game, screen.game2));
	}
}
