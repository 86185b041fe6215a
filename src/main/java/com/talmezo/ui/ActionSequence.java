/*
 * Runs a list of actions one after another on one actor, using index for the current action and
 * passing the stored target to each action when its turn comes. setTarget must run before act,
 * because only it gives the first action its target and resets index.
 */
package com.talmezo.ui;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.d.a.Actor;

public final class ActionSequence extends com.badlogic.gdx.d.a.d {
	static final com.badlogic.gdx.d.a.a.a pool = new ActionSequencePool();
	protected int index = 0;
	protected Actor target;

	static public ActionSequence create (Action... actions) {
		ActionSequence action = (ActionSequence)pool.b();
		action.b.clear();
		for (int i = 0, n = actions.length; i < n; i++)
			action.b.add(actions[i]);
		return action;
	}
	
	@Override
	public final void act (float delta) {
		// With no actions, index becomes 1, so isDone reports true at once.
		if (b.size() == 0) {
			index = 1;
			return;
		}
		if (index >= b.size()) {
			callActionCompletedListener();
			return;
		}

		b.get(index).act(delta);

		// Example: with three actions, when the third finishes index becomes 3, so no target is
		// set and isDone turns true.
		if (b.get(index).isDone()) {
			b.get(index).callActionCompletedListener();
			index++;
			
			// start the next action
			if (index < b.size()) {
				b.get(index).setTarget(target);
			}
		}
	}

	@Override
	public final void setTarget (Actor target) {
		this.target = target;
		if (b.size() > 0) b.get(0).setTarget(this.target);
		index = 0;
	}

	@Override
	public final boolean isDone() {
		return index >= b.size();
	}

	@Override
	public final void finish() {
		pool.a(this);
		for (int i = 0, n = b.size(); i < n; i++)
			b.get(i).finish();
		super.finish();
	}

	@Override
	public final Action copy() {
		ActionSequence action = (ActionSequence)pool.b();
		action.b.clear();
		for (int i = 0, n = b.size(); i < n; i++)
			action.b.add(b.get(i).copy());
		return action;
	}
}
