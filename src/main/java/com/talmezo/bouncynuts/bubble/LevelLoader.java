package com.talmezo.bouncynuts.bubble;

/**
 * The level layouts: seven plain layouts in design units (360 wide, 640 high, y down), reused
 * across levels 0 to 83. The lake has lines, boxes and log heads, level 18 brings the blowers, the
 * meadow the moving wall, black hole and pusher, and the mountains the cannon, first on level 55.
 */
public final class LevelLoader extends LevelDrawer {
	/**
	 * Row kinds, read from the first value of each row in LAYOUTS.
	 */
	private static final int START = 0;
	private static final int BOX = 1;
	private static final int CIRCLE = 2;
	private static final int MOVER = 3;

	/**
	 * Rows are START x y; BOX left top right bottom; CIRCLE x y radius type (World.addObject's
	 * types: 0 goal, 1-5 and 7 log heads, 6 black hole, 8 pusher, 9 cannon, 10-13 blowers); MOVER
	 * left top right bottom, the end box's left and top, and the step per frame.
	 */
	private static final int[][][] LAYOUTS = {
			// 0 line: one line under the ball, falling to the right, bounces it up and over into the goal
			{ { START, 60, 60 }, { BOX, 160, 440, 180, 640 }, { BOX, 240, 380, 340, 395 }, { CIRCLE, 290, 330, 30, 0 } },
			// 1 log heads: a line sends the ball left, past the first log head, to the goal
			{ { START, 205, 50 }, { CIRCLE, 150, 250, 20, 1 }, { CIRCLE, 80, 360, 20, 2 }, { CIRCLE, 260, 360, 20, 3 },
					{ BOX, 0, 470, 200, 485 }, { CIRCLE, 70, 250, 30, 0 } },
			// 2 more log heads: the goal waits by the left wall
			{ { START, 300, 50 }, { CIRCLE, 240, 220, 20, 4 }, { CIRCLE, 120, 300, 20, 5 }, { CIRCLE, 220, 420, 20, 7 },
					{ BOX, 0, 200, 60, 215 }, { CIRCLE, 60, 400, 30, 0 } },
			// 3 blowers: the left one is on and blows right; the upper one is off until the falling
			// ball touches its nozzle end, which switches it on
			{ { START, 230, 50 }, { CIRCLE, 40, 330, 26, 11 }, { CIRCLE, 205, 130, 20, 12 }, { BOX, 260, 380, 360, 395 },
					{ CIRCLE, 310, 330, 30, 0 } },
			// 4 moving wall and black hole: the wall slides under the start, the hole waits at the bottom
			{ { START, 80, 50 }, { MOVER, 20, 250, 120, 265, 220, 250, 2 }, { CIRCLE, 180, 600, 25, 6 },
					{ CIRCLE, 300, 380, 30, 0 } },
			// 5 pusher: the goal sits under a roof, the pusher guards the way round on the left
			{ { START, 300, 50 }, { CIRCLE, 60, 250, 25, 8 }, { BOX, 120, 420, 360, 435 }, { CIRCLE, 330, 560, 20, 13 },
					{ CIRCLE, 190, 540, 30, 0 } },
			// 6 cannon: the ball falls into the cannon; a tap shoots it when it points at the goal
			{ { START, 90, 50 }, { CIRCLE, 90, 320, 25, 9 }, { BOX, 200, 460, 360, 475 }, { CIRCLE, 200, 150, 20, 10 },
					{ CIRCLE, 280, 250, 30, 0 } } };

	/**
	 * Picked by level % 3: a remainder of 0 gives the log heads (2), 1 gives the line (0) and 2
	 * gives layout 1. The meadow starts with the blowers at level 18.
	 */
	private static final int[] LAKE = { 2, 0, 1 };
	private static final int[] MEADOW = { 3, 4, 5 };

	public LevelLoader(World world) {
		super(world);
	}

	public final void load(int i) {
		drawFrame(i);
	}

	/**
	 * Up to 17 the lake layouts, so level 1 is the line; 18 to 36 blower (first on 18), moving
	 * wall and pusher; 37 to 54 all but the cannon; 55 and up all seven, so 55 is the first cannon.
	 */
	private static int layoutOf(int level) {
		// A negative level maps like its absolute value.
		level = Math.abs(level);
		if (level < 18) {
			return LAKE[level % 3];
		} else if (level <= 36) {
			return MEADOW[level % 3];
		} else if (level <= 54) {
			// Level % 6 spans layouts 0 to 5 and leaves out the cannon; for example, level 37
			// gives layout 1.
			return level % 6;
		}
		// For example, 55 % 7 is 6, the cannon.
		return level % 7;
	}

	@Override
	protected final void drawLevel(int i) {
		// The frame box comes first: World and the solver take object 0 as the level bounds.
		drawRect(0, 0, screenWidth, screenHeight, 0);
		// Each row's first value picks the shape; a row of any other kind is skipped.
		int[][] layout = LAYOUTS[layoutOf(i)];
		for (int n = 0; n < layout.length; n++) {
			int[] row = layout[n];
			if (row[0] == START) {
				// Multiplying by unitWidth, unitHeight and unitSize turns design units into the
				// drawer's units.
				drawVertex(row[1] * unitWidth, row[2] * unitHeight);
			} else if (row[0] == BOX) {
				drawRect(row[1] * unitWidth, row[2] * unitHeight, row[3] * unitWidth, row[4] * unitHeight, 1);
			} else if (row[0] == CIRCLE) {
				drawCircle(row[1] * unitWidth, row[2] * unitHeight, row[3] * unitSize, row[4]);
			} else if (row[0] == MOVER) {
				// The end box has the start box's size; World halves the last value into the step.
				int dx = row[5] - row[1];
				// In layout 4, dx is 200 and dy is 0, so the end box runs from 220,250 to 320,265,
				// and 4 is passed as the last value.
				int dy = row[6] - row[2];
				drawCurve(row[1] * unitWidth, row[2] * unitHeight, row[3] * unitWidth, row[4] * unitHeight,
						row[5] * unitWidth, row[6] * unitHeight, (row[3] + dx) * unitWidth, (row[4] + dy) * unitHeight,
						2 * row[7] * unitSize);
			}
		}
	}
}
