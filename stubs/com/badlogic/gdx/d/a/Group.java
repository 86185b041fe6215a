// Stand-in for libGDX's old scene2d Group: an actor holding child actors in its own frame.
package com.badlogic.gdx.d.a;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

public class Group extends Actor {
	/** The projection set on the batch while a stage draws; a moved, scaled or turned group composes its transform onto it. */
	static Matrix4 projection;

	private final ArrayList<Actor> children = new ArrayList<Actor>();
	private final Matrix4 ownProjection = new Matrix4();

	public Group(String name) {
		super(name);
	}

	/** Adds the actor on top and makes this group its parent. */
	public final void addActor(Actor actor) {
		children.add(actor);
		actor.parent = this;
	}

	/** Removes every child. */
	public final void clear() {
		children.clear();
	}

	/** Runs the group's own actions, then each child's. */
	@Override
	public void act(float delta) {
		super.act(delta);
		for (int index = 0; index < children.size(); index++)
			children.get(index).act(delta);
	}

	/**
	 * Draws the children in the order added, in this group's frame: moved to x, y, then turned and scaled about
	 * the origin.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Matrix4 parentProjection = projection;
		boolean transform = x != 0 || y != 0 || scaleX != 1 || scaleY != 1 || rotation != 0;
		if (transform) {
			compose(parentProjection.val, ownProjection.val);
			projection = ownProjection;
			batch.setProjectionMatrix(ownProjection);
		}
		for (int index = 0; index < children.size(); index++)
			children.get(index).draw(batch, parentAlpha * this.color.a);
		if (transform) {
			projection = parentProjection;
			batch.setProjectionMatrix(parentProjection);
		}
	}

	/** Writes parent x this group's transform (both column-major) into out. */
	private void compose(float[] parent, float[] out) {
		double radians = Math.toRadians(rotation);
		float cos = (float)Math.cos(radians), sin = (float)Math.sin(radians);
		float m00 = cos * scaleX, m01 = -sin * scaleY, m10 = sin * scaleX, m11 = cos * scaleY;
		float m03 = x + originX - (m00 * originX + m01 * originY), m13 = y + originY - (m10 * originX + m11 * originY);
		for (int r = 0; r < 4; r++) {
			out[r] = m00 * parent[r] + m10 * parent[4 + r];
			out[4 + r] = m01 * parent[r] + m11 * parent[4 + r];
			out[8 + r] = parent[8 + r];
			out[12 + r] = m03 * parent[r] + m13 * parent[4 + r] + parent[12 + r];
		}
	}

	/** hit(x, y): the topmost touchable actor under the point, or null. */
	@Override
	public Actor hit(float x, float y) {
		float[] local = new float[2];
		for (int index = children.size() - 1; index >= 0; index--) {
			Actor child = children.get(index);
			if (!child.touchable) continue;
			toChild(child, x, y, local);
			Actor hit = child.hit(local[0], local[1]);
			if (hit != null) return hit;
		}
		return null;
	}

	/** touchDown(x, y, pointer): offered to the touchable children under the point, topmost first, until one takes it. */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		float[] local = new float[2];
		for (int index = children.size() - 1; index >= 0; index--) {
			Actor child = children.get(index);
			if (!child.touchable) continue;
			toChild(child, x, y, local);
			if (child.hit(local[0], local[1]) != null && child.touchDown(local[0], local[1], pointer)) return true;
		}
		return false;
	}

	/** Converts a point in this group's frame to the child's frame, undoing its position, rotation and scale. */
	private static void toChild(Actor child, float x, float y, float[] out) {
		float localX = x - child.x - child.originX, localY = y - child.y - child.originY;
		if (child.rotation != 0) {
			double radians = Math.toRadians(-child.rotation);
			float cos = (float)Math.cos(radians), sin = (float)Math.sin(radians);
			float turnedX = localX * cos - localY * sin;
			localY = localX * sin + localY * cos;
			localX = turnedX;
		}
		out[0] = localX / child.scaleX + child.originX;
		out[1] = localY / child.scaleY + child.originY;
	}
}
