/*
 * A callback that inverts the sounds setting and starts the main music track when this turns
 * sounds on; turning sounds off does nothing more here.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.MusicTrack;

final class ToggleMusicListener implements Callback {
	final MainMenuScreen owner;
	ToggleMusicListener(MainMenuScreen owner) { this.owner = owner; }
	public final void run() {
		Game.settings.setSoundsEnabled(!Game.settings.isSoundsEnabled());
		if (Game.settings.isSoundsEnabled())
			MusicTrack.MAINMUSIC.play(); 
	}
}
