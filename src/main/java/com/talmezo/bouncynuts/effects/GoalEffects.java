/*
 * Builds the decorations for one goal on a stage at (x, y, size). These are an optional shine,
 * plus a frame group holding a wagging tail, a flashing frame sprite and a pair of eyes. Whether a
 * World is given decides each variant. With a World, the shine is created with ShineAction, the
 * frame flashes according to that World, and the eyes track the ball with BallFollowAction.
 * Without a World, there is no shine, the eyes sit lower and bob with a slide sequence, and
 * GoalFrameAction plays its one-shot frame run. The frame group always gets the same pair of
 * sequences, attached as a copy.
 */
package com.talmezo.bouncynuts.effects;

import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.bubble.World;
import com.talmezo.ui.ActionSequence;
import com.talmezo.ui.AlignedGroup;
import com.talmezo.ui.LabelButton;
import com.talmezo.ui.SlideAction;

public final class GoalEffects{
	/**Makes a shining goal and flashing goal frame.*/
	public static void spawnGoalEffects(com.badlogic.gdx.d.a.h stage,float x,float y,
			float size,World target){
		// True only when no World is passed; this one flag picks shine or none, eye alignment 0.46
		// or 0.5, and bobbing or ball-following eyes.
		boolean shininghidden=target==null;
		
		if(!shininghidden){
			LabelButton shine=new LabelButton(stage,null,
					Sprite.REDSHINE,x,y,size);
			shine.action(com.badlogic.gdx.d.a.a.b.a(ShineAction.obtain(2,target)));
		}
		
		com.badlogic.gdx.d.a.Group frame=new AlignedGroup(stage,
				Sprite.GOALFRAME11,x,y,size);		
		
		LabelButton tail=new LabelButton(stage,frame,
				Sprite.TAIL04,0.8f,0.7f,0.75f);
		// With the origin at (0,0), the -5 degree rotation and any later rotation pivot on the
		// tail's corner instead of its centre.
		tail.originY=0f;
		tail.rotation=-5f;
		tail.originX=0f;
		
		LabelButton frameSprite=new LabelButton(stage,frame,
				Sprite.GOALFRAME11,1f,0.5f,0.5f);
		// Without the shine the eyes sit slightly lower in the frame (0.46 instead of 0.5).
		float yAlign=shininghidden?0.46f:0.5f;
		LabelButton eyes=new LabelButton(stage,frame,
				Sprite.EYEBALLBLACKS,1f,0.5f,yAlign);
		
		ActionSequence wag=ActionSequence.create(
				com.badlogic.gdx.d.a.a.f.a(15f,0.5f)
					.a(com.badlogic.gdx.d.a.b.e.c()),
				com.badlogic.gdx.d.a.a.f.a(-5f,0.5f)
					.a(com.badlogic.gdx.d.a.b.c.c()));
		tail.action(com.badlogic.gdx.d.a.a.b.a(
				com.badlogic.gdx.d.a.a.d.a(
						TailEffect.obtain(1f),
						wag)));
		
		frameSprite.action(
				com.badlogic.gdx.d.a.a.b.a(
						GoalFrameAction.obtain(2f,target)));
		
		if(shininghidden){
			eyes.action(com.badlogic.gdx.d.a.a.b.a(
							ActionSequence.create(
									SlideAction.create(
											0f,0.07f,
											0.5f)
										.a(com.badlogic.gdx.d.a.b.e.c()),
									SlideAction.create(
											0f,-0.07f,
											0.5f)
										.a(com.badlogic.gdx.d.a.b.c.c()))));
		}
		else{
			// The eyes' current y becomes BallFollowAction's baseY, which it offsets from on every
			// act call, so it must be read after the eyes are constructed.
			eyes.action(com.badlogic.gdx.d.a.a.b.a(
							BallFollowAction.obtain(5f,target,eyes.self.y)));
		}
		
		// The combined action is built first and its copy() result is what gets attached to the
		// frame group.
		frame.action(com.badlogic.gdx.d.a.a.b.a(
				com.badlogic.gdx.d.a.a.d.a(
						ActionSequence.create(
								SlideAction.create(0f,
												0.2f,0.5f)
										.a(com.badlogic.gdx.d.a.b.e.c()),
								SlideAction.create(0f,
												-0.2f,0.5f)
										.a(com.badlogic.gdx.d.a.b.c.c())),
						ActionSequence.create(
								com.badlogic.gdx.d.a.a.h.a(1.15f,1.15f,0.5f)
										.a(com.badlogic.gdx.d.a.b.a.c()),
								com.badlogic.gdx.d.a.a.h.a(1f,1f,0.5f)
										.a(com.badlogic.gdx.d.a.b.a.c())))).copy());
	}
}
