package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Steps one ball through a world per frame, resolving contacts in up to five sub-steps that each
 * spend part of the ball's scale as travel budget.
 */
public final class BallSolver {
    // Reference to the active ball so we don't have to pass it around
    private Ball ball;

    // All active colliders for the current frame
    private ArrayList contacts;

    // Strokes hit during the current sub-step; retired after it
    private ArrayList pendingHits;

    // Temporary list used during collider collection and penetration checks
    private ArrayList scratch;

    // Number of stroke hits so far
    public int bounceCount;

    // Scratch rectangles reused for broadphase queries.
    Rectangle ballRect;
    Rectangle hitRect;
    Rectangle sweepRect;
    boolean active;
    Rectangle overlapRect;
    int stallCount;
    Rectangle searchRect;

    // Temporary snapshot of the ball's position at the start of the current sub-step.
    Vector2 prevPos;

    // Snapshot taken at the end of a sub-step.
    Vector2 nextPos;

    // Temporary vector for the direction of a segment.
    Vector2 tmpPos;

    // Virtual circle used to emulate a sharp corner between two segments.
    Circle pivot;

    // Stored directions for the two segments forming the corner.
    Vector2 normal1, normal2;

    // Sum of both directions.
    Vector2 normalSum;

    // Offset applied to the virtual corner circle.
    Vector2 correction;

    // The ball as a circle, used when bouncing off circles.
    Circle tempCircle;

    // Temporary vector to avoid allocations.
    Vector2 tmpVector;

    // Highest overlap seen during the solve. Used for the step result's power.
    private float maxCorrection;

    // Mutable state tracked during constraint resolution.
    private SolverState state;

    // Cannon state.
    private boolean aimed;
    public SolidBody activeCannon = null;
    public SolidBody lastCannon = null;

    // Result out-parameter of the current step call.
    private StepResult stepResult;

    // Current world being simulated. Set at start of step.
    private World world;

    // Target position for the current physics iteration.
    private Vector2 target;

    /**
     * Every scratch rectangle, vector and list is allocated once here and reused each frame.
     */
    public BallSolver() {
        stallCount = 0;
        ballRect = new Rectangle();
        hitRect = new Rectangle();
        sweepRect = new Rectangle();
        active = true;
        overlapRect = new Rectangle();
        searchRect = new Rectangle();
        prevPos = new Vector2();
        nextPos = new Vector2();
        tmpPos = new Vector2();
        pivot = new Circle(0, 0, 0);
        normal1 = new Vector2();
        normal2 = new Vector2();
        normalSum = new Vector2();
        correction = new Vector2();
        tempCircle = new Circle(0, 0, 0);
        tmpVector = new Vector2();

        state = new SolverState(this);
        contacts = new ArrayList();
        pendingHits = new ArrayList();
        candidates = new ArrayList();
        nearest = new ArrayList();
        scratch = new ArrayList();
        hitsThisStep = new ArrayList();
        aimed = false;
    }

    // Remove all temporary collision objects after a step is complete.
    private void clearLists() {
        contacts.clear();
        pendingHits.clear();
        candidates.clear();
        nearest.clear();
        scratch.clear();
        hitsThisStep.clear();
    }

    // Keep the ball fully visible inside the camera view.
    // If it reaches an edge, place it back inside using the ball's radius as an offset.
    private void clampToBounds(float w, float h) {
        float x = ball.getPosition().x;
        float y = ball.getPosition().y;
        // Only pushes back when the ball overlaps an edge; the extra 1 unit keeps it from starting
        // the next frame touching the edge again.
        if (x < ball.radius || y < ball.radius || x > w - ball.radius || y > h - ball.radius) {
            Vector2 pos = ball.getPosition();
            if (ball.getPosition().x - ball.radius < 0)
                pos.x = ball.radius + 1;
            if (ball.getPosition().x + ball.radius > w)
                pos.x = w - ball.radius - 1;
            if (ball.getPosition().y - ball.radius < 0)
                pos.y = ball.radius + 1;
            if (ball.getPosition().y + ball.radius > h)
                pos.y = h - ball.radius - 1;
            ball.teleportTo(pos);
        }
    }

