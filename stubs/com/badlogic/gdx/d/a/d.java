// Stand-in for libGDX's old scene2d CompositeAction (short name d.a.d): an action made of child actions.
package com.badlogic.gdx.d.a;

import java.util.ArrayList;

public abstract class d extends Action {
	/** actions: the children; kept while the action sits in its pool. */
	protected final ArrayList<Action> b = new ArrayList<Action>();
}
