// Stand-in for libGDX's AndroidPreferences: SharedPreferences, each put committed at once.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

final class AndroidPreferences implements Preferences {
	private final SharedPreferences preferences;

	AndroidPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public final boolean contains(String key) {
		return preferences.contains(key);
	}

	@Override
	public final void putString(String key, String value) {
		// libGDX instead holds puts in an editor and writes them only when flush() is called.
		preferences.edit().putString(key, value).commit();
	}

	@Override
	public final void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	@Override
	public final boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	@Override
	public final String getString(String key) {
		return preferences.getString(key, "");
	}
}
