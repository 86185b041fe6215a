/*
 * Integrates a body's velocity once per update. A working copy of the velocity gets gravity unless
 * a cooldown is running, is damped by a spring-like correction, and is written back through
 * setVelocity. setVelocity passes the values through Geometry.checkFinite and caps the speed. The
 * position field only ever holds this working copy. Speed and direction are derived from velocity
 * behind dirty flags that setVelocity raises, and sideForce is static, so all instances share its
 * value.
 */
package com.talmezo.bouncynuts.bubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class PhysicsBody
{
  public Vector2 drag;
  float lastPositionX;
  protected float mass;
  float cachedLength;
  float scale;
  private Vector2 position;
  boolean normalDirty;
  Vector2 normal;
  public int jumpCooldown;
  protected float size;
  private Vector2 scratch;
  Vector2 offset;
  public int bounceCooldown;
  public float gravity;
  protected int state;
  boolean lengthDirty;
  private Vector2 cachedNormal;
  static float sideForce = 0;
  public double stiffness;
  private Vector2 velocity;
  float lastVelocityX;
  int contactCount;
  float timeScale;

  public PhysicsBody()
  {
    drag = new Vector2(0, 0);
    bounceCooldown = 0;
    gravity = 0.0F;
    position = new Vector2(0, 0);
    stiffness = 0.0;
    timeScale = 1.0F;
    scale = timeScale;
    lastPositionX = 0;
    jumpCooldown = 0;
    state = 0;
    contactCount = 0;
    lastVelocityX = 0;
    offset = new Vector2();
    normalDirty = true;
    lengthDirty = true;
    normal = new Vector2();
    cachedLength = 0;
    velocity = new Vector2();
    scratch = new Vector2();
    cachedNormal = new Vector2();
  }

  private void applySpringForce()
  {
    float diff = position.y;
    // Example: size 20 gives a duration of 2; with jumpCooldown 30 the factor is 6 and the
    // duration about 0.33, so corrections shrink during a jump cooldown.
    float duration = size / 10.0F;
    if (jumpCooldown > 0)
    {
      float factor = ((float) jumpCooldown + 150) / 30F;
      duration /= factor;
    }
    float ratio = diff / size * 10;
    float limit = -1F * Tuning.scaledValue(3);
    // The vertical correction runs when the working y is positive or below -Tuning.scaledValue(3).
    // Example: size 20, y 4, stiffness 0.1 and scale 1 give ratio 2 and resistance 1.6; that
    // exceeds 1 (half the ratio), so speed becomes 1 × 2 and y drops to 2. A non-finite resistance
    // instead divides y by 10.
    if (ratio > .0F || diff < limit)
    {
      float resistance = (float) (Math.pow(Math.abs(ratio), 3) * ratio * stiffness * scale);
      float speed = resistance * duration;
      if (Float.isInfinite(resistance) || Float.isNaN(resistance))
      {
        position.y = position.y / 10;
      }
      else
      {
        if (Math.abs(resistance) > Math.abs(ratio * .5F))
        {
          speed = ratio * .5F * duration;
        }
        position.y -= speed;
      }
      if (ratio < 0)
      {
        sideForce += speed;
      }
    }
    else if (Math.abs(sideForce) > 0.0001F)
    {
      sideForce = 0;
    }
    // The horizontal correction acts only on positive x above Tuning.scaledValue(0.2), with the
    // same cap of half the ratio.
    float px = position.x / size * 10;
    if (px > Tuning.scaledValue(0.2F))
    {
      float reactionx = (float) (Math.pow(Math.abs(px), 3) * px * stiffness * scale);
      if (Float.isInfinite(reactionx) || Float.isNaN(reactionx))
      {
        position.x = position.x / 10;
      }
      else
      {
        if (Math.abs(reactionx) > Math.abs(px * .5F))
        {
          reactionx = .5F * px;
        }
        position.x -= reactionx * duration;
      }
    }
  }

  private static boolean nearlyEqual(float a, float b)
  {
    return Math.abs(a - b) < 0.0001;
  }

  public final void setStiffness(double force)
  {
    stiffness = force;
  }

  protected final void applyVelocity(Vector2 velocity)
  {
    setVelocity(velocity.x, velocity.y);
  }

  public void update()
  {
    if (Float.isInfinite(Gdx.graphics.getDeltaTime()))
    {
      return;
    }

    position.set(velocity);
    // While either cooldown is above zero, each nonzero cooldown drops by one per update and
    // gravity is skipped.
    if (jumpCooldown > 0 || bounceCooldown > 0)
    {
      if (jumpCooldown > 0)
      {
        jumpCooldown--;
      }
      if (bounceCooldown > 0)
      {
        bounceCooldown--;
      }
    }
    else
    {
      position.y -= gravity * scale;
    }
    applySpringForce();
    applyVelocity(position);
    // Prints a notice when the previous x velocity was nonzero but drag.x is unchanged since the
    // last update.
    if (!nearlyEqual(lastPositionX, 0) && nearlyEqual(lastVelocityX, drag.x))
    {
      System.out.print("DIDNT MOVE X!? " + drag.x + ", " + lastPositionX);
    }
    lastVelocityX = drag.x;
    lastPositionX = getVelocityX();
  }

  public final void setVelocityFromDirection(float angle, float speed)
  {
    Geometry.setFromDegrees(angle, offset);
    setVelocity(offset.x * speed, offset.y * speed);
  }

  public final void setVelocity(float x, float y)
  {
    Geometry.checkFinite(x);
    Geometry.checkFinite(y);

    float magnitude = Geometry.vectorLength(x, y);

    velocity.x = x;
    velocity.y = y;

    // cap the speed at 2.2 times the mass
    if (magnitude > mass * 2.2F)
    {
      // Example: mass 5 caps the speed at 11, so (30, 40), of length 50, becomes (6.6, 8.8).
      float clamped = mass * 2.2F;
      Geometry.normalize(velocity, normal);
      velocity.x = normal.x * clamped;
      velocity.y = normal.y * clamped;
    }
    normalDirty = true;
    lengthDirty = true;
  }

  protected final void addNormalVelocity(float s)
  {
    Vector2 n = getNormal();
    float rx = velocity.x + n.x * s;
    float ry = velocity.y + n.y * s;
    setVelocity(rx, ry);
  }

  final void applyDirectionalKick(float additionalAngle, float kickForce)
  {
    Geometry.setFromDegrees(additionalAngle, offset);
    float magnitude = getSpeed();
    // Keeps the current speed, scaled by kickForce, but points it along the given angle in
    // degrees.
    setVelocity(offset.x * magnitude * kickForce, offset.y * magnitude * kickForce);
  }

  public final float getSpeed()
  {
    // lengthDirty is never cleared here, so the length is recomputed on every call.
    if (lengthDirty)
    {
      cachedLength = (float) Math.sqrt((velocity.y * velocity.y) + (velocity.x * velocity.x));
      Geometry.checkFinite(cachedLength);
    }
    return cachedLength;
  }

  public final float getVelocityX()
  {
    return velocity.x;
  }

  public final float getVelocityY()
  {
    return velocity.y;
  }

  protected final Vector2 getNormal()
  {
    if (normalDirty)
    {
      scratch.set(cachedNormal);
      Geometry.normalize(velocity, cachedNormal);
      normalDirty = false;
    }
    // The returned vector is the shared cachedNormal, which is overwritten on the next recompute.
    return cachedNormal;
  }
}