    // Quick check if the ball's path could possibly hit something.
    // It just checks if two rectangles overlap (like two rectangles colliding in a map, easy math),
    // which is way faster than checking if circles or lines actually touch each other.
    // If it says no, we skip the expensive math. If it says yes, we do the full hit-test.
    private void collectCandidates(Rectangle bounds, ArrayList output,
            Vector2 cp, boolean groundOnly) {
        output.clear();
        for (int i = 0, n = world.lines.size(); i < n; i++) {
            Bouncer b = (Bouncer)world.lines.get(i);
            // A Bouncer is kept when its bounds overlap the query rectangle.
            if (bounds.overlaps(b.bounds))
                output.add(b);
        }
        // The ground body only counts when the query reaches its outer edges.
        SolidBody ground = (SolidBody)world.objects.get(0);
        // Index 0 of world.objects is taken as the ground body, so the list must never be empty.
        if (bounds.x <= ground.bounds.x || bounds.y <= ground.bounds.y || bounds.x + bounds.width >= ground.bounds.x + ground.bounds.width || bounds.y + bounds.height >= ground.bounds.y + ground.bounds.height)
            output.add(ground);

        // Special objects are handled separately in checkTargets.
        for (int i = 1, n = world.objects.size(); i < n; i++) {
            SolidBody s = (SolidBody)world.objects.get(i);
            if (s.type == ObjectType.EGoalPoint || s.type == ObjectType.EBlackHole || s.type == ObjectType.ECannon || s.type == ObjectType.EPush)
                continue;
            if (bounds.overlaps(s.bounds))
                output.add(s);
        }
        if (!groundOnly) {
            for (int i = 0, n = world.input.getStrokes().size(); i < n; i++) {
                Capsule l = (Capsule)world.input.getStrokes().get(i);
                // Strokes use a distance test instead of the rectangle, and that test also sets
                // state.blocked as a side effect.
                if (checkBlocked(l, cp)) output.add(l);
            }
        }
    }

    // True if the point lies within the circle grown by the margin.
    private static boolean touchesCircle(Vector2 p, float margin, Circle circle) {
        float d = Geometry.distanceTo(p, circle);
        return d <= circle.radius + margin;
    }

    // True if the point lies closer than the margin to the segment between two circles.
    private static boolean touchesSegment(Vector2 p, float margin, Circle start, Circle end) {
        float d = Geometry.distanceToSegment(p, start, end);
        return d < margin;
    }

    // Fully handle collisions with one constraint.
    // Move the ball out of the object, then verify that moving out of this constraint
    // did not simply push the ball deeper into another constraint.
    private boolean resolveBody(Constraint c, Vector2 cp, float o) {
        // Remembers the distance before the push so a push that moves the ball closer can be
        // counted as a stall.
        c.updateDistance(ball);
        float p = c.distance;
        ball.nudge(cp, o);

        // Count a stall when the push left the ball closer than before.
        c.updateDistance(ball);
        if (c.distance < p) ++stallCount;
        // Rebuild broadphase candidates around the post-correction pose before
        // testing secondary contacts.
        searchRect.set(ball.getPosition().x - ball.radius, ball.getPosition().y - ball.radius, ball.radius * 2, ball.radius * 2);
        scratch.clear();
        // Passing true leaves strokes out of the secondary check.
        collectCandidates(searchRect, scratch, ball.getPosition(), true);
        boolean resolved = true;
        for (int i = 0, n = scratch.size(); i < n; i++) {
            Constraint e = (Constraint)scratch.get(i);
            if (e == c)
                continue;
            e.updateDistance(ball);
            if (e.distance < ball.radius) {
                // Push back along the offset until the secondary contact clears;
                // give up once the overlap stops shrinking.
                do {
                    float p2 = ball.radius - e.distance;
                    // The extra 0.01 clears exact touching, which would otherwise satisfy the loop
                    // condition forever.
                    ball.nudge(cp, -1 * (p2 + 0.01f));
                    e.updateDistance(ball);
                    float p1 = ball.radius - e.distance;
                    // Stops when the overlap fails to shrink, so two contacts pushing against each
                    // other cannot loop without end.
                    if (p1 >= p2) {
                        ++stallCount;
                        resolved = false;
                        break;
                    }
                } while (e.distance <= ball.radius);
                // Any secondary overlap marks the result unresolved, even one that cleared.
                resolved = false;
            }
        }
        return resolved;
    }

