// Stand-in for libGDX's old scene2d Group (obfuscated name d.a.e): an actor holding child actors in its own frame.
package com.badlogic.gdx.d.a;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

public class e extends b_2 {
	/** The projection set on the batch while a stage draws; a moved, scaled or turned group composes its transform onto it. */
	static Matrix4 projection;

	private final ArrayList<b_2> children = new ArrayList<b_2>();
	private final Matrix4 ownProjection = new Matrix4();

	public e(String name) {
		super(name);
	}

	/** addActor(actor): adds the actor on top and makes this group its parent. */
	public final void a(b_2 actor) {
		children.add(actor);
		actor.a = this;
	}

	/** clear(): removes every child. */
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
	public void a(SpriteBatch batch, float parentAlpha) {
		Matrix4 parentProjection = projection;
		boolean transform = e_2 != 0 || f != 0 || k != 1 || l != 1 || m != 0;
		if (transform) {
			compose(parentProjection.val, ownProjection.val);
			projection = ownProjection;
			batch.setProjectionMatrix(ownProjection);
		}
		for (int index = 0; index < children.size(); index++)
			children.get(index).a(batch, parentAlpha * this.n.q);
		if (transform) {
			projection = parentProjection;
			batch.setProjectionMatrix(parentProjection);
		}
	}

	/** Writes parent x this group's transform (both column-major) into out. */
	private void compose(float[] parent, float[] out) {
		double radians = Math.toRadians(m);
		float cos = (float)Math.cos(radians), sin = (float)Math.sin(radians);
		float m00 = cos * k, m01 = -sin * l, m10 = sin * k, m11 = cos * l;
		float m03 = e_2 + i - (m00 * i + m01 * j), m13 = f + j - (m10 * i + m11 * j);
		for (int r = 0; r < 4; r++) {
			out[r] = m00 * parent[r] + m10 * parent[4 + r];
			out[4 + r] = m01 * parent[r] + m11 * parent[4 + r];
			out[8 + r] = parent[8 + r];
			out[12 + r] = m03 * parent[r] + m13 * parent[4 + r] + parent[12 + r];
		}
	}

	/** hit(x, y): the topmost touchable actor under the point, or null. */
	@Override
	public b_2 a(float x, float y) {
		float[] local = new float[2];
		for (int index = children.size() - 1; index >= 0; index--) {
			b_2 child = children.get(index);
			if (!child.c) continue;
			toChild(child, x, y, local);
			b_2 hit = child.a(local[0], local[1]);
			if (hit != null) return hit;
		}
		return null;
	}

	/** touchDown(x, y, pointer): offered to the touchable children under the point, topmost first, until one takes it. */
	@Override
	public boolean a(float x, float y, int pointer) {
		float[] local = new float[2];
		for (int index = children.size() - 1; index >= 0; index--) {
			b_2 child = children.get(index);
			if (!child.c) continue;
			toChild(child, x, y, local);
			if (child.a(local[0], local[1]) != null && child.a(local[0], local[1], pointer)) return true;
		}
		return false;
	}

	/** Converts a point in this group's frame to the child's frame, undoing its position, rotation and scale. */
	private static void toChild(b_2 child, float x, float y, float[] out) {
		float localX = x - child.e_2 - child.i, localY = y - child.f - child.j;
		if (child.m != 0) {
			double radians = Math.toRadians(-child.m);
			float cos = (float)Math.cos(radians), sin = (float)Math.sin(radians);
			float turnedX = localX * cos - localY * sin;
			localY = localX * sin + localY * cos;
			localX = turnedX;
		}
		out[0] = localX / child.k + child.i;
		out[1] = localY / child.l + child.j;
	}
}
