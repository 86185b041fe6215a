/*
 * Opens the world selection screen on the menu's game whenever run, replacing the current screen.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

final class PlayListener implements Callback {

    final MainMenuScreen menu;

    PlayListener(MainMenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        menu.game.setScreen(new WorldSelectScreen(menu.game));
    }
}
