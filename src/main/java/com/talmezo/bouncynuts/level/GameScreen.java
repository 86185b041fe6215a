package com.talmezo.bouncynuts.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.Callback;
import com.talmezo.bouncynuts.FontStyle;
import com.talmezo.bouncynuts.Game;
import com.talmezo.bouncynuts.GameView;
import com.talmezo.bouncynuts.MusicTrack;
import com.talmezo.bouncynuts.SoundEffect;
import com.talmezo.bouncynuts.bubble.TouchAction;
import com.talmezo.bouncynuts.bubble.World;
import com.talmezo.bouncynuts.effects.GoalEffects;
import com.talmezo.bouncynuts.effects.LevelRenderer;

/**
 * Handles gameplay, synchronizing game events with video and audio, drawing all gameplay images,
 * updating sound and video.
 * 
 */
public final class GameScreen extends MenuScreen {

  /**
   * The countdown counts down from countdownStart. Play is held while it stays above countdownEnd.
   */
  public float countdownEnd = 0.1f;
	public float countdownStart = 3.9f;
	public float countdown = countdownStart;
	/** The camera to use when drawing gameplay. */
	OrthographicCamera camera;
	/** Callback action that opens the pause menu. */
	private Callback pauseAction = new OpenPauseMenuAction(this);
	/** Callback action that opens the end screen of the level. */
	public Callback endAction = new OpenEndScreenAction(this);
	/** This screen, handed to the menus opened from it. */
	GameScreen screen = this;

	/** Renders the game level and effects. */
	private LevelRenderer boardRenderer;
	/** Displays overlays on top of the gameplay level. */
	private TutorialOverlay hud;

	/** A 2D stage where level effects are rendered. */
	com.badlogic.gdx.d.a.h stage;

	/** The cached countdown. */
	public StringBuilder countdownText;
	/** the object that stores the state of the game level. */
	World gameState;

	/** The index of the current level. */
	int levelIndex;

	/**
	 * Set by startLevel. update() loads the level only while this is false, so the level is loaded
	 * once, after the world exists.
	 */
	private boolean initialized = false;

	/** The index of the saved level. */
	int savedLevelIndex = -1;

	/** The text describing optimal number of bounces. */
	String optimalLinesText;
	/** The text describing required number of stars. */
	String starsText;
	/** The "tap to shoot" help text. */
	String tapToShootText;
	/** The string layout for the optimal bounce line text. */
	BitmapFont.TextBounds optimalLinesLayout;
	/** The string layout for the stars required text. */
	BitmapFont.TextBounds starsLayout;
	/** The string layout for the tap to shoot text. */
	BitmapFont.TextBounds tapToShootLayout;
	/** The string layout for the countdown text. */
	private BitmapFont.TextBounds countdownLayout;

	/** Set when the pause menu is opened; passed on to the game state update. */
	boolean pauseRequested = false;

	/**
	 * Whether the "tap to shoot" reminder grows (true) or shrinks (false) in size.
	 */
	boolean pulseUp = true;
	/** Which size the "tap to shoot" reminder is drawn at. */
	float pulseScale = 0.7f;

	/**
	 * The scale that the "tap to shoot" reminder grows to. Lowered after each pulse.
	 */
	float pulseMax = 0.8f;

	/** Avoids allocating a new vector every time a touch point is processed. */
	Vector2 touchPoint = new Vector2();

	/**
	 * When true, the end screen is not opened automatically after the goal has been reached.
	 */
	boolean autoAdvance = false;

	/**
	 * The amount of time the reached goal is shown before the end screen is opened.
	 */
	float timeoutSeconds = 2.0f;

	/** the amount of time left before the end screen is opened. */
	float timeLeft = timeoutSeconds;

	/** whether (true) or not (false) the goal sounds have already been played. */
	boolean winHandled = false;

	/** Time in milliseconds when the last wall bounce sound was played. */
	long lastSoundTime = 0;

