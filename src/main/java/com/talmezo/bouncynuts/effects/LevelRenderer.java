/*
 * Draws one frame of a level into a caller-given screen rectangle, converting world coordinates to
 * screen pixels through scaleX, scaleY, viewport and screenHeight. Each entry point calls
 * setViewport first, so every conversion uses the current rectangle. reset should run before
 * rendering, because it sets screenHeight, seeds the ball trail and places the balloon and clouds.
 * render does the back pass: backdrop, scenery, particles, objects, effects, ball, cannons,
 * jellies, bubbles and terrain. renderOverlay does a front pass over objects, ball and cannons,
 * and only the back pass advances the black hole and pusher animation.
 */
package com.talmezo.bouncynuts.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.Sprite;
import com.talmezo.bouncynuts.level.GameCamera;
import com.talmezo.bouncynuts.bubble.Ball;
import com.talmezo.bouncynuts.bubble.Biome;
import com.talmezo.bouncynuts.bubble.Bouncer;
import com.talmezo.bouncynuts.bubble.Bubble;
import com.talmezo.bouncynuts.bubble.ObjectType;
import com.talmezo.bouncynuts.bubble.SoapBubble;
import com.talmezo.bouncynuts.bubble.SolidBody;
import com.talmezo.bouncynuts.bubble.SoundEvent;
import com.talmezo.bouncynuts.bubble.TouchTracker;
import com.talmezo.bouncynuts.bubble.World;

public final class LevelRenderer {
	/**
	 * Back buffer height in pixels, cached by reset and used by toScreenY to flip y. It stays 0
	 * until reset runs.
	 */
	private int screenHeight;
	float ballRotation;
	float ballSpeed;
	/**
	 * Half of the glow region's width and height, set by reset and passed as the draw origin for
	 * the blower glow.
	 */
	float blowerHalfWidth;
	float blowerHalfHeight;
	float balloonX;
	float balloonY;
	float balloonWidth;
	float balloonHeight;
	float balloonSpeed;
	float cloudX;
	float cloudY;
	float cloudHeight;
	float cloudWidth;
	float cloudSpeed;
	/**
	 * The rectangle from the last setViewport. Its x and y offset every converted coordinate.
	 */
	Rectangle viewport;
	/**
	 * Screen pixels per world unit on each axis, recomputed by setViewport as viewport size
	 * divided by world size.
	 */
	float scaleX;
	float scaleY;
	/**
	 * Draw every shadow when set to 1, or every second one when set to 2. reset picks the value
	 * from the HQ particles setting.
	 */
	int shadowStep = 1;
	/**
	 * Slot in trailPoints that holds the newest ball position.
	 */
	int trailIndex = 0;
	/**
	 * World extent starting at origin 0,0. setupCamera maps it to screen space for the backdrop
	 * camera.
	 */
	Rectangle screenRect = new Rectangle();
	/**
	 * Reused as transformRect's result, so each call overwrites the rectangle returned by the
	 * previous call.
	 */
	Rectangle scratchRect = new Rectangle();
	final float trailLength = 6.0F;
	/**
	 * Back-pass animation counters: the black hole turns by -6 and the pusher by +3 per back pass.
	 */
	float blackHoleAngle = 0.0F;
	float waveOffset = 0.0F;
	private final float epsilon = 0.05F;
	/**
	 * Ring buffer of the ball's last 40 top-left positions, all sized 2r by reset. drawBall draws
	 * them as shadows.
	 */
	Rectangle[] trailPoints = new Rectangle[40];
	GameCamera renderer;
	private TerrainRenderer terrainRenderer;
	private BallEffects objectRenderer;
	private GoalFlash goalRenderer;

	/**
	 * All 40 trail rectangles are created up front, so drawBall and reset can write into them
	 * without null checks.
	 */
	public LevelRenderer(GameCamera renderer) {
		for (int i = 0; i < 40; i++) {
			trailPoints[i] = new Rectangle();
		}

		this.renderer = renderer;
		terrainRenderer = new TerrainRenderer();
		objectRenderer = new BallEffects();
		goalRenderer = new GoalFlash();
	}

