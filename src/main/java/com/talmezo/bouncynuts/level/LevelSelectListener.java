/*
 * Starts a GameScreen for the level chosen on the level selection screen, and only does so when
 * saved progress allows that level.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameSettings;

final class LevelSelectListener implements Callback {
    final LevelSelectScreen screen;

    LevelSelectListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    /**
     * Example: with getLevelCount() 12, selectedLevel 12 opens GameScreen 12. Selecting 13 does
     * nothing unless 13 equals GameSettings.lastLevel() and level one is done.
     */
    @Override
    public final void run() {
        // unlocked level
        if (screen.selectedLevel <= Game.settings.getLevelCount()) {
            screen.game.setScreen(new GameScreen(screen.game, screen.selectedLevel));
        } else  {
            // locked level, only the last level may open
            if (screen.selectedLevel == GameSettings.lastLevel()
                    && GameSettings.isLevelOneDone()) {
                screen.game.setScreen(new GameScreen(screen.game, screen.selectedLevel));
            }
        }
    }
}
