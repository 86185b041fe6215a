/*
 * Turns a finger stroke into a bubble. startStroke resets the bounding box and stores the first
 * point. addStrokePoint stores a point only once the finger moves more than a hundredth of the
 * screen width from the last stored one. finishStroke first tests the points as a closed round
 * stroke, which makes a SoapBubble in the markers list, and if that fails, as a right-left-right
 * arc, which makes a Bubble in the pads list. The points live in the static pointPool, indexed by
 * the static pointCount, so all instances share one stroke, and each list is capped by a settings
 * value.
 */
package com.talmezo.bouncynuts.bubble;

import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.SoundEffect;

import java.util.ArrayList;

public final class BubbleCreator {
	TouchTracker bubbleField;
	/**
	 * Index of the last stored point: slots 0 to pointCount are valid, so a stroke of n stored
	 * points has pointCount n - 1.
	 */
	public static int pointCount;
	World level;
	long startTime;
	boolean timedOut;
	
	final float pointSpacing;

	float minX;
	float minY;
	float maxX;
	float maxY;

	public com.talmezo.bouncynuts.bubble.BubbleStatus status;

	/**
	 * Launch objects reused for every stroke; the constructor fills the pool to 200, and
	 * addStrokePoint grows it when a stroke needs more.
	 */
	public static ArrayList pointPool = new ArrayList(200);
	Segment testSegment;
	final float minRadius;
	final float maxRadius;
	final float maxSpread;

	public BubbleCreator(TouchTracker inputTracker, World gameLevel) {
		status = BubbleStatus.None;
		timedOut = false;
		testSegment = new Segment();
		bubbleField = inputTracker;
		level = gameLevel;
		// The recognition sizes scale with screen width: a width of 600 gives a spacing of 6,
		// radii from 20 to 150, and a spread of 100.
		pointSpacing = Game.screenWidth / 100F;
		minRadius = Game.screenWidth / 30F;
		maxRadius = Game.screenWidth / 4F;
		maxSpread = Game.screenWidth / 6F;
		while (pointPool.size() < 200)
			pointPool.add(new Launch());
	}

	private void tryCreateBubble(float makeX, float makeY, float requestedRadius) {
		com.badlogic.gdx.math.Vector2 ballPosition = level.camera.getPosition();
		float distanceToBall = Geometry.distance(ballPosition.x, ballPosition.y, makeX, makeY);
		// A circle drawn around the ball sets a checkpoint instead of a bubble
		if (distanceToBall < level.camera.radius * 1.8F && Game.settings.hasCheckpoint()) {
			// When the stroke circles the ball and checkpoints are enabled, no bubble is made; the
			// camera pans only while no bubble is held.
			if (level.view.heldBubble == null) {
				level.panCamera(ballPosition.x, ballPosition.y);
				SoundEffect.CHECKPOINTCREATED.playDefault();
			}
			return;
		}

		if (Game.settings.hasBubbleShape()) {
			float maxRadius = level.camera.radius * 1.7F;
			float minRadius = level.camera.radius * 1.25F;
			// The radius is clamped to between 1.25 and 1.7 ball radii; with ball radius 10, a
			// requested 30 becomes 17 and a requested 5 becomes 12.5.
			float newRadius = Math.min(requestedRadius, maxRadius);
			newRadius = Math.max(newRadius, minRadius);
			bubbleField.markers.add(new SoapBubble(makeX, makeY, newRadius));
			int capacity = Game.settings.getStars();
			// The new bubble counts toward capacity. Since bubbles are appended, the first
			// unpopped bubble that is not held is the oldest, and it pops only if the active count
			// exceeds capacity.
			if (bubbleField.markers.size() > capacity) {
				SoapBubble oldestBubble = null;
				int totalActive = 0;
				for (int i = 0; i < bubbleField.markers.size(); i++) {
					SoapBubble currentBubble = (SoapBubble) bubbleField.markers.get(i);
					if (!currentBubble.popped) {
						totalActive++;
						if (level.view.heldBubble == null || !level.view.heldBubble.equals(currentBubble)) {
							if (oldestBubble == null)
								oldestBubble = currentBubble;
						}
					}
				}

				if (totalActive > capacity && oldestBubble != null)
					oldestBubble.pop();
			}
			SoundEffect.BUBBLECREATED.playDefault();
		}
	}

