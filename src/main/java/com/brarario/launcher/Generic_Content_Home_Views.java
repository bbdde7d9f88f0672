/*
 * Shows one category's content as a paged list that loads more rows as the user scrolls to the
 * bottom. onCreate reads the page title, category id and name from the fragment arguments, and
 * onCreateView calls populateView, which binds the list and starts the first load through
 * populateList. populateList runs dataGrid on a background thread to fetch and parse one page of
 * i_MaxResults items. Back on the UI thread it appends that page to vector_all, creates or
 * refreshes an adapter chosen by the first item's ParentCategory, and updates the result counter.
 * The static isRunning_async_getImages flag keeps scroll events from starting a second load while
 * one is in progress.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.global.Global_Envelops_Retail;
import com.global.Global_URLs;
import com.global.Global_isExpiredApp;
import com.global.Retail_PostData;
import com.global.constant.App_Constant_UserVariables;
import com.global.constant.CDS_constants;
import com.global.objects.App_Object_OuterXml_Operator_Retail_Parent;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_CDS_Delivery;
import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.parser.Retail_Parser_SubCategory_Leaf;

import java.util.ArrayList;
import java.util.Vector;

import org.xml.sax.helpers.DefaultHandler;

public class Generic_Content_Home_Views extends Fragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Opened in onCreateView; static, so every instance of this fragment shares the same
	 * preferences handle and editor.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	public boolean list1_enable = false;
	String mCurrentPage,mCategoryId ;

	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	Global_isExpiredApp obj_isExpire = new Global_isExpiredApp();
	Retail_PostData psData = new Retail_PostData();
	CDS_constants constants = new CDS_constants();

	App_Constant_UserVariables<?> uv_app = App_Constant_UserVariables
			.getInstance();
	App_Object_OuterXml_Operator_Retail_Parent obj_outer_OX = uv_app.get_uv_o_app_OX();
	Movies_For_You_imageAdapter adapter_for_you = null;
	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables
			.getInstance();

	/**
	 * All items loaded so far, in page order; the chosen adapter is given this same Vector, so
	 * appending a page and calling notifyDataSetChanged shows it. The shown code only modifies it
	 * on the UI thread.
	 */
	public Vector<Retail_Object_Content_Class> vector_all = new Vector<Retail_Object_Content_Class>();

	Activity activity;
	LayoutInflater inflater;
	ImageView imgvw;
	ViewGroup container;
	View v1;
	AQuery aq;
	String AUTH_KEY;
	Context context;
	public static Vector<Retail_Object_Sub_Category_Child_Operator> vector = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	public static Vector<Retail_Object_Sub_Category_Child_Operator> vector1 = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	public static Vector<Retail_Object_Sub_Category_Child_Operator> vector2 = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	private RelativeLayout rl_more_results;
	private TextView textView_tolal_results;
	String deliveryType = "", deliveryUrl = "", streamingUrl = "",
			contentName = "", largeIconUrl = "", selectedLanguage = "",
			selectedStartPage = "", selectedThemeAndColor = "";
	RadioButton radio_button_start_page, radio_button_theme_and_colors;
	StringBuilder selectedInterestedIn;
	ArrayList<String> al_URL = new ArrayList<String>();
	/**
	 * Paging state: i_StartIndex is the offset of the next page to request and advances by
	 * i_MaxResults after each fetch, and i_TotalResults is the server total. With a total of 25,
	 * requests go out at offsets 0, 10 and 20, after which i_StartIndex is 30 and scrolling stops
	 * loading.
	 */
	int i_StartIndex = 0, i_MaxResults = 10, i_TotalResults = 0;
	/**
	 * Set when a load starts and cleared after its UI update; static, so it is shared by all
	 * instances of this fragment.
	 */
	public static boolean isRunning_async_getImages = false;
	String Id, PricingId, mCategoryName,Delivery_URL;

	String mContent_URL = "", mAUTH_Key = "",mclassId = "";
	ListView lv,listview;

	DefaultHandler mparserClass = null;

	Retail_Object_CDS_Delivery obj_content_delivery;

	Retail_PostData psdata = new Retail_PostData();
	String response = "";

	Generic_Content_All_imageAdapter_Livetv adapter_livetv = null;
	Generic_Content_All_imageAdapter_Videos adapter_videos = null;
	Generic_Content_All_imageAdapter_Movies adapter_movies = null;
	Generic_Content_All_imageAdapter_TvShows adapter_tvshows = null;

	/**
	 * True until a non-empty page arrives: that page creates the adapter, and later pages only
	 * refresh it.
	 */
	boolean isFirstTime = true;
	ProgressDialog pd;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		context = getActivity();
		aq = new AQuery(context);
		Bundle data = getArguments();
		// These keys match the Bundle built in Generic_Content_Tiles_Populate.getItem;
		// getArguments must return a non-null Bundle here.
		mCurrentPage = data.getString("current_page");
		mCategoryId=data.getString("category_id");
		mCategoryName=data.getString("category_name");
		
		pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		pd.setCancelable(false);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.trailers_movies_home_view,
				container, false);

		this.inflater = inflater;
		this.container = container;
		// The preferences must be opened before populateView runs, because dataGrid reads AUTH_KEY
		// and uId from them on the background thread.
		mySharedPre = activity.getApplicationContext().getSharedPreferences(
				"BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		// Falls back to the literal text "AUTH_KEY" when no key has been stored.
		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");

		// The list is only populated when the page title contains the static tab title set by
		// Generic_Content_Tiles_Populate; otherwise the plain inflated layout is returned.
		if (mCurrentPage.contains(Generic_Content_Tiles_Populate.KEY_TAB_Title)) {
			v = populateView(v);
		} 

		return v;

	}

	// This method will populate views

	public View populateView(View v) {
		// This check needs an exact, case-insensitive match; when it fails, the passed view is
		// returned unchanged.
		if(mCurrentPage.equalsIgnoreCase(Generic_Content_Tiles_Populate.KEY_TAB_Title)){
		try {
			if (pd != null && !pd.isShowing())
				pd.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// populateList returns as soon as its thread starts, so this dialog is dismissed right
		// away and the total read next may still reflect the shared leaf object from before this
		// fetch.
		populateList();
	
		populateRequiredIntegers();
		try {
			if (pd != null && pd.isShowing())
				pd.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// A fresh layout replaces the one inflated in onCreateView. listview is only assigned
		// after the load has started; this works because the load's UI update is posted to the UI
		// thread, which is busy running this method until it returns.
		v = inflater.inflate(R.layout.trailers_movies_home_view, container, false);
		listview = (ListView) v.findViewById(R.id.list_movies_contents);
		rl_more_results = (RelativeLayout) v
				.findViewById(R.id.rl_more_results);
		textView_tolal_results = (TextView) v.findViewById(R.id.textView_tolal_results);

		if(mCurrentPage.contains(Generic_Content_Tiles_Populate.KEY_TAB_Title)){
			textView_tolal_results
			.setText("Showing Result for \""
					+ mCategoryName + "\"");
		}
	
		listview.setOnItemClickListener(gridOnClickListener);
		List_scrollListener();

		}
		
	
		return v;
	}

	
	
	
	/**
	 * Reads the server total from the shared sub-category leaf; if that object is null, the
	 * exception is caught and i_TotalResults keeps its old value.
	 */
	private void populateRequiredIntegers() {
		try {
			String TotalResults=uv_operator.get_uv_o_sub_category_leaf().TotalResults;
			i_TotalResults=getInteger(TotalResults);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns 0 for null or non-numeric text: "37" gives 37 and "abc" gives 0.
	 */
	private Integer getInteger(String val){
		int integer=0;
		try {
			integer=Integer.parseInt(val);
		} catch (Exception e) {

		}
		return integer;
	}
	public  void List_scrollListener() {

		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// lastInScreen equals totalItemCount when the last row is on screen. An empty list
				// also matches, since 0 + 0 == 0, so the running-flag guard is what stops repeat
				// loads while the first page is still loading.
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if (lastInScreen == totalItemCount
						&& !isRunning_async_getImages) {
					// More pages remain while the next offset is below the total; with a total of
					// 25 and i_StartIndex at 30, the more-results row is hidden instead.
					if (i_StartIndex < i_TotalResults) {
						rl_more_results.setVisibility(View.VISIBLE);
						populateList();

					}else {
						rl_more_results.setVisibility(View.GONE);
					}
				}
			}
		});

	}

	public void populateList() {

		// Set before the thread starts, so scroll events fired in the meantime do not start
		// another load.
		isRunning_async_getImages = true;
		// A local dialog that shadows the field; it covers the background fetch and is dismissed
		// in the UI update.
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		if (pd != null)
			try {
				if (!pd.isShowing())
					pd.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		Thread th = new Thread(new Runnable() {

			public void run() {
				try {
					
					if(mCurrentPage.contains(Generic_Content_Tiles_Populate.KEY_TAB_Title)){
						dataGrid("" + i_MaxResults, "" + i_StartIndex);
					}
				
					// The offset advances whenever dataGrid returns, whether or not the page held
					// any items.
					i_StartIndex += i_MaxResults;

					// Posted after dataGrid's own runOnUiThread call from this same thread, so the
					// two run in order and vector_all already holds the new page when this runs.
					activity.runOnUiThread(new Runnable() {

						public void run() {

							try {
								if (pd != null && pd.isShowing())
									pd.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}

							populateRequiredIntegers();

							try {

								if (vector_all != null && vector_all.size() > 0) {

									if (isFirstTime) {

										// The adapter type is chosen from the first item's
										// ParentCategory, compared case-insensitively; a value
										// outside the four names sets no adapter.
										if (vector_all.get(0).ParentCategory
												.toString().equalsIgnoreCase(
														"Live TV")) {
											adapter_livetv = new Generic_Content_All_imageAdapter_Livetv(
													activity, vector_all);
											listview.setAdapter(adapter_livetv);

										} else if (vector_all.get(0).ParentCategory
												.toString().equalsIgnoreCase(
														"Videos")) {
											adapter_videos = new Generic_Content_All_imageAdapter_Videos(
													activity, vector_all);
											listview.setAdapter(adapter_videos);

										} else if (vector_all.get(0).ParentCategory
												.toString().equalsIgnoreCase(
														"Movies")) {
											adapter_movies = new Generic_Content_All_imageAdapter_Movies(
													activity, vector_all);
											listview.setAdapter(adapter_movies);

										} else if (vector_all.get(0).ParentCategory
												.toString().equalsIgnoreCase(
														"TV Shows")) {
											adapter_tvshows = new Generic_Content_All_imageAdapter_TvShows(
													activity, vector_all);
											listview.setAdapter(adapter_tvshows);

										}

										isFirstTime = false;
									} else {

										// Refreshes the adapter created on the first page for the
										// same category, which depends on the first item's
										// category staying the same.
										if (vector_all.get(0).ParentCategory
												.toString().equalsIgnoreCase(
														"Live TV")) {
											adapter_livetv
													.notifyDataSetChanged();

										} else if (vector_all.get(0).ParentCategory
												.toString().equalsIgnoreCase(
														"Videos")) {
											adapter_videos
													.notifyDataSetChanged();

										} else if (vector_all.get(0).ParentCategory
												.toString().equalsIgnoreCase(
														"Movies")) {
											adapter_movies
													.notifyDataSetChanged();

										} else if (vector_all.get(0).ParentCategory
												.toString().equalsIgnoreCase(
														"TV Shows")) {
											adapter_tvshows
													.notifyDataSetChanged();

										}

									}

									rl_more_results.setVisibility(View.GONE);
									// Counts all loaded items: after two pages of 10 with a total
									// of 25, it reads "Showing 20 of 25 Result for ...".
									int searchResultCount=vector_all.size();
									if(mCurrentPage.contains(Generic_Content_Tiles_Populate.KEY_TAB_Title)){
										textView_tolal_results
												.setText("Showing "
														+ searchResultCount 
														+ " of "
														+ i_TotalResults
														+ " Result for \""
														+  mCategoryName
														+ "\"");
									}
									isRunning_async_getImages = false;
								} else {
									// Reached while no page has produced any items.
									textView_tolal_results
											.setText("No Data Available");
									rl_more_results.setVisibility(View.GONE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								// Cleared in finally, so a failing UI update does not block later
								// scroll loads.
								isRunning_async_getImages = false;
							}

						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		th.start();
	}

	private void dataGrid(String MaxResults, String StartIndex) {
		// Runs on the background thread started by populateList; the paging values arrive as
		// strings, the form the envelope takes them in.
		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		String sEnvolop, URL, uID;
		String Query = "";
		uID = mySharedPre.getString("uId", "uId");
		// uID falls back to the literal text "uId" when none is stored.
		URL = Global_URLs.getCategory + "&uid=" + uID;
		sEnvolop = envlp_brarario.getCategoryEnvelop(mCategoryId, Query,
				AUTH_KEY, MaxResults, StartIndex);
		Retail_Parser_SubCategory_Leaf parserClass = new Retail_Parser_SubCategory_Leaf();
		psData.GetAndParse_XML(URL, sEnvolop, parserClass,
				activity);

		Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
				.getInstance();
		try {

			// The request's result is read from the shared singleton's sub-category leaf. An
			// ErrorCode longer than two characters counts as a failure, while a shorter or null
			// code is taken as success.
			if (uv.get_uv_o_sub_category_leaf() != null
					&& uv.get_uv_o_sub_category_leaf().ErrorCode != null) {
				String Error = uv.get_uv_o_sub_category_leaf().ErrorCode;
				if (Error != null && Error.length() > 2) {

					// Request failed: renew the auth key and retry once
					AuthkeyGenrator auth = new AuthkeyGenrator(activity);
					auth.authKeyGenrate();
					// The key is read back from the preferences rather than reused, so the retry
					// uses whatever is stored after authKeyGenrate.
					String AUTH_KEY1 = mySharedPre
							.getString("AUTH_KEY", "AUTH_KEY");

					String sEnvolop1 = envlp_brarario.getCategoryEnvelop(
							mCategoryId, Query, AUTH_KEY1, MaxResults,
							StartIndex);
					psData.GetAndParse_XML(URL, sEnvolop1, parserClass, activity);

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Copies the parser's static result list, so the page appended later on the UI thread is
		// unaffected by any later change to that list.
		final Vector<Retail_Object_Content_Class> page = new Vector<Retail_Object_Content_Class>(
				Retail_Parser_SubCategory_Leaf.vector);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				vector_all.addAll(page);
			}
		});

		System.out.println("URL" + URL);

	}

	/**
	 * Row taps are handled by gridOnClickListener instead, which populateView registers on the
	 * list.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	private AdapterView.OnItemClickListener gridOnClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View v, int index,
				long id) {
			// index is used directly as a position in vector_all, the Vector the adapter displays.
			String ParentCategory = vector_all.get(index).ParentCategory;
			String classId = vector_all.get(index).ClassId;

			ShowDetailsPage show = new ShowDetailsPage(activity);
			show.decideDetailsPage(ParentCategory, classId);

		}
	};
	
}
