/*
 * Calls Game.pauseAll(true) each time it runs; MainMenuScreen runs it when deactivated with no
 * child open.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;

final class StartListener implements Callback {

    final MainMenuScreen menu;

    StartListener(MainMenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        Game.pauseAll(true);
    }
}
