/*
 * Shows the details of one free movie and streams it in an embedded SurfaceView with a controller
 * and a second, full-screen landscape layout. onCreate wires the views and listeners, then either
 * opens an interstitial ad screen, whose result leads to show(), or calls show() at once. show()
 * fetches related titles on a worker thread, and loadData() then fills the screen on the UI thread
 * from the static Retail_Parser_HomeContent_Detail.vector. When no purchase is required,
 * loadData() passes the delivery URL through newPopulateDelivery() to play(), which prepares the
 * MediaPlayer asynchronously; onPrepared starts playback and dismisses the loading dialog once
 * buffering ends. The fields isSmallScreen and isPlayerOpen record which layout is showing, and
 * setFullScreen, onConfigurationChanged, the touch listener and onBackPressed all read and update
 * them.
 */
package com.brarario.launcher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnInfoListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.global.Global;
import com.global.Global_URLs;
import com.global.HorizontalListView;
import com.global.Retail_PostData;
import com.global.constant.StaticConstants;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Content_Class;
import brarario.parser.Retail_Parser_HomeContent_Detail;
import brarario.parser.Videos_For_You_Parser_SubCategory_Leaf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The activity is its own surface callback, its own prepared listener and the control interface
 * for MovieControllerView, so the controller's buttons act directly on the single player field.
 */
