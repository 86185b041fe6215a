/*
 * A callback that closes a SettingsScreen by calling openChild(null) on its parent, so
 * owner.parent must already be set.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

final class CloseSettingsListener implements Callback {
	final SettingsScreen owner;
	CloseSettingsListener(SettingsScreen owner) { this.owner = owner; }
	public final void run() { 
		owner.parent.openChild(null); 
	}
}
