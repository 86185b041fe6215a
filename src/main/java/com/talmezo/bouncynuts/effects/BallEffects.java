/*
 * Drives the particle effects drawn over a level: seven ParticleSystem pools plus one
 * ParticleEffect per push object. renderEffects is the per-frame entry point. When the world's
 * level differs from the last one seen, it resets the effects. It then advances every system, lets
 * each update helper spawn particles from world state (sound events, goal, freeze timer, cannon,
 * touch), and draws the results. Spawns go through emitAtPoint or emitAtVector, which map world
 * coordinates to the screen via the LevelRenderer and halve counts when high-quality particles are
 * off. Frame counters and timers in fields throttle how often each effect spawns.
 */
package com.talmezo.bouncynuts.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.bubble.Bubble;
import com.talmezo.bouncynuts.bubble.SoapBubble;
import com.talmezo.bouncynuts.bubble.Geometry;
import com.talmezo.bouncynuts.bubble.ObjectType;
import com.talmezo.bouncynuts.bubble.SolidBody;
import com.talmezo.bouncynuts.bubble.SoundEvent;
import com.talmezo.bouncynuts.bubble.Tuning;
import com.talmezo.bouncynuts.bubble.World;
import com.talmezo.ui.ParticleEmitter;
import com.talmezo.ui.ParticleSystem;

import java.util.ArrayList;
import java.util.List;

public final class BallEffects {
	/**
	 * Level number reset last ran for; -1 makes the next renderEffects call reset regardless of
	 * the level.
	 */
	int lastId = -1;
	boolean enabled = false;
	int bubbleCount = 0;
	/**
	 * Seconds left before the next goal spray; starts at 0.1 so the first spray waits that long
	 * after the goal is reached.
	 */
	float bubbleTimer = 0.1f;
	float jellyTimer = 0.0f;
	int smokeFrame = 0;
	/**
	 * Frames of lingering cannon smoke left, counted down once per renderEffects call.
	 */
	int cannonTimer = 0;
	boolean cannonActive = false;
    int dripFrame = 0;
    Vector2 randomPos = new Vector2();
    int fireFrame = 0;
	Vector2 tmpVelocity = new Vector2();

    ParticleSystem ballEmitter;
    ParticleSystem sparkleEmitter;
    ParticleSystem cannonEmitter;
    ParticleSystem cannonFireEmitter;
    ParticleSystem bubbleEmitter;
    ParticleSystem jellyEmitter;
    ParticleSystem leafEmitter;

    /**
     * One effect per EPush object, in the order those objects appear in world.objects.
     */
    List<ParticleEffect> sprites = new ArrayList<ParticleEffect>();

    public BallEffects()
    {
        // These bounds are static, so they apply to every ParticleEmitter and not just the systems
        // below.
        ParticleEmitter.maxX = Game.screenWidth;
        ParticleEmitter.maxY = Game.screenHeight;

        ballEmitter = new ParticleSystem();
        sparkleEmitter = new ParticleSystem();
        cannonEmitter = new ParticleSystem();
        cannonFireEmitter = new ParticleSystem();
        bubbleEmitter = new ParticleSystem();
        jellyEmitter = new ParticleSystem();
        leafEmitter = new ParticleSystem();
    }

    private void reset(World world, LevelRenderer renderer) {
        // Rebuilds per-level state: obtains and positions push-object effects, records the level,
        // clears all seven systems and zeroes the frame counters so throttles restart in phase.
        Game.flushParticles();

        // Cleared first, so the loop below always obtains new effects from Game.obtainParticle
        // rather than keeping old ones.
        sprites.clear();
        if (world != null && world.objects != null) {
            int size = world.objects.size();
            int counter = 0;

            for (int i = 0; i < size; i++) {
                SolidBody object = (SolidBody) world.objects.get(i);
                if (object.type.equals(ObjectType.EPush)) {
                    counter++;
                    // Grows the list to exactly counter entries, so the n-th push object gets
                    // index n-1.
                    while (this.sprites.size() < counter)
                        this.sprites.add(Game.obtainParticle());

                    ParticleEffect sprite = this.sprites.get(counter - 1);
                    Rectangle bounds = object.bounds;

                    // Each effect sits at the centre of its object's bounds, converted to screen
                    // space.
                    float x = renderer.toScreenX(bounds.x + bounds.width / 2);
                    float y = renderer.toScreenY(bounds.y + bounds.height / 2);
                    sprite.setPosition(x, y);
                }
            }

            // Recording the level stops renderEffects from resetting again until the level changes
            // or invalidate is called.
            this.lastId = world.level;
            world.camera.applySpringForce();
        }

        this.ballEmitter.releaseAll();
        this.sparkleEmitter.releaseAll();
        this.cannonEmitter.releaseAll();
        this.cannonFireEmitter.releaseAll();
        this.bubbleEmitter.releaseAll();
        this.jellyEmitter.releaseAll();
        this.leafEmitter.releaseAll();
        
        this.smokeFrame = 0;
        this.cannonTimer = 0;
        this.dripFrame = 0;
        this.fireFrame = 0;
    }

