package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.a_2;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.math.h;

import com.talmezo.bouncynuts.SoundEffect;

/**
 * Bubble that drifts up, moves with the camera and pops on walls, lines or the goal.
 */
public final class Bubble extends Mover {
	static g scratchRect = new g();
	static h scratchPoint = new h();
	public boolean popped;
	public long poppedAt;
	public boolean grabbed;
	public float scale;
	public float alpha;
	public boolean wrapAround;
	public a_2 bounds;
	public h velocity;
	float gravity;

	public Bubble(float x, float y, float radius) {

		popped = false;
		poppedAt = 0;
		grabbed = false;
		scale = 1f;
		alpha = 1f;
		wrapAround = true;
		
		bounds = new a_2(x, y, radius);
		velocity = new h(0, 0);
		// Uses the magnitude so the sign of the tuning value cannot flip the direction.
		gravity = Math.abs(Tuning.dragFactor());
	}

	private boolean isTouching(Constraint collider) {
		return collider.distanceTo(scratchPoint) < bounds.c;
	}

	private void pushBackward(World world) {
		bounds.b -= velocity.b;
		bounds.a += velocity.a;
		 world.camera.resetTo(bounds.a, bounds.b);
	}

	private void pushForward(World world) {
		bounds.b += velocity.b;
		bounds.a -= velocity.a;
		world.camera.resetTo(bounds.a, bounds.b);

	}

	public final void pop() {
		popped = true;
		poppedAt = System.currentTimeMillis();
		SoundEffect.BUBBLEPOPPED.play();
	}

	@Override
	public final void applyForce(float direction, float max) {
		velocity.a += direction * max;
	}

	@Override
	public final boolean update(World world) {
		float epsilon = Tuning.unitSize();
		// Frame-scaled horizontal damping, clamped so velocity can shrink to zero but never
		// reverse.
		float damping = velocity.a * Gdx.graphics.getDeltaTime() * 2f;

        if (Math.abs(damping) > Math.abs(velocity.a))
			damping = velocity.a;
		velocity.a = velocity.a - damping;

        // Gravity applies only while vertical speed is below the unit size, and clamps at minus
        // that size.
        if (Math.abs(velocity.b) < epsilon) {
           // apply gravity up to the terminal speed
           velocity.b -= gravity * Gdx.graphics.getDeltaTime() * 60;
           velocity.b = Math.max(velocity.b, -epsilon);
        }

		// The y axis moves opposite to x. On a hit, pushForward undoes the move.
		pushBackward(world);
		boolean b = checkCollisions(world);
		if (b) {
			pushForward(world);
		}

		return b;
	}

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
      float padding = world.getGoalRadius() + bounds.c;

      // A held bubble must come 15% closer to the goal to count as touching it.
      if (dist < (equals(world.view.heldBubble) ?padding * 0.85f :padding)) {
         world.freezeTimer = 1.5;
         SoundEffect.EATINGJELLYCUBE.play();
         b = true;
      }

      return b;
   }

   private boolean checkBlocking(World world) {
      float radius = bounds.c * 0.9f;
      scratchRect.a(bounds.a - radius, bounds.b - radius, 2 * radius, radius * 2);

      scratchPoint.a(bounds.a, bounds.b);
      // The first object is treated as the outer bounds. A bubble that is not strictly inside it
      // counts as blocked, and the list must not be empty.
      SolidBody block = (SolidBody) world.objects.get(0);
      if (!(scratchRect.a <= block.bounds.a)
            && !(scratchRect.b <= block.bounds.b) 
            && !(scratchRect.a + scratchRect.c >= block.bounds.a + block.bounds.c)
            && !(scratchRect.b + scratchRect.d >= block.bounds.d + block.bounds.b)) {

         // check for bounding box
         int len = world.objects.size();
         // Starts at 1 to skip the bounds object.
         for (int i = 1; i < len; i++) {
            SolidBody physics = (SolidBody) world.objects.get(i);

            // ignore pickups
            if (physics.type == ObjectType.EBlackHole
                  || physics.type == ObjectType.EGoalPoint 
                  || physics.type == ObjectType.ECannon 
                  || physics.type == ObjectType.EPush) {
               continue;
            }

            if (scratchRect.a(physics.bounds)) {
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

            if (scratchRect.a(lineCollider.bounds)) {
               // check for coarse hit
               if (isTouching(lineCollider)) {
                  return true;
               }
            }

           
         }
         
         return false;
      } else {
         return true;
      }
   }
}
