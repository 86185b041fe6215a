/*
 * Continues from the splash screen to the main menu; if the splash has not finished, it first
 * loads the menu, runs the splash's loaded action and resets the ad state.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameView;

final class ResultContinueListener implements Callback {
	final SplashScreen splash;
	
	ResultContinueListener(SplashScreen splash) {
		this.splash = splash;
	}
	
	@Override
	public void run() {
		if (!splash.finished) {
			Game.loadMenu();
			splash.loadedAction();
			Game.resetAdState();
		}

		GameView game = splash.game;
		splash.game.setScreen(new MainMenuScreen(splash.game));
	}
}
