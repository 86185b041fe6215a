/*
 * Kinds of shape a level can use; GameSettings uses None when nothing was unlocked.
 */
package com.talmezo.bouncynuts;

public enum LevelType {
	Line, Bubble, Checkpoint, Drop, None
}
