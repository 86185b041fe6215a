// Stand-in for libGDX's TextureAtlas and its AtlasRegion: reads the text pack format and its page images.
package com.badlogic.gdx.graphics.g2d;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public final class TextureAtlas {
	private final List<Texture> pages = new ArrayList<>();
	private final List<AtlasRegion> regions = new ArrayList<>();

	/**
	 * Pages are separated by blank lines: the page image's file name (beside the pack file), its
	 * "key: value" lines (size, format, filter, repeat), then regions, each a name followed by its
	 * rotate, xy, size, orig, offset and index lines.
	 */
	public TextureAtlas(FileHandle packFile) {
		FileHandle folder = packFile.parent();
		Texture page = null;
		AtlasRegion region = null;
		int left = 0, top = 0, width = 0, height = 0;
		boolean rotate = false;
		for (String line : packFile.readString().split("\r?\n")) {
			String trimmed = line.trim();
			if (trimmed.isEmpty()) {
				page = null;
				region = null;
				continue;
			}
			if (page == null) {
				page = new Texture(folder.child(trimmed));
				pages.add(page);
				continue;
			}
			int colon = trimmed.indexOf(':');
			if (colon < 0) {
				region = new AtlasRegion(page, trimmed);
				regions.add(region);
				left = top = width = height = 0;
				rotate = false;
				continue;
			}
			// Page settings are skipped here, unlike libGDX, which applies the page's format,
			// filter and repeat to its texture.
			if (region == null)
				continue; // a page line
			String key = trimmed.substring(0, colon).trim();
			String[] values = trimmed.substring(colon + 1).split(",");
			// Only rotate, xy and size are read; libGDX also keeps orig, offset and index as the
			// region's original size, offsets and index.
			if (key.equals("rotate")) {
				rotate = values[0].trim().equals("true");
			} else if (key.equals("xy")) {
				left = Integer.parseInt(values[0].trim());
				top = Integer.parseInt(values[1].trim());
			} else if (key.equals("size")) {
				width = Integer.parseInt(values[0].trim());
				height = Integer.parseInt(values[1].trim());
			}
			region.setBounds(left, top, width, height, rotate);
		}
	}

	/** The first region with the name, or null */
	public final AtlasRegion findRegion(String name) {
		for (AtlasRegion region : regions)
			if (region.name.equals(name))
				return region;
		return null;
	}

	public final void dispose() {
		for (Texture page : pages)
			page.dispose();
	}

	public static final class AtlasRegion {
		public final String name;

		private final Texture texture;
		private int left, top, width, height;
		/** Packed turned a quarter to the left; drawn upright. */
		private boolean rotate;
		boolean flipX, flipY;
		private BufferedImage image;

		AtlasRegion(Texture texture, String name) {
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

		public final int getRegionWidth() {
			return width;
		}

		public final int getRegionHeight() {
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
}
