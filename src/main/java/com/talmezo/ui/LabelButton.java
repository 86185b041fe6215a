package com.talmezo.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Sprite;

public final class LabelButton extends ClickableActor {
	public Sprite background;
	public Sprite overlay = null;
	com.badlogic.gdx.d.a.h parent;
	public com.badlogic.gdx.d.a.Group reference;
	Float widthScale;
	
	String text = null;
	FontStyle font = null;
	Float heightScale;
	/**
	 * Offset from the edges, relative to the parent's width.
	 * null when unused. 
	 */
	Float offsetScale;
	float offset;
	int align;
	float anchorX;
	float anchorY;
	Callback pressListener;
	public ClickableActor self = this;
	Vector2 textPosition;
	
	static float fontScale = 0.8f; // default font scale
	static boolean fontScaled = false;
	
	/**
	 * Constructor.
	 * @param parent container to add to.
	 * @param ref group to add to instead of the container, if not null.
	 * @param bg sprite to use.
	 * @param widthScale_ scales sprite to this value times parent's width.
	 */
	public LabelButton(com.badlogic.gdx.d.a.h parent, com.badlogic.gdx.d.a.Group ref, Sprite bg, float widthScale_, float anchorX_, float anchorY_) {
		super(bg.name());

		// Align -1 selects anchor positioning, with no height scale and no offset.
		setup(anchorX_, anchorY_, parent, ref, -1, bg
				, widthScale_, null, null);
	}

	public LabelButton(com.badlogic.gdx.d.a.h parent, Sprite bg) {
		super(bg.name());

		// align 3: top, centered horizontally
		setup(0, 0, parent, null, 3,
				bg, 0.7f, null, 0.005f);
		
		
	}
	
	public LabelButton(com.badlogic.gdx.d.a.h parent, Sprite bg, float widthScale_, float heightScale_, float anchorY_, String text_) {
		super(bg.name());
		
		text = text_;
		setup(0.5f, anchorY_, parent, null, -1, bg
				, widthScale_, heightScale_, null);
		
		
		// calculate center:
		if (text != null) {
			// The font style is shared, so the scaling below changes every user of that style.
			font = FontStyle.LOGBUTTON;
			BitmapFont.TextBounds size = font.font.getBounds(text);
			
			// Only the first button with text fits the font; later buttons reuse that scale, so
			// the text height is tuned to the first button's height.
			if (!fontScaled) {
				final float TARGET_FILLRATIO = 0.4f; // font size is a "feeling"
				fontScaled = true;
				final float SCALESTEP = 0.03f;

				// shrink:
				while (size.height > height * TARGET_FILLRATIO) {
					font.font.setScale(font.font.getScaleX() - SCALESTEP);
					// recalculate:
					size = font.font.getBounds(text);
				}
				// enlarge:
				while (size.height < height * (TARGET_FILLRATIO - 0.05f)) {
					font.font.setScale(font.font.getScaleX() + SCALESTEP);
					// recalculate:
					size = font.font.getBounds(text);
				}

				// set value:
				font.setScale(font.font.getScaleX());
				fontScale = font.getScale();
				
			} // scale only for the first title...
			
			// The text is centered horizontally; its top is at the middle plus half the text
			// height, which centers it vertically.
			float targetLeft = x + width / 2 - size.width / 2;
			float targetBottom = y + height / 2;
			float targetTop = targetBottom + size.height / 2;
			textPosition = new Vector2(targetLeft,
					targetTop);
		}
	}

	/**
	 * Setup must be called before actual usage.
	 */
	private void setup(float anchorX_, float anchorY_,
			com.badlogic.gdx.d.a.h parent_, com.badlogic.gdx.d.a.Group ref,
			int align_, Sprite bg_,
			Float widthScale_, Float heightScale_, Float offsetScale_) {
		anchorX = anchorX_;
		anchorY = anchorY_;
		align = align_;

		parent = parent_;
		reference = ref;
		heightScale = heightScale_;
		widthScale = widthScale_;
		background = bg_;
		
		// The origin is first set from the sprite size, then reset to half the laid-out size once
		// layout has run.
		originX = background.getRegionWidth() / 2.0f;
		originY = background.getRegionHeight() / 2.0f;
		offsetScale = offsetScale_;
		// The offset is fixed now from the parent's width and is used on both axes, even for the
		// vertical position.
		offset = (offsetScale == null) ? 0.0f : offsetScale * parent.a();
		
		// With a reference given, the button goes into that group instead of the parent.
		if (ref == null) {
			parent.a(self);
		} else {
			ref.addActor(self);
		}

		layout();
		originX = width / 2;
		originY = height / 2;

		touchable = false;
	}
	
