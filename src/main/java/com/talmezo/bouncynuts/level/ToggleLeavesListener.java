/*
 * A callback that inverts the leaves setting, and SettingsScreen shows the new value on its next
 * onUpdate.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;

final class ToggleLeavesListener implements Callback {
	final SettingsScreen owner;
	ToggleLeavesListener(SettingsScreen owner) { this.owner = owner; }
	public final void run() {
		Game.settings.setLeavesEnabled(!Game.settings.isLeavesEnabled()); 
	}
}
