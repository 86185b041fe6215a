// Stand-in for libGDX's old scene2d Forever (obfuscated name d.a.a.b): runs an action again and again, restarting a copy each time it ends.
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.d.a.b_2;

public final class b extends a_2 {
	private a_2 action;
	private b_2 target;

	/** $(action). */
	public static b a(a_2 action) {
		b forever = new b();
		forever.action = action;
		return forever;
	}

	@Override
	public final void a(float delta) {
		action.a(delta);
		if (action.a()) {
			a_2 next = action.d();
			action.b();
			next.a(target);
			action = next;
		}
	}

	@Override
	public final void a(b_2 actor) {
		target = actor;
		action.a(actor);
	}

	/** Never done. */
	@Override
	public final boolean a() {
		return false;
	}

	@Override
	public final void b() {
		action.b();
	}

	@Override
	public final a_2 d() {
		return a(action.d());
	}
}
