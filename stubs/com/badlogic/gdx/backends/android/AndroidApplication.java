// Stand-in for libGDX's AndroidApplication: an Activity that runs the listener's frames on the main looper.
package com.badlogic.gdx.backends.android;

import java.awt.image.BufferedImage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_MILLIS = 16;

	private ApplicationListener listener;
	private AndroidGraphics graphics;
	private AndroidInput input;
	private Handler handler;
	private boolean running;
	private boolean firstResume = true;

	/** One frame, which first schedules the next while the activity is resumed. */
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running)
				return;
			handler.postDelayed(this, FRAME_MILLIS);
			graphics.startFrame();
			listener.render();
			input.endFrame();
		}
	};

	/**
	 * Fills the Gdx holder, sets a full-screen content view whose touches go to the input processor,
	 * and creates the listener at once; frames start when the activity resumes. Call from onCreate.
	 */
	public void initialize(ApplicationListener listener, boolean useGL20) {
		this.listener = listener;
		handler = new Handler(Looper.getMainLooper());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View view = new View(this);
		input = new AndroidInput(this);
		view.setOnTouchListener(input);
		setContentView(view);
		graphics = new AndroidGraphics(view);

		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.audio = new AndroidAudio();
		Gdx.input = input;
		Gdx.files = new AndroidFiles(getAssets());
		Gdx.gl = graphics;

		// libGDX calls create later, on its GL thread, once the surface exists; here it runs at
		// once, inside onCreate.
		listener.create();
	}

	/** The screen image, holding the last frame drawn. */
	public BufferedImage getScreen() {
		return graphics.getScreen();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener == null)
			return;
		if (!firstResume)
			listener.resume();
		firstResume = false;
		graphics.resume();
		running = true;
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (listener == null)
			return;
		running = false;
		handler.removeCallbacks(frame);
		listener.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (listener != null)
			listener.dispose();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (input != null && input.keyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (input != null && input.keyUp(keyCode))
			return true;
		return super.onKeyUp(keyCode, event);
	}

	/** log: to Android's log and to standard output */
	@Override
	public final void log(String tag, String message) {
		Log.i(tag, message);
		// This also prints to standard output, unlike libGDX, which logs to Android's log only.
		System.out.println(tag + ": " + message);
	}

	/** getPreferences */
	@Override
	public final Preferences getPreferences(String name) {
		return new AndroidPreferences(getSharedPreferences(name, 0));
	}

	/** getType */
	@Override
	public final ApplicationType getType() {
		return ApplicationType.Android;
	}
}
