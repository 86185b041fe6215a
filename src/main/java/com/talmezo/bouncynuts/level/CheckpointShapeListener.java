/*
 * Handles a tap on the checkpoint-shape button of the requirements overlay: it opens the
 * translated checkpoint title and text as a message screen child, tagged with the checkpoint level
 * type.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.LevelType;

final class CheckpointShapeListener implements Callback {
  final RequirementsScreen screen;
  
  CheckpointShapeListener(RequirementsScreen requirementsScreen) {
    screen = requirementsScreen;
  }
  
  @Override
  public void run () {
    String title = Game.translate("checkpointshape");
    String text = Game.translate("checkpointshapetext");
    MessageScreen screen = new MessageScreen(this.screen.game, title, text, LevelType.Checkpoint, this.screen.levelData);
    
  this.screen.openChild(screen);
  }
}
