/*
 * Shows the signed-in user's favourites in four horizontal galleries: TV channels, TV shows,
 * videos and movies. onCreate inflates the layout, hands it to the action-bar base class, then
 * calls getFavouriteContent, which runs makeFavourite on a worker thread and, back on the UI
 * thread, fills each gallery from the static StaticConstants favourite vectors and hides empty
 * sections. Taps on TV channels and TV shows go straight to ShowDetailsPage. Taps on videos and
 * movies first fetch the content detail, retrying once with a regenerated auth key, then open
 * either a free display screen or a pack detail screen. Results pass between threads through
 * static vectors, not return values.
 */
package com.brarario.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import brarario.parser.MyFavourite_Parser;
import brarario.parser.Retail_Parser_HomeContent_Detail;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.helpers.DefaultHandler;

public class GetMy_Favourites extends BraraRio_ActionBarMenu{

	/**
	 * Both alias this activity so the anonymous Runnables and listeners below can reach it without
	 * qualifying the outer class.
	 */
	final Activity activity = this;
	final Context context = this;
	
	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();
	
	//--------for view 
	
	private LayoutInflater inflater = null;
	
	public TextView tv_text;
	public TextView videos_text,tv_shows_text, movies_text;
	public TextView price1 , price2;
	public HorizontalListView tv_gallary, videos_gallary, movies_gallary, tvShows_gallary;
	
	//---------===========------------------------------
	Vector<Pricing> vect_Pricings = null;
	Global_getPrice obj_get_price= new Global_getPrice();
	
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
	Retail_PostData psData = new Retail_PostData();
	ArrayList<String> al_URL = new ArrayList<String>();
	
	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	ui_ToastMessage obj_toast = ui_ToastMessage.getInstance();
	//=======CONTENT CONSTANT=============================
	String deliveryUrl="", ParentCategory="", ClassId="",Id="", authKey="", pId="",cId=""; 
	 String 
	 		mContent_URL="",// content DetailsURL,
	 		mAUTH_Key="",
	 		mclassId="";
	 DefaultHandler mparserClass=null;

	 AQuery aq;
	//--------Parser Object----------------------
	Retail_PostData psdata = new Retail_PostData();
	
	/**
	 * Static, so all instances share the handle opened by the last onCreate; the request helpers
	 * below read AUTH_KEY and uId through it.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables.getInstance();
	//------------ FOR IS Remove fav --------------------------------
	Boolean isLogin;
	/**
	 * Set true in onCreate and cleared in onStop, so it is true only between this screen's
	 * creation and its next stop.
	 */
	public static boolean remove_fav = false;
	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Must be opened before getFavouriteContent runs, since makeFavourite reads the stored
		// user id from it.
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", MODE_PRIVATE);
		editor = mySharedPre.edit();
		View v =  inflater.inflate(R.layout.my_favourite, null);
		String ad_keywords[]={"My Favourites"};
		super.initializeViews(v,ad_keywords,Global.screen_favourite);
		super.setHeadingList(SplashLauncher.vector);		
		aq = new AQuery(context);

		remove_fav = true;
	//-----------------------------------------
		
		tv_text = ((TextView) v.findViewById(R.id.txtName));
		videos_text = ((TextView) v.findViewById(R.id.txtName1));
		movies_text = ((TextView) v.findViewById(R.id.txtName2));
		tv_shows_text = ((TextView) v.findViewById(R.id.txtName3));
		
		// Views are looked up on v, the inflated layout, rather than on the activity.
		tv_gallary =  ((HorizontalListView) v.findViewById(R.id.channel_gallary));
		videos_gallary =  ((HorizontalListView) v.findViewById(R.id.videos_gallary));
		movies_gallary =  ((HorizontalListView) v.findViewById(R.id.movies_gallary));
		tvShows_gallary =  ((HorizontalListView) v.findViewById(R.id.TVshows_gallary));

