/*
 * Opens levels straight through the game view and checks the tutorial overlay, which is read from
 * GameScreen's private hud field. On levels 1, 3, 18 and 55 the overlay shows and holds the
 * countdown until a tap; on level 2 it stays hidden.
 */
package com.talmezo.bouncynuts.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.talmezo.bouncynuts.GameRun;

public class TutorialTest extends GameRun {

	static TutorialOverlay hud(GameScreen game) throws Exception {
		Field field = GameScreen.class.getDeclaredField("hud");
		field.setAccessible(true);
		return (TutorialOverlay) field.get(game);
	}

	/** Brightness of the bottom left corner, which the tutorial's fade darkens. */
	int corner() {
		int rgb = activity.getScreen().getRGB(10, 790);
		// Sums the three channels, from 0 for black to 765 for white, so a brighter corner gives a
		// larger number.
		return (rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255);
	}

	@Test
	public void levelsOneThreeEighteenAndFiftyFiveHoldTheirTutorialUntilATap() throws Exception {
		steps("wait 2.5");
		for (int level : new int[] { 1, 3, 18, 55 }) {
			GameScreen game = new GameScreen(view(), level);
			view().setScreen(game);
			steps("wait 0.5");
			assertTrue("level " + level, hud(game).visible);
			// The countdown waits for the tutorial.
			assertEquals(game.countdownStart, game.countdown, 0);
			int faded = corner();

			steps("tap 240 400; wait 0.2");
			assertFalse("level " + level, hud(game).visible);
			assertTrue(game.countdown < game.countdownStart);
			// The tap lifts the fade, so the corner gets brighter.
			assertTrue("level " + level, corner() > faded);
		}

		GameScreen game = new GameScreen(view(), 2);
		view().setScreen(game);
		steps("wait 0.2");
		assertFalse(hud(game).visible);
	}
}