    // True if the stroke lies near the ball's current or predicted position.
    // Such a stroke also marks the step as blocked.
    private boolean checkBlocked(Capsule l, Vector2 cp) {
        boolean inBounds = true;
        Vector2 bp = ball.getPosition();
        // The margin is the remaining travel plus the radius; for example, a scale of 5 and a
        // radius of 10 accept strokes within 15 units.
        float trialRadius = ball.getScale() + ball.radius;

        if (touchesCircle(bp, trialRadius, l.getEndA()) || touchesCircle(bp, trialRadius, l.getEndB()) || touchesCircle(cp, trialRadius, l.getEndA()) || touchesCircle(cp, trialRadius, l.getEndB()))
            state.blocked = true;
        else {
            if (touchesSegment(bp, trialRadius, l.getEndA(), l.getEndB()) || touchesSegment(cp, trialRadius, l.getEndA(), l.getEndB()))
                state.blocked = true;
            else
                inBounds = false;
        }
        return inBounds;
    }

    // Build a single rectangle that covers:
    // - the ball's trip from where it was
    // - where we think it is going to land next
    // One broadphase query is cheaper than asking every object independently as the ball moves.
    private Rectangle sweepBounds(Vector2 cp) {
        // The sweep box is the union of the ball's box now and at cp; for example, balls at x 0
        // and x 30 with radius 10 give a box spanning x -10 to 40.
        ballRect.set(ball.getPosition().x - ball.radius, ball.getPosition().y - ball.radius, ball.radius * 2, ball.radius * 2);
        hitRect.set(cp.x - ball.radius, cp.y - ball.radius, ball.radius * 2, ball.radius * 2);
        sweepRect.set(hitRect);
        sweepRect.merge(ballRect);
        return sweepRect;
    }

    // Move very close hits to the front so the solver works on the most immediate obstacle first.
    private void sortContacts() {
        // Order the contacts by their distance key.
        if (contacts.size() > 1) {
            for (int i = 0, n = contacts.size(); i < n; i++)
                ((Constraint)contacts.get(i)).updateDistance(ball);
            ContactOrder byTime = new ContactOrder();
            // Sorting uses sortKey, so updateDistance has to run first on every contact.
            Collections.sort(contacts, byTime);
        }
    }

