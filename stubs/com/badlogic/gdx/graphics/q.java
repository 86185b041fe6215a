// Stand-in for libGDX's Texture.TextureWrap (obfuscated name q).
package com.badlogic.gdx.graphics;

public enum q {
	Repeat
}
