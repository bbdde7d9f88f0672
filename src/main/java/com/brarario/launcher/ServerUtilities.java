/*
 * Builds an XML notification envelope from the device and user details. It then posts the envelope
 * as a string to the notification URL on a new thread. Nothing is returned to the caller and the
 * reply is not read.
 */
package com.brarario.launcher;

import android.content.Context;
import android.text.TextUtils;

import com.global.Global_URLs;
import com.global.Retail_PostData;

// Sends the device's push registration (an empty token turns pushes off) to the server, off the UI thread.
public class ServerUtilities {

	public static void register(final Context context, String userId, String deviceToken, String mobileNo,
			String appName, String model, String operator, String manufacturer, String screenHeight, String screenWidth) {
		final String envelope = "<Notification><UserId>" + userId + "</UserId><DeviceToken>" + deviceToken
				+ "</DeviceToken><MobileNo>" + mobileNo + "</MobileNo><AppName>" + appName + "</AppName><Model>"
				+ model + "</Model><Operator>" + TextUtils.htmlEncode(String.valueOf(operator)) + "</Operator><Manufacturer>" + TextUtils.htmlEncode(String.valueOf(manufacturer))
				+ "</Manufacturer><ScreenHeight>" + screenHeight + "</ScreenHeight><ScreenWidth>" + screenWidth
				+ "</ScreenWidth></Notification>";
		// Fire and forget: register returns at once, and the string that GetXmlAsString returns is
		// dropped.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new Retail_PostData().GetXmlAsString(Global_URLs.getNotificationDataUrl, envelope, context);
			}
		}).start();
	}
}
