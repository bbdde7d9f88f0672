/*
 * Supplies a ViewPager with a single page, titled with the header passed to the constructor, whose
 * fragment is a Generic_Content_Home_Views for the given category. The constructor also stores the
 * header in the static KEY_TAB_Title, which that fragment compares its page title against before
 * loading anything. Creating a new instance therefore changes the title that every such fragment
 * checks.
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

public class Generic_Content_Tiles_Populate extends FragmentPagerAdapter {

	
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	
	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	Global_isExpiredApp obj_isExpire=new Global_isExpiredApp();
	Retail_PostData psdata=new Retail_PostData();
	
	


	private ArrayList<String> titles = new ArrayList<String>();

	public static String KEY_TAB_Title = "";
	String CategoryId = "", CategoryName="";

	Activity activity;
	ProgressDialog pd;
	
	
	public Generic_Content_Tiles_Populate(FragmentManager fm, Activity act,String header,String id) {
		super(fm);
		activity = act;
		
		// This must be set before getItem builds fragments, since they compare their page title
		// against it.
		KEY_TAB_Title = header;
		CategoryName = header;
		CategoryId = id ;
		mySharedPre = activity.getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		
		pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		pd.setCancelable(false);
		// The dialog is shown and dismissed around populate_Titles, which only adds one title.
		try {
			if(pd!=null&&!pd.isShowing())  pd.show();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		populate_Titles();
		

		try {
			if(pd!=null&&pd.isShowing())  pd.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	private void populate_Titles() {
		try {
			titles.add(KEY_TAB_Title);

		} catch (Exception e) {
			System.out.println();
		}
	}

	@Override
	public Fragment getItem(int position) {

		Generic_Content_Home_Views myFragment = new Generic_Content_Home_Views();
		
		Bundle data = new Bundle();
		// These Bundle keys match those read in Generic_Content_Home_Views.onCreate; the category
		// id and name are the same for every page.
		data.putString("current_page", titles.get(position));
		data.putString("category_id", CategoryId);
		data.putString("category_name", CategoryName);
		myFragment.setArguments(data);
		return myFragment;
	}

	@Override
	public int getCount() {
		// One page per title; the constructor calls populate_Titles once, which adds exactly one.
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	
}
