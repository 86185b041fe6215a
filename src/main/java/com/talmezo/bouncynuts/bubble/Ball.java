/*
 * Ball is the player's physics body. Its position is the inherited drag vector, and its velocity
 * changes only by adding impulses to the current velocity. The launch helpers turn an angle and a
 * force into such an impulse. Stun and boost set tick counters, and update counts these down each
 * frame before it runs the base physics step. The vector fields serve as scratch space, so a
 * returned vector such as the look-ahead point is shared and is overwritten by the next call.
 */
package com.talmezo.bouncynuts.bubble;

public final class Ball extends PhysicsBody {
	public float radius;
	
	float scale2;
	int bounces = 0;

	com.badlogic.gdx.math.Vector2 impulse = new com.badlogic.gdx.math.Vector2();
	com.badlogic.gdx.math.Vector2 nextPosition = new com.badlogic.gdx.math.Vector2();
	com.badlogic.gdx.math.Vector2 direction = new com.badlogic.gdx.math.Vector2();
	com.badlogic.gdx.math.Vector2 midpoint = new com.badlogic.gdx.math.Vector2();
	com.badlogic.gdx.math.Vector2 lookAhead = new com.badlogic.gdx.math.Vector2();

	int idleTicks = 0;
	int stunTicks = 0;
	int boostTicks = 0;

	com.badlogic.gdx.math.Vector2 trail = new com.badlogic.gdx.math.Vector2();
	com.badlogic.gdx.math.Vector2 previousPoint = new com.badlogic.gdx.math.Vector2();
	com.badlogic.gdx.math.Vector2 scratch2 = new com.badlogic.gdx.math.Vector2();
	com.badlogic.gdx.math.Vector2 predictedPoint = new com.badlogic.gdx.math.Vector2();
	com.badlogic.gdx.math.Vector2 controlNear = new com.badlogic.gdx.math.Vector2();
	com.badlogic.gdx.math.Vector2 controlMid = new com.badlogic.gdx.math.Vector2();
	com.badlogic.gdx.math.Vector2 controlFar = new com.badlogic.gdx.math.Vector2();
	public com.badlogic.gdx.math.Vector2 anchor = new com.badlogic.gdx.math.Vector2();
	
	private void moveBy(float f, float f1){
	    this.setPosition(drag.x + f, drag.y + f1);
	}
	
	/**
	 * Both coordinates must be finite before they are stored. state is incremented when x is not
	 * above 10, or when x and y are both below 17.
	 */
	private void setPosition(float x, float y){
	    Geometry.checkFinite(x);
	    Geometry.checkFinite(y);
	    if (!(x > 10F))
	    {
	        state++;
	    } else
	    if (x < 17F && y < 17F)
	    {
	        state++;
	    }
	    drag.x = x;
	    drag.y = y;
	}
	
	// Position one scaled normal step ahead of the ball
	private com.badlogic.gdx.math.Vector2 projectPosition(){
	    com.badlogic.gdx.math.Vector2 normal = getNormal();
	    this.lookAhead.x = getPosition().x + normal.x * (scale2);
	    this.lookAhead.y = getPosition().y + normal.y * (scale2);
	    // Returns the lookAhead field itself, so anyone holding the result sees it change on the
	    // next call.
	    return this.lookAhead;
	}
	
	public final void applySpringForce() {
		this.stunTicks = 0;
	}

	public final void setRadius(float radius) {
		this.radius = radius;
	}

	final void nearlyEqual(float f, float f1){
		Geometry.checkFinite(f);
		Geometry.checkFinite(f1);
		this.applyDirectionalKick(f, f1);
	}

	/**
	 * Adds f times vector to the current velocity; for example, f = 2 and vector (0.5, 0) raise
	 * the x velocity by 1.
	 */
	final void applyImpulse(float f, com.badlogic.gdx.math.Vector2 vector) {
		Geometry.checkFinite(f);
		Geometry.checkFinite(vector);
		this.impulse.x = vector.x * f;
		this.impulse.y = vector.y * f;
		this.nextPosition.x = this.getVelocityX() + this.impulse.x;
		this.nextPosition.y = this.getVelocityY() + this.impulse.y;
		this.applyVelocity(this.nextPosition);
	}

