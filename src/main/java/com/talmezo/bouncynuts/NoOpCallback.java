package com.talmezo.bouncynuts;

/**
 * NoOpCallback is used when we have a required field but don't want to do
 * anything.
 */
final class NoOpCallback implements Callback {
	/**
	 * Does nothing, so it can fill a required callback.
	 */
	@Override
	public final void run() {
	}
}