	private void layout() {
		float parentWidth;
		float parentHeight;
		
		if (reference == null) { // normal case for this class
			parentWidth = parent.a();
			parentHeight = parent.c();
		}
		else { // reference case, parent value will be ignored
			// In the reference case the size comes from the group this button was added to.
			parentWidth = self.parent.width; 
			parentHeight = self.parent.height;			
		}

		// dimension calculation:
		if (widthScale != null) {
			self.width = widthScale * parentWidth;
		}
		if (heightScale != null) {
			self.height = heightScale * parentHeight;
		}
		
		// With both scales null this unboxes null and throws.
		if (widthScale == null && heightScale == null) {
			// apply scaling to the dimensions:
			self.width = widthScale * parentWidth;
			self.height = heightScale * parentHeight;
		}
		else if (widthScale == null) {
			// derive width from height, keeping the sprite's aspect ratio:
			self.width = (self.height / background.getRegionHeight())
					* background.getRegionWidth();
		}
		else if (heightScale == null) {
			// derive height from width, keeping the sprite's aspect ratio:
			self.height = (self.width / background.getRegionWidth())
					* background.getRegionHeight();
		}
		
		// position calculation:
		if (align < 0) {
			// The anchor marks the center: anchor 0.5 of width 800 with a width of 200 gives x
			// 300.
			float recalculatedX = anchorX * parentWidth - self.width / 2.0f;
			float recalculatedY = anchorY * parentHeight - self.height / 2.0f;
			self.x = recalculatedX;
			self.y = recalculatedY;
		} else {
			// align bits: 8 = left, 16 = right, 2 = top, 4 = bottom
			if ((align & 8) != 0) {
				// Left and bottom use the offset without truncating; the other cases are cut to
				// whole pixels.
				self.x = offset;
			} else if ((align & 0x10) != 0) {
				self.x = (int)(parentWidth - self.width - offset);
			} else {
				self.x = (int)(parentWidth / 2.0f - self.width / 2.0f);
			}
	
			if ((align & 2) != 0) {
				self.y = (int)(parentHeight - self.height - offset);
			} else if ((align & 4) != 0) {
				self.y = offset;
			} else {
				self.y = (int)(parentHeight / 2.0f - self.height / 2.0f);
			}
		}
	}
	
	private void invokeCallback () {
		if (pressListener != null) pressListener.run();
	}
	
	public final void drawContent(SpriteBatch batch) {
		if (background != null) {
			// The plain draw is used when there is no scale or rotation; otherwise it draws around
			// the origin.
			if (scaleX == 1 && scaleY == 1 && rotation == 0) {
				background.draw(batch, x, y, width, height);
			} else {
				background.draw(batch, x, y, originX, originY, width, height,
						scaleX, scaleY, rotation);
			}
			if (overlay != null) {
				if (scaleX == 1 && scaleY == 1 && rotation == 0) {
					overlay.draw(batch, x, y, width, height);
				} else {
					overlay.draw(batch, x, y, originX, originY, width, height,
							scaleX, scaleY, rotation);
				}
			}
		}
		
		if (text != null) {
			font.draw(batch, text, textPosition.x, textPosition.y);
		}
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		if (background != null) {
			// The actor's color is applied with its alpha multiplied by the parent alpha;
			// drawContent does not set the color.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			if (scaleX == 1 && scaleY == 1 && rotation == 0) {
				background.draw(batch, x, y, width, height);
			} else {
				background.draw(batch, x, y, originX, originY, width, height,
						scaleX, scaleY, rotation);
			}
			if (overlay != null) {
				if (scaleX == 1 && scaleY == 1 && rotation == 0) {
					overlay.draw(batch, x, y, width, height);
				} else {
					overlay.draw(batch, x, y, originX, originY, width, height,
							scaleX, scaleY, rotation);
				}
			}
		}
		
		if (text != null) {
			font.draw(batch, text, textPosition.x, textPosition.y);
		}
	}
	
	public final void setBackground(Sprite bg) {
		background = bg;
	}
	
	public final void setPressListener(Callback b) {
		pressListener = b;
		// Setting a listener makes the button touchable; clearing it does not make it untouchable
		// again.
		if (b != null) touchable = true;
	}
	
	/**
	 * Takes a click.
	 * Acceptance of the click is calculated from the current size.
	 * @param x Position in the button's coordinates.
	 * @param y Position in the button's coordinates.
	 */
	@Override
	public final boolean touchDown (float x, float y, int pointer) {
		// Group coords:
		boolean accepted = (x > 0 && y > 0 && x < width && y < height);
		if (accepted) invokeCallback();
		return accepted;
	}
	
	// top edge of the button:
	public final float getTop() {
		return y + height;
	}
}
