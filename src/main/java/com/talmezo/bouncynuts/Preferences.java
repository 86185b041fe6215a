/*
 * Wraps the libGDX preferences named ".bouncynuts" and exposes the string and boolean access that
 * GameSettings uses. On construction, if no user_uid is stored yet, it stores a random UUID string
 * under that key.
 */
package com.talmezo.bouncynuts;

import java.util.UUID;

import com.badlogic.gdx.Gdx;

public final class Preferences {

	private com.badlogic.gdx.Preferences prefs;

	public Preferences() {
		prefs = Gdx.app
				.getPreferences(".bouncynuts");

		if (!prefs.contains("user_uid")) {
			putString("user_uid", UUID.randomUUID().toString());

			flush();
		}
	}

	public final void flush() {
		// Nothing to flush.
	}

	public final void putString(final String key, final String value) {
		prefs.putString(key, value);
	}

	public final void putBoolean(String key, boolean value) {
		prefs.putBoolean(key, value);
	}

	public final boolean getBoolean(String key) {
		return prefs.getBoolean(key);
	}

	public final String getString(String key) {
		return prefs.getString(key);
	}
}
