/*
 * Per-constraint sweep state: velocity holds the ball's surface gap (negative when overlapping),
 * remaining the travel left, lastStep the previous nudge.
 */
package com.talmezo.bouncynuts.bubble;

final class Travel {
    public float travelled;
    public float velocity;
    public float remaining;
    public float lastStep;
    final Constraint owner;

    Travel(Constraint constraint) {
        this.owner = constraint;
    }

    public final void reset() {
        travelled = 0;
        velocity = 0;
        remaining = 0;
        lastStep = 0;
    }
}
