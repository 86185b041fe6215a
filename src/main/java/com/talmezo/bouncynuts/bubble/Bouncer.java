/*
 * Moves a rectangular box of four segments back and forth between a start box and an end box, and
 * resolves ball contacts against it. setBox builds the moving box on top of the start box, and
 * addEndSegment builds the end box; step does nothing until both exist. Each step shifts the box
 * by tolerance times a unit direction, and updateDirection may then flip the direction on arrival
 * or overshoot. settle backs the box out of a ball it overlaps and reverses it. Every position
 * check uses the start of a list's first segment, which is the box's (left, top) corner.
 */
package com.talmezo.bouncynuts.bubble;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class Bouncer extends Constraint
{
  private ArrayList endSegments;
  /**
   * After step, this holds the direction the box just moved in, and settle reverses from it.
   */
  private Direction previousDirection;
  public ArrayList segments;
  private ArrayList startSegments;
  public Vector2 center;
  public Vector2 moveDirection;
  private Direction direction;
  private float lastDistance;
  /**
   * Serves both as the distance moved per step and, plus 0.5, as the arrival radius.
   */
  public float tolerance;
  public int stepCount;
  /**
   * Holds moveDirection as it was before the latest step refilled it; settle backs the box out
   * along this vector.
   */
  public Vector2 offset;
  public Rectangle bounds;
  public Vector2 position;

  public Bouncer()
  {
    stepCount = 0;
    direction = Direction.ETowardsEndLocation;
    previousDirection = Direction.ETowardsEndLocation;
    bounds = new Rectangle();
    center = new Vector2();
    moveDirection = new Vector2();
    offset = new Vector2();
    position = new Vector2();
    startSegments = new ArrayList();
    endSegments = new ArrayList();
    segments = new ArrayList();
    lastDistance = 1000000;
  }

  /**
   * Edges are appended left, bottom, right, top, so the first segment always starts at (left,
   * top).
   */
  private static void addBoxSegments(float left, float top, float right, float bottom, ArrayList result)
  {
    result.add(new Segment(left, top, left, bottom));
    result.add(new Segment(left, bottom, right, bottom));
    result.add(new Segment(right, bottom, right, top));
    result.add(new Segment(left, top, right, top));
  }

  private void moveSegments(Vector2 offset, float scale)
  {
    bounds.x = 10000;
    bounds.y = 10000;
    bounds.width = -1F;
    bounds.height = -1F;
    int count = segments.size();
    for (int i = 0; i < count; i++)
    {
      Segment segment = (Segment) segments.get(i);
      segment.start.x += offset.x * scale;
      segment.start.y += offset.y * scale;
      segment.end.x += offset.x * scale;
      segment.end.y += offset.y * scale;
      if (segment.start.x < bounds.x)
      {
        bounds.x = segment.start.x;
      }

      if (segment.start.y < bounds.y)
      {
        bounds.y = segment.start.y;
      }

      if (segment.end.x > bounds.x + bounds.width)
      {
        bounds.width = segment.end.x - bounds.x;
      }
      if (segment.end.y > bounds.y + bounds.height)
      {
        bounds.height = segment.end.y - bounds.y;
      }
    }
  }

  private void updateDirection()
  {
    Vector2 targetPoint;
    if (direction == Direction.ETowardsEndLocation)
    {
      targetPoint = ((Segment) endSegments.get(0)).start;
    }
    else if (direction == Direction.ETowardsStartLocation)
    {
      targetPoint = ((Segment) startSegments.get(0)).start;
    }
    else
    {
      direction = Direction.ETowardsEndLocation;
      return;
    }
    Vector2 positionStart = ((Segment) segments.get(0)).start;
    float distance = Geometry.vectorDistance(positionStart, targetPoint);
    // turn around when the target is reached or the distance starts growing again
    if (distance <= tolerance + .5F || direction == previousDirection && lastDistance < distance)
    {
      // Example: with tolerance 2, a distance of 2.5 or less flips. The growth test needs the
      // direction to be unchanged since the step before, because right after a flip lastDistance
      // was measured to the other target.
      if (direction == Direction.ETowardsEndLocation)
      {
        direction = Direction.ETowardsStartLocation;
      }
      else
      {
        direction = Direction.ETowardsEndLocation;
      }
    }
    lastDistance = distance;
  }

  @Override
  final float distanceTo(Vector2 fromPoint)
  {
    // Returns the smallest distance from the point to any edge of the moving box, or 10000000 when
    // there are no edges.
    int count = segments.size();
    float minDistance = 10000000;
    for (int i = 0; i < count; i++)
    {
      Segment segment = (Segment) segments.get(i);
      minDistance = Math.min(Geometry.distanceToSegmentPoints(fromPoint, segment.start, segment.end), minDistance);
    }
    return minDistance;
  }

  final void step()
  {
    if (startSegments.size() <= 0 || endSegments.size() <= 0)
    {
      return;
    }

    Vector2 startPosition = ((Segment) startSegments.get(0)).start;
    Vector2 endPosition = ((Segment) endSegments.get(0)).start;
    // Saved before updateDirection can flip it and stored afterwards, so the next updateDirection
    // compares against this step's starting direction.
    Direction previousDir = direction;
    offset.set(moveDirection);
    if (direction == Direction.ETowardsEndLocation)
    {
      Geometry.normalizeDirection(startPosition, endPosition, moveDirection);
    }
    else if (direction == Direction.ETowardsStartLocation)
    {
      Geometry.normalizeDirection(endPosition, startPosition, moveDirection);
    }
    moveSegments(moveDirection, tolerance);
    updateDirection();
    previousDirection = previousDir;
  }

  final void setBox(float left, float top, float right, float bottom)
  {
    if (left > right)
    {
      Gdx.app.log("BOUNCYNUTS", "LEFT X IS BIGGER THAN RIGHT X!! " + left + ", " + right);
    }
    if (bottom < top)
    {
      Gdx.app.log("BOUNCYNUTS", "BOTTOM Y IS BIGGER THAN TOP Y!! " + bottom + ", " + top);
    }
    addBoxSegments(left, top, right, bottom, startSegments);
    addBoxSegments(left, top, right, bottom, segments);
    bounds.x = left;
    // Example: left 10, top 20, right 50, bottom 40 give bounds (10, 20, 40, 20) and center (30,
    // 30).
    bounds.y = bottom - (bottom - top);
    bounds.width = right - left;
    bounds.height = bottom - top;
    center.x = bounds.x + bounds.getWidth() / 2;
    center.y = bounds.y + bounds.getHeight() / 2;
  }

  @Override
  final void applyContact(Ball ball, BallSolver manifold)
  {
    // Balls more than 1000 from every segment are ignored; nearestDistance runs over this box's
    // segments before manifold.nearest is handed to solveSegments.
    float distance = manifold.nearestDistance(segments, ball.getPosition());
    if (distance > 1000)
    {
      return;
    }
    else
    {
      manifold.solveSegments(manifold.nearest);
      return;
    }
  }

  final void addEndSegment(float left, float top, float right, float bottom)
  {
    addBoxSegments(left, top, right, bottom, endSegments);
  }

  final void settle(Ball actor)
  {
    updateDistance(actor);
    if (distance < actor.radius)
    {
      // push the segments back out of the ball, then reverse
      int attempts = 20;
      do
      {
        attempts--;
        float scale = actor.radius - distance + 0.1F;
        moveSegments(offset, scale * -1F);
        updateDistance(actor);
      }
      while (attempts >= 0 && distance <= actor.radius);
      // The result is opposite to the last move, whether or not updateDirection already flipped
      // it.
      if (previousDirection == Direction.ETowardsEndLocation)
      {
        direction = Direction.ETowardsStartLocation;
      }
      else if (previousDirection == Direction.ETowardsStartLocation)
      {
        direction = Direction.ETowardsEndLocation;
      }
    }
  }
}
