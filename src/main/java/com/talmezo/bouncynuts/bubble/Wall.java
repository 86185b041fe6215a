/*
 * A SolidBody that adds nothing beyond passing false to its parent constructor.
 */
package com.talmezo.bouncynuts.bubble;

public final class Wall extends SolidBody {
	
	public Wall() {
		super(false);
	}

}
