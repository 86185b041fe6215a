package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;

/**
 * Flips Game.musicEnabled, which is the flag shown by the fps checkbox.
 */
final class ToggleFpsListener implements Callback {
	final SettingsScreen owner;
	ToggleFpsListener(SettingsScreen owner) { this.owner = owner; }
	public final void run() {
		Game.musicEnabled = !Game.musicEnabled; 
	}
}