    private void updateCannonFire(World world, LevelRenderer renderer, SpriteBatch batch) {
        // Levels above 83 spawn fire bursts at random screen positions
        if (world.level > 83) {
            randomPos.x = MathUtils.random(World.screenWidth());
            randomPos.y = MathUtils.random(World.screenHeight());

            // Cycles 0..13; a burst fires only when it wraps to 0, i.e. once every 14 calls.
            fireFrame++;
            fireFrame %= 14;

            if (fireFrame == 0) {
                // strength in 0.8..1.8 scales both speed and count; at 1.5 that is speed 150 and
                // (int)52.5 = 52 particles.
                float strength = MathUtils.random(0.8f, 1.8f);
                emitAtVector(renderer, cannonFireEmitter, randomPos, 30, 30, 100 * strength, (int)(35 * strength), -0.15f, 0.2f + 0.5f * MathUtils.random(0f, 1f), 0);
            }

            cannonFireEmitter.draw(batch, Sprite.CANNONFIRE.getRegion());
        }
    }

    private static void emitAtPoint(LevelRenderer renderer, ParticleSystem emitter, float x, float y, float sx, float sy, float speed, int count, float vx, float vy, float gravity, float drag, float vsx, float vsy, float sizeVel, float scale) {
        // Integer division: 35 becomes 17, and 1 becomes 0, so tiny bursts vanish in low quality.
        if (!Game.settings.isHqParticles())
            count /= 2;

        emitter.spawn(renderer.toScreenX(x), renderer.toScreenY(y), Tuning.scaledValue(sx), Tuning.scaledValue(sy), Tuning.scaledValue(speed), count, Tuning.scaledValue(vx), Tuning.scaledValue(vy), gravity, drag, vsx, vsy, sizeVel, scale);
    }

	private static void emitAtVector(LevelRenderer renderer, ParticleSystem emitter, Vector2 position, float sx, float sy, float speed, int count, float vx, float vy, float sizeVel) {
        if (!Game.settings.isHqParticles())
            count /= 2;

        emitter.spawn(renderer.toScreenX(position.x), renderer.toScreenY(position.y), Tuning.scaledValue(sx), Tuning.scaledValue(sy), Tuning.scaledValue(speed), count,  Tuning.scaledValue(0), Tuning.scaledValue(vx), 0.2f, vy, sizeVel, 0, 0, 0);
	}

	private void updateCannonSmoke(LevelRenderer renderer, World world, SpriteBatch batch) {
		// Detects the frame a cannon stops being active and starts a 60-frame smoke countdown.
		if (world.collider.activeCannon != null) {
			cannonActive = true;
		}
		else if (cannonActive) {
			cannonActive = false;
			cannonTimer = 60;
		}

		if (cannonTimer > 0) {
			smokeFrame++;
			smokeFrame %= 3;

			// Emits on every third frame while the countdown runs; at cannonTimer 60, deltaFactor
			// 0.5 gives speed 50 and (int)7.5 = 7 particles, fading toward 0 as the timer drops.
			if (smokeFrame == 0) {
				float deltaFactor = cannonTimer / 120f;

				emitAtVector(renderer, cannonEmitter, world.camera.drag, 30, 30, 100 * deltaFactor, (int)(15 * deltaFactor), 0, 0.2f + deltaFactor * 0.5f, 0);
			}
		}

		// The first 30 frames after release draw with the fire texture, the remaining 30 with the
		// smoke texture.
		if (cannonTimer >= 30)
			cannonEmitter.draw(batch, Sprite.CANNONFIRE.getRegion());
		else
			cannonEmitter.draw(batch, Sprite.CANNONSMOKE.getRegion());

		if (cannonTimer > 0)
			cannonTimer--;
	}

