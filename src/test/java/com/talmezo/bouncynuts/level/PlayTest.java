package com.talmezo.bouncynuts.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;

import com.badlogic.gdx.audio.Sound;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameRun;
import com.talmezo.bouncynuts.SoundEffect;
import com.talmezo.bouncynuts.bubble.SolidBody;
import com.talmezo.bouncynuts.bubble.World;

/** Playing a level, from the touches GameScreen receives to the win screen. */
public class PlayTest extends GameRun {

	static int plays(SoundEffect effect) {
		try {
			Field field = SoundEffect.class.getDeclaredField("sound");
			field.setAccessible(true);
			// sound is private and read by name.
			return ((Sound) field.get(effect)).playCount;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	long vibrated() {
		return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	/** Runs frames in steps of the given seconds until the condition holds, at most max seconds. */
	void waitFor(java.util.function.BooleanSupplier condition, float step, float max) throws Exception {
		// The condition is checked before each wait, and the loop fails once t reaches max without
		// it.
		for (float t = 0; !condition.getAsBoolean(); t += step) {
			assertTrue("timed out", t < max);
			steps("wait " + step);
		}
	}

	/** From the menu, opens a level as the level select does, past its tutorial and countdown. */
	GameScreen open(int level, boolean tutorial) throws Exception {
		// The screen is set directly, as the level select would, skipping the menus.
		view().setScreen(new GameScreen(view(), level));
		steps(tutorial ? "wait 0.1; tap 240 400" : "wait 0.1");
		GameScreen game = (GameScreen) screen();
		// Zeroing the countdown lets play start at the next frame.
		game.countdown = 0;
		return game;
	}

	@Test
	public void levelOneIsWonWithOneLineFromTheStart() throws Exception {
		steps("wait 3");
		Game.settings.setSoundsEnabled(true);
		Game.settings.setVibrationEnabled(true);
		steps("tap 240 560; wait 1; tap 240 170; wait 1; tap 80 130; wait 1; tap 240 400");
		GameScreen game = (GameScreen) screen();
		World world = game.gameState;
		float startY = world.camera.drag.y;

		String digits = "";
		// Each digit is recorded once as it first shows. The ball holds still through the
		// countdown.
		while (game.countdown > game.countdownEnd) {
			if (!digits.endsWith(game.countdownText.toString()))
				digits += game.countdownText;
			assertEquals(startY, world.camera.drag.y, 0);
			steps("wait 0.1");
		}
		assertEquals("3210", digits);
		assertEquals(1, plays(SoundEffect.BEGINGAME));
		steps("wait 0.3");
		assertTrue(world.camera.drag.y > startY);

		// 85, 405 is the midpoint of the line drawn next, so its colour changes once the line is
		// drawn.
		int ground = activity.getScreen().getRGB(85, 405);
		steps("drag 40 360 130 450");
		assertEquals(1, world.input.getStrokes().size());
		assertNotEquals(ground, activity.getScreen().getRGB(85, 405));
		assertEquals(0, world.collider.bounceCount);

		waitFor(() -> world.collider.bounceCount > 0, 0.05f, 3);
		// After the bounce, the stroke moves from the strokes to the fading strokes.
		assertEquals(0, world.input.getStrokes().size());
		assertEquals(1, world.input.getFadingStrokes().size());
		assertTrue(world.camera.getVelocityX() > 0 && world.camera.getVelocityY() < 0);
		assertEquals(1, plays(SoundEffect.NUTHITLINE));
		// A line hit vibrates for 32 ms.
		assertEquals(32, vibrated());

		waitFor(() -> world.goalReached, 0.05f, 4);
		assertEquals(1, world.collider.bounceCount);
		assertTrue(plays(SoundEffect.NUTHITWALL) > 0);
		assertEquals(1, plays(SoundEffect.GAMEWIN));
		assertEquals(1, plays(SoundEffect.MUNCHING));
		// The win screen comes between 1.7 and 2.2 seconds after the goal, and GAMEWIN does not
		// play a second time.
		steps("wait 1.7");
		assertNull(game.child);
		steps("wait 0.5");
		assertEquals(WinScreen.class, game.child.getClass());
		assertEquals(1, plays(SoundEffect.GAMEWIN));
	}

	@Test
	public void theCannonCatchesTurnsAndShootsWhenTapped() throws Exception {
		steps("wait 3");
		Game.settings.setSoundsEnabled(true);
		Game.settings.setVibrationEnabled(true);
		World world = open(55, true).gameState;
		waitFor(() -> world.collider.activeCannon != null, 0.1f, 4);
		SolidBody cannon = world.collider.activeCannon;
		assertEquals(1, plays(SoundEffect.CANNONSUCK));
		float angle = cannon.angle;
		// A tap while the cannon holds the ball turns it and does not fire.
		steps("wait 0.2; tap 400 700");
		assertTrue(cannon.angle > angle);
		assertEquals(cannon, world.collider.activeCannon);
		assertEquals(0, plays(SoundEffect.CANNONSHOT));

		// The shot leaves along 270 minus the cannon's angle (degrees, y down): tap when that is the goal's way.
		float goal = (float) Math.toDegrees(Math.atan2(world.getGoalPosition().y - world.camera.drag.y,
				world.getGoalPosition().x - world.camera.drag.x));
		// The small steps keep the wait from passing the 2.3-degree window.
		waitFor(() -> Math.abs(((270 - cannon.angle - goal) % 360 + 540) % 360 - 180) < 2.3f, 0.016f, 3);
		steps("tap 120 400");
		assertEquals(1, plays(SoundEffect.CANNONSHOT));
		// A shot vibrates for 50 ms, and the cannon lets go of the ball.
		assertEquals(50, vibrated());
		assertNull(world.collider.activeCannon);
		waitFor(() -> world.goalReached, 0.05f, 1.5f);
	}

	@Test
	public void logHeadsBlackHolesPushersAndBlowersActOnTheBall() throws Exception {
		steps("wait 3");
		Game.settings.setSoundsEnabled(true);
		// A log head (level 2's first, at 200, 312) bounces a ball falling on its shoulder with the hit sound.
		World world = open(2, false).gameState;
		world.camera.resetTo(190, 250);
		waitFor(() -> world.camera.getVelocityY() < 0, 0.05f, 1);
		assertEquals(1, plays(SoundEffect.NUTHITWALL));

		// The black hole (level 19, at 240, 750) pulls a ball beside it in and sends it back to the start.
		World hole = open(19, false).gameState;
		hole.camera.resetTo(160, 750);
		steps("wait 0.05");
		assertTrue(hole.camera.getVelocityX() > 0);
		waitFor(() -> plays(SoundEffect.CIRCULARSAW) > 0, 0.05f, 2);
		// The hole sends the ball to 106.7, 62.5, within 1.
		assertEquals(106.7f, hole.camera.drag.x, 1);
		assertEquals(62.5f, hole.camera.drag.y, 1);

		// The pusher (level 20, at 80, 312) pushes a ball beside it away.
		World pusher = open(20, false).gameState;
		pusher.camera.resetTo(180, 312);
		steps("wait 0.05");
		assertTrue(pusher.camera.getVelocityX() > 0);

		// Level 18: the upper blower (273, 162, blowing left) is off, so a ball left of it falls straight;
		// the ball falling from the start touches its nozzle end, which switches it on, and then it blows.
		World blowers = open(18, true).gameState;
		// Index 2 relies on the order in which level 18 builds its objects.
		SolidBody upper = (SolidBody) blowers.objects.get(2);
		blowers.camera.resetTo(180, 162);
		steps("wait 0.05");
		// Switched off, the blower leaves x velocity at exactly 0.
		assertEquals(0, blowers.camera.getVelocityX(), 0);
		blowers.camera.resetTo(306.7f, 62.5f);
		// Touching the nozzle end sets reversed, which switches the blower on.
		waitFor(() -> upper.reversed, 0.05f, 1.5f);
		blowers.camera.resetTo(180, 162);
		steps("wait 0.05");
		assertTrue(blowers.camera.getVelocityX() < 0);
	}
}
