/*
 * Loads a click URL, passed in the intent under InterstitialAdsImagePage.KEY_CLICK_URL, into a
 * WebView on a screen with no title bar. onCreate reads the extra and openURL loads it and gives
 * the WebView focus.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.webkit.WebView;

public class InterstitialAdsWebView extends Activity {

	WebView myWebView;
	final Activity activity = this;
	final Context context = this;
	private LayoutInflater inflater = null;

	String clickUrl = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.get_free_recharge);

		myWebView = (WebView) findViewById(R.id.webview);
		
		Intent intent = getIntent();
		if (intent != null) {
			// clickUrl keeps its "" default only when there is no intent; a missing extra makes it
			// null.
			clickUrl = intent.getStringExtra(InterstitialAdsImagePage.KEY_CLICK_URL);
		}
		
		openURL();
	}

	private void openURL() {
		myWebView.loadUrl(clickUrl);
		// Focus goes to the WebView so it receives key input as soon as the page shows.
		myWebView.requestFocus();
	}
}
