package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.a_2;
import com.talmezo.bouncynuts.SoundEffect;

/**
 * Falling bubble that moves by its own velocity and pops on the first obstacle it overlaps. bounds
 * holds centre (a, b) and radius c.
 */
public final class Bubble2 extends Mover{
	public a_2 bounds;
	public com.badlogic.gdx.math.h velocity;
	float gravity;
	static com.badlogic.gdx.math.g tmpRect = new com.badlogic.gdx.math.g();
	static com.badlogic.gdx.math.h tmpVector = new com.badlogic.gdx.math.h();
	
	public boolean popped = false;
	public long poppedTime = 0;
	public boolean settled = false;
	
	public Bubble2(float x, float y, float r) {
        bounds = new a_2(x,y,r);
        velocity = new com.badlogic.gdx.math.h(0,0);
        gravity = Math.abs(Tuning.dragFactor());
        active = true;
	}
	
	private boolean isNear(Constraint d){
		return d.distanceTo(tmpVector)<bounds.c;
	}
	
	private void applyVelocity(World world){
		// velocity.b is subtracted, so a positive vertical velocity moves the bubble down the
		// screen; revertVelocity undoes exactly this step.
		bounds.b -= velocity.b;
		bounds.a += velocity.a;
		world.camera.resetTo(bounds.a,bounds.b);		
	}
	
	private void revertVelocity(World world){
		bounds.b += velocity.b;
		bounds.a -= velocity.a;
		world.camera.resetTo(bounds.a,bounds.b);		
	}
	
	private boolean collidesWithObstacle(World world){
		// Square box around the circle, used as a cheap overlap test before the distance check.
		tmpRect.a(bounds.a - bounds.c, bounds.b - bounds.c, bounds.c*2, bounds.c*2);
		tmpVector.a(bounds.a, bounds.b);
		
		// The first world object is taken as the level boundary: touching or crossing any of its
		// edges counts as a collision.
		SolidBody o = (SolidBody)world.objects.get(0);
		if (tmpRect.a <= o.bounds.a || tmpRect.b <= o.bounds.b || tmpRect.a+tmpRect.c >= o.bounds.a+o.bounds.c ||
				tmpRect.b + tmpRect.d >= o.bounds.b + o.bounds.d){
			return true;
		}
		
		int cnt = world.objects.size();
		for (int i=1;i<cnt;i++){
			o = (SolidBody)world.objects.get(i);
			// Black holes, goal points, cannons and push objects never pop the bubble.
			if (o.type != ObjectType.EBlackHole && o.type != ObjectType.EGoalPoint && o.type != ObjectType.ECannon && o.type != ObjectType.EPush){
				if (tmpRect.a(o.bounds)){
					if (isNear(o)){
						return true;
					}							
				}
			}
		}
		
		cnt = world.lines.size();
		for (int i=0;i<cnt;i++){
			Bouncer l = (Bouncer) world.lines.get(i);
			if (tmpRect.a(l.bounds) && isNear(l))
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
		velocity.a += f*dt;
	}
	
	@Override
	public final boolean update(World world) {
		// Once the vertical speed reaches one unit size, falling stops accelerating.
		float maxVelocity = Tuning.unitSize();
		
		// Decelerate sideways motion	
		float dragFactor = Gdx.graphics.getDeltaTime()* velocity.a*2; 
		// Stop the sideways motion instead of reversing it
		if (Math.abs(dragFactor)>Math.abs(velocity.a))
			dragFactor = velocity.a;
		velocity.a -= dragFactor;
		
		// Accelerate falling
		if (Math.abs(velocity.b)<maxVelocity){							
			// Scaled by 60 so the gravity value is a per-frame amount at 60 fps; for example 0.1
			// at a delta of 1/60 adds 0.1.
			velocity.b +=  gravity*Gdx.graphics.getDeltaTime()*60;
			velocity.b = Math.min(velocity.b,maxVelocity);
		}		
	
		applyVelocity(world);
		
		// On a pop the move is undone so the bubble stays at its last free position.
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
