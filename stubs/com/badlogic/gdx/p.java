// Stand-in for libGDX's Preferences (obfuscated name p): a named key-value store.
package com.badlogic.gdx;

public interface p {
	/** contains */
	boolean c(String key);

	/** putString, written through at once */
	void a(String key, String value);

	/** putBoolean, written through at once */
	void a(String key, boolean value);

	/** getBoolean, false when missing */
	boolean b(String key);

	/** getString, "" when missing */
	String a(String key);
}
