/*
 * Sound picked once per World.update; ENoSound means none.
 */
package com.talmezo.bouncynuts.bubble;

public enum SoundEvent {
	ENoSound,
	EWallHit,
	EBallHit,
	ELineHit,
	ESuck,
	EGoal,
	EGameBegin
}