	/**
	 * Creates a game screen for the given level.
	 * 
	 * @param game
	 *            used to switch screens
	 * @param level
	 *            the index of the level to play
	 */
	public GameScreen(GameView game, int level) {
		levelIndex = level;
		this.game = game;

		boardRenderer = new LevelRenderer(game.hud);
		hud = new TutorialOverlay(this);
		countdownText = new StringBuilder();
		onEnter();
	}

	/**
	 * Changes the level to a new one. Resets position etc
	 * 
	 * @param newLevelIndex
	 *            the index of the level we are loading
	 */
	private void loadLevel(int newLevelIndex) {
		levelIndex = newLevelIndex;
		startLevel();
	}

	/**
	 * Plays a sound effect but limits the number of times it is played per second to avoid lag.
	 * 
	 * @param effect
	 *            the sound that will be played
	 * @param scaled
	 *            whether (true) or not (false) sound volume is adjusted according to how fast object
	 *            hit the wall
	 */
	private void playThrottled(SoundEffect effect, boolean scaled) {
		long now = System.currentTimeMillis();
		// Sounds less than 32 ms apart are dropped, which means at most about 31 sounds per
		// second.
		if ((now - lastSoundTime) < 32) {
			return;
		}
		// Gentle impacts below a speed of 0.15 make no sound and no vibration.
		if (gameState.impactSpeed < 0.15f) {
			return;
		}
		if (scaled) {
			effect.play(gameState.impactSpeed * effect.getVolume());
		} else {
			effect.playDefault();
		}
		Game.settings.vibrate(32);
		lastSoundTime = now;
	}

	/**
	 * Draws the countdown to the screen.
	 * 
	 * @param batch
	 *            the bitmap batch to use for drawing the countdown
	 */
	private void drawCountdown(SpriteBatch batch) {
		// Hidden once the countdown is over, while a menu is open, or while the tutorial overlay
		// shows.
		if ((countdown <= countdownEnd) || (child != null) || hud.visible) {
			return;
		}
		// The layout is measured only once. Its size comes from the first digit, which is assumed
		// to keep the same width.
		if (countdownLayout == null) {
			countdownLayout = FontStyle.COUNTDOWN.layoutText(countdownText);
		}
		if (hud.type != TutorialType.Bubble) {
			final float offset = Game.screenHeight / 1.1f;
			float y = offset + (optimalLinesLayout.height / 2.0f);
			if (levelIndex == 1) {
				// In level 1 the text block is moved down by 1.5 times the gap between the overlay
				// top and the screen top, so it clears the overlay.
				y -= (Game.screenHeight - hud.pointerY) * 1.5f;
			}
			float x = (Game.screenWidth / 2.0f) - (optimalLinesLayout.width / 2.0f);
			float x2 = (Game.screenWidth / 2.0f) - (starsLayout.width / 2.0f);
			FontStyle.GAMETEXT.font.draw(batch, optimalLinesText, x, y);
			y -= starsLayout.height * 1.2f;
			FontStyle.GAMETEXT.font.draw(batch, starsText, x2, y);
			y -= countdownLayout.height * 1.2f;
			FontStyle.COUNTDOWN.font.draw(batch, countdownText, (Game.screenWidth / 2.0f) - (countdownLayout.width / 2.0f), y);
		} else {
			final float y = Game.screenHeight * 0.5f;
			FontStyle.COUNTDOWN.font.draw(batch, countdownText, (Game.screenWidth / 2.0f) - (countdownLayout.width / 2.0f), y);
		}
	}