	/**
	 * A near-square body in levels up to 54 gets a square log. Otherwise the level picks desert
	 * (up to 18), AWALL (up to 54) or space walls, and width > height picks the horizontal
	 * variant. Example: width 10, height 30, level 20 is not near-square (30 ≥ 20), and 10 > 30 is
	 * false, so the result is AWALL.
	 */
	private static Sprite chooseWallType(float width, float height, int levelIndex) {
		return (height < 2.0F * width) && (height > width / 2.0F) && (levelIndex <= 54) ? Sprite.SQUARE_LOG :
				levelIndex <= 18 ?
						width > height ? Sprite.DESERTWALL_HORIZONTAL : Sprite.DESERTWALL_VERTICAL :
						levelIndex <= 54 ? width > height ? Sprite.AWALLHORIZONTAL : Sprite.AWALL :
								width > height ?
										Sprite.SPACEWALL_HORIZONTAL :
										Sprite.SPACEWALL_VERTICAL;
	}

	/**
	 * Depends on setViewport having run, since the world rectangle is converted with the current
	 * scale and offset.
	 */
	private void setupCamera(SpriteBatch batch) {
		Rectangle rect = transformRect(screenRect);
		renderer.setViewport(rect);
		renderer.render(batch);
	}

	/**
	 * Draws the pusher twice the body size and centred on the body, spinning by waveOffset.
	 */
	private void drawPusher(SpriteBatch batch, float x, float y, float width, float height) {
		Sprite.PUSHER
				.draw(batch, x - width / 2.0F, y - height / 2.0F, width * 2.0F, 2.0F * height, waveOffset);
	}

	/**
	 * The fan spins lastUpdate×10 degrees modulo 360, reversed when blowing right, and is drawn at
	 * 70% size centred on the body. The body sprite is the ON variant when reversed and OFF
	 * otherwise. The glow and the trail update happen only on the back pass.
	 */
	private void drawBlower(SpriteBatch batch, float x, float y, float width, float height,
			SolidBody blower, boolean front) {
		float rotation = blower.lastUpdate * 10.0F % 360.0F;
		float fanRotation = blower.blowsRight ? -rotation : rotation;
		float fanWidth = width * 0.7F;
		float fanHeight = height * 0.7F;
		float fanX = width / 2.0F + x - fanWidth / 2.0F;
		float fanY = height / 2.0F + y - fanHeight / 2.0F;
		Sprite.FAN.draw(batch, fanX, fanY, fanWidth, fanHeight, fanRotation);
		Sprite blowerSprite = Sprite.PUHALLINON;
		if (!blower.reversed) {
			blowerSprite = Sprite.PUHALLINOFF;
		}

		if (blower.blowsRight) {
			// mirror the region for this draw only, then restore it
			blowerSprite.getRegion().flip(true, false);
			blowerSprite.draw(batch, x, y, width, height);
			blowerSprite.getRegion().flip(true, false);
		} else {
			blowerSprite.draw(batch, x, y, width, height);
		}

		// The glow colour is reset to white afterwards, so later draws are not tinted.
		if (blower.reversed && !front) {
			float flash = Math.min(1.8F * Gdx.graphics.getDeltaTime(), 0.2F);
			// Folds lastUpdate modulo 50 into a triangle wave from 0 to 25. Example: 130 → 30 →
			// 20, so pulse is 0.4, alpha is 0.96 and puffScale is 1.18. Alpha stays in 0.8–1.0 and
			// scale in 1.1–1.2.
			long phase = blower.lastUpdate % 50L;
			if (!(phase < 25L)) {
				phase = 50L - phase;
			}

			float pulse = phase / 50.0F;
			float puffScale = 1.1F + phase * 0.004F;
			float puffWidth = Sprite.PUHALLINTAUSTAHEHKU.toWidth(height);
			float puffX;
			// The glow is centred 7% of the width inside the left edge when blowing right, and
			// inside the right edge otherwise.
			if (blower.blowsRight) {
				puffX = x - puffWidth / 2.0F + 0.07F * width;
			} else {
				puffX = x + width - puffWidth / 2.0F - 0.07F * width;
			}

			batch.setColor(0.7F, 1.0F, 0.85F, 0.8F + 0.4F * pulse);
			Sprite.PUHALLINTAUSTAHEHKU
					.draw(batch, puffX, y, blowerHalfWidth, blowerHalfHeight, puffWidth, height, puffScale,
							puffScale, 0.0F);
			batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}

		if (!front) {
			objectRenderer.updateTrail(blower, this);
		}
	}

