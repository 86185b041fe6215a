/*
 * Switches to the night-meadow level-select screen only when the world-select screen's level count
 * exceeds 36; otherwise the tap does nothing.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.bubble.Biome;

final class MeadowNightWorldListener implements Callback {
  final WorldSelectScreen screen;
  
  MeadowNightWorldListener(WorldSelectScreen worldSelectScreen) {
    screen = worldSelectScreen;
  }
  
  @Override
  public void run () {
    if (screen.levelCount > 36) {
      screen.game.setScreen(new LevelSelectScreen(screen.game, Biome.MeadowNight));
    }
  }
}
