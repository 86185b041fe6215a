// Stand-in for libGDX's old scene2d Actor: a node with public position, size, origin, scale, rotation and colour.
package com.badlogic.gdx.d.a;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Actor {
	/** The group this actor was added to. */
	public Group parent;
	/** Only touchable actors receive touches. */
	public boolean touchable = true;
	/** In the parent's coordinates. */
	public float x, y, width, height;
	/** The pivot for scale and rotation. */
	public float originX, originY;
	public float scaleX = 1, scaleY = 1;
	/** In degrees. */
	public float rotation;
	public final Color color = new Color(1, 1, 1, 1);

	private final ArrayList<Action> actions = new ArrayList<Action>();

	/**
	 * The name is not kept, unlike scene2d, which stores it.
	 */
	public Actor(String name) {
	}

	/** Draws the actor in its parent's coordinates. */
	public abstract void draw(SpriteBatch batch, float parentAlpha);

	/** The actor under a point in this actor's coordinates, or null. */
	public abstract Actor hit(float x, float y);

	/** In this actor's coordinates; true when taken. */
	public abstract boolean touchDown(float x, float y, int pointer);

	/** The game forwards only touch downs to its stages. */
	public void touchUp(float x, float y, int pointer) {
	}

	/** The game forwards only touch downs to its stages. */
	public void touchDragged(float x, float y, int pointer) {
	}

	/** Starts the action on this actor; it runs in act until it is done. */
	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	/** Runs the actor's actions; a finished action is released and dropped. */
	public void act(float delta) {
		for (int index = 0; index < actions.size(); index++) {
			Action action = actions.get(index);
			action.act(delta);
			if (action.isDone()) {
				action.finish();
				actions.remove(index--);
			}
		}
	}
}
