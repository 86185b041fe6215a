package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;

/**
 * Flips Game.fpsEnabled, the flag shown by the fps checkbox.
 */
final class ToggleFpsListener implements Callback {
	final SettingsScreen owner;
	ToggleFpsListener(SettingsScreen owner) { this.owner = owner; }
	public final void run() {
		Game.fpsEnabled = !Game.fpsEnabled; 
	}
}
