package com.talmezo.ui;

import com.badlogic.gdx.d.a.b_2;

public abstract class ClickableActor extends b_2 {
	public ClickableActor(String name) {
		super(name);
	}

	@Override
	public final b_2 a (float x, float y) {
		// A point strictly inside the actor's width and height returns this actor; edges and
		// outside return null.
		return (x > 0 && x < g_2 && y > 0 && y < h) ? this : null;
	}

	@Override
	public boolean a(float x, float y, int pointer) {
		return (x > 0 && y > 0 && x < g_2 && y < h);
	}

	@Override
	public final void b(float x, float y, int pointer) {}

	@Override
	public final void c(float x, float y, int pointer) {}
}
