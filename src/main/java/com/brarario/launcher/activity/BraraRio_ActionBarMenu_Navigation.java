/*
 * Hosts a caller's content view inside an inflated drawer layout that adds a header with a back
 * button and a bottom ad banner, and lets callers switch fullscreen on and off. A subclass calls
 * initializeViews once with its own view; that call installs the whole layout as the content view
 * and decides whether a banner ad is requested. An ad is requested only when status is true and
 * the small-banner preference allows it, and the ad listener then shows or hides the banner area.
 * bannerShow belongs to one instance, while the static Footer and isFinallyBannerShow are shared
 * by every instance.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brarario.launcher.R;
import com.brarario.launcher.preferences.Preferences;

@SuppressWarnings("deprecation")
public class BraraRio_ActionBarMenu_Navigation extends FragmentActivity {

	final Activity activity = this;
	final Context context = this;
	TextView txt_logo_text;
	View vi;
	public LinearLayout bottom_banner;
	/**
	 * Static, so the most recent initializeViews call on any instance sets it for all of them.
	 */
	static boolean Footer;
	public RelativeLayout layout_header;
	RelativeLayout layout;
	private AdView mAdView;
	public static boolean isFinallyBannerShow;
	private boolean bannerShow;
	private String[] ad_keywords = new String[] {};
	LinearLayout navigationToggle;
	public ProgressDialog pd = null;

	public void initializeViews(View vi, String[] global_keywords,
			boolean status) {
		this.vi = vi;
		Footer = status;
		// Window features must be requested before any content is set, so this stays ahead of
		// setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View drawerContainer = inflater.inflate(
				R.layout.brarario_actionbarmenu_drawer_offline, null);
		layout_header = (RelativeLayout) drawerContainer
				.findViewById(R.id.header_action_lay);

		FrameLayout frameLayout = (FrameLayout) drawerContainer
				.findViewById(R.id.frameContainer);
		frameLayout.addView(vi);

		layout = (RelativeLayout) drawerContainer
				.findViewById(R.id.mainLayoutIs);
		setContentView(drawerContainer);

		// Only the first keyword is kept, and global_keywords needs at least one element or this
		// throws ArrayIndexOutOfBoundsException.
		ad_keywords = new String[1];
		ad_keywords[0] = global_keywords[0];

		txt_logo_text = (TextView) findViewById(R.id.logo_text);
		ImageView imgGoBack = (ImageView) findViewById(R.id.back);
		navigationToggle = (LinearLayout) findViewById(R.id.NavigationToggle);

		imgGoBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});

		mAdView = (AdView) findViewById(R.id.admob);
		bottom_banner = (LinearLayout) findViewById(R.id.bottom_banner);
		// Both flags are reset first, so a banner from an earlier call is not reported when this
		// call requests none.
		isFinallyBannerShow = false;
		bannerShow = false;
		if (Footer) {
			// When status is true but the preference says no, no ad is requested and the banner
			// area keeps whatever visibility the layout gives it.
			if (Preferences.isSmallBannerAdShow(context)) {
				isFinallyBannerShow = true;
				bannerShow = true;
				showGoogleAdsBanner();
			}
		} else {
			bottom_banner.setVisibility(View.GONE);
		}
	}

	public void showTitleBar() {
		WindowManager.LayoutParams attrs = activity.getWindow()
				.getAttributes();
		// Clears only the fullscreen bit with AND NOT, keeping the other window flags, then
		// reapplies the attributes so the status bar shows again.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.getWindow().setAttributes(attrs);
	}

	public void hideTitleBar() {
		WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		activity.getWindow().setAttributes(attrs);
	}

	private void showGoogleAdsBanner() {
		final AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Uses this instance's own flag, so other instances do not affect this banner.
				if (bannerShow) {
					bottom_banner.setVisibility(View.VISIBLE);
					mAdView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// Clears the shared flag and this instance's flag.
				isFinallyBannerShow = false;
				bannerShow = false;
				bottom_banner.setVisibility(View.GONE);
				mAdView.setVisibility(View.GONE);
			}
		});
	}
}
