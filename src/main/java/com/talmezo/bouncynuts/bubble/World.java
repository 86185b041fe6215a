/*
 * Holds one level's state: object and line lists, goal, camera ball, solver, bubble controller and
 * touch tracker. loadLevel clears lists and input through reset, sets the level and solver
 * counters, then hands the number to LevelLoader, which was given this world. addBox, addObject
 * and addLine build the entries in objects and lines. Each update decays cooldowns and the freeze
 * timer, steps lines, runs the solver and turns its StepResult into one pending sound and the goal
 * flags. Bubble reads objects index 0 as the play area, so whatever is added first plays that
 * role.
 */
package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public final class World {
	/**
	 * Set by addObject for type 0.
	 */
	private float goalRadius;
	public int level;
	public boolean ballAlive;
	/**
	 * Seconds remaining; Bubble sets 1.5 on reaching the goal and update subtracts frame time.
	 */
	public double freezeTimer;
	/**
	 * Solver power from the last step that produced a sound.
	 */
	public float impactSpeed;
	public boolean soundPending;
	public SoundEvent soundEvent;
	StepResult collisionResult;
	Vector2 touchPoint;
	Rectangle screenRect;
	Rectangle cullRect;
	private Vector2 goalPosition;
	private LevelLoader levelLoader;

	public boolean goalReached;
	/**
	 * Raw list read as SolidBody entries; index 0 is the play area for Bubble.
	 */
	public ArrayList objects;
	/**
	 * Raw list of Bouncer entries.
	 */
	public ArrayList lines;
	public BallSolver collider;
	public BubbleController view;
	public TouchTracker input;
	/**
	 * Bubbles reset this ball's position on every move; scratch2 is what getCameraPosition
	 * returns.
	 */
	public Ball camera;
	public World() {

		touchPoint = new Vector2();
		ballAlive = false;
		freezeTimer = 0;
		collisionResult = new StepResult();
		screenRect = new Rectangle();
		cullRect = new Rectangle();
		objects = new ArrayList();
		lines = new ArrayList();
		collider = new BallSolver();
		view = new BubbleController();
		camera = new Ball();
        input = new TouchTracker(Tuning.maxBubbleRadius(), this);
        goalPosition = new Vector2();
        levelLoader = new LevelLoader(this);
        
        // resolveLines uses this radius as the half-size of its cull square.
        camera.setRadius(Tuning.maxSpeed());
    
        goalReached = false;
        soundPending = false;
    }

	/**
	 * Grades turns against the par from TileSizes.sizeOf: negative gives 0, up to par gives 3, up
	 * to 2×par+2 gives 2, more gives 1. With par 4, 4 turns give 3 stars, 10 give 2, 11 give 1.
	 */
	public static int starRating(int level, int turns) {
		int best = TileSizes.sizeOf(level);
		int stars = 0;
		if (turns < 0) {
			stars = 0;
		} else if (turns <= best) {
			stars = 3;
		} else if (turns <= (best * 2) + 2) {
			stars = 2;
		} else {
			stars = 1;
		}
		return stars;
	}

	/**
	 * Builds an EBlower pickup whose square bounds enclose the circle.
	 */
	private void addBlower(float x, float y, float radius, float dir,
			boolean out) {
		SolidBody object = new Pickup();
		object.type = ObjectType.EBlower;

		Circle circle = new Circle(x, y, radius);
		object.bounds.x = x - radius;
		object.bounds.y = y - radius;
		object.bounds.width = radius * 2;
		object.bounds.height = radius * 2;
		object.angle = dir;
		object.reversed = out;
		object.circles.add(circle);
		objects.add(object);
		// Called last, after angle and reversed are set.
		object.updateBlowDirection();
	}

	/**
	 * Eighteen levels per biome: 1–18 Lake, 19–36 Meadow, 37–54 MeadowNight, higher Mountains;
	 * zero and negatives also give Lake.
	 */
	private static Biome biomeFor(int level) {
		if (level <= 18) {
            return Biome.Lake;
        } else if (level <= 36) {
            return Biome.Meadow;
        } else if (level <= 54) {
            return Biome.MeadowNight;
        } else {
            return Biome.Mountains;
        }
    }

	public static float screenWidth() {
		return Gdx.graphics.getWidth();
	}

	public static float screenHeight() {
		return Gdx.graphics.getHeight();
	}

	/**
	 * A synthetic button-up at (100,100) goes to the tracker before clear(), the same sequence
	 * update uses after a goal; the held bubble is dropped too.
	 */
	private void reset() {
		objects.clear();
		lines.clear();
		touchPoint.set(100, 100);
		input.onTouch(touchPoint, TouchAction.EButtonUp);
		input.clear();

		goalReached = false;
		soundPending = false;
		view.heldBubble = null;
		
	}

	public final Biome getBiome() {
		return biomeFor(level);
	}


	/**
	 * Puts position, trail, anchor, previous point and scratch2 all on one spot.
	 */
	final void moveCamera(float x, float y) {
		camera.resetTo(x, y);
		camera.trail.x = x;
		camera.trail.y = y;
		camera.anchor.x = x;
		camera.anchor.y = y;
		camera.previousPoint.x = x;
		camera.previousPoint.y = y;
		camera.scratch2.set(x, y);

	}

	final void addLine(float x1, float y1, float x2, float y2, float endX1, float endY1,
			float endX2, float endY2, float tolerance) {
		Bouncer line = new Bouncer();
		line.setBox(x1, y1, x2, y2);
		line.addEndSegment(endX1, endY1, endX2, endY2);
		// Stored halved: 8 becomes 4.
		line.tolerance = tolerance / 2;

		lines.add(line);

	}


	final void addBox(float left, float top, float right, float bottom, int type) {
		// Type 0 passes true to the constructor; every other type passes false.
		FixedSolidBody obj = new FixedSolidBody(type == 0);
		obj.bounds.x = left;
		obj.bounds.y = top;
		obj.bounds.width = right - left;
		obj.bounds.height = bottom - top;

		// Four edges in order: left, bottom, right, top.
		Segment s1 = new Segment(left, top, left, bottom);
		obj.edges.add(s1);
		Segment s2 = new Segment(left, bottom, right, bottom);
		obj.edges.add(s2);
		Segment s3 = new Segment(right, bottom, right, top);
		obj.edges.add(s3);
		Segment s4 = new Segment(left, top, right, top);
		obj.edges.add(s4);

		// Midpoint of the box: left 10 and right 30 give x 20.
		obj.center.x = right - ((right - left) / 2);
		obj.center.y = bottom - ((bottom - top) / 2);
		objects.add(obj);

	}

	final void addObject(float x, float y, float radius, int type) {
		// Types 10–13 are blowers: 10 faces 0 outward, 11 faces 180 outward, 12 faces 0 inward, 13
		// faces 180 inward.
		if (type >= 10 && type <= 13) {
			float angle = 0;
			boolean out = true;
			if (type == 11 || type == 13) {
				angle = 180;
			}
			if (type == 12 || type == 13) {
				out = false;
			}
			addBlower(x, y, radius, angle, out);
		} else {
			SolidBody obj = null;
			// Type 0 is the goal; its position is truncated to whole numbers, so x 12.7 is stored
			// as 12.
			if (type == 0) {

				obj = new Wall();
				obj.type = ObjectType.EGoalPoint;
				goalRadius = radius;
				goalPosition.x = (int) x;
				goalPosition.y = (int) y;
			} else if (type == 1) {
				obj = new Pickup();
				obj.type = ObjectType.EBall1;
			} else if (type == 2) {
				obj = new Pickup();
				obj.type = ObjectType.EBall2;
			} else if (type == 3) {
				obj = new Pickup();
				obj.type = ObjectType.EBall3;
			} else if (type == 4) {
				obj = new Pickup();
				obj.type = ObjectType.EBall4;
			} else if (type == 5) {
				obj = new Pickup();
				obj.type = ObjectType.EBall5;
			} else if (type == 6) {
				obj = new Pickup();
				obj.type = ObjectType.EBlackHole;
			} else if (type == 7) {
				obj = new Pickup();
				obj.type = ObjectType.EBall6;
			} else if (type == 8) {
				obj = new Pickup();
				obj.type = ObjectType.EPush;
			} else if (type == 9) {
				obj = new Pickup();
				obj.type = ObjectType.ECannon;
			}

			// Square bounds around the circle: radius 5 at (20,20) gives x 15 and width 10.
			Circle circle = new Circle(x, y, radius);
			obj.bounds.x = x - radius;
			obj.bounds.y = y - radius;
			obj.bounds.width = radius * 2;
			obj.bounds.height = radius * 2;
			obj.circles.add(circle);
			objects.add(obj);
		}
	}

	/**
	 * reset runs before the level number and solver counters change, and the loader runs last,
	 * after they are cleared.
	 */
	public final void loadLevel(int i) {
		reset();
		level = i;
	
		collider.bounceCount = 0;
		collider.activeCannon = null;
		collider.lastCannon = null;
		levelLoader.load(i);

	}




	public final void update(boolean skipSolver, boolean pause) {
		// The timer and cooldowns advance even while paused.
		if (freezeTimer > 0) {
			freezeTimer -= Gdx.graphics.getDeltaTime();
		}

		soundEvent = SoundEvent.ENoSound;
		soundPending = false;

		for (int i = 0, size = objects.size(); i < size; i++) {
			SolidBody o = (SolidBody) objects.get(i);
			o.decayHitCooldown();
		}

		if (!pause) {
			for (int i = 0, size = lines.size(); i < size; i++) {
				Bouncer lineCollider = (Bouncer) lines.get(i);
				lineCollider.step();

			}

			// skipSolver skips the solver and input.update, but lines still step.
			if (!skipSolver) {
				collider.step(this, collisionResult);
				// Later checks overwrite earlier ones, so goal outranks suck, suck outranks line
				// hit, line hit outranks ball hit, and ball hit outranks wall hit.
				if (collisionResult.bounced) {
					soundEvent = SoundEvent.EWallHit;
				}

				if (collisionResult.hitTarget) {
					soundEvent = SoundEvent.EBallHit;

				}

				if (collisionResult.deflected) {
					soundEvent = SoundEvent.ELineHit;

				}

				if (collisionResult.killed) {
					soundEvent = SoundEvent.ESuck;
				}

				// Ends any drag the same way reset does, then marks the goal reached and the ball
				// no longer alive.
				if (collisionResult.scoredGoal) {
					touchPoint.set(100, 100);
					input.onTouch(touchPoint, TouchAction.EButtonUp);
					input.clear();
					soundEvent = SoundEvent.EGoal;
					goalReached = true;
					ballAlive = false;

				}

				if (soundEvent != SoundEvent.ENoSound) {
					soundPending = true;
					impactSpeed = collisionResult.power;
				}

				input.update();
			}
		}
	}

	/**
	 * Delegates to collider.tryAim and returns false when there is no collider.
	 */
	public final boolean containsPoint(Vector2 point) {
		if (collider != null) {
			return collider.tryAim(point);
		} else {
			return false;
		}

	}


	/**
	 * Reapplies the camera's tuning values on each call.
	 */
	public final void updateCamera() {
		camera.setDepth(Tuning.dragFactor());
        camera.setSpeed(Tuning.minBubbleRadius());
        camera.setStiffness(Tuning.epsilon());
        
	}

	/**
	 * Moves only scratch2, unlike moveCamera, which sets every camera point.
	 */
	final void panCamera(float x, float y) {
		camera.scratch2.set(x, y);

	}

	/**
	 * Refills and returns the same rectangle on each call.
	 */
	public final Rectangle getScreenRect() {
		screenRect.x = 0;
		screenRect.y = 0;
		screenRect.width = screenWidth();
		screenRect.height = screenHeight();
		return screenRect;
	}


	public final Vector2 getCameraPosition() {
		return camera.scratch2;
	}

	public final Vector2 getGoalPosition() {
		return goalPosition;
	}

	public final float getGoalRadius() {
		return goalRadius;
	}

	public final int getStarCount() {
		return TileSizes.sizeOf(level);
	}

	/**
	 * Builds a square of side 2×camera.radius around the camera position and steps each
	 * overlapping line until its bounds leave it. The 1000-step budget is shared by all lines;
	 * once it is spent, each remaining overlapping line gets one step. Ends by resetting the
	 * camera to the position.
	 */
	public final void resolveLines() {
		Vector2 cam = getCameraPosition();
		cullRect.x = cam.x - camera.radius;
		cullRect.y = cam.y - camera.radius;
		cullRect.width = camera.radius * 2;
		cullRect.height = camera.radius * 2;

		int lineCount = lines.size();
		int i = 0;
		int max = 1000;

		while (i < lineCount) {
			Bouncer lineCollider = (Bouncer) lines.get(i);
			if (lineCollider.bounds.overlaps(cullRect)) {
				while (lineCollider.bounds.overlaps(cullRect)) {

					lineCollider.step();
					max--;
					if (max < 0) {
						break;
					}
				}
			}

			i += 1;
		}

		camera.resetTo(cam.x, cam.y);
	}
}
