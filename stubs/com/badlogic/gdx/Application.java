// Stand-in for libGDX's Application: logging, preferences and the application type.
package com.badlogic.gdx;

public interface Application {
	/** log */
	void a(String tag, String message);

	/** getPreferences */
	p a(String name);

	/** getType */
	b_2 b();
}
