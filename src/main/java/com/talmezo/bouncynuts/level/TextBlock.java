/*
 * Holds a translated line of text with an optional icon on either side, placed by x and a y
 * marking its upper edge. Constructors measure the text once into bounds, which draw(), getTop()
 * and getTouchBottom() use; with a left icon the text wraps to the screen width. isTouched() tests
 * a vertical band from y down to getTouchBottom() and runs the callback on a hit.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.Sprite;

public final class TextBlock {
	    public String text;
	    public FontStyle style;
	    Callback callback;
	    private Sprite leftIcon;
	    private float leftIconGap;
	    private float leftIconScale;
	    private Sprite rightIcon;
	    private float rightIconGap;
	    private float rightIconScale;
	    public BitmapFont.TextBounds bounds;
	    float x;
	    float y;
	    
	    public TextBlock(String key, FontStyle style) {
	    	this.style = style;
	    	text = Game.translate(key);
	    	// Copied because the font reuses the bounds object it returns.
	    	bounds = new BitmapFont.TextBounds(style.font.getBounds(text));
	    }
	    
	    public TextBlock(String key, String extra, FontStyle style) {
	    	this.style = style;
	    	text = Game.translate(key) + extra;
	    	bounds = new BitmapFont.TextBounds(style.font.getBounds(text));
	    }
	    
	    private float getRight() {
	    	return x + bounds.width;
	    }
	    
	    final float getTop() {
	    	return y - bounds.height;
	    }

	    final void setCenter(float x, float y) {
	    	// Centres horizontally only; e.g. centre 540 and width 200 give x 440.
	    	this.x = x - bounds.width / 2;
	    	this.y = y;
	    }
	    
	    public final void draw(SpriteBatch batch) {
	      if (leftIcon != null) {
	        float height = bounds.height * leftIconScale;
	        // The icon is scaled from the text height and shifted down by half the extra height so
	        // it straddles the text line evenly.
	        float verticalOffset = (height - bounds.height) / 2;
	        float width = leftIcon.toWidth(height);
	        
	        leftIcon.draw(batch, x, y - bounds.height - verticalOffset, width, height);
	        // width now marks where the text starts; the wrap width subtracts x again, leaving a
	        // right margin of x. E.g. x 20, icon 40, gap 10 on a 1000 px screen: start 70, wrap
	        // 910.
	        width += x + leftIconGap;
	        float textWidth = Game.screenWidth - width;
	        style.font.drawWrapped(batch, text, width, y, textWidth - x);
	      } else {
	        style.draw(batch, text, x, y);  
	      }
	      
	      if (rightIcon != null) {
	        float height = bounds.height * rightIconScale;
	        float verticalOffset = (height - bounds.height) / 2;
	        float width = rightIcon.toWidth(height);
	        
	        rightIcon.draw(batch, getRight() + rightIconGap, y - bounds.height - verticalOffset, width, height);
	      }
	    }

	    /**
	     * Sets only the icon; gap and scale keep their current values.
	     */
	    final void setLeftIcon(Sprite icon) {
	      leftIcon = icon;
	    }
	    
	    final void setRightIcon(Sprite icon, float gap) {
	      rightIcon = icon;
	      rightIconGap = gap;
	      rightIconScale = 1.1f;
	    }
	    
	    final void setCallback(Callback action) {
	      callback = action;
	    }
	    
	    public final boolean isTouched(Vector2 touch) {
	      boolean found = false;
	      // Only the vertical band counts, x is not tested, and a hit needs a callback set through
	      // setCallback.
	      if (touch.y < y && touch.y > getTouchBottom()) {
	        found = true;
	        callback.run();
	      }
	      
	      return found;
	    }
	    
	    final float getTouchBottom() {
	      float bottom = 0;
	      
	      if (leftIcon != null) {
	        float height = bounds.height * leftIconScale;
	        float verticalOffset = (height - bounds.height) / 2;
	        float start = leftIcon.toWidth(height) + x + leftIconGap;
	        float lineWidth = Game.screenWidth - start;
	        // Uses the same start and wrap width as draw(), so the band follows the drawn text.
	        BitmapFont.TextBounds rect = style.font.getWrappedBounds(text, lineWidth - x);
	        bottom = y - bounds.height - verticalOffset;
	        float fontBottom = y - rect.height;
	        
	        if (fontBottom < bottom) {
	          // When wrapped text ends below the icon, 2.8 text heights under y is used instead;
	          // e.g. height 20 and wrapped height 60 give y - 56, not y - 60.
	          fontBottom = y - bounds.height * 2.8f;
	        }
	        
	        // Use the lower of the icon bottom and the wrapped text bottom
	        if (!(bottom < fontBottom)) {
	          bottom = fontBottom;
	        }
	      } else if (rightIcon != null) {
	        float verticalOffset = (bounds.height * rightIconScale - bounds.height) / 2;
	        bottom = y - bounds.height - verticalOffset;
	      } else {
	        bottom = getTop(); 
	      }
	      
	      return bottom;
	    }
	    
	    final void setPosition(float x, float y) {
	      this.x = x;
	      this.y = y;
	    }
	    
	    final void setLeftIcon(Sprite icon, float gap) {
	      leftIcon = icon;
	      leftIconGap = gap;
	      leftIconScale = 1.0f;
	    }
}
