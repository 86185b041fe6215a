/*
 * Drives the settings overlay with Play steps and checks it through static game state and pixels
 * of the screen image. One test taps each row and checks its flag, its checkbox and the FPS
 * counter; the other sets choices, restarts and reads them back.
 */
package com.talmezo.bouncynuts.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameRun;

/** The settings overlay opened from the main menu, and the choices kept across a restart. */
public class SettingsTest extends GameRun {

	static final String OPEN = "tap 440 615";
	/** Screen y of the rows, top down: background, leaves, particles, FPS; their checkboxes sit at x 22. */
	static final int[] ROWS = { 102, 145, 189, 233 };

	/** True when the checkbox at screen row y is drawn green (checked) rather than grey. */
	private boolean checked(int y) {
		int rgb = activity.getScreen().getRGB(22, y);
		int r = (rgb >> 16) & 255, g = (rgb >> 8) & 255, b = rgb & 255;
		// Green must beat both other channels by more than 40: 0x30A030, which is (48, 160, 48),
		// counts as checked, while a grey such as 0x808080 does not.
		return g > r + 40 && g > b + 40;
	}

	@Test
	public void eachRowFlipsItsSettingAndCheckboxAndTheFpsCounterShows() throws Exception {
		// Game.fpsEnabled is static, so it is reset here so that the loop's first check holds
		// whatever ran before.
		Game.fpsEnabled = false;
		// Kept in the same order as ROWS, so flags[i] is the setting behind row i.
		BooleanSupplier[] flags = { () -> Game.settings.isHqBackground(), () -> Game.settings.isLeavesEnabled(),
				() -> Game.settings.isHqParticles(), () -> Game.fpsEnabled };
		steps("wait 3; " + OPEN);
		assertEquals(SettingsScreen.class, ((MainMenuScreen) screen()).child.getClass());
		int drawn = FpsCounter.frameCount;
		for (int i = 0; i < ROWS.length; i++) {
			assertFalse(flags[i].getAsBoolean());
			assertFalse(checked(ROWS[i]));
			assertEquals("no FPS counter while its row is off", drawn, FpsCounter.frameCount);
			steps("tap 100 " + ROWS[i]);
			assertTrue(flags[i].getAsBoolean());
			assertTrue(checked(ROWS[i]));
		}
		assertTrue(FpsCounter.frameCount > drawn);
		steps("key back; wait 0.5");
		assertNull(((MainMenuScreen) screen()).child);
		// The counter keeps drawing on the main menu after the overlay closes.
		assertTrue(FpsCounter.frameCount > drawn + 20);
	}

	@Test
	public void choicesOutliveARestart() throws Exception {
		steps("wait 3; " + MainMenuTest.SOUNDS + "; " + MainMenuTest.VIBRA + "; " + OPEN);
		steps("tap 100 " + ROWS[0] + "; tap 100 " + ROWS[1] + "; tap 100 " + ROWS[2] + "; key back; restart; wait 3");
		// Takes the activity from the controller again, so later screen reads use the one running
		// after the restart.
		activity = play.controller.get();
		assertTrue(Game.settings.isSoundsEnabled());
		assertTrue(Game.settings.isVibrationEnabled());
		assertTrue(Game.settings.isHqBackground());
		assertTrue(Game.settings.isLeavesEnabled());
		assertTrue(Game.settings.isHqParticles());
		MainMenuScreen menu = (MainMenuScreen) screen();
		assertNull(menu.soundsButton.overlay);
		assertNull(menu.vibraButton.overlay);
	}
}
