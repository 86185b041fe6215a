package com.talmezo.bouncynuts.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameRun;
import com.talmezo.bouncynuts.GameView;

public class WinScreenTest extends GameRun {

	/** Opens the level as the level select does. */
	GameScreen play(int level) {
		GameScreen game = new GameScreen(view(), level);
		view().setScreen(game);
		return game;
	}

	/** The world's goal event after the given bounces; the win screen follows two seconds later. */
	WinScreen win(GameScreen game, int bounces) throws Exception {
		// Bounces are set before the goal flag so the win screen reads this count; the 2.2 s wait
		// gives 0.2 s past the two-second delay.
		game.gameState.collider.bounceCount = bounces;
		game.gameState.goalReached = true;
		steps("wait 2.2");
		return (WinScreen) game.child;
	}

	/** The toast GameView shows, or null. */
	String toast() throws Exception {
		// GameView keeps message private, so it is read by reflection; null means no toast.
		Field field = GameView.class.getDeclaredField("message");
		field.setAccessible(true);
		return (String) field.get(view());
	}

	@Test
	public void aLineIntoTheGoalWinsLevelOneWithThreeStarsAndNextLevelGoesOn() throws Exception {
		// Menu, lake, level 1, the tap on the tutorial, and a line under the ball during the countdown.
		steps("wait 2.5; tap 240 560; wait 0.5; tap 240 170; wait 0.5; tap 80 130; wait 0.5; tap 240 400; wait 0.5");
		steps("drag 20 200 200 250; wait 8");
		GameScreen game = (GameScreen) screen();
		WinScreen win = (WinScreen) game.child;
		assertEquals(3, win.stars);
		// The one bounce off the drawn line is stored as the record.
		assertEquals(1, Game.settings.getRecord(1));
		assertEquals("Level 1", win.levelText);
		assertEquals("Lines bounced: 1", win.bouncedText);
		assertEquals("Your record: 1", win.recordText);
		assertEquals("Target: 1 lines", win.optimalText);

		steps("tap 240 440");
		assertSame(game, screen());
		assertNull(game.child);
		assertEquals(2, game.getLevelIndex());
	}

	@Test
	public void starsFollowTheBouncesAgainstParAndOnlyALowerRecordIsKept() throws Exception {
		steps("wait 2.5");
		Game.resetAdState();
		Game.settings.updateRecord(1, 0);
		Game.settings.updateRecord(2, 2);
		GameScreen game = play(2);
		// Par is 1: up to 4 bounces give two stars, and 3 does not beat the record of 2.
		WinScreen win = win(game, 3);
		assertEquals(2, win.stars);
		assertEquals(2, Game.settings.getRecord(2));
		assertEquals("Your record: 2", win.recordText);

		steps("tap 240 545");
		assertNull(game.child);
		assertEquals(2, game.getLevelIndex());
		// A retry resets the goal flag and the bounce count.
		assertTrue(!game.gameState.goalReached && game.gameState.collider.bounceCount == 0);
		// Five bounces against par 1 drop to one star; the record stays 2.
		assertEquals(1, win(game, 5).stars);
		assertEquals(2, Game.settings.getRecord(2));

		steps("tap 240 545");
		win = win(game, 1);
		assertEquals(3, win.stars);
		// Only the lower count, 1, replaces the record.
		assertEquals(1, Game.settings.getRecord(2));
		assertEquals("Your record: 1", win.recordText);

		steps("tap 240 648");
		assertEquals(MainMenuScreen.class, screen().getClass());
	}

	@Test
	public void aNewShapeShowsTheToastForFiveSecondsOrUntilATap() throws Exception {
		steps("wait 2.5");
		// 19 stars: one on level 1, three on each of levels 2 to 7.
		Game.settings.updateRecord(1, 5);
		for (int i = 2; i <= 7; i++)
			Game.settings.updateRecord(i, 0);
		GameScreen game = play(1);
		// Winning level 1 with one bounce lifts its one star to three: 19 + 2 = 21, the bubble's
		// threshold.
		WinScreen win = win(game, 1);
		assertEquals("You unlocked a new shape!", toast());
		// The shapes panel opens over the win screen.
		assertEquals(RequirementsScreen.class, win.child.getClass());
		// Still shown at 4.6 s and gone by 5.1 s, so the toast lasts five seconds.
		steps("wait 4.6");
		assertEquals("You unlocked a new shape!", toast());
		steps("wait 0.5");
		assertNull(toast());

		// The bubble is open now: its message offers the tutorial, which this game screen plays
		// before going on after level 1.
		steps("tap 240 300; wait 0.1; tap 240 650");
		assertNull(game.child);
		assertEquals(-1, game.getLevelIndex());
		assertEquals(TutorialType.Bubble, TutorialTest.hud(game).type);
		// The saved index, 1, is where the game goes on after the tutorial.
		assertEquals(1, game.savedLevelIndex);

		// 57 stars, then the checkpoint's 60 on level 20.
		for (int i = 8; i <= 19; i++)
			Game.settings.updateRecord(i, 0);
		// Levels 8 to 19 add 36 stars, 21 + 36 = 57; a zero-bounce win here adds the last 3.
		win = win(play(20), 0);
		assertEquals("You unlocked a new shape!", toast());
		RequirementsScreen panel = (RequirementsScreen) win.child;
		steps("tap 240 300");
		assertNull(toast());
		// The tap only closed the toast; it did not open the bubble's message.
		assertNull(panel.child);
	}
}
