package com.talmezo.bouncynuts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the game the way a phone would and carries out the steps in -Dplay, separated by ';':
 * wait S, tap X Y, drag X1 Y1 X2 Y2 [X3 Y3 ...], key back|menu, restart, shot NAME. Not a test: it
 * asserts nothing. Tests use it too, to drive the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	public ActivityController<BouncyNutsAndroid> controller;

	@Test
	public void play() throws Exception {
		start();
		for (String step : System.getProperty("play", "").split(";"))
			step(step.trim());
		// Pause, stop and destroy run in the lifecycle's order.
		controller.pause().stop().destroy();
	}

	public BouncyNutsAndroid start() {
		controller = Robolectric.buildActivity(BouncyNutsAndroid.class).setup();
		return controller.get();
	}

	public void step(String step) throws Exception {
		// An empty step splits to one empty word, which the "" case skips.
		String[] w = step.split("\\s+");
		switch (w[0]) {
		case "wait":
			run(Float.parseFloat(w[1]));
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
			// The touch is held for 50 ms of frames before lifting.
			run(0.05f);
			touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2]));
			run(0.1f);
			break;
		case "drag":
			// twenty moves split over the segments, at least one each, a frame apart
			int segments = w.length / 2 - 1, moves = Math.max(1, 20 / segments);
			touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
			for (int s = 1; s <= segments; s++) {
				float x1 = f(w[2 * s - 1]), y1 = f(w[2 * s]), x2 = f(w[2 * s + 1]), y2 = f(w[2 * s + 2]);
				for (int i = 1; i <= moves; i++) {
					run(0.02f);
					// The float product keeps this from dividing as integers, and move i = moves
					// lands exactly on x2, y2.
					touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves);
				}
			}
			touch(MotionEvent.ACTION_UP, f(w[w.length - 2]), f(w[w.length - 1]));
			run(0.1f);
			break;
		case "key":
			// Any word but "menu" sends back.
			int code = w[1].equals("menu") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK;
			controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			run(0.1f);
			break;
		case "restart":
			controller.pause().stop().destroy();
			start();
			break;
		case "shot":
			new File("target/shots").mkdirs();
			ImageIO.write(controller.get().getScreen(), "png", new File("target/shots/" + w[1] + ".png"));
			break;
		case "":
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + step);
		}
	}

	/** Runs the main looper, and with it the game's frames, for the given seconds. */
	public void run(float seconds) {
		// Milliseconds are truncated, so 0.016 runs 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event is built at the current uptime with no meta state and is recycled once it has
		// been dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		controller.get().getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	static float f(String s) {
		return Float.parseFloat(s);
	}
}
