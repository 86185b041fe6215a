// Stand-in for libGDX's old scene2d Parallel (obfuscated name d.a.a.d): runs its actions side by side until all are done.
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.b_2;

public final class d extends com.badlogic.gdx.d.a.d {
	private boolean[] finished;

	/** $(actions...). */
	public static d a(a_2... actions) {
		d parallel = new d();
		for (a_2 action : actions)
			parallel.b.add(action);
		parallel.finished = new boolean[actions.length];
		return parallel;
	}

	/** Acts each child that is not done yet; a child that ends waits for the others. */
	@Override
	public final void a(float delta) {
		for (int n = 0; n < b.size(); n++) {
			if (finished[n]) continue;
			a_2 action = b.get(n);
			action.a(delta);
			if (action.a()) {
				action.c();
				finished[n] = true;
			}
		}
	}

	@Override
	public final void a(b_2 actor) {
		for (int n = 0; n < b.size(); n++) {
			finished[n] = false;
			b.get(n).a(actor);
		}
	}

	@Override
	public final boolean a() {
		for (boolean done : finished)
			if (!done) return false;
		return true;
	}

	@Override
	public final void b() {
		for (int n = 0; n < b.size(); n++)
			b.get(n).b();
	}

	@Override
	public final a_2 d() {
		a_2[] copies = new a_2[b.size()];
		for (int n = 0; n < copies.length; n++)
			copies[n] = b.get(n).d();
		return a(copies);
	}
}
