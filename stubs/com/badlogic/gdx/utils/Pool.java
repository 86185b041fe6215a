// Stand-in for libGDX's Pool (short name never written in the game): keeps freed objects for reuse.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public abstract class Pool {
	private final ArrayList<Object> freeObjects = new ArrayList<Object>();

	/** newObject(): makes a fresh instance when none is free. */
	protected abstract Object a();

	/** obtain(): the last freed object, or a new one. */
	public Object b() {
		return freeObjects.isEmpty() ? a() : freeObjects.remove(freeObjects.size() - 1);
	}

	/** free(object): keeps the object for a later obtain. */
	public void a(Object object) {
		freeObjects.add(object);
	}
}
