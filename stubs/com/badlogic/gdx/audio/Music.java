// Stand-in for libGDX's Music: keeps its playing and looping state, plays nothing.
package com.badlogic.gdx.audio;

public class Music {
	private boolean playing;
	private boolean looping;

	public final void play() {
		playing = true;
	}

	public final void pause() {
		playing = false;
	}

	public final boolean isPlaying() {
		return playing;
	}

	public final void setLooping(boolean looping) {
		this.looping = looping;
	}

	public final void dispose() {
		playing = false;
	}
}
