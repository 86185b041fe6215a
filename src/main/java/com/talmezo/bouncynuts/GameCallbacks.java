/*
 * Per-frame update and render hooks plus back and menu handlers; MessageHandler calls three of
 * them on the activity's adBanner.
 */
package com.talmezo.bouncynuts;

public interface GameCallbacks {
	public void update();
	public void render();
	public void onBack();
	public void onMenu();
}
