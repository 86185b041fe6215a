// Stand-in for libGDX's Application: logging, preferences and the application type.
package com.badlogic.gdx;

public interface Application {
	enum ApplicationType {
		Android, Desktop
	}

	void log(String tag, String message);

	Preferences getPreferences(String name);

	ApplicationType getType();
}
