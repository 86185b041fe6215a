/*
 * Checks how strokes drawn in a level become shapes, driving each World through Play steps or raw
 * touch events sent to the window. cleared writes star records straight into the settings, since
 * the star total decides which shapes a stroke may become and how many stay at once. open shows a
 * level, circle and arc build point lists, and trace feeds them in. within advances play time
 * until the state a test waits for.
 */
package com.talmezo.bouncynuts.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;

import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameRun;
import com.talmezo.bouncynuts.bubble.Bubble;
import com.talmezo.bouncynuts.bubble.SoapBubble;
import com.talmezo.bouncynuts.bubble.World;

/** Drawn shapes: soap bubbles, jelly pads, checkpoints and the bubble tutorial. */
public class ShapesTest extends GameRun {

	/** Saves a three-star record (no bounces) for levels 1 to n, as winning them would. */
	private static void cleared(int n) {
		// Three stars per level, so cleared(6) gives 18 stars and cleared(7) gives 21.
		for (int i = 1; i <= n; i++)
			Game.settings.updateRecord(i, 0);
	}

	/** Past the splash and the unlock toast, then opens the level as LevelSelectListener does. */
	private World open(int level) throws Exception {
		steps("wait 6");
		view().setScreen(new GameScreen(view(), level));
		// Lets the new screen run a few frames before its World is read.
		steps("wait 0.3");
		return ((GameScreen) screen()).getGameState();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		// recycle returns the event to Android's pool, so the event is not touched after this.
		event.recycle();
	}

	/** A finger through the points (screen pixels, y from the top): Play's drag, or all at once. */
	private void trace(boolean slow, float... p) throws Exception {
		if (slow) {
			StringBuilder drag = new StringBuilder("drag");
			for (float v : p)
				drag.append(' ').append(v);
			steps(drag.toString());
			return;
		}
		// No play time runs between these events, so the whole stroke lands in one instant; p must
		// hold at least one x,y pair.
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		for (int i = 2; i < p.length; i += 2)
			touch(MotionEvent.ACTION_MOVE, p[i], p[i + 1]);
		touch(MotionEvent.ACTION_UP, p[p.length - 2], p[p.length - 1]);
	}

	private void circle(boolean slow, float x, float y, float r) throws Exception {
		float[] p = new float[50];
		// Makes 25 points 15 degrees apart, from angle 0 to 360, so the last point meets the first
		// and closes the loop: for (80, 300, 45) they run from (125, 300) through (80, 345) at i =
		// 6 and back to (125, 300).
		for (int i = 0; i < 25; i++) {
			p[2 * i] = x + r * (float) Math.cos(i * Math.PI / 12);
			p[2 * i + 1] = y + r * (float) Math.sin(i * Math.PI / 12);
		}
		trace(slow, p);
	}

	/** Right along the top, back down-left, right along the bottom: the drop shape. */
	private void arc(float x, float y) throws Exception {
		float[] p = new float[62];
		// The three runs share their joints: indices 20-21 are written by the top's last point and
		// the back's first, and 40-41 by the back's last and the bottom's first, leaving 31 points
		// in 62 floats.
		for (int i = 0; i <= 10; i++) {
			p[2 * i] = x + 10 * i; p[2 * i + 1] = y;
			p[2 * i + 20] = x + 100 - 10 * i; p[2 * i + 21] = y + 6 * i;
			p[2 * i + 40] = x + 10 * i; p[2 * i + 41] = y + 60;
		}
		trace(true, p);
	}

	private boolean within(float seconds, BooleanSupplier condition) {
		for (float t = 0; t < seconds; t += 0.05f) {
			if (condition.getAsBoolean())
				return true;
			// Advances 0.05 s of play between checks, about 120 steps for 6 s; the check after the
			// loop lets a condition met on the final step still count.
			play.run(0.05f);
		}
		return condition.getAsBoolean();
	}

	@Test
	public void circleBecomesASoapBubbleThatCarriesTheBallUpUntilItPops() throws Exception {
		cleared(6);
		World world = open(7);
		circle(true, 80, 300, 45);
		assertEquals("18 stars: only a stroke", 0, world.input.markers.size());
		assertEquals(1, world.input.getStrokes().size());

		cleared(7);
		// Closes the unlock toast the new star count brings, so the next circle is not taken by
		// it.
		steps("tap 240 780");
		circle(true, 80, 300, 45);
		assertEquals(1, world.input.markers.size());
		assertEquals(1, world.input.getStrokes().size());
		SoapBubble bubble = (SoapBubble) world.input.markers.get(0);

		// Here camera.drag follows the ball, with a smaller y meaning higher up.
		assertTrue(within(6, () -> world.view.heldBubble == bubble));
		float caughtAt = world.camera.drag.y;
		steps("wait 0.5");
		assertTrue("floats up", world.camera.drag.y < caughtAt - 20);
		assertTrue(within(6, () -> bubble.popped));
		assertNull("the pop lets the ball go", world.view.heldBubble);
		float poppedAt = world.camera.drag.y;
		steps("wait 0.5");
		assertTrue("and it falls", world.camera.drag.y > poppedAt + 20);
	}

