/*
 * A line segment stored as two mutable endpoint vectors; set copies two circle centres into them,
 * and Bouncer builds its box edges from this type.
 */
package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

public final class Segment
{
  public Vector2 start;
  public Vector2 end;

  public Segment()
  {
    start = new Vector2();
    end = new Vector2();
  }

  public Segment(float startX1, float startY1, float endX2, float endY2)
  {
    start = new Vector2(startX1, startY1);
    end = new Vector2(endX2, endY2);
  }

  public final void set(Circle a, Circle b)
  {
    start.set(a.x, a.y);
    end.set(b.x, b.y);
  }
}
