/*
 * Drives the main menu's bottom buttons and checks what each one changes. The checks look at the
 * settings in Game, the button overlays, the music, Robolectric's vibrator and started-activity
 * records, and the info child screen. The vibration test plays level 1 twice, once with vibration
 * on and once with it off.
 */
package com.talmezo.bouncynuts.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowVibrator;

import com.badlogic.gdx.audio.Music;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameRun;
import com.talmezo.bouncynuts.MusicTrack;
import com.talmezo.bouncynuts.Sprite;

/** The main menu's buttons (menu at 480x800: info, fb, sounds, vibra along the bottom). */
public class MainMenuTest extends GameRun {

	/**
	 * Each constant is a Play step that taps one of the four buttons.
	 */
	static final String INFO = "tap 50 735", FB = "tap 180 735", SOUNDS = "tap 310 735", VIBRA = "tap 440 735";
	/** From the menu into level 1, past its tutorial, until the ball has hit the floor (a hit sets lastSoundTime). */
	static final String PLAY_TO_A_HIT = "tap 240 560; wait 1; tap 240 170; wait 1; tap 80 130; wait 1; tap 240 400; wait 7";

	private MainMenuScreen menu() {
		return (MainMenuScreen) screen();
	}

	/**
	 * The main music's player sits in a private field of MusicTrack, so it is read by reflection.
	 */
	private static boolean musicPlaying() throws Exception {
		Field field = MusicTrack.class.getDeclaredField("music");
		field.setAccessible(true);
		return ((Music) field.get(MusicTrack.MAINMUSIC)).isPlaying();
	}

	private long vibrated() {
		// Robolectric's shadow vibrator keeps the duration of the last vibration.
		// ShadowVibrator.reset clears it between the two plays.
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void soundToggleStopsAndStartsTheMusic() throws Exception {
		steps("wait 3");
		// The loop runs twice, so the toggle is checked in both directions whatever state it
		// starts in. When muted the button shows the DISABLED overlay, and when sounding it shows
		// none.
		for (int i = 0; i < 2; i++) {
			boolean was = Game.settings.isSoundsEnabled();
			steps(SOUNDS);
			assertEquals(!was, Game.settings.isSoundsEnabled());
			assertEquals(!was, musicPlaying());
			assertEquals(was ? Sprite.DISABLED : null, menu().soundsButton.overlay);
		}
	}

	@Test
	public void vibrationToggleDecidesWhetherAHitVibrates() throws Exception {
		Game.resetAdState();
		// The test taps the toggle once and then requires vibration to be on, so it starts off
		// here.
		steps("wait 3; " + VIBRA);
		assertTrue(Game.settings.isVibrationEnabled());
		assertNull(menu().vibraButton.overlay);
		steps(PLAY_TO_A_HIT);
		assertTrue(((GameScreen) screen()).lastSoundTime > 0);
		// With vibration on, the floor hit in level 1 vibrates for 32 ms.
		assertEquals(32, vibrated());

		// Back, "Main menu", the toggle off and the same level again: the hit is silent.
		steps("key back; tap 240 632; wait 1; " + VIBRA);
		assertEquals(Sprite.DISABLED, menu().vibraButton.overlay);
		ShadowVibrator.reset();
		steps(PLAY_TO_A_HIT);
		assertTrue(((GameScreen) screen()).lastSoundTime > 0);
		assertEquals(0, vibrated());
	}

	@Test
	public void infoShowsTheDeviceIdAndCreditsUntilATap() throws Exception {
		// A fixed Android id is stored first, so the info text can be checked for it.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5eed1d0c");
		steps("wait 3; " + INFO);
		InfoScreen info = (InfoScreen) menu().child;
		assertTrue(info.text, info.text.contains("5eed1d0c"));
		assertEquals(Game.translate("infocredits"), info.credits);
		// The credits must be a real translation, not the key wrapped in '#' marks.
		assertNotEquals("#infocredits#", info.credits);
		steps("tap 240 400");
		assertNull(menu().child);
	}

	@Test
	public void socialButtonOpensTheFacebookPage() throws Exception {
		steps("wait 3; " + FB);
		// Robolectric records started activities, so the intent fired by the button can be read
		// back.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Game.facebookUrl, intent.getDataString());
	}

	@Test
	public void backOnTheMenuPausesTheMusicAndEndsTheApp() throws Exception {
		steps("wait 3; " + SOUNDS);
		assertTrue(musicPlaying());
		steps("key back");
		assertFalse(musicPlaying());
		assertTrue(activity.isFinishing());
	}
}
