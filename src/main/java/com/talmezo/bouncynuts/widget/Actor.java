package com.talmezo.bouncynuts.widget;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Something the menu screens draw by hand in screen pixels, outside any stage.
 */
public abstract class Actor {
	/**
	 * Draws in screen pixels into the batch it is given.
	 */
	public abstract void draw(SpriteBatch batch);
}
