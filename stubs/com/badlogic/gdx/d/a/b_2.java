// Stand-in for libGDX's old scene2d Actor (obfuscated name d.a.b_2): a node with public position, size, origin, scale, rotation and colour.
package com.badlogic.gdx.d.a;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class b_2 {
	/** parent: the group this actor was added to. */
	public e a;
	/** touchable: only touchable actors receive touches. */
	public boolean c = true;
	/** x, y, width, height in the parent's coordinates. */
	public float e_2, f, g_2, h;
	/** originX, originY: the pivot for scale and rotation. */
	public float i, j;
	/** scaleX, scaleY. */
	public float k = 1, l = 1;
	/** rotation in degrees. */
	public float m;
	/** color (n, o, p, q = r, g, b, a). */
	public final Color n = new Color(1, 1, 1, 1);

	private final ArrayList<a_2> actions = new ArrayList<a_2>();

	public b_2(String name) {
	}

	/** draw(batch, parentAlpha): draws the actor in its parent's coordinates. */
	public abstract void a(SpriteBatch batch, float parentAlpha);

	/** hit(x, y): the actor under a point in this actor's coordinates, or null. */
	public abstract b_2 a(float x, float y);

	/** touchDown(x, y, pointer) in this actor's coordinates; true when taken. */
	public abstract boolean a(float x, float y, int pointer);

	/** touchUp(x, y, pointer): the game forwards only touch downs to its stages. */
	public void b(float x, float y, int pointer) {
	}

	/** touchDragged(x, y, pointer): the game forwards only touch downs to its stages. */
	public void c(float x, float y, int pointer) {
	}

	/** action(action): starts the action on this actor; it runs in act until it is done. */
	public void a(a_2 action) {
		action.a(this);
		actions.add(action);
	}

	/** Runs the actor's actions; a finished action is released and dropped. */
	public void act(float delta) {
		for (int index = 0; index < actions.size(); index++) {
			a_2 action = actions.get(index);
			action.a(delta);
			if (action.a()) {
				action.b();
				actions.remove(index--);
			}
		}
	}
}
