package com.talmezo.bouncynuts;

/**
 * Callback is the interface for creating anonymous functions.
 */
public interface Callback {

	/**
	 * Shared instance of NoOpCallback
	 */
	public final static Callback NO_OP = new NoOpCallback();

	/**
	 * run is the function to override.
	 */
	public void run();
}
