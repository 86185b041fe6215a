/*
 * The tutorial button's callback closes the message screen through its parent. If there is a game
 * screen, it then requests a resume, closes that screen's child and advances its level; if not, it
 * opens a new GameScreen built with -1.
 */
package com.talmezo.bouncynuts.level;

import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.Game;

final class TutorialListener implements Callback {
	final MessageScreen owner;
	TutorialListener(MessageScreen owner) { this.owner = owner; }
	public final void run() { 
		owner.parent.openChild(null); 
		if (owner.gameScreen!=null){
			Game.settings.resumeRequested = true;
			owner.gameScreen.openChild(null);
			owner.gameScreen.advanceLevel();
		} else
			owner.game.setScreen(new GameScreen(owner.game, -1));
	}
}
