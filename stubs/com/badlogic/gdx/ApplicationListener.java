// Stand-in for libGDX's ApplicationListener: the game's lifecycle callbacks.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void render();

	void pause();

	void resume();

	void dispose();
}
