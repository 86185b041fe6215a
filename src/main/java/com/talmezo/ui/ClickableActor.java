/*
 * Base for actors that accept touches only strictly inside their width and height. Edge points
 * such as x equal to 0 or to width miss, and touchUp and touchDragged are fixed no-ops.
 */
package com.talmezo.ui;

import com.badlogic.gdx.d.a.Actor;

public abstract class ClickableActor extends Actor {
	public ClickableActor(String name) {
		super(name);
	}

	@Override
	public final Actor hit (float x, float y) {
		return (x > 0 && x < width && y > 0 && y < height) ? this : null;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return (x > 0 && y > 0 && x < width && y < height);
	}

	@Override
	public final void touchUp(float x, float y, int pointer) {}

	@Override
	public final void touchDragged(float x, float y, int pointer) {}
}
