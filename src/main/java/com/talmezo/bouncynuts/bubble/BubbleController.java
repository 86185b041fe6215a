/*
 * Each frame, updateCapture runs the ball's interaction with bubbles. It resets the event state
 * and pushes the ball, or the held bubble, with switched-on blowers. It then lets the held bubble
 * update and drops the bubble once that update reports it broke. Finally it scans the soap bubbles
 * in the input markers and then the bubbles in the input pads: a free ball close enough to an
 * unpopped bubble is snapped to the bubble's centre and captured, and a ball just outside touching
 * range gets a suction force. All instances share the static tmp vectors as scratch space.
 */
package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.math.Circle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.SoundEffect;

public final class BubbleController {
	static com.badlogic.gdx.math.Vector2 tmpDirection = new com.badlogic.gdx.math.Vector2();
	static com.badlogic.gdx.math.Vector2 tmpOffset = new com.badlogic.gdx.math.Vector2();
	public Mover heldBubble = null;
	com.badlogic.gdx.math.Vector2 blowerDirection = new com.badlogic.gdx.math.Vector2();
	Circle tmpCircle = new Circle(0, 0, 0);
	BubbleEvent state = BubbleEvent.Nothing;

	/**
	 * Multiplies f by the fourth power of screen width over 320, so on a 640-wide screen f is
	 * multiplied by 16.
	 */
	private static double fourthPowerScale(float f) {
		return f * Math.pow((Game.screenWidth / 320.0F), 4D);
	}

	// Force falls off with the square of the distance plus a linear term, and optionally a cubic term
	private static float computeBubbleForce(float distance, float radius, float range, Float cubicGain) {
		// On a screen 320 wide and 640 high, distance 10, radius 3, range 300 and cubicGain 5000
		// give 300/100 + 4/10 + 5000/1000 = 8.4.
		double force = (cubicScale(range) / (distance * distance)) + (Tuning.scaledDimension(radius) / distance);
		if (cubicGain != null)
		{
			force += fourthPowerScale(cubicGain.floatValue()) / (distance * distance * distance);
		}
		return (float) force;
	}
	
	/**
	 * Returns the x of the blower's nozzle edge: the first circle's x minus half the bounds width
	 * times the cosine of the angle. With circle x 100 and width 40, angle 0 gives 80 and angle
	 * 180 gives 120.
	 */
	public static float computeBlowerEdge(SolidBody body){
	    com.badlogic.gdx.math.Rectangle bounds = body.bounds;
	    Circle circle = (Circle)body.circles.get(0);
	    com.badlogic.gdx.math.Vector2 direction = tmpDirection;
	    Geometry.setFromDegrees(body.angle, direction);
	    float x = circle.x;
	    float cosAngle = direction.x;
	    float edgeDist = bounds.width;
	    float halfWidth = 2.0F;
	    float originX = edgeDist / halfWidth;
	    originX *= cosAngle;
	    float edge = x - originX;
	    return edge;
	}
	
	public static void applyBubbleForce(Circle bubbleCircle, float distance, float radius, float range, Float cubicGain, boolean fromTarget, World world)
	{
	    if (fromTarget)
	    {
	        Geometry.offsetFromCircle(world.camera.getPosition(), bubbleCircle, tmpOffset);
	    } else
	    {
	        Geometry.offsetInto(bubbleCircle, world.camera.getPosition(), tmpOffset);
	    }
	    // A zero offset has no direction, so no force is applied.
	    if (tmpOffset.x == 0.0F && tmpOffset.y == 0.0F)
	    {
	        return;
	    }
	    float angle = Geometry.vectorAngle(tmpOffset);
	    float force = computeBubbleForce(distance, radius, range, cubicGain);
	    world.camera.launchInDirection(force, angle);
	}

	private static double cubicScale(float f) {
		return f * Math.pow((Game.screenWidth / 320.0F), 3D);
	}

