package com.talmezo.bouncynuts;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * Each constant is one font, shared by every user of the style: a change of its scale shows
 * wherever the style is drawn. The size is the font's pixel size at scale 1.
 */
public enum FontStyle {
	/**
	 * The three floats are red, green and blue, each 0 to 1; alpha is always 1.
	 */
	LOGBUTTON(26, 1f, 1f, 1f), WINTEXT(20, 1f, 1f, 1f), SMALL(16, 1f, 1f, 1f), GAMETEXT(
			22, 1f, 0.9f, 0.4f), NEWFONT_MEDIUM(30, 1f, 1f, 1f), NEWFONT_BIG(26, 1f, 0.9f,
			0.4f), TUTORIAL(20, 1f, 1f, 1f), DEBUG(12, 0.8f, 0.8f, 0.8f), COUNTDOWN(72,
			1f, 0.85f, 0.2f);

	public BitmapFont font;
	final int size;
	final float red, green, blue;
	/**
	 * Kept in step with the font by setScale; getScale reads this value, not the font.
	 */
	float scale;

	FontStyle(int size, float red, float green, float blue) {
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

		font = new BitmapFont(size);
		font.setColor(red, green, blue, 1f);
		setScale(1f);
	}

	/**
	 * Measures the text, line breaks included, at the font's current scale. The result is a
	 * copy, so it may be kept.
	 */
	public final TextBounds layoutText(CharSequence text) {
		return new TextBounds(font.getMultiLineBounds(text));
	}

	/**
	 * Draws with the font's current scale; y is the top of the text.
	 */
	public final void draw(SpriteBatch batch, String text, float x, float y) {
		font.drawMultiLine(batch, text, x, y);
	}

	public final void draw(SpriteBatch batch, String text, Vector2 position) {
		// Same as the x, y form: position.y is the top of the text.
		font.drawMultiLine(batch, text, position.x, position.y);
	}

	/**
	 * Scales the font and remembers the scale.
	 */
	public final void setScale(float scale) {
		this.scale = scale;
		font.setScale(scale);
	}

	public final float getScale() {
		return scale;
	}
}
