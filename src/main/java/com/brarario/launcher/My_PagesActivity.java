/*
 * Shows either My Subscriptions or My Recordings as tabs, chosen by the "ActualName" extra. Both
 * use one pager adapter, which gives each page its tab name as the "current_page" argument. The
 * recordings tabs are shown at once. The subscription tabs wait until the user's account content
 * has been loaded on a background thread and parsed by Retail_Parser_MySubscription_Content.
 */
package com.brarario.launcher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.global.Global_URLs;
import com.global.Retail_PostData;

import brarario.parser.Retail_Parser_MySubscription_Content;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// The menu's My Subscriptions (a tab per section) and My Recordings (active and completed) as tabs.
public class My_PagesActivity extends BraraRio_ActionBarMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String name = getIntent().getStringExtra("ActualName");
		// Compared with case ignored; any other name, null included, gives the four subscription
		// tabs.
		final boolean recordings = "My Recordings".equalsIgnoreCase(name);
		final String[] pages = recordings ? new String[] {"ACTIVE", "COMPLETED"}
				: new String[] {"Live TV", "Videos", "Movies", "TV Shows"};
		final FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// A fresh fragment each time the pager asks. FragmentPagerAdapter asks only for a
				// position it has not yet created.
				Fragment page = recordings ? new Recordings_Home_Views() : new MySubscriptions_Home_Views();
				Bundle data = new Bundle();
				data.putString("current_page", pages[position]);
				page.setArguments(data);
				return page;
			}

			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return pages[position];
			}
		};
		if (recordings) {
			initializeTabs(name, adapter);
			return;
		}
		// The subscription pages show the packs of the user's purchases: they are loaded first.
		new Thread(new Runnable() {
			@Override
			public void run() {
				SharedPreferences prefs = getSharedPreferences("BraraRio", MODE_PRIVATE);
				List<NameValuePair> fields = new ArrayList<NameValuePair>();
				// If no value is stored, each preference falls back to its own key name as the
				// value sent.
				fields.add(new BasicNameValuePair("authKey", prefs.getString("AUTH_KEY", "AUTH_KEY")));
				new Retail_PostData().GetAndParse_XML(Global_URLs.myAccount + "&uid=" + prefs.getString("uId", "uId"),
						fields, new Retail_Parser_MySubscription_Content(), My_PagesActivity.this);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The tabs are built after the request returns, whether it succeeded or
						// not.
						initializeTabs(name, adapter);
					}
				});
			}
		}).start();
	}
}
