// Stand-in for libGDX's Preferences: a named key-value store.
package com.badlogic.gdx;

public interface Preferences {
	boolean contains(String key);

	/** Written through at once */
	void putString(String key, String value);

	/** Written through at once */
	void putBoolean(String key, boolean value);

	/** False when missing */
	boolean getBoolean(String key);

	/** "" when missing */
	String getString(String key);
}
