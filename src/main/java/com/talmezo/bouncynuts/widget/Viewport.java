package com.talmezo.bouncynuts.widget;

import com.badlogic.gdx.math.h;
import com.talmezo.bouncynuts.TextureAsset;

/**
 * A background texture and the rectangle it is drawn into: origin is the lower left corner and size
 * the width and height, in screen pixels.
 */
public final class Viewport {
	public final h origin = new h();
	public final h size = new h();
	public TextureAsset owner;

	public Viewport(TextureAsset owner) {
		this.owner = owner;
	}
}