	/**
	 * Ends the batch around the two actor calls and begins it again, so the caller's later draws
	 * still have an open batch. A null actor skips the whole step.
	 */
	private static void drawActor(SpriteBatch batch, com.badlogic.gdx.d.a.h actor) {
		if (actor != null) {
			batch.end();
			actor.a(Gdx.graphics.getDeltaTime());
			actor.d();
			batch.begin();
		}
	}

	private void drawBackground(SpriteBatch batch, World world) {
		Biome biome = world.getBiome();
		if (biome == Biome.Lake) {
			balloonX -= Gdx.graphics.getDeltaTime() * balloonSpeed;
			// Once the balloon passes 10% of the screen width left of the edge, it respawns at
			// 120–140% of the width and a new height of 60–80%.
			if (balloonX < -Game.screenWidth * 0.1F) {
				balloonX = MathUtils.random(Game.screenWidth * 1.2F, Game.screenWidth * 1.4F);
				balloonY = MathUtils.random(0.6F, 0.8F) * Game.screenHeight;
			}

			Sprite.DESERTBALLOON.draw(batch, balloonX, balloonY, balloonWidth, balloonHeight);
		} else if ((biome == Biome.Meadow) && (Game.settings.isLeavesEnabled())) {
			cloudX -= Gdx.graphics.getDeltaTime() * cloudSpeed;

			// Wraps by whole cloud widths, and the second copy drawn one width to the right covers
			// the seam. Example: width 1000, cloudX -1003 → -3, so the second copy sits at 997.
			while (cloudX < -cloudWidth) {
				cloudX += cloudWidth;
			}

			batch.setColor(1.0F, 1.0F, 1.0F, 0.8F);
			Sprite.MEADOWCLOUDS.draw(batch, cloudX, cloudY, cloudWidth, cloudHeight);
			Sprite clouds = Sprite.MEADOWCLOUDS;
			float firstCloudX = cloudX;
			clouds.draw(batch, cloudWidth + firstCloudX, cloudY, cloudWidth, cloudHeight);
			batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}
	}

