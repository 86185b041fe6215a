package com.talmezo.bouncynuts.effects;

/**
 * Pool that creates new DriftAction instances once no recycled one is left.
 */
final class DriftActionPool extends com.badlogic.gdx.d.a.a.a {
	@Override
	protected final Object a() {
		// All fields start at zero; obtain sets every one of them before the action is used.
		return new DriftAction();
	}
}
