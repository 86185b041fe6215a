package com.talmezo.bouncynuts.level;

/**
 * Tutorials shown by the tutorial overlay.
 * StartLevel is shown on level 1.
 * LessLines is shown on level 3.
 * Blower is shown on level 18.
 * Bubble is shown for level index -1.
 * Mountains is shown on level 55.
 * None means no tutorial.
 */
enum TutorialType {
  /**
   * Order has no meaning; selection happens in setLevel.
   */
  StartLevel,
  LessLines,
  Blower,
  Bubble,
  Mountains,
  None
}
