/*
 * Asks the user to log in through the ToastDialogCustomized prompt and, when they accept, opens
 * the login screen for a result. login_alert stores the activity in a static field, starts the
 * prompt activity and sets its static button listeners. OK calls GotoAppLogin, which consults
 * isIndia before starting LoginActivityTabView. isIndia also records the network operator, MCC and
 * MNC in Retail_Constant_CommonData.
 */
package com.global;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import com.global.ui.ToastDialogCustomized;
import com.brarario.constant.Retail_Constant_CommonData;
import com.brarario.launcher.LoginActivityTabView;

public class Global_LogOut {
	private Context context;
	/**
	 * Static, so dialogListener uses the last activity passed to login_alert.
	 */
	public static Activity activity;
	public void login_alert(final Activity activity, final Context context) {
		Global_LogOut.activity = activity;
		this.context = context;
		Intent intent = new Intent(activity,
				ToastDialogCustomized.class);

		intent.putExtra("key_positive_button_text", "OK");
		intent.putExtra("key_negative_button_text", "Not Now");
		intent.putExtra("key_title", "Login");
		intent.putExtra("key_message",
				"Discover an amazing world of live TV, movies and videos. Log in now.");
		activity.startActivity(intent);

		// These static listeners are shared with every other caller of the prompt, so the last
		// assignment handles the next click.
		ToastDialogCustomized.onPositiveClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The login screen is started before the prompt activity is finished.
				Global_LogOut.this.GotoAppLogin(activity, context);

				ToastDialogCustomized.ToastActivity.finish();
			}
		};
		ToastDialogCustomized.onNegativeClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ToastDialogCustomized.ToastActivity.finish();
			}
		};

	}

	/**
	 * The dialog is cancelled after whichever button is pressed.
	 */
	DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {

			case DialogInterface.BUTTON_POSITIVE:
				GotoAppLogin(activity, context);

			case DialogInterface.BUTTON_NEGATIVE:

				break;
			default:
				break;
			}
			dialog.cancel();
		}
	};

	private void GotoAppLogin(Activity activity, Context context) {
		if (activity == null)
			return;

		if (isIndia(activity)== true) { 

			startNewMainActivity(activity, LoginActivityTabView.class);
		
	} 
	}

	public boolean isIndia(Activity activity) {
		TelephonyManager tm = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Example: operator "40410" gives mcc 404 and mnc 10. An empty operator leaves mcc and mnc
		// as they were, and a parse error stops at the field that failed.
		Retail_Constant_CommonData.networkOperator = tm.getNetworkOperator();
		boolean isIndia = false;

		try {
			if (Retail_Constant_CommonData.networkOperator != null
					&& Retail_Constant_CommonData.networkOperator.length() > 0) {
				Retail_Constant_CommonData.mcc = Integer
						.parseInt(Retail_Constant_CommonData.networkOperator
								.substring(0, 3));
				Retail_Constant_CommonData.mnc = Integer
						.parseInt(Retail_Constant_CommonData.networkOperator
								.substring(3));

			}
		} catch (Exception e) {
		}

		if (Retail_Constant_CommonData.mcc == 404) {
			isIndia = true;
		} else if (Retail_Constant_CommonData.mcc == 405) {
			isIndia = true;
		} else if (Retail_Constant_CommonData.mcc == 406) {
			isIndia = true;
		}

		return true;
	}

	private void startNewMainActivity(Activity currentActivity,
			Class<? extends Activity> newTopActivityClass) {

		Intent i = new Intent(currentActivity, newTopActivityClass);
		i.putExtra("CURRENT_MAIN_PAGE", "");
		// Request code 1 sends the login result back to currentActivity's onActivityResult.
		currentActivity.startActivityForResult(i, 1);
	}
}
