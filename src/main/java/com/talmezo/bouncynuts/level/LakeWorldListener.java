/*
 * Opens the lake level-select screen when its world button is tapped, with no level-count check.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.bubble.Biome;

final class LakeWorldListener implements Callback {
  final WorldSelectScreen screen;
  
  LakeWorldListener(WorldSelectScreen worldSelectScreen) {
    screen = worldSelectScreen;
  }
  
  @Override
  public void run () {
    screen.game.setScreen(new LevelSelectScreen (screen.game, Biome.Lake));
  }
}