	private void drawObjects(SpriteBatch batch, World world, boolean front) {
		// Only the back pass advances the counters, so the front pass redraws with the same
		// angles.
		if (!front) {
			blackHoleAngle -= 6.0F;
			waveOffset += 3.0F;
		}

		int count = world.objects.size();

		for (int i = 0; i < count; i++) {
			// Every entry in world.objects must be a SolidBody, or this cast throws.
			SolidBody body = (SolidBody) world.objects.get(i);
			Rectangle bounds = body.bounds;
			float x = toScreenX(bounds.x);
			// The top edge (y + height) is converted, because toScreenY flips the axis.
			float y = toScreenY(bounds.y + bounds.height);
			float width = scaleWidth(bounds.width);
			float height = scaleHeight(bounds.height);
			Sprite sprite = null;
			// Non-fixed default solids are drawn as walls. Ball types 1/3 get LOGHEAD, 2/4 and 6
			// get LOGHEADRED, and 5 gets LOGHEADGREEN. Any other type, fixed solids included, gets
			// no base sprite.
			if ((body.type.equals(ObjectType.EDefaultSolid)) && (!body.isFixed)) {
				sprite = chooseWallType(width, height, world.level);
			} else if ((!body.type.equals(ObjectType.EBall1)) && (!body.type.equals(ObjectType.EBall3))) {
				if ((!body.type.equals(ObjectType.EBall2)) && (!body.type.equals(ObjectType.EBall4))) {
					if (body.type.equals(ObjectType.EBall5)) {
						sprite = Sprite.LOGHEADGREEN;
					} else if (body.type.equals(ObjectType.EBall6)) {
						sprite = Sprite.LOGHEADRED;
					}
				} else {
					sprite = Sprite.LOGHEADRED;
				}
			} else {
				sprite = Sprite.LOGHEAD;
			}

			if (sprite != null) {
				// The glow grows the rectangle by hitCooldown − width/2 on every side. Example:
				// cooldown 20, width 16 → glow 12, so the box is 12 px bigger on each side.
				if (body.hitCooldown > 3.0F) {
					float glow = body.hitCooldown - width / 2.0F;
					Sprite.PALLOTAUSTAHEHKU
							.draw(batch, x - glow, y - glow, 2.0F * glow + width, height + glow * 2.0F);
				}

				sprite.draw(batch, x, y, width, height);
			}

			// Only the cannon base is drawn here; drawCannons adds the rotating barrel in a later
			// layer.
			if (body.type.equals(ObjectType.ECannon)) {
				Sprite.CANNONBASE.draw(batch, x, y, width, height);
			} else if (body.type.equals(ObjectType.EPush)) {
				drawPusher(batch, x, y, width, height);
			} else if (body.type.equals(ObjectType.EBlackHole)) {
				Sprite.BLACKHOLE.draw(batch, x, y, width, height, blackHoleAngle);
			} else if (body.type.equals(ObjectType.EGoalPoint)) {
				// The goal is drawn only in the front pass, 1.4 times the body size and centred
				// horizontally.
				if (front) {
					GoalFlash goal = goalRenderer;
					GoalFlash.drawGoal(batch, x - 0.2F * width, y, 1.4F * width, 1.4F * height);
				}
			} else if (body.type.equals(ObjectType.EBlower)) {
				drawBlower(batch, x, y, width, height, body, front);
			}
		}

		count = world.lines.size();

		// Bouncer lines are drawn as walls in both passes.
		for (int i = 0; i < count; i++) {
			Rectangle bounds = ((Bouncer) world.lines.get(i)).bounds;
			float x = toScreenX(bounds.x);
			float y = toScreenY(bounds.y + bounds.height);
			float width = scaleWidth(bounds.width);
			float height = scaleHeight(bounds.height);
			Sprite sprite = chooseWallType(width, height, world.level);
			sprite.draw(batch, x, y, width, height);
		}
	}

	private void setViewport(Rectangle rect) {
		screenRect.x = 0.0F;
		screenRect.y = 0.0F;
		screenRect.width = World.screenWidth();
		screenRect.height = World.screenHeight();
		viewport = rect;
		// Example: a world 480 wide in a 960-pixel viewport gives scaleX 2.
		scaleY = viewport.height / screenRect.height;
		scaleX = viewport.width / screenRect.width;
	}

	/**
	 * Converts a world rectangle into scratchRect, using the flipped top edge as its y.
	 */
	private Rectangle transformRect(Rectangle rect) {
		scratchRect.x = toScreenX(rect.x);
		scratchRect.y = toScreenY(rect.height + rect.y);
		scratchRect.width = scaleWidth(rect.width);
		scratchRect.height = scaleHeight(rect.height);
		return scratchRect;
	}

	private void drawCannons(SpriteBatch batch, World world) {
		int numberOfObjects = world.objects.size();

		for (int i = 0; i < numberOfObjects; i++) {
			SolidBody currentObject = (SolidBody) world.objects.get(i);
			if (currentObject.type.equals(ObjectType.ECannon)) {
				Rectangle bounds = currentObject.bounds;
				float x = toScreenX(bounds.x);
				float y = toScreenY(bounds.y + bounds.height);
				float width = scaleWidth(bounds.width);
				float height = scaleHeight(bounds.height);
				Sprite.CANNON.draw(batch, x, y, width, height, currentObject.angle);
			}
		}
	}

	/**
	 * Converts a length, so the viewport offset is not added.
	 */
	private float scaleWidth(float width) {
		return scaleX * width;
	}

