/*
 * Shows the app's label, its version name and a one-line description as a single padded TextView
 * that serves as the whole content view.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

// The About page of the settings: the app's name and version.
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(32, 32, 32, 32);
		String version = "";
		try {
			// If the package lookup fails, version stays empty and the text reads "Version" with
			// nothing after it.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		text.setText(getApplicationInfo().loadLabel(getPackageManager()) + "\nVersion " + version
				+ "\n\nVideos, movies, TV shows and live TV on your phone.");
		setContentView(text);
	}
}
