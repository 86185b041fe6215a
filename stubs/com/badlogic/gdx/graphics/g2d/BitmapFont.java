// Stand-in for libGDX's BitmapFont and its TextBounds: the machine's DejaVu Sans at a pixel size, times the scale.
package com.badlogic.gdx.graphics.g2d;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

public class BitmapFont {
	public enum HAlignment {
		LEFT, CENTER, RIGHT
	}

	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

	private final Font font;
	/** Unscaled: the height of a capital letter, and the distance between baselines. */
	private final float capHeight;
	private final float lineHeight;
	private float scale = 1;
	private Color color = Color.WHITE;
	/** Shared by every measuring call, as in libGDX: callers copy it to keep it. */
	private final TextBounds bounds = new TextBounds();

	/** The size takes the place of the font file that a real BitmapFont reads. */
	public BitmapFont(int size) {
		font = new Font("DejaVu Sans", Font.PLAIN, size);
		capHeight = (float) font.createGlyphVector(CONTEXT, "H").getVisualBounds().getHeight();
		lineHeight = font.getLineMetrics("H", CONTEXT).getHeight();
	}

	public final void setColor(float r, float g, float b, float a) {
		color = new Color(clamp(r), clamp(g), clamp(b), clamp(a));
	}

	public final void setScale(float scale) {
		this.scale = scale;
	}

	public final float getScaleX() {
		return scale;
	}

	/** Width of one line, height of a capital */
	public final TextBounds getBounds(CharSequence text) {
		return measure(lines(text, false, 0));
	}

	/** Lines split at line breaks */
	public final TextBounds getMultiLineBounds(CharSequence text) {
		return measure(lines(text, true, 0));
	}

	/** Lines split at line breaks and wrapped at the width */
	public final TextBounds getWrappedBounds(CharSequence text, float wrapWidth) {
		return measure(lines(text, true, wrapWidth));
	}

	/** One line, y is the top of its capitals */
	public final void draw(SpriteBatch batch, CharSequence text, float x, float y) {
		draw(batch, lines(text, false, 0), x, y, HAlignment.LEFT);
	}

	/** Left aligned */
	public final void drawMultiLine(SpriteBatch batch, CharSequence text, float x, float y) {
		draw(batch, lines(text, true, 0), x, y, HAlignment.LEFT);
	}

	/** Left aligned */
	public final void drawWrapped(SpriteBatch batch, CharSequence text, float x, float y, float wrapWidth) {
		draw(batch, lines(text, true, wrapWidth), x, y, HAlignment.LEFT);
	}

	/** With an alignment width of 0: CENTER centres each line on x, RIGHT ends it at x */
	public final void drawMultiLine(SpriteBatch batch, CharSequence text, float x, float y, HAlignment alignment) {
		draw(batch, lines(text, true, 0), x, y, alignment);
	}

	private void draw(SpriteBatch batch, List<String> lines, float x, float y, HAlignment alignment) {
		float baseline = y - capHeight * scale;
		for (String line : lines) {
			float lineX = x;
			if (alignment == HAlignment.CENTER)
				lineX -= width(line) / 2;
			else if (alignment == HAlignment.RIGHT)
				lineX -= width(line);
			AffineTransform t = AffineTransform.getTranslateInstance(lineX, baseline);
			// Glyphs are laid out y down; the world is y up.
			t.scale(scale, -scale);
			batch.drawText(line, font, color, t);
			baseline -= lineHeight * scale;
		}
	}

	private TextBounds measure(List<String> lines) {
		float width = 0;
		for (String line : lines)
			width = Math.max(width, width(line));
		bounds.width = width;
		bounds.height = (capHeight + (lines.size() - 1) * lineHeight) * scale;
		return bounds;
	}

	/** Scaled width of one line. */
	private float width(String line) {
		return line.isEmpty() ? 0 : (float) font.getStringBounds(line, CONTEXT).getWidth() * scale;
	}

	/** The text's lines: split at line breaks if asked, and wrapped between words at wrapWidth if it is above 0. */
	private List<String> lines(CharSequence text, boolean multiLine, float wrapWidth) {
		List<String> lines = new ArrayList<>();
		if (!multiLine) {
			lines.add(text.toString());
			return lines;
		}
		for (String paragraph : text.toString().split("\n", -1)) {
			if (wrapWidth <= 0) {
				lines.add(paragraph);
				continue;
			}
			String line = "";
			for (String word : paragraph.split(" ")) {
				String longer = line.isEmpty() ? word : line + " " + word;
				if (line.isEmpty() || width(longer) <= wrapWidth) {
					line = longer;
				} else {
					lines.add(line);
					line = word;
				}
			}
			lines.add(line);
		}
		return lines;
	}

	private static float clamp(float value) {
		return Math.max(0, Math.min(1, value));
	}

	public static final class TextBounds {
		public float width;
		public float height;

		public TextBounds() {
		}

		public TextBounds(TextBounds bounds) {
			width = bounds.width;
			height = bounds.height;
		}
	}
}
