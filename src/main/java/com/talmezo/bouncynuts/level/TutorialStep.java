package com.talmezo.bouncynuts.level;

/**
 * Steps of the bubble tutorial.
 */
enum TutorialStep {
  /**
   * Initial step, reset by setLevel.
   */
  DrawBubble,      // Shows the stroke info bubble.
  BubbleDrawn,     // A bubble has been drawn; the overlay is hidden.
  Finish           // The tutorial can be dismissed.
}
