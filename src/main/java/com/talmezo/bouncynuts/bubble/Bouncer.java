package com.talmezo.bouncynuts.bubble;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;

/**
 * A box that moves back and forth between its start box and its end box and collides through its
 * four edge segments.
 */
public final class Bouncer extends Constraint
{
  private ArrayList endSegments;
  private Direction previousDirection;
  public ArrayList segments;
  private ArrayList startSegments;
  public com.badlogic.gdx.math.h center;
  public com.badlogic.gdx.math.h moveDirection;
  private Direction direction;
  private float lastDistance;
  public float tolerance;
  public int stepCount;
  public com.badlogic.gdx.math.h offset;
  public com.badlogic.gdx.math.g bounds;
  public com.badlogic.gdx.math.h position;

  public Bouncer()
  {
    stepCount = 0;
    direction = Direction.ETowardsEndLocation;
    previousDirection = Direction.ETowardsEndLocation;
    bounds = new com.badlogic.gdx.math.g();
    center = new com.badlogic.gdx.math.h();
    moveDirection = new com.badlogic.gdx.math.h();
    offset = new com.badlogic.gdx.math.h();
    position = new com.badlogic.gdx.math.h();
    startSegments = new ArrayList();
    endSegments = new ArrayList();
    segments = new ArrayList();
    lastDistance = 1000000;
  }

  /**
   * Adds the edges in a fixed order: left, bottom, right, top. Other methods read segment 0's
   * start, the top-left corner, as the box position.
   */
  private static void addBoxSegments(float left, float top, float right, float bottom, ArrayList result)
  {
    result.add(new Segment(left, top, left, bottom));
    result.add(new Segment(left, bottom, right, bottom));
    result.add(new Segment(right, bottom, right, top));
    result.add(new Segment(left, top, right, top));
  }

  /**
   * Shifts every segment by offset times scale and recomputes the bounds, starting from
   * 10000/10000 and -1 so that the first segment always sets them.
   */
  private void moveSegments(com.badlogic.gdx.math.h offset, float scale)
  {
    bounds.a = 10000;
    bounds.b = 10000;
    bounds.c = -1F;
    bounds.d = -1F;
    int count = segments.size();
    for (int i = 0; i < count; i++)
    {
      Segment segment = (Segment) segments.get(i);
      segment.start.a += offset.a * scale;
      segment.start.b += offset.b * scale;
      segment.end.a += offset.a * scale;
      segment.end.b += offset.b * scale;
      if (segment.start.a < bounds.a)
      {
        bounds.a = segment.start.a;
      }

      if (segment.start.b < bounds.b)
      {
        bounds.b = segment.start.b;
      }

      if (segment.end.a > bounds.a + bounds.c)
      {
        bounds.c = segment.end.a - bounds.a;
      }
      if (segment.end.b > bounds.b + bounds.d)
      {
        bounds.d = segment.end.b - bounds.b;
      }
    }
  }

  /**
   * Turns around when the top-left corner comes within tolerance + 0.5 of the target, or when the
   * distance grows two steps in a row in the same direction, which catches overshoot.
   */
  private void updateDirection()
  {
    com.badlogic.gdx.math.h targetPoint;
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
    com.badlogic.gdx.math.h positionStart = ((Segment) segments.get(0)).start;
    float distance = Geometry.vectorDistance(positionStart, targetPoint);
    // turn around when the target is reached or the distance starts growing again
    if (distance <= tolerance + .5F || direction == previousDirection && lastDistance < distance)
    {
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
  final float distanceTo(com.badlogic.gdx.math.h fromPoint)
  {
    int count = segments.size();
    // Starts at 1e7, so a bouncer with no segments reports that distance.
    float minDistance = 10000000;
    for (int i = 0; i < count; i++)
    {
      Segment segment = (Segment) segments.get(i);
      minDistance = Math.min(Geometry.distanceToSegmentPoints(fromPoint, segment.start, segment.end), minDistance);
    }
    return minDistance;
  }

  /**
   * Does nothing until both start and end boxes exist. The step length equals tolerance, and
   * offset keeps the previous direction vector so that settle can undo the move.
   */
  final void step()
  {
    if (startSegments.size() <= 0 || endSegments.size() <= 0)
    {
      return;
    }

    com.badlogic.gdx.math.h startPosition = ((Segment) startSegments.get(0)).start;
    com.badlogic.gdx.math.h endPosition = ((Segment) endSegments.get(0)).start;
    Direction previousDir = direction;
    offset.a(moveDirection);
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

  /**
   * Mismatched corners are logged but still used. The box becomes both the start location and the
   * current segments.
   */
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
    bounds.a = left;
    // Works out to top; the bounds are x, y, width and height.
    bounds.b = bottom - (bottom - top);
    bounds.c = right - left;
    bounds.d = bottom - top;
    center.a = bounds.a + bounds.a() / 2;
    center.b = bounds.b + bounds.b() / 2;
  }

  @Override
  final void applyContact(Ball ball, BallSolver manifold)
  {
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

  /**
   * If the box overlaps the ball, it backs away along the last step's direction until clear, up to
   * about 21 tries, then reverses direction.
   */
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