    private void updateSprites(SpriteBatch batch) {
        float delta = Gdx.graphics.getDeltaTime();

        for (int i = 0; i < sprites.size(); i++) {
            ParticleEffect particle = sprites.get(i);
            particle.update(delta);
            particle.draw(batch);
        }
    }

	private void updateDrips(World world, LevelRenderer renderer) {
		dripFrame++;
		// Only every fourth frame can emit.
		dripFrame %= 4;

		int drips = world.camera.getStunTicks();

		if (dripFrame == 0) {
			if (drips > 0) {
				if (!world.goalReached) {
					// Count scales with stun ticks: 50 ticks gives 8 particles, 25 gives 4, and 3
					// gives Math.round(0.48) = 0.
					float amount = drips / 50f;
					int count = Math.round(8 * amount);

					emitAtVector(renderer, sparkleEmitter, world.camera.drag, 25, 25, 35, count, 0, 0.5f, 0);
				}
			}
		}
	}

    private void updateBallTouch(World world, LevelRenderer renderer) {
        Vector2 touch = world.input.getCurrentPosition();
        // No touch in progress yields null, and nothing is emitted.
        if (touch != null)
            emitAtVector(renderer, sparkleEmitter, touch, 15, 15, 50, 8, 0, 0.5f, 0);
    }

    private void updateHitBurst(World world, LevelRenderer renderer) {
        // Fires on any frame whose sound event is a ball or wall hit, at the camera's drag point.
        if (world.soundEvent == SoundEvent.EBallHit || world.soundEvent == SoundEvent.EWallHit)
            emitAtVector(renderer, sparkleEmitter, world.camera.drag, 20, 20, 40, 15, 0, 0.5f, 0);
    }

    private void updateBubbles(World world, LevelRenderer renderer) {
        // After the goal, 40 sprays go out, the first after 0.1 s and the rest 0.05 s apart, about
        // 2.05 s in all; leaving the goal state re-arms the counter.
        if (world.goalReached) {
            bubbleTimer -= Gdx.graphics.getDeltaTime();

            if (bubbleTimer < 0) {
                if (bubbleCount < 40) {
                    this.emitBallSpray(world, renderer);

                    this.bubbleTimer = 0.05f;
                    this.bubbleCount++;
                }
            }
        }
        else {
            this.bubbleTimer = 0.1f;
            this.bubbleCount = 0;
        }
    }

    private void updateJelly(World world, LevelRenderer renderer) {
        // While freezeTimer exceeds 0.7, a splash is emitted roughly every 1/30 s; otherwise the
        // timer is zeroed so the next freeze splashes immediately.
        if (world.freezeTimer > 0.7f) {
            jellyTimer -= Gdx.graphics.getDeltaTime();

            if (jellyTimer < 0) {
                this.emitJellySplash(world, renderer);
                this.jellyTimer = 0.033333335f;
            }
        }
        else
            this.jellyTimer = 0.0f;
    }

    private void updateSuck(World world, LevelRenderer renderer) {
        // Suction sparks are skipped while a cannon holds the ball.
        if (world.soundEvent == SoundEvent.ESuck && world.collider.activeCannon == null)
            emitAtVector(renderer, this.ballEmitter, world.camera.anchor, 15, 15, 50, 35, -0.2f, 0.5f, 0);
    }

    private void emitBallSpray(World world, LevelRenderer renderer) {
        // Two mirrored bursts of 3 at the goal, one with sizeVel 5 and one with -5; without
        // high-quality particles each shrinks to 1.
        Vector2 worldGoal = world.getGoalPosition();

        final float span = 10;
        final float speed = 50;
        float v = 0.2f;
        int count = 3;
        float x = -0.15f;

        float y = 5;

        this.emitAtVector(renderer, this.ballEmitter, worldGoal, span, span, speed, count, x, v, y);

        y = -5;

        this.emitAtVector(renderer, this.ballEmitter, worldGoal, span, span, speed, count, x, v, y);
    }

    private void emitJellySplash(World world, LevelRenderer renderer) {
        float goalRadius = world.getGoalRadius();

        float base = -0.6f;
        // Left and right points lie up to 0.6 radius either side of the goal centre, height within
        // ±0.12 radius; radius 10 gives x offsets 0..6 and y ±1.2.
        float left = world.getGoalPosition().x - MathUtils.random(0, goalRadius * (-base));
		float right = world.getGoalPosition().x + MathUtils.random(0, goalRadius * (-base));
		float height = world.getGoalPosition().y + MathUtils.random(-goalRadius * 0.12f, goalRadius * 0.12f);

        int count = 3;

        final float span = 15;
        final float speed = 60;

        // The two calls differ only in horizontal velocity, +6 and -6, so the splash spreads
        // outward from both points.
        emitAtPoint(renderer, jellyEmitter, left, height, span, span, speed, count, 0, -0.1f, 0.1f, 0.3f, 6, 0, 0.4f, 0.4f);
        emitAtPoint(renderer, jellyEmitter, right, height, span, span, speed, count, 0, -0.1f, 0.1f, 0.3f, -6, 0, 0.4f, 0.4f);
    }

