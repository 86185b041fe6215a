/*
 * A callback that passes the link address stored in Game to Game.openUrl.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;

final class OpenLinkListener implements Callback {
	final MainMenuScreen owner;
	OpenLinkListener(MainMenuScreen owner) { this.owner = owner; }
	public final void run() {
		Game.openUrl(Game.facebookUrl);		
	}
}
