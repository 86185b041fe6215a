// Stand-in for libGDX's old scene2d ActionResetingPool (obfuscated name d.a.a.a): a pool of actions that resets each action it hands out.
package com.badlogic.gdx.d.a.a;

import com.badlogic.gdx.d.a.a_2;
import com.badlogic.gdx.utils.Pool;

public abstract class a extends Pool {
	/** obtain(): a freed action or a new one, reset before use. */
	@Override
	public Object b() {
		Object action = super.b();
		((a_2)action).reset();
		return action;
	}
}
