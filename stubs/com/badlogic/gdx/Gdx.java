// Stand-in for libGDX's Gdx: the holder the backend fills in initialize.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GLCommon;

public final class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Audio audio;
	public static Input input;
	public static Files files;
	public static GLCommon gl;
}
