/*
 * The kinds of touch event that TouchTracker.onTouch distinguishes: drag, press and release.
 */
package com.talmezo.bouncynuts.bubble;

public enum TouchAction
{
  EDrag, EButtonDown, EButtonUp;
}
