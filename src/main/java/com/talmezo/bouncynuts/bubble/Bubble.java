/*
 * A circular body that moves under damped horizontal velocity and capped gravity, recentres the
 * world camera on itself after every move, and pops with a sound when it meets a solid shape, a
 * line or the goal. update damps, applies gravity and moves, then calls checkCollisions, which
 * tries checkBlocking before checkJelly. A hit in either check calls pop, and update then reverses
 * the move. The static scratch rectangle and point are shared by every instance.
 */
package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import com.talmezo.bouncynuts.SoundEffect;

public final class Bubble extends Mover {
	/**
	 * Refilled by checkBlocking before each use; isTouching reads scratchPoint as the bubble
	 * centre set there.
	 */
	static Rectangle scratchRect = new Rectangle();
	static Vector2 scratchPoint = new Vector2();
	public boolean popped;
	public long poppedAt;
	public boolean grabbed;
	public float scale;
	public float alpha;
	public boolean wrapAround;
	public Circle bounds;
	public Vector2 velocity;
	/**
	 * Magnitude from Tuning.dragFactor(), made non-negative so it always lowers velocity.y.
	 */
	float gravity;

	public Bubble(float x, float y, float radius) {

		popped = false;
		poppedAt = 0;
		grabbed = false;
		scale = 1f;
		alpha = 1f;
		wrapAround = true;
		
		bounds = new Circle(x, y, radius);
		velocity = new Vector2(0, 0);
		gravity = Math.abs(Tuning.dragFactor());
	}

	/**
	 * Only meaningful after checkBlocking has copied the centre into scratchPoint.
	 */
	private boolean isTouching(Constraint collider) {
		return collider.distanceTo(scratchPoint) < bounds.radius;
	}

	/**
	 * One movement step: x moves with velocity.x, y moves against velocity.y.
	 */
	private void pushBackward(World world) {
		bounds.y -= velocity.y;
		bounds.x += velocity.x;
		 world.camera.resetTo(bounds.x, bounds.y);
	}

	/**
	 * Exact inverse of pushBackward, so after a hit the bubble is back at its pre-step centre.
	 */
	private void pushForward(World world) {
		bounds.y += velocity.y;
		bounds.x -= velocity.x;
		world.camera.resetTo(bounds.x, bounds.y);

	}

	public final void pop() {
		popped = true;
		poppedAt = System.currentTimeMillis();
		SoundEffect.BUBBLEPOPPED.play();
	}

	@Override
	public final void applyForce(float direction, float max) {
		velocity.x += direction * max;
	}

	@Override
	public final boolean update(World world) {
		float epsilon = Tuning.unitSize();
		// Removes twice the frame's share of velocity.x: at 0.016 s and velocity.x 10, damping is
		// 0.32, leaving 9.68.
		float damping = velocity.x * Gdx.graphics.getDeltaTime() * 2f;

        // Frames longer than 0.5 s would overshoot and flip the sign (0.6 s gives 12 against 10),
        // so damping is capped to stop velocity.x at zero.
        if (Math.abs(damping) > Math.abs(velocity.x))
			damping = velocity.x;
		velocity.x = velocity.x - damping;

        // Gravity acts only while vertical speed is under one unit; the clamp keeps velocity.y at
        // or above -epsilon.
        if (Math.abs(velocity.y) < epsilon) {
           // apply gravity up to the terminal speed
           velocity.y -= gravity * Gdx.graphics.getDeltaTime() * 60;
           velocity.y = Math.max(velocity.y, -epsilon);
        }

		// Move first, then test; a hit reverses the move.
		pushBackward(world);
		boolean b = checkCollisions(world);
		if (b) {
			pushForward(world);
		}

		return b;
	}

	/**
	 * Returns true only when this call popped the bubble; the goal test runs only if nothing
	 * blocked.
	 */
	public final boolean checkCollisions(World world) {
		boolean b = false;
        if (checkBlocking(world)) {
           pop();
           b = true;
        } else if (checkJelly(world)) {
           pop();
           b = true;
        }

        return b;
	}


   private boolean checkJelly(World world) {
      boolean b = false;
      float dist = Geometry.distanceTo(world.getGoalPosition(), bounds);
      float padding = world.getGoalRadius() + bounds.radius;

      // A held bubble must get 15% closer: goal radius 20 and bubble radius 10 give padding 30,
      // shrunk to 25.5.
      if (dist < (equals(world.view.heldBubble) ?padding * 0.85f :padding)) {
         // World.update counts this down by frame time.
         world.freezeTimer = 1.5;
         SoundEffect.EATINGJELLYCUBE.play();
         b = true;
      }

      return b;
   }

   private boolean checkBlocking(World world) {
      // The coarse box uses 90% of the radius: radius 10 gives an 18 by 18 box around the centre.
      float radius = bounds.radius * 0.9f;
      scratchRect.set(bounds.x - radius, bounds.y - radius, 2 * radius, radius * 2);

      scratchPoint.set(bounds.x, bounds.y);
      // Index 0 of objects acts as the play area: the box must lie strictly inside it, otherwise
      // the else branch reports a block.
      SolidBody block = (SolidBody) world.objects.get(0);
      if (!(scratchRect.x <= block.bounds.x)
            && !(scratchRect.y <= block.bounds.y) 
            && !(scratchRect.x + scratchRect.width >= block.bounds.x + block.bounds.width)
            && !(scratchRect.y + scratchRect.height >= block.bounds.height + block.bounds.y)) {

         // check for bounding box
         int len = world.objects.size();
         // Starts at 1 to skip the play-area object.
         for (int i = 1; i < len; i++) {
            SolidBody physics = (SolidBody) world.objects.get(i);

            // ignore pickups
            if (physics.type == ObjectType.EBlackHole
                  || physics.type == ObjectType.EGoalPoint 
                  || physics.type == ObjectType.ECannon 
                  || physics.type == ObjectType.EPush) {
               continue;
            }

            // Cheap rectangle overlap first; isTouching then checks the exact distance from the
            // centre.
            if (scratchRect.overlaps(physics.bounds)) {
               // check for coarse hit
               if (isTouching(physics)) {
                  return true;
               }
            }
         }

         len = world.lines.size();

         for (int i = 0; i < len; i++) {
            Bouncer lineCollider = (Bouncer) world.lines
                  .get(i);

            if (scratchRect.overlaps(lineCollider.bounds)) {
               // check for coarse hit
               if (isTouching(lineCollider)) {
                  return true;
               }
            }

           
         }
         
         return false;
      } else {
         // Touching or leaving the play area counts as a hit, so the bubble pops.
         return true;
      }
   }
}
