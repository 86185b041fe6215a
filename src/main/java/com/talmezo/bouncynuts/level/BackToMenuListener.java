/*
 * Returns from level selection to world selection by replacing the game's screen with a new
 * WorldSelectScreen whenever run.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

final class BackToMenuListener implements Callback {

    final LevelSelectScreen screen;

    BackToMenuListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.game.setScreen(new WorldSelectScreen(screen.game));
    }
}
