/*
 * step clears all flags but power, then sets at most one of bounced, hitTarget or deflected.
 */
package com.talmezo.bouncynuts.bubble;

// Results of BallSolver.step().
public final class StepResult {
    boolean scoredGoal = false;
    boolean bounced = false;
    boolean killed = false;
    boolean hitTarget = false;
    boolean deflected = false;
    float power = 0;
}
