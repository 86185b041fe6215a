package com.talmezo.bouncynuts.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameRun;

public class WorldSelectTest extends GameRun {

	/** Screen y of the centres of the lake, meadow, night meadow and mountains cells. */
	static final int LAKE = 170, MEADOW = 350, NIGHT = 527, MOUNTAINS = 706;

	/** Gives levels 1 to n a record of one star each, through the game's settings. */
	static void records(int n) {
		for (int level = 1; level <= n; level++)
			Game.settings.updateRecord(level, 99);
	}

	/** From the world select: closes a toast the records brought (or touches nothing), then back and play. */
	void reopen() throws Exception {
		// The game goes back and in again, so the world select is entered afresh after the new
		// records.
		steps("tap 100 40; key back; wait 0.1; tap 240 560; wait 0.2");
		assertEquals(WorldSelectScreen.class, screen().getClass());
	}

	/**
	 * A locked world (firstLevel 0) shows a lock in its cell's middle and a touch leaves the world
	 * select as it is; an open one shows none and opens the level select from firstLevel on.
	 */
	void assertWorld(int y, int firstLevel) throws Exception {
		// Pixels are sampled before the tap; a lock in the middle makes the middle differ from the
		// side.
		int middle = activity.getScreen().getRGB(240, y), side = activity.getScreen().getRGB(420, y);
		// The tap goes to the cell's side, x 420, away from the lock in the middle.
		steps("tap 420 " + y);
		if (firstLevel > 0) {
			assertEquals(side, middle);
			assertEquals(LevelSelectScreen.class, screen().getClass());
			assertEquals(firstLevel, ((LevelSelectScreen) screen()).firstLevel);
			steps("key back; wait 0.2");
			assertEquals(WorldSelectScreen.class, screen().getClass());
		} else {
			assertNotEquals(side, middle);
			assertEquals(WorldSelectScreen.class, screen().getClass());
		}
	}

	@Test
	public void fourWorldsShapesPanelAndBack() throws Exception {
		steps("wait 3; tap 240 560; wait 0.2");
		assertEquals(WorldSelectScreen.class, screen().getClass());
		assertWorld(MEADOW, 0);
		assertWorld(NIGHT, 0);
		assertWorld(MOUNTAINS, 0);
		assertWorld(LAKE, 1);

		steps("tap 430 25; wait 0.2");
		assertEquals(RequirementsScreen.class, screen().child.getClass());
		steps("key back; wait 0.5");
		assertNull(screen().child);
		assertEquals(WorldSelectScreen.class, screen().getClass());
		steps("key back; wait 0.2");
		assertEquals(MainMenuScreen.class, screen().getClass());
	}

	@Test
	public void eachWorldOpensOnceEnoughLevelsHaveRecords() throws Exception {
		steps("wait 3; tap 240 560; wait 0.2");
		// Each world opens once the 18 levels before it have records: 18 opens the meadow at 19,
		// 36 the night meadow at 37, and 54 the mountains at 55.
		records(17);
		reopen();
		assertWorld(MEADOW, 0);
		records(18);
		reopen();
		assertWorld(MEADOW, 19);
		assertWorld(NIGHT, 0);
		records(35);
		reopen();
		assertWorld(NIGHT, 0);
		records(36);
		reopen();
		assertWorld(NIGHT, 37);
		records(53);
		reopen();
		assertWorld(MOUNTAINS, 0);
		records(54);
		reopen();
		assertWorld(MOUNTAINS, 55);
	}
}
