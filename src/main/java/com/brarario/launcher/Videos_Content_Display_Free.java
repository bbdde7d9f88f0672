/*
 * Shows one free video's details and plays it in an embedded MediaPlayer drawn on a SurfaceView,
 * with a VideoControllerView for playback controls and related videos in three lists. onCreate
 * wires the views and listeners through getPlayerViewObjects, then either launches an interstitial
 * ad activity or calls show() and decideLandscapeOrPortraitMode() directly. show() fills the page
 * from the first entry of Retail_Parser_HomeContent_Detail.vector and starts play(). It also
 * fetches related content on a worker thread and binds it back on the UI thread. Picking a related
 * item swaps the shared fields (itemId, streamingUrl, deliveryType, the isStreaming/isDownloading
 * flags) and resets the player before playing again. The flags isSmallScreen, isPlayerOpen,
 * isCompleted and flag decide which layout, overlays and touch handling are active.
 */
package com.brarario.launcher;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.global.Global;
import com.global.Global_DownloadFile;
import com.global.Global_URLs;
import com.global.HorizontalListView;
import com.global.Retail_PostData;
import com.global.constant.StaticConstants;
import com.global.ui.ToastDialogCustomized;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Content_Class;
import brarario.parser.Related_Content_With_Streaming_Url_Parser;
import brarario.parser.Retail_Parser_HomeContent_Detail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SurfaceHolder.Callback hands the drawing surface to the player, OnPreparedListener starts
 * playback once asynchronous preparation ends, and VideoControllerView.MediaPlayerControl lets the
 * controller query and drive the same player through the methods near the end of the class.
 */
