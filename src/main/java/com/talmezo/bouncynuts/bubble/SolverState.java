package com.talmezo.bouncynuts.bubble;

// Flags collected while resolving contacts during one step.
final class SolverState {
    /**
     * A back-reference to the solver that owns these flags.
     */
    final BallSolver owner;
    // Set when a target body is contacted.
    boolean targetHit;
    // Set when a stroke lies near the ball's current or predicted position.
    boolean blocked;

    SolverState(BallSolver owner) {
        this.owner = owner;
    }
}
