/*
 * Tracks the device position through the network location provider and keeps the most recent
 * coordinates in fields that callers poll. startFindingLocation must be called first, because it
 * obtains the LocationManager and registers the listener. Until the first callback arrives, the
 * getters return 0.0.
 */
package com.global;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

public class MyLocation {

	public static final String TAG = "My Location";

	Context mContext;
	LocationManager lm;
	/**
	 * These are overwritten on every listener callback, and they stay 0.0 until the first fix
	 * arrives.
	 */
	double latitude, longitude;

	boolean gps_enabled = false;
	boolean network_enabled = false;

	/**
	 * Each new fix replaces both coordinates, so the getters always report the most recent one.
	 */
	LocationListener locationListenerNetwork = new LocationListener() {
		public void onLocationChanged(Location location) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}

		public void onProviderDisabled(String provider) {
			Log.d(TAG, "Network location listener disabled");
		}

		public void onProviderEnabled(String provider) {
			Log.d(TAG, "Network location listener enabled");
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * The LocationManager is obtained only on the first call and reused afterwards.
	 */
	public boolean startFindingLocation(Context context) {
		mContext = context;
		if (lm == null) {
			lm = (LocationManager) mContext
					.getSystemService(Context.LOCATION_SERVICE);
		}
		try {
			// If this check throws, network_enabled keeps its previous value, which is false on a
			// first call.
			network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
			Log.e("my location ", "network error " + ex.getMessage());
		}

		if (network_enabled) {
			// A minimum time and distance of 0 ask for every update the provider delivers. Calling
			// this method again registers the same listener object again.
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
		}
		// This returns true whether or not the provider was enabled and updates were requested.
		return true;
	}

	/**
	 * Produces two lines, for example "Latitude = 12.5\nLongitude = 77.1", or zeros before any
	 * fix.
	 */
	public String getLocationDetails() {
		return "Latitude = " + latitude + "\nLongitude = " + longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

}
