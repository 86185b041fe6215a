package com.talmezo.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

/**
 * A small particle system stepped once per frame: spawn bursts, update, draw each live particle
 * with one region. Particles are kept for reuse after they leave.
 */
public final class ParticleSystem {
	/** One step is one frame at 60 per second. */
	static final float STEP = 1f / 60f;
	/** A particle at size 1 is this share of the screen width wide. */
	static final float WIDTH = 0.04f;
	/** Pull of gravity 1, in pixels a step gained each step. */
	static final float GRAVITY = 0.25f;
	ArrayList<ParticleEmitter> live = new ArrayList<ParticleEmitter>();
	ArrayList<ParticleEmitter> free = new ArrayList<ParticleEmitter>();

	/**
	 * Adds count particles around x, y (screen pixels, y up), each placed at random up to spreadX,
	 * spreadY from it. Each flies off in a random direction at up to speed pixels a second plus vx,
	 * vy pixels a step, and is pushed each step by vsx, vsy sixtieths of a pixel a step and pulled by
	 * gravity times GRAVITY. The y values and gravity are in the world's sense, y down, so a positive
	 * gravity pulls down the screen. drag 0.5 loses 1% of the velocity each step. Sizes start at 1
	 * plus or minus up to scale and grow by sizeVel a second.
	 */
	public final void spawn(float x, float y, float spreadX, float spreadY, float speed, int count, float vx, float vy,
			float gravity, float drag, float vsx, float vsy, float sizeVel, float scale) {
		for (int i = 0; i < count; i++) {
			// Reuses the most recently freed particle before making a new one.
			ParticleEmitter p = free.isEmpty() ? new ParticleEmitter() : free.remove(free.size() - 1);
			p.x = x + MathUtils.random(-spreadX, spreadX);
			p.y = y + MathUtils.random(-spreadY, spreadY);
			float angle = MathUtils.random(0, 6.2831855f);
			// For example, speed 60 gives up to 1 pixel a step.
			float v = MathUtils.random(0, speed) * STEP;
			p.vx = MathUtils.cos(angle) * v + vx;
			// The vertical velocity is subtracted because the caller's y runs down the screen,
			// while particles use y up.
			p.vy = MathUtils.sin(angle) * v - vy;
			p.ax = vsx * STEP;
			// For example, gravity 1 and vsy 0 give ay -0.25, so the particle gains 0.25 pixels a
			// step downward each step.
			p.ay = -vsy * STEP - gravity * GRAVITY;
			// For example, drag 0.5 gives damping 0.99.
			p.damping = 1 - drag * 0.02f;
			p.size = 1 + MathUtils.random(-scale, scale);
			p.sizeVelocity = sizeVel * STEP;
			p.age = 0;
			live.add(p);
		}
	}

	/**
	 * Moves every live particle one step and frees the ones that left.
	 */
	public final void update() {
		// Walks backwards so that removing an entry does not skip the next one.
		for (int i = live.size() - 1; i >= 0; i--) {
			if (!live.get(i).update())
				free.add(live.remove(i));
		}
	}

	/**
	 * Draws each live particle centred on its position, fading with age; leaves the batch colour
	 * white.
	 */
	public final void draw(SpriteBatch batch, TextureAtlas.AtlasRegion region) {
		if (live.isEmpty())
			return;

		// For example, maxX 480 makes a particle 19.2 pixels wide at size 1.
		float width = ParticleEmitter.maxX * WIDTH;
		// The height keeps the region's aspect ratio. Every particle shares these base sizes,
		// scaled by its own size.
		float height = width * region.getRegionHeight() / region.getRegionWidth();

		for (int i = 0; i < live.size(); i++) {
			ParticleEmitter p = live.get(i);
			batch.setColor(1, 1, 1, p.getAlpha());
			batch.draw(region, p.x - width / 2, p.y - height / 2, width / 2, height / 2, width, height, p.size, p.size, 0);
		}

		batch.setColor(1, 1, 1, 1);
	}

	public final void releaseAll() {
		// All live particles go back to the free list for later spawns.
		free.addAll(live);
		live.clear();
	}
}
