// Stand-in for libGDX's Texture and its TextureWrap: a PNG read with javax.imageio.
package com.badlogic.gdx.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import com.badlogic.gdx.files.FileHandle;

public final class Texture {
	private BufferedImage image;

	public Texture(FileHandle file) {
		BufferedImage read;
		try (InputStream in = file.read()) {
			read = ImageIO.read(in);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture: " + file.path(), e);
		}
		if (read == null)
			throw new RuntimeException("Not a PNG: " + file.path());
		// One pixel layout for every texture, so drawing and tinting treat them alike.
		image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
		image.createGraphics().drawImage(read, 0, 0, null);
	}

	/** The SpriteBatch always repeats texture coordinates beyond 0..1, the only wrap the game sets. */
	public final void setWrap(TextureWrap u, TextureWrap v) {
	}

	public final int getWidth() {
		return image.getWidth();
	}

	public final int getHeight() {
		return image.getHeight();
	}

	/**
	 * Frees nothing here; libGDX releases the GL texture.
	 */
	public final void dispose() {
	}

	/** The stand-in's pixels, for the SpriteBatch. */
	public final BufferedImage getImage() {
		return image;
	}

	public enum TextureWrap {
		Repeat
	}
}