	/**
	 * Draws a text label for instructing player to shoot the ball. Applies a zooming effect to draw
	 * attention to the cannon.
	 * 
	 * @param batch
	 *            the bitmap batch used for drawing the ball
	 */
	private void drawTapToShoot(SpriteBatch batch) {
		// Let the reminder pulsate; each peak is lower than the previous one.
		if (pulseUp) {
			// Grows by about 0.56 per second, so one step of 0.1 takes roughly 0.18 s.
			pulseScale += (Gdx.graphics.getDeltaTime() / 1.8f);
			if (pulseScale > pulseMax) {
				pulseUp = false;
				// Each peak is 0.4 lower than the last, but never below 0.4. After 0.8 the peaks
				// stay at 0.4, while each trough goes down to 0.2.
				pulseMax -= 0.4f;
				pulseMax = Math.max(pulseMax, 0.4f);
			}
		} else {
			pulseScale -= (Gdx.graphics.getDeltaTime() / 1.8f);
			if (pulseScale < 0.2f) {
				pulseUp = true;
			}
		}
		// Draw the reminder
		FontStyle style = FontStyle.GAMETEXT;
		// The text is translated and measured lazily, on first use. The literal "\n" in the
		// translation is turned into a real line break.
		if ((tapToShootText == null) || (tapToShootLayout == null)) {
			tapToShootText = Game.translate("taptoshoot").replace("\\n", "\n");
			tapToShootLayout = new BitmapFont.TextBounds(style.font.getMultiLineBounds(tapToShootText));
		}
		style.font.setScale(pulseScale);
		style.font.drawMultiLine(
				batch,
				tapToShootText,
				(Game.screenWidth / 2.0f),
				(Game.screenHeight / 2.0f) + (tapToShootLayout.height / 2.0f),
				BitmapFont.HAlignment.CENTER
		);
		// The font is shared, so the scale must go back to 1 or later text would be drawn at the
		// pulse size.
		style.font.setScale(1.0f);
	}

	/**
	 * Draws the game level.
	 * 
	 * @param batch
	 *            the bitmap batch used for drawing the balls and effects
	 */
	private void drawBoard(SpriteBatch batch) {
		batch.setProjectionMatrix(camera.combined);
		boardRenderer.render(batch, gameState, gameState.getScreenRect(), stage);
	}

	/**
	 * Creates the camera if needed and sets it at the center of the screen.
	 */
	private void updateCamera() {
		if (camera == null) {
			camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			camera.position.set(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 0);
		}
		// The vertical position is re-centred on every update, undoing any vertical movement of
		// the camera.
		camera.position.y = Gdx.graphics.getHeight() / 2;

		camera.update();
	}

	/**
	 * Loads the current level and prepares its texts, effects and countdown.
	 */
	private void startLevel() {
		// The flag is set first, so an exception further on does not lead update() to retry the
		// load on every frame.
		initialized = true;
		gameState.loadLevel(levelIndex);
		boardRenderer.reset(gameState);
		buildStage();
		Integer stars = gameState.getStarCount();
		optimalLinesText = Game.translate("optimallines").replace("%s", stars.toString());
		starsText = Game.translate("forstars");

		optimalLinesLayout = FontStyle.GAMETEXT.layoutText(optimalLinesText);
		starsLayout = FontStyle.GAMETEXT.layoutText(starsText);

		countdown = countdownStart;
		hud.setLevel(levelIndex);
		// Levels above 83 swap the music back to the main track.
		if (levelIndex > 83) {
			MusicTrack.FORESTMUSIC.resume();
			MusicTrack.MAINMUSIC.play();
		}
	}

