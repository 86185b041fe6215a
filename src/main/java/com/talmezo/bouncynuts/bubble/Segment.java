package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.math.a_2;

/**
 * A line segment held as two mutable libGDX vectors, so it can be moved in place without
 * allocating.
 */
public final class Segment
{
  public com.badlogic.gdx.math.h start;
  public com.badlogic.gdx.math.h end;

  public Segment()
  {
    start = new com.badlogic.gdx.math.h();
    end = new com.badlogic.gdx.math.h();
  }

  public Segment(float startX1, float startY1, float endX2, float endY2)
  {
    start = new com.badlogic.gdx.math.h(startX1, startY1);
    end = new com.badlogic.gdx.math.h(endX2, endY2);
  }

  /**
   * Copies the coordinates of a and b into the existing vectors, so the segment never keeps
   * references to the arguments.
   */
  public final void set(a_2 a, a_2 b)
  {
    start.a(a.a, a.b);
    end.a(b.a, b.b);
  }
}
