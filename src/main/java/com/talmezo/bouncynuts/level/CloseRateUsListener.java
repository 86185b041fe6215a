/*
 * A callback that closes a RateUsScreen by calling openChild(null) on its parent, which must
 * already be set.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;

final class CloseRateUsListener implements Callback {
	final RateUsScreen owner;
	CloseRateUsListener(RateUsScreen owner) { this.owner = owner; }
	public final void run() {
		owner.parent.openChild(null);
	}
}
