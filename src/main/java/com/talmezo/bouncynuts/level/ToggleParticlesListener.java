/*
 * A callback that inverts the high-quality particles setting, and SettingsScreen shows the new
 * value on its next onUpdate.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;

final class ToggleParticlesListener implements Callback {
	final SettingsScreen owner;
	ToggleParticlesListener(SettingsScreen owner) { this.owner = owner; }
	public final void run() {
		Game.settings.setHqParticles(!Game.settings.isHqParticles()); 
	}

}
