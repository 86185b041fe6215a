package com.talmezo.bouncynuts.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameRun;

public class LevelSelectTest extends GameRun {

	/** From the start: the world select, records on levels 1 to n, then the world whose cell is at y. */
	void open(int records, int y) throws Exception {
		steps("wait 3; tap 240 560; wait 0.2");
		WorldSelectTest.records(records);
		// The records are set after the world select is shown. These steps leave it and open it
		// again before the world cell at y is tapped.
		steps("tap 100 40; key back; wait 0.1; tap 240 560; wait 0.2; tap 420 " + y + "; wait 0.2");
		assertEquals(LevelSelectScreen.class, screen().getClass());
	}

	float scroll() throws Exception {
		Field field = LevelSelectScreen.class.getDeclaredField("scrollOffset");
		field.setAccessible(true);
		// scrollOffset is private and read by name.
		return field.getFloat(screen());
	}

	/** Yellow stars at the top of the cell whose middle is at x, y (rows 0 and 1 of an unscrolled grid). */
	int stars(int yellow, int x, int y) {
		int n = 0;
		// Three samples 43 px apart, 102 px above the cell's middle.
		for (int dx = -43; dx <= 43; dx += 43)
			n += activity.getScreen().getRGB(x + dx, y - 102) == yellow ? 1 : 0;
		return n;
	}

	@Test
	public void thumbnailsWithStarsLocksAndATapStartsTheLevel() throws Exception {
		steps("wait 3; tap 240 560; wait 0.2");
		// From the asserts below: record 1 shows 3 stars, 99 shows 1 and 3 shows 2.
		Game.settings.updateRecord(1, 1);
		Game.settings.updateRecord(2, 99);
		Game.settings.updateRecord(3, 3);
		steps("tap 420 170; wait 0.2");
		// The reference colours come from fixed pixels of the drawn screen.
		int yellow = activity.getScreen().getRGB(40, 30), empty = activity.getScreen().getRGB(40, 285);
		assertNotEquals(yellow, empty);
		assertEquals(3, stars(yellow, 83, 132));
		assertEquals(1, stars(yellow, 240, 132));
		assertEquals(2, stars(yellow, 397, 132));
		assertEquals(0, stars(yellow, 83, 387));
		assertEquals(empty, activity.getScreen().getRGB(125, 285));
		// level 4 is the next unplayed one and open; 5 and 6 carry the lock
		int lock = activity.getScreen().getRGB(240, 470);
		assertEquals(lock, activity.getScreen().getRGB(397, 470));
		assertNotEquals(lock, activity.getScreen().getRGB(83, 470));
		// each thumbnail is its own level, drawn from its World
		assertNotEquals(activity.getScreen().getRGB(128, 131), activity.getScreen().getRGB(285, 131));

		// 240 387 is level 5. It is locked, so the tap stays on the select.
		steps("tap 240 387; wait 0.2");
		assertEquals(LevelSelectScreen.class, screen().getClass());
		steps("tap 83 387; wait 0.2");
		assertEquals(4, ((GameScreen) screen()).getLevelIndex());
	}

	@Test
	public void dragScrollsFlingsAndStopsAtItsBounds() throws Exception {
		open(18, WorldSelectTest.LAKE);
		assertEquals(0, scroll(), 0);
		steps("drag 240 600 240 400");
		float released = scroll();
		steps("wait 2");
		float coasted = scroll();
		steps("wait 0.5");
		// A 200 px drag scrolls over 150, the fling coasts more than 20 further, and then the list
		// stops.
		assertTrue(released > 150 && coasted > released + 20);
		assertEquals(coasted, scroll(), 0);

		// dragged beyond a bound, the list springs back in whole pixels, to within one of it
		steps("drag 240 100 240 700; wait 1");
		// The spring back settles in whole pixels, so it may stop one short of the bound.
		assertEquals(0, scroll(), 1);
		steps("drag 240 700 240 100; wait 1");
		float max = ((LevelSelectScreen) screen()).maxScroll;
		assertTrue(max > 700);
		assertEquals(max, scroll(), 1);
		// the last row now sits at the bottom, so a tap there starts level 18
		steps("tap 397 668; wait 0.2");
		assertEquals(18, ((GameScreen) screen()).getLevelIndex());
	}

	@Test
	public void level84ShowsAndOpensOnceLevel83HasARecord() throws Exception {
		open(82, WorldSelectTest.MOUNTAINS);
		LevelSelectScreen select = (LevelSelectScreen) screen();
		// With records on 1 to 82, the list ends at 83. Level 84 appears only once 83 has a
		// record.
		assertEquals(83, select.lastLevel);
		// scrolled to progress: the last row is at the bottom, 84's place third in it
		steps("tap 397 667; wait 0.2");
		assertEquals(select, screen());
		Game.settings.updateRecord(83, 99);
		// The next frame takes the new record into lastLevel.
		steps("wait 0.1");
		assertEquals(84, select.lastLevel);
		steps("tap 397 667; wait 0.2");
		assertEquals(84, ((GameScreen) screen()).getLevelIndex());
	}
}
