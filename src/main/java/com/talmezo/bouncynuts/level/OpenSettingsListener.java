/*
 * A callback that opens a new SettingsScreen as a child of the main menu, which sets its parent
 * and calls its update.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

final class OpenSettingsListener implements Callback {
	final MainMenuScreen owner;
	OpenSettingsListener(MainMenuScreen owner) { this.owner = owner; }
	public final void run() { 
		owner.openChild(new SettingsScreen(owner.game)); 
	}
}
