package com.talmezo.bouncynuts.effects;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.d.a.Actor;
import com.badlogic.gdx.d.a.c_2;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.bubble.Geometry;
import com.talmezo.bouncynuts.bubble.World;
import com.talmezo.ui.LabelButton;

/**A looping action used to make the eyes follow the ball.*/
public final class BallFollowAction extends c_2{
	private static final com.badlogic.gdx.d.a.a.a POOL=new BallFollowActionPool();
	LabelButton sprite;
	World world;
	float baseX,baseY;
	float offsetX,offsetY;
	Vector2 tmp=new Vector2();
	
	BallFollowAction(){
	}
	
	public static BallFollowAction obtain(float duration,World world,float baseY){
		BallFollowAction action=(BallFollowAction)POOL.b();
		action.world=world;
		action.b=duration;
		// Stores the reciprocal so per-frame progress can multiply instead of divide; a zero
		// duration gives infinity here.
		action.c_3=1f/duration;
		// baseY is fixed per action, while baseX is reset to 0 whenever the action is attached to
		// an actor.
		action.baseY=baseY;
		return action;
	}
	
	private void followBall(){
		//gets positions to compare for eye movements
		Vector2 ball=world.getGoalPosition();
		Vector2 cam=world.camera.drag;
		// Within half the goal radius the direction vector is too short to be stable, so the eyes
		// fall back to a fixed downward look.
		if(Geometry.vectorDistance(ball,cam)<world.getGoalRadius()/2f){
			//close to the centre, eyes look down
			e.x=baseX;
			e.y=baseY-offsetY/2.5f;
		}
		else{	
			//otherwise eyes look along the direction between the two points
			Geometry.normalizeDirection(ball,cam,tmp);
			// Flips the vertical component so the eyes move towards the ball rather than away from
			// it.
			tmp.y*=-1;
			e.x=baseX+tmp.x*offsetX;
			e.y=baseY+tmp.y*offsetY;
		}
	}
	
	@Override
	public final void act(float delta){
		if(world!=null)followBall();
	}
	
	@Override
	public final void setTarget(Actor actor){
		this.e=actor;
		this.sprite=(LabelButton)actor;
		this.d=0;
		this.f=false;
		baseX=0;
		// Offsets scale with the actor's size: an actor 100 units wide moves its eyes at most 5.2
		// units sideways.
		offsetX=this.e.parent.width*0.052f;
		offsetY=this.e.parent.height*0.045f;
	}
	
	@Override
	public final void finish(){
		super.finish();
		// The action is returned to the pool after reset, so no reference to it may be kept once
		// it finishes.
		POOL.a(this);
	}
	
	@Override
	public final Action copy(){
		// A copy is taken from the pool and keeps the same world and baseY; offsets are recomputed
		// when the copy is attached.
		BallFollowAction action=obtain(b,world,baseY);
		
		if(g!=null){
			action.a(g.b());
		}
		
		return action;
	}
}
