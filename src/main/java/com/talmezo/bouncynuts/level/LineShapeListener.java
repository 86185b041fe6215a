/*
 * Handles a tap on the line-shape button of the requirements overlay by opening the translated
 * line title and text as a message screen child of that overlay.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.LevelType;

final class LineShapeListener implements Callback {
  final RequirementsScreen screen;
  
  LineShapeListener(RequirementsScreen requirementsScreen) {
    screen = requirementsScreen;
  }
  
  @Override
  public void run () {
    String title = Game.translate("lineshape");
    String text = Game.translate("lineshapetext");
    MessageScreen screen = new MessageScreen(this.screen.game, title, text, LevelType.Line, this.screen.levelData);
    
    this.screen.openChild(screen);
  }
}
