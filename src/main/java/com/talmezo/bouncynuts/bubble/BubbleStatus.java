/*
 * Round-stroke result: too small, too big, not round, or none.
 */
package com.talmezo.bouncynuts.bubble;

public enum BubbleStatus {
	TooSmall,
	TooBig,
	NotBubble,
	None;
}
