// Stand-in for libGDX's old scene2d CompositeAction (obfuscated name d.a.d): an action made of child actions.
package com.badlogic.gdx.d.a;

import java.util.ArrayList;

public abstract class d extends a_2 {
	/** actions: the children; kept while the action sits in its pool. */
	protected final ArrayList<a_2> b = new ArrayList<a_2>();
}
