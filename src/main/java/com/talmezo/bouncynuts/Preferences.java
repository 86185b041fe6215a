package com.talmezo.bouncynuts;

import java.util.UUID;

import com.badlogic.gdx.p;

/**
 * Wraps the named preference store; every install gets a random user id the first time.
 */
public final class Preferences {

	private p prefs;

	public Preferences() {
		prefs = com.badlogic.gdx.g.a
				.a(".bouncynuts");

		if (!prefs.c("user_uid")) {
			putString("user_uid", UUID.randomUUID().toString());

			flush();
		}
	}

	/**
	 * Does nothing, so writes are not saved to disk by this call.
	 */
	public final void flush() {
		// Nothing to flush.
	}

	public final void putString(final String key, final String value) {
		prefs.a(key, value);
	}

	public final void putBoolean(String key, boolean value) {
		prefs.a(key, value);
	}

	public final boolean getBoolean(String key) {
		return prefs.b(key);
	}

	public final String getString(String key) {
		return prefs.a(key);
	}
}