	@Test
	public void tooSmallTooBigOrTooSlowCirclesStayStrokes() throws Exception {
		cleared(7);
		World world = open(7);
		circle(true, 300, 200, 10);
		circle(true, 240, 400, 150);
		// A closed circle drawn over six seconds: strokes time out after five
		touch(MotionEvent.ACTION_DOWN, 345, 620);
		for (int i = 1; i <= 24; i++) {
			// 24 moves 0.25 s apart make six seconds of play, past the stroke time-out.
			play.run(0.25f);
			touch(MotionEvent.ACTION_MOVE, 300 + 45 * (float) Math.cos(i * Math.PI / 12), 620 + 45 * (float) Math.sin(i * Math.PI / 12));
		}
		touch(MotionEvent.ACTION_UP, 345, 620);
		assertEquals(0, world.input.markers.size());
		// The small, the big and the slow circle each leave one plain stroke.
		assertEquals(3, world.input.getStrokes().size());
	}

	@Test
	public void arcBecomesAJellyPadOnceTheDropIsUnlocked() throws Exception {
		cleared(36);
		// 36 levels give 108 stars, below the drop's 110; cleared(37) later gives 111.
		World world = open(7);
		arc(300, 150);
		assertEquals("108 stars: only a stroke", 0, world.input.pads.size());
		assertEquals(1, world.input.getStrokes().size());

		cleared(37);
		steps("tap 240 780");
		arc(40, 200);
		assertEquals(1, world.input.pads.size());
		assertEquals(1, world.input.getStrokes().size());
		Bubble pad = (Bubble) world.input.pads.get(0);
		// The arc from (40, 200) spans x 40 to 140, and the pad's bounds.x comes out at 90, its
		// middle.
		assertEquals(90, pad.bounds.x, 1);
		assertTrue("it catches the ball", within(6, () -> world.view.heldBubble == pad));
	}

	@Test
	public void circleAroundTheBallSetsTheCheckpointItComesBackTo() throws Exception {
		// 20 levels give the 60 stars the checkpoint needs.
		cleared(20);
		World world = open(19);
		steps("drag 150 580 330 640");
		assertTrue(within(6, () -> world.camera.drag.y > 250));
		float x = world.camera.drag.x, y = world.camera.drag.y;
		// Drawn all at once, so the ball cannot move away from the centre while the loop is
		// traced.
		circle(false, x, y, 50);
		assertEquals(0, world.input.markers.size());
		assertEquals("the loop is no stroke", 1, world.input.getStrokes().size());
		assertEquals(x, world.getCameraPosition().x, 0.01);
		assertEquals(y, world.getCameraPosition().y, 0.01);

		// The ball bounces into the black hole and comes back at the checkpoint
		assertTrue(within(8, () -> world.camera.drag.y > 600));
		assertTrue(within(8, () -> Math.abs(world.camera.drag.y - y) < 5));
		assertEquals(x, world.camera.drag.x, 1);
	}

	@Test
	public void theCountsAreHeldAtOnceAndTheOldestPops() throws Exception {
		cleared(10);
		World world = open(7);
		circle(true, 80, 300, 45);
		circle(true, 250, 450, 45);
		// Index 0 is the first circle, the one the within below expects to catch the ball, and
		// index 1 is the second.
		SoapBubble carrier = (SoapBubble) world.input.markers.get(0);
		SoapBubble older = (SoapBubble) world.input.markers.get(1);
		assertTrue(within(6, () -> world.view.heldBubble == carrier));
		circle(true, 300, 620, 45);
		assertTrue("30 stars hold two; the oldest not carrying the ball pops", older.popped);
		assertFalse(carrier.popped);
		assertEquals(2, world.input.countActiveMarkers());

		cleared(40);
		steps("tap 240 780");
		arc(200, 120);
		arc(340, 120);
		arc(200, 250);
		// All three pads stay in the list; the one over the limit is only marked popped.
		assertEquals(3, world.input.pads.size());
		assertTrue("120 stars hold two pads", ((Bubble) world.input.pads.get(0)).popped);
		assertFalse(((Bubble) world.input.pads.get(1)).popped);
		assertFalse(((Bubble) world.input.pads.get(2)).popped);
	}

	@Test
	public void bubbleTutorialWalksThroughItsThreeSteps() throws Exception {
		cleared(7);
		World world = open(2);
		// Pause menu, shapes panel, soap bubble, play tutorial
		steps("key back; tap 440 25; wait 1.5; tap 240 305; wait 0.5; tap 240 655; wait 0.5");
		GameScreen game = (GameScreen) screen();
		// -1 is the tutorial's level index.
		assertEquals(-1, game.getLevelIndex());
		assertNull(game.child);

		// Step 1: the ball waits for a bubble
		steps("wait 1");
		assertEquals(game.countdownStart, game.countdown, 0);
		circle(true, 240, 300, 45);
		// Step 2: the countdown runs; a tap does not end the tutorial yet
		steps("wait 0.5; tap 400 700");
		assertTrue(game.countdown < game.countdownStart);
		assertNull(game.child);
		// Step 3: once the bubble holds the ball, a tap ends it
		assertTrue(within(6, () -> world.view.heldBubble != null));
		steps("wait 0.1; tap 240 400");
		assertTrue(game.child instanceof WinScreen);

		steps("tap 240 440");
		assertEquals("back to the level after the paused one", 3, game.getLevelIndex());
	}
}
