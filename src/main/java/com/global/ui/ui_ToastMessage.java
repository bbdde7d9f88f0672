/*
 * Shows a long-duration Toast with the given text on the given activity, through one lazily
 * created shared instance.
 */
package com.global.ui;

import android.app.Activity;
import android.widget.Toast;

public class ui_ToastMessage {
	private static ui_ToastMessage uniqInstance;

	public void makeToast(final Activity activity, final String Message) {
		Toast.makeText(activity, Message, Toast.LENGTH_LONG).show();
	}

	public static synchronized ui_ToastMessage getInstance() {
		if (uniqInstance == null)
			uniqInstance = new ui_ToastMessage();
		return uniqInstance;
	}
}
