/*
 * Handles a tap on the bubble-shape button of the requirements overlay by opening a message screen
 * about bubble shapes as that overlay's child.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameSettings;
import com.talmezo.bouncynuts.LevelType;

final class BubbleShapeListener implements Callback {
  final RequirementsScreen screen;
  
  BubbleShapeListener(RequirementsScreen requirementsScreen) {
    screen = requirementsScreen;
  }
  @Override
  public void run () {
    String title = Game.translate("bubbleshape");
    String text = Game.translate("bubbleshapetext");
    int index = GameSettings.bubbleIndex(screen.starCount);
    int nextThreshold = GameSettings.nextBubbleThreshold(screen.starCount);
    String indexString = Integer.toString(index);
    String nextString = Integer.toString(nextThreshold);
    
    // The translated text is a format string whose placeholders receive the bubble index and next
    // threshold for the overlay's star count; the local screen below shadows the field, hence
    // this.screen.
    String desc = String.format(text, indexString, nextString);
    MessageScreen screen = new MessageScreen(this.screen.game, title, desc, LevelType.Bubble, this.screen.levelData);
    
    this.screen.openChild(screen);
  }
}
