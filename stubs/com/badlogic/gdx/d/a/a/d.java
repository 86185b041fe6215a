// Stand-in for libGDX's old scene2d Parallel (short name d.a.a.d): runs its actions side by side until all are done.
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.d.a.Actor;

public final class d extends com.badlogic.gdx.d.a.d {
	private boolean[] finished;

	/** $(actions...). */
	public static d a(Action... actions) {
		d parallel = new d();
		for (Action action : actions)
			parallel.b.add(action);
		parallel.finished = new boolean[actions.length];
		return parallel;
	}

	/** Acts each child that is not done yet; a child that ends waits for the others. */
	@Override
	public final void act(float delta) {
		for (int n = 0; n < b.size(); n++) {
			if (finished[n]) continue;
			Action action = b.get(n);
			action.act(delta);
			if (action.isDone()) {
				action.callActionCompletedListener();
				finished[n] = true;
			}
		}
	}

	@Override
	public final void setTarget(Actor actor) {
		for (int n = 0; n < b.size(); n++) {
			finished[n] = false;
			b.get(n).setTarget(actor);
		}
	}

	@Override
	public final boolean isDone() {
		for (boolean done : finished)
			if (!done) return false;
		return true;
	}

	@Override
	public final void finish() {
		for (int n = 0; n < b.size(); n++)
			b.get(n).finish();
	}

	@Override
	public final Action copy() {
		Action[] copies = new Action[b.size()];
		for (int n = 0; n < copies.length; n++)
			copies[n] = b.get(n).copy();
		return a(copies);
	}
}
