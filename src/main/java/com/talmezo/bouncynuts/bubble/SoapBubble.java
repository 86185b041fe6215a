/*
 * Each update slows the sideways speed, adds fall speed up to a cap, moves the circle and has the
 * camera follow it, then tests the new spot against the world. A hit pops the bubble and steps it
 * back to its previous spot. applyForce changes only the sideways speed, which the next update
 * applies.
 */
package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.SoundEffect;

/**
 * Falling bubble that moves by its own velocity and pops on the first obstacle it overlaps. bounds
 * holds centre (x, y) and radius.
 */
public final class SoapBubble extends Mover{
	public Circle bounds;
	public Vector2 velocity;
	float gravity;
	/**
	 * These scratch shapes are shared by all bubbles, and collidesWithObstacle overwrites them on
	 * each call.
	 */
	static Rectangle tmpRect = new Rectangle();
	static Vector2 tmpVector = new Vector2();
	
	public boolean popped = false;
	public long poppedTime = 0;
	public boolean settled = false;
	
	public SoapBubble(float x, float y, float r) {
        bounds = new Circle(x,y,r);
        velocity = new Vector2(0,0);
        // The absolute value keeps gravity non-negative, so update only ever increases velocity.y
        // and the bubble only falls.
        gravity = Math.abs(Tuning.dragFactor());
        active = true;
	}
	
	/**
	 * This reads tmpVector, so its answer means something only after collidesWithObstacle has set
	 * tmpVector to the bubble centre.
	 */
	private boolean isNear(Constraint d){
		return d.distanceTo(tmpVector)<bounds.radius;
	}
	
	private void applyVelocity(World world){
		// velocity.y is subtracted, so a positive vertical velocity moves the bubble down the
		// screen; revertVelocity undoes exactly this step.
		bounds.y -= velocity.y;
		bounds.x += velocity.x;
		world.camera.resetTo(bounds.x,bounds.y);		
	}
	
	private void revertVelocity(World world){
		bounds.y += velocity.y;
		bounds.x -= velocity.x;
		world.camera.resetTo(bounds.x,bounds.y);		
	}
	
	private boolean collidesWithObstacle(World world){
		tmpRect.set(bounds.x - bounds.radius, bounds.y - bounds.radius, bounds.radius*2, bounds.radius*2);
		tmpVector.set(bounds.x, bounds.y);
		
		// Object 0 is the play area, and the bubble's bounding square reaching or crossing any of
		// its edges counts as a hit.
		SolidBody o = (SolidBody)world.objects.get(0);
		if (tmpRect.x <= o.bounds.x || tmpRect.y <= o.bounds.y || tmpRect.x+tmpRect.width >= o.bounds.x+o.bounds.width ||
				tmpRect.y + tmpRect.height >= o.bounds.y + o.bounds.height){
			return true;
		}
		
		int cnt = world.objects.size();
		for (int i=1;i<cnt;i++){
			o = (SolidBody)world.objects.get(i);
			// Black holes, goal points, cannons and push objects never pop the bubble. Any other
			// object needs both a box overlap and a distance to the centre below the radius.
			if (o.type != ObjectType.EBlackHole && o.type != ObjectType.EGoalPoint && o.type != ObjectType.ECannon && o.type != ObjectType.EPush){
				if (tmpRect.overlaps(o.bounds)){
					if (isNear(o)){
						return true;
					}							
				}
			}
		}
		
		cnt = world.lines.size();
		for (int i=0;i<cnt;i++){
			Bouncer l = (Bouncer) world.lines.get(i);
			if (tmpRect.overlaps(l.bounds) && isNear(l))
				return true;
		}
		
		return false;
	}
	
	public final void pop(){
		popped = true;
		poppedTime = java.lang.System.currentTimeMillis();
		SoundEffect.BUBBLEPOPPED.playDefault();
	}
	
	@Override
	public final void applyForce(float f,float dt){
		velocity.x += f*dt;
	}
	
	@Override
	public final boolean update(World world) {
		float maxVelocity = Tuning.unitSize();
		
		// Decelerate sideways motion	
		float dragFactor = Gdx.graphics.getDeltaTime()* velocity.x*2; 
		// Stop the sideways motion instead of reversing it
		if (Math.abs(dragFactor)>Math.abs(velocity.x))
			dragFactor = velocity.x;
		// For example, dt 0.016 and velocity.x 10 give a drag of 0.32, which leaves 9.68. A frame
		// longer than half a second would overshoot, so the clamp stops the motion at 0.
		velocity.x -= dragFactor;
		
		// Accelerate falling
		if (Math.abs(velocity.y)<maxVelocity){							
			// At 60 frames per second dt*60 is about 1, so each frame adds roughly gravity, and
			// the min keeps the speed at or below one unit size.
			velocity.y +=  gravity*Gdx.graphics.getDeltaTime()*60;
			velocity.y = Math.min(velocity.y,maxVelocity);
		}		
	
		applyVelocity(world);
		
		// Popping undoes this frame's move, so the bubble rests outside the obstacle, and the true
		// result tells the caller it has popped.
		if (tryPop(world)){
			revertVelocity(world);
			return true;
		}
		return false;
	}

	public final boolean tryPop(World world){
		if (collidesWithObstacle(world)){
			pop();
			return true;
		}
		return false;
	}
}
