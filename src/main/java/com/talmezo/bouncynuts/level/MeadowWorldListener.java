/*
 * Switches to the meadow level-select screen only when the world-select screen's level count is
 * above 18; 18 or less ignores the tap.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.bubble.Biome;

final class MeadowWorldListener implements Callback {
  final WorldSelectScreen screen;
  
  MeadowWorldListener(WorldSelectScreen worldSelectScreen) {
    screen = worldSelectScreen;
  }
  
  @Override
  public void run () {
    if (screen.levelCount > 18) {
      screen.game.setScreen(new LevelSelectScreen(screen.game, Biome.Meadow));
    }
  }
}
