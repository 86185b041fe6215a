package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.math.Vector2;

// Shared contact contract for ball collisions.
// Each subtype supplies closest-point distance and collision effects.
public abstract class Constraint {
    // Signed distance to this constraint from the given point.
    float distance;

    // Distance scaled to an integer, used to order contacts.
    int sortKey;

    // Counts slow or failed resolves.
    int violations = 0;

    // Scratch space tracks overlap depth during sweep contact resolve.
    Travel probe;

    Constraint() {
        probe = new Travel(this);
    }

    // Step back along the velocity until the ball no longer overlaps.
    private void pushOut(Ball ball, Travel tt) {
        // A velocity larger than the previous step means the overlap grew past the step size, so
        // it counts as a violation.
        if ((tt.velocity < 0 ? -tt.velocity : tt.velocity) > tt.lastStep) ++violations;
        {
            int n = 0;
            // Steps back by half the previous step plus 0.01 until the gap reaches zero.
            while (tt.velocity < 0) {
                float l = tt.lastStep / 2;
                float s = l < 0 ? -l : l;
                double step = -s * 1 - 0.01;
                ball.nudgeAlongVelocity((float)step);
                tt.velocity = distanceTo(ball.getPosition()) - ball.radius;
                tt.lastStep = (float)step;
                tt.travelled += (float)step;
                tt.remaining -= (float)step;
                // Over 20 retreats raises violations on each pass but does not stop the loop.
                if (++n > 20) ++violations;
            }
        }
    }

    // Step forward along the velocity while there is room and travel left.
    private void advance(Ball ball, Travel tt, boolean descending) {
        tt.lastStep = 0;
        int steps = 0;
        float slopeFactor = Tuning.frictionCoefficient();
        // A descending sweep lets the ball advance right up to contact; otherwise it stops at the
        // friction threshold.
        if (descending) slopeFactor = -0.0000001f;
        float reboundBoost = 1f;
        while (tt.velocity > slopeFactor && tt.remaining > 0) {
            ++steps;
            float l = tt.lastStep / 2;
            // A descending sweep steps by the gap divided by how fast it closes, plus 0.1;
            // otherwise it takes half the last step minus 0.01.
            float estimate = descending ? tt.velocity / reboundBoost : l < 0 ? -l : l;
            estimate = estimate > 0 ? descending ? (float)(estimate + 0.1) : (float)(estimate - 0.01) : estimate;
            float step = Math.min(estimate, tt.remaining);
            if (step < 0.01) break;
            tt.remaining -= step;
            tt.travelled += step;
            ball.nudgeAlongVelocity(step);
            float allc = tt.velocity;
            tt.velocity = distanceTo(ball.getPosition()) - ball.radius;
            // The closing rate is clamped to 0.1–1, so a gap of 4 at rate 0.5 gives a next step of
            // 8.1 before it is capped by remaining travel.
            reboundBoost = Math.max(0.1f, (allc - tt.velocity) / step);
            if (reboundBoost > 1) reboundBoost = 1;
            // After ten steps the threshold rises with integer division, 1 at 10–19 steps, so long
            // sweeps stop earlier.
            if (steps > 10) slopeFactor = steps / 10;
            tt.lastStep = step;
        }
    }

    // Sweep the ball towards the surface; false if it stopped short while still far from it.
    private boolean probeContact(Ball ball) {
        boolean ok = true;
        probe.reset();
        ball.setTrail(ball.getPosition());
        probe.velocity = distanceTo(ball.getPosition()) - ball.radius;
        // Starting inside the surface counts as a violation and is accepted without sweeping.
        if (probe.velocity < 0) {
            ++violations;
            return ok;
        }
        probe.travelled = 0;
        probe.remaining = ball.getScale();
        probe.lastStep = 0;
        boolean rising = true;
        {
            int count = 0;
            while (true) {
                ++count;
                advance(ball, probe, rising);
                if (probe.velocity >= 0) break;
                pushOut(ball, probe);
                if (count > 5) ++violations;
                // After ten advance and retreat rounds the contact is accepted as is.
                if (count > 10) return ok;
                rising = false;
            }
            // Fails when the budget ran out with a gap above 0.2 remaining, so the contact is not
            // applied.
            if (probe.remaining < 0.1f && probe.velocity > 0.2) ok = false;
        }
        return ok;
    }

    // Signed distance to this constraint from the given point.
    abstract float distanceTo(Vector2 p);

    // Measure from the ball's current center and derive the sort key.
    final void updateDistance(Ball ball) {
        distance = distanceTo(ball.getPosition());
        // Scaling by 10000 keeps four decimal places for ordering; a distance of 1.23456 gives a
        // key of 12345.
        sortKey = (int)(distance * 10000);
    }

    // Hook for the effects of a contact, such as bouncing the ball.
    abstract void applyContact(Ball ball, BallSolver s);

    // Run settle-and-apply path. Apply contact only if the settle sweep holds.
    final boolean tryResolve(Ball ball, Vector2 cp, BallSolver s) {
        boolean result = false;
        // The contact needs the probe point within radius and the sweep to reach the surface.
        if (distanceTo(cp) < ball.radius) if (probeContact(ball)) {
            applyContact(ball, s);
            result = true;
        }
        return result;
    }
}
