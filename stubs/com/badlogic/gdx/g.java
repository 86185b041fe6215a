// Stand-in for libGDX's Gdx (obfuscated name g): the holder the backend fills in initialize.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GLCommon;

public final class g {
	public static Application a;
	public static Graphics b;
	public static Audio c;
	public static Input d;
	public static Files e;
	public static GLCommon f;
}
