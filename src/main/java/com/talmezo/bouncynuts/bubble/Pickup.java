/*
 * A SolidBody that starts inactive, with its update time and angle set to zero.
 */
package com.talmezo.bouncynuts.bubble;

public class Pickup extends SolidBody {
	
	public Pickup() {
		super(false);
        lastUpdate = 0;
        angle = 0;
		active = false;
	}
}
