/*
 * Flips the stored vibration setting on each run; MainMenuScreen shows the new state as a toggle
 * overlay on its next render.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;

final class VibraToggleListener implements Callback {

    final MainMenuScreen menu;

    VibraToggleListener(MainMenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        Game.settings.setVibrationEnabled(!Game.settings.isVibrationEnabled());
    }
}
