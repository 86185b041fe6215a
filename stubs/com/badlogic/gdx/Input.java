// Stand-in for libGDX's Input: the input processor, vibration and touch polling.
package com.badlogic.gdx;

public interface Input {
	void setInputProcessor(InputProcessor processor);

	void vibrate(int milliseconds);

	/** Pixels the touch moved down since the last frame */
	int getDeltaY();

	boolean isTouched();

	/** Keeps the back key for the game */
	void setCatchBackKey();
}
