// Stand-in for libGDX's Sound: keeps how often and how loud it was played, plays nothing.
package com.badlogic.gdx.audio;

public class Sound {
	public int playCount;
	public float lastVolume;

	public final long play(float volume) {
		playCount++;
		lastVolume = volume;
		return playCount;
	}

	public final void stop() {
	}

	public final void dispose() {
	}
}
