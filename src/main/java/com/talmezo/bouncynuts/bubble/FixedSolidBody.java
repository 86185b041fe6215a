/*
 * SolidBody subclass that passes its fixed flag to the base constructor.
 */
package com.talmezo.bouncynuts.bubble;

public final class FixedSolidBody extends SolidBody {
	public FixedSolidBody(boolean fixed) {
		super(fixed);
	}
}
