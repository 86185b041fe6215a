// Stand-in for libGDX's Music: keeps its playing, looping and volume state, plays nothing.
package com.badlogic.gdx.audio;

public class Music {
	private boolean playing;
	private boolean looping;
	private float volume = 1;

	public final void play() {
		playing = true;
	}

	public final void pause() {
		playing = false;
	}

	public final void stop() {
		playing = false;
	}

	public final boolean isPlaying() {
		return playing;
	}

	public final void setLooping(boolean looping) {
		this.looping = looping;
	}

	public final boolean isLooping() {
		return looping;
	}

	public final void setVolume(float volume) {
		this.volume = volume;
	}

	public final float getVolume() {
		return volume;
	}

	public final void dispose() {
		playing = false;
	}
}
