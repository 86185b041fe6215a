/*
 * Owns the SpriteBatch and the current MenuScreen, and routes each frame and each input event to
 * that screen. update runs the screen, then counts down a toast message; render clears the screen
 * and draws the screen and the toast inside one batch begin/end. While a toast is visible, a touch
 * dismisses it instead of reaching the screen. Exceptions in these entry points are printed and
 * swallowed.
 */
package com.talmezo.bouncynuts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.talmezo.bouncynuts.level.GameCamera;
import com.talmezo.bouncynuts.level.MenuScreen;
import com.talmezo.bouncynuts.level.SplashScreen;

public final class GameView {

	private MenuScreen currentScreen;

	public SpriteBatch batch;
	public GameCamera hud;

	BouncyNutsListener listener;
	private Preferences preferences;
	float messageTimer;
	String message;
	FontStyle messageFont;

	/**
	 * Installs input handling, then builds Preferences and assigns Game.settings before the batch
	 * and the splash screen are created.
	 */
	public GameView(BouncyNutsListener listener) {
		this.listener = listener;

		// input handling
		Gdx.input
				.setInputProcessor(new InputHandler(this));

		this.preferences = new Preferences();
		Game.settings = new GameSettings(preferences);

		batch = new SpriteBatch();

		setScreen(new SplashScreen(this));
	}

	public final BouncyNutsListener getListener() {
		return listener;
	}

	public final void update() {
		try {
			currentScreen.onUpdate();

			// The message stays until the timer reaches zero; showMessage sets it to 5 seconds of
			// frame time.
			if (messageTimer > 0) {
				messageTimer -= Gdx.graphics
						.getDeltaTime();
			} else {
				message = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void render() {
		try {
			Gdx.gl.glClear(GLCommon.GL_COLOR_BUFFER_BIT);

			batch.begin();
			currentScreen.render(batch);

			if (message != null) {
				// render the message gui item
				float maxW = Game.screenWidth * 0.6f;
				TextBounds bl = messageFont.font.getWrappedBounds(
						message, maxW);

				// For example, on an 800px-tall screen maxH is 160; text 170px tall exceeds 152,
				// so h becomes 178.5 / 800, about 0.223. Otherwise h is 0.2.
				float maxH = Game.screenHeight * 0.2f;
				float h = maxH;

				// if the text is taller than the toast
				if (bl.height > maxH * 0.95f) {
					// add some margin
					h = bl.height * 1.05f;
					// convert h to 0-1
					h /= Game.screenHeight;
				} else {
					h = 0.2f;
				}

				// The toast spans 60% of the width from about 20% and is centred vertically; the
				// text is centred on the screen with the same 60% wrap width.
				Sprite.KANITOAST.drawScreenScaled(batch,
						0.19999999f, 0.5f - h / 2, 0.6f, h);

				messageFont.font.drawWrapped(batch, message,
						Game.screenWidth / 2f - bl.width / 2f,
						Game.screenHeight / 2f + bl.height / 2f,
						maxW);
			}

			batch.end();
		} catch (Exception e) {
			e.printStackTrace();

			// Ends the batch if the failure came between begin and end, so the next frame's begin
			// does not find it still drawing; a failure here is ignored.
			try {
				batch.end();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Calls update on the new screen right away.
	 */
	public final void setScreen(MenuScreen screen) {
		currentScreen = screen;
		currentScreen.update();
	}

	public final void onTouchDown(Vector2 point) {
		try {
			// The timer goes to -1, so the next touch reaches the screen.
			if (messageTimer > 0) {
				message = null;
				messageTimer = -1;
			} else {
				currentScreen.onTouch(point);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void onTouchDragged(Vector2 point) {
		try {
			currentScreen.onDrag(point);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void onTouchUp(Vector2 point) {
		try {
			currentScreen.onRelease(point);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void onMenu() {
		currentScreen.onExit();
	}

	public final void onBack() {
		currentScreen.onActivate(false);
	}

	public final void showMessage(String message) {
		this.message = message;
		messageTimer = 5;
		messageFont = FontStyle.SMALL;
	}

	public final void resume() {
		if (currentScreen != null)
			currentScreen.onEnter();
	}
}
