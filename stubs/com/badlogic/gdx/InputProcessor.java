// Stand-in for libGDX's InputProcessor, in the old shape with 3-int touch methods.
package com.badlogic.gdx;

public interface InputProcessor {
	boolean keyTyped(char character);

	boolean keyDown(int keycode);

	boolean keyUp(int keycode);

	/** Y from the top of the screen */
	boolean touchDown(int x, int y, int pointer);

	boolean touchDragged(int x, int y, int pointer);

	boolean touchUp(int x, int y, int pointer);
}
