package com.talmezo.bouncynuts.bubble;

/**
 * base class for movable objects
 */
public abstract class Mover {
   /**
    * Starts inactive.
    */
   public boolean active = false;

   /**
    * advances the object by one step
    */
   public abstract boolean update(World world);

   /**
    * Adds a force scaled by factor.
    */
   public abstract void applyForce(float direction, float factor);
}