    // Sharp corners (when two lines meet at a point):
    // 1. Create a small invisible circle (pivot) at the meeting point
    // 2. Bounce the ball off this circle instead of off either segment
    private void solveCorner(ArrayList hits) {
        // Whatever the branch, the pivot stays 0.1 units wide.
        pivot.radius = 0.1f;

        Segment l1 = (Segment)hits.get(0);
        Segment l2 = (Segment)hits.get(1);
        // The four cases look for the endpoint the two segments share; normal1 and normal2 point
        // from that endpoint along each segment.
        if (Geometry.isSameVector(l1.start, l2.start)) {
            pivot.x = l1.start.x;
            pivot.y = l1.start.y;
            Geometry.normalizeDirection(l1.end, l1.start, normal1);
            Geometry.normalizeDirection(l2.end, l2.start, normal2);
        } else {
            if (Geometry.isSameVector(l1.start, l2.end)) {
                pivot.x = l1.start.x;
                pivot.y = l1.start.y;
                Geometry.normalizeDirection(l1.end, l1.start, normal1);
                Geometry.normalizeDirection(l2.start, l2.end, normal2);
            } else {
                if (Geometry.isSameVector(l1.end, l2.start)) {
                    pivot.x = l1.end.x;
                    pivot.y = l1.end.y;
                    Geometry.normalizeDirection(l1.start, l1.end, normal1);
                    Geometry.normalizeDirection(l2.end, l2.start, normal2);
                } else
                if (Geometry.isSameVector(l1.end, l2.end)) {
                    pivot.x = l1.end.x;
                    pivot.y = l1.end.y;
                    Geometry.normalizeDirection(l1.start, l1.end, normal1);
                    Geometry.normalizeDirection(l2.start, l2.end, normal2);
                }
            }
        }

        // For two directions at right angles, e.g. (1,0) and (0,1), the sum is (1,1).
        normalSum.x = normal1.x + normal2.x;
        normalSum.y = normal1.y + normal2.y;

        // Shift the pivot slightly against the sum of both directions.
        correction.x = normalSum.x * -1;
        correction.y = normalSum.y * -1;
        float strengthBias = 0.1f, outBias = 0.98f;
        // Moves the pivot 0.1 times the summed direction away from the segments; with a sum of
        // (1,1) it shifts by (-0.1,-0.1).
        pivot.x += correction.x * strengthBias;
        pivot.y += correction.y * strengthBias;
        slideAlong(pivot, outBias);
    }

    // Check if the ball actually hit something this frame.
    private boolean hasContact() {
        // The control midpoint is tested before the predicted point, and the first contact that
        // resolves ends the search.
        return collidesAt(ball.controlMid) || collidesAt(ball.predictedPoint);
    }

    // True if the ball would hit a wall at this position.
    private boolean collidesAt(Vector2 p) {
        for (int i = 0, n = contacts.size(); i < n; i++) {
            Constraint c = (Constraint)contacts.get(i);
            // Contacts are tried in sorted order, so the nearest one resolves first.
            if (c.tryResolve(ball, p, this)) {
                if (Pickup.class.isInstance(c))
                    state.targetHit = true;
                return true;
            }
        }
        return false;
    }

    // Finds all walls that could stop the ball, one big broad-phase check.
    private void findContacts() {
        target = ball.predictedPoint;
        Rectangle bounds = sweepBounds(target);
        // Passing false brings in strokes, so state.blocked can change here.
        collectCandidates(bounds, contacts, target, false);
    }

