// Stand-in for libGDX's old scene2d Action (obfuscated name d.a.a_2): something an actor runs each frame.
package com.badlogic.gdx.d.a;

public abstract class a_2 {
	/** act(delta): advances the action by delta seconds. */
	public abstract void a(float delta);

	/** setTarget(actor): binds the action to an actor and (re)starts it. */
	public abstract void a(b_2 actor);

	/** isDone(). */
	public abstract boolean a();

	/** finish(): releases the action once it is no longer run; subclasses return themselves to their pool. */
	public void b() {
	}

	/** callActionCompletedListener(): the game never sets a completion listener, so there is nothing to call. */
	public void c() {
	}

	/** copy(): an independent copy that can run on its own. */
	public abstract a_2 d();

	/** Called by ActionResetingPool when the action is obtained again. */
	public void reset() {
	}
}
