/*
 * Bridges the libGDX application lifecycle to the game: it initialises Game, builds a GameView and
 * forwards each frame to its update and then render. create and resume both call Game.initGame,
 * with the second argument true only on resume, and any exception there exits the process. pause
 * and dispose both call Game.pauseAll(false).
 */
package com.talmezo.bouncynuts;

import com.badlogic.gdx.ApplicationListener;

public final class BouncyNutsListener implements ApplicationListener {

	private BouncyNutsAndroid activity;
	private GameView game;
	private boolean paused;

	public BouncyNutsListener(BouncyNutsAndroid activity) {
		this.activity = activity;
	}

	@Override
	public final void create() {
		try {
			Game.initGame(this, false);
			paused = false;
			game = new GameView(this);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(0);
		}
	}

	@Override
	public final void render() {
		if (paused)
			return;

		game.update();

		game.render();
	}

	@Override
	public final void pause() {
		Game.pauseAll(false);
	}

	@Override
	public final void resume() {
		try {
			Game.initGame(this, true);
			paused = false;

			// On resume an existing view is kept and told to re-enter its screen; a new one is
			// built only if create never produced it.
			if (game == null) {
				game = new GameView(this);
			} else {
				game.resume();
			}
		} catch (Exception e) {
			e.printStackTrace();

			System.exit(0);
		}

	}

	@Override
	public final void dispose() {
		Game.pauseAll(false);
	}

	public final BouncyNutsAndroid getActivity() {
		return activity;
	}

	/**
	 * Sets paused first so render stops touching the game, then leaves quitting to the activity,
	 * or exits when there is none.
	 */
	public final void exit() {
		paused = true;

		if (activity != null)
			activity.quit();
		else {
			System.exit(0);
		}
	}

	public final GameView getGame() {
		return game;
	}
}
