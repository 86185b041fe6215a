/*
 * Draws the meadow level with a fade over it, a centred wrapped message and a skip button. The
 * back listener runs when onUpdate sees Game.adPending set, and on onActivate while autoClose
 * stays true. Constructing the screen also calls Game.refreshAds.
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

public final class AdScreen extends MenuScreen {
	MenuScreen previousScreen;
	FontStyle font;
	String text;
	float wrapWidth;
	BitmapFont.TextBounds textBounds;
	Button skipButton;
	private Callback backListener = new ScreenChangeListener(this);
    boolean autoClose = true;
    
    public AdScreen(com.talmezo.bouncynuts.GameView game, MenuScreen previous) {
 		previousScreen = previous;
 		this.game = game;
		font = FontStyle.WINTEXT;
		text = Game.translate("adplease");
 		wrapWidth = Game.screenWidth*0.95f;
 		// The wrapped bounds are copied once here, so render can centre the text without measuring
 		// it every frame.
 		textBounds = new BitmapFont.TextBounds(font.font.getWrappedBounds(text, wrapWidth));
	    
 		float margin = Game.screenHeight*0.02f;
 		float width = Game.screenWidth*0.80f;
 		// Button height follows the sprite for the chosen width, x centres the button, and the
 		// button sits two margins above the bottom.
 		float height = Sprite.MENUTAUSTA.toHeight(width);
 		float x = Game.screenWidth/2-width/2;

 		skipButton = new Button(x, margin*2, width, height, "", 
 				Sprite.MENUTAUSTA, backListener);
 		skipButton.setText(Game.translate("adskip"), FontStyle.WINTEXT);	
 		Game.refreshAds();
	}
	
	public final void render(SpriteBatch g) {
		game.hud.showLevel(Biome.Meadow,g);
		// Draw order matters: the level goes first, the fade over it, then the button and text on
		// top.
		Sprite.FADEOUT.drawScreenScaled(g,0, 0, 1, 1);
		skipButton.draw(g);
		float topY = Game.screenHeight-Game.screenHeight*0.20f;
        font.font.drawWrapped(g, text, Game.screenWidth/2-textBounds.width/2, topY, wrapWidth);
	}
	
	public final void update() {
	}
	
	public final void onUpdate() {
		if (Game.adPending){
			backListener.run();
		}
	}
	
	public final void onTouch(Vector2 pos) {
		if (skipButton.isTouched(pos)){
		}	
	}
	
	public final void onActivate(boolean in) {
		if (autoClose)
			backListener.run();
	}
}
