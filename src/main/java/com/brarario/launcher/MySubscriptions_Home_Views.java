/*
 * Shows a subscriber's packs for one content category as a horizontal gallery, with the items of
 * the selected pack in a grid below it. onCreate reads the page key from the fragment arguments
 * and the subscription info from a shared user-variables singleton. onCreateView picks that
 * category's pack vector, sets the header texts and wires the gallery through populateView.
 * Selecting a pack queues a background populateGrid, which fills a category parser's static vector
 * that the UI thread then binds to the grid. Tapping a grid item fetches its detail and, when no
 * purchase is needed, opens a free-content screen chosen by the item's parent category.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.global.Global_Category;
import com.brarario.launcher.global.Global_Constants;
import com.global.Global_DownloadFile;
import com.global.Global_Envelops_Retail;
import com.global.Global_URLs;
import com.global.Global_isExpiredApp;
import com.global.Retail_PostData;
import com.global.ui.CustomizedTextView;
import com.global.ui.ToastDialogCustomized;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_DefaultUserDetails;
import brarario.objects.Retail_Object_My_SubsInfo;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.parser.MySubs_Movies;
import brarario.parser.MySubs_TV;
import brarario.parser.MySubs_TV_Shows;
import brarario.parser.MySubs_Videos;
import brarario.parser.Retail_Parser_HomeContent_Detail;
import brarario.parser.Retail_Parser_SubCategory_;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.helpers.DefaultHandler;

public class MySubscriptions_Home_Views extends Fragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Set in onCreate and used for the progress dialog, runOnUiThread, preferences and every
	 * intent, so nothing here works before onCreate.
	 */
	Activity activity;

	GridView my_grid;
	Context context;

	AQuery aq;
	SubscriptionsImageAdapter adapter;
	/**
	 * Shared singleton; onCreate takes the subscription info from it once.
	 */
	Retail_Constant_UserVariables<?> uv_retail = Retail_Constant_UserVariables
			.getInstance();
	/**
	 * Packs of the current category, shown in the gallery and indexed by the selected position;
	 * null or empty means no active subscription.
	 */
	Vector<Retail_Object_My_SubsInfo> vect_my_sub;
	/**
	 * Items of the selected pack, copied from a static parser vector on the UI thread; the grid
	 * click listener reads it by position.
	 */
	Vector<Retail_Object_Sub_Category_Child_Operator> vect_my_subs;
	Retail_Object_My_SubsInfo obj_subinfo;

	Global_Category obj_category = new Global_Category();
	/**
	 * Category key from the "current_page" argument; every category branch below compares against
	 * it.
	 */
	String mCurrentPage;

	Global_Constants obj_constants = new Global_Constants();
	Global_Envelops_Retail obj_envelop = new Global_Envelops_Retail(), envlp_brarario = new Global_Envelops_Retail();
	Global_isExpiredApp obj_isExpire = new Global_isExpiredApp();
	Retail_PostData psdata = new Retail_PostData();

	/**
	 * Static and assigned in onCreateView, so the preferences are shared by all instances and must
	 * not be read before a view has been created.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	LayoutInflater inflater;
	ViewGroup container;
	TextView textchnnl;
	ArrayList<String> al_URL = new ArrayList<String>();

	/**
	 * Reread from the "AUTH_KEY" preference in onCreateView and again at the start of each grid
	 * load; it falls back to the literal "AUTH_KEY" when nothing is stored.
	 */
	String AUTH_KEY = "";
	/**
	 * Runs the galleries' grid loads one at a time, in the order the packs are selected, as every
	 * load writes the parsers' static vectors and AUTH_KEY; the last pack selected loads last.
	 */
	static final ExecutorService GRID_LOADS = Executors.newSingleThreadExecutor();
	/**
	 * Built non-cancelable in onCreate; shown while a grid load runs and dismissed on the UI
	 * thread once the grid is bound.
	 */
	ProgressDialog pd;
	boolean isLogin;
	/**
	 * Passed unchanged to the download; nothing in this class assigns a different value.
	 */
	String name = "";
	String selectedContentName = "";
	String selectedParentCategory = "";

	/**
	 * The fragment must be created with an arguments bundle holding "current_page"; a missing
	 * bundle would make getArguments() return null and throw here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		context = getActivity();
		aq = new AQuery(context);
		obj_subinfo = uv_retail.get_as_o_cds_mysub_category();
		mCurrentPage = getArguments().getString("current_page");
		pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		pd.setCancelable(false);
	}

	/**
	 * All four category branches follow one pattern: a singular header for one pack, a plural
	 * header plus "More >>" for several, and the first pack's name in the caption. For example,
	 * two movie packs named A and B give "My Movie Packs", "More >>" and "Movies in A". A page
	 * matching none of the four categories returns the bare layout with no gallery or grid
	 * listeners.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.my_subscription, container, false);
		this.inflater = inflater;
		this.container = container;
		// Opened here rather than in onCreate, so the static editor and preferences are refreshed
		// each time a view is built.
		mySharedPre = activity
				.getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		TextView textName = (TextView) v.findViewById(R.id.textview1);
		textchnnl = (TextView) v.findViewById(R.id.textchnnl);
		CustomizedTextView textView2 = (CustomizedTextView) v
				.findViewById(R.id.textView2);
		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		if (obj_category.isCategoryMatches(mCurrentPage,
				obj_category.getCategory_LIVE_TV())) {
			vect_my_sub = obj_subinfo.vect_my_sub_liveTv;
			if (vect_my_sub != null && vect_my_sub.size() > 0) {
				if (vect_my_sub.size() > 1) {
					aq.id(textName).text("My Channel Packs");
					aq.id(textView2).text("More >>");
				} else {
					aq.id(textName).text("My Channel Pack");
				}
				aq.id(textchnnl).text(
						"Channenls in " + vect_my_sub.get(0).ContName);
			} else {

				aq.id(textName).text("You have no active subscriptions!");
				// With no packs the caption is hidden; populateView still runs and wires the
				// listeners, but the gallery gets no adapter.
				textchnnl.setVisibility(View.GONE);
			}
			v = populateView(v, inflater, container);
		} else if (obj_category.isCategoryMatches(mCurrentPage,
				obj_category.getCategory_VIDEOS())) {
			vect_my_sub = obj_subinfo.vect_my_sub_videos;
			if (vect_my_sub != null && vect_my_sub.size() > 0) {
				if (vect_my_sub.size() > 1) {
					aq.id(textName).text("My Video Packs");
					aq.id(textView2).text("More >>");
				} else {
					aq.id(textName).text("My Video Pack");
				}
				aq.id(textchnnl)
						.text("Videos in " + vect_my_sub.get(0).ContName);
			} else {

				aq.id(textName).text("You have no active subscriptions!");
				textchnnl.setVisibility(View.GONE);
			}
			v = populateView(v, inflater, container);
		} else if (obj_category.isCategoryMatches(mCurrentPage,
				obj_category.getCategory_MOVIES())) {
			vect_my_sub = obj_subinfo.vect_my_sub_movies;
			if (vect_my_sub != null && vect_my_sub.size() > 0) {
				if (vect_my_sub.size() > 1) {
					aq.id(textName).text("My Movie Packs");
					aq.id(textView2).text("More >>");
				} else {
					aq.id(textName).text("My Movie Pack");
				}
				aq.id(textchnnl)
						.text("Movies in " + vect_my_sub.get(0).ContName);
			} else {

				aq.id(textName).text("You have no active subscriptions!");
				textchnnl.setVisibility(View.GONE);
			}
			v = populateView(v, inflater, container);
		} else if (obj_category.isCategoryMatches(mCurrentPage,
				obj_category.getCategory_MUSIC())) {
			// The MUSIC page uses the TV-show pack vector and "TV Shows" texts.
			vect_my_sub = obj_subinfo.vect_my_sub_tvshows;
			if (vect_my_sub != null && vect_my_sub.size() > 0) {
				aq.id(textName).text("My TV Shows Packs");
				if (vect_my_sub.size() > 1) {
					aq.id(textName).text("My TV Shows Packs");
					aq.id(textView2).text("More >>");
				} else {
					aq.id(textName).text("My TV Shows Pack");
				}
				aq.id(textchnnl).text(
						"TV Shows in " + vect_my_sub.get(0).ContName);
			} else {

				aq.id(textName).text("You have no active subscriptions!");
				textchnnl.setVisibility(View.GONE);
			}
			v = populateView(v, inflater, container);
		}

		return v;
	}

	/**
	 * Binds the packs to the gallery, attaches the grid click listener, and makes each gallery
	 * selection reload the grid for the pack at that position.
	 */
	public View populateView(View v, LayoutInflater inflater,
			ViewGroup container) {
		Gallery gallery = (Gallery) v.findViewById(R.id.gallary1);
		if (vect_my_sub != null && vect_my_sub.size() > 0) {
			adapter = new SubscriptionsImageAdapter(context, vect_my_sub);
			gallery.setAdapter(adapter);
		}

		my_grid = (GridView) v.findViewById(R.id.grid_my);
		my_grid.setOnItemClickListener(gridOnClickListener1);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					final int pos, long arg3) {
				Log.v("Changed----->", pos + "");
				try {
					// The dialog is shown before the load is queued, and because it cannot be
					// cancelled it blocks input until the UI block dismisses it.
					if (pd != null & !pd.isShowing()) {
						pd.show();
					}
					// Network parsing runs off the UI thread, after the loads of the packs selected
					// before. The UI block is posted only after populateGrid returns, so the static
					// parser vectors it reads are already filled.
					Thread th = new Thread(new Runnable() {

						@Override
						public void run() {
							// Guards the index against an empty pack list; in that case nothing is
							// fetched, but the UI block below still runs and dismisses the dialog.
							if (vect_my_sub != null && vect_my_sub.size() > 0) {
								populateGrid(vect_my_sub.get(pos).ContClassId);
							}
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// Picks the static parser vector that populateGrid filled for
									// this category; it must match the parser class chosen there.
									if (obj_category.isCategoryMatches(
											mCurrentPage,
											obj_category.getCategory_LIVE_TV())) {
										vect_my_subs = MySubs_TV.vect_my_tv;
										aq.id(textchnnl)
												.text("Channenls in "
														+ vect_my_sub.get(pos).ContName);

									} else if (obj_category.isCategoryMatches(
											mCurrentPage,
											obj_category.getCategory_VIDEOS())) {
										vect_my_subs = MySubs_Videos.vect_my_videos;
										aq.id(textchnnl)
												.text("Videos in "
														+ vect_my_sub.get(pos).ContName);

										// Video and TV-show grids switch to two columns; live TV
										// and movie grids keep the layout's column count.
										my_grid.setNumColumns(2);
									}

									else if (obj_category.isCategoryMatches(
											mCurrentPage,
											obj_category.getCategory_MOVIES())) {
										vect_my_subs = MySubs_Movies.vect_my_movies;
										aq.id(textchnnl)
												.text("Movies in "
														+ vect_my_sub.get(pos).ContName);

									}

									else if (obj_category.isCategoryMatches(
											mCurrentPage,
											obj_category.getCategory_MUSIC())) {
										vect_my_subs = MySubs_TV_Shows.vect_my_tvShows;
										aq.id(textchnnl)
												.text("TV Shows in "
														+ vect_my_sub.get(pos).ContName);

										my_grid.setNumColumns(2);
									}
									// A null vector leaves the previous adapter in place, while an
									// empty one binds an empty grid.
									if (vect_my_subs != null) {

										my_grid.setAdapter(new MySubscription_Grid_Adapter(
												activity, context, vect_my_subs));
									}

									if (pd != null && pd.isShowing()) {
										try {
											if (pd != null && pd.isShowing()) {

												pd.dismiss();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							});

						}
					});
					// The Thread is used only as a Runnable, so its run method executes on the
					// executor's single worker in queue order, not on a thread of its own.
					GRID_LOADS.execute(th);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		return v;
	}

	/**
	 * Left empty; grid taps are handled by gridOnClickListener1 instead.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	/**
	 * Handles a tap on a pack item: the item's ClassId is read on the UI thread and captured as
	 * final before the background fetch, so a later pack change cannot alter which item is
	 * requested. No progress dialog is shown for this fetch.
	 */
	private android.widget.AdapterView.OnItemClickListener gridOnClickListener1 = new android.widget.AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, final int pos,
				long arg3) {
			try {

				// The uid query value falls back to the literal "uId" when no user id is stored.
				String uID = mySharedPre.getString("uId", "uId");

				final String Content_URL = Global_URLs.getContent + "&uid=" + uID;
				final Retail_Parser_HomeContent_Detail getHomeContentDetail = new Retail_Parser_HomeContent_Detail();
				final String classId = vect_my_subs.get(pos).ClassId;
				String streamingType = mySharedPre.getString(
						"key_streaming_type", "type");
				new Thread(new Runnable() {
					@Override
					public void run() {
						getBundleDetail(Content_URL, AUTH_KEY, classId,
								getHomeContentDetail);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {

									// Only the first detail record decides; if IsPurchaseRequired
									// is anything other than "false", ignoring case, no screen
									// opens.
									if ((Retail_Parser_HomeContent_Detail.vector) != null
											&& (Retail_Parser_HomeContent_Detail.vector.size() > 0)) {
										if ((Retail_Parser_HomeContent_Detail.vector.get(0).IsPurchaseRequired
												.equalsIgnoreCase("false"))) {

											// Categories are checked in the order TV Shows, Live
											// TV, Movies, Videos, by substring, so the first match
											// wins; for example a ParentCategory of "Movies" opens
											// the movies screen. The intents carry no extras.
											if (Retail_Parser_HomeContent_Detail.vector.get(0).ParentCategory
													.contains("TV Shows")) {
												Intent i = new Intent(activity,
														TV_Shows_Content_Display_Free.class);
												startActivity(i);
											} else if (Retail_Parser_HomeContent_Detail.vector
													.get(0).ParentCategory.contains("Live TV")) {
												Intent i = new Intent(activity,
														LiveTv_Content_Display_Free.class);
												startActivity(i);
											} else if (Retail_Parser_HomeContent_Detail.vector
													.get(0).ParentCategory.contains("Movies")) {
												Intent i = new Intent(activity,
														Movies_Content_Display_Free.class);
												startActivity(i);
											} else if (Retail_Parser_HomeContent_Detail.vector
													.get(0).ParentCategory.contains("Videos")) {
												Intent i = new Intent(activity,
														Videos_Content_Display_Free.class);
												startActivity(i);
											}

										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
				}).start();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Performs the same load as a gallery selection, but starts a fresh thread instead of using
	 * GRID_LOADS and leaves the column count unchanged.
	 */
	private android.widget.AdapterView.OnItemClickListener gridOnClickListener = new android.widget.AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, final int index,
				long id) {
			try {

				if (pd != null & !pd.isShowing()) {
					pd.show();
				}
				Thread th = new Thread(new Runnable() {

					@Override
					public void run() {
						if (vect_my_sub != null && vect_my_sub.size() > 0) {
							populateGrid(vect_my_sub.get(index).ContClassId);
						}
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (obj_category.isCategoryMatches(mCurrentPage,
										obj_category.getCategory_LIVE_TV())) {
									vect_my_subs = MySubs_TV.vect_my_tv;
									aq.id(textchnnl).text(
											"Channenls in "
													+ vect_my_sub.get(index).ContName);

								} else if (obj_category.isCategoryMatches(
										mCurrentPage,
										obj_category.getCategory_VIDEOS())) {
									vect_my_subs = MySubs_Videos.vect_my_videos;
									aq.id(textchnnl).text(
											"Videos in "
													+ vect_my_sub.get(index).ContName);

								} else if (obj_category.isCategoryMatches(
										mCurrentPage,
										obj_category.getCategory_MOVIES())) {
									vect_my_subs = MySubs_Movies.vect_my_movies;
									aq.id(textchnnl).text(
											"Movies in "
													+ vect_my_sub.get(index).ContName);

								} else if (obj_category.isCategoryMatches(
										mCurrentPage,
										obj_category.getCategory_MUSIC())) {
									vect_my_subs = MySubs_TV_Shows.vect_my_tvShows;
									aq.id(textchnnl).text(
											"TV Shows in "
													+ vect_my_sub.get(index).ContName);

								}
								if (vect_my_subs != null) {

									my_grid.setAdapter(new MySubscription_Grid_Adapter(
											activity, context, vect_my_subs));
								}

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
				});
				// Started directly, so this load is not ordered with the ones queued on
				// GRID_LOADS.
				th.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Runs on a background thread in two requests. First it posts classId to the content URL to
	 * get the pack's sub-category record; if that record carries a non-empty ErrorCode, a new auth
	 * key is generated, reread from preferences and the request repeated once. Then the first
	 * record's Id goes into a category envelope for allSubCat. For example, Id "42" builds the
	 * envelope from "42", an empty query, AUTH_KEY, "100" results and an empty start index.
	 */
	public void populateGrid(String classId) {
		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		String uID = mySharedPre.getString("uId", "uId");

		String Content_URL = Global_URLs.getContent + "&uid=" + uID;
		Retail_Parser_SubCategory_ parserClas = new Retail_Parser_SubCategory_();
		getBundleDetail(Content_URL, AUTH_KEY, classId, parserClas);

		try {
			if ((Retail_Parser_SubCategory_.vector) != null
					&& (Retail_Parser_SubCategory_.vector.size() > 0)
					&& (Retail_Parser_SubCategory_.vector.get(0).ErrorCode != null)
					&& (Retail_Parser_SubCategory_.vector.get(0).ErrorCode
							.length() > 0)) {
				AuthkeyGenrator auth = new AuthkeyGenrator(activity);
				auth.authKeyGenrate();
				AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
				getBundleDetail(Content_URL, AUTH_KEY, classId, parserClas);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Stays empty when the first request returned no record, and an empty Id is then sent in
		// the envelope.
		String str = "";
		if ((Retail_Parser_SubCategory_.vector) != null
				&& (Retail_Parser_SubCategory_.vector.size() > 0)) {
			str = Retail_Parser_SubCategory_.vector.get(0).Id;
		}
		System.out.println("ID ." + str);
		String Id = str, Query = "", MaxResults = "100", StartIndex = "";
		String URL1, sEnvolop;
		URL1 = Global_URLs.allSubCat + "&uid=" + uID;
		sEnvolop = envlp_brarario.getCategoryEnvelop(Id, Query, AUTH_KEY,
				MaxResults, StartIndex);
		// Stays null when the page matches none of the four categories.
		DefaultHandler mparserClass = null;
		if (obj_category.isCategoryMatches(mCurrentPage,
				obj_category.getCategory_LIVE_TV())) {
			mparserClass = new MySubs_TV();
		} else if (obj_category.isCategoryMatches(mCurrentPage,
				obj_category.getCategory_VIDEOS())) {
			mparserClass = new MySubs_Videos();
		} else if (obj_category.isCategoryMatches(mCurrentPage,
				obj_category.getCategory_MOVIES())) {
			mparserClass = new MySubs_Movies();
		} else if (obj_category.isCategoryMatches(mCurrentPage,
				obj_category.getCategory_MUSIC())) {
			mparserClass = new MySubs_TV_Shows();
		}
		// Parsing fills the chosen parser's static vector, which the UI block that runs after this
		// method reads.
		psdata.GetAndParse_XML(URL1, sEnvolop, mparserClass, activity);
		System.out.println("sEnvolop " + sEnvolop + "\n URL" + URL1);

	}

	/**
	 * Posts cId, authKey and both request flags as form pairs. Results land in the parser's static
	 * vector, which is emptied first, and are never returned; any exception is swallowed, so
	 * callers only see what the vector holds afterwards, nothing if the request failed.
	 */
	private void getBundleDetail(String Content_URL, String AUTH_KEY,
			String classId, DefaultHandler parserClass) {
		try {
			if (parserClass instanceof Retail_Parser_SubCategory_) {
				Retail_Parser_SubCategory_.vector.clear();
			} else if (parserClass instanceof Retail_Parser_HomeContent_Detail) {
				Retail_Parser_HomeContent_Detail.vector.clear();
			}
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			// Sends the parameter, which shadows the field, so the retry in populateGrid can pass
			// the freshly reread key.
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));
			psdata.GetAndParse_XML(Content_URL, nameValuePairs, parserClass,
					activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a yes/no dialog activity and then installs its click handlers as static fields, so
	 * each call replaces the handlers of whatever dialog is showing.
	 */
	public void download(String downloadUrl) {
		Intent dialogIntent1 = new Intent(activity,
				ToastDialogCustomized.class);
		dialogIntent1.putExtra("key_positive_button_text", "Yes");
		dialogIntent1.putExtra("key_negative_button_text", "No");
		dialogIntent1.putExtra("key_title", "Download !");
		dialogIntent1.putExtra("key_message", "Would you like to download the Video?");
		startActivity(dialogIntent1);
		ToastDialogCustomized.onPositiveClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				ToastDialogCustomized.ToastActivity.finish();
				// The mobile suffix defaults to the demo number and is replaced only for a
				// logged-in user with a stored mobile id. For example, downloadUrl "...?id=7" and
				// a stored id "abc" give "...?id=7&m=abc"; when logged out the demo number is
				// appended instead.
				isLogin = mySharedPre.getBoolean("isLogin", false);
				String addedMobileNumber = "&m="
						+ Retail_Object_DefaultUserDetails.MOBILE_DEMO;

				if (isLogin) {
					String mobileNumber = mySharedPre.getString(
							"key_mobile_id", "");
					// An empty stored id keeps the demo-number suffix unchanged.
					if (mobileNumber.equalsIgnoreCase("")) {
						addedMobileNumber += "";
					} else {
						addedMobileNumber = "&m=" + mobileNumber;
					}
				}

				// Appends to a copy of the passed address, and the download uses that copy.
				String urlWithMobile = downloadUrl + addedMobileNumber;
				final Global_DownloadFile mDownload = new Global_DownloadFile();
				mDownload.startDownloading(activity, context,
						(urlWithMobile),
						name, selectedParentCategory);

			}
		};

		// Declining only closes the dialog; no download starts.
		ToastDialogCustomized.onNegativeClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				ToastDialogCustomized.ToastActivity.finish();

			}
		};
	}
}
