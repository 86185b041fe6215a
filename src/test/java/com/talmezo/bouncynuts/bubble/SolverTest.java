package com.talmezo.bouncynuts.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.GameRun;

/** The contact rules the play rests on: moving lines, box corners, distances to a segment, air drag. */
public class SolverTest extends GameRun {

	/** A framed 480x800 world with the ball at rest at x, y. */
	static World world(float x, float y) {
		World world = new World();
		world.updateCamera();
		// This frames the 480x800 area, so the ball has walls to rest against.
		world.addBox(0, 0, 480, 800, 0);
		world.moveCamera(x, y);
		return world;
	}

	@Test
	public void aMovingLineLaunchesTheBallItPushesOut() {
		// The line slides right 5 a frame; its right end reaches the resting ball on the third frame.
		World world = world(237, 410);
		world.addLine(100, 400, 200, 420, 300, 400, 400, 420, 10);
		for (int i = 0; i < 3; i++)
			world.update(false, false);
		// After three frames the pushed ball moves right faster than 1.
		assertTrue(world.camera.getVelocityX() > 1);
	}

	@Test
	public void aLineThatCannotPushTheBallBacksOffAndTurns() {
		// The ball rests against the right of the frame, in the way of a line heading for x 380.
		World world = world(451, 410);
		world.addLine(200, 400, 300, 420, 380, 400, 480, 420, 10);
		Bouncer line = (Bouncer) world.lines.get(0);
		float furthest = 0;
		for (int i = 0; i < 40; i++) {
			world.update(false, false);
			furthest = Math.max(furthest, line.bounds.x);
			// The line never cuts more than 5 into the ball.
			assertTrue(line.distanceTo(world.camera.drag) >= world.camera.radius - 5);
		}
		// The line stops short of 375 on its way to 380, then backs off by more than 50.
		assertTrue(furthest < 375);
		assertTrue(line.bounds.x < furthest - 50);
	}

	@Test
	public void aBallFallingPastACornerGlancesOffItOutwards() {
		World world = world(185, 300);
		world.addBox(200, 400, 300, 420, 1);
		// Frames run until the ball moves upward, at most 60.
		for (int i = 0; i < 60 && world.camera.getVelocityY() >= 0; i++)
			world.update(false, false);
		assertEquals(SoundEvent.EWallHit, world.soundEvent);
		// The ball is at x 185, left of the corner at 200, so it glances off to the left and
		// upward.
		assertTrue(world.camera.getVelocityX() < 0);
		assertTrue(world.camera.getVelocityY() < 0);
	}

	@Test
	public void aPointBesideAShortSegmentIsAtItsPerpendicularDistance() {
		Vector2 point = new Vector2(5, 15);
		// The perpendicular distance is 15, not the 15.8 to either end. The point lies over the
		// segment's middle.
		assertEquals(15, Geometry.distanceToSegmentPoints(point, new Vector2(0, 0), new Vector2(10, 0)), 0.001);
		// The overload taking circles gives the same 15 here.
		assertEquals(15, Geometry.distanceToSegment(point, new Circle(0, 0, 1), new Circle(10, 0, 1)), 0.001);
	}

	@Test
	public void theAirTakesAtMostHalfOfAFastBallsSpeedInOneUpdate() {
		World world = world(240, 400);
		world.camera.setBoosted(true);
		world.camera.setVelocity(0, -10 * world.camera.size);
		world.camera.update();
		// One update takes -10 times size down to -5 times size, within 1.
		assertEquals(-5 * world.camera.size, world.camera.getVelocityY(), 1);
	}
}
