/*
 * Handles a tap on the drop-shape button of the requirements overlay by opening the translated
 * drop title and text as a message screen child, tagged with the drop level type.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.LevelType;

final class DropShapeListener implements Callback {
  final RequirementsScreen screen;
  
  DropShapeListener(RequirementsScreen requirementsScreen) {
    screen = requirementsScreen;
  }
  @Override
  public void run () {
    String title = Game.translate("dropshape");
    String text = Game.translate("dropshapetext");
    MessageScreen screen = new MessageScreen(this.screen.game, title, text, LevelType.Drop, this.screen.levelData);
    
    this.screen.openChild(screen);
  }
}
