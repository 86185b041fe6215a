// Stand-in for libGDX's InputProcessor (obfuscated name o), in the old shape with 3-int touch methods.
package com.badlogic.gdx;

public interface o {
	/** keyTyped */
	boolean a(char character);

	/** keyDown */
	boolean a(int keycode);

	/** keyUp */
	boolean b(int keycode);

	/** touchDown, y from the top of the screen */
	boolean a(int x, int y, int pointer);

	/** touchDragged */
	boolean b(int x, int y, int pointer);

	/** touchUp */
	boolean c(int x, int y, int pointer);
}
