package com.talmezo.bouncynuts;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.math.h;

/**
 * Each constant is one font, shared by every user of the style: a change of its scale shows
 * wherever the style is drawn. The size is the font's starting scale.
 */
public enum FontStyle {
	// GAMETEXT and NEWFONT_BIG start at scale 1, because their callers put the scale back to 1
	// after a pulse.
	LOGBUTTON(1.5f, 1f, 1f, 1f), WINTEXT(1.1f, 1f, 1f, 1f), SMALL(0.9f, 1f,
			1f, 1f), GAMETEXT(1f, 1f, 0.9f, 0.4f), NEWFONT_MEDIUM(2f, 1f, 1f,
			1f), NEWFONT_BIG(1f, 1f, 0.9f, 0.4f), TUTORIAL(1.1f, 1f, 1f, 1f), DEBUG(
			0.8f, 0.8f, 0.8f, 0.8f), COUNTDOWN(4f, 1f, 0.85f, 0.2f);

	public BitmapFont font;
	final float size;
	final float red, green, blue;
	float scale;

	FontStyle(float size, float red, float green, float blue) {
		this.size = size;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * Makes the font at the style's size and colour. A font already made is kept, so a scale
	 * fitted by LabelButton stays with it.
	 */
	final void load() {
		if (font != null)
			return;

		font = new BitmapFont();
		font.setColor(red, green, blue, 1f);
		setScale(size);
	}

	/**
	 * Measures the text, line breaks included, at the font's current scale. The result is a
	 * copy, so it may be kept.
	 */
	public final e layoutText(CharSequence text) {
		return new e(font.b(text));
	}

	/**
	 * Draws with the font's current scale; y is the top of the text.
	 */
	public final void draw(s batch, String text, float x, float y) {
		font.b(batch, text, x, y);
	}

	public final void draw(s batch, String text, h position) {
		font.b(batch, text, position.a, position.b);
	}

	/**
	 * Scales the font and remembers the scale.
	 */
	public final void setScale(float scale) {
		this.scale = scale;
		font.a(scale);
	}

	public final float getScale() {
		return scale;
	}
}
