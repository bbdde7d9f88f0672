/*
 * Supplies the pages of the TV Shows tab pager: POPULAR, FOR YOU and ALL SHOWS, in that order. The
 * titles list drives the page count and the tab labels. Each page is a new TV_Shows_Home_Views
 * fragment that receives its title under current_page. The constructor also opens the BraraRio
 * preferences into static fields shared by every instance.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.global.Global_Envelops_Retail;
import com.global.Global_isExpiredApp;
import com.global.Retail_PostData;

import java.util.ArrayList;

/****************
 * 
 * This adapter provides the tab pages to show TVShows Tab.
 *****************/

public class TV_Shows_Tiles_Populate extends FragmentPagerAdapter {

	Activity activity;
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	public static final String KEY_FOR_YOU = "FOR YOU";
	public static final String KEY_ALL_SHOWS = "ALL SHOWS";
	public static final String KEY_TAB_HOT_AND_NEW = "POPULAR";
	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	Global_isExpiredApp obj_isExpire = new Global_isExpiredApp();

	Retail_PostData psdata = new Retail_PostData();

	private ArrayList<String> titles = new ArrayList<String>();

	public TV_Shows_Tiles_Populate(FragmentManager fm, Activity act) {
		super(fm);
		activity = act;
		mySharedPre = activity.getApplicationContext().getSharedPreferences(
				"BraraRio", Context.MODE_PRIVATE);

		editor = mySharedPre.edit();
		populate_Titles();
	}

	private void populate_Titles() {
		try {
			// The insertion order fixes the tab order, so position 0 is POPULAR.
			titles.add(KEY_TAB_HOT_AND_NEW);
			titles.add(KEY_FOR_YOU);
			titles.add(KEY_ALL_SHOWS);

		} catch (Exception e) {

			System.out.println();
		}

	}

	@Override
	public Fragment getItem(int position) {
		Bundle data;
		TV_Shows_Home_Views myFragment = new TV_Shows_Home_Views();

		data = new Bundle();
		// The fragment identifies its page by the title string, not by the position. Renaming a
		// title constant therefore changes what the page receives.
		data.putString("current_page", titles.get(position));
		myFragment.setArguments(data);
		return myFragment;

	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
