/*
 * Base class for menu screens. Subclasses render, take touches and react to activation and
 * per-frame onUpdate calls, while this class links at most one child screen to its parent and
 * keeps a list of buttons. openChild sets the child's parent and calls its update once, which
 * SplashScreen uses to build its logos, and passing null closes the child. When a pull-down button
 * is used, it must be the first entry in the list so renderButtons can hide it.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.TextureAsset;
import com.talmezo.bouncynuts.widget.Button;

import java.util.ArrayList;

public abstract class MenuScreen {
    protected com.talmezo.bouncynuts.GameView game;
    protected ArrayList buttons;
    public static float buttonWidthRatio = 0.2f;
    public static float buttonHeightRatio = 0.07f;
    protected MenuScreen child;
    protected MenuScreen parent;
    boolean hasPullDown = false;
    
    public abstract void update();
    public abstract void render(SpriteBatch g);
    public abstract void onTouch(Vector2 pos);
    public void onDrag(Vector2 pos) {}
    public void onRelease(Vector2 pos) {}
	public void setParent(MenuScreen parent) { this.parent = parent; }
	
    public final void openChild(MenuScreen child) { 
    	this.child = child; 
    	if (child!=null){
    		child.setParent(this); 
    		child.update();
    	}
    }
	public void onEnter() {}
	public void onExit() {}
	public abstract void onActivate(boolean in);
	public abstract void onUpdate();
    
	/**
	 * Places a button in the top-right corner, 20% of the screen wide and 7% high; on an 800x480
	 * screen that is 160x33.6 at (640, 446.4). Call this before adding other buttons, because
	 * renderButtons treats index 0 as this button.
	 */
	protected final void addPullDownButton(Callback callback) {
		hasPullDown = true;
		if (buttons==null)
			buttons = new ArrayList();
		float buttonX = Game.screenWidth*buttonWidthRatio;
		float buttonY = Game.screenHeight*buttonHeightRatio;		
		buttons.add(new Button(Game.screenWidth-1*buttonX,
				Game.screenHeight-buttonY,
                               buttonX, buttonY, null, Sprite.PULLDOWN, callback)); 
	}
	
	/**
	 * Stops at the first button that reports a touch, and returns false when there are no buttons.
	 */
	protected final boolean handleButtonTouch(Vector2 pos) {
    	if (buttons!=null)
    	for (int i=0;i<buttons.size();i++){
    		if (((Button)buttons.get(i)).isTouched(pos)){
    			return true;
    		}
    	}
    		
    	return false;
	}
	
	protected final void renderButtons(SpriteBatch g) {
    	if (buttons!=null)
    	for (int i=0;i<buttons.size();i++){
    		// The pull-down button is hidden while a child screen is open
    		if (!(i==0&&hasPullDown)||child==null)
    			((Button)buttons.get(i)).draw(g);
    	}
	}
	
	/**
	 * With repeat wrapping, u is the number of horizontal tiles at the texture's own width, for
	 * example 720/256 = 2.8125, and v packs 1.28 times as many tiles vertically as fit at its own
	 * height.
	 */
	public static void drawBackground(SpriteBatch g) {
        Texture texture = TextureAsset.WOODPATTERN2.getTexture();
        texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        float u = Game.screenWidth*1.0f/texture.getWidth();
        float v = 1.28f*(Game.screenHeight*1.0f)/texture.getHeight();
        
        g.draw(texture,0.0f*Game.screenWidth,0.0f*Game.screenHeight,
        		Game.screenWidth*1.0f,1.0f*Game.screenHeight,                    
                0,
                0, 
                u,
                v);
	}
}
