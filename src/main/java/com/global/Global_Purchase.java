/*
 * Keeps the activity and context given to the constructor for purchase operations, and doPurchase
 * starts a new background thread on each call.
 */
package com.global;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class Global_Purchase {
	private Activity activity;
	private Context context;
	private ProgressDialog prog;


	public Global_Purchase(Activity activity, Context context) {
		this.activity = activity;
		this.context = context;

	}

	public void AutoLogin_Operator() {

		//need to implement AutoLogin
	}

	public void doPurchase(String auth_Key, String pricingId, String classId) {
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
			}
		});
		th.start();
	}

}
