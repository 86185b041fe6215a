package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

// One player-drawn stroke represented as a line with uniform thickness.
public final class Capsule extends Constraint {
    /**
     * A stroke holds end circles that share one thickness, so its distance is taken as the nearest
     * cap or its centre segment.
     */
    public long createdAt;
    // Scratch point for resolution.
    Vector2 contactPoint = new Vector2();
    Segment shape = new Segment();
    public long lastHitAt = 0;
    public Circle endA;
    public Circle endB;

    public Capsule(float thickness) {
        // Keep the two endpoints as explicit circles; the capsule is
        // resolved as a pair of circles joined by a segment.
        endA = new Circle(0, 0, thickness);
        endB = new Circle(0, 0, thickness);
    }

    // Closest surface distance, basically how close we are to any edge.
    @Override
    final float distanceTo(Vector2 p) {
        // The point can be nearest to either end cap or to the mid-section.
        float d1 = Geometry.distanceTo(p, endA) - endA.radius;
        float d2 = Geometry.distanceTo(p, endB) - endB.radius;
        float d3 = Geometry.distanceToSegment(p, endA, endB);
        return Math.min(Math.min(d1, d2), d3);
    }

    final Circle getEndA() {
        return endA;
    }

    @Override
    final void applyContact(Ball ball, BallSolver s) {
        // Bounce off the nearest end cap, or off the segment between them.
        float d1 = Geometry.distanceTo(ball.getPosition(), endA) - endA.radius;
        float d2 = Geometry.distanceTo(ball.getPosition(), endB) - endB.radius;
        float d3 = Geometry.distanceToSegment(ball.getPosition(), endA, endB);
        // Ties go to the segment path, which also handles the crossing impulse.
        if (d1 < d3 && d1 < d2) s.slideAlong(endA, 1.3f);
        else {
            if (d2 < d3) s.slideAlong(endB, 1.3f);
            else {
                shape.set(endA, endB);
                s.aimAt(shape, 1.3f);

                // Apply an impulse at the crossing point.
                if (Geometry.pickNormal(endA, endB, ball.getPosition(), contactPoint)) ball.applyImpulse(Tuning.scaledValue(3.5f), contactPoint);
            }
        }
        ball.stun();
        // The stroke is queued instead of removed here because the solver is still iterating
        // contacts.
        s.addHit(this);
    }

    final Circle getEndB() {
        return endB;
    }

    /**
     * Both ends collapse to one point, giving a zero-length stroke until moveEndB stretches it.
     */
    final void moveTo(Vector2 p) {
        endA.x = p.x;
        endA.y = p.y;
        endB.x = p.x;
        endB.y = p.y;
    }

    final void moveEndB(Vector2 p) {
        endB.x = p.x;
        endB.y = p.y;
    }
}
