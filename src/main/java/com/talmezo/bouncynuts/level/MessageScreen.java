/*
 * Shows a title and a wrapped message over a dimmed wood background, plus a tutorial button for
 * bubble levels. While a child is open, the child draws on top and receives touches, updates and
 * activation. Otherwise a touch that hits no button, or an activation, closes the screen through
 * its parent.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameView;
import com.talmezo.bouncynuts.LevelType;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.widget.Button;

import java.util.ArrayList;

public final class MessageScreen extends MenuScreen {
	FontStyle titleFont;
	FontStyle bodyFont;
	String message;
	String title;
    GameScreen gameScreen;
    com.talmezo.bouncynuts.LevelType type;
	BitmapFont.TextBounds titleBounds;
    private Callback closeListener = new CloseMessageListener(this);
    
    public MessageScreen(GameView game, String title, String text, LevelType type, GameScreen screen) {
		this.gameScreen = screen;
		this.type = type;
		this.game = game;
 		
		titleFont = FontStyle.GAMETEXT;
		bodyFont = FontStyle.SMALL;
 		// Turns literal backslash-n pairs in the text into real line breaks before wrapping.
 		message = text.replace("\\n", "\n");
		this.title = title;
 		titleBounds = titleFont.layoutText(title);
	}
 	
	public final void render(SpriteBatch g) {
		// The grey tint darkens only the background, and the colour is reset to white before the
		// text is drawn.
		g.setColor(0.4f,0.4f,0.4f,1);
		drawBackground(g);
		
		g.setColor(1,1,1,1);
		float margin = Game.screenWidth*0.05f;
		float topY = Game.screenHeight;
		titleFont.font.draw(g, title, Game.screenWidth/2-titleBounds.width/2, topY-margin);

		// Body text starts three margins plus the title height below the top, where one margin is
		// 5% of the screen width.
		float textY = Game.screenHeight-(margin*3)-titleBounds.height;
        bodyFont.font.drawWrapped(g, message, margin, textY, Game.screenWidth-margin*2);

        if (type==LevelType.Bubble){
    		if (buttons==null) buttons = new ArrayList();
        	// The button is made on the first render, and the size check stops it from being added
        	// again each frame.
        	if (buttons.size()<=0){
        		float width = Game.screenWidth*0.8f;
                float height = Game.screenHeight*0.10f;
                Callback listener = new TutorialListener(this);
                // The button's bottom edge sits at its own height plus 3% of the screen height.
                float y = Game.screenHeight*0.03f;
                float x = Game.screenWidth/2-width/2;
                Button b = new Button(x, height+y, width, height,  
        				null, Sprite.MENUTAUSTA, listener);
        		b.setText(Game.translate("playtutorial"), FontStyle.WINTEXT);			   
                buttons.add(b);
        	}
        }
        
        renderButtons(g);
        if (child!=null)
        	child.render(g);
	}
	
	public final void update() {
	}
	
	public final void onUpdate() {
		if (child!=null)
			child.onUpdate();
	}
	
	public final void onTouch(Vector2 pos) {
		if (child!=null){
			child.onTouch(pos);
			return;
		}
		
		if (!handleButtonTouch(pos)){
			closeListener.run();
		}
	}
	
	public final void onActivate(boolean in) {	
		if (child!=null){
			child.onActivate(in);
		} else
			closeListener.run();
	}
}
