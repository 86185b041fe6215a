package com.talmezo.bouncynuts.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.GameRun;

/** LevelLoader's layouts: every kind of object World builds, and a way to the goal in each level. */
public class LevelLoaderTest extends GameRun {

	/** The first level of each layout and its way through: a stroke x1 y1 x2 y2 drawn before the start, or none (the cannon). */
	static final Map<Integer, float[]> WAYS = new HashMap<Integer, float[]>();
	static {
		WAYS.put(1, new float[] { 40, 360, 130, 450 });
		WAYS.put(2, new float[] { 330, 150, 230, 250 });
		WAYS.put(3, new float[] { 450, 380, 350, 470 });
		WAYS.put(18, new float[] { 350, 350, 250, 440 });
		WAYS.put(19, new float[] { 60, 360, 160, 440 });
		WAYS.put(20, new float[] { 440, 420, 370, 500 });
		// Level 55 is the cannon level, and play() aims and taps it instead of drawing.
		WAYS.put(55, null);
	}

	static World load(int level) {
		World world = new World();
		// The camera is set up before the level loads, as in SolverTest's world().
		world.updateCamera();
		world.loadLevel(level);
		return world;
	}

	/** What the physics sees of a level: the ball's start, the objects and the moving lines. */
	static String layout(World world) {
		// The camera position is the ball's start, so two levels match only if they also start
		// alike.
		String s = world.getCameraPosition().x + "," + world.getCameraPosition().y;
		for (int i = 0; i < world.objects.size(); i++) {
			SolidBody body = (SolidBody) world.objects.get(i);
			s += " " + body.type + body.bounds.x + "," + body.bounds.y + "," + body.bounds.width + "," + body.bounds.height;
		}
		for (int i = 0; i < world.lines.size(); i++)
			s += " line" + ((Bouncer) world.lines.get(i)).bounds.x + "," + ((Bouncer) world.lines.get(i)).bounds.y;
		return s;
	}

	/**
	 * Plays up to 900 frames with the stroke touched in as GameScreen passes touches on, tapping a
	 * held cannon once it faces the goal. True when the goal is reached.
	 */
	static boolean play(World world, float[] line) {
		if (line != null) {
			// The stroke goes in as a down, ten drags along it and an up.
			world.input.onTouch(new Vector2(line[0], line[1]), TouchAction.EButtonDown);
			for (int i = 1; i <= 10; i++)
				world.input.onTouch(new Vector2(line[0] + (line[2] - line[0]) * i / 10, line[1] + (line[3] - line[1]) * i / 10),
						TouchAction.EDrag);
			world.input.onTouch(new Vector2(line[2], line[3]), TouchAction.EButtonUp);
		}
		// The 900-frame cap makes an unwon level return false instead of running forever.
		for (int frame = 0; frame < 900 && !world.goalReached; frame++) {
			SolidBody cannon = world.collider.activeCannon;
			if (cannon != null) {
				Circle at = (Circle) cannon.circles.get(0);
				float goal = Geometry.angleOf(world.getGoalPosition().x - at.x, world.getGoalPosition().y - at.y);
				// This wraps the difference into -180..180. Example: 350 gives (350 + 540) % 360 -
				// 180 = -10, and -350 gives 10. Within 2.3 degrees, a touch on the cannon's centre
				// fires it.
				if (Math.abs(((270 - cannon.angle - goal) % 360 + 540) % 360 - 180) < 2.3f)
					world.containsPoint(new Vector2(at.x, at.y));
			}
			world.update(false, false);
		}
		return world.goalReached;
	}

	@Test
	public void everyKindIsBuiltAndEveryLevelIsWon() {
		Set<String> won = new HashSet<String>();
		for (Map.Entry<Integer, float[]> way : WAYS.entrySet()) {
			World world = load(way.getKey());
			String layout = layout(world);
			assertTrue("level " + way.getKey(), play(world, way.getValue()));
			won.add(layout);
			if (way.getKey() == 1) {
				// Level 1, the drawing tutorial, asks for one line and is won with one bounce.
				assertEquals(1, world.getStarCount());
				assertEquals(1, world.collider.bounceCount);
			}
		}
		// The seven levels in WAYS must give seven different layouts. Two alike would make this
		// fail.
		assertEquals(7, won.size());

		Set<ObjectType> kinds = EnumSet.noneOf(ObjectType.class);
		Set<String> blowers = new HashSet<String>();
		boolean movingLines = false;
		// Every level from 0 to 83 has to repeat a layout that was won above.
		for (int level = 0; level <= 83; level++) {
			World world = load(level);
			assertTrue("level " + level, won.contains(layout(world)));
			movingLines |= !world.lines.isEmpty();
			for (int i = 0; i < world.objects.size(); i++) {
				SolidBody body = (SolidBody) world.objects.get(i);
				kinds.add(body.type);
				if (body.type == ObjectType.EBlower)
					blowers.add(body.angle + (body.reversed ? " on" : " off"));
			}
		}
		assertEquals(EnumSet.allOf(ObjectType.class), kinds);
		// The levels show four different blower states, each an angle with on or off.
		assertEquals(4, blowers.size());
		assertTrue(movingLines);
	}
}
