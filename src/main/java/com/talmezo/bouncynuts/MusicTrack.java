package com.talmezo.bouncynuts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

/**
 * Each constant is one looping music track in data/sounds, named after the constant.
 */
public enum MusicTrack {
	MAINMUSIC, FORESTMUSIC;

	Music music;

	final void load() {
		// A second load releases the old Music before replacing it.
		if (music != null)
			music.dispose();

		music = Gdx.audio.newMusic(Gdx.files
				.internal("data/sounds/" + name().toLowerCase() + ".ogg"));
		music.setLooping(true);
	}

	/**
	 * Starts or continues the track, only while sounds are turned on.
	 */
	public final void play() {
		// With sounds off this does nothing, and a track that is already playing keeps its
		// position.
		if (Game.settings.isSoundsEnabled() && !music.isPlaying())
			music.play();
	}

	/**
	 * Despite the name this pauses the track: every caller uses it to stop one track while
	 * another takes over.
	 */
	public final void resume() {
		if (music.isPlaying())
			music.pause();
	}
}
