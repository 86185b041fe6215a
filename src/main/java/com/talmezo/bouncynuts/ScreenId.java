package com.talmezo.bouncynuts;

/**
 * Id of screen to which we want to move.
 */
public enum ScreenId {

	/**
	 * Listed in the order the screens are first reached.
	 */
	SPLASH, MENU
}
