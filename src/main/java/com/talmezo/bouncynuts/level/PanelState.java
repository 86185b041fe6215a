/*
 * States of a sliding panel: moving in, moving out, shown, hidden.
 */
package com.talmezo.bouncynuts.level;

enum PanelState {
  Opening,
  Closing,
  Open,
  Closed
}
