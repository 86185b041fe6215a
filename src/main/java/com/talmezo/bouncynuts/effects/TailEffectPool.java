/*
 * Supplies new TailEffect instances whenever the pool's a() is asked for one.
 */
package com.talmezo.bouncynuts.effects;

final class TailEffectPool extends com.badlogic.gdx.d.a.a.a {
	@Override
	protected final Object a() {
		return create();
	}
	
	private final static TailEffect create() {
		return new TailEffect();
	}
}