	/**
	 * Each popped pad emits its jelly effect once, and grabbed marks it as done. Unpopped pads
	 * wobble and are drawn centred on their position at 70% alpha.
	 */
	private void drawJellies(SpriteBatch batch, World world) {
		TouchTracker input = world.input;
		if (input != null) {
			int numPads = input.pads.size();

			for (int i = 0; i < numPads; i++) {
				Bubble pad = (Bubble) input.pads.get(i);
				if (pad.popped) {
					if (!pad.grabbed) {
						pad.grabbed = true;
						objectRenderer.emitJelly(pad, this);
					}
				} else {
					// wobble: width and height swing in opposite directions between 0.95 and 1.05
					float animSpeed = Gdx.graphics.getDeltaTime() * 0.5F;
					// In the growing phase, scale rises and alpha falls until scale passes 1.05.
					// In the shrinking phase, the reverse runs until alpha passes 1.05. alpha is
					// then used as the height factor.
					if (pad.wrapAround) {
						pad.scale += animSpeed;
						pad.alpha -= animSpeed;
						if (pad.scale > 1.05F) {
							pad.wrapAround = false;
						}
					} else {
						pad.scale -= animSpeed;
						pad.alpha += animSpeed;
						if (pad.alpha > 1.05F) {
							pad.wrapAround = true;
						}
					}

					// Clamping absorbs any overshoot. Example: scale 1.045 with a step of 0.01
					// becomes 1.055, the phase flips, and scale is clamped back to 1.05.
					pad.scale = Math.min(1.05F, Math.max(0.95F, pad.scale));
					pad.alpha = Math.min(1.05F, Math.max(0.95F, pad.alpha));
					float padWidth = 2.0F * pad.bounds.radius * pad.scale;
					float baseHeight = 2.0F * pad.bounds.radius;
					float targetHeight = pad.alpha * baseHeight;
					float screenWidth = scaleWidth(padWidth);
					// This local hides the screenHeight field; toScreenY still reads the field.
					float screenHeight = scaleHeight(targetHeight);
					float screenX = toScreenX(pad.bounds.x - padWidth / 2.0F);
					float screenY = toScreenY(pad.bounds.y + targetHeight / 2.0F);
					batch.setColor(1.0F, 1.0F, 1.0F, 0.7F);
					batch.draw(Sprite.JELLYCUBE.getRegion(), screenX, screenY, screenWidth, screenHeight);
					batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
				}
			}
		}
	}

	private float scaleHeight(float height) {
		return scaleY * height;
	}

	private void drawSoapBubbles(SpriteBatch batch, World world) {
		TouchTracker input = world.input;
		if (input != null) {
			int numBubbles = input.markers.size();

			for (int i = 0; i < numBubbles; i++) {
				SoapBubble bubble = (SoapBubble) input.markers.get(i);
				// A popped bubble emits its burst once, marked by settled. Unpopped bubbles are
				// drawn as the square around their circle.
				if (bubble.popped) {
					if (!bubble.settled) {
						bubble.settled = true;
						objectRenderer.emitBubble(bubble, this);
					}
				} else {
					Sprite.SOAPBUBBLE.draw(batch, toScreenX(bubble.bounds.x - bubble.bounds.radius),
							toScreenY(bubble.bounds.y + bubble.bounds.radius),
							scaleWidth(2.0F * bubble.bounds.radius), scaleHeight(2.0F * bubble.bounds.radius));
				}
			}
		}
	}

