// Stand-in for libGDX's AndroidPreferences: SharedPreferences, each put committed at once.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.p;

final class AndroidPreferences implements p {
	private final SharedPreferences preferences;

	AndroidPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public final boolean c(String key) {
		return preferences.contains(key);
	}

	@Override
	public final void a(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	@Override
	public final void a(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	@Override
	public final boolean b(String key) {
		return preferences.getBoolean(key, false);
	}

	@Override
	public final String a(String key) {
		return preferences.getString(key, "");
	}
}
