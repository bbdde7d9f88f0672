package com.global.network;

// Tells a callback at once whether the device is connected.
public class WaitForInternet {

	public static void setCallback(WaitForInternetCallback callback) {
		if (NetworkUtil.getConnectivityStatus(callback.mActivity) != NetworkUtil.TYPE_NOT_CONNECTED) {
			callback.onConnectionSuccess();
		} else {
			callback.onConnectionFailure();
		}
	}
}
