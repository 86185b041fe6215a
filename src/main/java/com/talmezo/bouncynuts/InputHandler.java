/*
 * Turns libGDX input events into GameView calls. Touch y values are flipped so the origin is at
 * the bottom: with screenHeight 800, a touch at y 100 becomes 700. Keys other than the three
 * handled codes return false, so they count as unhandled.
 */
package com.talmezo.bouncynuts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;

public final class InputHandler implements InputProcessor {

	private GameView game;
	/**
	 * One vector is reused for every event, so receivers get the same object each time and must
	 * copy it to keep a point.
	 */
	Vector2 touchPoint;

	public InputHandler(GameView game) {
		touchPoint = new Vector2();
		this.game = game;

		Gdx.input.setCatchBackKey();
	}

	@Override
	public final boolean keyTyped(char character) {
		return false;
	}

	@Override
	public final boolean keyDown(int keycode) {
		switch (keycode) {
		case 131:
			game.onBack();
			break;

		case 82:
			game.onMenu();
			break;

		case 4:
			game.onBack();
			break;

		default:
			return false;
		}

		return true;
	}

	@Override
	public final boolean touchDown(int x, int y, int pointer) {
		touchPoint.set(x, Game.screenHeight - y);

		game.onTouchDown(touchPoint);

		return true;
	}

	@Override
	public final boolean touchDragged(int x, int y, int pointer) {
		touchPoint.set(x, Game.screenHeight - y);

		game.onTouchDragged(touchPoint);

		return true;

	}

	@Override
	public final boolean touchUp(int x, int y, int pointer) {
		touchPoint.set(x, Game.screenHeight - y);

		game.onTouchUp(touchPoint);

		return true;
	}

	@Override
	public final boolean keyUp(int keycode) {
		return false;
	}
}