public class Movies_Content_Display_Free extends BraraRio_ActionBarMenu implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, 
MovieControllerView.MediaPlayerControl {

	/**
	 * These labels and divider lines are hidden together with their values when a director or cast
	 * entry is missing.
	 */
	TextView label_stars, label_director;
	View line_stars, line_director;
	final Context context = this;
	// Object Variables
	public static SharedPreferences.Editor editor;
	/**
	 * Static preferences and editor, so any code that refers to this class shares the last
	 * instance's "BraraRio" preferences.
	 */
	public static SharedPreferences mySharedPre;
	/**
	 * pd_show is dismissed only in the landscape branch of closeProgressDialogOfMediaPLayer;
	 * pd_show_player is positioned over the video by play().
	 */
	ProgressDialog pd_show , pd_show_player;

	ImageView movieImage, moviePlay;
	TextView txt_movie_name, txt_director, txt_stars, txt_synopsis, txt_watch_now,txt_gallery_name;
	HorizontalListView gridview;
	Button btn_expand;
	LinearLayout layout_content, layout_bottom_bar,video_replay;
	RelativeLayout layout_watch_now;
	AQuery aq;
	/**
	 * itemId is filled by loadData from the first detail record and is used for share, favourite,
	 * watch-later and the cid stream parameter.
	 */
	String itemId = "", parentCategory = "";
	/**
	 * True while the synopsis is expanded; btn_expand toggles it.
	 */
	boolean moreSwitcher = false;
	/**
	 * Overlay icons drawn on top of the player, shown only in the landscape layout and hidden
	 * again whenever playback starts or completes.
	 */
	public static ImageView share_player, favourite_player, watch_later_player;
	String AUTH_KEY = "",bundleId="",cId="",pId="",url_first_part="";
	Retail_PostData psData = new Retail_PostData();
	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables.getInstance();
	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();
	/**
	 * Replaced as a whole by getRelatedContent with the parser's static vector, then read by
	 * loadData and by the grid's click listener.
	 */
	public Vector<Retail_Object_Content_Class> vector_related_content = new Vector<Retail_Object_Content_Class>();
	private LayoutInflater inflater = null;
	String selectedContentName="",  selectedParentCategory="";
	/**
	 * True for the portrait layout with the small player; setFullScreen is the only place that
	 * flips it.
	 */
	private boolean isSmallScreen = true;
	/**
	 * Holds "true" or "false" as text, or null when the starting intent has no extra, so every
	 * check here tests for null before comparing.
	 */
	String isPlayerOpen="" ;
	Boolean isLogin;
	// Video Player Object Variables
	SurfaceView videoSurface;
	FrameLayout frameLayout;
	/**
	 * Set on every buffering update and not read in this class.
	 */
	boolean isBuffering = false;
	MediaPlayer player;
	MovieControllerView controller;
	/**
	 * The candidate stream URLs built by newPopulateDelivery from a "|"-separated delivery URL.
	 */
	ArrayList<String> al_URL = new ArrayList<String>();
	/**
	 * Set once onPrepared runs, so the completion listener's landscape branch acts only after
	 * playback has really started.
	 */
	boolean flag = false;
	/**
	 * Marks that playback finished, so that onConfigurationChanged keeps the replay button visible
	 * after a rotation.
	 */
	boolean isCompleted = false;
	private ImageView mContentFavourite;
	private ImageView mContentShare;
	/**
	 * Click counter for the double-tap detector on the video frame.
	 */
	int i = 0;
	/**
	 * Values taken from the detail record by loadData; deliveryUrl is the source that
	 * newPopulateDelivery splits.
	 */
	String deliveryUrl,movieIconUrl,synopsis,movieName,stars,director;
	
	// Video Listener 
	private OnTouchListener VideoTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (isSmallScreen) {
				controller.smallScreen();
			} else {
				controller.fullScreen();
			}
			if(isPlayerOpen != null && isPlayerOpen.equals("true")){
				controller.fullScreen();
			}

			controller.show();
			if (!isSmallScreen || (isPlayerOpen != null && isPlayerOpen.equals("true"))) {
				share_player.setVisibility(View.VISIBLE);
				favourite_player.setVisibility(View.VISIBLE);
				watch_later_player.setVisibility(View.VISIBLE);
			}

			return false;
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Private app preferences that hold AUTH_KEY, uId, isLogin and the mobile number read
		// later when the stream URL is built.
		mySharedPre =getApplicationContext().getSharedPreferences("BraraRio", MODE_PRIVATE);
		editor = mySharedPre.edit();
		View v = inflater.inflate(R.layout.movie_content_display_free, null);
		String ad_keywords [] = {"Movies - Play"};
		super.initializeViews(v, ad_keywords, Global.screen_movie_content_play);
		super.setHeadingList(SplashLauncher.vector);
		// Keeps the display awake for as long as this window is shown, so the screen does not dim
		// during long playback.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The caller may open the screen already in the landscape player state by passing "true".
		isPlayerOpen = getIntent().getStringExtra("isPlayerOpen");
		pd_show = new ProgressDialog(this);
		pd_show.setMessage("Please wait...");
		
		pd_show_player = new ProgressDialog(this);
		pd_show_player.setMessage("Loading...");

		// Falls back to the literal "AUTH_KEY" when nothing is stored; a bad key is handled later
		// by the error-code retry in the grid listener.
		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");

		movieImage = (ImageView) findViewById(R.id.image);
		moviePlay = (ImageView) findViewById(R.id.movie_play);
		txt_movie_name = (TextView) findViewById(R.id.movie_name);
		txt_director = (TextView) findViewById(R.id.director);
		txt_stars = (TextView) findViewById(R.id.stars);
		txt_synopsis = (TextView) findViewById(R.id.synopsis);
		btn_expand = (Button) findViewById(R.id.show);
		txt_watch_now = (TextView) findViewById(R.id.textView_watch_now);
		label_director = (TextView) findViewById(R.id.label_director);
		label_stars = (TextView) findViewById(R.id.label_stars);
		line_director = findViewById(R.id.line_director);
		line_stars = findViewById(R.id.line_stars);
		moviePlay.setVisibility(View.GONE);
		mContentFavourite = (ImageView) findViewById(R.id.movie_favourite);
		mContentShare = (ImageView) findViewById(R.id.movie_share);
		layout_watch_now = (RelativeLayout) findViewById(R.id.layout_watch_now);
		txt_gallery_name = (TextView) findViewById(R.id.textview_gallery_name);
		gridview = (HorizontalListView) findViewById(R.id.gallary);
		frameLayout = (FrameLayout) findViewById(R.id.videoSurfaceContainer);
		share_player = (ImageView) findViewById(R.id.share_player);
		favourite_player = (ImageView) findViewById(R.id.favourite_player);
		watch_later_player = (ImageView) findViewById(R.id.watch_later_player);
		layout_content = (LinearLayout) findViewById(R.id.content_layout);
		layout_bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
		videoSurface = (SurfaceView) findViewById(R.id.movieSurface);
		
		try{
			// Gives the video surface a 16:9 height from the screen width, using integer math; for
			// example, a 1080 px width gives 1080*9/16 = 607 px.
			DisplayMetrics displaymetrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int width_screen = displaymetrics.widthPixels*9/16;
			videoSurface.getLayoutParams().height = width_screen;
		}catch(Exception e){
			e.printStackTrace();
		}

		// The overlay icons start hidden because the screen opens in the portrait layout.
		share_player.setVisibility(View.GONE);
		favourite_player.setVisibility(View.GONE);
		watch_later_player.setVisibility(View.GONE);

		SurfaceHolder videoHolder = videoSurface.getHolder();
		// surfaceCreated attaches the player to this holder once the surface exists, which happens
		// after onCreate has created the player below.
		videoHolder.addCallback(this);
		player = new MediaPlayer();
		controller = new MovieControllerView(this);
		// Push buffers are needed for video on old Android versions; newer versions ignore this
		// call.
		videoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		video_replay = (LinearLayout) findViewById( R.id.video_replay );
		// Replay resets the player to the idle state first, because setDataSource in play() is
		// only allowed there. It then rebuilds the URL list from the same deliveryUrl.
		video_replay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				player.reset();  					 				 
	  			newPopulateDelivery();
			}
		});
		// On completion the replay button is centred over the frame and isCompleted is set. In the
		// portrait branch, the touch listener is also removed so the controller stops reappearing
		// over the replay button.
		player.setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				try{
					 if(isPlayerOpen != null && isPlayerOpen.equalsIgnoreCase("true")){
			    		
			    		if(flag){
			    			share_player.setVisibility(View.VISIBLE);
							favourite_player.setVisibility(View.VISIBLE);
							watch_later_player.setVisibility(View.VISIBLE);
							frameLayout.setOnTouchListener(VideoTouchListener);
				    		LayoutParams params = new FrameLayout.LayoutParams(
				    				LayoutParams.WRAP_CONTENT, 
				    				LayoutParams.WRAP_CONTENT);
				    		params.gravity = Gravity.CENTER;
				    		video_replay.setLayoutParams(params);
				    		video_replay.setVisibility(View.VISIBLE);
							share_player.setVisibility(View.GONE);
				    		favourite_player.setVisibility(View.GONE);
				    		watch_later_player.setVisibility(View.GONE);
							isCompleted = true;
			    		}
					}else{
						frameLayout.setOnTouchListener(null);
						LayoutParams params = new FrameLayout.LayoutParams(
		    				LayoutParams.WRAP_CONTENT, 
		    				LayoutParams.WRAP_CONTENT);
		    		   params.gravity = Gravity.CENTER;
		    		   video_replay.setLayoutParams(params);
		    		   video_replay.setVisibility(View.VISIBLE);
					   isCompleted = true;
					}
				    
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		
		// The landscape player's share button opens the landscape share screen; the portrait share
		// button (mContentShare) opens the regular one.
		share_player.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(Movies_Content_Display_Free.this, ShareWithFacebookLandscape.class);
				shareIntent.putExtra("classId", itemId);
				startActivity(shareIntent);
			}
		});
		
		favourite_player.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Favourites f = new Favourites(context);
				f.setFavourite(itemId, parentCategory,selectedContentName);
			}
		});
		watch_later_player.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The list is wrapped in commas so only a whole id matches. For example, the list
				// "12,345" becomes ",12,345,", which does not contain ",34,", so item 34 is not
				// found.
				boolean isFound = false;
				if(("," + StaticConstants.watchLater.toString() + ",").contains("," + itemId + ",")){
						isFound = true;
				}

				if(isFound){
					Toast.makeText(context, "This one’s already to Watch Later!", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(context, "Video added to Watch Later. Don’t forget to finish watching it!",Toast.LENGTH_SHORT).show();
					GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "Watch Later", parentCategory, selectedContentName);
					ga.send();
					// A comma is added only between ids, so an empty list becomes just the new id,
					// for example "" becomes "34" and "34" becomes "34,56".
					if(StaticConstants.watchLater!=null && StaticConstants.watchLater.length()>0){
						StaticConstants.watchLater = StaticConstants.watchLater + "," + itemId;
					}else{
						StaticConstants.watchLater = StaticConstants.watchLater + itemId ;
					}
				}
			}
		});
		// The touch listener shows the controller, and the click listener below detects a double
		// tap.
		frameLayout.setOnTouchListener(VideoTouchListener);
		frameLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap schedules a reset of the counter after 250 ms. A second tap inside
				// that window sets the counter back to 0 and switches layouts. Each tap builds a
				// new Handler, and a late reset can only set the counter to 0.
				i++;
				Handler handler = new Handler();
				Runnable r = new Runnable() {
		            @Override
		            public void run() {
		                i = 0;
		            }
		        };
		        if (i == 1) {
		            //Single click
		            handler.postDelayed(r, 250);
		        } else if (i == 2) {
		            //Double click
		            i = 0;
		            // setFullScreen decides from isSmallScreen alone and ignores its argument, so
		            // either branch switches to the other layout.
		            activity.runOnUiThread(new Runnable() {
						public void run() {
							if(!isSmallScreen){
					            setFullScreen(true);
							}else{
								setFullScreen(false);
							}
						}
					});
		        }				
			}
		});
		mContentFavourite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Favourites f = new Favourites(context);
				f.setFavourite(itemId, parentCategory,selectedContentName);
			}
		});
		mContentShare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(Movies_Content_Display_Free.this, ShareWithFacebook.class);
				shareIntent.putExtra("classId", itemId);
				startActivity(shareIntent);
			}
		});
		moviePlay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		btn_expand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Expanding sets both max lines and lines to the current line count. Collapsing
				// forces exactly one line.
				if(!moreSwitcher){
					txt_synopsis.setMaxLines(txt_synopsis.getLineCount());
					txt_synopsis.setLines(txt_synopsis.getLineCount()); 
					moreSwitcher = true;
					btn_expand.setBackgroundResource(R.drawable.ic_action_collapse);
				}else{
					txt_synopsis.setMaxLines(1);
					txt_synopsis.setLines(1); 
					moreSwitcher = false;
					btn_expand.setBackgroundResource(R.drawable.ic_action_expand);
				}
			}
		});
		//Show Ad Here...
		try{	
			// When interstitials are enabled, each opening of this screen increments a shared
			// counter. During the first-time phase, an ad opens when the counter reaches
			// adFrequencyFirstTime, and later ads open every adFrequencyAverageTime openings. For
			// example, with values 2 and 3, the ad opens on the 2nd opening, then on the 5th, 8th
			// and so on. When an ad opens, content loading is left to onActivityResult.
			if(Global_URLs.IsInterstitialAdShow.equalsIgnoreCase("true")){
				SplashLauncher.adShowCount = SplashLauncher.adShowCount+1;
				if(SplashLauncher.adFrequencyFirstTimeShow){
					if(SplashLauncher.adShowCount == SplashLauncher.adFrequencyFirstTime){
						Intent in = new Intent(activity, InterstitialAdsFinal.class);
						in.putExtra("key_ad_parent_category", "Movies");
						startActivityForResult(in, 100);
						SplashLauncher.adShowCount = 0;
						SplashLauncher.adFrequencyFirstTimeShow = false;
						SplashLauncher.adFrequencyAverageTimeShow = true;
					}else{
						show();	
					}
				}else if(SplashLauncher.adFrequencyAverageTimeShow){
					if(SplashLauncher.adShowCount == SplashLauncher.adFrequencyAverageTime){
						Intent in = new Intent(activity, InterstitialAdsFinal.class);
						in.putExtra("key_ad_parent_category", "Movies");
						startActivityForResult(in, 100);
						SplashLauncher.adShowCount = 0;
						SplashLauncher.adFrequencyFirstTimeShow = false;
						SplashLauncher.adFrequencyAverageTimeShow = true;
					}else{
						show();
					}
				}
			}else{
				show();	
			}
		}catch(Exception e){
			e.printStackTrace();
			show();
		}

	}
	
	/**
	 * Starts streaming a URL. The frame is made visible, the event is logged, the replay button
	 * and icons are hidden and isCompleted is cleared. The loading dialog is placed over the
	 * player, and the player is prepared asynchronously, so playback itself begins in onPrepared.
	 */
	public void play(String paramUrl){
		frameLayout.setVisibility(View.VISIBLE);
		GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, parentCategory, "Play", movieName);
		ga.send();
		video_replay.setVisibility(View.GONE);
		frameLayout.setOnTouchListener(VideoTouchListener);
		share_player.setVisibility(View.GONE);
		favourite_player.setVisibility(View.GONE);
		watch_later_player.setVisibility(View.GONE);
		isCompleted = false;
		try {
			if(pd_show_player != null && !pd_show_player.isShowing()){
				
				//Code for set Progress bar on top of Media Player
				try{
					pd_show_player.setCancelable(true);
					// The dialog window is anchored to the top and moved down by half the video
					// height; for a 607 px surface, wmlp.y is 303.
					android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) videoSurface.getLayoutParams();
					pd_show_player.getWindow().setGravity(Gravity.TOP);
					WindowManager.LayoutParams wmlp = pd_show_player.getWindow().getAttributes();
					wmlp.y = params.height/2;
					pd_show_player.getWindow().setAttributes(wmlp);
					pd_show_player.show();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			// Errors from setDataSource or prepareAsync are only logged, so the loading dialog
			// stays until the user cancels it.
			String streamingUrlFinal = getFinalStreamingUrl(paramUrl);
			player.setDataSource(Movies_Content_Display_Free.this, Uri.parse(streamingUrlFinal));
			player.setOnPreparedListener(this);
			player.prepareAsync();
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	 }
	
	/**
	 * Appends user and content parameters to the stream URL and keeps the result in
	 * url_first_part. It relies on selectedContentName and selectedParentCategory, which loadData
	 * sets just before newPopulateDelivery runs.
	 */
	public String getFinalStreamingUrl( String paramStreamUrl){
		url_first_part = paramStreamUrl;
		String contentname = selectedContentName;
		String parentCategory = selectedParentCategory;
    	String uID =  mySharedPre.getString("uId", "uId");
    	// Logged-in users with a stored mobile number send that number; everyone else sends
    	// defaultNumber.
    	isLogin =  mySharedPre.getBoolean("isLogin", false) ;
    	String addedMobileNumber = "";
    	String defaultNumber = "9000000002";
        if(isLogin){
        	String mobileNumber = mySharedPre.getString("key_mobile_id", "");
        	if(mobileNumber.equalsIgnoreCase("")){
        		addedMobileNumber = defaultNumber;
        	}else{
        		addedMobileNumber = mobileNumber;
        	}
        }else{
        	addedMobileNumber = defaultNumber;
        }
		// Spaces are stripped from the category, and the name keeps only letters, digits and
		// underscores. For example, "Action Movies" becomes "ActionMovies" and "Tom's Day Out!"
		// becomes "Toms_Day_Out".
		parentCategory = parentCategory.replaceAll(" ", "");
		contentname = contentname.replaceAll(" ", "_");
		contentname = contentname.replaceAll("[^a-zA-Z0-9_]", "");
		// The parameters start with "&", so they extend an existing query string. The "htvandroid"
		// check stops a replay from appending them a second time.
		if(!url_first_part.contains("htvandroid")){
			url_first_part = url_first_part + "&htvandroid=" + addedMobileNumber+"&uid="+uID+"&type="+parentCategory+"&name="+contentname+"&cid="+itemId;
		}
		Log.d("Final Streaming Url = ", url_first_part);
		return url_first_part;
	}
	
	/**
	 * Shows a wait dialog and loads related content off the UI thread, then dismisses the dialog
	 * and calls loadData on the UI thread. loadData must run after getRelatedContent has replaced
	 * vector_related_content.
	 */
	public void show()
	{
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		if(pd != null){
			try{
				if(!pd.isShowing()){
					pd.show();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		Thread th = new Thread(new Runnable() {
			public void run() {
				getRelatedContent();
				runOnUiThread(new Runnable() {
					public void run() {
						try{
							if(pd!=null && pd.isShowing()){
								pd.dismiss();
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						loadData();
					}
				});		
			}
		});
		th.start();
		
	}
	
	
	/**
	 * The ad screen is started with request code 100, and only a result code of 100 continues to
	 * the content; any other result closes this screen.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 100) {
			show();
		} else {
			finish();
		}
		
	}
	
	/**
	 * Fills the screen from the first record of the static detail vector, which must already have
	 * been loaded by whoever opened this activity. It then sets up the related-content strip.
	 * Playback starts here only for items that need no purchase.
	 */
	public void loadData(){
		
		if (Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0) {
			movieName = Retail_Parser_HomeContent_Detail.vector.get(0).Name;
			synopsis = Retail_Parser_HomeContent_Detail.vector.get(0).LongDesc;
			movieIconUrl = Retail_Parser_HomeContent_Detail.vector.get(0).DeviceIconUrl;
			itemId = Retail_Parser_HomeContent_Detail.vector.get(0).ClassId;
			parentCategory = Retail_Parser_HomeContent_Detail.vector.get(0).ParentCategory;
			 
			// Each custom field is checked against both keys, so when a key repeats, the last
			// matching entry wins.
			for ( int index = 0; index < Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.size(); index++) {
				if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(index).Key
						.equalsIgnoreCase("emf.streaming_video.director")){
					director = Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(index).Text;
				}
				if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(index).Key
						.equalsIgnoreCase("emf.streaming_video.artist")){
					stars = Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(index).Text;
				}
			}

			txt_movie_name.setText(movieName);
			txt_synopsis.setText(synopsis);
			/* Show the expand button only for long synopses */
			if(txt_synopsis.getText().toString().length() > 50){
				btn_expand.setVisibility(View.VISIBLE);
			}else{
				btn_expand.setVisibility(View.GONE);
			}
			try {
				if (director != null && !director.equalsIgnoreCase("")) {
					label_director.setVisibility(View.VISIBLE);
					line_director.setVisibility(View.VISIBLE);
					txt_director.setVisibility(View.VISIBLE);
					txt_director.setText(director);
				} else {
					label_director.setVisibility(View.GONE);
					line_director.setVisibility(View.GONE);
					txt_director.setVisibility(View.GONE);
				}
				if (stars != null && !stars.equalsIgnoreCase("")) {
					label_stars.setVisibility(View.VISIBLE);
					line_stars.setVisibility(View.VISIBLE);
					txt_stars.setVisibility(View.VISIBLE);
					txt_stars.setText(stars);
				} else {
					label_stars.setVisibility(View.GONE);
					line_stars.setVisibility(View.GONE);
					txt_stars.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			/** * Setting the Image */	
			aq = new AQuery(context);
			String ImgUrl=movieIconUrl;
			// AQuery loads the icon with memory and file caching, with no target width and
			// header_gradient as the fallback image.
			aq.id(movieImage).image(ImgUrl, true, true, 0, R.drawable.header_gradient);
			// For free items, the watch-now bar is hidden and the names used in the stream URL are
			// stored before playback starts.
			if(Retail_Parser_HomeContent_Detail.vector.get(0).IsPurchaseRequired.equalsIgnoreCase("false")){
				layout_watch_now.setVisibility(View.GONE);
				deliveryUrl = Retail_Parser_HomeContent_Detail.vector.get(0).obj_delivery.Url;
				selectedContentName = Retail_Parser_HomeContent_Detail.vector.get(0).Name;
				selectedParentCategory = Retail_Parser_HomeContent_Detail.vector.get(0).ParentCategory;
				newPopulateDelivery();
			}
		}
		// The adapter and click listener are attached only when there are related items, so an
		// empty result leaves the strip as it is.
		if (vector_related_content!=null && vector_related_content.size()>0 ) {
			GalleryImageAdapterForRelatedContent adapterobj = new GalleryImageAdapterForRelatedContent (context,vector_related_content);
			gridview.setAdapter(adapterobj);
			gridview.setOnItemClickListener(gridOnClickListener);			
		}
			
	
	}

	/**
	 * Tapping a related item loads its details into the static detail vector on a worker thread.
	 * If the first record carries an error code longer than one character, the auth key is
	 * regenerated, re-read from preferences and the request is retried once. The UI thread then
	 * either reopens this activity for a free item, which reads the new vector in loadData, or
	 * closes this screen and opens the subscription screen.
	 */
	private OnItemClickListener gridOnClickListener = new OnItemClickListener() {
		@Override
        public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
			final String cId = vector_related_content.get(position).ClassId;
			final String uID =  mySharedPre.getString("uId", "uId");
			final String Content_URL = Global_URLs.getContent + "&uid=" + uID;
			final Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();
			final ProgressDialog pd = new ProgressDialog(context);
			pd.setMessage("Please wait...");
			if(pd != null){
				try{
					if(!pd.isShowing()){
						pd.show();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			Thread th = new Thread(new Runnable() {
				public void run() {
					getBundleDetail(Content_URL, AUTH_KEY, cId, parserClass);    		
					try{
						if(Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size()>0 && Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode!= null && Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode.length() > 1){
							AuthkeyGenrator auth = new AuthkeyGenrator(activity);
							auth.authKeyGenrate();
							AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
							getBundleDetail(Content_URL, AUTH_KEY, cId, parserClass); 
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					getRelatedContent();
					runOnUiThread(new Runnable() {
						public void run() {
							try{
								if(pd!=null && pd.isShowing()){
									pd.dismiss();
								}
							}catch(Exception e){
								e.printStackTrace();
							}
							if(Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0){
								if(Retail_Parser_HomeContent_Detail.vector.get(0).IsPurchaseRequired.equalsIgnoreCase("false")){
							    	// The player is reset before the new instance of this activity
							    	// starts, and finish() then removes the current one.
							    	closeMediaPlayer();
									Intent intent = new Intent(activity, Movies_Content_Display_Free.class);
								    activity.startActivity(intent);
								    finish();
								}else {
									try{
										if(activity!=null){
											activity.onBackPressed();
											activity.finish();
										}
										Intent intent = new Intent(context, Movies_Content_Display_Subscribe.class);
								    	startActivity(intent);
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
     };
	

	/**
	 * Builds an XML request for items related to the first detail record, with an empty category,
	 * start 0 and SplashLauncher.MAX_RESULT items. It parses the reply into the parser's static
	 * vector and points vector_related_content at it. It performs network I/O, so callers run it
	 * on a worker thread.
	 */
	public void getRelatedContent() {
		final String URL = Global_URLs.getRelatedContentUrl ;
		String itemId = "";
		String categoryId = "";
		String UserAgent = SplashLauncher.userAgent;
		String Start = "0";
		String ContentCount = SplashLauncher.MAX_RESULT;
		if (Retail_Parser_HomeContent_Detail.vector != null	&& Retail_Parser_HomeContent_Detail.vector .size() > 0) {
			itemId = Retail_Parser_HomeContent_Detail.vector.get(0).ClassId;
		}
		String sEnvolop = "<Content><ItemID>"+ itemId+ "</ItemID><CategoryID>" + categoryId + "</CategoryID><UserAgent>" + UserAgent + "</UserAgent><Start>"+ Start + "</Start>" 
				+ "<ContentCount>" + ContentCount + "</ContentCount>" + "</Content>";

		Videos_For_You_Parser_SubCategory_Leaf parserClass = new Videos_For_You_Parser_SubCategory_Leaf();
		psData.GetAndParse_XML(URL, sEnvolop, parserClass, context);
		vector_related_content = Videos_For_You_Parser_SubCategory_Leaf.vector;
	}

	

	/**
	 * Posts the content id, auth key and delivery and token flags. The parsed result lands in the
	 * parser's static vector, and any exception is swallowed, so callers judge success by that
	 * vector alone.
	 */
	private void getBundleDetail(String Content_URL, String AUTH_KEY,
			String classId, DefaultHandler parserClass) {
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));
			psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass, context);
		} catch (Exception e) {

		}
	}
	/**
	 * Turns deliveryUrl into a playable URL. A URL without "|" is played as it is. Otherwise each
	 * "|"-separated entry without its own query gets the text after the first "?". For example,
	 * "a|b?t=1" becomes ["a?t=1", "b?t=1"]. The second entry is the one played.
	 */
	private void newPopulateDelivery() {
		try {
			al_URL.clear();
			String url [], token[] ;
			String sUrl ;
			if(!deliveryUrl.contains("|")){
				play(deliveryUrl);
			}else if(deliveryUrl != null && deliveryUrl.length() >0){
				url = deliveryUrl.split("\\|");
				token = deliveryUrl.split("\\?");
				
				for (int x = 0; x < url.length; x++) {
					sUrl = url[x].toString();
					if(sUrl.contains("?")){
						sUrl = url[x].toString();
					}else{
						try{
							sUrl = url[x].toString() + "?" + token[1].toString();
						}catch(Exception e){
							// Do nothing...
						}
					}
					al_URL.add(sUrl);
				}
				System.out.println("URL 0== " + al_URL.get(1) + " && URL 1 " +al_URL.get(0));
				play(al_URL.get(1));	
			}
	      		
			}catch (Exception e) {
			}
	}

	
	/**
	 * Returns the player to the idle state, stopping it first when it is playing, so that a new
	 * data source can be set; an IllegalStateException is only logged.
	 */
	public void closeMediaPlayer() {
		try {
			if (player != null && player.isPlaying()) {
				player.stop();
				player.reset();
			} else {
				if(player!=null){
					player.reset();	
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The controller interface methods that follow forward straight to the MediaPlayer or return
	 * fixed answers.
	 */
	@Override
	public void start() {
		player.start();
	}

	@Override
	public void pause() {
		player.pause();
	}

	@Override
	public int getDuration() {
		return player.getDuration();
	}

	@Override
	public int getCurrentPosition() {
		return player.getCurrentPosition();
		
	}

	@Override
	public void seekTo(int i) {
		player.seekTo(i);
		
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		// Always reports 0 to the controller, whatever onBufferingUpdate receives.
		return 0;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public boolean isFullScreen() {
		// Always false; toggleFullScreen therefore passes false, and setFullScreen decides from
		// isSmallScreen instead.
		return false;
	}

	/**
	 * Runs once prepareAsync finishes. It binds the controller to this activity and to the video
	 * frame, starts playback and sets flag for the completion listener.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		controller.setMediaPlayer(this);
		controller.setAnchorView(frameLayout);
		player.start();
		flag = true;
		video_replay.setVisibility(View.GONE);
		
		// On API 10 and below the loading dialog is closed as soon as playback starts. On newer
		// versions it stays until one of the listeners below closes it.
		if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1){
			try{
				closeProgressDialogOfMediaPLayer();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		player.setOnInfoListener(new OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				boolean flag = false;
				// Only the end of buffering is treated as handled (returning true); every other
				// info event returns false.
				if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END){
					try{
						closeProgressDialogOfMediaPLayer();
					}catch(Exception e){
						e.printStackTrace();
					}
					flag = true;
				}
				return flag;
			}
		});
		
		player.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
			
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				isBuffering = true;
				// A complete buffer also closes the loading dialog, in case no buffering-end event
				// arrives.
				if(percent==100){
					try{
						closeProgressDialogOfMediaPLayer();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The player only renders once the surface exists; surfaceChanged and surfaceDestroyed
		// leave the player untouched.
		player.setDisplay(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	

	// Implement MovieControllerView.MediaPlayerControl
	@Override
	public void toggleFullScreen() {
		// Called by the controller's full-screen button; it switches layouts the same way a double
		// tap does.
		setFullScreen(isFullScreen());
	}
	
	public void closeProgressDialogOfMediaPLayer(){
		// In the landscape state pd_show is dismissed as well; in portrait only the player's
		// dialog is closed.
		if(isPlayerOpen != null && isPlayerOpen.equals("true")){
			try{
				if(pd_show != null && pd_show.isShowing()){
					pd_show.dismiss();
				}
				if(pd_show_player != null && pd_show_player.isShowing()){
					pd_show_player.dismiss();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			try{
				if(pd_show_player != null && pd_show_player.isShowing()){
					pd_show_player.dismiss();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * isSmallScreen being true means the portrait layout with the small player is showing. This
	 * switches to the other layout: landscape fills the screen and hides the content, bar, header
	 * and banner. Portrait restores them.
	 */
	public void setFullScreen(boolean fullScreen) {
		// The landscape branch sizes the surface to the whole display and marks isPlayerOpen
		// "true", so touches keep the controller in full-screen form. The portrait branch keeps
		// the container's current height and restores the banner only when isFinallyBannerShow is
		// set.
		if (isSmallScreen) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			LayoutParams params = (LayoutParams) videoSurface.getLayoutParams();
			params.width = width;
			params.height = height;
			params.setMargins(0, 0, 0, 0);
			isSmallScreen = false;
			controller.fullScreen();
			layout_content.setVisibility(View.GONE);
			layout_bottom_bar.setVisibility(View.GONE);
			share_player.setVisibility(View.VISIBLE);
			favourite_player.setVisibility(View.VISIBLE);
			watch_later_player.setVisibility(View.VISIBLE);
			layout_header.setVisibility(View.GONE);
			bottom_banner.setVisibility(View.GONE);
			isPlayerOpen = "true";
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			FrameLayout mFrame = (FrameLayout) findViewById(R.id.videoSurfaceContainer);
			// The portrait height is read from the container as it is now laid out, not from the
			// display metrics.
			int height = mFrame.getHeight();
			int width = displaymetrics.widthPixels;
			LayoutParams params = (LayoutParams) videoSurface.getLayoutParams();
			params.width = width;
			params.height = height;
			params.setMargins(0, 0, 0, 0);
			// Always sets isSmallScreen to true, which marks the small portrait layout.
			isSmallScreen = false ? false : true;
			controller.smallScreen();
			
			layout_content.setVisibility(View.VISIBLE);
			layout_bottom_bar.setVisibility(View.VISIBLE);
			share_player.setVisibility(View.GONE);
			favourite_player.setVisibility(View.GONE);
			watch_later_player.setVisibility(View.GONE);
			layout_header.setVisibility(View.VISIBLE);
			if(isFinallyBannerShow){
				bottom_banner.setVisibility(View.VISIBLE);
			}
			isPlayerOpen = "false";
		}
	}
	
	/**
	 * Resizes the layout after a rotation. Landscape fills the display, and portrait uses the full
	 * width and one third of the height, for example 640 px on a 1920 px tall screen. When
	 * isCompleted is set, both branches keep the centred replay button and remove the touch
	 * listener; otherwise they hide the replay button and restore the touch listener.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);

	    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	    	DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			LayoutParams params = (LayoutParams) videoSurface.getLayoutParams();
			params.width = width;
			params.height = height;
			params.setMargins(0, 0, 0, 0);
			controller.fullScreen();
			layout_content.setVisibility(View.GONE);
			layout_bottom_bar.setVisibility(View.GONE);
			// The icons are shown here only when the landscape state was not already recorded,
			// since in that state the touch listener shows them.
			if (isPlayerOpen != null && !isPlayerOpen.equals("true")) {
				share_player.setVisibility(View.VISIBLE);
				favourite_player.setVisibility(View.VISIBLE);
				watch_later_player.setVisibility(View.VISIBLE);
			}
			layout_header.setVisibility(View.GONE);
			bottom_banner.setVisibility(View.GONE);
			if (isCompleted) {
				LayoutParams params1 = new FrameLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				params1.gravity = Gravity.CENTER;
				video_replay.setLayoutParams(params1);
				video_replay.setVisibility(View.VISIBLE);
				share_player.setVisibility(View.GONE);
				favourite_player.setVisibility(View.GONE);
				watch_later_player.setVisibility(View.GONE);
				frameLayout.setOnTouchListener(null);
			} else {
				video_replay.setVisibility(View.GONE);
				frameLayout.setOnTouchListener(VideoTouchListener);
			}
	    	

	    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
	        DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			LayoutParams params = (LayoutParams) videoSurface.getLayoutParams();
			params.width = width;
			params.height = height/3;
			params.setMargins(0, 0, 0, 0);
			controller.smallScreen();
			
			layout_content.setVisibility(View.VISIBLE);
			layout_bottom_bar.setVisibility(View.VISIBLE);
			share_player.setVisibility(View.GONE);
			favourite_player.setVisibility(View.GONE);
			watch_later_player.setVisibility(View.GONE);
			layout_header.setVisibility(View.VISIBLE);
			if(isFinallyBannerShow){
				bottom_banner.setVisibility(View.VISIBLE);
			}
			isPlayerOpen = "false";
			
			if(isCompleted){
				LayoutParams params1 = new FrameLayout.LayoutParams(
	    				LayoutParams.WRAP_CONTENT, 
	    				LayoutParams.WRAP_CONTENT);
	    		   params1.gravity = Gravity.CENTER;
	    		   // In portrait the replay button gets a 10 px bottom margin.
	    		   params1.setMargins(0, 0, 0, 10);
	    		   video_replay.setLayoutParams(params1);
	    		   video_replay.setVisibility(View.VISIBLE);
	    		   frameLayout.setOnTouchListener(null);
			}else{
				video_replay.setVisibility(View.GONE);
		    	frameLayout.setOnTouchListener(VideoTouchListener);
			}
			
	    }

	}

	/**
	 * In the small layout, Back stops and resets the player and then leaves the screen. In
	 * landscape it only returns to the portrait layout. The replay button is hidden in both cases.
	 */
	@Override
	public void onBackPressed() {
		
		video_replay.setVisibility(View.GONE);
		if(isSmallScreen){
			try{
				if(player!=null && player.isPlaying()){
					player.stop();
					player.reset();
				}else{
					if(player!=null){
						player.reset();	
					}
				}
				super.onBackPressed();	
			}catch(IllegalStateException e){
				e.printStackTrace();
			}
			
		}else{
			setFullScreen(false);
		}
	}
	
	@Override
	protected void onPause() {
		// Playback is only paused, not reset, so the player keeps its position.
		try{
			if(player!=null && player.isPlaying()){
				player.pause();
			}
		}catch(IllegalStateException e){
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The controller is hidden before the player is released; after release the player can no
		// longer be used.
		if(controller!=null){
			controller.hide();
		}
		if(player!=null){
			player.release();
		}
		super.onDestroy();
	}


}
