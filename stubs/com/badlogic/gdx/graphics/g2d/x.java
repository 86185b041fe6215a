// Stand-in for libGDX's TextureAtlas.AtlasRegion (obfuscated name x): a named part of an atlas page.
package com.badlogic.gdx.graphics.g2d;

import java.awt.image.BufferedImage;

import com.badlogic.gdx.graphics.n;

public final class x {
	public final String name;

	private final n texture;
	private int left, top, width, height;
	/** Packed turned a quarter to the left; drawn upright. */
	private boolean rotate;
	boolean flipX, flipY;
	private BufferedImage image;

	x(n texture, String name) {
		this.texture = texture;
		this.name = name;
	}

	final void setBounds(int left, int top, int width, int height, boolean rotate) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.rotate = rotate;
		image = null;
	}

	/** getRegionWidth */
	public final int i() {
		return width;
	}

	/** getRegionHeight */
	public final int j() {
		return height;
	}

	/** Each call toggles the flip on the axes asked for. */
	public final void flip(boolean x, boolean y) {
		if (x)
			flipX = !flipX;
		if (y)
			flipY = !flipY;
	}

	/** The region's pixels, upright and unflipped. */
	final BufferedImage image() {
		if (image == null) {
			BufferedImage page = texture.getImage();
			if (!rotate) {
				image = page.getSubimage(left, top, width, height);
			} else {
				BufferedImage packed = page.getSubimage(left, top, height, width);
				image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
				for (int py = 0; py < width; py++)
					for (int px = 0; px < height; px++)
						image.setRGB(width - 1 - py, px, packed.getRGB(px, py));
			}
		}
		return image;
	}
}
