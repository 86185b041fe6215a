/*
 * Shows ads, then returns to the ad screen's previous screen: as the game's screen when the ad
 * screen has no parent, otherwise as that parent's child.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;

final class ScreenChangeListener implements Callback {
  final AdScreen screen;
  
  ScreenChangeListener(AdScreen adScreen) {
    screen = adScreen;
  }
  
  @Override
  public void run () {
    Game.showAds();
        
    if (screen.parent == null) {
      screen.game.setScreen(screen.previousScreen);
    } else {
      screen.parent.openChild(screen.previousScreen);
    }
  }
}
