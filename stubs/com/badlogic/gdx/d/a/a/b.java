// Stand-in for libGDX's old scene2d Forever (short name d.a.a.b): runs an action again and again, restarting a copy each time it ends.
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.d.a.Actor;

public final class b extends Action {
	private Action action;
	private Actor target;

	/** $(action). */
	public static b a(Action action) {
		b forever = new b();
		forever.action = action;
		return forever;
	}

	@Override
	public final void act(float delta) {
		action.act(delta);
		if (action.isDone()) {
			Action next = action.copy();
			action.finish();
			next.setTarget(target);
			action = next;
		}
	}

	@Override
	public final void setTarget(Actor actor) {
		target = actor;
		action.setTarget(actor);
	}

	/** Never done. */
	@Override
	public final boolean isDone() {
		return false;
	}

	@Override
	public final void finish() {
		action.finish();
	}

	@Override
	public final Action copy() {
		return a(action.copy());
	}
}
