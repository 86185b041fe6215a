/*
 * Kinds of level objects; EBlower bodies get air-stream and toggle behaviour.
 */
package com.talmezo.bouncynuts.bubble;

public enum ObjectType {
	EDefaultSolid,
	EGoalPoint,
	EBall1,
	EBall2,
	EBall3,
	EBall4,
	EBall5,
	EBall6,
	EBlackHole,
	ECannon,
	EPush,
	EBlower;
}
