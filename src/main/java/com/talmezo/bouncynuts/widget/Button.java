package com.talmezo.bouncynuts.widget;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.Sprite;

/**
 * A sprite button in screen pixels, y up: left and top give the lower left corner (top is the
 * y passed to the constructor). Text is centred in it and the icon drawn over its left end.
 */
public final class Button extends Actor {
	public float left;
	public float top;
	public float width;
	public float height;
	public Sprite icon;
	Sprite background;
	String text;
	FontStyle style;
	Callback listener;

	/**
	 * The listener must not be null, since isTouched runs it on every hit; Callback.NO_OP stands
	 * for none.
	 */
	public Button(float x, float y, float width, float height, String text, Sprite background, Callback listener) {
		left = x;
		top = y;
		this.width = width;
		this.height = height;
		this.text = text;
		this.background = background;
		this.listener = listener;
	}

	/**
	 * A logo without listener, widthFraction of the screen wide and centred horizontally; heightAnchor
	 * 1 centres it vertically, 0 puts it on the bottom edge, 0.25 a quarter of the way up to centre.
	 */
	public static Button create(float widthFraction, float heightAnchor, Sprite background) {
		float width = Game.screenWidth * widthFraction;
		float height = background.toHeight(width);
		// For example, on a 480x800 screen with widthFraction 0.5 and a height of 100, x is 120,
		// and anchor 1 gives y 350.
		return new Button(Game.screenWidth / 2.0f - width / 2.0f, heightAnchor * (Game.screenHeight - height) / 2.0f,
				width, height, null, background, Callback.NO_OP);
	}

	/**
	 * The text keeps the style's font, so a style shared with other users keeps its scale.
	 */
	public final void setText(String text, FontStyle style) {
		this.text = text;
		this.style = style;
	}

	/**
	 * A touch then still counts as a hit but runs nothing.
	 */
	public final void removeListener() {
		listener = Callback.NO_OP;
	}

	public final float getTop() {
		return top;
	}

	/**
	 * Runs the listener when the point (screen pixels, y up) lies inside the button.
	 */
	public final boolean isTouched(Vector2 point) {
		// The edges are exclusive, so a touch exactly on the border misses.
		boolean hit = point.x > left && point.x < left + width && point.y > top && point.y < top + height;
		if (hit)
			listener.run();
		return hit;
	}

	@Override
	public final void draw(SpriteBatch batch) {
		background.draw(batch, left, top, width, height);

		if (icon != null) {
			// Same proportions as the world locks: 90% of the button height, 5% from its edges.
			float iconHeight = height * 0.9f;
			icon.draw(batch, left + height * 0.05f, top + height * 0.05f, icon.toWidth(iconHeight), iconHeight);
		}

		// A null or empty text draws nothing; the style's draw takes the top left corner of the text.
		if (text != null && style != null) {
			BitmapFont.TextBounds bounds = style.layoutText(text);
			// The y is raised by half the text height because draw takes the top edge, which
			// centres the text.
			style.draw(batch, text, left + width / 2.0f - bounds.width / 2.0f, top + height / 2.0f + bounds.height / 2.0f);
		}
	}
}
