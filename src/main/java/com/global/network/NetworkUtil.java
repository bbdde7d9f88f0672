/*
 * Asks the ConnectivityManager for the active network. No network, or one that is not connected,
 * gives TYPE_NOT_CONNECTED; Wi-Fi gives TYPE_WIFI; any other connected type, such as Ethernet, is
 * reported as TYPE_MOBILE.
 */
package com.global.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// The kind of connection the device has now.
public class NetworkUtil {

	public static final int TYPE_NOT_CONNECTED = 0;
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_MOBILE = 2;

	public static int getConnectivityStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return TYPE_NOT_CONNECTED;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
	}
}