    /**
     * Forces a full reset on the next renderEffects call even if the level is unchanged.
     */
    public void invalidate() { this.lastId = -1; }

    /**
     * Draws the soap bubble and jelly particles.
     */
    public void drawBubbles(SpriteBatch batch) {
        bubbleEmitter.draw(batch, Sprite.SOAPBUBBLE.getRegion());
        this.jellyEmitter.draw(batch, Sprite.JELLYPARTICLE.getRegion());
    }

    public void renderEffects(SpriteBatch batch, World world, LevelRenderer renderer) {
        // Reset runs before the update, so a new level never draws effects spawned in the previous
        // one.
        if (world.level != lastId) {
            reset(world, renderer);
        }

        // Systems advance before new spawns, so particles emitted this frame are drawn unmoved.
        ballEmitter.update();
        sparkleEmitter.update();
        cannonEmitter.update();
        cannonFireEmitter.update();
        bubbleEmitter.update();
        this.jellyEmitter.update();
        this.leafEmitter.update();
        
        this.updateSprites(batch);
        this.updateSuck(world, renderer);
        this.updateJelly(world, renderer);
        this.updateBubbles(world, renderer);
        this.updateHitBurst(world, renderer);
        this.updateBallTouch(world, renderer);
        this.updateDrips(world, renderer);
        this.updateCannonFire(world, renderer, batch);

        ballEmitter.draw(batch, Sprite.BALL.getRegion());
        sparkleEmitter.draw(batch, Sprite.SPARKLE.getRegion());
        this.leafEmitter.draw(batch, Sprite.MAPLELEAFSMALL2.getRegion());

        // Called last, so cannon smoke is drawn over the other effects.
        this.updateCannonSmoke(renderer, world, batch);
	}

	public void updateTrail(SolidBody body, LevelRenderer renderer) {
		// lastUpdate only advances while reversed, so the emit rhythm pauses otherwise.
		if (body.reversed) {
			body.lastUpdate++;
			
			// Emit every 4th frame in high quality, every 8th otherwise, on top of emitAtPoint
			// halving the count.
			int freq = Game.settings.isHqParticles() ? 4 : 8;

			if (body.lastUpdate % freq == 0) {
				Rectangle bounds = body.bounds;

                Geometry.setFromDegrees(body.angle, tmpVelocity);

				// Spawns 0.6 body-widths behind the first circle along the heading from
				// body.angle.
				float x = ((Circle) body.circles.get(0)).x - tmpVelocity.x * bounds.width * 0.6f;
				float height = -bounds.height / 3.5f;
				// height is negative, so the range runs from +h to -h, spreading y by
				// ±bounds.height/3.5; a 35-unit-tall body gives ±10.
				float y = ((Circle) body.circles.get(0)).y + MathUtils.random(-height, height);

				float vx = tmpVelocity.x;
				float vy = tmpVelocity.y;

                float mod1 = Tuning.gravity();

                float scale = 1;
                float changefactor = 0.5f;

                this.emitAtPoint(renderer, this.leafEmitter, x, y, 25, 25, 50, 2, vx * 0.11f, vy * 0.11f, 0.2f, 0.4f, vx * mod1, vy * mod1, scale, changefactor);
			}
		}
	}

    public void emitJelly(Bubble bubble, LevelRenderer renderer) {
        // A 35-particle burst at the body's bounds origin.
        this.emitAtPoint(renderer, this.jellyEmitter, bubble.bounds.x, bubble.bounds.y, 15, 15, 60, 35, 0, 0, 0.2f, 0.7f, 0, 0, 1, 0.5f);
    }

    public void emitBubble(SoapBubble bubble, LevelRenderer renderer) {
        this.emitAtPoint(renderer, this.bubbleEmitter, bubble.bounds.x, bubble.bounds.y, 15, 15, 60, 35, 0, 0, 0.2f, 0.7f, 0, 0, 0, 0);
    }
}
