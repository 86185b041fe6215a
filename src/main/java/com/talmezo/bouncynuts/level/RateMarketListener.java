/*
 * A callback that passes a fixed market address for the game's store page to Game.openUrl.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;

final class RateMarketListener implements Callback {
	final RateUsScreen owner;
	RateMarketListener(RateUsScreen owner) { this.owner = owner; }
	public final void run() { 
		Game.openUrl("market://details?id=com.example.bouncynuts");
	}
}