public class Videos_Content_Display_Free extends BraraRio_ActionBarMenu implements SurfaceHolder.Callback,
		MediaPlayer.OnPreparedListener, VideoControllerView.MediaPlayerControl {

	/**
	 * Fixed reference to this activity, used by the anonymous listeners, dialogs, toasts and
	 * AQuery instances below.
	 */
	final Context context = this;
	SurfaceView videoSurface;
	/**
	 * Created once in getPlayerViewObjects and reused for every video: each new source is preceded
	 * by reset(), and the player is released in onDestroy.
	 */
	MediaPlayer player;
	
	VideoControllerView controller;
	
	// Vector for the recommended or related videos
	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();
	
	LinearLayout 	layout_content, layout_bottom_bar,
					videoReplay;
	
	FrameLayout		imageFrameLayout,
					videoFrameLayout;
	
	TextView 	txt_gallery_name,
				txt_video_name,
				txt_video_short_desc,
				txt_video_language_genre;
	ImageView 	videoImage,
				videoPlay;
	
	View 		upperLine;
	
	AQuery 		aq;	
	
	String 		videoName,
				videoIconUrl,
				videoShortDesc;
	String		video_language = "",
				video_genre = "";
	/**
	 * Delivery data of the video currently shown, written by loadData or the related-item loaders.
	 * streamingUrl is also rewritten by getFinalStreamingUrl, which stores the URL with its extra
	 * parameters back into this field.
	 */
	String		deliveryType = "",
				deliveryUrl = "",
				streamingUrl = "";
	boolean		moreSwitcher = false;
	
	private ImageView mContentLike,mContentDislike,mContentFavourite,mContentShare,mContentWatchLater,mContentDownload;
	
	//Grid & List Views
	public static GridView gridview_content;
	public static ListView listview_content;
	
	// fav. icons
	public static ImageView share_player,
							favourite_player,
							watch_later_player;
	
	//Horizontal Listview
	HorizontalListView gridview;

	// shared preferences
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	
	//Strings & int
	String AUTH_KEY = "";
	/**
	 * itemId is the class id of the current video; the share, like, favourite, watch later,
	 * download and pack-detail paths all read it at click time, so they act on whichever video was
	 * loaded last.
	 */
	String bundleId = "", cId = "", pId = "", itemId = "", parentCategory = "";
	String url_first_part = "";

	/**
	 * Performs the XML requests for related content and bundle details; results arrive in the
	 * parsers' static vectors, not as return values.
	 */
	Retail_PostData psData = new Retail_PostData();
	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables.getInstance();
	// Vector for the recommended or related videos
	public Vector<Retail_Object_Content_Class> vector_related_content = new Vector<Retail_Object_Content_Class>();
	/**
	 * Prefixes of vector_related_content capped at 20 (player list) and 6 (player grid); being
	 * prefixes, a position in them is also a valid index into vector_related_content.
	 */
	public Vector<Retail_Object_Content_Class> vector_related_content_player = new Vector<Retail_Object_Content_Class>();
	public Vector<Retail_Object_Content_Class> vector_related_grid_content_player = new Vector<Retail_Object_Content_Class>();

	private LayoutInflater inflater = null;

	// Strings
	String selectedContentName = "";
	String selectedParentCategory = "";
	
	// Boolean Flages
	private boolean isSmallScreen = true;
	/**
	 * Holds "true" for full-screen player mode, "false" or null otherwise. It starts from the
	 * intent extra and is overwritten by setFullScreen and by a portrait configuration change.
	 */
	String isPlayerOpen = "";
	Boolean isLogin;
	
	/**
	 * pd_show_player covers stream preparation and is closed by closeProgressDialogOfMediaPLayer;
	 * the other two are only built and given messages here.
	 */
	ProgressDialog pd_show, pd_show_player, pd_after_completion;
	
	/**
	 * Order matters: the layout must be inflated and handed to initializeViews before
	 * getPlayerViewObjects calls findViewById, and AUTH_KEY must be read before the
	 * related-content request that show() can start from there.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// shared preferences
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		
		// inflate view
		View v = inflater.inflate(R.layout.video_content_display_free, null);
		String[] contentTypeArray = new String[] {"Videos - Play"};
		super.initializeViews(v, contentTypeArray, Global.screen_video_content_play);
		super.setHeadingList(SplashLauncher.vector);
				
		// Keep the screen on while this page is open
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		/** "true" when the page should open directly in the full screen player */
		isPlayerOpen = getIntent().getStringExtra("isPlayerOpen");
		
		/** Progress Dialog to show in Videos */
		pd_show = new ProgressDialog(this);
		pd_show.setMessage("Please wait...");
		
		pd_show_player = new ProgressDialog(this);
		pd_show_player.setMessage("Loading...");
		
		pd_after_completion = new ProgressDialog(this);
		pd_after_completion.setMessage("Loading, Please Wait...");
		
		// Falls back to the literal "AUTH_KEY" when no key is stored; the value goes unchanged
		// into the related-content request envelope.
		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		
		/** Get all UI components */
		getPlayerViewObjects();		
	}
	
	//*************************************************************************************************************//
	private void getPlayerViewObjects() {
		
		// Recommend Videos, MORE INFO
		videoImage = (ImageView) findViewById(R.id.image);
		// All lookups below assume the inflated layout contains these ids; a missing id returns
		// null and the later setVisibility or listener call would throw.
		videoPlay = (ImageView) findViewById(R.id.video_play);
		txt_video_name = (TextView) findViewById(R.id.video_name);
		txt_video_short_desc = (TextView) findViewById(R.id.video_short_desc);
		txt_video_language_genre = (TextView) findViewById(R.id.video_language_and_genre);
		
		upperLine = (View) findViewById(R.id.video_language_and_genre_upper_line);
		imageFrameLayout = (FrameLayout) findViewById(R.id.imageSurfaceContainer);
		videoFrameLayout = (FrameLayout) findViewById(R.id.videoSurfaceContainer);
		
		//Grid View & list view to display the related Videos
		listview_content = (ListView) findViewById (R.id.list_content);
		gridview_content = (GridView) findViewById (R.id.grid_content);
		
		//Play Related Video related Buttons
		share_player = (ImageView) findViewById (R.id.share_player);
		favourite_player = (ImageView) findViewById (R.id.favourite_player);
		watch_later_player = (ImageView) findViewById (R.id.watch_later_player);

		videoReplay = (LinearLayout) findViewById (R.id.video_replay);
		// reset() puts the player back in the idle state, which play() needs before setDataSource
		// can be called again for the same URL.
		videoReplay.setOnClickListener(new View.OnClickListener() {
			 
            @Override
            public void onClick(View v) {
            	player.reset();
            	play();
            }
 
        });
		
		layout_content = (LinearLayout)findViewById(R.id.content_layout);
		layout_bottom_bar = (LinearLayout)findViewById(R.id.bottom_layout);
		
		videoSurface = (SurfaceView)findViewById(R.id.videoSurface);
				
        //get the dimensions of the video
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The surface starts at a 16:9 box for the screen width; for example a 1080 px wide screen
		// gives 1080 * 9 / 16 = 607 px high, since integer division drops the .5.
		int width_screen = displaymetrics.widthPixels;
		
		// calculate the height according to the aspect ratio 9:16
		int height = (width_screen * 9) / 16;
		
		//set the height of the surfaceview
		videoSurface.getLayoutParams().height = height;
		
		//hide the grid and list v/s after completion
		listview_content.setVisibility(View.GONE);
		gridview_content.setVisibility(View.GONE);
		
		/** Hide the Share, Favourite & Watch Later Images */
		share_player.setVisibility(View.GONE);
		favourite_player.setVisibility(View.GONE);
		watch_later_player.setVisibility(View.GONE);
		
		//*************************************************************************************************************//	
		
		SurfaceHolder videoHolder = videoSurface.getHolder();
		// Registering the callback makes surfaceCreated attach the display to the player once the
		// surface exists.
		videoHolder.addCallback(this);
		
		//create player
		player = new MediaPlayer();
		
		//create controller
	    controller = new VideoControllerView(this);
		
		// Push-buffer surfaces are required for video output on old platform versions; newer
		// versions ignore this deprecated setting.
		videoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		// When playback ends, the replay button is placed over the video and taps on the frame are
		// disabled until play() reattaches the touch listener.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				try {
					
					// In player mode the overlay appears only if flag is true, meaning onPrepared
					// has run for the current source; the related loaders clear flag before
					// switching videos.
					if(isPlayerOpen != null && isPlayerOpen.equalsIgnoreCase("true")){
						
						if(flag){
							gridview_content.setVisibility(View.VISIBLE);
							listview_content.setVisibility(View.GONE);
							share_player.setVisibility(View.GONE);
							favourite_player.setVisibility(View.GONE);
							watch_later_player.setVisibility(View.GONE);
							
							// Removing the touch listener stops taps from reopening the controller
							// over the replay button.
							videoFrameLayout.setOnTouchListener(null);
							
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
									FrameLayout.LayoutParams.WRAP_CONTENT);
				    		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
							// In player mode the replay button sits at the bottom centre with a 10
							// px bottom margin so the six-item grid stays visible; the other
							// branch centres it.
							params.setMargins(0, 0, 0, 10);
							videoReplay.setLayoutParams(params);
							videoReplay.setVisibility(View.VISIBLE);
							isCompleted = true;
						}
					}
					else{

						videoFrameLayout.setOnTouchListener(null);
						
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
								FrameLayout.LayoutParams.WRAP_CONTENT);
					 	params.gravity = Gravity.CENTER;
						videoReplay.setLayoutParams(params);
						videoReplay.setVisibility(View.VISIBLE);
						isCompleted = true;
					}
				}
				catch(IllegalStateException e){
					e.printStackTrace();
				}
			}
		});
		
		// OnClick Listeners

		// To Share the Related Video
		share_player.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The player overlay shares through the landscape share page; the detail-page
				// share button further down uses the portrait one.
				Intent intent = new Intent(Videos_Content_Display_Free.this, ShareWithFacebookLandscape.class);
				intent.putExtra("classId", itemId);
				startActivity(intent);
			}
		});

		favourite_player.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				/** For Favourite functionality */
				Favourites favourite = new Favourites(context);
				favourite.setFavourite(itemId, parentCategory, selectedContentName);
			}
		});
		
		watch_later_player.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// watchLater is a comma-separated id list; wrapping both sides in commas makes the
				// match exact. For example, with list "12,345" and id "34", ",12,345," does not
				// contain ",34,", so 34 is treated as new.
				if (("," + StaticConstants.watchLater + ",").contains("," + itemId + ","))
				{
					Toast.makeText(context, "This one’s already to Watch Later!", Toast.LENGTH_SHORT).show();
				}
				else{
					Toast.makeText(context, "Video added to Watch Later. Don’t forget to finish watching it!", Toast.LENGTH_SHORT).show();
					
					/** For G+ */
					final GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "Watch Later", parentCategory, selectedContentName);
				   	ga.send();
					
					// The first id is stored without a leading comma, so an empty list becomes
					// "77" and a later add gives "77,88".
					if (StaticConstants.watchLater != null && StaticConstants.watchLater.length()>0)
		    	   	{
		    	   		StaticConstants.watchLater = StaticConstants.watchLater + "," + itemId;
		    	   	}
		    	   	else{
		    	   		StaticConstants.watchLater = StaticConstants.watchLater + itemId;
		    	   	}
				}
			}
		});
		
		// Here we need to show the image frame layout
		imageFrameLayout.setVisibility(View.VISIBLE);
		// and hide the image play button
		videoPlay.setVisibility(View.GONE);
		
		// Here we need to hide the video frame layout
		videoFrameLayout.setVisibility(View.GONE);

		//set the touch listener for the videoframelayout
		videoFrameLayout.setOnTouchListener(VideoTouchListener);
		
		// To handle a CLICK and DOUBLECLICK together
		videoFrameLayout.setOnClickListener(new View.OnClickListener() {
			// Single and double taps are told apart with the counter i and a 250 ms window.
			@Override
			public void onClick(View v) {
			                  	// The first tap sets i to 1 and schedules a reset to 0 after 250
			                  	// ms. A second tap inside that window makes i 2, clears it and
			                  	// toggles the layout. A later third tap starts over at 1.
			                  	i++; 
			    Handler handler =  new Handler();
			    Runnable r = new Runnable()   {
			
			        public void run() {  
			                i = 0;             
			        }                 
			    };
			    
			    // handle the single click
			    if ( i == 1){
			                          handler.postDelayed( r, 250);
			    }
			    else if (i == 2) {       
			          i = 0;
			          
			    		 // onClick already runs on the UI thread, so runOnUiThread executes this
			    		 // runnable immediately.
			    		 activity.runOnUiThread(new Runnable(){
			        		 public void run(){
			 			    	if (!isSmallScreen)
			 					{
			 						setFullScreen(true);
			 					} else
			 					{
			 						setFullScreen(false);
			 					}
			        		 }
			        	 });
			    }                  	
			}
		});		
		
		//*************************************************************************************************************//	
		
		txt_gallery_name = (TextView)findViewById(R.id.textview_gallery_name);
		// Horizontal gallery of all related videos on the detail layout; its title stays hidden
		// until loadRelatedData runs.
		gridview = (HorizontalListView) findViewById(R.id.gallary);
		//Likes Comments Favourites Share ...
		mContentLike=(ImageView)findViewById(R.id.video_like);
		mContentDislike=(ImageView)findViewById(R.id.video_dislike);
		mContentFavourite=(ImageView)findViewById(R.id.video_favourite);
		mContentShare=(ImageView)findViewById(R.id.video_share);
		mContentWatchLater=(ImageView)findViewById(R.id.video_watch_later);
		
		mContentDownload=(ImageView)findViewById(R.id.video_download);
		
		txt_gallery_name.setVisibility(View.GONE);	
		
		// OnClick Listeners
		mContentLike.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				/** For Like functionality */
				Likes like = new Likes(context);
				like.setLike(itemId,parentCategory,selectedContentName);
				
			}});	
		mContentDislike.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Dislike only shows a toast; nothing is recorded.
				Toast.makeText(context, "Dislike", Toast.LENGTH_SHORT).show();
			}});	
		mContentFavourite.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				/** For Favourite functionality */
				Favourites favourite = new Favourites(context);
				favourite.setFavourite(itemId, parentCategory,selectedContentName);				
			}});
		mContentShare.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Videos_Content_Display_Free.this, ShareWithFacebook.class);
				intent.putExtra("classId", itemId);
				startActivity(intent);				
			}});
		mContentWatchLater.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Same exact-match membership check and append rule as the player overlay's Watch
				// Later button.
				if (("," + StaticConstants.watchLater + ",").contains("," + itemId + ","))
				{
					Toast.makeText(context, "This one’s already to Watch Later!", Toast.LENGTH_SHORT).show();
				}
				else{
					Toast.makeText(context, "Video added to Watch Later. Don’t forget to finish watching it!", Toast.LENGTH_SHORT).show();
					
					/** For G+ */
					final GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "Watch Later", parentCategory, selectedContentName);
				   	ga.send();
					
					if (StaticConstants.watchLater != null && StaticConstants.watchLater.length()>0)
		    	   	{
		    	   		StaticConstants.watchLater = StaticConstants.watchLater + "," + itemId;
		    	   	}
		    	   	else{
		    	   		StaticConstants.watchLater = StaticConstants.watchLater + itemId;
		    	   	}
				}
			}});	
		
		// To Download the Video
		mContentDownload.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				download();
			}});
		
		// To play the video
		videoPlay.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Streaming is preferred when both flags are set. When neither is set, for example
				// a delivery type containing neither word, the tap does nothing.
				if (isStreaming)
				{
					play();
				}
				else if (isDownloading)
				{
					download();
				}				
			}});
		
		//***********************************************Interstitial Advertise************************************//
		
		try {
			// Every visit counts toward the ad. In the first phase the ad opens when the count
			// reaches adFrequencyFirstTime, then the counter resets and the average phase begins.
			// For example, with adFrequencyAverageTime 4, every fourth visit after that shows an
			// ad. When the ad is launched, show() waits for onActivityResult.
			if (Global_URLs.IsInterstitialAdShow.equalsIgnoreCase("true")) {

				SplashLauncher.adShowCount++;
				
				// Show Interstitial Ad only First Time 
				if (SplashLauncher.adFrequencyFirstTimeShow) {

					if (SplashLauncher.adShowCount == SplashLauncher.adFrequencyFirstTime) {

						Intent intent = new Intent(activity, InterstitialAdsFinal.class);
						intent.putExtra("key_ad_parent_category", "Videos" );
						startActivityForResult(intent, 100);

						SplashLauncher.adShowCount = 0;
						SplashLauncher.adFrequencyFirstTimeShow = false;
						SplashLauncher.adFrequencyAverageTimeShow = true;

					} else {

						show();
						decideLandscapeOrPortraitMode(isPlayerOpen);
					}
				}
				// Show Interstitial Ad at the average frequency
				else if (SplashLauncher.adFrequencyAverageTimeShow){

					if (SplashLauncher.adShowCount == SplashLauncher.adFrequencyAverageTime) {

						Intent intent = new Intent(activity, InterstitialAdsFinal.class);
						intent.putExtra("key_ad_parent_category", "Videos" );
						startActivityForResult(intent, 100);

						SplashLauncher.adShowCount = 0;
						SplashLauncher.adFrequencyFirstTimeShow = false;
						SplashLauncher.adFrequencyAverageTimeShow = true;

					} else {

						show();
						decideLandscapeOrPortraitMode(isPlayerOpen);
					}
				}
			}
			else {
		
				// Show Video Player
				show();
				decideLandscapeOrPortraitMode(isPlayerOpen);
			}
		} catch(Exception e){
			e.printStackTrace();
			
			// Show Video Player
			show();
			decideLandscapeOrPortraitMode(isPlayerOpen);
		}
	}

	/**
	 * Tap counter for the double-tap detection on the video frame; reset by the delayed runnable
	 * or by the second tap.
	 */
	int i = 0;
	//*************************************************************************************************************//
	public void play() {

		try {
			
			if(streamingUrl.equalsIgnoreCase("")){
				
				imageFrameLayout.setVisibility(View.VISIBLE);
				videoFrameLayout.setVisibility(View.GONE);
				videoPlay.setVisibility(View.VISIBLE);
			}
			else{
				
				imageFrameLayout.setVisibility(View.GONE);
				videoFrameLayout.setVisibility(View.VISIBLE);
				videoReplay.setVisibility(View.GONE);
				
				gridview_content.setVisibility(View.GONE);
				
				//set the touch listener for the videoframelayout
				videoFrameLayout.setOnTouchListener(VideoTouchListener); 
				// Clearing isCompleted here lets onConfigurationChanged hide the replay button
				// while this source plays.
				isCompleted = false;
				
				// For G+
				final GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, parentCategory, "Play", selectedContentName);
			   	ga.send();
				
				if (pd_show_player != null && !pd_show_player.isShowing()) {
					try {
						pd_show_player.setCancelable(true);
						
						FrameLayout.LayoutParams movie_params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
						// Show Progress Dialog over the middle of the video
						pd_show_player.getWindow().setGravity(Gravity.TOP);
						WindowManager.LayoutParams lp = pd_show_player.getWindow().getAttributes();
						lp.y = movie_params.height / 2;
						pd_show_player.getWindow().setAttributes(lp);
				    	pd_show_player.show();	
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
								
				//set the data source to the file location
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// Besides returning the full URL, this call stores it in streamingUrl, so a replay
				// reuses the already extended URL.
				String streamingUrlFinal = getFinalStreamingUrl(streamingUrl);
				player.setDataSource(this, Uri.parse(streamingUrlFinal));
				player.setOnPreparedListener(Videos_Content_Display_Free.this);
				// prepareAsync returns at once; the prepared listener was registered on the
				// previous line so it is in place before preparation can finish.
				player.prepareAsync();				
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			showPlayError();
		} catch (SecurityException e) {
			e.printStackTrace();
			showPlayError();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			showPlayError();
		} catch (IOException e) {
			e.printStackTrace();
			showPlayError();
		}
	}

	/** Closes the loading dialog and tells the user the video could not be started. */
	private void showPlayError() {
		closeProgressDialogOfMediaPLayer();
		Toast.makeText(context, "This video can't be played.", Toast.LENGTH_LONG).show();
	}


	//*************************************************************************************************************//
	public	void decideLandscapeOrPortraitMode(String isPlayer) {

		if ((isPlayer != null && isPlayer.equals("true"))) {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			// get the dimensions of the video
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height_screen = displaymetrics.heightPixels;
			int width_screen = displaymetrics.widthPixels;

			FrameLayout.LayoutParams player_params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
			player_params.width = width_screen;
			player_params.height = height_screen;
			player_params.setMargins(0, 0, 0, 0);
			
			controller.fullScreen();

			// The list's height is set to the screen height in place, ready for when the list is
			// shown in full screen.
			ViewGroup.LayoutParams params = listview_content.getLayoutParams();

			// Changes the height to the specified *pixels*
			params.height = height_screen;

			layout_content.setVisibility(View.GONE);
			layout_bottom_bar.setVisibility(View.GONE);
			imageFrameLayout.setVisibility(View.GONE);
			gridview_content.setVisibility(View.GONE);
			listview_content.setVisibility(View.GONE);
			
			share_player.setVisibility(View.GONE);
			favourite_player.setVisibility(View.GONE);
			watch_later_player.setVisibility(View.GONE);
			
			//set the touch listener for the videoframelayout
			videoFrameLayout.setOnTouchListener(VideoTouchListener);
							
			// here we need to hide the BottomBar and Header Views
			layout_header.setVisibility(View.GONE);
			bottom_banner.setVisibility(View.GONE);
		} 
	}


	// After Getting the focus back from the ad server
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == 100)
		{
			show();
			decideLandscapeOrPortraitMode(isPlayerOpen);
		}
		else{
			finish();
		}
	}

	/** Adds the user and content parameters to the streaming url. */
	public String getFinalStreamingUrl(String url) {
		streamingUrl = url;
		String contentname = selectedContentName;
		String parentCategory = selectedParentCategory;

		// The literal "uId" is sent as the user id when no id is stored.
		String htvandroid_UserId = mySharedPre.getString("uId", "uId");

		// Login User
		// MOBILE_ID
		isLogin = mySharedPre.getBoolean("isLogin", false);
		// Logged-in users send their stored mobile id; otherwise, or when none is stored, this
		// fixed fallback is sent.
		String default_mobile_id = "9000000002";
		String mobile_id = default_mobile_id;
		if (isLogin) {
			String stored_mobile_id = mySharedPre.getString("key_mobile_id", "");
			if (stored_mobile_id.equalsIgnoreCase("")) {
				stored_mobile_id = default_mobile_id;
			}
			mobile_id = stored_mobile_id;
		}

		// Category spaces are removed and the result is URI-encoded. The name becomes underscores
		// and alphanumerics only: "My Film: Part 2" turns into "My_Film:_Part_2" and then
		// "My_Film_Part_2", so it needs no encoding.
		parentCategory = parentCategory.replaceAll(" ", "");
		contentname = contentname.replaceAll(" ", "_");
		contentname = contentname.replaceAll("[^a-zA-Z0-9_]", "");

		if (!streamingUrl.contains("htvandroid")) {
			streamingUrl += "&htvandroid=" + mobile_id + "&uid="
					+ htvandroid_UserId + "&type=" + Uri.encode(parentCategory) + "&name=" + contentname + "&cid=" + Uri.encode(itemId);
		}

		Log.d("Final Streaming Url = ", "built for cid " + itemId);
		return streamingUrl;
	}
	
	/**
	 * loadData runs synchronously on the caller's thread, which must be the UI thread because it
	 * touches views. The network fetch runs on a new thread, and the binding is posted back to the
	 * UI thread since views cannot be changed from the worker.
	 */
	public void show(){
							
		// Load the Data into Views
		loadData();
		
		//To fetch Related - Videos
		Thread th = new Thread(new Runnable() {
			
			@Override
			public void run() {
				getRelatedContent();
				
				// To Load the Data into the Views
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						loadRelatedData();
					}
				});
			}
		});
		th.start();		
	}
	
	// Show the selected content and play it when it can be streamed
	public void loadData(){
		// Here we need to show the image frame layout
		imageFrameLayout.setVisibility(View.VISIBLE);
		
		// Here we need to hide the video frame layout
		videoFrameLayout.setVisibility(View.GONE);
		
		// Only the first parsed detail entry is used. With a null or empty vector the text and
		// delivery fields keep their earlier values, and the play decision below still runs.
		if(Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0){
			videoName = Retail_Parser_HomeContent_Detail.vector.get(0).Name;
			videoShortDesc = Retail_Parser_HomeContent_Detail.vector.get(0).ShortDescription;
			videoIconUrl = Retail_Parser_HomeContent_Detail.vector.get(0).LargeIconUrl;
			
			// Language and genre come from the first custom field whose key matches
			// case-insensitively; if no key matches, the field keeps its initial empty string.
			for(int i=0; i<Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.size(); i++) {
				if(Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(i).Key.equalsIgnoreCase("emf.all.language")){
					video_language = Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(i).Text.toString();
					break;
				}
			}
			
			for(int i=0; i<Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.size(); i++) {
				if(Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(i).Key.equalsIgnoreCase("emf.all.genre")){
					video_genre = Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(i).Text.toString();
					break;
				}
			}
			
			txt_video_name.setText(videoName);
			txt_video_short_desc.setText(videoShortDesc);

			// Both values give "Hindi | Drama"; with just one, only that value is shown; with
			// neither, the line and its divider are hidden.
			if (!video_language.equalsIgnoreCase("")&& (!video_genre.equalsIgnoreCase("")))		//if language and genre both are present.
			{
				upperLine.setVisibility(View.VISIBLE);
				txt_video_language_genre.setText( video_language+ " | "+ video_genre);
			}
			else if (!video_language.equalsIgnoreCase("") )
			{
				upperLine.setVisibility(View.VISIBLE);
				txt_video_language_genre.setText(video_language);
			}
			else if (!video_genre.equalsIgnoreCase(""))
			{
				upperLine.setVisibility(View.VISIBLE);
				txt_video_language_genre.setText(video_genre);
			}
			else
			{
				upperLine.setVisibility(View.GONE);
				txt_video_language_genre.setVisibility(View.GONE);
			}
			
			itemId = Retail_Parser_HomeContent_Detail.vector.get(0).ClassId;
			parentCategory = Retail_Parser_HomeContent_Detail.vector.get(0).ParentCategory;
			
			aq = new AQuery(context);
			
			String ImgUrl = videoIconUrl;
			// AQuery loads the icon with memory and file caching, target width 0 (no
			// downsampling), and shows the gradient drawable if the load fails.
			aq.id(videoImage).image(ImgUrl, true, true, 0, R.drawable.header_gradient);
			
			// Delivery data is taken only for free items; for an item needing purchase the URLs
			// keep their previous values and isStreaming keeps its default of false, so play() is
			// not reached.
			if (Retail_Parser_HomeContent_Detail.vector.get(0).IsPurchaseRequired.equalsIgnoreCase("false"))
			{
				deliveryUrl = Retail_Parser_HomeContent_Detail.vector.get(0).obj_delivery.Url;
				streamingUrl = Retail_Parser_HomeContent_Detail.vector.get(0).obj_delivery.StreamingUrl;
				deliveryType = Retail_Parser_HomeContent_Detail.vector.get(0).obj_delivery.DeliveryType;
				selectedContentName = Retail_Parser_HomeContent_Detail.vector.get(0).Name;
				selectedParentCategory = Retail_Parser_HomeContent_Detail.vector.get(0).ParentCategory;
				
				// Substring matching on the type: "download,stream" sets both flags. A type with
				// neither word leaves both flags as they were.
				if (deliveryType.contains("download") && deliveryType.contains("stream"))
				{
					isDownloading = true;
					isStreaming = true;
				}
				else if (deliveryType.contains("download"))
				{
					isDownloading = true;
					isStreaming = false;
				}
				else if (deliveryType.contains("stream"))
				{
					isDownloading = false;
					isStreaming = true;
				}
				
				// Spaces are stripped from URLs; for example "a b.mp4" becomes "ab.mp4".
				if ((deliveryUrl !=null) && (deliveryUrl.contains(" ")))
				{
					deliveryUrl = deliveryUrl.replace(" ","");
				}
				
				if ((streamingUrl !=null) && (streamingUrl.contains(" ")))
				{
					streamingUrl = streamingUrl.replace(" ","");
				}
			}
		}
			
		// Both branches play a streamable video; they differ only for non-streamable ones: player
		// mode shows an error toast, the normal page shows the poster with a play button.
		if( (isPlayerOpen != null && isPlayerOpen.equals("true")) )
		{
			if(isStreaming)
			{
				play();
			}
			else
			{
				Toast.makeText(this, "This video can't be played.", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			if(isStreaming)
			{
				play();
			}
			else
			{
				// Here we need to show the image frame layout
				imageFrameLayout.setVisibility(View.VISIBLE);
				
				// Here we need to hide the video frame layout
				videoFrameLayout.setVisibility(View.GONE);
				// and make the image play button to be plainly visible
				videoPlay.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/** Fills the related video lists.  */
	public void loadRelatedData() {
		
		// The gallery title is shown even when no related content arrived.
		txt_gallery_name.setVisibility(View.VISIBLE);
		
		if (vector_related_content != null && vector_related_content.size() > 0) {
			// Gallery clicks go to loadRelatedDataAgain, which also handles paid items; the player
			// list and grid use the player listener instead.
			gridview.setAdapter(new GenericGalleryImageAdapterForRelatedContentVideos(context, vector_related_content));
			gridview.setOnItemClickListener(gridOnClickListener);
			
			//Add at most 20 videos to the player list
			if(vector_related_content != null && vector_related_content.size() > 20){
				for(int i=0; i<20; i++){
					vector_related_content_player.add(vector_related_content.get(i));
				}
			}
			else{
				vector_related_content_player.addAll(vector_related_content);
			}
			
			listview_content.setAdapter(new GalleryImageAdapterForContentVideosPlayer(context, vector_related_content_player));
			listview_content.setOnItemClickListener(gridOnClickListener_player);
			
			//Add at most 6 videos to the player grid
			if(vector_related_content != null && vector_related_content.size() > 6){
				for(int i=0; i<6; i++){
					vector_related_grid_content_player.add(vector_related_content.get(i));
				}
			}
			else{
				vector_related_grid_content_player.addAll(vector_related_content);
			}
			
			gridview_content.setAdapter(new GalleryImageAdapterForGridContentVideosPlayer(context, vector_related_grid_content_player));
			gridview_content.setOnItemClickListener(gridOnClickListener_player);
		}
	}
	
	/** Calling for player to play the related video.  */
	public void loadRelatedDataAgain(final int position) {
		
		// Called from the gallery with a position into vector_related_content. A free item is
		// loaded into the page and played in place; an item that needs purchase sends the user to
		// the pack detail flow instead.
		if (vector_related_content != null && vector_related_content.size() > 0)
		{
			if (vector_related_content.get(position).IsPurchaseRequired.equalsIgnoreCase("false"))
			{
				// The dialog is created and shown on the UI thread before the worker starts, so it
				// is visible while the posted work runs.
				final ProgressDialog pd = new ProgressDialog(context);
				pd.setMessage("Please wait...");				
				if(pd != null){
					try{
						if(!pd.isShowing()){
							pd.show();
						}
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
				
				// The worker only posts to the UI thread, so all the loading below runs on the
				// main thread in one message.
				Thread th = new Thread(new Runnable() {
					
					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// Here we need to show the image frame layout
								imageFrameLayout.setVisibility(View.VISIBLE);
								
								// Here we need to hide the video frame layout
								videoFrameLayout.setVisibility(View.GONE);
								
								// load the same data of player with the new one.
								
								videoName = vector_related_content.get(position).Name;
								videoShortDesc = vector_related_content.get(position).ShortDescription;
								videoIconUrl = vector_related_content.get(position).LargeIconUrl;

								selectedContentName = videoName;
								
								// The id comes from the first related delivery entry's
								// ContClassId, so that list must hold at least one entry.
								itemId = vector_related_content.get(position).vect_Delivery_Related.get(0).ContClassId;
								parentCategory = vector_related_content.get(position).ParentCategory;
								// Language and genre are cleared and the text view re-shown, so
								// values or hidden state from the previous video do not carry
								// over.
								video_language = "";
								video_genre = "";
								txt_video_language_genre.setVisibility(View.VISIBLE);
								
								/** taking language field */
								for(int i=0; i<vector_related_content.get(position).vect_CustomField.size(); i++) {
									if(vector_related_content.get(position).vect_CustomField.get(i).Key.equalsIgnoreCase("emf.all.language")){
										video_language = vector_related_content.get(position).vect_CustomField.get(i).Text.toString();
										break;
									}
								}
								
								/** taking genre field */
								for(int i=0; i<vector_related_content.get(position).vect_CustomField.size(); i++) {
									if(vector_related_content.get(position).vect_CustomField.get(i).Key.equalsIgnoreCase("emf.all.genre")){
										video_genre = vector_related_content.get(position).vect_CustomField.get(i).Text.toString();
										break;
									}
								}
								
								txt_video_name.setText(videoName);
								txt_video_short_desc.setText(videoShortDesc);
								
								if (!video_language.equalsIgnoreCase("")&& (!video_genre.equalsIgnoreCase("")))		//if language and genre both are present.
								{
									upperLine.setVisibility(View.VISIBLE);
									txt_video_language_genre.setText( video_language+ " | "+ video_genre);
								}
								else if (!video_language.equalsIgnoreCase("") )
								{
									upperLine.setVisibility(View.VISIBLE);
									txt_video_language_genre.setText(video_language);
								}
								else if (!video_genre.equalsIgnoreCase(""))
								{
									upperLine.setVisibility(View.VISIBLE);
									txt_video_language_genre.setText(video_genre);
								}
								else
								{
									upperLine.setVisibility(View.GONE);
									txt_video_language_genre.setVisibility(View.GONE);
								}
								
								aq = new AQuery(context);
								
								String ImgUrl = videoIconUrl;
								aq.id(videoImage).image(ImgUrl, true, true, 0, R.drawable.header_gradient);
								
								// Related items carry their own delivery object, with the download
								// URL in DeliveryUrl rather than Url.
								deliveryUrl = vector_related_content.get(position).obj_delivery_related.DeliveryUrl;
								streamingUrl = vector_related_content.get(position).obj_delivery_related.StreamingUrl;
								deliveryType = vector_related_content.get(position).obj_delivery_related.DeliveryType;
								
								if (deliveryType.contains("download") && deliveryType.contains("stream"))
								{
									isDownloading = true;
									isStreaming = true;
								}
								else if (deliveryType.contains("download"))
								{
									isDownloading = true;
									isStreaming = false;
								}
								else if (deliveryType.contains("stream"))
								{
									isDownloading = false;
									isStreaming = true;
								}
								
								if ((deliveryUrl!=null)&& deliveryUrl.contains(" "))
								{
									deliveryUrl = deliveryUrl.replace(" ", "");
								}
								if ((streamingUrl!=null)&& streamingUrl.contains(" "))
								{
									streamingUrl = streamingUrl.replace(" ", "");
								}
								
								// Keep only the part after the "|" separator
								try {
									if (deliveryUrl.contains("|")) {
										String[] url = deliveryUrl.split("\\|");
										deliveryUrl = url[1];
									}
									if (streamingUrl.contains("|")) {
										String[] url = streamingUrl.split("\\|");
										streamingUrl = url[1];
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								// Resetting the player makes it idle so play() can set the new
								// data source.
								player.reset();
								
								// Cleared until onPrepared runs for the new source, so the
								// completion handler does not show the player-mode replay overlay
								// in between.
								flag = false;
								//Now this function will open the video in full screen
								decideLandscapeOrPortraitMode(isPlayerOpen);
								
								if( (isPlayerOpen != null && isPlayerOpen.equals("true")) )
								{
									if(isStreaming)
									{
										play();
									}
									else
									{
										Toast.makeText(Videos_Content_Display_Free.this, "This video can't be played.", Toast.LENGTH_LONG).show();
									}
								}
								else
								{
									if(isStreaming)
									{
										play();
									}
									else
									{
										// Here we need to show the image frame layout
										imageFrameLayout.setVisibility(View.VISIBLE);
										
										// Here we need to hide the video frame layout
										videoFrameLayout.setVisibility(View.GONE);
										// and make the image play button to be plainly visible
										videoPlay.setVisibility(View.VISIBLE);
									}
								}
								
								// The dismiss is posted as a separate UI message and runs after
								// this runnable has finished.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										try {
											/** Close the loading bar */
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
					}
				});
				th.start();
			}
			else
			{
				// goToPackDetails reads itemId on its worker thread, so the id must be set before
				// the call.
				itemId = vector_related_content.get(position).vect_Delivery_Related.get(0).ContClassId;
				parentCategory = vector_related_content.get(position).ParentCategory;
				
				goToPackDetails();
			}
		}
	} 
	
	/**
	 * Called from the player list and grid. It loads and plays a free item exactly like
	 * loadRelatedDataAgain; for an item that needs purchase it only shows a subscribe toast and
	 * does not leave the page.
	 */
	public void loadRelatedDataAgainInPlayer(final int position) {
	
		if (vector_related_content != null && vector_related_content.size() > 0)
		{
			if (vector_related_content.get(position).IsPurchaseRequired.equalsIgnoreCase("false"))
			{
				final ProgressDialog pd = new ProgressDialog(context);
				pd.setMessage("Please wait...");				
				if(pd != null){
					try{
						if(!pd.isShowing()){
							pd.show();
						}
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
				
				Thread th = new Thread(new Runnable() {
					
					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// Here we need to show the image frame layout
								imageFrameLayout.setVisibility(View.VISIBLE);
								
								// Here we need to hide the video frame layout
								videoFrameLayout.setVisibility(View.GONE);
								
								// load the same data of player with the new one.
								videoName = vector_related_content.get(position).Name;
								videoShortDesc = vector_related_content.get(position).ShortDescription;
								videoIconUrl = vector_related_content.get(position).LargeIconUrl;
								
								selectedContentName = videoName;
								
								itemId = vector_related_content.get(position).vect_Delivery_Related.get(0).ContClassId;
								parentCategory = vector_related_content.get(position).ParentCategory;
								video_language = "";
								video_genre = "";
								txt_video_language_genre.setVisibility(View.VISIBLE);
								
								/** taking language field */
								for(int i=0; i<vector_related_content.get(position).vect_CustomField.size(); i++) {
									if(vector_related_content.get(position).vect_CustomField.get(i).Key.equalsIgnoreCase("emf.all.language")){
										video_language = vector_related_content.get(position).vect_CustomField.get(i).Text.toString();
										break;
									}
								}
								
								/** taking genre field */
								for(int i=0; i<vector_related_content.get(position).vect_CustomField.size(); i++) {
									if(vector_related_content.get(position).vect_CustomField.get(i).Key.equalsIgnoreCase("emf.all.genre")){
										video_genre = vector_related_content.get(position).vect_CustomField.get(i).Text.toString();
										break;
									}
								}
								
								txt_video_name.setText(videoName);
								txt_video_short_desc.setText(videoShortDesc);
								
								if (!video_language.equalsIgnoreCase("")&& (!video_genre.equalsIgnoreCase("")))		//if language and genre both are present.
								{
									upperLine.setVisibility(View.VISIBLE);
									txt_video_language_genre.setText( video_language+ " | "+ video_genre);
								}
								else if (!video_language.equalsIgnoreCase("") )
								{
									upperLine.setVisibility(View.VISIBLE);
									txt_video_language_genre.setText(video_language);
								}
								else if (!video_genre.equalsIgnoreCase(""))
								{
									upperLine.setVisibility(View.VISIBLE);
									txt_video_language_genre.setText(video_genre);
								}
								else
								{
									upperLine.setVisibility(View.GONE);
									txt_video_language_genre.setVisibility(View.GONE);
								}
								
								aq = new AQuery(context);
								
								String ImgUrl = videoIconUrl;
								aq.id(videoImage).image(ImgUrl, true, true, 0, R.drawable.header_gradient);
								
								deliveryUrl = vector_related_content.get(position).obj_delivery_related.DeliveryUrl;
								streamingUrl = vector_related_content.get(position).obj_delivery_related.StreamingUrl;
								deliveryType = vector_related_content.get(position).obj_delivery_related.DeliveryType;
								
								if (deliveryType.contains("download") && deliveryType.contains("stream"))
								{
									isDownloading = true;
									isStreaming = true;
								}
								else if (deliveryType.contains("download"))
								{
									isDownloading = true;
									isStreaming = false;
								}
								else if (deliveryType.contains("stream"))
								{
									isDownloading = false;
									isStreaming = true;
								}
								
								if ((deliveryUrl!=null)&& deliveryUrl.contains(" "))
								{
									deliveryUrl = deliveryUrl.replace(" ", "");
								}
								if ((streamingUrl!=null)&& streamingUrl.contains(" "))
								{
									streamingUrl = streamingUrl.replace(" ", "");
								}
								
								// Keep only the part after the "|" separator
								try {
									if (deliveryUrl.contains("|")) {
										String[] url = deliveryUrl.split("\\|");
										deliveryUrl = url[1];
									}
									if (streamingUrl.contains("|")) {
										String[] url = streamingUrl.split("\\|");
										streamingUrl = url[1];
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								player.reset();
								flag = false;								
								
								//Now this function will open the video in full screen
								decideLandscapeOrPortraitMode(isPlayerOpen);
								
								if( (isPlayerOpen != null && isPlayerOpen.equals("true")) )
								{
									if(isStreaming)
									{
										play();
									}
									else
									{
										Toast.makeText(Videos_Content_Display_Free.this, "This video can't be played.", Toast.LENGTH_LONG).show();
									}
								}
								else
								{
									if(isStreaming)
									{
										play();
									}
									else
									{
										// Here we need to show the image frame layout
										imageFrameLayout.setVisibility(View.VISIBLE);
										
										// Here we need to hide the video frame layout
										videoFrameLayout.setVisibility(View.GONE);
										// and make the image play button to be plainly visible
										videoPlay.setVisibility(View.VISIBLE);
									}
								}
								
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										try {
											/** Close the loading bar */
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
					}
				});
				th.start();				
			}
			else
				{
				// Only the name is read, so the toast can name the video; the current video keeps
				// playing.
				videoName = vector_related_content.get(position).Name;
				
				Toast.makeText(context, "To enjoy " + videoName + " , please subscribe to Video pack.", Toast.LENGTH_LONG).show();
			}
		}
		
	}
	
	/** Get all the Related Content */
	public void getRelatedContent() {
		
		// Runs on show()'s worker thread. This local itemId hides the field and is read directly
		// from the first parsed detail entry, so it stays empty when that vector is null or empty.
		String itemId = ""; 
		try {
			if(Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0){
				itemId = Retail_Parser_HomeContent_Detail.vector.get(0).ClassId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String URL = Global_URLs.getPlayerRelatedContDeliveryUrl + "&classId=" + itemId + "&isTokenReq=true&rootId=1006";
		
		String MaxResults = "0";
		String StartIndex = "0";
		String MinResults = SplashLauncher.MAX_RESULT;

		// With MaxResults and StartIndex at 0 and MinResults from SplashLauncher.MAX_RESULT, the
		// envelope reads
		// <Request><AuthKey>key</AuthKey><MaxResults>0</MaxResults><StartIndex>0</StartIndex><MinResults>n</MinResults></Request>.
		String sEnvolop = "<Request><AuthKey>" + AUTH_KEY
				+ "</AuthKey><MaxResults>" + MaxResults + "</MaxResults><StartIndex>" + StartIndex + "</StartIndex><MinResults>" 
				+ MinResults + "</MinResults></Request>";

		Related_Content_With_Streaming_Url_Parser parserClass = new Related_Content_With_Streaming_Url_Parser();
		
		psData.GetAndParse_XML(URL, sEnvolop, parserClass, context);
		// The field takes the parser's static vector itself, not a copy, as it stands when the
		// request call returns.
		vector_related_content = Related_Content_With_Streaming_Url_Parser.vector;
	}
	
	/**
	 * This function is used to get the bundle details
	 * 
	 * @param Content_URL
	 * @param AUTH_KEY
	 * @param classId
	 * @param parserClass
	 */
	private void getBundleDetail(String Content_URL, String AUTH_KEY,
			String classId, DefaultHandler parserClass) {

		// Sends the class id, auth key and both request flags as form parameters and lets the
		// given parser fill its static vector. Any exception is swallowed, so callers learn the
		// outcome only from that vector.
		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));

			psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass, context);

		} catch (Exception e) {
		}
	}
		
	//*************************************************************************************************************//
	/** To Download the Related Program
	 *  */
	public void download() {
		// Opens the confirmation dialog activity, then sets its static click listeners.
		// startActivity returns before the dialog is shown, so the listeners are in place before
		// the user can press a button.
		if (isDownloading == true)
		{
			Intent intent = new Intent(this, ToastDialogCustomized.class);
	    	intent.putExtra("key_positive_button_text", "Yes");
	    	intent.putExtra("key_negative_button_text", "No");
	    	intent.putExtra("key_title", "Download !");
	    	intent.putExtra("key_message", "Would you like to download the Video?");
	    	
	       	startActivity(intent);

	        	ToastDialogCustomized.onPositiveClickListener = new View.OnClickListener() {
	        		
	        		@Override
	        		public void onClick(View v) {
	        			ToastDialogCustomized.ToastActivity.finish();
	                	
	                	// Login User
	            		// MOBILE_ID
	            		isLogin = mySharedPre.getBoolean("isLogin", false);
	            		
	            		String default_mobile_id, mobile_id;
	            		// The fallback id sent when not logged in or when no id is stored for the
	            		// download request.
	            		default_mobile_id = "919000000002";
	            		String htvandroid_UserId = mySharedPre.getString("uId", "uId");
	            		
	                	if(isLogin){
	            			String stored_mobile_id = mySharedPre.getString("key_mobile_id", "");
	            			if(stored_mobile_id.equalsIgnoreCase("")){
	            				stored_mobile_id = default_mobile_id;
	            			}
	            			mobile_id = stored_mobile_id;
	            		}
	            		else{
	            			mobile_id = default_mobile_id;
	            		}
	            			            		
	                	// This overwrites the parentCategory field with spaces removed, so later
	                	// uses of the field see the stripped form.
	                	parentCategory = parentCategory.replaceAll(" ", "");
	            		String downloadUrl = deliveryUrl + "&m=" + mobile_id + "&uid=" + htvandroid_UserId + 
	            						"&htvandroid=" + mobile_id + "&type=" + 
	            						parentCategory + "&cid=" + itemId;
	            		
	            		Global_DownloadFile globalDownload = new Global_DownloadFile();
	            		// The title and category go to the download helper with the URL, so they
	            		// should be set before the user confirms.
	            		globalDownload.startDownloading(Videos_Content_Display_Free.this, context, downloadUrl, videoName, parentCategory);
	        		}
	            };
	            
	            ToastDialogCustomized.onNegativeClickListener = new View.OnClickListener() {
	    			
	    			@Override
	    			public void onClick(View v) {
	    				ToastDialogCustomized.ToastActivity.finish();
	    			}
	    		};
		}
		else {
			// Reached when the current item's delivery type lacked "download" or no delivery type
			// has been read yet.
			Toast.makeText(this, "This is not downloadable video", Toast.LENGTH_LONG).show();
		}	
	}	
	
	//*************************************************************************************************************//
	private View.OnTouchListener VideoTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// isSmallScreen is true while the page is in the small portrait layout and false while
			// the video fills the screen. So a tap in the small layout calls smallScreen(), and a
			// tap in full screen calls fullScreen(). Player mode then forces fullScreen()
			// regardless.
			if (isSmallScreen) {
				controller.smallScreen();
			} else {
				controller.fullScreen();
			}
			
			if(isPlayerOpen != null && isPlayerOpen.equals("true")){				
				controller.fullScreen();
			}
						
			controller.show();
			
			// The related list and the share, favourite and watch later icons appear over the
			// video only in full screen or player mode; in the small layout a tap just shows the
			// controller.
			if (!isSmallScreen || (isPlayerOpen != null && isPlayerOpen.equals("true"))) {
				listview_content.setVisibility(View.VISIBLE);
				gridview_content.setVisibility(View.GONE);
				
				share_player.setVisibility(View.VISIBLE);
				favourite_player.setVisibility(View.VISIBLE);
				watch_later_player.setVisibility(View.VISIBLE);
			}
			// Returning false leaves the event unconsumed, so the frame's click listener still
			// receives it and double taps keep working.
			return false;
		}
	};

	
	//*************************************************************************************************************//
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches no view handled are not consumed by the activity.
		return false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	/**
	 * isCompleted is set by the completion listener and cleared by play(). The two delivery flags
	 * default to false until a delivery type sets them.
	 */
	boolean isCompleted = false, isDownloading, isStreaming;
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        // The surface may appear before or after play() is called; either way the player draws
        // into it once this runs.
        player.setDisplay(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}

	//completed on prepare listener for media player
	boolean flag = false;
	@Override
	public void onPrepared(MediaPlayer mp) {

             // The controller is given its player and anchored to the video frame before playback
             // starts, so a touch right after preparation can show working controls.
             controller.setMediaPlayer(this);
             controller.setAnchorView(videoFrameLayout);
             player.start();
             // Marks that the current source finished preparing; the player-mode completion
             // overlay checks it.
             flag = true;
             
             videoReplay.setVisibility(View.GONE);
     		 	            
     		// To handle problem on older devices
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
                // On API level 10 and below the loading dialog is closed as soon as preparation
                // ends; on all versions the two listeners below can also close it.
                try {
                	closeProgressDialogOfMediaPLayer();
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
            }

            // Both listeners are registered once playback has started;
            // closeProgressDialogOfMediaPLayer checks isShowing, so repeated calls from them do
            // nothing harmful.
            player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
				
				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
					{
						try {
							closeProgressDialogOfMediaPLayer();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Returning true marks the buffering-end info as handled; other info codes
						// return false.
						return true;
					}
					return false;
				}
			});
            
            
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

				@Override
				public void onBufferingUpdate(MediaPlayer arg0, int percentage) {
					isBuffering = true;
					// The dialog closes only when buffering reports 100 percent; lower values just
					// set isBuffering.
					if (percentage == 100) {
						try {
							closeProgressDialogOfMediaPLayer();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
            
       
	}
	
	/**
	 * The controller may pause and seek both ways without restriction.
	 */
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
	public int getBufferPercentage() {
		// Reports 0 regardless of how much has buffered.
		return 0;
	}

	/**
	 * The following methods pass straight through to the MediaPlayer, so they are valid only in
	 * the player states it accepts.
	 */
	@Override
	public int getCurrentPosition() {
		return player.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return player.getDuration();
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public void pause() {
		player.pause();
	}

	@Override
	public void seekTo(int pos) {
		player.seekTo(pos);
	}

	@Override
	public void start() {
		player.start();
	}

	@Override
	public boolean isFullScreen() {
		// Reports false whatever layout is active.
		return false;
	}

	@Override
	public void toggleFullScreen() {
		setFullScreen(isFullScreen());
	}
	
	/** This Function closes the Progress Dialog of the Media Player */
	public void closeProgressDialogOfMediaPLayer() {

		// In player mode both the general and the player dialog are dismissed; otherwise only the
		// player dialog is.
		if (isPlayerOpen != null && isPlayerOpen.equals("true")) {
			try {

				if (pd_show != null && pd_show.isShowing()) {
					pd_show.dismiss();
				}
				
				if (pd_show_player != null && pd_show_player.isShowing()) {
					pd_show_player.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {

				if (pd_show_player != null && pd_show_player.isShowing()) {
					pd_show_player.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** this function for the full screen and small screen for the media player */
	public void setFullScreen(boolean fullScreen) {
		
		// The argument is not read. The direction comes only from isSmallScreen, so each call flips
		// between the two layouts, and both toggleFullScreen() and the double tap rely on that.
		if (isSmallScreen) {

		    // Going full screen forces landscape, fills the display read at call time, and shows
		    // the related list and overlay icons.
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		    
		    // get the dimensions of the video
		    DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		    int height_screen = displaymetrics.heightPixels;
		    int width_screen = displaymetrics.widthPixels;
		    
			FrameLayout.LayoutParams player_params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
	        player_params.width = width_screen;
	    	player_params.height = height_screen;
			player_params.setMargins(0, 0, 0, 0);
		    isSmallScreen = false;
			
			controller.fullScreen();

	        ViewGroup.LayoutParams params = listview_content.getLayoutParams();

	        //Changes the height to the specified *pixels*
	        params.height = height_screen;
	   
			layout_content.setVisibility(View.GONE);
			layout_bottom_bar.setVisibility(View.GONE);
					
			listview_content.setVisibility(View.VISIBLE);
			gridview_content.setVisibility(View.GONE);
			
			share_player.setVisibility(View.VISIBLE);
			favourite_player.setVisibility(View.VISIBLE);
			watch_later_player.setVisibility(View.VISIBLE);
							
			//here we need to hide the BottomBar and Header Views
			layout_header.setVisibility(View.GONE);
			bottom_banner.setVisibility(View.GONE);
			
			// Setting player mode makes the touch listener and completion handler use their
			// full-screen behaviour from here on.
			isPlayerOpen = "true";
			
		}
		else {

	        // Returning to the small layout forces portrait and sizes the surface to the video
	        // container's current laid-out height rather than a 9:16 box.
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        
	        // get the dimensions of the video
	        DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	        
			FrameLayout mFrame = (FrameLayout)findViewById(R.id.videoSurfaceContainer);
			int height =  mFrame.getHeight();

			int width_screen = displaymetrics.widthPixels;
			
			FrameLayout.LayoutParams player_params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
	        player_params.width = width_screen;
	    	player_params.height = height;
			player_params.setMargins(0, 0, 0, 0);
		    isSmallScreen = true;
						
			controller.smallScreen();
			layout_content.setVisibility(View.VISIBLE);
			layout_bottom_bar.setVisibility(View.VISIBLE);
			
			listview_content.setVisibility(View.GONE);
			gridview_content.setVisibility(View.GONE);
			
			share_player.setVisibility(View.GONE);
			favourite_player.setVisibility(View.GONE);
			watch_later_player.setVisibility(View.GONE);
						
			//here we need to SHOW the BottomBar and Header Views
			layout_header.setVisibility(View.VISIBLE);
			// The bottom banner comes back only if the base class decided it should be shown.
			if(isFinallyBannerShow){
				bottom_banner.setVisibility(View.VISIBLE);
			}
			
			// Leaving full screen also drops the player mode given by the intent, so later taps
			// and completions use the small-layout behaviour.
			isPlayerOpen = "false";
			
			//set the touch listener for the videoframelayout
			videoFrameLayout.setOnTouchListener(VideoTouchListener);
		}
	}
	
	/**
	 * isBuffering is set by the buffering listener; isFirstTime is only declared here.
	 */
	boolean isBuffering = false, isFirstTime = false;
	/**
	 * Rebuilds the layout for the new orientation by the same rules as setFullScreen, but keyed on
	 * the actual orientation. If the video has finished, it also places the replay button for that
	 * orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	    super.onConfigurationChanged(newConfig);
	    
	    if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {		    	
		   
	    	DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		    int height_screen = displaymetrics.heightPixels;
		    int width_screen = displaymetrics.widthPixels;
		    
			FrameLayout.LayoutParams player_params = (FrameLayout.LayoutParams)videoSurface.getLayoutParams();
	        player_params.width = width_screen;
	        player_params.height = height_screen;
			player_params.setMargins(0, 0, 0, 0);
		    isSmallScreen = false;
			
			controller.fullScreen();

	        ViewGroup.LayoutParams params = listview_content.getLayoutParams();
	        
	        //Changes the height to the specified *pixels*
	        params.height = height_screen;
	   
			layout_content.setVisibility(View.GONE);
			layout_bottom_bar.setVisibility(View.GONE);
			
			// Here the list and icons appear only when the mode is known and not "true"; in player
			// mode, or when isPlayerOpen is null, they stay hidden until a tap shows them.
			if(isPlayerOpen != null && !isPlayerOpen.equals("true")){
				listview_content.setVisibility(View.VISIBLE);
				gridview_content.setVisibility(View.GONE);
				
				share_player.setVisibility(View.VISIBLE);
				favourite_player.setVisibility(View.VISIBLE);
				watch_later_player.setVisibility(View.VISIBLE);
			}
							
			//here we need to hide the BottomBar and Header Views
			layout_header.setVisibility(View.GONE);
			bottom_banner.setVisibility(View.GONE);
			
			// Show the replay button when the video has finished
			if(isCompleted){
				// A finished video gets the bottom-centred replay button and the six-item grid,
				// and frame taps are disabled until play() runs again.
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				params1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				params1.setMargins(0, 0, 0, 10);
				videoReplay.setLayoutParams(params1);
				videoReplay.setVisibility(View.VISIBLE);
				
				listview_content.setVisibility(View.GONE);
				gridview_content.setVisibility(View.VISIBLE);
								
				videoFrameLayout.setOnTouchListener(null);
			}
			else{					
				videoReplay.setVisibility(View.GONE);		
				
				//set the touch listener for the videoframelayout
				videoFrameLayout.setOnTouchListener(VideoTouchListener);
			}
	    }
	    else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {		    	
		   
	    	DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		    int height_screen = displaymetrics.heightPixels;
		    int width_screen = displaymetrics.widthPixels;
		    
			FrameLayout.LayoutParams player_params = (FrameLayout.LayoutParams)videoSurface.getLayoutParams();
	        player_params.width = width_screen;
	        // The portrait surface takes a third of the screen height; a 1920 px tall screen gives
	        // 640 px.
	        player_params.height = height_screen/3;
			player_params.setMargins(0, 0, 0, 0);
		    isSmallScreen = true;
			
			controller.smallScreen();
	   
			layout_content.setVisibility(View.VISIBLE);
			layout_bottom_bar.setVisibility(View.VISIBLE);
			
			listview_content.setVisibility(View.GONE);
			gridview_content.setVisibility(View.GONE);
			
			share_player.setVisibility(View.GONE);
			favourite_player.setVisibility(View.GONE);
			watch_later_player.setVisibility(View.GONE);
							
			//here we need to SHOW the BottomBar and Header Views
			layout_header.setVisibility(View.VISIBLE);
			if(isFinallyBannerShow){
				bottom_banner.setVisibility(View.VISIBLE);
			}
			
			isPlayerOpen = "false";

			//set the touch listener for the videoframelayout
			videoFrameLayout.setOnTouchListener(VideoTouchListener);				

			// Show the replay button when the video has finished
			if(isCompleted){
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				params1.gravity = Gravity.CENTER;
				params1.setMargins(0, 0, 0, 10);
				videoReplay.setLayoutParams(params1);
				videoReplay.setVisibility(View.VISIBLE);
								
				videoFrameLayout.setOnTouchListener(null);
			}
			else{					
				videoReplay.setVisibility(View.GONE);		
				
				//set the touch listener for the videoframelayout
				videoFrameLayout.setOnTouchListener(VideoTouchListener);
			}
	    }
	}

	/**
	 * Back in the small layout stops and resets the player, then leaves the page; back in full
	 * screen only returns to the small layout.
	 */
	@Override
	public void onBackPressed() {
		videoReplay.setVisibility(View.GONE);
		
		if(isSmallScreen){
			try{
				
				// stop() is called only while playing, and reset() covers every other state. If
				// either throws IllegalStateException, the page stays open because
				// super.onBackPressed is skipped.
				if(player != null && player.isPlaying())	{				
					player.stop();
					player.reset();
				}
				else if(player != null ){
					player.reset();
				}
				super.onBackPressed();
			}catch(IllegalStateException e){
				e.printStackTrace();
			}
		}
		else{
			setFullScreen(false);
		}
	}

	@Override
	protected void onPause() {
				
		try{
			// Only a playing video is paused, since pause() in other states can throw
			// IllegalStateException.
			if(player != null && player.isPlaying())
	        	player.pause();
		}
		catch(IllegalStateException e){
			e.printStackTrace();
		}
		
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The controller is hidden before the player is released; after release the pass-through
		// control methods must not be called.
		if (controller != null) {
			controller.hide();
		}
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}
	
	/** Gridview listener */
	private AdapterView.OnItemClickListener gridOnClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
							
			// The position indexes the full related list that backs the gallery adapter.
			loadRelatedDataAgain(position);

		}
	};
	
	/** Player list and grid listener */
	private AdapterView.OnItemClickListener gridOnClickListener_player = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
							
			// The player list and grid hold prefixes of the related list, so their positions index
			// it directly.
			loadRelatedDataAgainInPlayer(position);

		}
	};
	
	/**
	 * Fetches bundle details for the current itemId on a worker thread. If the first entry carries
	 * an error code longer than one character (for example "ab", but not "" or "0"), it
	 * regenerates the auth key, rereads it and retries once. It then closes this page and opens
	 * the subscription page on the UI thread.
	 */
	public void goToPackDetails(){
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("Please wait...");				
		if(pd != null){
			try{
				if(!pd.isShowing()){
					pd.show();
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		
		Thread th = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// The id is captured once when the worker starts, so both requests use the same id
				// even if itemId changes meanwhile.
				final String cId = itemId;
				
				String htvandroid_UserId = mySharedPre.getString("uId", "uId");
								
				// The content URL carries the stored user id, or the literal "uId" when none is
				// stored.
				String 	Content_URL = Global_URLs.getContent +
						"&uid=" + htvandroid_UserId;

				Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();

				getBundleDetail(Content_URL, AUTH_KEY, cId, parserClass);

				try {
					if (Retail_Parser_HomeContent_Detail.vector != null
							&& Retail_Parser_HomeContent_Detail.vector.size() > 0) {
						if (Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode != null
								&& Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode.length() > 1) {
							AuthkeyGenrator auth = new AuthkeyGenrator(activity);
							auth.authKeyGenrate();

							// The regenerated key is read back from preferences and kept in
							// AUTH_KEY for later requests from this page.
							AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");

							/** After getting Authkey hit on server */
							getBundleDetail(Content_URL, AUTH_KEY, cId, parserClass);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						try {
																		
							// The current page is closed before the subscription page is started
							// from this context.
							if (activity != null) {
								activity.onBackPressed();
								activity.finish();
							}
							
							// Navigate us on SUBSCRIPTION PAGE
							Intent intent = new Intent (context, Videos_Content_Display_Subscribe.class);
							startActivity(intent);
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						/** Close the loading bar */
						try {
							// The dialog is dismissed last, after navigation has been attempted,
							// whether or not that succeeded.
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
		th.start();							
	}
	//*************************************************************************************************************//

}
