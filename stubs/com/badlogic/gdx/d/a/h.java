// Stand-in for libGDX's old scene2d Stage (short name d.a.h): a root group over a width x height area, drawn with its own batch and camera.
package com.badlogic.gdx.d.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;

public final class h {
	private final float width, height;
	private final Group root;
	private final OrthographicCamera camera;
	private final SpriteBatch batch;

	public h(float width, float height) {
		this.width = width;
		this.height = height;
		root = new Group("root");
		root.width = width;
		root.height = height;
		camera = new OrthographicCamera(width, height);
		camera.position.set(width / 2, height / 2, 0);
		batch = new SpriteBatch();
	}

	/** width(). */
	public final float a() {
		return width;
	}

	/** height(). */
	public final float c() {
		return height;
	}

	/** addActor(actor): adds the actor to the root group. */
	public final void a(Actor actor) {
		root.addActor(actor);
	}

	/** act(delta): runs the actions of every actor. */
	public final void a(float delta) {
		root.act(delta);
	}

	/** draw(): draws every actor, in the order added, through the stage's own batch and camera. */
	public final void d() {
		camera.update();
		Group.projection = camera.combined;
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	/** clear(): removes every actor. */
	public final void e() {
		root.clear();
	}

	/** unfocusAll(): touches reach actors only through touchDown, which keeps no focus, so nothing is left to clear. */
	public final void f() {
	}

	/**
	 * touchDown(x, y, pointer) at a screen pixel (y down): hands the touch to the topmost touchable actor under it.
	 * @return true if an actor took it.
	 */
	public final boolean a(int x, int y, int pointer) {
		float stageX = x * width / Gdx.graphics.getWidth();
		float stageY = (Gdx.graphics.getHeight() - 1 - y) * height / Gdx.graphics.getHeight();
		return root.touchDown(stageX, stageY, pointer);
	}
}