		// Runs last because the UI step of the worker thread touches every TextView and gallery
		// assigned above.
		getFavouriteContent();
	}

	public void getFavouriteContent() {
		// The dialog is shown on the UI thread and dismissed only from the runOnUiThread block
		// after makeFavourite returns; exceptions from show or dismiss are printed and ignored.
		final ProgressDialog pd = new ProgressDialog(context);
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
		// makeFavourite makes a blocking request, so it runs on a plain thread, since Android does
		// not allow network calls on the main thread; every view change then goes back through
		// runOnUiThread.
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				makeFavourite();
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
						if (pd != null && pd.isShowing()) {
							pd.dismiss();
						}
						} catch (Exception e) {
							e.printStackTrace();
						}
						tv_text.setText("TV Channels");
						videos_text.setText("Videos");
						movies_text.setText("Movies");
						tv_shows_text.setText("TV Shows");
						
						// Listeners are attached even to galleries that end up hidden; each
						// listener re-reads its static vector on every tap.
						videos_gallary.setOnItemClickListener(Video_gridOnClickListener1);
						movies_gallary.setOnItemClickListener(Movies_gridOnClickListener1);
						tv_gallary.setOnItemClickListener(TV_gridOnClickListener1);
						tvShows_gallary.setOnItemClickListener(TVShows_gridOnClickListener1);
						
						Vector<Retail_Object_Content_Class> v1 = StaticConstants.myFav_Tv;
						Vector<Retail_Object_Content_Class> v2 = StaticConstants.myFav_TvShows;
						Vector<Retail_Object_Content_Class> v3 = StaticConstants.myFav_Movies;
						Vector<Retail_Object_Content_Class> v4 = StaticConstants.myFav_Videos;
						
						// If any of the four vectors is null, no adapter is set; only the three
						// headings other than videos are hidden, and videos_text is reused to show
						// the empty-list message.
						if(v1 !=null && v2 != null && v3 != null && v4 != null){
							// Each section is handled on its own: a non-empty vector gets an
							// adapter, an empty one hides both its heading and its gallery. TV
							// uses FavouriteAdapter, TV shows and videos share
							// FavouriteAdapterVid, and movies use FavouriteAdapterMovies.
							if(StaticConstants.myFav_Tv.size() > 0){
								tv_gallary.setAdapter(new FavouriteAdapter(context, v1 ));
							} else {
								tv_text.setVisibility(View.GONE);
								tv_gallary.setVisibility(View.GONE);
							}
							if(StaticConstants.myFav_TvShows.size() > 0){
								tvShows_gallary.setAdapter(new FavouriteAdapterVid(context, v2 ));
							} else {
								tv_shows_text.setVisibility(View.GONE);
								tvShows_gallary.setVisibility(View.GONE);
							}
							if(StaticConstants.myFav_Videos.size() > 0){
								videos_gallary.setAdapter(new FavouriteAdapterVid(context, v4 ));
							} else {
								videos_text.setVisibility(View.GONE);
								videos_gallary.setVisibility(View.GONE);
							}
							if(StaticConstants.myFav_Movies.size() > 0){
								movies_gallary.setAdapter(new FavouriteAdapterMovies(context, v3 ));
							} else {
								movies_text.setVisibility(View.GONE);
								movies_gallary.setVisibility(View.GONE);
							}
							
							// videos_text was set GONE in the videos step when that list was
							// empty, so it is made visible again here and turned into the message.
							// For example, sizes 0,0,0,0 leave only this line on screen, while
							// sizes 0,2,0,0 skip this block.
							if(StaticConstants.myFav_Tv.size() <= 0 && StaticConstants.myFav_TvShows.size() <= 0 
									&& StaticConstants.myFav_Movies.size() <= 0 && StaticConstants.myFav_Videos.size() <= 0){
								videos_text.setVisibility(View.VISIBLE);
								videos_text.setText("You haven\u2019t added anything to this list yet! " +
										"If you love something just add it to favourites!");
							}
						} else {
							tv_text.setVisibility(View.GONE);
							tv_shows_text.setVisibility(View.GONE);
							movies_text.setVisibility(View.GONE);
							
							videos_text.setVisibility(View.VISIBLE);
							videos_text.setText("You haven\u2019t added anything to this list yet! " +
									"If you love something just add it to favourites!");
						}
					}
				});
			}
		});
		th.start();
	}

	@Override
	public void onStop(){
		super.onStop();
		// Cleared in onStop, so the flag also drops when an activity started from this screen,
		// such as a detail page, covers it.
		remove_fav = false;
	}
	
	private void makeFavourite() {

		String URL = Global_URLs.getFaouriteWithContent;
		
		// The envelope carries the stored user id and SplashLauncher's user agent; it is handed
		// with the favourites URL and a MyFavourite_Parser to GetAndParse_XML on the calling
		// worker thread.
		String sEnvolop = "<User><UserID>"+mySharedPre.getString("uId", "uId")+"</UserID>" +
				"<UserAgent>"+SplashLauncher.userAgent+"</UserAgent></User>";
		MyFavourite_Parser parserClass = new MyFavourite_Parser();
		psdata.GetAndParse_XML(URL, sEnvolop, parserClass, activity);
		
		System.out.println("sEnvolop favourites "+sEnvolop +"\nURL"+URL);
	}
	
	//-------------------------ITEM CLICK LISTNERS  FOR GALLARIES ================================================
		private OnItemClickListener Video_gridOnClickListener1 = new OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
	            
	        	Vector<Retail_Object_Content_Class> vetc_video =  StaticConstants.myFav_Videos;
	            if (index < vetc_video.size())
	            {
	            	String classId = vetc_video.get(index).ClassId;
	            	// Stored in the field as well as passed on; goToContentActivityForVideo works
	            	// only from its argument.
	            	mclassId = classId;
	            	goToContentActivityForVideo(index, mclassId);
	            }
	        }
	    };
	  
	    /**
	     * TV channels skip the content request: the tapped item's ParentCategory and ClassId go
	     * straight to ShowDetailsPage.
	     */
	    private OnItemClickListener TV_gridOnClickListener1 = new OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
	            
	        	Vector<Retail_Object_Content_Class> vetc_tv =  StaticConstants.myFav_Tv;
	            
	            if (index < vetc_tv.size())
	            {
	            	/*	
	            	 *  if Classid has - In it then show packDetailsPage
	            	 */
	            	String parentCategory = vetc_tv.get(index).ParentCategory ;
	            	String classId = vetc_tv.get(index).ClassId;
	            	
	            	// Example: a ClassId such as "12-34" goes to decidePackDetailsPage, while
	            	// "1234" goes to decideDetailsPage.
	            	if (classId.contains("-")){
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
	     * Same routing as the TV channel listener, applied to the TV shows vector.
	     */
	    private OnItemClickListener TVShows_gridOnClickListener1 = new OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
	            
	        	Vector<Retail_Object_Content_Class> vetc_tvshows =  StaticConstants.myFav_TvShows;
	            
	            if (index < vetc_tvshows.size())
	            {
	            	/*	
	            	 *  if Classid has - In it then show packDetailsPage
	            	 */
	            	String parentCategory = vetc_tvshows.get(index).ParentCategory ;
	            	String classId = vetc_tvshows.get(index).ClassId;
	            	
	            	if (classId.contains("-")){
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
	     * Same flow as the videos listener, but it ends in goToContentActivityForMovies, which
	     * opens the movie screens.
	     */
	    private OnItemClickListener Movies_gridOnClickListener1 = new OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
	            
	        	Vector<Retail_Object_Content_Class> vetc_movie =  StaticConstants.myFav_Movies;
	            
	            if (index < vetc_movie.size())
	            {
	            	String classId = vetc_movie.get(index).ClassId;
	            	mclassId = classId;
	            	goToContentActivityForMovies(index, classId);
	            }
	        }
	    };

//-------------======================================================================================
	    public void goToContentActivityForVideo(final int index, final String classId){
			// The user id becomes part of the content URL, while the auth key travels as a
			// parameter through getBundleDetail; both are read on the UI thread before the worker
			// starts.
			String AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
			String uID = mySharedPre.getString("uId", "uId");
		
			final String Content_URL = Global_URLs.getContent + "&uid=" + uID;
			final DefaultHandler parserClass = new Retail_Parser_HomeContent_Detail();
			ProgressDialog pd = new ProgressDialog(activity);
			pd.setMessage("Please wait...");
			if (pd != null) {
				try {
					if (!pd.isShowing()) {
						pd.show();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			// Final copies so the anonymous Runnable can capture them.
			final ProgressDialog pd1 = pd;
			final String AUTH_KEY1 = AUTH_KEY;
			Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						getBundleDetail(Content_URL, AUTH_KEY1,
								classId, parserClass);
						Retail_Constant_UserVariables.getInstance();
						// retry once with a fresh auth key if the response carries an error code
						try {
							if (Retail_Parser_HomeContent_Detail.vector!=null && 
									Retail_Parser_HomeContent_Detail.vector.size()>0){
								
								// Only the first parsed item is checked. A code of three or more
								// characters, such as "CDS_EX_INVALID_AUTH_KEY", triggers the
								// retry, while null, "" or a two-character code does not. The
								// retry re-reads AUTH_KEY from preferences after authKeyGenrate
								// instead of reusing AUTH_KEY1.
								String Error = Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode;
								if (Error!=null && Error.length()>2){
									AuthkeyGenrator auth = new AuthkeyGenrator(activity);
									auth.authKeyGenrate();
									getBundleDetail(Content_URL, mySharedPre.getString("AUTH_KEY", "AUTH_KEY"),classId, parserClass);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs whether or not the fetch threw, so the dialog is dismissed either way;
					// navigation happens only if the static parser vector holds at least one item.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								if (pd1 != null && pd1.isShowing()) {
									pd1.dismiss();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							if (Retail_Parser_HomeContent_Detail.vector != null
									&& Retail_Parser_HomeContent_Detail.vector
											.size() > 0) {
								// IsPurchaseRequired equal to "false", in any letter case, opens
								// the free display directly. Any other value opens the pack detail
								// screen with the first bundle's BundleClassId as the classId
								// extra. If the bundle list is missing, the exception is printed
								// and no screen opens.
								if (Retail_Parser_HomeContent_Detail.vector
										.get(0).IsPurchaseRequired
										.equalsIgnoreCase("false")) {
									Intent intent = new Intent(activity, Videos_Content_Display_Free.class);
									startActivity(intent);
								}else {
									try{
									String bundleId =  Retail_Parser_HomeContent_Detail.vector
										.get(0).vect_Bundles.get(0).BundleClassId ;
									Intent inten = new Intent(activity, Videos_PackDetail.class);
									inten.putExtra("classId", bundleId);
									activity.startActivity(inten);
									}catch(Exception e){e.printStackTrace();}
								}
							}
						}
					});
				}
			});
			th.start();
		}
	    
	    public void goToContentActivityForMovies(final int index, final String classId){
			
	    	// Same flow as the video path, except the retry sits inside the single try, so an
	    	// exception during the retry is caught by the outer handler; the destinations are the
	    	// movie screens.
	    	String AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
			String uID = mySharedPre.getString("uId", "uId");
		
			final String Content_URL = Global_URLs.getContent + "&uid=" + uID;
			final DefaultHandler parserClass = new Retail_Parser_HomeContent_Detail();

			ProgressDialog pd = new ProgressDialog(activity);
			pd.setMessage("Please wait...");
			if (pd != null) {
				try {
					if (!pd.isShowing()) {
						pd.show();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			final ProgressDialog pd1 = pd;
			final String AUTH_KEY1 = AUTH_KEY;
			Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						getBundleDetail(Content_URL, AUTH_KEY1,classId, parserClass);
						Retail_Constant_UserVariables.getInstance();
						if (Retail_Parser_HomeContent_Detail.vector!=null && 
								Retail_Parser_HomeContent_Detail.vector.size()>0){
							
							String Error = Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode;
							if (Error!=null && Error.length()>2){
								AuthkeyGenrator auth = new AuthkeyGenrator(activity);
								auth.authKeyGenrate();
								getBundleDetail(Content_URL, mySharedPre.getString("AUTH_KEY", "AUTH_KEY"),classId, parserClass);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								if (pd1 != null && pd1.isShowing()) {
									pd1.dismiss();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							if (Retail_Parser_HomeContent_Detail.vector != null
									&& Retail_Parser_HomeContent_Detail.vector
											.size() > 0) {
								if (Retail_Parser_HomeContent_Detail.vector
										.get(0).IsPurchaseRequired
										.equalsIgnoreCase("false")) {
									Intent intent = new Intent(activity,
											Movies_Content_Display_Free.class);
									startActivity(intent);
								} else {
									try{
										String bundleId =  Retail_Parser_HomeContent_Detail.vector
											.get(0).vect_Bundles.get(0).BundleClassId ;
										Intent inten = new Intent(activity, Movies_PackDetail.class);
										inten.putExtra("classId", bundleId);
										activity.startActivity(inten);
									}catch(Exception e){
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
	     * Passes the class id and auth key as name-value pairs, with isDeliveryReq and isTokenReq
	     * both "true", to GetAndParse_XML on the caller's thread. Every exception is swallowed, so
	     * callers learn the outcome only from what the parser left in its static vector.
	     */
	    private void getBundleDetail(String Content_URL, String AUTH_KEY,
				String classId, DefaultHandler parserClass) {
			// --------request content details with delivery and token info---------------------------
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add((new BasicNameValuePair("cId", classId)));
				nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
				nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
				nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));
				psdata.GetAndParse_XML(Content_URL, nameValuePairs, parserClass,
						activity);
			} catch (Exception e) {
			}
		}
	    
	    /**
		 * Checks the error code from the response and shows a matching
		 * message; returns true if an error code is present
		 * */
		private boolean isErrorComing(String ErrorCode) {
			// The code is trimmed, lowercased and stripped of spaces before comparing, so "
			// CDS_EX_INVALID_AUTH_KEY " matches the auth-key branch, which, like the variant
			// without the underscore, returns true without a toast. Null or empty input returns
			// false with no toast.
			boolean isError = false;
			if (ErrorCode != null && ErrorCode.length() > 0) {
				String s = ErrorCode.trim().toLowerCase().replace(" ", "");
				if (s.equalsIgnoreCase("CDS_EX_INVALID_API_CONTEXT")) {
					isError = true;
					obj_toast.makeToast(activity, "Invalid Api context, Please login Again");
				} else if (s.equalsIgnoreCase("CDS_EX_INVALID_AUTH_KEY")) {
					isError = true;
				
				} else if	 (s.equalsIgnoreCase("CDS_EX_INVALID_AUTHKEY")) {
					isError = true;
				} else if (s.equalsIgnoreCase("API_EX_AUTH_KEY_MANDATORY")) {
					isError = true;
					obj_toast
							.makeToast(activity,
									"Oopss!"+ " \n" +"We are facing some error at this moment. Please try again later");
				} else if (s.equalsIgnoreCase("API_EX_GUEST_IS_NOT_ALLOWED_HERE")) {
					isError = true;
					obj_toast.makeToast(activity, "Guest not allowed");
				} else if (s.equalsIgnoreCase("API_EX_ALREADY_IN_PROCESS")) {
					isError = true;
					obj_toast.makeToast(activity, "Purchase in process");
				} else if (s
						.equalsIgnoreCase("API_EX_ALREADY_PURCHASED")) {
					isError = true;
					obj_toast.makeToast(activity, "Already purchased");
				} else if(s.equalsIgnoreCase("api_ex_content_already_purchased_by_user")){
					isError = true;
					obj_toast.makeToast(activity, "This pack is already purchased by you.");
				} else if (s
						.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_FROM_ANY_OTHER_BUNDLE")) {
					isError = true;
					obj_toast.makeToast(activity,
							"Content already purchased in some other bundle");
				} else if (s
						.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_BY_USER_FROM_ANY_OTHER_BUNDLE")) {
					isError = true;
					obj_toast.makeToast(activity,
							"Content already purchased in some other bundle");
				} else if (s
						.equalsIgnoreCase("API_EX_CHARGING_NOT_ACTIVATED")) {
					isError = true;
					obj_toast.makeToast(activity, "Charging not activated");
				} else if (s
						.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_OR_NETWORK_ERROR")) {
					isError = true;
					obj_toast
							.makeToast(activity,
									"We seem to have hit a network error? Please try again in sometime.");
				} else if (s
						.equalsIgnoreCase("API_EX_INVALID_SUBSCRIBER")) {
					isError = true;
					obj_toast.makeToast(activity, "Invalid subscriber");
				} else if (s
						.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_ERROR")) {
					isError = true;
					obj_toast.makeToast(activity,
							"We seem to have hit a roadblock! Please try again in sometime.");
				} else {
					// Any other non-empty code still counts as an error and shows the generic
					// message, so every non-empty input returns true.
					isError = true;
					obj_toast
							.makeToast(activity,
									"Oopss!"+ " \n" +"We are facing some error at this moment. Please try again later");
				}
			}

			return isError;
		}
	   	   
	    
	    
}
