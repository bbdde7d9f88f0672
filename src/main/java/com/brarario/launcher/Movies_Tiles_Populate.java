/*
 * Supplies a ViewPager with three movie tabs. The titles are filled once in the constructor. Each
 * page is a new Movies_Home_Views that gets its tab's title in the "current_page" argument.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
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

public class Movies_Tiles_Populate extends FragmentPagerAdapter
{
	
	public static final String KEY_TAB_HOT_AND_NEW = "HOT & NEW";
	public static final String KEY_FOR_YOU = "FOR YOU";
	public static final String KEY_ALL_MOVIES = "ALL MOVIES";

	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	Global_isExpiredApp obj_isExpire = new Global_isExpiredApp();
	Retail_PostData psdata = new Retail_PostData();
	/**
	 * These are static, so all instances share one preferences handle and editor; each
	 * construction assigns them again.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	private ArrayList<String> titles = new ArrayList<String>();
	Activity activity;
	ProgressDialog pd;
	
	public Movies_Tiles_Populate(FragmentManager fm, Activity act) 
	{
		super(fm);
		activity = act;
		mySharedPre = activity.getApplicationContext().getSharedPreferences("BraraRio",Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		

		// The dialog is shown and dismissed within the same constructor call on the caller's
		// thread, so it is closed before the constructor returns.
		pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
		try {
			if(pd != null && !pd.isShowing())
				pd.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		populate_Titles();
		
		try {
			if(pd != null && pd.isShowing())
				pd.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void populate_Titles()
	{
		try {
			// The insertion order sets the tab order: position 0 is HOT & NEW, 1 is FOR YOU and 2
			// is ALL MOVIES. getItem, getCount and getPageTitle all index this list.
			titles.add(KEY_TAB_HOT_AND_NEW);
			titles.add(KEY_FOR_YOU);
			titles.add(KEY_ALL_MOVIES);
		} catch (Exception e) {
			System.out.println();
		}
	}
	
	@Override
	public Fragment getItem(int pos) {

		// Each call makes a new fragment, and the pager decides when to call it.
		Movies_Home_Views myFragment = new Movies_Home_Views();
		Bundle data = new Bundle();
		data.putString("current_page", titles.get(pos));
		myFragment.setArguments(data);
		return myFragment;
	}
		
	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int pos) {
		return titles.get(pos);
	}

}
