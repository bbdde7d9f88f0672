/*
 * Pager adapter with three fixed tabs whose titles double as page keys. Each page is a new
 * Videos_Home_Views fragment whose "current_page" argument is that tab's title string. Building
 * the adapter also reassigns the static SharedPreferences and editor for the private "BraraRio"
 * file.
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

public class Videos_Tiles_Populate extends FragmentPagerAdapter {
	public static final String KEY_TAB_HOT_AND_NEW = "HOT & NEW";
	public static final String KEY_FOR_YOU = "FOR YOU";
	public static final String KEY_ALL_VIDEOS = "ALL VIDEOS";
	
	private ArrayList<String> titles = new ArrayList<String>();	

	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;	

	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();	
	Global_isExpiredApp obj_isExpire = new Global_isExpiredApp();
	Retail_PostData psdata = new Retail_PostData();	

	Activity activity;

	public Videos_Tiles_Populate(FragmentManager fm, Activity act) {
		super(fm);		 

		activity = act;

		mySharedPre = activity.getApplicationContext().getSharedPreferences("BraraRio",
				Context.MODE_PRIVATE);
		editor = mySharedPre.edit();

		// The titles must be filled before the pager asks for getCount, which is just the list
		// size.
		populate_Titles();		
	}

	private void populate_Titles() {		

		try {

			// This order fixes page indexes: 0 is HOT & NEW, 1 is FOR YOU, 2 is ALL VIDEOS.
			titles.add(KEY_TAB_HOT_AND_NEW);
			titles.add(KEY_FOR_YOU);
			titles.add(KEY_ALL_VIDEOS);



		} catch (Exception ex) {
			System.out.println();
		}
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
		// fragment for the position.
		Videos_Home_Views myFragment = new Videos_Home_Views();

		Bundle data = new Bundle();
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
