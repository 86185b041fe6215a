/*
 * Holds position, size, a time value and a done flag for a goal flash, plus a static helper that
 * draws the GOAL sprite.
 */
package com.talmezo.bouncynuts.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talmezo.bouncynuts.Sprite;

public final class GoalFlash{
	float x,y;
	float size;
	float time;
	boolean done;
	
	public static void drawGoal(
			SpriteBatch batch,float x,float y,float w,float h){
		Sprite.GOAL.draw(batch,x,y,w,h);
	}
	
	public final void set(float x,float y,float size){
		this.x=x;
		this.y=y;
		this.size=size;
		// Time scales size by the screen aspect; e.g. 800x480 with size 0.3 gives 800*0.3/480 =
		// 0.5.
		time=Gdx.graphics.getWidth()*this.size
				/Gdx.graphics.getHeight();
		done=false;
	}
}
