/*
 * Asks the player to rate the game over a faded lake level, with a button to the store page above
 * a skip button. The screen closes through its parent on skip, when onUpdate sees Game.adPending
 * set, or on activation while autoClose stays true.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.bubble.Biome;
import com.talmezo.bouncynuts.widget.Button;

import java.util.ArrayList;

public final class RateUsScreen extends MenuScreen {
	FontStyle font;
	String text;
	float textWidth;
	BitmapFont.TextBounds textBounds;
    private Callback closeListener = new CloseRateUsListener(this);
    private Callback marketListener = new RateMarketListener(this);
    boolean autoClose = true;
    
    public RateUsScreen(com.talmezo.bouncynuts.GameView game) {
		this.game = game;
		font = FontStyle.WINTEXT;
		// Literal backslash-n pairs in the translation become line breaks.
		text = Game.translate("rateusplease").replace("\\n", "\n");
 		textWidth = Game.screenWidth*0.95f;
 		textBounds = new BitmapFont.TextBounds(font.font.getWrappedBounds(text, textWidth));
	    
 		float margin = Game.screenHeight*0.02f;
 		float width = Game.screenWidth*0.88f;
 		float height = Sprite.MENUTAUSTA.toHeight(width);
 		float x = Game.screenWidth/2-width/2;
 		// The skip button sits two margins up and the store button one margin above it. With a
 		// 480-pixel height a margin is 9.6, so the buttons start at 19.2 and at 28.8 plus the
 		// button height.
 		float y = margin*2;
 		
 		buttons = new ArrayList();
 		
 		Button b = new Button(x, margin+y+height, width, height, "", Sprite.MENUTAUSTA, marketListener);
 		b.setText(Game.translate("ratetaketomarket"), FontStyle.SMALL);
 		buttons.add(b);
 		
 		Button b2 = new Button(x, y, width, height, "", Sprite.MENUTAUSTA, closeListener);
 		b2.setText(Game.translate("rateskip"), FontStyle.SMALL);
 		buttons.add(b2);
 		
	}
	
	public final void render(SpriteBatch g) {
		game.hud.showLevel(Biome.Lake,g);
		Sprite.FADEOUT.drawScreenScaled(g,0, 0, 1, 1);
		renderButtons(g);
		
		float topY = Game.screenHeight-Game.screenHeight*0.10f;
        font.font.drawWrapped(g, text, Game.screenWidth/2-textBounds.width/2.0f, topY, textWidth);
	}
	
	public final void update() {
	}
	
	public final void onUpdate() {
		if (Game.adPending){
			closeListener.run();
		}
	}
	
	public final void onTouch(Vector2 pos) {
		// A touch that misses both buttons is ignored.
		handleButtonTouch(pos);
	}
	
	public final void onActivate(boolean in) {
		if (autoClose)
			closeListener.run();
	}
}
