/*
 * Animates a goal frame sprite by stepping through a 15-entry frame table, one index per act call
 * at most. With a World, the direction follows the goal state, the freeze timer, or the ball's
 * distance from the camera drag point. The frame then bounces between indexes 4 and 14. Without a
 * World, stepFrames waits until the actor's reference scale grows just past 1. It then plays the
 * frames once from 14 down to 0 and back to 14. obtain resets every field these steps read, and
 * copy carries the current frame and pause state over.
 */
package com.talmezo.bouncynuts.effects;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.d.a.Actor;
import com.badlogic.gdx.d.a.c_2;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.bubble.Geometry;
import com.talmezo.bouncynuts.bubble.World;
import com.talmezo.ui.LabelButton;

/**A looping action used to make the goal frame flash.*/
public final class GoalFrameAction extends c_2{
	private static final com.badlogic.gdx.d.a.a.a POOL=new GoalFrameActionPool();
	static boolean enabled=true;
	static boolean debug=false;
	
	LabelButton sprite;
	int frameIndex;
	boolean ascending;
	boolean finished;
	boolean waiting;
	float lastScale;
	World ball;
	boolean paused;
	
	/**
	 * Indexes 0-3 repeat GOALFRAME001D and 4-14 are GOALFRAME01-11; index 14 is also the frame
	 * shown when done.
	 */
	Sprite[] frames=new Sprite[]{
			Sprite.GOALFRAME001D,
			Sprite.GOALFRAME001D,
			Sprite.GOALFRAME001D,
			Sprite.GOALFRAME001D,
			Sprite.GOALFRAME01,
			Sprite.GOALFRAME02,
			Sprite.GOALFRAME03,
			Sprite.GOALFRAME04,
			Sprite.GOALFRAME05,
			Sprite.GOALFRAME06,
			Sprite.GOALFRAME07,
			Sprite.GOALFRAME08,
			Sprite.GOALFRAME09,
			Sprite.GOALFRAME10,
			Sprite.GOALFRAME11};
	
	GoalFrameAction(){
	}
	
	public static GoalFrameAction obtain(float duration,World ball){
		GoalFrameAction action=
				(GoalFrameAction)POOL.b();
		action.ball=ball;
		action.b=duration;
		action.c_3=1f/duration;
		
		// Starting at 14 with ascending true means the first steps move the index downward.
		action.frameIndex=14;
		action.ascending=true;
		action.finished=false;
		action.waiting=true;
		action.lastScale=0f;
		action.paused=false;
		
		return action;
	}
	
	private void stepFrames(float delta){	
		float scale=sprite.reference.scaleX;
		
		if(f){
			//done, show the last frame
			sprite.setBackground(Sprite.GOALFRAME11);
		}
		else{
			// Paused toggles: after a paused call the next one runs, and a fast call (delta under
			// 0.053333335) sets a pause, so at high frame rates frames advance only every other
			// call.
			if(paused)paused=false;
			else if(delta<0.053333335f){
				paused=true;
			}
			
			if(!finished){
				if(waiting){
					// Waiting ends only while the scale is inside (1, 1.01) and larger than on the
					// previous call, i.e. while growing past 1; lastScale on 309 feeds this check.
					if(scale>1f&&scale<1.01&&scale>lastScale){
						waiting=false;
					}
				}	
	
				if(!paused&&!waiting){
					if(ascending){
						frameIndex--;
						frameIndex=Math.max(0,frameIndex);
						sprite.setBackground(frames[frameIndex]);
						// Reaching 0 turns the run around; reaching 14 below sets finished, so the
						// sequence plays once.
						if(frameIndex==0)ascending=false;
					}
					else{
						frameIndex++;
						frameIndex=Math.min(14,frameIndex);
						sprite.setBackground(frames[frameIndex]);
						if(frameIndex==14)finished=true;
					}
				}
			}
		}	
		
		lastScale=scale;
	}
	
	private void animateByBallSpeed(){
		// Priority order: goal reached with the ball gone, then an active freeze timer, then
		// distance tracking.
		if(ball.goalReached&&!ball.ballAlive){
			stepTowardsEnd();
		}
		else if(ball.freezeTimer>0){
			stepSlowDown();
		}
		else{
			if(paused){
				paused=false;
			}
			else{
				float d=Geometry.vectorDistance(
					ball.getGoalPosition(),ball.camera.drag);
				// The distance becomes a fraction of screen width; between 0.4 and 0.42 (e.g.
				// 0.41) ascending keeps its last value, so the direction doesn't flicker at the
				// border.
				d/=Game.screenWidth;
				if(d<0.4f)ascending=true;
				if(d>0.42f)ascending=false;
				
				// This branch keeps the index within 4-14, so the GOALFRAME001D entries never
				// appear here.
				if(!ascending&&frameIndex<14){
					frameIndex++;
					sprite.setBackground(frames[frameIndex]);
					paused=true;
				}
				else if(ascending&&frameIndex>4){
					frameIndex--;
					sprite.setBackground(frames[frameIndex]);
					paused=true;
				}
			}
		}
	}
	
	private void stepTowardsEnd(){
		// Bounces between 4 and 14; at either end one call only flips direction without changing
		// the frame.
		if(!ascending&&frameIndex<14){//play down
			frameIndex++;
			sprite.setBackground(frames[frameIndex]);
		}
		else if(ascending&&frameIndex>4){//play up
			frameIndex--;
			sprite.setBackground(frames[frameIndex]);
		}
		else{
			ascending=!ascending;
		}
	}
	
	private void stepSlowDown(){
		// Once freezeTimer drops below 0.7, the frame moves toward index 4 whatever ascending
		// says.
		if(ball.freezeTimer<0.7f){//play up
			if(frameIndex>4){
				frameIndex--;
				sprite.setBackground(frames[frameIndex]);
			}
		}
		else if(!ascending&&frameIndex<14){//play down
			frameIndex++;
			sprite.setBackground(frames[frameIndex]);
		}
		else if(ascending&&frameIndex>4){//play up
			frameIndex--;
			sprite.setBackground(frames[frameIndex]);
		}
		else{
			ascending=!ascending;
		}
	}
	
	@Override
	public final void act(float delta){		
		b(delta);
	
		if(ball!=null)
			animateByBallSpeed();
		else
			stepFrames(delta);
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
		// Without a World, ascending stays at obtain's true instead of being copied.
		GoalFrameAction action=obtain(b,ball);
		
		action.frameIndex=frameIndex;
		action.paused=paused;
		
		if(ball!=null){
			action.ascending=ascending;
		}
		
		if(g!=null){
			action.a(g.b());
		}
		
		return action;
	}
}