	final void setTrail(com.badlogic.gdx.math.Vector2 vector) {
		this.trail.x = vector.x;
		this.trail.y = vector.y;
	}

	final void nudge(com.badlogic.gdx.math.Vector2 vector, float factor) {
		this.moveBy(vector.x * factor, vector.y * factor);
	}
	
	/**
	 * Boosting makes mass five times size for 60 update ticks, after which update calls
	 * setBoosted(false) to set mass back to size.
	 */
	final void setBoosted(boolean flag){
		if (flag) {
			this.mass = this.size*5F;
			boostTicks = 60;
		} else {
			this.mass = this.size;
		}
	}
	
	/**
	 * A stun lasts 50 ticks with a 4-tick bounce cooldown; a ball slower than a tenth of its size
	 * is also pushed along its normal by size / 12.
	 */
	final void stun(){
		stunTicks = 50;
	    bounceCooldown = 4;
	    if (getSpeed() < size / 10F)
	    {
	        addNormalVelocity(size / 12F);
	    }
	}
	
	final void nudgeAlongVelocity(float f){
	    nudge(getNormal(), f);
	}
	
	/**
	 * angle is in degrees; Geometry.setFromDegrees turns it into a direction, which is then
	 * applied as an impulse of strength force.
	 */
	final void launchInDirection(float force, float angle)
	{
	    Geometry.checkFinite(force);
	    Geometry.checkFinite(angle);
	    Geometry.setFromDegrees(angle, direction);
	    applyImpulse(force, direction);
	}
	
	final void teleportTo(com.badlogic.gdx.math.Vector2 vector){
	    this.setPosition(vector.x, vector.y);
	}
	
	final void moveByVelocity(){
		com.badlogic.gdx.math.Vector2 vector = getNormal();
	    moveBy(vector.x * scale2, vector.y * scale2);
	}
	
	/**
	 * Sets both mass and size to f, which also replaces any boosted mass.
	 */
	final void setSpeed(float f){
	    mass = f;
	    size = f;
	}

	/**
	 * Velocity is zeroed first, so the ball starts at rest at (x, y).
	 */
	public final void resetTo(float x, float y) {
		this.setVelocity(0, 0);
	    this.setPosition(x, y);
	}

	@Override
	public final void update() {
		// stunTicks counts down to 0 and stays there; boost is switched off on the tick its
		// counter reaches 0.
		if(stunTicks > 0){
			stunTicks--;
		}
		
		if(boostTicks > 0){
			boostTicks--;
			if(boostTicks<=0){
				setBoosted(false);
			}
		}
		
		// anchor and trail hold the position as it was before super.update runs.
		anchor.set(getPosition());
		trail.set(getPosition());
		super.update();
		this.setScale(scale2);
	}

	final void setDepth(float depth) {
		Geometry.checkFinite(depth);
		this.gravity = depth;
	}

	public final int getStunTicks() {
		return this.stunTicks;
	}

	final void setScale(float f) {
		Geometry.checkFinite(f);
		this.scale2 = f;
	}
	
	/**
	 * The control points split the line from the ball to its look-ahead point into quarters: with
	 * the ball at (0,0) and the look-ahead at (8,0), controlNear is (2,0), controlMid is (4,0) and
	 * controlFar is (6,0). After the call, predictedPoint is the same object as lookAhead.
	 */
	final void updateControlPoints(){
	    predictedPoint = projectPosition();
	    midpoint.x = (predictedPoint.x + getPosition().x) / 2.0F;
	    midpoint.y = (predictedPoint.y + getPosition().y) / 2.0F;
	    controlMid.x = midpoint.x;
	    controlMid.y = midpoint.y;
	    controlFar.x = (predictedPoint.x + midpoint.x) / 2.0F;
	    controlFar.y = (predictedPoint.y + midpoint.y) / 2.0F;
	    controlNear.x = (getPosition().x + midpoint.x) / 2.0F;
	    controlNear.y = (getPosition().y + midpoint.y) / 2.0F;
	}

	final com.badlogic.gdx.math.Vector2 getPosition(){
	    return this.drag;
	}
	
	/**
	 * Returns mass, not a speed, so boosting changes it.
	 */
	final float getSpeed2() {
		return this.mass;
	}
	
	final float getScale() {
		return this.scale2;
	}
}