	private void spawnBubble(float x, float y, float outerWidth, float outerHeight) {
		float maxRadius = level.camera.radius * 1.7F;
		float minRadius = level.camera.radius * 1.25F;
		// The radius is the mean of half the width and half the height: 40 by 20 gives 15 before
		// clamping.
		float requestedRadius = (outerWidth + outerHeight) / 4F;
		requestedRadius = Math.min(requestedRadius, maxRadius);
		requestedRadius = Math.max(requestedRadius, minRadius);
		bubbleField.pads.add(new Bubble(x, y, requestedRadius));
		int capacity = Game.settings.getDropIndex();
		if (bubbleField.pads.size() > capacity) {
			Bubble oldestBubble = null;
			int totalActive = 0;
			for (int i = 0; i < bubbleField.pads.size(); i++) {
				Bubble currentBubble = (Bubble) bubbleField.pads.get(i);
				if (!currentBubble.popped) {
					totalActive++;
					if (level.view.heldBubble == null || !level.view.heldBubble.equals(currentBubble)) {
						if (oldestBubble == null)
							oldestBubble = currentBubble;
					}
				}
			}

			if (totalActive > capacity && oldestBubble != null)
				oldestBubble.pop();
		}
		SoundEffect.BUBBLECREATED.playDefault();
	}

	// Recognizes a stroke that goes right, comes back left below itself and goes right again
	private boolean tryCreateFromArc() {
		if (!Game.settings.hasDrop())
			return false;
		// Needs at least five stored points.
		if (pointCount < 4)
			return false;
		float minimumTravel = Game.screenWidth / 30F;
		float maximumJitter = Game.screenWidth / 60F;
		float maximumTurn = Game.screenWidth / 20F;
		Launch startPoint = (Launch) pointPool.get(0);
		Launch endPoint = (Launch) pointPool.get(0);
		float travelX = 0.0F;
		int startIndex = 0;
		// The forward pass walks the first rightward run. Each point must not move left, must stay
		// within maximumTurn of the start's y, and must stay within maximumJitter of the previous
		// point's y. The first leftward step ends the run at startIndex, provided the run covered
		// at least minimumTravel.
		for (int i1 = 1; i1 <= pointCount; i1++) {
			Launch nextPoint = (Launch) pointPool.get(i1);
			if (nextPoint.direction.x < endPoint.direction.x) {
				travelX = endPoint.direction.x - startPoint.direction.x;
				if (travelX < minimumTravel)
					return false;
				startIndex = i1 - 1;
				break;
			} else if (Math.abs(startPoint.direction.y - nextPoint.direction.y) > maximumTurn) {
				return false;
			} else if (Math.abs(endPoint.direction.y - nextPoint.direction.y) > maximumJitter) {
				return false;
			} else {
				endPoint = nextPoint;
			}
		}

		// startIndex stays 0 when no leftward step is found, and that rejects the stroke.
		if (startIndex == 0)
			return false;
		endPoint = (Launch) pointPool.get(pointCount);
		startPoint = endPoint;
		float travelX2 = 0.0F;
		int endIndex = 0;
		// The backward pass mirrors the first over the final rightward run, stopping where x grows
		// while walking back; endIndex is the first point of that run.
		for (int i1 = pointCount; i1 >= 0; i1--) {
			Launch currentPoint = (Launch) pointPool.get(i1);
			if (currentPoint.direction.x > startPoint.direction.x) {
				travelX2 = endPoint.direction.x - startPoint.direction.x;
				if (travelX2 < minimumTravel)
					return false;
				endIndex = i1 + 1;
				break;
			} else if (Math.abs(endPoint.direction.y - currentPoint.direction.y) > maximumTurn) {
				return false;
			} else if (Math.abs(startPoint.direction.y - currentPoint.direction.y) > maximumJitter) {
				return false;
			} else {
				startPoint = currentPoint;
			}
		}

		// Requires at least one point strictly between the two turning points.
		if (endIndex - startIndex < 2)
			return false;
		// The two runs must be within a factor of two of each other: 60 and 40 give 1.5 and pass,
		// while 90 and 40 give 2.25 and fail.
		float ratio = travelX / travelX2;
		if (ratio > 2.0F || ratio < 0.5F)
			return false;
		startPoint = (Launch) pointPool.get(startIndex);
		endPoint = (Launch) pointPool.get(endIndex);
		float yDiff = Math.abs(startPoint.direction.y - endPoint.direction.y);
		float xDiff = startPoint.direction.x - endPoint.direction.x;
		// The leftward middle stroke must shift vertically by at least half of minimumTravel and
		// go left by at least minimumTravel.
		if (yDiff < 0.5F * minimumTravel || xDiff < minimumTravel)
			return false;
		testSegment.start.x = startPoint.direction.x;
		testSegment.start.y = startPoint.direction.y;
		testSegment.end.x = endPoint.direction.x;
		testSegment.end.y = endPoint.direction.y;
		float requiredBow = travelX * 0.7F;
		if (Geometry.vectorDistance(testSegment.start, testSegment.end) < requiredBow)
			return false;
		// Every point of the middle stroke must lie within three times maximumJitter of its chord.
		for (int i1 = startIndex; i1 <= endIndex; i1++) {
			Launch arcPoint = (Launch) pointPool.get(i1);
			float envelopeDistance = Geometry.pointLineDistance(arcPoint.direction, testSegment.start, testSegment.end);
			if (envelopeDistance > 3F * maximumJitter)
				return false;
		}

		// The bubble sits at the chord's horizontal middle, with its y at end y minus half the
		// vertical gap.
		float width = testSegment.start.x - testSegment.end.x;
		yDiff = Math.abs(testSegment.start.y - testSegment.end.y);
		float center = testSegment.end.x + width / 2F;
		float baseline = testSegment.end.y - yDiff / 2F;
		spawnBubble(center, baseline, width, yDiff);
		return true;
	}

