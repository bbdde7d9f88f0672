/*
 * Builds a tabbed pager for one category. The constructor shows a blocking progress dialog and
 * starts a worker thread that sends two category requests. Each request is rebuilt with a fresh
 * auth key and sent once more if the reply carries an error code longer than two characters.
 * Afterwards, on the UI thread, the sub-category names read from the shared
 * Retail_Constant_UserVariables application scope become tab titles, each paired with a fixed tab
 * key. The pager is then notified and the dialog dismissed. getItem, getCount and getPageTitle all
 * read those two lists, so the pager shows no pages until the worker finishes.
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
import com.global.Global_URLs;
import com.global.Global_isExpiredApp;
import com.global.Retail_PostData;
import com.global.constant.App_Constant_UserVariables;
import com.global.objects.App_Object_OuterXml_Operator_Retail_Parent;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.parser.Generic_Category_HomePage_Parser;
import brarario.parser.Retail_Parser_Application_SubCategory_Videos;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Pager with one tab per sub-category of mCategoryId, at most four. The constructor starts the
 * requests on a worker thread; the tabs appear once both replies are parsed.
 */
public class Generic_Category_Tiles_Populate extends FragmentPagerAdapter {

	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	Global_isExpiredApp obj_isExpire = new Global_isExpiredApp();
	Retail_PostData psdata = new Retail_PostData();

	/**
	 * Static, so every instance shares one preferences handle and editor, and each constructor
	 * reassigns both. The auth key and user id for both requests are read from here.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;

	App_Constant_UserVariables<?> uv_app = App_Constant_UserVariables
			.getInstance();
	App_Object_OuterXml_Operator_Retail_Parent obj_outer_OX = uv_app
			.get_uv_o_app_OX();

	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables
			.getInstance();

	ProgressDialog pd;

	/**
	 * Replaced wholesale in populate_Titles by the sub-category list held in the application
	 * scope.
	 */
	private Vector<Retail_Object_Sub_Category_Child_Operator> vect = new Vector<Retail_Object_Sub_Category_Child_Operator>();

	private ArrayList<String> titles = new ArrayList<String>();

	private ArrayList<String> tabKeys = new ArrayList<String>();

	/**
	 * Keys handed, in tab order, to each tab's fragment as its current_page argument.
	 */
	public static String KEY_TAB_1 = "tab1", KEY_TAB_2 = "tab2",
			KEY_TAB_3 = "tab3", KEY_TAB_4 = "tab4";

	String mCategoryId = "";

	Activity activity;

