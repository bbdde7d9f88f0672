/*
 * An Android activity that shows one TV show item and either streams it in a MediaPlayer on a
 * SurfaceView or offers it for download. It can first launch an interstitial ad activity. It then
 * calls show(), which fills the title, description, language and genre, and poster from the first
 * entry of Retail_Parser_HomeContent_Detail.vector. Related items are fetched on a worker thread
 * and bound to a horizontal gallery and a side list. Picking a free related item reloads the same
 * fields and restarts playback; a paid item leads to pack details or a toast. Layout mode is
 * tracked in the isSmallScreen, isPlayerOpen, isCompleted and flag fields, which are shared by
 * setFullScreen, the touch, completion and configuration callbacks. The controller view drives
 * playback through this activity's MediaPlayerControl methods, which delegate to the player.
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
import android.view.View.OnClickListener;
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
 * Acts as its own surface callback, so the player gets a display once the surface exists; as its
 * own prepared listener, so playback starts only after prepareAsync finishes; and as the
 * controller's control interface.
 */
public class TV_Shows_Content_Display_Free extends BraraRio_ActionBarMenu implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, TvShowControllerView.MediaPlayerControl {
	final Context context = this;
	/**
	 * Created in onCreate; bound to this activity and anchored to the video frame only in
	 * onPrepared, so it has no player to drive before the first prepare.
	 */
	TvShowControllerView controller;
	
	FrameLayout videoFrameLayout,imageFrameLayout;
	/**
	 * pd_show is dismissed only by closeProgressDialogOfMediaPLayer in player mode. pd_show_player
	 * is the loading dialog that play() places over the video area.
	 */
	ProgressDialog pd_show,pd_show_player;
	
	/**
	 * Static, so every instance shares one preferences object and editor; each onCreate reassigns
	 * both to the "BraraRio" preferences.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	
	ImageView videoImage, videoPlay;
	Boolean isLogin;
	SurfaceView videoSurface;
	TextView txt_video_name, txt_video_short_desc, txt_video_language_genre, txt_gallery_name;
	AQuery aq;
	String videoName, videoShortDesc, videoIconUrl;
	/**
	 * Tested with contains("download") and contains("stream"), so one type string can enable both
	 * modes.
	 */
	String deliveryType = "";
	boolean isStreaming, isDownloading;
	/**
	 * An empty streamingUrl makes play() show the poster and play button instead of starting the
	 * player.
	 */
	String deliveryUrl = "", streamingUrl = "";
	LinearLayout layout_bottom_bar, layout_content;
	View upperLine, upperLineShortDesc;
	String video_language = "", video_genre = "";
	boolean moreSwitcher = false;
	
	/**
	 * Sources for the type and name query parameters that getFinalStreamingUrl appends.
	 */
	String selectedContentName = "", selectedParentCategory = "";
	
	private ImageView mContentLike, mContentDislike, mContentFavourite, mContentShare, mContentWatchLater, mContentDownload;
		
	/**
	 * Static player-mode buttons; they are visible only in landscape or player mode and hidden
	 * again by play() and the portrait layout.
	 */
	public static ImageView share_player, favourite_player, watch_later_player;
	
	/**
	 * Sent in request envelopes. goToPackDetails overwrites it after regenerating the key.
	 */
	String AUTH_KEY = "";
	HorizontalListView gridview;
	
	String bundleId = "", cId = "", pId = "";
	String parentCategory = "";
	Retail_PostData psData = new Retail_PostData();
	
	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables.getInstance();
	
	/**
	 * Class id of the item on screen. The like, favourite, share and watch later actions use it,
	 * and so does the cid query parameter. Related-item reloads replace it.
	 */
	String itemId = ""; 
	
	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();
	/**
	 * Replaced on the worker thread by getRelatedContent. Click positions from both the gallery
	 * and the side list index into this vector.
	 */
	public Vector<Retail_Object_Content_Class> vector_related_content = new Vector<Retail_Object_Content_Class>();
	/**
	 * Side-list source; loadRelatedData appends at most the first 20 related items, so it is a
	 * prefix of vector_related_content and list positions line up with it.
	 */
	public Vector<Retail_Object_Content_Class> vector_related_content_player = new Vector<Retail_Object_Content_Class>();
	public static GridView gridview_content;
	public static ListView listview_content;
	
	private LayoutInflater inflater = null;
	
	MediaPlayer player;
	/**
	 * True while the small portrait layout is showing; setFullScreen flips it.
	 */
	private boolean isSmallScreen = true;
	/**
	 * Holds "true", "false" or null, the last when the launching intent has no such extra. Every
	 * check guards against null. "true" means the landscape player layout.
	 */
	String isPlayerOpen = "";
	boolean isBuffering = false;
	/**
	 * Volatile because getBundleDetail writes it on a worker thread and goToPackDetails reads it
	 * inside a runnable on the UI thread.
	 */
	volatile boolean bundleDetailFailed = false;
	/**
	 * Rebuilt on each getDecidedBandwidthUrl call: index 0 is the low-bandwidth url and index 1
	 * the high one.
	 */
	ArrayList<String> al_URL = new ArrayList<String>();
	/**
	 * Set in onPrepared once playback has really started. In player mode the completion listener
	 * shows the replay button only when it is set; related-item reloads clear it before the new
	 * prepare.
	 */
	boolean flag = false;
	/**
	 * Set on completion and cleared by play(). onConfigurationChanged reads it to keep the replay
	 * button, rather than the controller, after a rotation.
	 */
	boolean isCompleted=false;
	LinearLayout videoReplay;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed before the layout below can be inflated.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", MODE_PRIVATE);
        editor = mySharedPre.edit();
       
        View v = inflater.inflate(R.layout.video_content_display_free,null);
        String[] ad_keywords = { "TV Shows - Play"};
    	// The base class builds the shared header, menu and ad area around the inflated view,
    	// using the ad keyword and screen id.
    	super.initializeViews(v, ad_keywords, Global.screen_tvshows_content_play);
    	
    	super.setHeadingList(SplashLauncher.vector);
    	// Keeps the display awake for the whole time the activity is in front, not only while
    	// video plays.
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	isPlayerOpen = getIntent().getStringExtra("isPlayerOpen");
    	
    	pd_show = new ProgressDialog(this);
    	pd_show.setMessage("Please wait...");
    	
    	pd_show_player = new ProgressDialog(this);
    	pd_show_player.setMessage("Loading...");
		
        // If no key is stored yet, the literal "AUTH_KEY" is sent.
        AUTH_KEY = mySharedPre.getString("AUTH_KEY","AUTH_KEY");
        
        videoImage = (ImageView) findViewById(R.id.image);
		videoPlay = (ImageView) findViewById(R.id.video_play);
		
		txt_video_name = (TextView) findViewById(R.id.video_name);
		txt_video_short_desc = (TextView) findViewById(R.id.video_short_desc);
		txt_video_language_genre = (TextView) findViewById(R.id.video_language_and_genre);
		
		
		upperLine = (View)findViewById(R.id.video_language_and_genre_upper_line);
		upperLineShortDesc = (View)findViewById(R.id.video_short_desc_upper_line);
		imageFrameLayout = (FrameLayout) findViewById(R.id.imageSurfaceContainer);
		videoFrameLayout = (FrameLayout) findViewById(R.id.videoSurfaceContainer);
	    
		listview_content = (ListView)findViewById(R.id.list_content);
		gridview_content = (GridView)findViewById(R.id.grid_content);
		share_player = (ImageView)findViewById(R.id.share_player);
		favourite_player = (ImageView)findViewById(R.id.favourite_player);
		watch_later_player = (ImageView)findViewById(R.id.watch_later_player);
		
