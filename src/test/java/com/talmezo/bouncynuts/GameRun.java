/*
 * Gives each Robolectric test a freshly started game activity before it runs. Tests drive that
 * activity through Play's text steps, and read the game's listener and current screen from private
 * fields by reflection.
 */
package com.talmezo.bouncynuts;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talmezo.bouncynuts.level.MenuScreen;

/**
 * Base of the tests that run the game from its start, as Play does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {

	protected final Play play = new Play();
	protected BouncyNutsAndroid activity;

	@Before
	public void startGame() throws Exception {
		activity = play.start();
	}

	/** Carries out Play's steps, separated by ';'. */
	protected void steps(String steps) throws Exception {
		// A plain String.split drops trailing empty pieces, and Play skips an empty step, so stray
		// or trailing ';' are harmless.
		for (String step : steps.split(";"))
			play.step(step.trim());
	}

	protected GameView view() {
		// Gives null while Game.settings is unset, instead of reaching into the listener.
		return Game.settings == null ? null : listener().getGame();
	}

	protected BouncyNutsListener listener() {
		try {
			// The listener is held in a private field of libGDX's AndroidApplication, so it is
			// read by reflection.
			Field field = com.badlogic.gdx.backends.android.AndroidApplication.class.getDeclaredField("listener");
			field.setAccessible(true);
			return (BouncyNutsListener) field.get(activity);
		} catch (ReflectiveOperationException e) {
			// A renamed or missing field fails the test as an assertion error.
			throw new AssertionError(e);
		}
	}

	/** The screen the game shows now. */
	protected MenuScreen screen() {
		try {
			Field field = GameView.class.getDeclaredField("currentScreen");
			field.setAccessible(true);
			return (MenuScreen) field.get(listener().getGame());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
