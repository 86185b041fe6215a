/*
 * Static level geometry made of segments and circles inside a bounding rectangle. distanceTo and
 * applyContact both use the nearest piece. Contact with a circle slides the ball around it and
 * starts a hit cooldown, which decayHitCooldown shrinks, while a nearest edge is handed to the
 * solver. Blowers use angle, bounds and reversed, and contact at the nozzle end toggles reversed.
 */
package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.math.Circle;

import java.util.ArrayList;

public class SolidBody extends Constraint {
	public long lastUpdate;
	public float angle;
	public boolean active;
	public boolean blowsRight;
	public float edgeX;
	public boolean isFixed;
	public ObjectType type;
	public ArrayList edges;
	public ArrayList circles;
	public float hitCooldown;
	public com.badlogic.gdx.math.Rectangle bounds;
	public com.badlogic.gdx.math.Vector2 center;
	public boolean reversed;

	public SolidBody(boolean isFixed) {
		this.isFixed = isFixed;
		this.type = ObjectType.EDefaultSolid;
		this.edges = new ArrayList();
		this.circles = new ArrayList();
		this.hitCooldown = 0F;
		this.bounds = new com.badlogic.gdx.math.Rectangle();
		this.center = new com.badlogic.gdx.math.Vector2();
		this.reversed = false;
	}

	@Override
	final float distanceTo(com.badlogic.gdx.math.Vector2 vector) {
		// With no edges and no circles, the result stays 10,000,000.
		float d = 10000000;
		for (int i = 0, j = this.edges.size(); i < j; i++) {
			Segment segment = (Segment) this.edges.get(i);
			d = Math.min(Geometry.distanceToSegmentPoints(vector, segment.start, segment.end), d);
		}

		for (int i = 0, j = this.circles.size(); i < j; i++) {
			Circle circle = (Circle) this.circles.get(i);
			d = Math.min(Geometry.distanceTo(vector, circle) - circle.radius, d);
		}

		return d;
	}

	final void updateBlowDirection() {
		blowsRight = false;
		edgeX = BubbleController.computeBlowerEdge(this);
		if (edgeX > bounds.x + bounds.width / 2.0F)
		{
		    blowsRight = true;
		}
	}

	@Override
	final void applyContact(Ball ball, BallSolver solver) {
		float distance2 = solver.nearestDistance(this.edges, ball.getPosition());
		Circle nearestCircle = null;
		for (int i = 0, j = this.circles.size(); i < j; i++) {
			Circle circle = (Circle) this.circles.get(i);
			float distance = Geometry.distanceTo(ball.getPosition(), circle) - circle.radius;
			// Circle distances are measured to the surface, so a circle wins only when its surface
			// is closer than the nearest edge.
			if (distance < distance2) {
				distance2 = Math.min(distance, distance2);
				nearestCircle = circle;
			}
		}

		if (distance2 > 1000) {
			return;
		}

		if (nearestCircle != null) {
			// Touching the blower's nozzle end switches it on or off
			if (type == ObjectType.EBlower) {
				// blowsRight comes from updateBlowDirection; the toggle fires only when the ball
				// is within a quarter radius of the side opposite the nozzle edge, or beyond it.
				if (blowsRight && ball.drag.x < bounds.x + ball.radius * 0.25F || !blowsRight && ball.drag.x > bounds.x + bounds.width - ball.radius * 0.25F)
				{
					reversed = !reversed;
				}
			}
			solver.slideAlong(nearestCircle, 1.1F);
			hitCooldown = nearestCircle.radius * 2F;
		} else {
			solver.solveSegments(solver.nearest);
		}
	}

	final void decayHitCooldown() {
		float radius = Tuning.ballRadius();
		if (hitCooldown > radius) {
			// Loses 1/35 of its value per call while above the ball radius, and snaps to 0 once it
			// reaches or drops below that radius.
			hitCooldown -= (hitCooldown / 35F);
			if (hitCooldown <= radius)
				hitCooldown = 0F;
		}
	}
}
