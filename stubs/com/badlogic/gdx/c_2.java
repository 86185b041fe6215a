// Stand-in for libGDX's ApplicationListener (obfuscated name c_2): the game's lifecycle callbacks.
package com.badlogic.gdx;

public interface c_2 {
	/** create */
	void a();

	/** render */
	void b();

	/** pause */
	void c();

	/** resume */
	void d();

	/** dispose */
	void e();
}
