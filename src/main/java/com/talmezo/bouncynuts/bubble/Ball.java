package com.talmezo.bouncynuts.bubble;

/**
 * Physics ball whose position lives in the inherited drag vector and whose step length is scale2;
 * the Vector2 fields are reused scratch storage, so returned vectors are overwritten by the next
 * call.
 */
public final class Ball extends PhysicsBody {
	public float radius;
	
	float scale2;
	int bounces = 0;

	com.badlogic.gdx.math.h impulse = new com.badlogic.gdx.math.h();
	com.badlogic.gdx.math.h nextPosition = new com.badlogic.gdx.math.h();
	com.badlogic.gdx.math.h direction = new com.badlogic.gdx.math.h();
	com.badlogic.gdx.math.h midpoint = new com.badlogic.gdx.math.h();
	com.badlogic.gdx.math.h lookAhead = new com.badlogic.gdx.math.h();

	int idleTicks = 0;
	int stunTicks = 0;
	int boostTicks = 0;

	com.badlogic.gdx.math.h trail = new com.badlogic.gdx.math.h();
	com.badlogic.gdx.math.h previousPoint = new com.badlogic.gdx.math.h();
	com.badlogic.gdx.math.h scratch2 = new com.badlogic.gdx.math.h();
	com.badlogic.gdx.math.h predictedPoint = new com.badlogic.gdx.math.h();
	com.badlogic.gdx.math.h controlNear = new com.badlogic.gdx.math.h();
	com.badlogic.gdx.math.h controlMid = new com.badlogic.gdx.math.h();
	com.badlogic.gdx.math.h controlFar = new com.badlogic.gdx.math.h();
	public com.badlogic.gdx.math.h anchor = new com.badlogic.gdx.math.h();
	
	/**
	 * Offsets are added to the current position, so nudge and moveByVelocity accumulate rather
	 * than replace.
	 */
	private void moveBy(float f, float f1){
	    this.setPosition(drag.a + f, drag.b + f1);
	}
	
	/**
	 * Every position write goes through here so both coordinates are checked as finite before drag
	 * is touched.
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
	    drag.a = x;
	    drag.b = y;
	}
	
	// Position one scaled normal step ahead of the ball
	private com.badlogic.gdx.math.h projectPosition(){
	    com.badlogic.gdx.math.h normal = getNormal();
	    this.lookAhead.a = getPosition().a + normal.a * (scale2);
	    this.lookAhead.b = getPosition().b + normal.b * (scale2);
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
	 * Adds vector scaled by f to the current velocity; for f 2 and vector (1, 0) on velocity (3,
	 * 4) the new velocity is (5, 4).
	 */
	final void applyImpulse(float f, com.badlogic.gdx.math.h vector) {
		Geometry.checkFinite(f);
		Geometry.checkFinite(vector);
		this.impulse.a = vector.a * f;
		this.impulse.b = vector.b * f;
		this.nextPosition.a = this.getVelocityX() + this.impulse.a;
		this.nextPosition.b = this.getVelocityY() + this.impulse.b;
		this.applyVelocity(this.nextPosition);
	}

	final void setTrail(com.badlogic.gdx.math.h vector) {
		this.trail.a = vector.a;
		this.trail.b = vector.b;
	}

	final void nudge(com.badlogic.gdx.math.h vector, float factor) {
		this.moveBy(vector.a * factor, vector.b * factor);
	}
	
	/**
	 * Boost multiplies mass by five for 60 updates; update() calls this with false when the count
	 * runs out, which restores mass to size.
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
	 * Stun also kicks a nearly still ball, one slower than a tenth of its size, along its normal
	 * so it does not stay stuck.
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
	
	final void launchInDirection(float force, float angle)
	{
	    Geometry.checkFinite(force);
	    Geometry.checkFinite(angle);
	    Geometry.setFromDegrees(angle, direction);
	    applyImpulse(force, direction);
	}
	
	final void teleportTo(com.badlogic.gdx.math.h vector){
	    this.setPosition(vector.a, vector.b);
	}
	
	final void moveByVelocity(){
		com.badlogic.gdx.math.h vector = getNormal();
	    moveBy(vector.a * scale2, vector.b * scale2);
	}
	
	/**
	 * Sets mass and size to the same value, which is what setBoosted(false) later restores mass
	 * to.
	 */
	final void setSpeed(float f){
	    mass = f;
	    size = f;
	}

	/**
	 * Velocity is cleared before moving so the ball arrives at rest, as when captured by a bubble.
	 */
	public final void resetTo(float x, float y) {
		this.setVelocity(0, 0);
	    this.setPosition(x, y);
	}

	/**
	 * Countdowns run first so a boost ending this update already restores mass before the physics
	 * step.
	 */
	@Override
	public final void update() {
		if(stunTicks > 0){
			stunTicks--;
		}
		
		if(boostTicks > 0){
			boostTicks--;
			if(boostTicks<=0){
				setBoosted(false);
			}
		}
		
		// anchor and trail take the position before super.update() moves the ball, so they hold
		// the previous position.
		anchor.a(getPosition());
		trail.a(getPosition());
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
	 * Splits the segment from the ball to the point one step ahead into quarters: near at 1/4, mid
	 * at 1/2, far at 3/4. From (0, 0) to (8, 0) they are (2, 0), (4, 0) and (6, 0).
	 */
	final void updateControlPoints(){
	    // projectPosition returns the shared lookAhead vector, so predictedPoint aliases it.
	    predictedPoint = projectPosition();
	    midpoint.a = (predictedPoint.a + getPosition().a) / 2.0F;
	    midpoint.b = (predictedPoint.b + getPosition().b) / 2.0F;
	    controlMid.a = midpoint.a;
	    controlMid.b = midpoint.b;
	    controlFar.a = (predictedPoint.a + midpoint.a) / 2.0F;
	    controlFar.b = (predictedPoint.b + midpoint.b) / 2.0F;
	    controlNear.a = (getPosition().a + midpoint.a) / 2.0F;
	    controlNear.b = (getPosition().b + midpoint.b) / 2.0F;
	}

	final com.badlogic.gdx.math.h getPosition(){
	    return this.drag;
	}
	
	final float getSpeed2() {
		return this.mass;
	}
	
	final float getScale() {
		return this.scale2;
	}
}
