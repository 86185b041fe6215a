// Stand-in for libGDX's Input: the input processor, vibration and touch polling.
package com.badlogic.gdx;

public interface Input {
	/** setInputProcessor */
	void a(o processor);

	/** vibrate */
	void a(int milliseconds);

	/** getDeltaY: pixels the touch moved down since the last frame */
	int a();

	/** isTouched */
	boolean b();

	/** setCatchBackKey(true) */
	void c();
}
