/*
 * Checks the start of the game: the splash screen stays up at first, then gives way to the main
 * menu by itself after about two seconds, or at once after a tap.
 */
package com.talmezo.bouncynuts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.talmezo.bouncynuts.level.MainMenuScreen;
import com.talmezo.bouncynuts.level.SplashScreen;

public class StartTest extends GameRun {

	@Test
	public void splashGivesWayToTheMenuAfterTwoSeconds() throws Exception {
		steps("wait 0.5");
		assertEquals(SplashScreen.class, screen().getClass());
		steps("wait 2");
		assertEquals(MainMenuScreen.class, screen().getClass());
	}

	@Test
	public void tapSkipsTheSplash() throws Exception {
		steps("wait 0.5; tap 240 400; wait 0.2");
		assertEquals(MainMenuScreen.class, screen().getClass());
	}
}