	/**
	 * Returns at once while titles is still empty, so getCount is 0 until the worker thread's UI
	 * step has run.
	 */
	public Generic_Category_Tiles_Populate(FragmentManager fm, Activity act,
			String categoryId) {
		super(fm);

		activity = act;

		mCategoryId = categoryId;

		// MODE_PRIVATE keeps the preferences file private to the app.
		mySharedPre = activity.getApplicationContext().getSharedPreferences(
				"BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();

		pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		// Not cancellable, so it stays up while the requests started by the constructor run.
		pd.setCancelable(false);

		try {
			// The isShowing check avoids showing the dialog twice; any exception from show is
			// printed and construction continues.
			if (pd != null && !pd.isShowing()) {

				pd.show();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The requests run on a worker thread. populate_Titles reads the sub-category list from
		// the shared application scope, so it must come after getPopulateTiles has requested it;
		// it fills the titles on the UI thread, where the pager then learns of the new tabs.
		new Thread(new Runnable() {

			@Override
			public void run() {

				getPopulateTiles();

				makeDataHome();

				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						populate_Titles();

						// Needed because getCount has just changed from 0 to the tab count;
						// without it the pager would keep the count it read at construction.
						notifyDataSetChanged();

						try {
							if (pd != null && pd.isShowing()) {
								pd.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}).start();

	}

	/*
	 * method to get category dynamic tiles
	 */
	private void getPopulateTiles() {

		try {

			// Request parameters are the category id, an empty query and start index, and at most
			// 100 results. If the preferences lack a value, the literal key name is used in its
			// place.
			String Cid = mCategoryId;

			String Query = "";

			String AuthKey = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");

			String MaxResults = "100";

			String StartIndex = "";

			String uID = mySharedPre.getString("uId", "uId");

			// The user id is appended to the category URL as an extra query parameter.
			String URL = Global_URLs.getCategory + "&uid=" + uID;

			String sEnvolop = envlp_brarario.getCategoryEnvelop(Cid, Query,
					AuthKey, MaxResults, StartIndex);

			Retail_Parser_Application_SubCategory_Videos parserClass = new Retail_Parser_Application_SubCategory_Videos();

			psdata.GetAndParse_XML(URL, sEnvolop, parserClass, activity);

			Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
					.getInstance();

			try {
				// Retry path: an error code that is not null and longer than two characters
				// triggers a fresh auth key from AuthkeyGenrator. That key is reread from the
				// preferences, the envelope is rebuilt with it, and the same parser repeats the
				// request once. Example: an error code of length 3 retries; length 2 or null does
				// not.
				if (uv.obj_application_scope.get_as_o_cds_sub_category_liveTv() != null) {

					if (uv.obj_application_scope
							.get_as_o_cds_sub_category_liveTv().ErrorCode != null) {

						String Error = uv.obj_application_scope
								.get_as_o_cds_sub_category_liveTv().ErrorCode;

						if (Error != null && Error.length() > 2) {

							new AuthkeyGenrator(activity).authKeyGenrate();

							String AUTH_KEY1 = mySharedPre.getString(
									"AUTH_KEY", "AUTH_KEY");

							sEnvolop = envlp_brarario.getCategoryEnvelop(
									mCategoryId, Query, AUTH_KEY1, MaxResults,
									StartIndex);

							psdata.GetAndParse_XML(URL, sEnvolop, parserClass,
									activity);

						}
					}
				}
			}

			catch (Exception e) {
				// Printed and swallowed, so a failed check or retry still reaches the URL log line
				// below.
				e.printStackTrace();
			}

			System.out.println("URL" + URL);

		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same flow as getPopulateTiles but against the allSubCat URL with
	 * Generic_Category_HomePage_Parser. Here a missing auth key yields an empty string, and only
	 * the check and retry are inside a try.
	 */
	private void makeDataHome() {

		App_Constant_UserVariables<?> uv_app = App_Constant_UserVariables
				.getInstance();

		uv_app.get_uv_o_app_OX();

		String CategoryId = mCategoryId;

		String Query = "";

		String AuthKey = mySharedPre.getString("AUTH_KEY", "");

		String MaxResults = "100";

		String StartIndex = "";

		String uID = mySharedPre.getString("uId", "uId");

		String URL = Global_URLs.allSubCat + "&uid=" + uID;

		String sEnvolop = envlp_brarario.getCategoryEnvelop(CategoryId, Query,
				AuthKey, MaxResults, StartIndex);

		Generic_Category_HomePage_Parser parserClass = new Generic_Category_HomePage_Parser();

		psdata.GetAndParse_XML(URL, sEnvolop, parserClass, activity);

		Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
				.getInstance();

		try {
			// Both the liveTv result and its error code must be non-null. The error code that
			// decides the retry is then read from the first element of
			// as_o_cds_sub_category_vector, using the same length-over-two rule.
			if (uv.obj_application_scope.get_as_o_cds_sub_category_liveTv() != null) {

				if (uv.obj_application_scope.get_as_o_cds_sub_category_liveTv().ErrorCode != null) {

					String Error = uv.obj_application_scope.as_o_cds_sub_category_vector
							.get(0).ErrorCode;

					if (Error != null && Error.length() > 2) {

						new AuthkeyGenrator(activity).authKeyGenrate();

						String AUTH_KEY1 = mySharedPre.getString("AUTH_KEY",
								"AUTH_KEY");

						sEnvolop = envlp_brarario.getCategoryEnvelop(
								CategoryId, Query, AUTH_KEY1, MaxResults,
								StartIndex);

						psdata.GetAndParse_XML(URL, sEnvolop, parserClass,
								activity);

					}
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("URL" + URL);

	}

	/**
	 * populating titles before extending fragment pager adapter
	 */
	private void populate_Titles() {

		try {

			// Runs on the UI thread after both requests. If the application scope holds no liveTv
			// result, the exception is printed and no tabs are added.
			vect = uv_operator.obj_application_scope
					.get_as_o_cds_sub_category_liveTv().vect_subcat_child;

			// Only counts 1 to 4 add tabs; zero or five and more leave both lists empty, so the
			// pager shows nothing. Example: three sub-categories give titles from Name at indices
			// 0 to 2 and keys tab1 to tab3.
			if (vect.size() == 1) {

				titles.add(vect.get(0).Name);
				// titles and tabKeys are filled in step, so one index picks both a
				// tab's name and its key.
				tabKeys.add(KEY_TAB_1);

			} else if (vect.size() == 2) {

				titles.add(vect.get(0).Name);
				titles.add(vect.get(1).Name);

				tabKeys.add(KEY_TAB_1);
				tabKeys.add(KEY_TAB_2);

			} else if (vect.size() == 3) {

				titles.add(vect.get(0).Name);
				titles.add(vect.get(1).Name);
				titles.add(vect.get(2).Name);

				tabKeys.add(KEY_TAB_1);
				tabKeys.add(KEY_TAB_2);
				tabKeys.add(KEY_TAB_3);

			} else if (vect.size() == 4) {

				titles.add(vect.get(0).Name);
				titles.add(vect.get(1).Name);
				titles.add(vect.get(2).Name);
				titles.add(vect.get(3).Name);

				tabKeys.add(KEY_TAB_1);
				tabKeys.add(KEY_TAB_2);
				tabKeys.add(KEY_TAB_3);
				tabKeys.add(KEY_TAB_4);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Fragment getItem(int position) {

		// A new fragment per call; its current_page argument is the key at the same index as the
		// tab's title, so position 1 gets tab2.
		Generic_Category_Home_Views myFragment = new Generic_Category_Home_Views();
		Bundle data = new Bundle();
		data.putString("current_page", tabKeys.get(position));
		myFragment.setArguments(data);
		return myFragment;
	}

	@Override
	public int getCount() {
		// titles only grows in populate_Titles, and tabKeys always has the same length, so getItem
		// has a key for every position below this count.
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

}
