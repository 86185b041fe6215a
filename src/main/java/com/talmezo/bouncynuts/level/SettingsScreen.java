/*
 * Overlays four checkbox rows for the background, leaves, particles and fps options on a darkened
 * screen. Each row's callback flips its setting. While no child is open, onUpdate copies the
 * current settings into the checkbox icons every frame, so a change shows on the next frame. A
 * touch goes to the first row that reports a hit, and activation always closes the screen after
 * passing it to any child.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.widget.Button;

import java.util.ArrayList;

public final class SettingsScreen extends MenuScreen {
	private java.util.ArrayList pullDownButtons;

	String title;
	BitmapFont.TextBounds titleBounds;

	float contentWidth;
    TextBlock leavesOption;
    TextBlock backgroundOption;
    TextBlock particlesOption;
    TextBlock fpsOption;
    private ArrayList options;
    
    private Callback leavesListener = new ToggleLeavesListener(this);
    private Callback backgroundListener = new ToggleBackgroundListener(this);
    private Callback particlesListener = new ToggleParticlesListener(this);
    private Callback closeListener = new CloseSettingsListener(this);
    private Callback fpsListener = new ToggleFpsListener(this);

	public SettingsScreen(com.talmezo.bouncynuts.GameView game) {
        this.game = game;
        pullDownButtons = new ArrayList();
        
		float margin = Game.screenHeight*0.02f;
		float topY = Game.screenHeight-margin;
		title = Game.translate("settingstopic");
		titleBounds = FontStyle.GAMETEXT.layoutText(title);
		
		contentWidth = Game.screenWidth-margin*2;

		// Graphics options, stacked downwards below the title
		float s = margin;
        // Rows stack downwards: the first starts four margins below the title, and each later row
        // two margins below the previous row's touch area. With a 480-pixel height, a margin is
        // 9.6 and topY is 470.4.
        float y = topY-titleBounds.height-s*4;
        backgroundOption = new TextBlock("gfxbackground", FontStyle.SMALL);			
        backgroundOption.setCallback(backgroundListener);
        // Every row starts checked, and syncCheckboxes corrects the icons on the first onUpdate.
        backgroundOption.setLeftIcon(Sprite.CHECKBOXCHECKED, s);
        backgroundOption.setPosition(s, y);
       
        leavesOption = new TextBlock("gfxleaves", FontStyle.SMALL);			
        leavesOption.setCallback(leavesListener);
        leavesOption.setLeftIcon(Sprite.CHECKBOXCHECKED, s);
        leavesOption.setPosition(s, backgroundOption.getTouchBottom()-s*2);

        particlesOption = new TextBlock("gfxparticles", FontStyle.SMALL);			
        particlesOption.setCallback(particlesListener);
        particlesOption.setLeftIcon(Sprite.CHECKBOXCHECKED, s);
        particlesOption.setPosition(s, leavesOption.getTouchBottom()-s*2);
        
        fpsOption = new TextBlock("gfxfps", FontStyle.SMALL);			
        fpsOption.setCallback(fpsListener);
        fpsOption.setLeftIcon(Sprite.CHECKBOXCHECKED, s);
        fpsOption.setPosition(s, particlesOption.getTouchBottom()-s*2);        
        
        options = new ArrayList();
        
        // List order differs from screen order. It sets the order in which rows are drawn and
        // tested for touches, not where they appear.
        options.add(leavesOption);    
        options.add(backgroundOption);
        options.add(particlesOption);
        options.add(fpsOption);
 		
	}

	/**
	 * Sets each icon from the stored value, checked when enabled and unchecked otherwise; it
	 * changes no settings.
	 */
	private void syncCheckboxes() {
		if (Game.settings.isLeavesEnabled())
			leavesOption.setLeftIcon(com.talmezo.bouncynuts.Sprite.CHECKBOXCHECKED);
		else
			leavesOption.setLeftIcon(com.talmezo.bouncynuts.Sprite.CHECKBOX);
		
		if (Game.settings.isHqBackground())
			backgroundOption.setLeftIcon(com.talmezo.bouncynuts.Sprite.CHECKBOXCHECKED);						
		else
			backgroundOption.setLeftIcon(com.talmezo.bouncynuts.Sprite.CHECKBOX);

		if (Game.settings.isHqParticles())
			particlesOption.setLeftIcon(Sprite.CHECKBOXCHECKED);						
		else
			particlesOption.setLeftIcon(Sprite.CHECKBOX);
		
		// The fps row is driven by Game.fpsEnabled, the same flag ToggleFpsListener flips.
		if (Game.fpsEnabled)
			fpsOption.setLeftIcon(Sprite.CHECKBOXCHECKED);						
		else
			fpsOption.setLeftIcon(Sprite.CHECKBOX);
	}

	@Override
	public void render(SpriteBatch g) {
		// The black fade is drawn at 80% opacity, then the colour returns to opaque white so the
		// title and rows are not faded.
		g.setColor(1,1,1,0.8f);
		Sprite.FADEOUTBLACK.drawScreenScaled(g, 0, 0, 1, 1);
		g.setColor(1,1,1,1);
		
		float margin = Game.screenHeight*0.02f;
		float topY = Game.screenHeight-margin;
        FontStyle.GAMETEXT.draw(g, title, Game.screenWidth/2-titleBounds.width/2, topY);

        for (int i=0;i<options.size();i++){
        	((TextBlock)options.get(i)).draw(g);
        }
        
        if (child!=null)
        	child.render(g);
	}

	@Override
	public void update() {
	}
	
	/**
	 * Icons refresh only while no child is open; when a child is open, the update goes to it
	 * instead.
	 */
	@Override
	public void onUpdate() {
		if (child!=null)
			child.onUpdate();
		else 
			syncCheckboxes();
	}

	/**
	 * Without a child, the scan stops at the first element that reports a touch; with a child, the
	 * touch goes only to the child.
	 */
	@Override
	public void onTouch(Vector2 pos) {
		if (child==null){
			for (int i=0;i<pullDownButtons.size();i++){
				if (((Button)pullDownButtons.get(i)).isTouched(pos)){
					return;
				}					
			}
			
	    	for (int i=0;i<options.size();i++){
	    		if (((TextBlock)options.get(i)).isTouched(pos)){
	    			return;
	    		}
	    	}
		} else
			child.onTouch(pos);
	}

	/**
	 * The settings screen closes even when a child was open and received the activation.
	 */
	@Override
	public void onActivate(boolean in) {
		if (child != null)
			child.onActivate(in);
		closeListener.run();
	}

}
