// Stand-in for libGDX's old scene2d Action: something an actor runs each frame.
package com.badlogic.gdx.d.a;

public abstract class Action {
	/** Advances the action by delta seconds. */
	public abstract void act(float delta);

	/** Binds the action to an actor and (re)starts it. */
	public abstract void setTarget(Actor actor);

	public abstract boolean isDone();

	/** Releases the action once it is no longer run; subclasses return themselves to their pool. */
	public void finish() {
	}

	/** The game never sets a completion listener, so there is nothing to call. */
	public void callActionCompletedListener() {
	}

	/** An independent copy that can run on its own. */
	public abstract Action copy();

	/** Called by ActionResetingPool when the action is obtained again. */
	public void reset() {
	}
}
