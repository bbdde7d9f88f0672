/*
 * Shows the page at Global_URLs.getOfferVaultUrl in a WebView inside the action-bar base layout;
 * onCreate sets up the base views and heading list, then loads the page.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.global.Global_URLs;

public class Get_Free_Recharge extends BraraRio_ActionBarMenu {

	final Activity activity = this;
	final Context context = this;

	WebView myWebView;
	private LayoutInflater inflater = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.get_free_recharge, null);
		String ad_keywords[]={"Get Free Recharge"};
		super.initializeViews(v,ad_keywords,false); 
		
		super.setHeadingList(SplashLauncher.vector);
		
		myWebView = (WebView) findViewById(R.id.webview);
		
		openURL();
	}

	private void openURL() {
		// Loads the URL with the WebView's default settings; requesting focus lets the page
		// receive key input.
		myWebView.loadUrl(Global_URLs.getOfferVaultUrl);				
		myWebView.requestFocus();
		
	}
}
