/*
 * Holds one ProgressDialog for shared use. getInstance lazily creates a single holder.
 * makeProgressDialog must run before show, dismiss, isShowing or setMessage. Each later call
 * dismisses a dialog that is showing before it replaces it.
 */
package com.global.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class ui_ProgressDialog {
	private static ui_ProgressDialog uniqInstance;
	public ProgressDialog prog;
	private Activity activity;
	private Context context;

	public void makeProgressDialog(Activity context, final Context con,
			boolean isCancelable) {
		activity = context;
		this.context = con;
		// Each call dismisses the previous dialog before replacing prog.
		dismiss();
		prog = new ProgressDialog(context);
		prog.setMessage("Please Wait...");
		prog.setCancelable(isCancelable);
	}

	public void show() {
		if (prog != null && !isShowing()) {
			prog.show();
		}
	}
	
	
	public void dismiss() {
		if (prog != null && isShowing()) {
			prog.dismiss();
		}
	}

	/**
	 * This reads prog directly, so it needs makeProgressDialog to have run first; show and dismiss
	 * test prog for null before calling it.
	 */
	public boolean isShowing() {
		return prog.isShowing();
	}

	public void setMessage(final String msg) {
		prog.setMessage(msg);
	}

	/**
	 * Synchronized, so two threads asking at once still get the same instance.
	 */
	public static synchronized ui_ProgressDialog getInstance() {
		if (uniqInstance == null)
			uniqInstance = new ui_ProgressDialog();
		return uniqInstance;
	}
}
