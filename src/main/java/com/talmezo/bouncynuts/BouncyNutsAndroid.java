package com.talmezo.bouncynuts;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The activity: starts the game and runs the UI work that MessageHandler receives.
 */
public class BouncyNutsAndroid extends AndroidApplication {

	ProgressDialog progressDialog;
	CharSequence title = "Loading...";
	GameCallbacks adBanner;
	MessageHandler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Made before initialize, since quit and Game's ad calls post through this handler.
		handler = new MessageHandler(this);
		progressDialog = new ProgressDialog(this);
		adBanner = new ads.AdBanner();

		initialize(new BouncyNutsListener(this), false);
	}

	/**
	 * Asks the UI thread to dismiss the dialog and finish the activity.
	 */
	public final void quit() {
		// Message 0 is the quit request; Game sends 4 and 5 for the ads.
		handler.sendEmptyMessage(0);
	}
}
