/*
 * Per-frame outcome of BubbleController: nothing, ball captured, or bubble broke.
 */
package com.talmezo.bouncynuts.bubble;

enum BubbleEvent {
	Nothing,
	BallSuckedToSoapBubble,
	SoapBubbleBroke;
}
