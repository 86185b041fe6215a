// Stand-in for libGDX's Graphics: screen size and frame time.
package com.badlogic.gdx;

import java.awt.image.BufferedImage;

public interface Graphics {
	int getWidth();

	int getHeight();

	/** In seconds */
	float getDeltaTime();

	/** The stand-in's screen: the image the current frame is drawn into. */
	BufferedImage getScreen();
}
