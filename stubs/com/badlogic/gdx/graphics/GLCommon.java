// Stand-in for libGDX's GLCommon: the one GL call the game makes.
package com.badlogic.gdx.graphics;

public interface GLCommon {
	int GL_COLOR_BUFFER_BIT = 16384;

	void glClear(int mask);
}
