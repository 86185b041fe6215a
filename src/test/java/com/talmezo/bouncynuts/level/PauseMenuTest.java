package com.talmezo.bouncynuts.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameRun;

public class PauseMenuTest extends GameRun {

	float ballY(GameScreen game) {
		return game.gameState.camera.drag.y;
	}

	@Test
	public void backOrMenuPausesTheLevelAndEachButtonDoesWhatItSays() throws Exception {
		// Level 1 from the menu; after the tutorial tap and the countdown the ball falls.
		steps("wait 2.5; tap 240 560; wait 0.5; tap 240 170; wait 0.5; tap 80 130; wait 0.5; tap 240 400; wait 4.3");
		GameScreen game = (GameScreen) screen();
		steps("key back");
		PauseMenuScreen pause = (PauseMenuScreen) game.child;
		assertEquals("Level 1", pause.levelText);
		assertEquals("Lines bounced so far: 0", pause.bouncedText);
		assertEquals("Target: 1 lines", pause.optimalText);
		float y = ballY(game);
		steps("wait 1");
		// While paused, the ball's y does not change over a second.
		assertEquals(y, ballY(game), 0);

		// Continue
		steps("tap 240 320");
		assertNull(game.child);
		steps("wait 0.2");
		assertTrue(ballY(game) > y);

		// Losing focus opens it too.
		play.controller.pause().resume();
		assertEquals(PauseMenuScreen.class, game.child.getClass());
		steps("tap 240 320");

		// Restart: the ball is back at its start and the countdown begins again.
		steps("key menu; tap 240 425");
		assertNull(game.child);
		// Level 1's ball starts at y 75.
		assertEquals(75, ballY(game), 0);
		// After a restart, the countdown is above 3 again.
		assertTrue(game.countdown > 3);

		// Settings open over the pause menu, and back closes them.
		steps("key back; tap 430 740");
		assertEquals(SettingsScreen.class, game.child.child.getClass());
		steps("key back");
		assertNull(game.child.child);

		// Select level, then back into level 1 and main menu.
		Game.resetAdState();
		steps("tap 240 528");
		assertEquals(WorldSelectScreen.class, screen().getClass());
		steps("tap 240 170; wait 0.5; tap 80 130; wait 0.5; key menu; tap 240 632");
		assertEquals(MainMenuScreen.class, screen().getClass());
	}
}