	/**
	 * Creates effects for the end of the level.
	 */
	private void buildStage() {
		if (stage == null) {
			stage = new com.badlogic.gdx.d.a.h(Game.screenWidth, Game.screenHeight);
		} else {
			// A reused stage is cleared so that effects from the previous level do not build up.
			stage.e();
		}
		try {
			// The radius and position are normalised by screen size. The y value is flipped so
			// that 0 is at the top of the screen.
			float radius = gameState.getGoalRadius() * 3.5f / Game.screenWidth;
			float x = gameState.getGoalPosition().x / Game.screenWidth;
			float y = (Game.screenHeight - gameState.getGoalPosition().y) / Game.screenHeight;

			GoalEffects.spawnGoalEffects(stage, radius, x, y, gameState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initiates a sound when a new game event is generated by the game state. Synchronizes sound
	 * effects with game events.
	 */
	private void handleGameEvent() {
		switch (gameState.soundEvent) {
			case EBallHit:
			case EWallHit:
				playThrottled(SoundEffect.NUTHITWALL, true);
				break;
			case ELineHit:
				playThrottled(SoundEffect.NUTHITLINE, false);
				break;
			case ESuck:
				if (gameState.collider.activeCannon != null) {
					SoundEffect.CANNONSUCK.playDefault();
					Game.settings.vibrate(32);
				} else {
					SoundEffect.CIRCULARSAW.playDefault();
					Game.settings.vibrate(32);
				}
				break;
			case EGoal:
				if (!winHandled) {
					SoundEffect.GAMEWIN.playDefault();
					SoundEffect.MUNCHING.playDefault();
					winHandled = true;
				}
				break;
			default:
				// Any other event clears the flag, so the win sounds can play again on a later
				// goal event.
				winHandled = false;
				break;
		}
	}

	/**
	 * Sets up the camera, creates a level state storage if necessary and loads the game level.
	 */
	@Override
	public final void update() {
		updateCamera();

		// Closes any open menu every time the screen is set up again.
		child = null;
		if (gameState == null) {
			gameState = new World();
			// Publishes the new world as the global sprite pool before its camera is updated.
			Game.spritePool = gameState;
			gameState.updateCamera();
		}
		if (!initialized) {
			startLevel();
		}
	}

	/**
	 * Draws the game level and various overlays into the gameplay screen. Draws the player stats
	 * overlay and the game menu.
	 * 
	 * @param batch
	 *            the bitmap batch used to draw images
	 */
	@Override
	public final void render(SpriteBatch batch) {

		drawBoard(batch);

		FpsCounter.render(batch, 0);
		if ((child == null) && (gameState.collider.activeCannon != null)) {
			drawTapToShoot(batch);
		}
		hud.draw(batch);

		drawCountdown(batch);

		if (child != null) {
			child.render(batch);
		}
	}

	/**
	 * Handles a touch: passes it to an open menu, fires the cannon or forwards it to the input
	 * handler of the game state.
	 * 
	 * @param target
	 *            the position on screen that was touched
	 */
	@Override
	public final void onTouch(Vector2 target) {
		if (child != null) {
			child.onTouch(target);
			return;
		}

		// Map coordinates from screen to game coordinates
		touchPoint.set(target.x, Game.screenHeight - target.y);

		if (hud.advance()) {
			return;
		}

		// A touch on the area the world reports plays the shot sound and restarts the pulse of the
		// reminder. The touch then stops here and is not passed to the input handler.
		if (gameState.containsPoint(touchPoint)) {
			SoundEffect.CANNONSHOT.playDefault();
			Game.settings.vibrate(50);
			// wake up instruction text
			pulseScale = 0.7f;
			pulseMax = 0.8f;
			pulseUp = true;
			return;
		}

		if (gameState.input != null) {
			gameState.input.onTouch(touchPoint, TouchAction.EButtonDown);
		}
	}

	/**
	 * Called when the focus of the application changes. Passes it to an open menu, otherwise opens
	 * the end screen or the pause menu.
	 * 
	 * @param hasFocus
	 *            true indicating that the focus is now on the app, false indicating that the app has
	 *            lost the focus
	 */
	@Override
	public final void onActivate(boolean hasFocus) {
		if (child != null) {
			child.onActivate(hasFocus);
		} else {
			if (gameState.goalReached) {
				endAction.run();
			} else {
				pauseAction.run();
			}
		}
	}

	/**
	 * Updates the game state based on how much time has passed and whether (true) or not (false)
	 * game has been paused, plays event sounds, runs the countdown and opens the end screen after
	 * the goal has been reached.
	 */
	@Override
	public final void onUpdate() {
		if (child == null) {
			// Pause requests stay set only while a menu is open.
			pauseRequested = false;
		}

		// The world is told it is active while a menu is open or the countdown runs. The flag is
		// named isActive, but in these cases play is held.
		boolean isActive = ((child != null) || (countdown > countdownEnd));
		gameState.update(isActive, pauseRequested);
		handleGameEvent();
		if (gameState.goalReached && (child != null)) {
			// Keeps the ball alive while the end or pause menu is shown over a finished level.
			gameState.ballAlive = true;
		}

		if (child == null) {
			if (gameState.goalReached && !autoAdvance) {
				// Counts down only while no menu is open. Any frame without the goal resets the
				// timer to the full 2 s.
				timeLeft -= Gdx.graphics.getDeltaTime();
				if (timeLeft <= 0.0f) {
					endAction.run();
				}
			} else {
				timeLeft = timeoutSeconds;
			}
		}
		if (!hud.visible) {
			if (countdown > countdownEnd) {
				if (child == null) {
					countdown -= Gdx.graphics.getDeltaTime();
					// Starts the text with a "3" so that setCharAt always has a first character to
					// replace.
					if (countdownText.length() <= 0) {
						countdownText.append(3);
					}

					if (countdown >= 4.0f) {
						// From 4 upwards the first digit of the value is shown. With the default
						// start of 3.9 this branch never runs.
						countdownText.setCharAt(0, Float.toString(countdown).charAt(0));
					} else if (countdown >= 3.0f) {
						countdownText.setCharAt(0, '3');
					} else if (countdown >= 2.0f) {
						countdownText.setCharAt(0, '2');
					} else if (countdown >= 1.0f) {
						countdownText.setCharAt(0, '1');
					} else {
						countdownText.setCharAt(0, '0');
					}
					if (countdown <= countdownEnd) {
						// The start sound plays on the single frame where the countdown crosses
						// countdownEnd.
						SoundEffect.BEGINGAME.playDefault();
					}
				}
			} else {
				// Once finished, the countdown is clamped to 0 so that it stays below
				// countdownEnd.
				countdown = 0.0f;
			}
		}

		if (child != null) {
			child.onUpdate();
		}
	}

	/**
	 * Forwards the release of a touch to the input handler of the game state.
	 * 
	 * @param target
	 *            the position on screen where the touch was released
	 */
	@Override
	public final void onRelease(Vector2 target) {
		if ((child != null) || (gameState.input == null)) {
			return;
		}

		touchPoint.set(target.x, Game.screenHeight - target.y);
		gameState.input.onTouch(touchPoint, TouchAction.EButtonUp);
	}

	/**
	 * Returns the level index.
	 * 
	 * @return the index of the current level
	 */
	public final int getLevelIndex() {
		return levelIndex;
	}

	/**
	 * Forwards a drag to the input handler of the game state.
	 * 
	 * @param pos
	 *            the position on screen where the touch was dragged to
	 */
	@Override
	public final void onDrag(Vector2 pos) {
		if ((child != null) || (gameState.input == null)) {
			return;
		}
		touchPoint.set(pos.x, Game.screenHeight - pos.y);
		gameState.input.onTouch(touchPoint, TouchAction.EDrag);
	}

	/**
	 * Queries game state.
	 * 
	 * @return the current game state
	 */
	public final World getGameState() {
		return gameState;
	}

	/**
	 * Changes the screen to the same level.
	 */
	public final void restartLevel() {
		loadLevel(levelIndex);
	}

	/**
	 * Changes the screen to the next level.
	 */
	public final void advanceLevel() {

		// A pending resume loads level -1 and remembers the current index, so play can continue
		// after it.
		if (Game.settings.resumeRequested) {
			Game.settings.resumeRequested = false;
			savedLevelIndex = levelIndex;
			loadLevel(-1);
		} else if (levelIndex < 0) {
			int nextLevel = savedLevelIndex + 1;
			// Leaving level -1 goes to the saved level plus one. With no saved level, or past
			// levelCount, it goes to levelCount.
			if ((savedLevelIndex < 0) || (Game.settings.getLevelCount() < nextLevel)) {
				nextLevel = Game.settings.getLevelCount();
			}
			loadLevel(nextLevel);
		} else {
			loadLevel(levelIndex + 1);
		}
	}

	/**
	 * Switches from the main music to the forest music.
	 */
	@Override
	public final void onEnter() {
		// The main music is passed to resume() and the forest music to play(), so the forest music
		// takes over.
		MusicTrack.MAINMUSIC.resume();
		MusicTrack.FORESTMUSIC.play();
	}

	/**
	 * Responds to game exit by showing menu or ending game.
	 */
	@Override
	public final void onExit() {
		if (child != null) {
			return;
		}
		if (gameState.goalReached) {
			endAction.run();
		} else {
			pauseAction.run();
		}
	}
}
