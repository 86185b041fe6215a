package com.talmezo.bouncynuts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * Each constant is one sound in data/sounds, named after the constant, with its default volume.
 * Nothing plays while sounds are turned off in the settings.
 */
public enum SoundEffect {
	BUBBLEPOPPED(0.6f), EATINGJELLYCUBE(0.7f), NUTGOESBUBBLE(0.6f), CHECKPOINTCREATED(
			0.8f), BUBBLECREATED(0.6f), NUTHITWALL(1f), NUTHITLINE(0.7f), CANNONSUCK(
			0.8f), CIRCULARSAW(0.8f), GAMEWIN(1f), MUNCHING(0.8f), CANNONSHOT(1f), BEGINGAME(
			0.8f);

	final float volume;
	Sound sound;

	SoundEffect(float volume) {
		this.volume = volume;
	}

	final void load() {
		// A second load disposes the old Sound before replacing it.
		if (sound != null)
			sound.dispose();

		sound = Gdx.audio.newSound(Gdx.files
				.internal("data/sounds/" + name().toLowerCase() + ".ogg"));
	}

	final void stop() {
		// Stops every playing instance of this sound.
		sound.stop();
	}

	public final float getVolume() {
		return volume;
	}

	public final void play(float volume) {
		// The volume is used as given; the default applies only through playDefault and play().
		if (Game.settings.isSoundsEnabled())
			sound.play(volume);
	}

	/**
	 * Plays at the default volume.
	 */
	public final void playDefault() {
		play(volume);
	}

	public final void play() {
		playDefault();
	}
}
