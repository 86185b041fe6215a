package com.talmezo.bouncynuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.lang.reflect.Field;

import org.junit.Test;

import com.talmezo.bouncynuts.level.AdScreen;
import com.talmezo.bouncynuts.level.GameScreen;
import com.talmezo.bouncynuts.level.MainMenuScreen;
import com.talmezo.bouncynuts.level.MenuScreen;
import com.talmezo.bouncynuts.level.RateUsScreen;
import com.talmezo.bouncynuts.level.WinScreen;
import com.talmezo.bouncynuts.level.WorldSelectScreen;

/** Jobs 12 and 13: the interstitial, the rate prompt and the activity's lifecycle. */
public class AdsTest extends GameRun {

	/** A line drawn during the countdown that wins level 36, and the time to its win screen. */
	static final String WIN_LINE = "wait 2.5; drag 280 395 335 450; wait 8";

	/** From the main menu: the meadow's level 36. */
	static final String OPEN_36 = "tap 240 560; wait 1; tap 240 350; wait 1; tap 400 650";

	/** From the world select: lake, level 1, back for the pause menu, its "select level" button. */
	void selectLevelAgain() throws Exception {
		// Each call is one counted screen change that ends on the world select. After a reset, the
		// third call brings the ad.
		steps("tap 240 170; wait 1; tap 80 130; wait 1; key back; wait 0.5; tap 240 528; wait 0.5");
	}

	ads.AdBanner banner() {
		return (ads.AdBanner) activity.adBanner;
	}

	static MenuScreen child(MenuScreen screen) throws ReflectiveOperationException {
		// This reads the private field by name, so renaming "child" in MenuScreen breaks these
		// tests when they run, not when they compile.
		Field field = MenuScreen.class.getDeclaredField("child");
		field.setAccessible(true);
		return (MenuScreen) field.get(screen);
	}

	static boolean playing(MusicTrack track) {
		return track.music.isPlaying();
	}

	/**
	 * Levels 1 to 35 done with three stars each, so level 36 opens and its clear unlocks no shape;
	 * the tap closes the toast of the shapes these records unlock.
	 */
	void recordsUpTo35() throws Exception {
		for (int i = 1; i <= 35; i++)
			Game.settings.updateRecord(i, 0);
		steps("tap 240 400; wait 0.2");
	}

	@Test
	public void thirdCountedChangeShowsTheAdAndSkipGoesOn() throws Exception {
		steps("wait 3; tap 240 560; wait 1");
		// The reset comes after reaching the world select, so the changes on the way there count
		// for nothing.
		Game.resetAdState();
		selectLevelAgain();
		selectLevelAgain();
		assertEquals(WorldSelectScreen.class, screen().getClass());
		// Two counted changes leave the banner untouched.
		assertEquals(0, banner().updates);

		selectLevelAgain();
		assertEquals(AdScreen.class, screen().getClass());
		// The ad screen updates the banner once on arrival and has not rendered it yet.
		assertEquals(1, banner().updates);
		assertEquals(0, banner().renders);

		// 240 720 is the skip button. Leaving renders the banner once, returns to where the change
		// was heading and clears adPending.
		steps("tap 240 720");
		assertEquals(WorldSelectScreen.class, screen().getClass());
		assertEquals(1, banner().renders);
		assertFalse(Game.adPending);
	}

	@Test
	public void adIsDueAtTheThirdCountedChangeThenEveryFourth() throws Exception {
		steps("wait 3");
		Game.resetAdState();
		StringBuilder due = new StringBuilder();
		for (int i = 1; i <= 11; i++)
			due.append(Game.shouldShowInterstitial(true) ? i + " " : "");
		// The ad is due at the third counted call, then every fourth after it: 3, 7 and 11 of
		// eleven calls.
		assertEquals("3 7 11 ", due.toString());

		// Uncounted changes (next level) and changes while an ad is pending neither count nor show.
		Game.resetAdState();
		// This is counted call 1.
		Game.shouldShowInterstitial(true);
		assertFalse(Game.shouldShowInterstitial(false));
		// While an ad is pending, a counted call returns false and is not counted.
		Game.showAds();
		assertFalse(Game.shouldShowInterstitial(true));
		// One frame clears adPending.
		steps("wait 0.1");
		assertFalse(Game.adPending);
		// This is counted call 2, since the uncounted and pending calls added nothing. The next
		// call is the third, so it is due.
		assertFalse(Game.shouldShowInterstitial(true));
		assertTrue(Game.shouldShowInterstitial(true));
	}

