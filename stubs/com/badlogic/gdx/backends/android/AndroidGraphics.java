// Stand-in for libGDX's AndroidGraphics: screen size from the content view, frame time, and the screen image frames are drawn into.
package com.badlogic.gdx.backends.android;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GLCommon;

final class AndroidGraphics implements Graphics, GLCommon {
	private final View view;
	private long lastFrameTime = SystemClock.uptimeMillis();
	private float deltaTime;
	private BufferedImage screen;

	AndroidGraphics(View view) {
		this.view = view;
		screen = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
	}

	/** Before each frame: the time since the last one, and a screen image of the view's size. */
	final void startFrame() {
		long now = SystemClock.uptimeMillis();
		deltaTime = (now - lastFrameTime) / 1000f;
		lastFrameTime = now;
		if (screen.getWidth() != getWidth() || screen.getHeight() != getHeight())
			screen = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
	}

	/** After a pause the first frame's time starts from now. */
	final void resume() {
		lastFrameTime = SystemClock.uptimeMillis();
	}

	/** Before the view is laid out, the display's size. */
	@Override
	public final int getWidth() {
		return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
	}

	@Override
	public final int getHeight() {
		return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
	}

	@Override
	public final float getDeltaTime() {
		return deltaTime;
	}

	@Override
	public final BufferedImage getScreen() {
		return screen;
	}

	/** Clears the screen image to black. */
	@Override
	public final void glClear(int mask) {
		if ((mask & GL_COLOR_BUFFER_BIT) == 0)
			return;
		// Always black, unlike GL, which clears to the colour set by glClearColor.
		Graphics2D graphics = screen.createGraphics();
		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, screen.getWidth(), screen.getHeight());
		graphics.dispose();
	}

	private DisplayMetrics metrics() {
		return view.getResources().getDisplayMetrics();
	}
}
