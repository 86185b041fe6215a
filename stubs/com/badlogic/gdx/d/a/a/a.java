// Stand-in for libGDX's old scene2d ActionResetingPool (short name d.a.a.a): a pool of actions that resets each action it hands out.
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.Action;
import com.badlogic.gdx.utils.Pool;

public abstract class a extends Pool {
	/** obtain(): a freed action or a new one, reset before use. */
	@Override
	public Object b() {
		Object action = super.b();
		((Action)action).reset();
		return action;
	}
}
