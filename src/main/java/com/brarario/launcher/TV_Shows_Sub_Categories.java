/*
 * Shows the sub-categories of one TV-show category, whose id arrives in the category_id intent
 * extra. onCreate inflates the layout, sets up the action-bar menu and calls getData. getData
 * sends a category request on a background thread, regenerates the auth key and retries once if
 * the reply carries an error code, then binds the results on the UI thread. The main list reads
 * its data from the static StaticConstants.TV_Sub_Cat, and the side list reads from
 * TV_Shows_Home_Views.vect. Tapping a main-list item opens TV_Shows_Episodes, and tapping a
 * side-list item reopens this activity for another category.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.global.Global;
import com.global.Global_Envelops_Retail;
import com.global.Global_URLs;
import com.global.Global_getPrice;
import com.global.Retail_PostData;
import com.global.constant.StaticConstants;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Pricing;
import brarario.objects.Retail_Main_ActionBarMenu_Left;
import brarario.objects.Retail_Object_Content_Class;
import brarario.parser.Retail_Parser_SubCategory_TVShows;

import java.util.ArrayList;
import java.util.Vector;

public class TV_Shows_Sub_Categories extends BraraRio_ActionBarMenu {
	Boolean isLogin;
	final Activity activity = this;
	final Context context = this;
	private LayoutInflater inflater = null;
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;

	Vector<Pricing> vect_Pricings = null;
	Global_getPrice obj_get_price = new Global_getPrice();

	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
			.getInstance();

	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();
	Retail_PostData psData = new Retail_PostData();
	ArrayList<String> al_URL = new ArrayList<String>();
	ListView listview;
	AQuery aq;
	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	Retail_PostData psdata = new Retail_PostData();
	ListView lv;
	public boolean list1_enable = false;
	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables
			.getInstance();

	String categoryId = "";
	/**
	 * Intent extra key; gridOnClickListener1 uses it to pass the tapped category id to a new
	 * instance of this screen.
	 */
	public static final String KEY_CATEGORY_ID = "category_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null when the extra is absent, and that null then goes into
			// the request envelope as the category id.
			categoryId = intent.getStringExtra(KEY_CATEGORY_ID);
		}

		// This "BraraRio" file supplies AUTH_KEY and uId.
		mySharedPre = this.getApplicationContext().getSharedPreferences(
				"BraraRio", MODE_PRIVATE);
		editor = mySharedPre.edit();

		View v = inflater.inflate(R.layout.tv_shows_all_view, null);

		// initialized {@link ActionBar} menu
		String[] ad_keywords = new String[] { "TV Shows" };
		super.initializeViews(v, ad_keywords, Global.screen_tvshows_subcategory);
		super.setHeadingList(SplashLauncher.vector);
		// getData runs before listview and lv are assigned below; this works because its UI-thread
		// callback is queued and cannot run until onCreate has returned.
		getData();

		listview = (ListView) v.findViewById(R.id.list_videos_contents);
		RelativeLayout rl_more_results = (RelativeLayout) v
				.findViewById(R.id.rl_more_results);
		TextView textView_tolal_results = (TextView) v
				.findViewById(R.id.textView_tolal_results);
		textView_tolal_results.setVisibility(View.GONE);
		rl_more_results.setVisibility(View.GONE);

		lv = (ListView) v.findViewById(R.id.list_all_videos);

		TextView txtvw3 = (TextView) v.findViewById(R.id.textview3);
		txtvw3.setVisibility(View.GONE);
		txtvw3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// This VISIBLE is immediately overridden by the next two lines. Starting from
				// false, the first click sets list1_enable to true and shows lv, and the second
				// click hides it again.
				lv.setVisibility(View.VISIBLE);

				list1_enable = !list1_enable;
				lv.setVisibility(list1_enable ? View.VISIBLE : View.GONE);
			}
		});

	}

	/**
	 * Side-list handler: it fires a background category request with rootId=1006 and, without
	 * waiting for it, starts a new TV_Shows_Sub_Categories for the tapped id. That new screen then
	 * loads its own data in getData.
	 */
	private AdapterView.OnItemClickListener gridOnClickListener1 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> p, View v, int pos, long id) {

			final String URL;
			// This bounds check ignores taps on positions beyond the current contents of
			// TV_Shows_Home_Views.vect.
			if (pos < TV_Shows_Home_Views.vect.size()) {
				String CategoryId = TV_Shows_Home_Views.vect.get(pos).Id;
				String Query = "";
				// A missing key falls back to the literal string AUTH_KEY here, whereas getData's
				// first request falls back to an empty string.
				String AuthKey = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
				String MaxResults = "";
				String StartIndex = "";
				String uID = mySharedPre.getString("uId", "uId");

				URL = new StringBuilder().append(Global_URLs.getCategory)
						.append("&uid=").append(uID).append("&rootId=1006")
						.toString();

				final String sEnvolop = envlp_brarario.getCategoryEnvelop(CategoryId,
						Query, AuthKey, MaxResults, StartIndex);
				final Retail_Parser_SubCategory_TVShows parserClass = new Retail_Parser_SubCategory_TVShows();
				new Thread(new Runnable() {
					@Override
					public void run() {
						psData.GetAndParse_XML(URL, sEnvolop, parserClass, activity);
						System.out.println("sEnvolop " + (sEnvolop + "\nURL" + URL));
					}
				}).start();

				Intent intent = new Intent(context, TV_Shows_Sub_Categories.class);
				intent.putExtra(KEY_CATEGORY_ID, CategoryId);
				startActivity(intent);

			}
		}
	};

	private AdapterView.OnItemClickListener gridOnClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView p, View v, int position, long id) {

			String URL;

			if (position < StaticConstants.TV_Sub_Cat.size()) {

				String CategoryId = StaticConstants.TV_Sub_Cat.get(position).Id;
				// The tapped position is stored in the shared StaticConstants.index, and the
				// episodes screen is started with no extras.
				StaticConstants.index = position;
				String Query = "";
				String AuthKey = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
				String MaxResults = "";
				String StartIndex = "";
				String uID = mySharedPre.getString("uId", "uId");
				URL = new StringBuilder().append(Global_URLs.getCategory)
						.append("&uid=").append(uID).toString();
				String sEnvolop = envlp_brarario.getCategoryEnvelop(CategoryId,
						Query, AuthKey, MaxResults, StartIndex);

				Intent intent = new Intent(context, TV_Shows_Episodes.class);
				startActivity(intent);

			}
		}
	};

	/**
	 * A progress dialog is shown on the calling thread, and one background thread does all the
	 * network work. That thread always dismisses the dialog on the UI thread, whether or not data
	 * came back.
	 */
	public void getData() {

		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		if (pd != null) {
			try {
				if (!pd.isShowing()) {
					pd.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {
				String URL;


				String CategoryId = categoryId;
				String Query = "";
				// AUTH_KEY is not declared in this class. It is reloaded here with an empty-string
				// default before the first request.
				AUTH_KEY = mySharedPre.getString("AUTH_KEY", "");
				String AuthKey = AUTH_KEY;
				String MaxResults = "";
				String StartIndex = "";
				String uID = mySharedPre.getString("uId", "uId");
				URL = new StringBuilder().append(Global_URLs.getCategory)
						.append("&rootId = 1006").append("&uid=").append(uID)
						.toString();
				String sEnvolop = envlp_brarario.getCategoryEnvelop(CategoryId,
						Query, AuthKey, MaxResults, StartIndex);
				Retail_Parser_SubCategory_TVShows parserClass = new Retail_Parser_SubCategory_TVShows();
				// This call blocks the background thread. Its outcome is judged below from
				// StaticConstants.TV_Sub_Cat.
				psData.GetAndParse_XML(URL, sEnvolop, parserClass, activity);
				System.out.println("sEnvolop " + (sEnvolop + "\nURL" + URL));
				try {
					// an error code in the reply means the auth key must be regenerated and the request retried
					if (StaticConstants.TV_Sub_Cat != null
							&& StaticConstants.TV_Sub_Cat.size() > 0
							&& StaticConstants.TV_Sub_Cat.get(0).ErrorCode != null
							&& StaticConstants.TV_Sub_Cat.get(0).ErrorCode
							.length() > 1) {
						AuthkeyGenrator auth = new AuthkeyGenrator(activity);
						auth.authKeyGenrate();
						// authKeyGenrate runs synchronously on this thread, and the new key is
						// then read back from the shared preferences.
						AUTH_KEY = mySharedPre
								.getString("AUTH_KEY", "AUTH_KEY");
						sEnvolop = envlp_brarario.getCategoryEnvelop(CategoryId,
								Query, AUTH_KEY, MaxResults, StartIndex);
						psData.GetAndParse_XML(URL, sEnvolop, parserClass,
								activity);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The adapters and click listeners touch views, so they must be set on the UI
				// thread.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {

						try {
							if (pd != null && pd.isShowing()) {
								pd.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// With an empty or null result, the dialog is dismissed but no adapter is
						// set, which leaves the list blank.
						if (StaticConstants.TV_Sub_Cat != null
								&& StaticConstants.TV_Sub_Cat.size() > 0) {
							TV_Shows_SubCatAdapter adapter1 = new TV_Shows_SubCatAdapter(
									activity, StaticConstants.TV_Sub_Cat);
							listview.setAdapter(adapter1);

							listview.setOnItemClickListener(gridOnClickListener);
							// The side list is filled only when the home view's static vector
							// already holds items. Otherwise lv keeps no adapter.
							if (TV_Shows_Home_Views.vect != null
									&& TV_Shows_Home_Views.vect.size() > 0) {
								Retail_Main_ActionBarMenu_Left listadapter = new Retail_Main_ActionBarMenu_Left(
										activity.getBaseContext(),
										TV_Shows_Home_Views.vect);
								lv.setAdapter(listadapter);

								listadapter.notifyDataSetChanged();

								lv.setOnItemClickListener(gridOnClickListener1);
							}
						}

					}
				});
			}
		});

		th.start();

	}

}
