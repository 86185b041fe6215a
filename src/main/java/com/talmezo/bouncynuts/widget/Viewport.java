package com.talmezo.bouncynuts.widget;

import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.TextureAsset;

/**
 * A background texture and the rectangle it is drawn into: origin is the lower left corner and size
 * the width and height, in screen pixels.
 */
public final class Viewport {
	public final Vector2 origin = new Vector2();
	public final Vector2 size = new Vector2();
	/**
	 * Origin and size start at zero until set.
	 */
	public TextureAsset owner;

	public Viewport(TextureAsset owner) {
		this.owner = owner;
	}
}
