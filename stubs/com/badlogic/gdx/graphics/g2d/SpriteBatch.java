// Stand-in for libGDX's SpriteBatch: draws at once into the screen image with java.awt.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Matrix4;

public final class SpriteBatch {
	/** Tinted copies of images, per colour; colours change often, so each image keeps a few. */
	private static final Map<BufferedImage, Map<Integer, BufferedImage>> TINTED = new WeakHashMap<>();

	private final Matrix4 projection = new Matrix4();
	/** Maps world coordinates (y up) through the projection to screen pixels (y down). */
	private final AffineTransform worldToPixel = new AffineTransform();
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private Composite composite = AlphaComposite.SrcOver;
	private BufferedImage screen;
	private Graphics2D graphics;

	/** The default projection is the screen in pixels, y = 0 at the bottom. */
	public SpriteBatch() {
		projection.setToOrtho(0, Gdx.graphics.getWidth(), 0, Gdx.graphics.getHeight(), 0, 1);
	}

	public final void begin() {
		if (graphics != null)
			throw new IllegalStateException("SpriteBatch.end must be called before begin.");
		screen = Gdx.graphics.getScreen();
		graphics = screen.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		updateTransform();
	}

	public final void end() {
		if (graphics == null)
			throw new IllegalStateException("SpriteBatch.begin must be called before end.");
		graphics.dispose();
		graphics = null;
	}

	/** The matrix is copied */
	public final void setProjectionMatrix(Matrix4 matrix) {
		projection.set(matrix);
		if (graphics != null)
			updateTransform();
	}

	/** The tint multiplies every drawn pixel */
	public final void setColor(float r, float g, float b, float a) {
		red = clamp(r);
		green = clamp(g);
		blue = clamp(b);
		alpha = clamp(a);
		composite = alpha < 1 ? AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha) : AlphaComposite.SrcOver;
	}

	/** draw(TextureRegion, x, y, width, height) */
	public final void draw(AtlasRegion region, float x, float y, float width, float height) {
		draw(region, x, y, 0, 0, width, height, 1, 1, 0);
	}

	/** draw(TextureRegion, x, y, originX, originY, width, height, scaleX, scaleY, rotation in degrees) */
	public final void draw(AtlasRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		checkDrawing();
		BufferedImage image = region.image();
		AffineTransform t = new AffineTransform(worldToPixel);
		t.translate(x + originX, y + originY);
		t.rotate(Math.toRadians(rotation));
		t.scale(scaleX, scaleY);
		t.translate(-originX, -originY);
		// Image pixels (y down) onto the rectangle 0..width, 0..height (y up), flipped as the region is.
		t.translate(region.flipX ? width : 0, region.flipY ? 0 : height);
		t.scale((region.flipX ? -width : width) / image.getWidth(), (region.flipY ? height : -height) / image.getHeight());
		graphics.setComposite(composite);
		graphics.drawImage(tint(image), t, null);
	}

	/** draw(Texture, x, y, width, height), the texture upright */
	public final void draw(Texture texture, float x, float y, float width, float height) {
		draw(texture, x, y, width, height, 0, 1, 1, 0);
	}

	/**
	 * draw(Texture, x, y, width, height, u, v, u2, v2): (u, v) lands on the corner x, y and (u2, v2) on the
	 * opposite one; coordinates beyond 0..1 repeat the texture.
	 */
	public final void draw(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {
		checkDrawing();
		BufferedImage image = tint(texture.getImage());
		int w = image.getWidth();
		int h = image.getHeight();
		AffineTransform t = new AffineTransform(worldToPixel);
		t.translate(x, y);
		t.scale(width / ((u2 - u) * w), height / ((v2 - v) * h));
		t.translate(-u * w, -v * h);
		graphics.setComposite(composite);
		graphics.setTransform(t);
		// The texture always repeats here, unlike libGDX, where it repeats only when its wrap is
		// set to Repeat and the default clamps to the edge.
		graphics.setPaint(new TexturePaint(image, new Rectangle(0, 0, w, h)));
		graphics.fill(new Rectangle2D.Float(Math.min(u, u2) * w, Math.min(v, v2) * h, Math.abs(u2 - u) * w,
				Math.abs(v2 - v) * h));
		graphics.setTransform(new AffineTransform());
	}

	/** For BitmapFont: draws a line of text with its own colour, through the projection and the given transform. */
	final void drawText(String text, Font font, Color color, AffineTransform transform) {
		checkDrawing();
		AffineTransform t = new AffineTransform(worldToPixel);
		t.concatenate(transform);
		graphics.setComposite(AlphaComposite.SrcOver);
		graphics.setTransform(t);
		graphics.setFont(font);
		graphics.setColor(color);
		graphics.drawString(text, 0, 0);
		graphics.setTransform(new AffineTransform());
	}

	private void checkDrawing() {
		if (graphics == null)
			throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
	}

	private void updateTransform() {
		float[] m = projection.val;
		float w = screen.getWidth() / 2f;
		float h = screen.getHeight() / 2f;
		worldToPixel.setTransform(w * m[Matrix4.M00], -h * m[Matrix4.M10], w * m[Matrix4.M01], -h * m[Matrix4.M11],
				w * (m[Matrix4.M03] + 1), h * (1 - m[Matrix4.M13]));
	}

	private BufferedImage tint(BufferedImage image) {
		if (red == 1 && green == 1 && blue == 1)
			return image;
		int key = (Math.round(red * 255) << 16) | (Math.round(green * 255) << 8) | Math.round(blue * 255);
		Map<Integer, BufferedImage> copies = TINTED.computeIfAbsent(image, k -> new HashMap<>());
		BufferedImage copy = copies.get(key);
		if (copy == null) {
			if (copies.size() > 32)
				copies.clear();
			copy = new RescaleOp(new float[] { red, green, blue, 1 }, new float[4], null).filter(image, null);
			copies.put(key, copy);
		}
		return copy;
	}

	private static float clamp(float value) {
		return Math.max(0, Math.min(1, value));
	}
}