    // Check if the ball touches any goal point, special objects.
    private boolean checkTargets() {
        for (int i = 0, n = world.objects.size(); i < n; i++) {
            SolidBody body = (SolidBody)world.objects.get(i);
            if (body.type == ObjectType.EGoalPoint || body.type == ObjectType.EBlackHole || body.type == ObjectType.ECannon || body.type == ObjectType.EPush) {
                for (int j = 0, sz = body.circles.size(); j < sz; j++) {
                    Circle goal = (Circle)body.circles.get(j);
                    float dist = Geometry.distanceTo(ball.getPosition(), goal);
                    if (body.type == ObjectType.EGoalPoint) {
                        // Direct hit: snap the ball to the goal
                        if (dist < Tuning.scaledDimension(Tuning.widthScaleUnit)) {
                            ball.resetTo(goal.x, goal.y);
                            stepResult.scoredGoal = true;
                            return true;
                        } else {
                            // Apply goal attraction
                            if (dist < Tuning.scaledDimension(Tuning.ballMass)) {
                                BubbleController.applyBubbleForce(goal, dist, Tuning.gravityBase, Tuning.maxBubbleForce, null, false, world);
                            }
                        }
                    } else {
                        if (body.type == ObjectType.EBlackHole) {
                            // Direct hit on a black hole.
                            if (dist < Tuning.scaledDimension(Tuning.widthScaleUnit)) {
                                world.resolveLines();
                                return true;
                            } else {
                                if (dist < Tuning.scaledDimension(Tuning.blowerForce)) {
                                    BubbleController.applyBubbleForce(goal, dist, Tuning.suckPower, Tuning.bubbleLifetime, Tuning.startAngle, false, world);
                                }
                            }
                        } else {
                            if (body.type == ObjectType.EPush) {
                                if (dist < Tuning.scaledDimension(Tuning.cannonRange)) {
                                    BubbleController.applyBubbleForce(goal, dist, Tuning.dragFloor, Tuning.captureTimeout, Tuning.blowerRadius, true, world);
                                }
                            } else {
                                // Cannon: ignore the cannon that fired last until the ball leaves its field
                                if (body != lastCannon && body != activeCannon) {
                                    if (dist < Tuning.scaledDimension(Tuning.captureRadius)) {
                                        ball.resetTo(goal.x, goal.y);
                                        body.active = true;
                                        activeCannon = body;
                                        return true;
                                    } else {
                                        // Magnetic attraction toward capture point
                                        if (dist < Tuning.scaledDimension(Tuning.maxStrokeLength)) {
                                            BubbleController.applyBubbleForce(goal, dist, Tuning.ballBaseSize, Tuning.maxBubbleCount, null, false, world);
                                        }
                                    }
                                } else
                                // Ball has left the cannon field - allow re-capture
                                if (dist > Tuning.scaledDimension(40))
                                    lastCannon = null;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    // Make sure the ball is not already inside a line body before moving it.
    private void resolveOverlaps() {
        boolean hasOverlap = false;

        // Remember where the ball started before any push-out; a copy, since the push-outs move the ball's own vector.
        Vector2 overlapStartPos = tmpPos.set(ball.getPosition());

        for (int i = 0, n = world.lines.size(); i < n; i++) {
            Bouncer body = (Bouncer)world.lines.get(i);
            overlapRect.x = ball.getPosition().x - ball.radius;
            overlapRect.y = ball.getPosition().y - ball.radius;
            overlapRect.width = ball.radius * 2f;
            overlapRect.height = ball.radius * 2f;
            if (body.bounds.overlaps(overlapRect)) {
                for (int j = 0; j < body.segments.size(); ++j) {
                    Segment l = (Segment)body.segments.get(j);
                    float c = Geometry.distanceToSegmentPoints(ball.getPosition(), l.start, l.end);
                    if (c <= ball.radius) {
                        // The added 0.1 pushes the ball just beyond touching distance.
                        float o = ball.radius - c + 0.1f;
                        boolean ok = resolveBody(body, body.offset, o);
                        maxCorrection = Math.max(maxCorrection, o);
                        if (!ok) body.settle(ball);
                        hasOverlap = true;
                    }
                }
            }
        }

        // Turn the push-out displacement into a launch in the same direction.
        if (hasOverlap) {
            Vector2 af = ball.getPosition();
            float ddx = af.x - overlapStartPos.x;
            float ddy = af.y - overlapStartPos.y;
            float s = Geometry.vectorDistance(af, overlapStartPos);
            float adx = ddx < 0 ? -ddx : ddx;
            float ady = ddy < 0 ? -ddy : ddy;
            // A push of almost zero counts as a stall rather than a launch in an undefined
            // direction.
            if (adx < 1e-5f && ady < 1e-5f) ++stallCount;
            else {
                float boostDir = Geometry.angleOf(ddx, ddy);
                // Launches at 70% of the push distance; a push of 10 units gives a launch of 7.
                ball.launchInDirection(s * 0.7f, boostDir);
            }
        }
    }

    // Advance the ball in sub-steps until its remaining travel is used up.
    private void iterateSolve() {
        // At most five sub-steps; each one spends the distance it travelled.
        int n = 0;
        // Each pass subtracts the distance moved from the scale, so a sub-step that moves nothing
        // uses no budget, which is why the count is capped at five.
        do {
            prevPos.set(ball.getPosition());
            solveStep();
            nextPos.set(ball.getPosition());
            float c = Geometry.vectorDistance(prevPos, nextPos);
            float p = ball.getScale();
            ball.setScale(p - c);
            ++n;
        } while (!(ball.getScale() < 0.1) && n <= 4);
    }

    // One sub-step: collect contacts, resolve them or move freely, then retire the strokes that were hit.
    private void solveStep() {
        ball.updateControlPoints();
        findContacts();
        sortContacts();
        // Free movement happens only when no contact resolved; otherwise speed adds to the
        // correction that decides the step result.
        if (!hasContact()) ball.moveByVelocity();
        else
            maxCorrection = Math.max(maxCorrection, ball.getSpeed());
        for (int i = 0, n = pendingHits.size(); i < n; i++) {
            Capsule hit = (Capsule)pendingHits.get(i);
            // Strokes are retired only after every contact is checked, so the contacts list never
            // changes while being iterated.
            world.input.retireStroke(hit);
        }
        pendingHits.clear();
    }

    // Keep cannons and black holes turned towards the ball; a loaded cannon spins instead.
    private void updateCannonAngles() {
        for (int i = 0, n = world.objects.size(); i < n; i++) {
            SolidBody body = (SolidBody)world.objects.get(i);
            for (int j = 0, sz = body.circles.size(); j < sz; j++) {
                Circle goal = (Circle)body.circles.get(j);
                if (body.type == ObjectType.ECannon) {
                    if (!body.active) {
                        Geometry.offsetFromCircle(ball.getPosition(), goal, tmpVector);
                        if (tmpVector.x == 0 && tmpVector.y == 0)
                            ++stallCount;
                        else
                            body.angle = (float)270 - Geometry.vectorAngle(tmpVector);
                    } else
                        body.angle += 4.5f;
                } else {
                    if (body.type == ObjectType.EBlackHole) {
                        Geometry.offsetFromCircle(ball.getPosition(), goal, tmpVector);
                        if (tmpVector.x == 0 && tmpVector.y == 0)
                            ++stallCount;
                        else
                            body.angle = (float)270 - Geometry.vectorAngle(tmpVector);
                    }
                }
            }
        }
    }

    // Collect the segments closest to the point (within a small tolerance)
    // and return that distance.
    public ArrayList nearest;
    final float nearestDistance(ArrayList segments, Vector2 p) {
        nearest.clear();
        // 10000000 acts as the starting distance; with an empty list it is returned and nearest
        // stays empty.
        float output = 10000000f;
        for (int i = 0; i < segments.size(); ++i) {
            Segment e = (Segment)segments.get(i);
            float c = Geometry.distanceToSegmentPoints(p, e.start, e.end);
            // Distances within 1e-5 of the best count as ties, so segments that meet at a shared
            // endpoint both stay in the list.
            if (c < output - 1e-5f) {
                nearest.clear();
                nearest.add(e);
                output = c;
            } else if (c < output + 1e-5f)
                nearest.add(e);
        }
        int n = nearest.size();
        return output;
    }

    // Bounce the ball's direction off a circle.
    final void slideAlong(Circle surface, float inBias) {
        tempCircle.x = ball.getPosition().x;
        tempCircle.y = ball.getPosition().y;
        tempCircle.radius = ball.radius;
        Vector2 dir = ball.getNormal();
        float speed = Geometry.normalDistance(tempCircle, dir, surface);
        ball.nearlyEqual(speed, inBias);
    }

    // Count a stroke hit and queue the stroke for removal after the sub-step.
    final void addHit(Capsule l) {
        ++bounceCount;
        // The same stroke can be queued twice if hit in several sub-steps.
        pendingHits.add(l);
    }

    // Simulation per-frame entry point.
    public final void step(World world, StepResult result) {
        // When an overlay exists, the step only updates the view; no physics runs.
        boolean hasWinter = world.view.heldBubble != null;

        stepResult = result;

        // A pending aim fires the held cannon; otherwise a held cannon gets a cooldown.
        boolean justFired = aimed;
        if (aimed) {
            if (activeCannon != null) {
                // Undoes the 270-minus mapping from updateCannonAngles, so the shot leaves along
                // the barrel.
                float ang = 270f - activeCannon.angle;
                ball.setBoosted(true);
                ball.setVelocityFromDirection(ang, ball.getSpeed2());
                activeCannon.active = false;
            }
            activeCannon = null;
        } else
        // Still held in a cannon: set the ball's 30-frame cooldown.
        if (activeCannon != null)
            ball.jumpCooldown = 30;
        aimed = false;

        // Remember whether the ball sits in a cannon.
        boolean midCannon = activeCannon != null;

        // All result flags and per-step state are reset before any early return so stale values
        // never leak through.
        result.bounced = false;
        result.killed = false;
        result.hitTarget = false;
        result.deflected = false;
        result.scoredGoal = false;
        state.targetHit = false;
        state.blocked = false;
        maxCorrection = 0;
        this.world = world;
        // The ball is taken from world.camera on every step, so swapping worlds also swaps the
        // ball.
        ball = world.camera;
        if (hasWinter)
            world.view.updateCapture(world);
        else {
            // The travel budget for this frame equals the ball's speed.
            ball.setScale(ball.getSpeed());
            resolveOverlaps();
            // Targets and view updates are skipped on the frame a cannon holds or fires the ball,
            // so it is not captured right away.
            if (!midCannon && !justFired) {
                if (world.view.updateCapture(world)) {
                    clearLists();
                    return;
                }
                if (checkTargets()) {
                    clearLists();
                    result.killed = true;
                    return;
                }
            }
            ball.update();
            iterateSolve();
            clampToBounds(World.screenWidth(), World.screenHeight());
            clearLists();
            // Only overlaps above 0.3 scaled units count; power is overlap divided by speed, so an
            // overlap of 6 at speed 12 gives 0.5.
            if (maxCorrection > Tuning.scaledDimension(0.3f)) {
                result.power = maxCorrection / ball.getSpeed2();
                // A target hit comes first, then a stroke block, then a plain bounce.
                if (state.targetHit)
                    result.hitTarget = true;
                else {
                    if (state.blocked)
                        result.deflected = true;
                    else {
                        result.bounced = true;
                    }
                }
            }
            updateCannonAngles();
        }
    }

    // Rotate the ball's direction off this line at the given bias.
    final void aimAt(Segment line, float bias) {
        Vector2 dir = ball.getNormal();
        Geometry.normalizeDirection(line.start, line.end, tmpPos);
        float lineAngle = Geometry.angleBetween(tmpPos, dir);
        float fixedAngle;
        // Nearly perpendicular hits get a small random tilt.
        if (lineAngle > 88d && lineAngle < 92d || lineAngle > 268d && lineAngle < 272d) {
            // Adds together two values from 0 to 2.5, so the tilt is at most 5 degrees, and a
            // random sign picks its side.
            float e = MathUtils.random(0f, 2.5f) + MathUtils.random(0f, 2.5f);
            fixedAngle = lineAngle + e * Math.signum(MathUtils.random(-1, 1));
        } else
            fixedAngle = lineAngle;
        ball.nearlyEqual(fixedAngle, bias);
    }

    // Bounce off the nearest segment, or off the shared corner when there are several.
    final void solveSegments(ArrayList hits) {
        // Empty shortlist -> do nothing. Single candidate -> direct bounce.
        // Several -> bounce off the corner they share.
        if (hits.size() == 0) return;

        if (hits.size() == 1) {
            aimAt((Segment)hits.get(0), 0.98f);
        } else
            solveCorner(hits);
    }

    public ArrayList candidates;

    // If the touch lands on the held cannon, fire it on the next step.
    public final boolean tryAim(Vector2 touch) {
        // Only a touch within 1.5 times the cannon's width from its first circle counts as aiming.
        if (activeCannon != null && Geometry.distanceTo(touch, (Circle)activeCannon.circles.get(0)) < activeCannon.bounds.width * 1.5f) {
            aimed = true;
            // Marks the firing cannon so checkTargets will not capture the ball back right away.
            lastCannon = activeCannon;
            return true;
        }
        return false;
    }

    private ArrayList hitsThisStep;
}
