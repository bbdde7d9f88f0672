/*
 * Shows the user's watch-later list as four horizontal galleries (TV channels, TV shows, videos,
 * movies) and opens the matching detail screen when an item is tapped. onCreate inflates the
 * layout and starts getFavouriteContent, which shows a progress dialog and fetches the list on a
 * background thread through makeFavourite and getBundleDetail. The thread then switches to the UI
 * thread to fill the galleries from the shared Retail_Constant_UserVariables singleton. Video and
 * movie taps fetch item details into the static Retail_Parser_HomeContent_Detail.vector and then
 * open either a free player or a pack page. The auth key and user id are read from the "BraraRio"
 * preferences file, which onCreate must open before any request runs.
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
import android.widget.TextView;

import com.androidquery.AQuery;
import com.global.Global;
import com.global.Global_Envelops_Retail;
import com.global.Global_URLs;
import com.global.Global_getPrice;
import com.global.HorizontalListView;
import com.global.Retail_PostData;
import com.global.constant.StaticConstants;
import com.global.ui.ui_ToastMessage;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Pricing;
import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Object_My_SubsInfo;
import brarario.parser.Retail_Parser_HomeContent_Detail;
import brarario.parser.Retail_Parser_MySubscription_Content;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.helpers.DefaultHandler;

public class My_WatchLater extends BraraRio_ActionBarMenu {

	AQuery aq;
	public HorizontalListView tv_gallary;
	public HorizontalListView videos_gallary;
	public HorizontalListView movies_gallary;
	public HorizontalListView tvShows_gallary;
	public TextView tv_text;
	public TextView videos_text;
	public TextView movies_text;
	public TextView tv_shows_text;
	public TextView price1;
	public TextView price2;
	/**
	 * Static, so one instance is shared by every instance of this screen and by anything else that
	 * references My_WatchLater.vector.
	 */
	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();
	Retail_Object_My_SubsInfo obj_subinfo;
	Vector<Retail_Object_My_SubsInfo> vect_my_sub;
	/**
	 * Both fields hold this activity; background threads use them to reach runOnUiThread, build
	 * dialogs and start intents.
	 */
	final Activity activity = this;
	final Context context = this;
	Boolean isLogin;
	private LayoutInflater inflater = null;

	/**
	 * Static preference handles are reassigned on every onCreate; makeFavourite and the goTo
	 * methods read mySharedPre, so they depend on onCreate having run first.
	 */
	public static SharedPreferences.Editor editor;
	public static SharedPreferences mySharedPre;
	// list of pricings
	Vector<Pricing> vect_Pricings = null;

	// Global class object
	Global_getPrice obj_get_price = new Global_getPrice();

	// user variable object
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
			.getInstance();

	Retail_PostData psData = new Retail_PostData();
	ArrayList<String> al_URL = new ArrayList<String>();

	// Envelope classes
	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();

	ui_ToastMessage obj_toast = ui_ToastMessage.getInstance();

	String deliveryUrl = "";
	String ParentCategory = "";
	String ClassId = "";
	String Id = "";
	String authKey = "";
	String pId = "";
	String cId = "";
	String mContent_URL = "";
	String mAUTH_Key = "";
	String mclassId = "";
	/**
	 * Collected result of the watch-later fetch; its four vectors feed both the gallery adapters
	 * and the click listeners, which index into the same vectors.
	 */
	DefaultHandler mparserClass = null;
	/**
	 * Poster that getBundleDetail uses for every request on this screen.
	 */
	Retail_PostData psdata = new Retail_PostData();
	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables
			.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The same preferences file supplies "uId" and "AUTH_KEY" to every request built here.
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio",
				Context.MODE_PRIVATE);
		editor = mySharedPre.edit();

		// The view is inflated with no parent and handed to the base screen, so the views below
		// are looked up on v rather than on the activity.
		View v = inflater.inflate(R.layout.my_favourite, null);

		String[] ad_keywords = { "Watch Later" };

		// Passes the inflated view to the base action-bar screen, together with the ad keyword
		// array and the watch-later screen id.
		super.initializeViews(v, ad_keywords, Global.screen_watch_later);
		super.setHeadingList(SplashLauncher.vector);

		aq = new AQuery(context);

		tv_text = (TextView) v.findViewById(R.id.txtName);

		videos_text = (TextView) v.findViewById(R.id.txtName1);

		movies_text = (TextView) v.findViewById(R.id.txtName2);

		tv_shows_text = (TextView) v.findViewById(R.id.txtName3);

		tv_gallary = (HorizontalListView) v.findViewById(R.id.channel_gallary);

		videos_gallary = (HorizontalListView) v
				.findViewById(R.id.videos_gallary);

		movies_gallary = (HorizontalListView) v
				.findViewById(R.id.movies_gallary);

		tvShows_gallary = (HorizontalListView) v
				.findViewById(R.id.TVshows_gallary);

		// make call for My Favourite Contents
		getFavouriteContent();
		// Reads the singleton right away, before the background fetch has necessarily finished;
		// the thread sets obj_subinfo again after makeFavourite returns, and the UI callback reads
		// that later value.
		obj_subinfo = uv_operator.get_as_o_cds_mysub_category();

	}

	/**
	 * Shows a blocking dialog, runs the network fetch off the UI thread, then dismisses the dialog
	 * and binds each non-empty section to its gallery. Dialog show and dismiss are each wrapped in
	 * try/catch, so a failure to show or close it does not stop the flow.
	 */
	public void getFavouriteContent() {
		final ProgressDialog pd = new ProgressDialog(this);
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

				makeFavourite();
				// makeFavourite's parser is expected to leave its result in the singleton, so the
				// value is read again here after the fetch.
				obj_subinfo = uv_operator.get_as_o_cds_mysub_category();
				((Activity) context).runOnUiThread(new Runnable() {

					@Override
					public void run() {

						try {
							if (pd != null) {

								if (pd.isShowing()) {

									pd.dismiss();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Headings and click listeners are set only after loading, so taps cannot
						// reach obj_subinfo before it has been refreshed.
						tv_text.setText("TV Channels");
						videos_text.setText("Videos");
						movies_text.setText("Movies");
						tv_shows_text.setText("TV Shows");
						videos_gallary
								.setOnItemClickListener(Video_gridOnClickListener1);
						movies_gallary
								.setOnItemClickListener(Movies_gridOnClickListener1);
						tv_gallary
								.setOnItemClickListener(TV_gridOnClickListener1);
						tvShows_gallary
								.setOnItemClickListener(TVShows_gridOnClickListener1);
						Vector<Retail_Object_My_SubsInfo> liveTv = obj_subinfo.vect_my_sub_liveTv;
						Vector<Retail_Object_My_SubsInfo> tvShows = obj_subinfo.vect_my_sub_tvshows;
						Vector<Retail_Object_My_SubsInfo> movies = obj_subinfo.vect_my_sub_movies;
						Vector<Retail_Object_My_SubsInfo> videos = obj_subinfo.vect_my_sub_videos;

						// If any of the four lists is null, the whole result is treated as empty.
						// The three other headings are hidden and videos_text is reused to show
						// the message; no gallery gets an adapter in this case.
						if (liveTv == null || tvShows == null || movies == null
								|| videos == null) {
							tv_text.setVisibility(View.GONE);
							tv_shows_text.setVisibility(View.GONE);
							movies_text.setVisibility(View.GONE);
							videos_text.setVisibility(View.VISIBLE);
							videos_text
									.setText("You haven’t added anything to this list yet! Feel free to save unfinished videos here.");

						} else {
							// Each empty section hides both its heading and its gallery. Live TV
							// uses WatchLaterAdapter, TV shows and videos share
							// WatchLaterAdapterVid, and movies use WatchLaterAdapterMovies.
							if (liveTv.size() <= 0) {
								tv_text.setVisibility(View.GONE);
								tv_gallary.setVisibility(View.GONE);
							}

							else {
								tv_gallary
										.setAdapter(new WatchLaterAdapter(
												context, liveTv));
							}

							if (tvShows.size() <= 0) {
								tv_shows_text.setVisibility(View.GONE);
								tvShows_gallary.setVisibility(View.GONE);
							} else {
								tvShows_gallary
										.setAdapter(new WatchLaterAdapterVid(
												context, tvShows));
							}

							if (videos.size() <= 0) {
								videos_text.setVisibility(View.GONE);
								videos_gallary.setVisibility(View.GONE);
							} else {
								videos_gallary
										.setAdapter(new WatchLaterAdapterVid(
												context, videos));
							}
							if (movies.size() <= 0) {
								movies_text.setVisibility(View.GONE);
								movies_gallary.setVisibility(View.GONE);
							} else {
								movies_gallary
										.setAdapter(new WatchLaterAdapterMovies(
												context, movies));
							}

							// This check runs after the per-section hiding above. videos_text,
							// hidden when videos is empty, is made visible again here to carry the
							// empty-list message.
							if (liveTv.size() <= 0 && tvShows.size() <= 0
									&& movies.size() <= 0 && videos.size() <= 0) {
								videos_text.setVisibility(View.VISIBLE);
								videos_text
										.setText("You haven’t added anything to this list yet! Feel free to save unfinished videos here.");
							}
						}
					}
				});

			}
		});
		th.start();

	}

	// Fetches the watch later list, retrying once with a fresh auth key on error
	private void makeFavourite() {

		// When a key is missing, getString returns its fallback, which here is the key name
		// itself, so the request is still sent with that literal value.
		String uID = mySharedPre.getString("uId", "uId");

		String URL = Global_URLs.MultiContent + "&uid=" + uID;
		// For this list the category id is sent as the cId parameter in place of a content class
		// id.
		String CategoryId = StaticConstants.watchLater;

		Global_Envelops_Retail envlp_retail = new Global_Envelops_Retail();

		Retail_Parser_MySubscription_Content parserClass = new Retail_Parser_MySubscription_Content();

		String AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");

		getBundleDetail(URL, AUTH_KEY, CategoryId, parserClass);

		Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
				.getInstance();
		try {
			// Any ErrorCode longer than two characters counts as a failure: "0" or "" does not,
			// while a code such as "CDS_EX_INVALID_AUTH_KEY" does. Only one retry is made, and its
			// result is not checked again.
			if (uv.get_as_o_cds_mysub_category() != null
					&& uv.get_as_o_cds_mysub_category().ErrorCode != null) {
				String Error = uv.get_as_o_cds_mysub_category().ErrorCode;
				if (Error != null && Error.length() > 2) {
					AuthkeyGenrator auth = new AuthkeyGenrator(activity);
					// The key is read from preferences again after authKeyGenrate, so the retry
					// uses whatever key that call saved there.
					auth.authKeyGenrate();
					getBundleDetail(URL,
							mySharedPre.getString("AUTH_KEY", "AUTH_KEY"),
							CategoryId, parserClass);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches details for one video on a background thread and retries once with a new auth key if
	 * the first element carries an error code. It then opens Videos_Content_Display_Free when no
	 * purchase is needed, or else Videos_PackDetail for the item's first bundle.
	 */
	public void goToContentActivityForVideo(int index, String classId) {
		String AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		String uID = mySharedPre.getString("uId", "uId");

		final String Content_URL = Global_URLs.getContent + "&uid=" + uID;
		Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();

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
				try {
					getBundleDetail(Content_URL, AUTH_KEY, classId, parserClass);

					Retail_Constant_UserVariables.getInstance();
					// The parser keeps its results in a static vector, so only element 0 is
					// checked for the error code, and the check reads whatever the last request
					// left there.
					if (Retail_Parser_HomeContent_Detail.vector != null
							&& Retail_Parser_HomeContent_Detail.vector.size() > 0) {

						String Error = Retail_Parser_HomeContent_Detail.vector
								.get(0).ErrorCode;
						if (Error != null && Error.length() > 2) {
							AuthkeyGenrator auth = new AuthkeyGenrator(activity);
							auth.authKeyGenrate();
							getBundleDetail(Content_URL,
									mySharedPre.getString("AUTH_KEY", "AUTH_KEY"), classId,
									parserClass);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							if (pd != null) {
								if (pd.isShowing()) {
									pd.dismiss();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// If the vector is empty, the dialog is still dismissed but nothing opens.
						if (Retail_Parser_HomeContent_Detail.vector != null
								&& Retail_Parser_HomeContent_Detail.vector
										.size() > 0) {

							// The comparison ignores case, so "FALSE" and "false" both choose the
							// free screen; any other value goes to the pack page.
							if (Retail_Parser_HomeContent_Detail.vector.get(0).IsPurchaseRequired
									.equalsIgnoreCase("false")) {

								Intent intent = new Intent(activity,
										Videos_Content_Display_Free.class);
								startActivity(intent);
							} else {
								// If the item has no bundle, get(0) throws, the exception is
								// caught and printed, and no screen opens.
								try {
									String bundleId = Retail_Parser_HomeContent_Detail.vector
											.get(0).vect_Bundles.get(0).BundleClassId;
									Intent inten = new Intent(activity,
											Videos_PackDetail.class);
									// The pack page receives the bundle's class id under
									// "classId", not the class id of the content item that was
									// tapped.
									inten.putExtra("classId", bundleId);
									activity.startActivity(inten);
								} catch (Exception e) {
									e.printStackTrace();
								}

							}

						}
					}
				});

			}
		});
		th.start();

	}

	/**
	 * Same flow as goToContentActivityForVideo, but it opens Movies_Content_Display_Free or
	 * Movies_PackDetail.
	 */
	public void goToContentActivityForMovies(int index, String classId) {
		String AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		String uID = mySharedPre.getString("uId", "uId");

		final String Content_URL = Global_URLs.getContent + "&uid=" + uID;
		Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();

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
				try {
					getBundleDetail(Content_URL, AUTH_KEY, classId, parserClass);

					Retail_Constant_UserVariables.getInstance();
					if (Retail_Parser_HomeContent_Detail.vector != null
							&& Retail_Parser_HomeContent_Detail.vector.size() > 0) {

						String Error = Retail_Parser_HomeContent_Detail.vector
								.get(0).ErrorCode;
						if (Error != null && Error.length() > 2) {
							AuthkeyGenrator auth = new AuthkeyGenrator(activity);
							auth.authKeyGenrate();
							getBundleDetail(Content_URL,
									mySharedPre.getString("AUTH_KEY", "AUTH_KEY"), classId,
									parserClass);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							if (pd != null) {
								if (pd.isShowing()) {
									pd.dismiss();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (Retail_Parser_HomeContent_Detail.vector != null
								&& Retail_Parser_HomeContent_Detail.vector
										.size() > 0) {

							if (Retail_Parser_HomeContent_Detail.vector.get(0).IsPurchaseRequired
									.equalsIgnoreCase("false")) {

								Intent intent = new Intent(activity,
										Movies_Content_Display_Free.class);
								startActivity(intent);
							} else {
								try {
									String bundleId = Retail_Parser_HomeContent_Detail.vector
											.get(0).vect_Bundles.get(0).BundleClassId;
									Intent inten = new Intent(activity,
											Movies_PackDetail.class);
									inten.putExtra("classId", bundleId);
									activity.startActivity(inten);
								} catch (Exception e) {
									e.printStackTrace();
								}

							}

						}
					}
				});

			}
		});
		th.start();

	}

	/**
	 * Posts four form fields (cId, authKey, and isDeliveryReq and isTokenReq, both "true") and
	 * lets the given SAX handler parse the XML reply. Results are stored wherever that handler
	 * puts them. Any exception is swallowed silently, so callers can only see a failure through
	 * the state the parser leaves behind.
	 */
	private void getBundleDetail(String Content_URL, String AUTH_KEY,
			String classId, DefaultHandler parserClass) {
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));

			psdata.GetAndParse_XML(Content_URL, nameValuePairs, parserClass,
					activity);

		} catch (Exception e) {

		}
	}

	/**
	 * The index is checked against the list size before use, so a tap beyond the current list does
	 * nothing. The chosen class id is also kept in mclassId.
	 */
	private AdapterView.OnItemClickListener Video_gridOnClickListener1 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int index,
				long id) {

			Vector<Retail_Object_My_SubsInfo> vetc_video = obj_subinfo.vect_my_sub_videos;
			if (index < vetc_video.size()) {
				String classId = vetc_video.get(index).ContClassId;
				mclassId = classId;
				goToContentActivityForVideo(index, mclassId);
			}

		}
	};

	/**
	 * A ContClassId that contains a hyphen goes to decidePackDetailsPage, and one without a hyphen
	 * goes to decideDetailsPage. For example, "a-b" takes the pack path and "ab" takes the details
	 * path. Both calls also receive the item's ParentCategory.
	 */
	private AdapterView.OnItemClickListener TV_gridOnClickListener1 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int index,
				long id) {

			Vector<Retail_Object_My_SubsInfo> vetc_tv = obj_subinfo.vect_my_sub_liveTv;
			if (index < vetc_tv.size()) {
				String parentCategory = vetc_tv.get(index).ParentCategory;
				String classId = vetc_tv.get(index).ContClassId;
				if (classId.contains("-")) {
					ShowDetailsPage show = new ShowDetailsPage(activity);
					show.decidePackDetailsPage(parentCategory, classId);
				} else {
					ShowDetailsPage show = new ShowDetailsPage(activity);
					show.decideDetailsPage(parentCategory, classId);
				}
			}
		}
	};

	/**
	 * TV-show taps use the same hyphen rule and ShowDetailsPage routing as live TV.
	 */
	private AdapterView.OnItemClickListener TVShows_gridOnClickListener1 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int index,
				long id) {
			Vector<Retail_Object_My_SubsInfo> vetc_tvshows = obj_subinfo.vect_my_sub_tvshows;
			if (index < vetc_tvshows.size()) {
				String parentCategory = vetc_tvshows.get(index).ParentCategory;
				String classId = vetc_tvshows.get(index).ContClassId;
				if (classId.contains("-")) {
					ShowDetailsPage show = new ShowDetailsPage(activity);
					show.decidePackDetailsPage(parentCategory, classId);
				} else {
					ShowDetailsPage show = new ShowDetailsPage(activity);
					show.decideDetailsPage(parentCategory, classId);
				}
			}
		}
	};

	/**
	 * Movie taps follow the video path but finish through goToContentActivityForMovies.
	 */
	private AdapterView.OnItemClickListener Movies_gridOnClickListener1 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int index,
				long id) {
			Vector<Retail_Object_My_SubsInfo> vetc_movie = obj_subinfo.vect_my_sub_movies;

			if (index < vetc_movie.size()) {
				String classId = vetc_movie.get(index).ContClassId;
				mclassId = classId;
				goToContentActivityForMovies(index, mclassId);
			}

		}
	};

	/**
	 * Returns false only when the code is null or empty; every non-empty code returns true. Known
	 * codes show a matching toast, and unknown codes show a generic one.
	 */
	private boolean isErrorComing(String ErrorCode) {
		boolean isError = false;
		if (ErrorCode != null && ErrorCode.length() > 0) {

			// The code is trimmed, lowercased and has its spaces removed before matching, and
			// equalsIgnoreCase also makes case irrelevant. For example, " Api_Ex_Already_Purchased
			// " becomes "api_ex_already_purchased" and shows "Already purchased".
			String s = ErrorCode.trim().toLowerCase().replace(" ", "");

			if (s.equalsIgnoreCase("CDS_EX_INVALID_API_CONTEXT")) {
				isError = true;
				obj_toast.makeToast(activity,
						"Invalid Api context, Please login Again");
			} else if (s.equalsIgnoreCase("CDS_EX_INVALID_AUTH_KEY")) {
				// Both spellings of the invalid-auth-key code are flagged without a toast.
				isError = true;
			} else if (s.equalsIgnoreCase("CDS_EX_INVALID_AUTHKEY")) {
				isError = true;
			} else if (s.equalsIgnoreCase("API_EX_AUTH_KEY_MANDATORY")) {
				isError = true;
				obj_toast
						.makeToast(
								activity,
								"Oopss! \nWe are facing some error at this moment. Please try again later");
			} else if (s.equalsIgnoreCase("API_EX_GUEST_IS_NOT_ALLOWED_HERE")) {
				isError = true;
				obj_toast.makeToast(activity, "Guest not allowed");
			} else if (s.equalsIgnoreCase("API_EX_ALREADY_IN_PROCESS")) {
				isError = true;
				obj_toast.makeToast(activity, "Purchase in process");
			} else if (s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED")) {
				isError = true;
				obj_toast.makeToast(activity, "Already purchased");
			} else if (s.equalsIgnoreCase("api_ex_content_already_purchased_by_user")) {
				isError = true;
				obj_toast.makeToast(activity,
						"This pack is already purchased by you.");
			} else if (s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_FROM_ANY_OTHER_BUNDLE")) {
				isError = true;
				obj_toast.makeToast(activity,
						"Content already purchased in some other bundle");
			} else if (s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_BY_USER_FROM_ANY_OTHER_BUNDLE")) {
				isError = true;
				obj_toast.makeToast(activity,
						"Content already purchased in some other bundle");
			} else if (s.equalsIgnoreCase("API_EX_CHARGING_NOT_ACTIVATED")) {
				isError = true;
				obj_toast.makeToast(activity, "Charging not activated");
			} else if (s.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_OR_NETWORK_ERROR")) {
				isError = true;
				obj_toast
						.makeToast(activity,
								"We seem to have hit a network error? Please try again in sometime.");
			} else if (s.equalsIgnoreCase("API_EX_INVALID_SUBSCRIBER")) {
				isError = true;
				obj_toast.makeToast(activity, "Invalid subscriber");
			} else if (s.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_ERROR")) {
				isError = true;
				obj_toast
						.makeToast(activity,
								"We seem to have hit a roadblock! Please try again in sometime.");
			} else {
				isError = true;
				obj_toast
						.makeToast(
								activity,
								"Oopss! \nWe are facing some error at this moment. Please try again later");
			}
		}
		return isError;
	}
}
