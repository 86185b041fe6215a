/*
 * Animates the shine under the goal. Until world.goalReached is set, it shows REDSHINE and grows
 * and shrinks its scale between about 1 and 2.8. Once the goal is reached, it switches to
 * WHITESHINE at a fixed scale of 3.05 and rotates at 140 degrees per second. world must be
 * non-null, since act reads it on every call.
 */
package com.talmezo.bouncynuts.effects;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.d.a.Actor;
import com.badlogic.gdx.d.a.c_2;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.bubble.World;
import com.talmezo.ui.LabelButton;

/**A looping action used to make the shine under the goal pulsate.*/
public final class ShineAction extends c_2{
	private static final com.badlogic.gdx.d.a.a.a POOL=new ShineActionPool();
	LabelButton sprite;
	World world;
	boolean brightening=true;
	
	ShineAction(){
	}
	
	public static ShineAction obtain(float duration,World world){
		ShineAction action=(ShineAction)POOL.b();
		action.world=world;
		action.b=duration;
		action.c_3=1f/duration;
		action.brightening=true;
		return action;
	}
	
	@Override
	public final void act(float delta){
		b(delta);
		
		if(world.goalReached){
			//goal reached, white rotating shine
			sprite.setBackground(Sprite.WHITESHINE);
			
			//update and limit rotation
			sprite.rotation+=140.0f*delta;
			// Rotation only grows here, so the modulo keeps it within 0-360.
			sprite.rotation%=360;
			
			sprite.scaleX=3.05f;
			sprite.scaleY=3.05f;
		}
		else{
			//reset if had finishing effect
			if(sprite.scaleX>3.0f){
				// Only the goal-reached branch sets a scale above 3 (3.05), so this restores the
				// pulse range once that state ends.
				sprite.scaleX=1.0f;
				sprite.scaleY=1.0f;
			}
			
			sprite.setBackground(Sprite.REDSHINE);
			
			//change size
			float ds=Math.min(1.8f*delta,0.2f);
			
			// The step is capped at 0.2 per call; e.g. delta 0.05 gives 0.09, while a long 0.2 s
			// frame still moves only 0.2.
			if(!brightening)ds*=-1;
			
			// The turn checks below run after the step, so the scale can overshoot 2.8 or dip
			// under 1.0 by one step.
			sprite.scaleX+=ds;
			sprite.scaleY+=ds;
			
			//bounce
			if(brightening&&sprite.scaleX>2.8f)brightening=false;
			if(!brightening&&sprite.scaleX<1.0f)brightening=true;
		}
	}
	
	@Override
	public final void setTarget(Actor actor){
		this.e=actor;
		this.sprite=(LabelButton)actor;
		this.d=0;
		this.f=false;
	}
	
	@Override
	public final void finish(){
		super.finish();
		POOL.a(this);
	}
	
	@Override
	public final Action copy(){
		ShineAction action=obtain(b,world);
		
		// The copy keeps the current pulse direction instead of obtain's default of growing.
		action.brightening=brightening;
		
		if(g!=null){
			action.a(g.b());
		}
		
		return action;
	}
}