		videoReplay = (LinearLayout)findViewById(R.id.video_replay);
		// Replay resets the player to the idle state first, because setDataSource in play() throws
		// IllegalStateException on a player that has already played a source.
		videoReplay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				player.reset();
				play();
			}
		});
		
		layout_content = (LinearLayout) findViewById(R.id.content_layout);
		layout_bottom_bar = (LinearLayout) findViewById(R.id.bottom_layout);
		
		videoSurface = (SurfaceView) findViewById(R.id.videoSurface);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		
		// 16:9 video height for the screen width
		int width_screen = displaymetrics.widthPixels;
		// Sets a 16:9 video height from the screen width. Multiplying before dividing limits
		// truncation: 1080 wide gives 1080*9/16 = 607, whereas 1080/16*9 would give 603.
		width_screen = (width_screen*9/16);
		videoSurface.getLayoutParams().height = width_screen;
		
		// The related list and player buttons start hidden; only the landscape or player layouts
		// reveal them.
		listview_content.setVisibility(View.GONE);
		gridview_content.setVisibility(View.GONE);
		share_player.setVisibility(View.GONE);
		favourite_player.setVisibility(View.GONE);
		watch_later_player.setVisibility(View.GONE);
		
		SurfaceHolder videoHolder = videoSurface.getHolder();
		// surfaceCreated will attach this holder to the player; video is only drawn after that
		// happens.
		videoHolder.addCallback(this);
		player = new MediaPlayer();
		
		controller = new TvShowControllerView(this);
		// Push buffers were required for video surfaces on early Android versions; later versions
		// ignore this deprecated call.
		videoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		// On completion the replay button is centred over the video. In player mode this happens
		// only if playback had begun (flag) and the related list and buttons are shown too.
		// Otherwise the touch listener is removed so a tap no longer brings the controller back
		// over the replay button.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				try{
					if(isPlayerOpen!=null&&isPlayerOpen.equalsIgnoreCase("true")){
						
						if(flag){
							   
					    	   listview_content.setVisibility(View.VISIBLE);
					    	   share_player.setVisibility(View.VISIBLE);
					    	   favourite_player.setVisibility(View.VISIBLE);
					    	   watch_later_player.setVisibility(View.VISIBLE);
					    	   videoFrameLayout.setOnTouchListener(VideoTouchListener);
					    	   
					    	   FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
								         FrameLayout.LayoutParams.WRAP_CONTENT,
								         FrameLayout.LayoutParams.WRAP_CONTENT);
								 
							   params.gravity = Gravity.CENTER;
								
							   videoReplay.setLayoutParams(params);
					    	   videoReplay.setVisibility(View.VISIBLE);
					    	   isCompleted = true;
					    	   
					       }
					}
					else{
						videoFrameLayout.setOnTouchListener(null);
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						         FrameLayout.LayoutParams.WRAP_CONTENT,
						         FrameLayout.LayoutParams.WRAP_CONTENT);
						 
					   params.gravity = Gravity.CENTER;
						
					   videoReplay.setLayoutParams(params);
						videoReplay.setVisibility(View.VISIBLE);
						 isCompleted = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
		
		share_player.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TV_Shows_Content_Display_Free.this, ShareWithFacebookLandscape.class);
				intent.putExtra("classId", itemId);
				startActivity(intent);
			}
		});
		
		favourite_player.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Favourites favourite=new Favourites(context);
				favourite.setFavourite(itemId, parentCategory, selectedContentName);
			}
		});
		
		watch_later_player.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Wrapping the comma-separated list in commas makes only whole ids match: for list
				// "12,345" and id "34", ",12,345," does not contain ",34,".
				if(("," + StaticConstants.watchLater + ",").contains("," + itemId + ",")){
					Toast.makeText(context, "This one’s already to Watch Later!", Toast.LENGTH_SHORT).show();
					
				} else {
					Toast.makeText(context, "Video added to Watch Later. Don’t forget to finish watching it!", Toast.LENGTH_SHORT).show();
					
					GoogleAnalyticsEvent ga=new GoogleAnalyticsEvent(activity, "Watch Later", parentCategory, selectedContentName);
					ga.send();
					
					// The first id is stored without a leading comma; later ids are joined with
					// one.
					if(StaticConstants.watchLater != null && StaticConstants.watchLater.length()>0){
						StaticConstants.watchLater = StaticConstants.watchLater+","+itemId;
					} else {
						StaticConstants.watchLater = StaticConstants.watchLater+itemId;
					}
				}
			}
		});
		
		// Until loadData decides, only the poster shows and the play button stays hidden.
		imageFrameLayout.setVisibility(View.VISIBLE);
		videoPlay.setVisibility(View.GONE);
		videoFrameLayout.setVisibility(View.GONE);
		
		videoFrameLayout.setOnTouchListener(VideoTouchListener);
		
		// Detects a double tap with counter i. The first tap posts a reset of i after 250 ms; a
		// second tap inside that window sees i == 2 and toggles the layout. Taps 300 ms apart each
		// count as single taps.
		videoFrameLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				i++;
				Handler handler=new Handler();
				Runnable r = new Runnable() {
					@Override
					public void run() {
						i =0;
					}
				};

				if (i == 1) {
					//Single click
					
					handler.postDelayed(r, 250);
				} else if (i == 2) {
					//Double click
					i = 0;
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Both branches behave alike: setFullScreen ignores its argument and
							// flips the layout based on isSmallScreen alone.
							if(!isSmallScreen){
								setFullScreen(true);
							}
							else{
								setFullScreen(false);
							}
						}
					});
				}
				
			}
		});
		
		txt_gallery_name = (TextView) findViewById(R.id.textview_gallery_name);
		gridview = (HorizontalListView) findViewById(R.id.gallary);
		
		mContentLike = (ImageView) findViewById(R.id.video_like);
		mContentDislike = (ImageView) findViewById(R.id.video_dislike);
		mContentFavourite = (ImageView) findViewById(R.id.video_favourite);
		mContentShare = (ImageView) findViewById(R.id.video_share);
		mContentWatchLater = (ImageView) findViewById(R.id.video_watch_later);
		mContentDownload = (ImageView) findViewById(R.id.video_download);
		
		txt_gallery_name.setVisibility(View.GONE);
		mContentDownload.setVisibility(View.GONE);
		
		mContentLike.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Likes like=new Likes(context);
				like.setLike(itemId, parentCategory, selectedContentName);
			}
		});
		
		mContentDislike.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Toast.makeText(context, "Dislike", Toast.LENGTH_SHORT).show();
			}
		});
		
		mContentFavourite.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Favourites favourite=new Favourites(context);
				favourite.setFavourite(itemId, parentCategory, selectedContentName);
			}
		});
		
		mContentShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TV_Shows_Content_Display_Free.this, ShareWithFacebook.class);
				intent.putExtra("classId", itemId);
				startActivity(intent);
			}
		});
		
		mContentWatchLater.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(("," + StaticConstants.watchLater + ",").contains("," + itemId + ",")){
					Toast.makeText(context, "This one’s already to Watch Later!", Toast.LENGTH_SHORT).show();
					
				} else {
					Toast.makeText(context, "Video added to Watch Later. Don’t forget to finish watching it!", Toast.LENGTH_SHORT).show();
					
					GoogleAnalyticsEvent ga=new GoogleAnalyticsEvent(activity, "Watch Later", parentCategory, selectedContentName);
					ga.send();
					
					if(StaticConstants.watchLater != null && StaticConstants.watchLater.length()>0){
						StaticConstants.watchLater = StaticConstants.watchLater+","+itemId;
					} else {
						StaticConstants.watchLater = StaticConstants.watchLater+itemId;
					}
				}
			}
		});
		
		
		// Streaming wins when an item allows both streaming and download.
		videoPlay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(isStreaming){
					play();
				} else if(isDownloading) {
					download();
				}			
			}
		});

		// Ad pacing uses counters on SplashLauncher. Each opening of this screen increments
		// adShowCount. The first cycle compares it with adFrequencyFirstTime and later cycles with
		// adFrequencyAverageTime. On a match the ad activity is started with request 100, the
		// count restarts, and content loading waits for onActivityResult.
		try {
			if (Global_URLs.IsInterstitialAdShow.equalsIgnoreCase("true")) {
				SplashLauncher.adShowCount++;
				if (SplashLauncher.adFrequencyFirstTimeShow) {
	
					if (SplashLauncher.adShowCount == SplashLauncher.adFrequencyFirstTime) {
						Intent intent = new Intent(activity,InterstitialAdsFinal.class);
						intent.putExtra("key_ad_parent_category", "TV Shows");
						startActivityForResult(intent, 100);
						SplashLauncher.adShowCount = 0;
						SplashLauncher.adFrequencyFirstTimeShow = false;
						SplashLauncher.adFrequencyAverageTimeShow = true;
					} else {
						show();
						decideLandscapeOrPortraitMode(isPlayerOpen);
					}
				} else if (SplashLauncher.adFrequencyAverageTimeShow) {
					if (SplashLauncher.adShowCount == SplashLauncher.adFrequencyAverageTime) {
						Intent intent = new Intent(activity,InterstitialAdsFinal.class);
						intent.putExtra("key_ad_parent_category", "TV Shows");
						startActivityForResult(intent, 100);
						SplashLauncher.adShowCount = 0;
						SplashLauncher.adFrequencyFirstTimeShow = false;
						SplashLauncher.adFrequencyAverageTimeShow = true;
					} else {
						show();
						decideLandscapeOrPortraitMode(isPlayerOpen);
					}
				}
			} else {
				show();
				decideLandscapeOrPortraitMode(isPlayerOpen);
			}
		} catch (Exception e) {
			e.printStackTrace();
			show();
			decideLandscapeOrPortraitMode(isPlayerOpen);
		}

		
	}

	/**
	 * Attached to the video frame. Returning false leaves the event unconsumed, so the frame's
	 * click listener still gets the taps that the double-tap counter relies on.
	 */
	private View.OnTouchListener VideoTouchListener=new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The controller follows isSmallScreen (true means small), but in player mode it is
			// always put in its full-screen form. The related list and player buttons appear only
			// in landscape or player mode.
			if(isSmallScreen){
		    	 controller.smallScreen();
		    }
		    else{
		    	 controller.fullScreen();
		    }
			
			if(isPlayerOpen!=null&&isPlayerOpen.equals("true")){
				controller.fullScreen();
			}
			controller.show();
		    
		    if(!isSmallScreen || (isPlayerOpen!=null&&isPlayerOpen.equals("true"))){
		    	listview_content.setVisibility(View.VISIBLE);
		    	share_player.setVisibility(View.VISIBLE);
		    	favourite_player.setVisibility(View.VISIBLE);
		    	watch_later_player.setVisibility(View.VISIBLE);
		    }
		    
		    return false;
		}
	};
	
	/**
	 * Touches that no view handles are not consumed by the activity.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		
		return false;
	}
	
	/**
	 * Needs the player to be idle, meaning new or reset, because setDataSource is called again.
	 * With an empty streamingUrl it only shows the poster and play button. Otherwise it switches
	 * to the video frame, hides the player extras and clears isCompleted. It then shows the
	 * loading dialog, resolves the final url and calls prepareAsync; onPrepared starts the actual
	 * playback.
	 */
	public void play() {
		if(streamingUrl.equalsIgnoreCase("")){
			imageFrameLayout.setVisibility(View.VISIBLE);
			videoFrameLayout.setVisibility(View.GONE);
			videoPlay.setVisibility(View.VISIBLE);
		} else {
			
			imageFrameLayout.setVisibility(View.GONE);
			videoFrameLayout.setVisibility(View.VISIBLE);
			videoReplay.setVisibility(View.GONE);
			videoFrameLayout.setOnTouchListener(VideoTouchListener);
			listview_content.setVisibility(View.GONE);
		   	share_player.setVisibility(View.GONE);
		   	favourite_player.setVisibility(View.GONE);
		   	watch_later_player.setVisibility(View.GONE);
			
			isCompleted = false;
			try {
				if(pd_show_player!=null&&!pd_show_player.isShowing()){
					try{
						pd_show_player.setCancelable(true);
						// The dialog sits at the top of the window, pushed down by half the video
						// height: a 607-pixel video places it 303 pixels down.
						FrameLayout.LayoutParams params= (FrameLayout.LayoutParams)videoSurface.getLayoutParams();
						pd_show_player.getWindow().setGravity(Gravity.TOP);
						WindowManager.LayoutParams p=pd_show_player.getWindow().getAttributes();
						p.y=params.height/2;
						pd_show_player.getWindow().setAttributes(p);
						pd_show_player.show();
					} catch (Exception e1){
						e1.printStackTrace();
					}
				}
				
				GoogleAnalyticsEvent ga= new GoogleAnalyticsEvent(activity, parentCategory, "Play", videoName);
				ga.send();
				
				
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				
				
				
				// Order matters: the bandwidth variant is chosen first, and the tracking
				// parameters are then appended to that single url.
				String finalBandwidthUrl=getDecidedBandwidthUrl(streamingUrl);
				
				String streamingUrlFinal=getFinalStreamingUrl(finalBandwidthUrl);
				
				player.setDataSource(this, Uri.parse(streamingUrlFinal));
				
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
	}
	
	 /**
	  * Changes nothing unless the argument is "true". In that case it forces landscape, stretches
	  * the surface to the full screen, puts the controller into its full-screen form, and hides
	  * the content, bottom bar, poster, header and banner.
	  */
	 public void decideLandscapeOrPortraitMode(String isPlayer) {
		 if(isPlayer!=null&&isPlayer.equals("true")){
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			 DisplayMetrics displaymetrics = new DisplayMetrics();
		 	 getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		 	 int height = displaymetrics.heightPixels;
		 	 int width = displaymetrics.widthPixels;
			 
		 	 FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)videoSurface.getLayoutParams();
			 params.width = width;
			 params.height = height;
			 params.setMargins(0, 0, 0, 0);
			 
			
			 controller.fullScreen();
		 	 
			 // The related list is made as tall as the landscape screen so it can run beside the
			 // video.
			 listview_content.getLayoutParams().height = height;
			 layout_content.setVisibility(View.GONE);
			 layout_bottom_bar.setVisibility(View.GONE);
			 imageFrameLayout.setVisibility(View.GONE);
			 BraraRio_ActionBarMenu.layout_header.setVisibility(View.GONE);
			 BraraRio_ActionBarMenu.bottom_banner.setVisibility(View.GONE);
		 }
	}
	 
	 /**
	  * Only result code 100 continues to the content. Any other result, including RESULT_CANCELED
	  * when the ad is backed out of, finishes this screen.
	  */
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 if (resultCode == 100) {
			 
			 show();
			 decideLandscapeOrPortraitMode(isPlayerOpen);
		 } else {
			 finish();
		 }
	 }
	 
	 
	 /**
	  * Appends tracking parameters with "&", so the input url must already carry a query. A url
	  * that already contains "htvandroid" is returned unchanged. The local deliveryUrl hides the
	  * field, so the field itself is never modified.
	  */
	 public String getFinalStreamingUrl(String url){
			String deliveryUrl = url;
			
			String contentname = selectedContentName;
			String parentCategory = selectedParentCategory;
			String uID = mySharedPre.getString("uId", "uId");
			
			// Updates the isLogin field as a side effect. The stored mobile number is used only
			// when logged in and not empty; otherwise the literal default is sent.
			isLogin = mySharedPre.getBoolean("isLogin", false);
			String defaultNumber = "9000000002";
			String addedMobileNumber = "";
			if(isLogin){
				String mobileNumber = mySharedPre.getString("key_mobile_id", "");
				if(mobileNumber.equalsIgnoreCase("")){
					addedMobileNumber = defaultNumber;
				} else {
					addedMobileNumber = mobileNumber;
				}
			} else {
				addedMobileNumber = defaultNumber;
			}
			
			// Sanitises the query values. "TV Shows" becomes "TVShows". "Ep 1: Pilot!" becomes
			// "Ep_1:_Pilot!" once spaces become underscores, then "Ep_1_Pilot" after everything
			// outside letters, digits and underscore is dropped.
			parentCategory = parentCategory.replaceAll(" ", "");
			contentname = contentname.replaceAll(" ", "_").replaceAll("[^a-zA-Z0-9_]", "");
			
			
			
			if(!deliveryUrl.contains("htvandroid")){
				deliveryUrl = deliveryUrl + "&htvandroid="+addedMobileNumber+"&uid="+uID+"&type="+parentCategory+"&name="+contentname+"&cid="+itemId;	
			}
			
			Log.d("Final Streaming Url = ", streamingUrl);
			
			return deliveryUrl;
		}
	  
	 public String getDecidedBandwidthUrl(String deliveryUrl){
		 String returnUrl="";
		 // "low|high" urls; a url without its own query gets the shared token query
		 
		 if(!deliveryUrl.contains("|"))
			 returnUrl=deliveryUrl;
		 else{
		 	// A stored "low" picks index 0. "high" or any other value, including the "type"
		 	// default, picks index 1.
		 	String type = mySharedPre.getString("key_streaming_type","type");
		 	
		 	al_URL.clear();
		 	
		 	if(deliveryUrl!=null && deliveryUrl.length()>0){
		 		String[] url = deliveryUrl.split("\\|");
		 		
		 		String[] token = deliveryUrl.split("\\?");
		 		
		 		for(int index=0;index<url.length;index++){
		 			
		 			String sUrl = url[index].toString();
		 			if (sUrl.contains("?")) {
		 				sUrl = url[index].toString();
		 			} else {
		 				// When the whole string has no "?", token has one element and the index
		 				// error is swallowed, leaving that url without a query.
		 				try {
		 					sUrl = url[index].toString() + "?" + token[1]
		 							.toString();
		 				} catch (Exception e) {
		 					
		 				}
		 			}
		 			
		 			al_URL.add(sUrl);
		 		}
		 		
		 		System.out.println("URL 0== " + al_URL.get(1) + " && URL 1 " + al_URL.get(0));
		 		
		 		if (type.equalsIgnoreCase("high")) {
		 			returnUrl=al_URL.get(1);
		 			
		  			return returnUrl;
		 		} else if (type.equalsIgnoreCase("low")) {
		 			returnUrl=al_URL.get(0);
		 			return returnUrl;
		 		} else {
		 			returnUrl= al_URL.get(1);
		 			return returnUrl;
		 		}
		 	}
		 }
		 
		 return returnUrl;
	 }

	 /**
	  * loadData runs synchronously, from detail data a previous screen already parsed. The network
	  * fetch of related content runs on a new thread. Its results are bound on the UI thread,
	  * because adapters and views may only be touched there.
	  */
	 public void show() {
			loadData();
			Thread th = new Thread(new Runnable() {
				
				@Override
				public void run() {
					getRelatedContent();
					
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
	 
	 
	 /**
	  * Reads only index 0 of the static detail vector. For language and genre it takes the first
	  * custom field whose key matches. When the vector is empty every field keeps its previous
	  * value, and isStreaming stays false on a fresh activity.
	  */
	 public void loadData() {

			imageFrameLayout.setVisibility(View.VISIBLE);
			videoFrameLayout.setVisibility(View.GONE);

			if (Retail_Parser_HomeContent_Detail.vector != null
					&& Retail_Parser_HomeContent_Detail.vector.size() > 0) {

				videoName = Retail_Parser_HomeContent_Detail.vector.get(0).Name;

				videoShortDesc = Retail_Parser_HomeContent_Detail.vector.get(0).ShortDescription;

				videoIconUrl = Retail_Parser_HomeContent_Detail.vector.get(0).LargeIconUrl;

				for (int i = 0; i < Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField
						.size(); i++) {
					if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField
							.get(i).Key.equalsIgnoreCase("emf.all.language")) {
						video_language = Retail_Parser_HomeContent_Detail.vector
								.get(0).vect_CustomField.get(i).Text.toString();
						break;
					}
				}

				for (int i = 0; i < Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField
						.size(); i++) {
					if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField
							.get(i).Key.equalsIgnoreCase("emf.all.genre")) {
						video_genre = Retail_Parser_HomeContent_Detail.vector
								.get(0).vect_CustomField.get(i).Text.toString();
						break;
					}
				}

				txt_video_name.setText(videoName);
				
				if (videoShortDesc.equalsIgnoreCase("")) {
					txt_video_short_desc.setVisibility(View.GONE);
					upperLineShortDesc.setVisibility(View.GONE);
				} else {
					txt_video_short_desc.setText(videoShortDesc);
					txt_video_short_desc.setVisibility(View.VISIBLE);
					upperLineShortDesc.setVisibility(View.VISIBLE);
				}

				// Builds the subtitle from whichever parts exist: "Hindi | Drama" with both, just
				// one of them with one, and the line hidden with neither.
				if (!video_language.equalsIgnoreCase("")
						&& !video_genre.equalsIgnoreCase("")) {
					upperLine.setVisibility(View.VISIBLE);
					txt_video_language_genre.setText(video_language + " | "
							+ video_genre);
				} else if (!video_language.equalsIgnoreCase("")) {
					upperLine.setVisibility(View.VISIBLE);
					txt_video_language_genre.setText(video_language);
				} else if (!video_genre.equalsIgnoreCase("")) {
					upperLine.setVisibility(View.VISIBLE);
					txt_video_language_genre.setText(video_genre);
				} else {
					upperLine.setVisibility(View.GONE);
					txt_video_language_genre.setVisibility(View.GONE);
				}

				itemId = Retail_Parser_HomeContent_Detail.vector.get(0).ClassId;
				
				parentCategory = Retail_Parser_HomeContent_Detail.vector.get(0).ParentCategory;

				aq = new AQuery(context);
				String ImgUrl = videoIconUrl;
				aq.id(videoImage).image(ImgUrl, true, true, 0,
						R.drawable.header_gradient);

				// Only free items get delivery data. For items that need purchase the urls stay
				// empty and both delivery flags stay false, so nothing plays and the play button
				// does nothing.
				if (Retail_Parser_HomeContent_Detail.vector.get(0).IsPurchaseRequired
						.equalsIgnoreCase("false")) {
					deliveryUrl = Retail_Parser_HomeContent_Detail.vector
							.get(0).obj_delivery.Url;
					streamingUrl = Retail_Parser_HomeContent_Detail.vector
							.get(0).obj_delivery.StreamingUrl;
					deliveryType = Retail_Parser_HomeContent_Detail.vector
							.get(0).obj_delivery.DeliveryType;

					selectedContentName = Retail_Parser_HomeContent_Detail.vector
							.get(0).Name;
					selectedParentCategory = Retail_Parser_HomeContent_Detail.vector
							.get(0).ParentCategory;

					// With both types the server's StreamingUrl is used; with stream only, the
					// delivery Url replaces it. Spaces are stripped from the urls in both cases.
					// Download-only items keep their urls untouched.
					if (deliveryType.contains("download") && deliveryType.contains("stream")) {
						isDownloading = true;
						isStreaming = true;
						
						if(deliveryUrl!=null&&deliveryUrl.contains(" ")){
							deliveryUrl = deliveryUrl.replace(" ", "");
						}
						
						if(streamingUrl!=null&&streamingUrl.contains(" ")){
							streamingUrl = streamingUrl.replace(" ", "");
						}
					} else if (deliveryType.contains("download")) {
						isDownloading = true;
						isStreaming = false;
					} else if (deliveryType.contains("stream")) {
						isDownloading = false;
						isStreaming = true;
						
						if(deliveryUrl!=null&&streamingUrl!=null){
							streamingUrl = deliveryUrl;
							
							if(streamingUrl.contains(" ")){
								streamingUrl = streamingUrl.replace(" ", "");
							}
							
						}
						
					}
				}

			}

			// In player mode an item that cannot stream only gets a toast. In the normal layout it
			// falls back to the poster with its play button.
			if(isPlayerOpen!=null&&isPlayerOpen.equals("true")){
				if(isStreaming){
					play();
				} else {
					Toast.makeText(TV_Shows_Content_Display_Free.this, "This video can't be played.", Toast.LENGTH_LONG).show();
				}
			}
			else{
				if (isStreaming) {
					play();
				} else {
					imageFrameLayout.setVisibility(View.VISIBLE);
					videoFrameLayout.setVisibility(View.GONE);
					videoPlay.setVisibility(View.VISIBLE);
				}
			}
			
		}
	 
	 
	 
	 
	 /**
	  * Called on the UI thread after the related fetch. The gallery gets the whole related vector.
	  * The side list gets up to the first 20 items appended, so 35 related items give 20 list
	  * rows. An empty result leaves only the gallery heading visible.
	  */
	 public void loadRelatedData(){
		 
		 txt_gallery_name.setVisibility(View.VISIBLE);
    	
    	if(vector_related_content != null & vector_related_content.size()>0){
			gridview.setAdapter(new GenericGalleryImageAdapterForRelatedContentTvShows(context,vector_related_content));
			
			gridview.setOnItemClickListener(gridOnClickListener);
			
			
			if(vector_related_content!=null&&vector_related_content.size()>20){
				for (int i = 0; i < 20; i++) {
					vector_related_content_player.add(vector_related_content.get(i));
				}
			} else {
				vector_related_content_player.addAll(vector_related_content);				
			}
			
			
			listview_content.setAdapter(new GalleryImageAdapterForContentVideosPlayer(context,vector_related_content_player));
			listview_content.setOnItemClickListener(gridOnClickListener_player);

	    }
	 }
	 
	
	 /**
	  * Gallery clicks reload the screen with the chosen related item.
	  */
	 private AdapterView.OnItemClickListener gridOnClickListener = new AdapterView.OnItemClickListener() {
	 	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
	 			long arg3) {
	 		
	 		loadRelatedDataAgain(position);
	 	}
	 	
	 };
	 
	 /**
	  * For a free item it shows a spinner, then rebuilds every display and delivery field from the
	  * related entry. It resets the player, reapplies the player layout if active, and plays or
	  * shows the poster. The worker thread only posts that work straight back to the UI thread, so
	  * all of it runs on the main thread. A paid item stores its id and category and opens pack
	  * details instead.
	  */
	 public void loadRelatedDataAgain(final int position){
		    		
				
				if (vector_related_content != null
						&& vector_related_content.size() > 0) {

					if (vector_related_content.get(position).IsPurchaseRequired
							.equalsIgnoreCase("false")) {
						
						final ProgressDialog pd = new ProgressDialog(context);
				    	pd.setMessage("Please wait...");

				    	if(pd!=null){
				    		try {
								if(!pd.isShowing()){
									pd.show();
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}
				    	}
						Thread th = new Thread(new Runnable() {
									public void run() {
										runOnUiThread(new Runnable() {
											public void run() {
												
												imageFrameLayout.setVisibility(View.VISIBLE);
												videoFrameLayout.setVisibility(View.GONE);

												videoName = vector_related_content
														.get(position).Name;

												videoShortDesc = vector_related_content
														.get(position).ShortDescription;

												videoIconUrl = vector_related_content
														.get(position).LargeIconUrl;
												
												selectedContentName = videoName;

												// Related entries take their class id from the first
												// delivery record, not from a class id field on the
												// entry.
												itemId = vector_related_content
														.get(position).vect_Delivery_Related
														.get(0).ContClassId;
												
												parentCategory = vector_related_content
														.get(position).ParentCategory;
												
												for (int i = 0; i < vector_related_content
														.get(position).vect_CustomField
														.size(); i++) {
													if (vector_related_content
															.get(position).vect_CustomField
															.get(i).Key
															.equalsIgnoreCase("emf.all.language")) {
														video_language = vector_related_content
																.get(position).vect_CustomField
																.get(i).Text
																.toString();
														break;
													}
												}

												for (int i = 0; i < vector_related_content
														.get(position).vect_CustomField
														.size(); i++) {
													if (vector_related_content
															.get(position).vect_CustomField
															.get(i).Key
															.equalsIgnoreCase("emf.all.genre")) {
														video_genre = vector_related_content
																.get(position).vect_CustomField
																.get(i).Text
																.toString();
														break;
													}
												}

												txt_video_name.setText(videoName);
												
												if (videoShortDesc.equalsIgnoreCase("")) {
													txt_video_short_desc.setVisibility(View.GONE);
													upperLineShortDesc.setVisibility(View.GONE);
												} else {
													txt_video_short_desc.setText(videoShortDesc);
													txt_video_short_desc.setVisibility(View.VISIBLE);
													upperLineShortDesc.setVisibility(View.VISIBLE);
												}

												if (!video_language
														.equalsIgnoreCase("")
														&& !video_genre
																.equalsIgnoreCase("")) {
													upperLine
															.setVisibility(View.VISIBLE);
													txt_video_language_genre
															.setText(video_language
																	+ " | "
																	+ video_genre);
												} else if (!video_language
														.equalsIgnoreCase("")) {
													upperLine
															.setVisibility(View.VISIBLE);
													txt_video_language_genre
															.setText(video_language);
												} else if (!video_genre
														.equalsIgnoreCase("")) {
													upperLine
															.setVisibility(View.VISIBLE);
													txt_video_language_genre
															.setText(video_genre);
												} else {
													upperLine
															.setVisibility(View.GONE);
													txt_video_language_genre
															.setVisibility(View.GONE);
												}

												aq = new AQuery(context);
												String ImgUrl = videoIconUrl;
												aq.id(videoImage)
														.image(ImgUrl, true,
																true, 0,
																R.drawable.header_gradient);

												deliveryUrl = vector_related_content
														.get(position).obj_delivery_related.DeliveryUrl;
												streamingUrl = vector_related_content
														.get(position).obj_delivery_related.StreamingUrl;
												deliveryType = vector_related_content
														.get(position).obj_delivery_related.DeliveryType;
												
												if (deliveryType
														.contains("download") && deliveryType.contains("stream")) {
													isDownloading = true;
													isStreaming = true;
												} else if (deliveryType
														.contains("download")) {
													isDownloading = true;
													isStreaming = false;
												} else if (deliveryType
														.contains("stream")) {
													isDownloading = false;
													isStreaming = true;
												}
												
												if(deliveryUrl!=null&&deliveryUrl.contains(" ")){
													deliveryUrl = deliveryUrl.replace(" ", "");
												}
												
												if(streamingUrl!=null&&streamingUrl.contains(" ")){
													streamingUrl = streamingUrl.replace(" ", "");
												}
												
												
												
												
												// The reset returns the player to idle so play() can
												// set the new source. Clearing flag means a
												// completion before the new prepare finishes does
												// not bring up the player extras.
												player.reset();
												flag=false;
												decideLandscapeOrPortraitMode(isPlayerOpen);
												if(isPlayerOpen!=null&&isPlayerOpen.equals("true")){
													if (isStreaming) {
														play();
													} else {
														Toast.makeText(TV_Shows_Content_Display_Free.this, "This video can't be played.", Toast.LENGTH_LONG).show();
													}
												}
												else{
													if (isStreaming) {
														play();
													} else {
														imageFrameLayout.setVisibility(View.VISIBLE);
														videoFrameLayout.setVisibility(View.GONE);
														videoPlay.setVisibility(View.VISIBLE);
													}	
												}
												
												// Posted as a further message, so the spinner is
												// dismissed only after this whole reload runnable
												// has finished.
												runOnUiThread(new Runnable() {
										    		public void run() {
										    			try {
															if(pd!=null && pd.isShowing()){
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
					} else {
						//go to packDetail
						itemId = vector_related_content
								.get(position).vect_Delivery_Related
								.get(0).ContClassId;
						
						parentCategory = vector_related_content
								.get(position).ParentCategory;
						
						goToPackDetails();
					}
				}
			}
			
			/**
			 * Side-list clicks in the player use the same reload path, except for paid items.
			 */
			private AdapterView.OnItemClickListener gridOnClickListener_player = new AdapterView.OnItemClickListener() {
			 	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			 			long arg3) {
			 		
			 		loadRelatedDataAgainInPlayer(position);
			 	}
			 	
			 };
			 
			 /**
			  * Same as loadRelatedDataAgain for free items. A paid item only gets a subscribe
			  * toast, so the user stays in the player rather than being sent to pack details.
			  */
			 public void loadRelatedDataAgainInPlayer(final int position){
				    		
						
						if (vector_related_content != null
								&& vector_related_content.size() > 0) {

							if (vector_related_content.get(position).IsPurchaseRequired
									.equalsIgnoreCase("false")) {
								
								final ProgressDialog pd = new ProgressDialog(context);
						    	pd.setMessage("Please wait...");

						    	if(pd!=null){
						    		try {
										if(!pd.isShowing()){
											pd.show();
										}
									} catch (Exception e1) {
										e1.printStackTrace();
									}
						    	}
								Thread th = new Thread(new Runnable() {
											public void run() {
												runOnUiThread(new Runnable() {
													public void run() {
														
														imageFrameLayout.setVisibility(View.VISIBLE);
														videoFrameLayout.setVisibility(View.GONE);

														videoName = vector_related_content
																.get(position).Name;

														videoShortDesc = vector_related_content
																.get(position).ShortDescription;

														videoIconUrl = vector_related_content
																.get(position).LargeIconUrl;
														
														selectedContentName = videoName;

														itemId = vector_related_content
																.get(position).vect_Delivery_Related
																.get(0).ContClassId;
														
														parentCategory = vector_related_content
																.get(position).ParentCategory;
														
														for (int i = 0; i < vector_related_content
																.get(position).vect_CustomField
																.size(); i++) {
															if (vector_related_content
																	.get(position).vect_CustomField
																	.get(i).Key
																	.equalsIgnoreCase("emf.all.language")) {
																video_language = vector_related_content
																		.get(position).vect_CustomField
																		.get(i).Text
																		.toString();
																break;
															}
														}

														for (int i = 0; i < vector_related_content
																.get(position).vect_CustomField
																.size(); i++) {
															if (vector_related_content
																	.get(position).vect_CustomField
																	.get(i).Key
																	.equalsIgnoreCase("emf.all.genre")) {
																video_genre = vector_related_content
																		.get(position).vect_CustomField
																		.get(i).Text
																		.toString();
																break;
															}
														}

														txt_video_name.setText(videoName);
														
														if (videoShortDesc.equalsIgnoreCase("")) {
															txt_video_short_desc.setVisibility(View.GONE);
															upperLineShortDesc.setVisibility(View.GONE);
														} else {
															txt_video_short_desc.setText(videoShortDesc);
															txt_video_short_desc.setVisibility(View.VISIBLE);
															upperLineShortDesc.setVisibility(View.VISIBLE);
														}

														if (!video_language
																.equalsIgnoreCase("")
																&& !video_genre
																		.equalsIgnoreCase("")) {
															upperLine
																	.setVisibility(View.VISIBLE);
															txt_video_language_genre
																	.setText(video_language
																			+ " | "
																			+ video_genre);
														} else if (!video_language
																.equalsIgnoreCase("")) {
															upperLine
																	.setVisibility(View.VISIBLE);
															txt_video_language_genre
																	.setText(video_language);
														} else if (!video_genre
																.equalsIgnoreCase("")) {
															upperLine
																	.setVisibility(View.VISIBLE);
															txt_video_language_genre
																	.setText(video_genre);
														} else {
															upperLine
																	.setVisibility(View.GONE);
															txt_video_language_genre
																	.setVisibility(View.GONE);
														}

														aq = new AQuery(context);
														String ImgUrl = videoIconUrl;
														aq.id(videoImage)
																.image(ImgUrl, true,
																		true, 0,
																		R.drawable.header_gradient);

														deliveryUrl = vector_related_content
																.get(position).obj_delivery_related.DeliveryUrl;
														streamingUrl = vector_related_content
																.get(position).obj_delivery_related.StreamingUrl;
														deliveryType = vector_related_content
																.get(position).obj_delivery_related.DeliveryType;
														
														if (deliveryType
																.contains("download") && deliveryType.contains("stream")) {
															isDownloading = true;
															isStreaming = true;
														} else if (deliveryType
																.contains("download")) {
															isDownloading = true;
															isStreaming = false;
														} else if (deliveryType
																.contains("stream")) {
															isDownloading = false;
															isStreaming = true;
														}
														
														if(deliveryUrl!=null&&deliveryUrl.contains(" ")){
															deliveryUrl = deliveryUrl.replace(" ", "");
														}
														
														if(streamingUrl!=null&&streamingUrl.contains(" ")){
															streamingUrl = streamingUrl.replace(" ", "");
														}
														
														
														
														
														player.reset();
														flag=false;
														decideLandscapeOrPortraitMode(isPlayerOpen);
														if(isPlayerOpen!=null&&isPlayerOpen.equals("true")){
															if (isStreaming) {
																play();
															} else {
																Toast.makeText(TV_Shows_Content_Display_Free.this, "This video can't be played.", Toast.LENGTH_LONG).show();
															}
														}
														else{
															if (isStreaming) {
																play();
															} else {
																imageFrameLayout.setVisibility(View.VISIBLE);
																videoFrameLayout.setVisibility(View.GONE);
																videoPlay.setVisibility(View.VISIBLE);
															}	
														}
														
														runOnUiThread(new Runnable() {
												    		public void run() {
												    			try {
																	if(pd!=null && pd.isShowing()){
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
							} else {
								videoName = vector_related_content.get(position).Name;
								Toast.makeText(context, "To enjoy "+videoName+" , please subscribe to TV Shows pack.", Toast.LENGTH_LONG).show();
							}
						}
					}

			 /**
			  * Runs on the worker thread started by show(). It takes the class id from the first
			  * detail entry, or sends an empty one if there is none, and posts an XML envelope
			  * with the auth key. The field is then pointed at the parser's static vector as it
			  * stands after the parse. The local itemId hides the field of the same name.
			  */
			 public void getRelatedContent() {
					String itemId = "";

					if (Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0) {
						itemId = Retail_Parser_HomeContent_Detail.vector.get(0).ClassId;
					}
					
					String URL =  Global_URLs.getPlayerRelatedContDeliveryUrl + "&classId="
							+ itemId + "&isTokenReq=true&rootId=1006";
	        		String MaxResults="0";
					String StartIndex="0";
					
					String MinResults = SplashLauncher.MAX_RESULT;			    		
			    	
			    	String sEnvolop = "<Request>" +
				        		"<AuthKey>"+AUTH_KEY+"</AuthKey>" +
				        		"<MaxResults>"+MaxResults+"</MaxResults>" +
				        		"<StartIndex>"+StartIndex+"</StartIndex>" +
				        		"<MinResults>"+MinResults+"</MinResults>" +
				        		"</Request>";
					
					Related_Content_With_Streaming_Url_Parser parserClass = new Related_Content_With_Streaming_Url_Parser();
			    	
			    	psData.GetAndParse_XML(URL, sEnvolop, parserClass, context);
			    	
			    	vector_related_content = Related_Content_With_Streaming_Url_Parser.vector;
				}
			 
			/**
			 * Runs on a worker thread. The failure flag is set first, so a thrown exception leaves
			 * it true.
			 */
			private void getBundleDetail(String Content_URL, String AUTH_KEY,
					String classId, DefaultHandler parserClass) {
				bundleDetailFailed = true;
				// The current first entry is captured so a fetch that leaves the old object in
				// place counts as a failure. If the entry is still object A afterwards,
				// bundleDetailFailed stays true.
				Object before = Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0 ? Retail_Parser_HomeContent_Detail.vector.get(0) : null;
				try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("cId", classId));
					nameValuePairs.add(new BasicNameValuePair("authKey",
							AUTH_KEY));
					nameValuePairs.add(new BasicNameValuePair("isDeliveryReq",
							"true"));
					nameValuePairs
							.add(new BasicNameValuePair("isTokenReq", "true"));

					psData.GetAndParse_XML(Content_URL, nameValuePairs,
							parserClass, context);
					bundleDetailFailed = Retail_Parser_HomeContent_Detail.vector == null || Retail_Parser_HomeContent_Detail.vector.size() == 0 || Retail_Parser_HomeContent_Detail.vector.get(0) == before;

				} catch (Exception e) {

				}

			}

			/**
			 * Opens the yes/no dialog activity and then sets its static click listeners. The
			 * listeners are assigned on this thread straight after startActivity, before the
			 * dialog can be shown and tapped. Yes builds the download url from the delivery url
			 * plus number, user id, category and class id, and hands it to the download helper.
			 */
			public void download(){
				if(isDownloading){
					Intent intent = new Intent(TV_Shows_Content_Display_Free.this, ToastDialogCustomized.class);
					intent.putExtra("key_positive_button_text", "Yes");
					intent.putExtra("key_negative_button_text", "No");
					intent.putExtra("key_title", "Download !");
					intent.putExtra("key_message", "Would you like to download the Video?");
					startActivity(intent);

					ToastDialogCustomized.onPositiveClickListener= new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							ToastDialogCustomized.ToastActivity.finish();

							isLogin = mySharedPre.getBoolean("isLogin", false);
							String addedMobileNumber;
							String defaultNumber = "919000000002";

							if (isLogin) {
								String mobileNumber = mySharedPre.getString(
										"key_mobile_id", "");
								if (mobileNumber.equalsIgnoreCase("")) {
									addedMobileNumber = defaultNumber;
								} else {
									addedMobileNumber = mobileNumber;
								}
							} else {
								addedMobileNumber = defaultNumber;
							}

							String uID = mySharedPre.getString("uId", "uId");

							// Strips spaces from the parentCategory field itself, so later like,
							// favourite and analytics calls also see the compacted category.
							parentCategory = parentCategory.replaceAll(" ", "");
							
							String downloadUrl = deliveryUrl + "&m="+addedMobileNumber+"&uid="+uID+"&htvandroid="+addedMobileNumber+"&type="+parentCategory+"&cid="+itemId;
							
							final Global_DownloadFile globalDownload = new Global_DownloadFile();
							globalDownload.startDownloading(TV_Shows_Content_Display_Free.this, context, downloadUrl, videoName, parentCategory);
						}
					};

					ToastDialogCustomized.onNegativeClickListener= new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							ToastDialogCustomized.ToastActivity.finish();
						}
					};


				} else {
					Toast.makeText(this, "This is not downloadable video", Toast.LENGTH_LONG).show();
				}
			}
			
			/**
			 * Shows a spinner and fetches the detail of the current itemId on a worker thread. If
			 * the reply carries an error code longer than one character, it regenerates the auth
			 * key and retries once. Back on the UI thread it either reports failure or closes this
			 * screen and opens the pack detail for the first bundle. The spinner is dismissed in
			 * both cases.
			 */
			public void goToPackDetails() {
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

				Thread th = new Thread(new Runnable() {
					public void run() {

						// Read on the worker thread, after the click handler set itemId on the UI
						// thread.
						final String cId = itemId;
						
						final String uID = mySharedPre.getString("uId", "uId");

						String Content_URL = Global_URLs.getContent + "&uid=" + uID;
						
						Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();
						// getBundleDetail catches its own exceptions and sets bundleDetailFailed.
						// After it returns, the parser's static vector holds whatever the last
						// successful parse left there.
						getBundleDetail(Content_URL, AUTH_KEY, cId, parserClass);
						
						try {
							if (Retail_Parser_HomeContent_Detail.vector != null
									&& Retail_Parser_HomeContent_Detail.vector
											.size() > 0) {

								if (Retail_Parser_HomeContent_Detail.vector
										.get(0).ErrorCode != null
										&& Retail_Parser_HomeContent_Detail.vector
												.get(0).ErrorCode.length() > 1) {
									
									// the auth key was rejected: regenerate it and retry once
									AuthkeyGenrator auth= new AuthkeyGenrator(activity);
									// The key is then reread from preferences, so the retry sends
									// whatever key is stored there now.
									auth.authKeyGenrate();
									
									AUTH_KEY = mySharedPre.getString("AUTH_KEY","AUTH_KEY");
									
									getBundleDetail(Content_URL, AUTH_KEY, cId, parserClass);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						runOnUiThread(new Runnable() {
							public void run() {
								try {
									if (bundleDetailFailed) {
										Toast.makeText(context, "Unable to load details. Please try again.", Toast.LENGTH_LONG).show();
										// The throw jumps to the catch below, which skips
										// navigation while still letting the spinner dismissal
										// after it run.
										throw new IllegalStateException("Bundle detail not loaded");
									}
									// This screen is backed out of and finished first; the pack
									// detail is then started from the same activity reference,
									// which may still start activities while finishing.
									if (activity != null) {
										
										activity.onBackPressed();
										activity.finish();
									}
									
									// The bundle id comes from the static detail vector, which now
									// holds this fetch's result rather than the item originally
									// shown.
									String bundleId = Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId;
									
									Intent inten = new Intent(activity, TV_Shows_PackDetail.class);
									inten.putExtra("classId", bundleId);
									activity.startActivity(inten);

								} catch (Exception e) {
									e.printStackTrace();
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
				th.start();
			}
			
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}
	
	/**
	 * Attaches the player to the new surface; before this the player has nowhere to draw video.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		player.setDisplay(holder);
		
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	
	/**
	 * Binds the controller to this activity's delegating control methods, anchors it over the
	 * video frame, starts playback and sets flag. On API level 10 and below the loading dialog
	 * closes at once. On newer levels it closes on the buffering-end info event or when buffering
	 * reports 100 percent.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		controller.setMediaPlayer(this);
		controller.setAnchorView(videoFrameLayout);
		
		player.start();
		flag=true;
		videoReplay.setVisibility(View.GONE);
		
		if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.GINGERBREAD_MR1){
			try{
				closeProgressDialogOfMediaPLayer();
			} catch (Exception e1){
				e1.printStackTrace();
			}
		}
		
		player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
            	
            	// Returning true marks the buffering-end event as handled; every other info event
            	// is left unhandled.
            	boolean returnValue=false;
                
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                	try {
                		closeProgressDialogOfMediaPLayer();
                	} catch (Exception e) {
                		e.printStackTrace();
                	}
                	returnValue=true;
                }
                return returnValue;
            }
            
        });
		
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				isBuffering = true;
				
				
				if (percent == 100) {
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
	 * The remaining control methods pass straight through to the player. Pause and both seek
	 * directions are always offered to the controller.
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
		// The controller is always told 0 percent buffered, whatever the player has loaded.
		return 0;
	}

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
	public void seekTo(int i) {
		player.seekTo(i);
	}

	@Override
	public void start() {
		player.start();
		
	}
	
	/**
	 * Always false, so the controller never sees a full-screen state from this method.
	 */
	@Override
	public boolean isFullScreen() {
		return false;
	}

	/**
	 * Passes false, but setFullScreen flips according to isSmallScreen, so each call still toggles
	 * the layout.
	 */
	@Override
	public void toggleFullScreen() {
		setFullScreen(isFullScreen());
	}
	
	// tap counter for detecting a double tap on the video
	int i=0;

	/**
	 * The catch covers a player that onBackPressed has already released, where isPlaying throws
	 * IllegalStateException.
	 */
	@Override
	protected void onPause() {
		try{
			if (player!=null&&player.isPlaying()) {
				player.pause();
			}	
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
		super.onPause();
	}

	/**
	 * In the small layout, back stops a playing player and resets it, or resets and releases a
	 * player that is not playing, then leaves the screen. If the player throws
	 * IllegalStateException, the leave is skipped. In the full-screen layout, back only returns to
	 * the portrait layout.
	 */
	@Override
	public void onBackPressed() {
		videoReplay.setVisibility(View.GONE);
		
		if(isSmallScreen){
			try{
				if (player!=null&&player.isPlaying()) {
					player.stop();
					player.reset();
				}
				else if(player!=null){
					player.reset();
					player.release();
				}
				super.onBackPressed();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}			
		}
		else{
			setFullScreen(false);
		}
		
	}

	/**
	 * Hides the controller so it does not outlive the window, then releases the player's
	 * resources.
	 */
	@Override
	protected void onDestroy() {
		if(controller!=null){
			controller.hide();
		}
		if(player!=null){
			player.release();
		}
		super.onDestroy();
	}
	
	/**
	 * In player mode both dialogs are closed, since the screen may have opened straight into the
	 * player. Otherwise only the player's loading dialog is closed.
	 */
	public void closeProgressDialogOfMediaPLayer(){
		if(isPlayerOpen!=null&&isPlayerOpen.equals("true")){
			try{
				if(pd_show!=null&&pd_show.isShowing()){
					pd_show.dismiss();
				}
				
				if(pd_show_player!=null&&pd_show_player.isShowing()){
					pd_show_player.dismiss();
				}
			} catch (Exception e1){
				e1.printStackTrace();
			}
		}
		else{
			try{
				if(pd_show_player!=null&&pd_show_player.isShowing()){
					pd_show_player.dismiss();
				}
			} catch (Exception e1){
				e1.printStackTrace();
			}
		}
		
	}
	
	/**
	 * The fullScreen argument is never read. The method switches on isSmallScreen, so every call
	 * flips the layout. isSmallScreen true means the small portrait layout is showing. This branch
	 * moves to landscape and sets it to false.
	 */
	public void setFullScreen(boolean fullScreen) {
		
		if (isSmallScreen) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
				 
			FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)videoSurface.getLayoutParams();
			params.width = width;
			params.height = height;
			params.setMargins(0, 0, 0, 0);
			
			isSmallScreen = false;
			controller.fullScreen();
			 	 
			listview_content.getLayoutParams().height = height;
			layout_content.setVisibility(View.GONE);
			layout_bottom_bar.setVisibility(View.GONE);
			listview_content.setVisibility(View.VISIBLE);
	    	share_player.setVisibility(View.VISIBLE);
	    	favourite_player.setVisibility(View.VISIBLE);
	    	watch_later_player.setVisibility(View.VISIBLE);
			
			BraraRio_ActionBarMenu.layout_header.setVisibility(View.GONE);
			BraraRio_ActionBarMenu.bottom_banner.setVisibility(View.GONE);
			
			isPlayerOpen = "true";
		} else {
			// Returns to portrait. The video height is taken from the container's current measured
			// height, and the width from the screen. isSmallScreen is set back to true, the normal
			// content and header are restored, and the banner reappears only if the base class
			// allows it. isPlayerOpen becomes "false" so the completion and touch logic treat the
			// screen as normal.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			FrameLayout mFrame = (FrameLayout) findViewById(R.id.videoSurfaceContainer);
			 
			int height = mFrame.getHeight();
			int width = displaymetrics.widthPixels;
			
			FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)videoSurface.getLayoutParams();
			params.width = width;
			params.height = height;
			params.setMargins(0, 0, 0, 0);
			
			isSmallScreen = !isSmallScreen;
			controller.smallScreen();
			layout_content.setVisibility(View.VISIBLE);
			layout_bottom_bar.setVisibility(View.VISIBLE);
			listview_content.setVisibility(View.GONE);
	    	share_player.setVisibility(View.GONE);
	    	favourite_player.setVisibility(View.GONE);
	    	watch_later_player.setVisibility(View.GONE);
			BraraRio_ActionBarMenu.layout_header.setVisibility(View.VISIBLE);
			
			if(isFinallyBannerShow){
				BraraRio_ActionBarMenu.bottom_banner.setVisibility(View.VISIBLE);
			}
			
			isPlayerOpen = "false";
		}	
	}
	
	/**
	 * Lays the screen out again after a rotation. Landscape makes the surface fill the screen and
	 * hides the content; portrait sizes the surface to a third of the screen height. In either
	 * orientation a finished video keeps the replay button and has the controller's touch listener
	 * removed.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);

	    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	        
		 	DisplayMetrics displaymetrics = new DisplayMetrics();
		 	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		 	int height = displaymetrics.heightPixels;
		 	int width = displaymetrics.widthPixels;
				 
		 	FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)videoSurface.getLayoutParams();
			params.width = width;
			params.height = height;
			params.setMargins(0, 0, 0, 0);
			
			controller.fullScreen();
		 	 
			listview_content.getLayoutParams().height = height;
			layout_content.setVisibility(View.GONE);
			layout_bottom_bar.setVisibility(View.GONE);
			
			// The related list and buttons appear here only when isPlayerOpen is set but not
			// "true". With a null isPlayerOpen they stay hidden, and in player mode this branch
			// leaves them as they were.
			if(isPlayerOpen!=null&&!isPlayerOpen.equals("true")){
				listview_content.setVisibility(View.VISIBLE);
				share_player.setVisibility(View.VISIBLE);
				favourite_player.setVisibility(View.VISIBLE);
				watch_later_player.setVisibility(View.VISIBLE);	
			}
			
			BraraRio_ActionBarMenu.layout_header.setVisibility(View.GONE);
			BraraRio_ActionBarMenu.bottom_banner.setVisibility(View.GONE);
			
			if(isCompleted){
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
				         FrameLayout.LayoutParams.WRAP_CONTENT,
				         FrameLayout.LayoutParams.WRAP_CONTENT);
				 
				 params1.gravity = Gravity.CENTER;
					
				 videoReplay.setLayoutParams(params1);
				videoReplay.setVisibility(View.VISIBLE);
				listview_content.setVisibility(View.GONE);
				share_player.setVisibility(View.GONE);
				favourite_player.setVisibility(View.GONE);
				watch_later_player.setVisibility(View.GONE);
				
				videoFrameLayout.setOnTouchListener(null);
			}
			else{
				videoReplay.setVisibility(View.GONE);
				videoFrameLayout.setOnTouchListener(VideoTouchListener);
			}
			
	    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
					
		 	DisplayMetrics displaymetrics = new DisplayMetrics();
		 	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		 	int height = displaymetrics.heightPixels;
		 	int width = displaymetrics.widthPixels;
			
		 	FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)videoSurface.getLayoutParams();
			params.width = width;
			// A third of the screen height: a 1920-pixel-tall portrait screen gives a 640-pixel
			// video.
			params.height = height/3;
			params.setMargins(0, 0, 0, 0);

			controller.smallScreen();
			layout_content.setVisibility(View.VISIBLE);
			layout_bottom_bar.setVisibility(View.VISIBLE);
			listview_content.setVisibility(View.GONE);
	    	share_player.setVisibility(View.GONE);
	    	favourite_player.setVisibility(View.GONE);
	    	watch_later_player.setVisibility(View.GONE);
			BraraRio_ActionBarMenu.layout_header.setVisibility(View.VISIBLE);
			
			if(isFinallyBannerShow){
				BraraRio_ActionBarMenu.bottom_banner.setVisibility(View.VISIBLE);
			}
			
			// Leaving landscape by rotation also ends player mode, so later loads use the normal
			// layout rules.
			isPlayerOpen = "false";
			
			if(isCompleted){
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
				         FrameLayout.LayoutParams.WRAP_CONTENT,
				         FrameLayout.LayoutParams.WRAP_CONTENT);
				 
				 params1.gravity = Gravity.CENTER;
				 // In portrait the replay button is lifted 10 pixels off the bottom edge of its
				 // centred position.
				 params1.setMargins(0, 0, 0, 10);
					
				 videoReplay.setLayoutParams(params1);
				videoReplay.setVisibility(View.VISIBLE);
				videoFrameLayout.setOnTouchListener(null);
			}
			else{
				videoReplay.setVisibility(View.GONE);
				videoFrameLayout.setOnTouchListener(VideoTouchListener);
			}
			
	    }
	}

}
