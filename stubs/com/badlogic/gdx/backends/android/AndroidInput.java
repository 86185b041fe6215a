// Stand-in for libGDX's AndroidInput: hands the content view's touches and the activity's keys to the input processor.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

final class AndroidInput implements Input, View.OnTouchListener {
	private final Context context;
	private InputProcessor processor;
	private boolean touched;
	private int touchY;
	private int deltaY;
	private boolean catchBack;

	AndroidInput(Context context) {
		this.context = context;
	}

	/** Down, move and up of the first pointer, in the view's pixels, y from the top. */
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Only the first pointer, unlike libGDX, which reports further pointers by index.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touched = true;
			touchY = y;
			if (processor != null)
				processor.touchDown(x, y, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			deltaY += y - touchY;
			touchY = y;
			if (processor != null)
				processor.touchDragged(x, y, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touched = false;
			if (processor != null)
				processor.touchUp(x, y, 0);
			break;
		}
		return true;
	}

	/** False when the key is left to Android: back while the back key is not caught. */
	final boolean keyDown(int keycode, KeyEvent event) {
		if (keycode == KeyEvent.KEYCODE_BACK && !catchBack)
			return false;
		if (processor != null) {
			processor.keyDown(keycode);
			if (event.getUnicodeChar() != 0)
				processor.keyTyped((char) event.getUnicodeChar());
		}
		return true;
	}

	final boolean keyUp(int keycode) {
		if (keycode == KeyEvent.KEYCODE_BACK && !catchBack)
			return false;
		if (processor != null)
			processor.keyUp(keycode);
		return true;
	}

	/** After each frame: the next frame's delta starts from zero. */
	final void endFrame() {
		deltaY = 0;
	}

	@Override
	public final void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public final void vibrate(int milliseconds) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
	}

	@Override
	public final int getDeltaY() {
		return deltaY;
	}

	@Override
	public final boolean isTouched() {
		return touched;
	}

	@Override
	public final void setCatchBackKey() {
		catchBack = true;
	}
}
