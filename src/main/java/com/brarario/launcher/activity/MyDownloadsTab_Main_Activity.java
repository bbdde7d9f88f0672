/*
 * Hosts a tab screen with a downloading tab (MyDownloads) and an offline tab
 * (MyDownloaded_FileExplorer). The downloading tab is added only while some entry in
 * MainActivity.vector_download has a status other than "completed". setTabColors reapplies the tab
 * heights and backgrounds at start and on every tab change. The back arrow, the home logo and the
 * back key all route through goBack.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarario.launcher.R;

public class MyDownloadsTab_Main_Activity extends TabActivity{
	ImageView backIcon,logo_Home;
	final Activity activity = this;
	final Context context = this;
	TextView downloaded,downloading;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tab_layout);
		backIcon=(ImageView)findViewById(R.id.back);
		logo_Home=(ImageView)findViewById(R.id.logo_home);
		final TabHost tabHost = getTabHost();

		// Tab indicators are plain single-line TextViews, styled the same and ellipsized at the
		// end.
		downloading=new TextView(this);
		downloading.setText(getString(R.string.Text_Downloading));
		downloading.setTextColor(getResources().getColor(android.R.color.black));
		downloading.setTextSize(18);
		downloading.setGravity(Gravity.CENTER);
		downloading.setPadding(10,10,10,10);
		downloading.setEllipsize(TextUtils.TruncateAt.END);
		downloading.setHorizontallyScrolling(true);
		downloading.setSingleLine();

		downloaded=new TextView(this);
		downloaded.setText(getString(R.string.Text_Offline_Videos));
		downloaded.setTextColor(getResources().getColor(android.R.color.black));
		downloaded.setTextSize(18);

		downloaded.setGravity(Gravity.CENTER);
		downloaded.setPadding(10, 10, 10, 10);
		downloaded.setEllipsize(TextUtils.TruncateAt.END);
		downloaded.setHorizontallyScrolling(true);
		downloaded.setSingleLine();
		

		// Tab for Download
		Intent intent = new Intent().setClass(this, MyDownloads.class);
		TabHost.TabSpec spec = tabHost.newTabSpec("Downloading").setIndicator(downloading).setContent(intent);

		// Tab for Downloaded
		Intent intent1 = new Intent().setClass(this, MyDownloaded_FileExplorer.class);
		TabHost.TabSpec spec1 = tabHost.newTabSpec("My Downloads").setIndicator(downloaded).setContent(intent1);

		// Set by the first entry whose status is not "completed", ignoring case; a null or empty
		// list leaves only the offline tab.
		boolean isInCompleted = false;
		if((MainActivity.vector_download != null) && (MainActivity.vector_download.size() > 0)) {
			for (int i = 0; i < MainActivity.vector_download.size(); i++) {
				if (!MainActivity.vector_download.get(i).status.equalsIgnoreCase("completed")) {
					isInCompleted = true;
					break;
				}
			}
		}
		if(isInCompleted) {
			tabHost.addTab(spec);
			tabHost.addTab(spec1);
		}
		else
		{
			tabHost.addTab(spec1);
		}
		setTabColors(tabHost);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				setTabColors(tabHost);
			}
		});

		backIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		logo_Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

	}

	public void setTabColors(TabHost tabhost) {
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			// Uses xdpi times density, rounded: e.g. 160 × 2 = 320 ≤ 400 gives 70 px, while 320 ×
			// 2 = 640 gives 100 px.
			if ((int) (getResources().getDisplayMetrics().xdpi * activity.getResources().getDisplayMetrics().density + 0.5f)<=400)
				tabhost.getTabWidget().getChildAt(i).getLayoutParams().height = 70;
			else
				tabhost.getTabWidget().getChildAt(i).getLayoutParams().height = 100;
			tabhost.getTabWidget().getChildAt(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.hello_tv_customised_tab_indicator));
		}
		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundDrawable(getResources().getDrawable(R.drawable.hello_tv_customised_tab_indicator));
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}



	@Override
	public void onBackPressed() {
		goBack();
	}


	/**
	 * When the screen was opened from a notification, the flag is cleared first so the next back
	 * press behaves normally. MainActivity is then restarted with CLEAR_TOP and this screen
	 * finishes with no animation; otherwise the default back runs. Exceptions are only logged.
	 */
	private void goBack()
	{
		try
		{
			if(SplashActivity.isNotificationEnable)
			{
				SplashActivity.isNotificationEnable=false;
				Intent intent = new Intent(context, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivityForResult(intent, 0);
				activity.finish();
				activity.overridePendingTransition(0,0);
			}
			else
			{
				super.onBackPressed();	 
			}
		}
		catch(Exception e)
		{
			Log.e("Exception",e.toString()); 
		}
	}


}
