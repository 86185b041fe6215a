package com.talmezo.ui;

/**
 * One particle of a ParticleSystem, in screen pixels with y up. A particle leaves once its life has
 * run out or it has left the area from 0,0 to maxX,maxY.
 */
public final class ParticleEmitter {
	/** Right and top edges of the area particles live in; set to the screen size before use. */
	public static float maxX;
	public static float maxY;
	/** Steps a particle lives; it fades out over them. */
	static final int LIFE = 60;

	float x, y;
	float vx, vy;
	float ax, ay;
	float damping;
	float size;
	float sizeVelocity;
	int age;

	/**
	 * Moves the particle one step; returns false once it is gone.
	 */
	final boolean update() {
		vx = (vx + ax) * damping;
		vy = (vy + ay) * damping;
		x += vx;
		y += vy;
		size += sizeVelocity;
		age++;
		// A size at or below zero also ends the particle.
		return age < LIFE && size > 0 && x >= 0 && x <= maxX && y >= 0 && y <= maxY;
	}

	final float getAlpha() {
		// For example, at age 30 of 60 the alpha is 0.5.
		return 1 - (float) age / LIFE;
	}
}
