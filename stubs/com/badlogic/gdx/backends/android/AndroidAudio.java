// Stand-in for libGDX's AndroidAudio: sounds and music that keep state only; the files are not opened.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

final class AndroidAudio implements Audio {
	@Override
	public final Sound newSound(FileHandle file) {
		// The file is never opened here, unlike libGDX, which loads it.
		return new Sound();
	}

	@Override
	public final Music newMusic(FileHandle file) {
		return new Music();
	}
}