	private void applyBlowerForces(World world) {
		com.badlogic.gdx.math.Vector2 ballPos = world.camera.getPosition();
		for (int i1 = 0, j1 = world.objects.size(); i1 < j1; i1++) {
			SolidBody body = (SolidBody) world.objects.get(i1);
			// Only blowers whose reversed flag has been toggled on by ball contact in
			// SolidBody.applyContact push anything.
			if (body.type != ObjectType.EBlower || !body.reversed) {
				continue;
			}

			com.badlogic.gdx.math.Rectangle bounds = body.bounds;
			Circle circle = (Circle) body.circles.get(0);
			com.badlogic.gdx.math.Vector2 direction = blowerDirection;
			Geometry.setFromDegrees(body.angle, direction);
			float edgeX = circle.x;
			float edgeY = circle.y;
			float edgeOriginX = edgeX - ((bounds.width / 2.0F) * direction.x);
			float distX = Math.abs(ballPos.x - edgeX);
			float distY = Math.abs(ballPos.y - edgeY);
			// The air stream widens with the horizontal distance from the blower
			float offset = (distX - bounds.width / 2.0F) - world.camera.radius;
			// With width 100, height 60, ball radius 10 and distX 110, offset is 50 and spread is
			// 9.9 + 30 = 39.9, so reachY is 49.9.
			float spread = offset / bounds.width * 0.33F * bounds.height;
			float divisor = 2.0F;
			float halfHeight = bounds.height / divisor;
			spread += halfHeight;
			float reachY = world.camera.radius;
			reachY += spread;
			float reachX = Tuning.scaledDimension(Tuning.blowerRange);
			if (distY < reachY && distX < reachX)
			{
				Float edgeCapsule = null;
				// The push points opposite the blower's facing, and it applies only when the ball
				// lies outside the bounds on that side.
				float bubbleEdgeX = -direction.x;
				if ((bubbleEdgeX < 0F && ballPos.x < bounds.x) || (bubbleEdgeX > 0F && ballPos.x > bounds.x + bounds.width))
				{
					edgeCapsule = Float.valueOf(bubbleEdgeX);
				}

				if (edgeCapsule != null) {
					// Distance is measured from a circle moved to the nozzle edge, not from the
					// blower circle's centre.
					tmpCircle.x = edgeOriginX;
					tmpCircle.y = edgeY;
					tmpCircle.radius = circle.radius;
					float distance = Geometry.distanceTo(ballPos, tmpCircle);
					// A held bubble takes the force itself, along with the signed x direction;
					// otherwise applyBubbleForce applies the force to the ball.
					if (heldBubble != null) {
						float force = computeBubbleForce(distance, Tuning.blowerDrag, Tuning.blowerFalloff, Float.valueOf(Tuning.blowerCubicGain));
						heldBubble.applyForce(force, edgeCapsule.floatValue());
					} else {
						applyBubbleForce(tmpCircle, distance, Tuning.blowerDrag, Tuning.blowerFalloff, Float.valueOf(Tuning.blowerCubicGain), true, world);
					}
				}
			}
		}
	}

	public final boolean updateCapture(World world) {
		state = BubbleEvent.Nothing;
		applyBlowerForces(world);
		if (heldBubble != null) {
			// A true result from update means the held bubble broke.
			if (heldBubble.update(world)) {
				state = BubbleEvent.SoapBubbleBroke;
				heldBubble = null;
			}
		}

		if (world.input.markers.size() > 0) {
			for (int i1 = 0, j1 = world.input.markers.size(); i1 < j1; i1++) {
				SoapBubble bubble = (SoapBubble) world.input.markers.get(i1);
				// equals is called on the list element, so a null heldBubble only fails the
				// comparison.
				if (!bubble.popped && !bubble.equals(heldBubble)) {
					bubble.tryPop(world);
				}
				if (heldBubble == null && !bubble.popped) {
					float distance = Geometry.distanceTo(world.camera.getPosition(), bubble.bounds);
					if (distance < Tuning.scaledDimension(Tuning.captureRadius)) {
						// A capture returns at once, so the remaining bubbles, and the whole pads
						// list, are skipped this frame.
						world.camera.resetTo(bubble.bounds.x, bubble.bounds.y);
						world.view.heldBubble = bubble;
						SoundEffect.NUTGOESBUBBLE.playDefault();
						state = BubbleEvent.BallSuckedToSoapBubble;
						return true;
					} else if (distance < (world.camera.radius + bubble.bounds.radius) * 1.1F) {
						applyBubbleForce(bubble.bounds, distance, Tuning.suckStartRadius, Tuning.suckEndRadius, null, false, world);
						return false;
					}
				}
			}
		}

		if (world.input.pads.size() > 0) {
			for (int i1 = 0, j1 = world.input.pads.size(); i1 < j1; i1++) {
				Bubble bubble = (Bubble) world.input.pads.get(i1);
				if (!bubble.popped && !bubble.equals(heldBubble)) {
					bubble.checkCollisions(world);
				}
				if (heldBubble == null && !bubble.popped) {
					float distance = Geometry.distanceTo(world.camera.getPosition(), bubble.bounds);
					if (distance < Tuning.scaledDimension(Tuning.captureRadius)) {
						world.camera.resetTo(bubble.bounds.x, bubble.bounds.y);
						world.view.heldBubble = bubble;
						SoundEffect.NUTGOESBUBBLE.playDefault();
						state = BubbleEvent.BallSuckedToSoapBubble;
						return true;
					} else if (distance < (world.camera.radius + bubble.bounds.radius) * 1.1F) {
						applyBubbleForce(bubble.bounds, distance, Tuning.suckStartRadius, Tuning.suckEndRadius, null, false, world);
						return false;
					}
				}
			}
		}

		// With no capture and no suction, the result tells whether a bubble is still held.
		return heldBubble != null;
	}
}
