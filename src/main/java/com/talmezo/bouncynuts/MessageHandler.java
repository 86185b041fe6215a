/*
 * Dispatches Android Handler messages, by their what code, to the owning activity's progressDialog
 * and adBanner; codes not listed are ignored.
 */
package com.talmezo.bouncynuts;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
	final BouncyNutsAndroid activity;

	MessageHandler(BouncyNutsAndroid activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 0 dismisses the dialog before finishing the activity.
		case 0:
			activity.progressDialog.dismiss();
			activity.finish();
			break;
		// Code 2 sets the dialog text from activity.title and shows it; code 7 only updates the
		// text and code 3 hides the dialog.
		case 2:
			activity.progressDialog.setMessage(activity.title);
			activity.progressDialog.show();
			break;
		case 3:
			activity.progressDialog.hide();
			break;
		case 4:
			activity.adBanner.update();
			break;
		case 5:
			activity.adBanner.render();
			break;
		case 6: {
			// no action
			GameCallbacks callbacks = activity.adBanner;
			break;
		}
		case 7:
			activity.progressDialog.setMessage(activity.title);
			break;
		case 8:
			activity.adBanner.onMenu();
			break;
		}
	}
}