	@Test
	public void backOnTheAdScreenGoesOnLikeSkip() throws Exception {
		steps("wait 3; tap 240 560; wait 1");
		Game.resetAdState();
		// Two counted calls by hand, so the one change below is the third.
		Game.shouldShowInterstitial(true);
		Game.shouldShowInterstitial(true);
		selectLevelAgain();
		assertEquals(AdScreen.class, screen().getClass());

		// Back on the ad screen behaves like skip: it renders the banner once and goes on.
		steps("key back");
		assertEquals(WorldSelectScreen.class, screen().getClass());
		assertEquals(1, banner().renders);
	}

	@Test
	public void firstClearOfLevel36OpensTheRatePrompt() throws Exception {
		steps("wait 3");
		recordsUpTo35();
		// The line is drawn 2.5 seconds into the countdown.
		steps(OPEN_36 + ";" + WIN_LINE);
		GameScreen game = (GameScreen) screen();
		assertEquals(WinScreen.class, child(game).getClass());

		// On the first clear of level 36, this win-screen tap moves to level 37 and opens the rate
		// prompt over it.
		steps("tap 240 440");
		assertEquals(RateUsScreen.class, child(game).getClass());
		assertEquals(37, game.getLevelIndex());

		steps("tap 240 593");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.bouncynuts", intent.getDataString());

		// This button closes the prompt and stays in the same GameScreen.
		steps("tap 240 715");
		assertNull(child(game));
		assertSame(game, screen());
	}

	@Test
	public void aClearThatOnlyBeatsTheRecordGoesStraightOn() throws Exception {
		steps("wait 3");
		recordsUpTo35();
		steps(OPEN_36);
		// An earlier clear of level 36 with two lines, which this one-line win beats.
		Game.settings.updateRecord(36, 2);
		steps(WIN_LINE);
		GameScreen game = (GameScreen) screen();
		assertEquals(WinScreen.class, child(game).getClass());
		// The one-line win replaces the record of 2.
		assertEquals(1, Game.settings.getRecord(36));

		steps("tap 240 440");
		// A clear that only beats the record opens no rate prompt.
		assertNull(child(game));
		assertEquals(37, game.getLevelIndex());
	}

	@Test
	public void pauseResumeAndQuit() throws Exception {
		steps("wait 3");
		Game.resetAdState();
		// Sounds on, then level 1.
		steps("tap 310 735; tap 240 560; wait 1; tap 240 170; wait 1; tap 80 130; wait 1");
		MenuScreen level = screen();
		// Sounds were switched on, so the level's forest track plays.
		assertTrue(playing(MusicTrack.FORESTMUSIC));

		// Pausing the activity stops the level's music. Resuming restarts the forest track, not
		// the menu's.
		play.controller.pause();
		assertFalse(playing(MusicTrack.FORESTMUSIC));

		play.controller.resume();
		steps("wait 0.5");
		assertSame(level, screen());
		assertTrue(playing(MusicTrack.FORESTMUSIC));
		assertFalse(playing(MusicTrack.MAINMUSIC));

		// The pause menu that losing focus opened, main menu; the dialog shown; then back on the
		// main menu quits.
		steps("tap 240 632; wait 0.5");
		assertEquals(MainMenuScreen.class, screen().getClass());
		// A message whose what is 2 shows the progress dialog. Back then both dismisses it and
		// finishes the activity.
		activity.handler.sendEmptyMessage(2);
		steps("wait 0.1");
		assertTrue(activity.progressDialog.isShowing());

		steps("key back");
		assertFalse(activity.progressDialog.isShowing());
		assertTrue(activity.isFinishing());
		assertFalse(playing(MusicTrack.MAINMUSIC));
	}
}
