/*
 * Shows two logos for about two seconds, then runs its finish listener on every render, and a
 * touch or activation runs the listener at once. After the first frame has been drawn, onUpdate
 * calls Game.loadMenu a single time; loadedAction sets the same flag.
 */
package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.widget.Actor;
import com.talmezo.bouncynuts.widget.Button;

import java.util.ArrayList;

public final class SplashScreen extends MenuScreen {
	private boolean rendered = false;
	boolean finished = false;
    private Callback finishListener = new ResultContinueListener(this);
	private ArrayList logos;
    private float timeLeft; 
    	
    public SplashScreen(com.talmezo.bouncynuts.GameView game) {
        this.game = game;
        timeLeft = 2.0f;
        logos = new ArrayList();
	}
	
	/**
	 * timeLeft drops by the frame time while it is non-negative, so at 60 frames per second it
	 * goes below zero after about 120 frames.
	 */
	public final void render(SpriteBatch g) {
		if (timeLeft<0){
			finishListener.run();
		} else 
			timeLeft -= Gdx.graphics.getDeltaTime();

		for (int i=0;i<logos.size();i++)
			((Actor)logos.get(i)).draw(g);
		
		rendered = true;
	}
	
	/**
	 * Builds the logos, and each call adds another pair.
	 */
	public final void update() {
		Button b = Button.create(0.43f, 1, Sprite.TALMEZO);
		Button b2 = Button.create(0.6f, 0.25f, Sprite.KANI);
		logos.add(b);
		logos.add(b2);
	}
	
	public final void onUpdate() {
		if (rendered&&!finished){
			Game.loadMenu();
			finished = true;
		}
	}
	
	/**
	 * Marks the menu as loaded, as onUpdate does, so it is not loaded again.
	 */
	final void loadedAction() {
		finished = true;
	}

	public final void onTouch(Vector2 pos) {
		finishListener.run();
	}
	
	public final void onActivate(boolean in) {
		finishListener.run();	
	}

	/**
	 * Ignores the given parent, so the splash keeps none.
	 */
	public final void setParent(MenuScreen parent) { }
}
