package com.talmezo.bouncynuts;

import com.badlogic.gdx.math.h;

public final class InputHandler implements com.badlogic.gdx.o {

	private GameView game;
	h touchPoint;

	public InputHandler(GameView game) {
		touchPoint = new h();
		this.game = game;

		com.badlogic.gdx.g.d.c();
	}

	@Override
	public final boolean a(char character) {
		return false;
	}

	@Override
	public final boolean a(int keycode) {
		switch (keycode) {
		// Codes 131 and 4 both act as back, and 82 opens the menu; other keys are not consumed.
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
	public final boolean a(int x, int y, int pointer) {
		// Flips y so the origin is at the bottom of the screen, to match drawing. The same point
		// object is reused for every event, so receivers must copy it to keep it.
		touchPoint.a(x, Game.screenHeight - y);

		game.onTouchDown(touchPoint);

		return true;
	}

	@Override
	public final boolean b(int x, int y, int pointer) {
		touchPoint.a(x, Game.screenHeight - y);

		game.onTouchDragged(touchPoint);

		return true;

	}

	@Override
	public final boolean c(int x, int y, int pointer) {
		touchPoint.a(x, Game.screenHeight - y);

		game.onTouchUp(touchPoint);

		return true;
	}

	@Override
	public final boolean b(int player) {
		return false;
	}
}