	private void drawBallHighlight(SpriteBatch batch, World world) {
		com.badlogic.gdx.math.Vector2 position = world.getCameraPosition();
		// Draws a highlight at 90% of the ball's radius, rotated -35° about its centre, at 70%
		// alpha.
		float radius = 0.9F * world.camera.radius;
		batch.setColor(1.0F, 1.0F, 1.0F, 0.7F);
		Sprite.BALLBW.draw(batch, toScreenX(position.x - radius), toScreenY(position.y + radius),
				scaleWidth(radius), scaleHeight(radius), scaleWidth(2.0F * radius),
				scaleHeight(2.0F * radius), 1.0F, 1.0F, -35.0F);
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	private void drawBall(SpriteBatch batch, World world) {
		Ball ball = world.camera;
		// A pending sound sets a new spin when the ball is still, or when the event is not a suck.
		// The sign comes from x velocity, chosen at random when that is zero.
		if ((world.soundPending) && ((ballSpeed < 0.001F) || (world.soundEvent != SoundEvent.ESuck))) {
			float speedSign = Math.signum(ball.getVelocityX());
			if (Math.abs(speedSign) < 0.001F) {
				speedSign = MathUtils.randomBoolean() ? -1 : 1;
			}

			// The magnitude |vx + vy/3| is clamped to 7–10. Example: vx −4, vy 9 → |−1| = 1 → 7,
			// so ballSpeed is −7 and the rotation grows by 7 per call.
			float maxAngularSpeed = Math.abs(ball.getVelocityX() + ball.getVelocityY() / 3.0F);
			if (maxAngularSpeed < 0.001F) {
				maxAngularSpeed *= 20.0F;
			}

			maxAngularSpeed = Math.min(maxAngularSpeed, 10.0F);
			maxAngularSpeed = Math.max(maxAngularSpeed, 7.0F);
			ballSpeed = speedSign * maxAngularSpeed;
			ballRotation = ballRotation % 360.0F;
		}

		// Spin advances on every call unless a held bubble exists and is inactive.
		if ((world.view.heldBubble == null) || (world.view.heldBubble.active)) {
			ballRotation -= ballSpeed;
		}

		// After the goal, the rotation still updates but the trail and ball are not drawn.
		if (world.goalReached) {
			return;
		}

		// The index is advanced and wrapped before the newest top-left position is written into
		// that slot.
		trailIndex += 1;
		float radius = ball.radius;
		trailIndex %= 40;
		trailPoints[trailIndex].x = ball.drag.x - ball.radius;
		trailPoints[trailIndex].y = ball.drag.y + ball.radius;
		int origin = trailIndex;
		int tailAge = 0;
		int index = 0;

		// walk the ring buffer from the oldest entry to the newest, growing the shadow along the way
		do {
			index++;
			origin = (++origin) % 40;
			tailAge++;
			// tailAge/44 is passed as the draw scale about the centre: 1/44 for the oldest entry
			// and 40/44 ≈ 0.91 for the newest.
			float alpha = tailAge / 44.0F;
			Rectangle rect = trailPoints[origin];
			// With step 2, only even-numbered passes draw, which includes the 40th pass, the
			// newest entry.
			if (index % shadowStep == 0) {
				batch.draw(Sprite.BALLBACKSHADOW.getRegion(), toScreenX(rect.x), toScreenY(rect.y),
						scaleWidth(radius), scaleHeight(radius), scaleWidth(rect.width), scaleHeight(rect.height),
						alpha, alpha, 0.0F);
			}
		} while (origin != trailIndex);

		// The ball is drawn over its shadows and rotated about its centre.
		batch.draw(Sprite.BALL.getRegion(),
				toScreenX(ball.drag.x - ball.radius), toScreenY(ball.drag.y + ball.radius),
				scaleWidth(ball.radius), scaleHeight(ball.radius),
				scaleWidth(ball.radius * 2.0F), scaleHeight(ball.radius * 2.0F),
				1.0F, 1.0F, ballRotation);
	}

	/**
	 * Example: scaleX 2, viewport.x 100, x 50 → 200.
	 */
	public final float toScreenX(float x) {
		return scaleX * x + viewport.x;
	}

	/**
	 * Draws only the biome backdrop through the camera.
	 */
	public final void renderBackdrop(SpriteBatch spriteBatch, World world, Rectangle boundsRect) {
		setViewport(boundsRect);
		renderer.setLevel(world.getBiome());
		setupCamera(spriteBatch);
	}

	public final void render(SpriteBatch spriteBatch, World world, Rectangle boundsRect, com.badlogic.gdx.d.a.h overlayActor) {
		setViewport(boundsRect);
		renderer.setLevel(world.getBiome());
		setupCamera(spriteBatch);
		drawBackground(spriteBatch, world);
		// Outside Mountains, this particle layer sits behind the highlight and all objects.
		if (world.getBiome() != Biome.Mountains && Game.settings.isLeavesEnabled()) {
			Game.getShapeBatch().updateFrontAndDraw(spriteBatch, Gdx.graphics.getDeltaTime());
		}

		drawBallHighlight(spriteBatch, world);
		drawActor(spriteBatch, overlayActor);
		drawObjects(spriteBatch, world, false);
		objectRenderer.renderEffects(spriteBatch, world, this);
		// Without a held bubble, cannons cover the ball. With one, cannons and terrain come first
		// so the ball is drawn above them.
		if (world.view.heldBubble == null) {
			drawBall(spriteBatch, world);
			drawCannons(spriteBatch, world);
			drawJellies(spriteBatch, world);
			drawSoapBubbles(spriteBatch, world);
			terrainRenderer.render(spriteBatch, world);
		} else {
			drawCannons(spriteBatch, world);
			terrainRenderer.render(spriteBatch, world);
			drawBall(spriteBatch, world);
			drawJellies(spriteBatch, world);
			drawSoapBubbles(spriteBatch, world);
		}

		objectRenderer.drawBubbles(spriteBatch);
		// This particle layer is drawn last, above everything else. Only Mountains updates it
		// here.
		if (Game.settings.isLeavesEnabled()) {
			if (world.getBiome() == Biome.Mountains) {
				Game.getShapeBatch().updateBack(spriteBatch, Gdx.graphics.getDeltaTime());
			} else {
				ParticleField particles = Game.getShapeBatch();
				Gdx.graphics.getDeltaTime();
				particles.drawBack(spriteBatch);
			}
		}
	}

	/**
	 * World-independent decorations are also set up when world is null.
	 */
	public final void reset(World world) {
		blowerHalfWidth = Sprite.PUHALLINTAUSTAHEHKU.getRegionWidth() / 2.0F;
		blowerHalfHeight = Sprite.PUHALLINTAUSTAHEHKU.getRegionHeight() / 2.0F;
		screenHeight = Gdx.graphics.getHeight();
		if (world != null) {
			com.badlogic.gdx.math.Vector2 goalPosition = world.getGoalPosition();
			float goalRadius = world.getGoalRadius();
			goalRenderer.set(goalPosition.x - goalRadius / 2.0F, goalPosition.y - goalRadius / 2.0F, goalRadius);

			// Seeding every slot with the current ball position makes the first frames' shadows
			// stack on the ball.
			for (int i = 0; i < 40; i++) {
				trailPoints[i].x = world.camera.drag.x - world.camera.radius;
				trailPoints[i].y = world.camera.drag.y + world.camera.radius;
				trailPoints[i].width = 2.0F * world.camera.radius;
				trailPoints[i].height = 2.0F * world.camera.radius;
			}

			trailIndex = 0;
		}

		objectRenderer.invalidate();
		ballRotation = 0.0F;
		ballSpeed = 0.0F;
		waveOffset = 0.0F;
		// The balloon starts at 110% of the width and moves W/40 per second, so it reaches the
		// respawn point at −10% after 48 seconds.
		balloonX = 1.1F * Game.screenWidth;
		balloonY = MathUtils.random(0.6F, 0.8F) * Game.screenHeight;
		balloonWidth = Game.screenWidth * 0.03F;
		balloonHeight =
				Sprite.DESERTBALLOON.getRegionHeight() * balloonWidth / Sprite.DESERTBALLOON.getRegionWidth();
		balloonSpeed = Game.screenWidth / 40.0F;
		// Clouds are 70% of the screen width tall, with width set by the region's aspect ratio.
		cloudX = MathUtils.random(-0.3F, -0.1F) * Game.screenWidth;
		cloudHeight = Game.screenWidth * 0.7F;
		cloudY = Game.screenHeight - cloudHeight;
		cloudWidth =
				Sprite.MEADOWCLOUDS.getRegionWidth() * cloudHeight / Sprite.MEADOWCLOUDS.getRegionHeight();
		cloudSpeed = Game.screenWidth / 30.0F;
		// A low particle setting halves the number of trail shadows drawn.
		if (Game.settings.isHqParticles()) {
			shadowStep = 1;
		} else {
			shadowStep = 2;
		}
	}

	// world y grows upwards, screen y downwards
	public final float toScreenY(float y) {
		// Example: screenHeight 800, scaleY 2, viewport.y 40, y 100 → 800 − 240 = 560.
		return screenHeight - (scaleY * y + viewport.y);
	}

	/**
	 * Front pass: draws the goal flash, but skips the backdrop, the animation step, the blower
	 * glow and the trail update.
	 */
	public final void renderOverlay(SpriteBatch spriteBatch, World world, Rectangle boundsRect) {
		setViewport(boundsRect);
		renderer.setLevel(world.getBiome());
		drawObjects(spriteBatch, world, true);
		drawBall(spriteBatch, world);
		drawCannons(spriteBatch, world);
	}
}