	/**
	 * Writes into the pool slot at pointCount, so that slot must already exist; also widens the
	 * bounding box.
	 */
	private void recordPoint(com.badlogic.gdx.math.Vector2 vector) {
		Launch point = (Launch) pointPool.get(pointCount);
		point.direction.x = vector.x;
		point.direction.y = vector.y;
		if (vector.x < minX)
			minX = vector.x;
		if (vector.y < minY)
			minY = vector.y;
		if (vector.x > maxX)
			maxX = vector.x;
		if (vector.y > maxY)
			maxY = vector.y;
	}

	// Recognizes a closed, roughly round stroke
	private boolean tryCreateFromStroke() {
		if (!Game.settings.hasBubbleShape())
			return false;
	
		// NotBubble is set first, so any early rejection reports it; only the size checks set
		// TooBig or TooSmall, and success resets the status to None.
		status = BubbleStatus.NotBubble;
		float inputWidth = maxX - minX;
		float inputHeight = maxY - minY;
		float centerX = minX + inputWidth / 2F;
		float centerY = minY + inputHeight / 2F;
		float minPointDistance = Game.screenHeight;
		float maxPointDistance = 0.0F;
		if (pointCount < 4)
			return false;
		Launch startPoint = (Launch) pointPool.get(0);
		Launch endPoint = (Launch) pointPool.get(pointCount);
		float dimension = Math.max(inputWidth, inputHeight);
		// The ends must meet within half of the larger box side, and width and height may differ
		// by at most 30 percent of that side.
		if (Geometry.distance(startPoint.direction.x, startPoint.direction.y, endPoint.direction.x, endPoint.direction.y) > 0.5F * dimension)
			return false;
		if (Math.abs(inputWidth - inputHeight) > 0.3F * dimension)
			return false;
		for (int i1 = 0; i1 <= pointCount; i1++) {
			Launch currentPoint = (Launch) pointPool.get(i1);
			float pointDistance = Geometry.distance(centerX, centerY, currentPoint.direction.x, currentPoint.direction.y);
			// Each point's distance from the box centre is kept in its power field.
			currentPoint.power = pointDistance;
			if (pointDistance < minPointDistance)
				minPointDistance = pointDistance;
			if (pointDistance > maxPointDistance)
				maxPointDistance = pointDistance;
		}

		if (maxPointDistance > maxRadius) {
			status = BubbleStatus.TooBig;
			return false;
		}
		if (minPointDistance < minRadius) {
			status = BubbleStatus.TooSmall;
			return false;
		}
		if (minPointDistance > minRadius && maxPointDistance < maxRadius && maxPointDistance - minPointDistance < maxSpread) {
			status = BubbleStatus.None;
			// The radius sits a third of the way from the closest point to the farthest: 30 and 45
			// give 35.
			float requestedRadius = minPointDistance + (maxPointDistance - minPointDistance) / 3F;
			tryCreateBubble(centerX, centerY, requestedRadius);
			return true;
		}
		return false;
	}

	public final void startStroke(com.badlogic.gdx.math.Vector2 vector) {
		startTime = System.currentTimeMillis();
		timedOut = false;
		// The box starts inverted, so the first recorded point sets all four bounds.
		minX = Game.screenWidth;
		minY = Game.screenHeight;
		maxX = 0.0F;
		maxY = 0.0F;
		pointCount = 0;
		recordPoint(vector);
	}

	public final boolean finishStroke() {
		boolean createdSomething = false;
		if (!timedOut)
			createdSomething = tryCreateFromStroke() || tryCreateFromArc();

		pointCount = 0;
		return createdSomething;
	}

	public final void addStrokePoint(com.badlogic.gdx.math.Vector2 vector) {
		// A stroke longer than 5 seconds is marked timed out, and its later points are ignored.
		if (System.currentTimeMillis() - startTime > 5000F) {
			timedOut = true;
			return;
		}
		Launch lastStoredPoint = (Launch) pointPool.get(pointCount);
		float distance = Geometry.distance(lastStoredPoint.direction.x, lastStoredPoint.direction.y, vector.x, vector.y);
		if (distance > pointSpacing) {
			pointCount++;
			while (pointPool.size() < pointCount + 1)
				pointPool.add(new Launch());
			recordPoint(vector);
		}
	}
}
