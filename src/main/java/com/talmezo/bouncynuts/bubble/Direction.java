/*
 * The two travel states a Bouncer alternates between when it arrives, overshoots or touches a
 * ball.
 */
package com.talmezo.bouncynuts.bubble;

enum Direction
{
  ETowardsEndLocation, ETowardsStartLocation
}
