package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.global.Global_URLs;
import com.global.Retail_PostData;
import com.global.constant.StaticConstants;

import brarario.parser.Retail_getAuthKey;

/**
 * Asks the server for a new auth key for the stored user and stores it as "AUTH_KEY". Blocks, so
 * callers run it off the UI thread and read the key from the preferences afterwards.
 */
public class AuthkeyGenrator {

	private final Activity activity;

	public AuthkeyGenrator(Activity activity) {
		this.activity = activity;
	}

	public void authKeyGenrate() {
		SharedPreferences prefs = activity.getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		String envelope = "<User><UserId>" + prefs.getString("uId", "uId") + "</UserId>"
				+ "<UserAgent>" + SplashLauncher.userAgent + "</UserAgent></User>";
		StaticConstants.userVector = null;
		new Retail_PostData().GetAndParse_XML(Global_URLs.getAuthKeyUid, envelope, new Retail_getAuthKey(), activity);
		if (StaticConstants.userVector != null && StaticConstants.userVector.size() > 0
				&& StaticConstants.userVector.get(0).AuthKey.length() > 0) {
			prefs.edit().putString("AUTH_KEY", StaticConstants.userVector.get(0).AuthKey).commit();
		}
	}
}
