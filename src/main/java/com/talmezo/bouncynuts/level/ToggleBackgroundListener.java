/*
 * A callback that inverts the high-quality background setting, and SettingsScreen shows the new
 * value on its next onUpdate.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;

final class ToggleBackgroundListener implements Callback {
	final SettingsScreen owner;
	ToggleBackgroundListener(SettingsScreen owner) { this.owner = owner; }
	public final void run() {
		Game.settings.setHqBackground(!Game.settings.isHqBackground()); 
	}
}
