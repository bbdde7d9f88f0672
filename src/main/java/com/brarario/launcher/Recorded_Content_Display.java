/*
 * An Android activity that plays one recorded programme and lists the user's other recordings
 * under the player. onCreate builds the views and listeners and calls show(). show() fills the
 * header and list from a copy of RecordedParser.vect and calls getRecordedContent(), which fetches
 * the stream URL on a worker thread and hands it to play() on the UI thread. play() prepares the
 * MediaPlayer asynchronously, and onPrepared starts it and sets up the listeners that close the
 * loading dialogs. The layout switches between portrait (player, header and list) and landscape
 * (player only) through isSmallScreen, the string flag isPlayerOpen and isCompleted, which
 * setFullScreen, onConfigurationChanged, the touch listener and the completion listener all read
 * and write.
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.global.Global;
import com.global.Global_URLs;
import com.global.Retail_PostData;

import brarario.objects.Recorded;
import brarario.objects.RecordedContent;
import brarario.parser.RecordedContentParser;
import brarario.parser.RecordedParser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Plays the recording at positionOfRecordedProgram in RecordedParser.vect and lists the remaining
 * recordings below the player. isSmallScreen is true while the small portrait player is shown and
 * false in landscape, so it reads the reverse of its name.
 */
public class Recorded_Content_Display extends BraraRio_ActionBarMenu implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, RecordingsControllerView.MediaPlayerControl
{
	/**
	 * The activity itself, kept as a final field so that the worker thread and the listeners can
	 * pass it to the parser and to Toast.
	 */
	final Context context = this;
	/**
	 * AUTH_KEY is loaded in onCreate from the "BraraRio" preferences and falls back to the literal
	 * text "AUTH_KEY" when nothing is stored.
	 */
	String AUTH_KEY = "", bundleId = "";
	Retail_PostData psData = new Retail_PostData();
	private LayoutInflater inflater = null;
	
	LinearLayout videoReplay;
	TextView txt_program_name, txt_program_date_duration_channel_name, txt_recorded_count;
	ScrollView scrollview;
	Vector<Recorded> vect_show;
	public static ListView listview_content;
	FrameLayout videoFrameLayout;
	SurfaceView videoSurface;
	MediaPlayer player;
	RecordingsControllerView controller;
	

	private boolean isSmallScreen = true;
	
	/**
	 * Holds "true" or "false" as text, or null when the starting intent has no "isPlayerOpen"
	 * extra. Every check handles null first, so null acts like "false".
	 */
	String isPlayerOpen = "";
	ProgressDialog pd_after_completion, pd_show, pd_show_player;
	Boolean isLogin;
	/**
	 * flag becomes true after the first successful prepare; while isPlayerOpen is "true", the
	 * completion listener shows the replay button only after that. isCompleted is true from
	 * completion until the next play(), and tells onConfigurationChanged to keep the replay button
	 * shown.
	 */
	boolean isBuffering = false, isFirstTime = false, flag = false, isCompleted = false;
	/**
	 * Tap counter for double-tap detection on the video frame; it returns to 0 after a second tap
	 * or 250 ms after a first tap.
	 */
	int i = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// mySharedPre and editor are static, so every instance of this activity shares the last
		// assigned values.
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", MODE_PRIVATE); 
		editor = mySharedPre.edit(); 
		
		View v = inflater.inflate(R.layout.recordings_content_display, null);
		
		String ad_keywords[] = { "Recordings - Play" };
		initializeViews(v, ad_keywords, Global.screen_recording_content_play); 
		setHeadingList(SplashLauncher.vector);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing. It must be a valid index into
		// RecordedParser.vect, because show() removes and reads at this index.
		positionOfRecordedProgram = intent.getIntExtra(KEY_POSITION_OF_RECORDED_PROGRAM, 0);
		isPlayerOpen = intent.getStringExtra("isPlayerOpen");
		
		pd_show = new ProgressDialog(Recorded_Content_Display.this);
		pd_show.setMessage("Please wait...");
		
		pd_show_player = new ProgressDialog(Recorded_Content_Display.this);
		pd_show_player.setMessage("Loading...");
		
		pd_after_completion = new ProgressDialog(Recorded_Content_Display.this);
		pd_after_completion.setMessage("Loading, Please Wait...");
		
		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		
		videoFrameLayout = (FrameLayout)findViewById(R.id.videoSurfaceContainer);
		listview_content = (ListView)findViewById(R.id.list_content_recordings);		
		txt_program_name = (TextView)findViewById(R.id.textview_program_name);
		txt_program_date_duration_channel_name = (TextView)findViewById(R.id.textview_program_date_duration_channelname);
		txt_recorded_count = (TextView)findViewById(R.id.textView_recorded_count_display);	
		
		scrollview = (ScrollView)findViewById(R.id.scrollview);
		
		videoReplay = (LinearLayout)findViewById(R.id.video_replay);
		// The replay button resets the player to the Idle state first, because play() calls
		// setDataSource, which MediaPlayer accepts only in that state.
		videoReplay.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				player.reset();
				play();
			}
		});
		
		videoSurface = (SurfaceView)findViewById(R.id.videoSurface);		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The video gets a 16:9 height from the screen width in integer maths, e.g. 1080 px wide
		// gives 1080*9/16 = 607 px.
		int surfaceHeight = dm.widthPixels * 9 / 16;
		videoSurface.getLayoutParams().height = surfaceHeight;
		// The list stays hidden until show() finds recordings to display.
		listview_content.setVisibility(View.GONE);
		
		SurfaceHolder videoHolder = videoSurface.getHolder();
		videoHolder.addCallback(this);
		player = new MediaPlayer();
		controller = new RecordingsControllerView(this);
		
		// MediaPlayer needs push-buffer surfaces on older Android versions; newer versions set the
		// type automatically.
		videoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		// When isPlayerOpen is "true", the replay button appears only if a prepare has succeeded
		// (flag). Otherwise it always appears. The touch listener is removed so that taps do not
		// raise the controller over the replay button.
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			
			public void onCompletion(MediaPlayer mp) 
			{
				try
				{
					if(isPlayerOpen != null && isPlayerOpen.equalsIgnoreCase("true"))
					{
						if(flag)
						{
							listview_content.setVisibility(View.GONE);
							videoFrameLayout.setOnTouchListener(null);
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
							params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
							videoReplay.setLayoutParams(params);
							videoReplay.setVisibility(View.VISIBLE);
							
							
							isCompleted = true;
						}
					}
					else
					{
						videoFrameLayout.setOnTouchListener(null);
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
						params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
						videoReplay.setLayoutParams(params);
						videoReplay.setVisibility(View.VISIBLE);

						isCompleted = true;
					}
				}
				catch(IllegalStateException e)
				{
					e.printStackTrace();
				}
			}

				
		});
		
		// The frame stays hidden until play() shows it.
		videoFrameLayout.setVisibility(View.GONE);
		videoFrameLayout.setOnTouchListener(VideoTouchListener);
		videoFrameLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				i++;
				// Each tap makes a new Handler. Tapping at 0 ms and again at 100 ms gives i=1,
				// then i=2, which toggles and sets i to 0; the reset posted by the first tap still
				// fires at 250 ms, which is harmless.
				Handler handler = new Handler();
				Runnable r = new Runnable()
				{
					public void run() 
					{
						 i = 0;
					}
				};
				
				// Two taps within 250 ms toggle full screen
				if (i == 1)
				{
					handler.postDelayed(r, 250);
				}
				else if(i == 2)
				{
					i= 0;
					// The layout change runs on the UI thread because it changes orientation and
					// view parameters.
					activity.runOnUiThread(new Runnable()
					{
						public void run() 
						{
							// setFullScreen branches on isSmallScreen and not on its argument, so
							// both calls below toggle the layout.
							if(!isSmallScreen)
							{
								setFullScreen(true);
							}
							else
							{
								setFullScreen(false);	
							}
							
						}
					});
		        }
			}
		});		
		
		// Starts the chain show() -> getRecordedContent() -> play() -> onPrepared().
		show();
	}

	/**
	 * When RecordedParser.vect is null or empty, nothing happens: no fetch is made and the player
	 * frame stays hidden.
	 */
	public void show()
	{
		if(RecordedParser.vect != null && RecordedParser.vect.size() > 0)
		{
			if(RecordedParser.vect != null && RecordedParser.vect.size() > 0)
			{
				listview_content.setVisibility(View.VISIBLE);
				// The list works on a copy, so removing the playing item does not change the
				// shared static vector. remove(int) removes by index, so list positions are
				// offsets into vect_show, not RecordedParser.vect.
				vect_show = new Vector<Recorded>();
				vect_show.addAll(RecordedParser.vect);
				vect_show.remove(positionOfRecordedProgram);
				
				if(vect_show != null && vect_show.size() > 0)
				{
					txt_recorded_count.setText(vect_show.size() + " Recordings");
					listview_content.setAdapter(new RecordedAdapterDisplay(activity, vect_show));
				}
				else
				{
					// With one recording in total, the copy is empty and no adapter is set;
					// showFullListview then returns early because the adapter is null.
					txt_recorded_count.setText("No More Recordings");
				}
				
				showFullListview();
				
				String selectedProgramName = RecordedParser.vect.get(positionOfRecordedProgram).ProgramName;
				String selectedProgramDate = RecordedParser.vect.get(positionOfRecordedProgram).StartTime;
				String selectedProgramDuration = RecordedParser.vect.get(positionOfRecordedProgram).Duration;
				String selectedProgramChannelName = RecordedParser.vect.get(positionOfRecordedProgram).ChannelName;
				selectedUserRecordingId = RecordedParser.vect.get(positionOfRecordedProgram).UserRecordingId;
				
				// Turns a "yyyy-MM-dd'T'HH:mm:ss" start time into "dd/MM/yyyy". If parsing fails,
				// finalDate stays empty and the info line starts with the separator.
				SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
				String finalDate = "";
				
				try 
				{
					Date date = originalFormat.parse(selectedProgramDate);
					finalDate = targetFormat.format(date);
				} 
				catch (ParseException e) 
				{
					e.printStackTrace();
				}
				
				String selected_program_date_duration_channel_name = finalDate + "  |  " + selectedProgramDuration  + "  |  " + selectedProgramChannelName;
				
				txt_program_name.setText(selectedProgramName);
				txt_program_date_duration_channel_name.setText(selected_program_date_duration_channel_name);
				
				// Tapping a row plays that recording without rebuilding the list, so the chosen
				// row stays listed and the first recording stays out. This path joins the fields
				// with three spaces on each side of the bar, while the initial header uses two.
				listview_content.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
					{
						String selectedProgramName = vect_show.get(position).ProgramName;
						String selectedProgramDate = vect_show.get(position).StartTime;
						String selectedProgramDuration = vect_show.get(position).Duration;
						String selectedProgramChannelName = vect_show.get(position).ChannelName;

						SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
						SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
						String finalDate = "";
						
						try 
						{
							Date date = originalFormat.parse(selectedProgramDate);
							finalDate = targetFormat.format(date);
						} 
						catch (ParseException e) 
						{
							e.printStackTrace();
						}
						
						String selected_program_date_duration_channel_name = finalDate + "   |   " + selectedProgramDuration  + "   |   " + selectedProgramChannelName;
						
						txt_program_name.setText(selectedProgramName);
						txt_program_date_duration_channel_name.setText(selected_program_date_duration_channel_name);
						
						selectedUserRecordingId = vect_show.get(position).UserRecordingId;
						// Resets the player before the fetch so that play() can call setDataSource
						// again.
						player.reset();
						getRecordedContent();
					}
				});
			}
			else
			{
				listview_content.setVisibility(View.GONE);
			}
			
			getRecordedContent();
		}
	}
	
	/**
	 * Sizes the list to show all its rows inside the ScrollView. Scrolling back to the top is
	 * posted so it runs after the new height has been laid out.
	 */
	public void showFullListview()
	{
		setListViewHeightBasedOnChildren(listview_content);
		
		scrollview.post(new Runnable()
		{
		    public void run() 
		    {
		    	scrollview.fullScroll(ScrollView.FOCUS_UP);
		    }
		});
	}
	
	/**
	 * Measures each row with the list's width and no height limit, and adds the heights plus
	 * dividers between rows. For example, 3 rows of 120 px with a 2 px divider give 360 + 2*2 =
	 * 364 px. The previous row view is passed back to getView for reuse.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) 
	{
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) 
		{  
            return;  
        }
        
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) 
        {  
            view = listAdapter.getView(i, view, listView);  
            
            // Only the first row gets explicit layout params; rows reused through getView keep
            // whatever params they carry.
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);  
            totalHeight += view.getMeasuredHeight();  
        }
        
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight  + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        
        listView.setLayoutParams(params);
        listView.requestLayout();
	}

	/**
	 * streamingUrl is written on the worker thread in getRecordedContent and read by play() on the
	 * UI thread. selectedUserRecordingId is set by show() or by a list tap before each fetch.
	 */
	String streamingUrl = "";
	String selectedUserRecordingId = "";
	/**
	 * Shows a dialog and fetches on a new thread. The parser stores its result in the static
	 * RecordedContentParser.info, which is read right after the call. The UI-thread runnable is
	 * posted only after streamingUrl is assigned, so play() sees the new URL.
	 */
	public void getRecordedContent()
	{
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait");
		if (pd!=null && !pd.isShowing())
			pd.show();
		
		Thread th = new Thread(new Runnable() 
		{
			public void run() 
			{
			
				String URL = Global_URLs.npvrGetUserRecordingUrl+"&userRecordId="+selectedUserRecordingId;
				RecordedContentParser parserClass = new RecordedContentParser();				
				psData.GetAndParse_XML_ForRecording(URL,"",parserClass, context);
				RecordedContent recordedContent = RecordedContentParser.info;
				
				streamingUrl = recordedContent.AdaptiveUrl;

				runOnUiThread(new Runnable()
				{
					public void run() 
					{
						if(pd!=null && pd.isShowing())
							pd.dismiss();
							
						play();
					}
				});
			}
		});
		
		th.start();
	}
	
	/**
	 * Expects the player in the Idle state. The first call from show() gets a new MediaPlayer, and
	 * every later caller resets it first. prepareAsync returns at once, and playback continues in
	 * onPrepared.
	 */
	public void play()
	{
	    try
	    {
	    	videoFrameLayout.setVisibility(View.VISIBLE);
	    	videoReplay.setVisibility(View.GONE);
	    	videoFrameLayout.setOnTouchListener(VideoTouchListener);
	    	// Clears isCompleted so that a rotation during loading does not show the replay button
	    	// again.
	    	isCompleted = false;
	    	
	    	if(pd_show_player!=null && !pd_show_player.isShowing())
			{
				try
				{
					pd_show_player.setCancelable(true);
			        
					android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) videoSurface.getLayoutParams();
					
					pd_show_player.getWindow().setGravity(Gravity.TOP);
			        WindowManager.LayoutParams params1 = pd_show_player.getWindow().getAttributes();
			        // Pins the dialog to the top of the window, offset by half the video height,
			        // so it sits over the video. For example, a 607 px surface gives y = 303.
			        params1.y = params.height / 2;
			        pd_show_player.getWindow().setAttributes(params1);
			        
					pd_show_player.show();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource(this, Uri.parse(streamingUrl));
			player.setOnPreparedListener(this);
			player.prepareAsync();
		}
	    catch (IllegalArgumentException e) 
		{
			e.printStackTrace();
			onPlayFailed();
		} 
		catch (SecurityException e) 
		{
			e.printStackTrace();
			onPlayFailed();
		} 
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
			onPlayFailed();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			onPlayFailed();
		}
	}
	
	/**
	 * Any setup error in play() ends here: the loading dialog closes and a short toast appears,
	 * with the frame left visible.
	 */
	private void onPlayFailed()
	{
		closeProgressDialogOfMediaPLayer();
		Toast.makeText(context, "Unable to play this recording", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Applies the landscape layout when isPlayer is "true". Unlike setFullScreen, it changes
	 * neither isSmallScreen nor isPlayerOpen.
	 */
	public void decideLandscapeOrPortraitMode(String isPlayer)
	{
		if(isPlayer != null && isPlayer.equals("true"))
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			int height = dm.heightPixels;
			int width = dm.widthPixels;
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
			params.width = width;
			params.height = height;
			params.setMargins(0, 0, 0, 0);
			
			controller.fullScreen();
			
			listview_content.getLayoutParams().height = height;
			
			//Child list Hide
			listview_content.setVisibility(View.GONE);
				
			videoFrameLayout.setOnTouchListener(VideoTouchListener);
			layout_header.setVisibility(View.GONE);
			bottom_banner.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks the controller layout for the current mode, shows it, and in landscape or player-open
	 * mode makes the list visible. It returns false so that the frame's click listener still
	 * receives the tap for double-tap detection.
	 */
	private View.OnTouchListener VideoTouchListener = new View.OnTouchListener() 
	{
		
		public boolean onTouch(View v, MotionEvent event) 
		{
			if (isSmallScreen)
			{
				controller.smallScreen();
			}
			else
			{
				controller.fullScreen();
			}
			
			if(isPlayerOpen != null && isPlayerOpen.equals("true"))
			{
				controller.fullScreen();
			}
			
			controller.show();
			
			if (!isSmallScreen || (isPlayerOpen != null && isPlayerOpen.equals("true")))
			{
				listview_content.setVisibility(View.VISIBLE);
			}
			
			return false;
		}
	};
	
	/**
	 * The activity consumes no touch events itself.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		return false;
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{

	}

	/**
	 * The player renders to the surface once it exists. The other two callbacks do nothing, so the
	 * display is not detached when the surface goes away.
	 */
	public void surfaceCreated(SurfaceHolder holder) 
	{
		player.setDisplay(holder);
	}
	
	public void surfaceDestroyed(SurfaceHolder holder) 
	{

	}

	/**
	 * Attaches the controller to this activity and the video frame, starts playback and sets flag.
	 * The loading dialog then closes on the first of these: this API-level check, a buffering-end
	 * or first-frame info event, or a 100% buffering update.
	 */
	public void onPrepared(MediaPlayer mp) 
	{
		controller.setMediaPlayer(this);
		controller.setAnchorView(videoFrameLayout);
		
		player.start();
		flag = true;
		
		videoReplay.setVisibility(View.GONE);
		
		//Added to Close Progressbar for Lower version of Android (API level 10 and below)
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			try
			{
				closeProgressDialogOfMediaPLayer();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		player.setOnInfoListener(new MediaPlayer.OnInfoListener()
		{
			public boolean onInfo(MediaPlayer mp, int what, int extra) 
			{
				// These two events are consumed by returning true; all other info codes return
				// false.
				if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
				{
					try
					{
						closeProgressDialogOfMediaPLayer();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					return true;
				}

				return false;
			}
		});
		
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener()
		{
			public void onBufferingUpdate(MediaPlayer mp, int percent) 
			{
				isBuffering = true;
				
				if(percent == 100)
				{
					try
					{
						closeProgressDialogOfMediaPLayer();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}

	public boolean canPause() 
	{
		return true;
	}

	public boolean canSeekBackward() 
	{
		return true;
	}

	public boolean canSeekForward() 
	{
		return true;
	}

	/**
	 * Reports 0 regardless of the buffering updates received in onPrepared.
	 */
	public int getBufferPercentage()
	{
		return 0;
	}

	public int getCurrentPosition() 
	{
		return player.getCurrentPosition();
	}

	public int getDuration() 
	{
		return player.getDuration();
	}

	public boolean isPlaying() 
	{
		return player.isPlaying();
	}

	public void pause() 
	{
		player.pause();
	}

	public void seekTo(int pos)
	{
		player.seekTo(pos);
	}

	public void start()
	{
		player.start();
	}

	/**
	 * This always returns false, so toggleFullScreen passes false, and setFullScreen toggles on
	 * isSmallScreen either way.
	 */
	public boolean isFullScreen()
	{
		return false;
	}

	public void toggleFullScreen()
	{
		setFullScreen(isFullScreen());
	}
	
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	/**
	 * Intent extra name for the index into RecordedParser.vect that this activity plays first.
	 */
	public final static String KEY_POSITION_OF_RECORDED_PROGRAM = "position";
	int positionOfRecordedProgram;
	
	/**
	 * Closes the player dialog. When isPlayerOpen is "true", it also closes pd_show. Exceptions
	 * from dismiss are caught and printed.
	 */
	public void closeProgressDialogOfMediaPLayer()
	{
		if(isPlayerOpen != null && isPlayerOpen.equals("true"))
		{
			try
			{
				if (pd_show != null && pd_show.isShowing())
				{
					pd_show.dismiss();
				}
				
				if (pd_show_player != null && pd_show_player.isShowing())
				{
					pd_show_player.dismiss();
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		else
		{
			try
			{
				if (pd_show_player != null && pd_show_player.isShowing())
				{
					pd_show_player.dismiss();
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Switches between landscape full screen and portrait with the list, depending on isSmallScreen.
	 * The argument is not read.
	 */
	public void setFullScreen(boolean fullScreen)
	{
		if(isSmallScreen)
		{
			// The sizes below are read right after the orientation request, so they may still
			// reflect the old orientation; onConfigurationChanged resizes again when it is
			// delivered.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			int height = dm.heightPixels;
			int width = dm.widthPixels;
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
			params.width = width;
			params.height = height;
			params.setMargins(0, 0, 0, 0);
			
			isSmallScreen = false;
			controller.fullScreen();
			listview_content.getLayoutParams().height = height;
			
			//Child list Hide
			listview_content.setVisibility(View.GONE);
			
			layout_header.setVisibility(View.GONE);
			bottom_banner.setVisibility(View.GONE);
			
			// Records landscape mode so that the touch listener and the completion listener treat
			// the player as open.
			isPlayerOpen = "true";
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
	        FrameLayout mFrame = (FrameLayout)findViewById(R.id.videoSurfaceContainer);
	        
			// Portrait height comes from the container's current measured height, not from the
			// screen metrics.
			int height = mFrame.getHeight();
			int width = dm.widthPixels;
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
			params.width = width;
			params.height = height;
			params.setMargins(0, 0, 0, 0);
			
			// This always evaluates to true.
			isSmallScreen = false ? false : true;
			controller.smallScreen();
			listview_content.setVisibility(View.VISIBLE);
			
			showFullListview();
			layout_header.setVisibility(View.VISIBLE);
			// The bottom banner comes back only if the superclass flag isFinallyBannerShow is set.
			if (isFinallyBannerShow)
			{
				bottom_banner.setVisibility(View.VISIBLE);	
			}
			
			isPlayerOpen = "false";
			videoFrameLayout.setOnTouchListener(VideoTouchListener);
		}
	}

	/**
	 * Landscape fills the whole display with the video. Portrait uses a third of the display
	 * height, e.g. 1920 px gives 640 px, which differs from the 16:9 height set in onCreate. After
	 * playback ends, the replay button sits at the bottom with a 10 px margin in landscape and
	 * centred in portrait.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
        super.onConfigurationChanged(newConfig);
        
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 
        {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			int height = dm.heightPixels;
			int width = dm.widthPixels;
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
			params.width = width;
			params.height = height;
			params.setMargins(0, 0, 0, 0);
			
			// This method and setFullScreen both keep isSmallScreen in step with the actual
			// orientation.
			isSmallScreen = false;
			controller.fullScreen();
			listview_content.getLayoutParams().height = height;
			
			//Child list Hide
			listview_content.setVisibility(View.GONE);
			
			layout_header.setVisibility(View.GONE);
			bottom_banner.setVisibility(View.GONE);
			
			if(isCompleted)
			{
				android.widget.FrameLayout.LayoutParams params1 =
			            new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);

			    params1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

			    params1.setMargins(0, 0, 0, 10);
			    
			    videoReplay.setLayoutParams(params1);
				videoReplay.setVisibility(View.VISIBLE);
					
				listview_content.setVisibility(View.GONE);
				videoFrameLayout.setOnTouchListener(null);
			}
			else
			{
				videoReplay.setVisibility(View.GONE);
				videoFrameLayout.setOnTouchListener(VideoTouchListener);
			}
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) 
        {
        	DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			int height = dm.heightPixels;
			int width = dm.widthPixels;
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
			params.width = width;
			params.height = height / 3;
			params.setMargins(0, 0, 0, 0);
			
			isSmallScreen = true;
			controller.smallScreen();
			listview_content.setVisibility(View.VISIBLE);
			
			showFullListview();
			layout_header.setVisibility(View.VISIBLE);
			if (isFinallyBannerShow)
			{
				bottom_banner.setVisibility(View.VISIBLE);	
			}
			
			// Returning to portrait always clears player-open mode, even if the intent asked for
			// it.
			isPlayerOpen = "false";
			videoFrameLayout.setOnTouchListener(VideoTouchListener);
			
			if(isCompleted)
			{
				android.widget.FrameLayout.LayoutParams params1 =
			            new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);

			    params1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

			    params1.setMargins(0, 0, 0, 10);
			    
			    videoReplay.setLayoutParams(params1);
				videoReplay.setVisibility(View.VISIBLE);
				videoFrameLayout.setOnTouchListener(null);
			}
			else
			{
				videoReplay.setVisibility(View.GONE);
				videoFrameLayout.setOnTouchListener(VideoTouchListener);
			}
		}
    }
	
	/**
	 * In portrait it stops and resets the player, then leaves the activity. In landscape it
	 * switches back to portrait instead. super.onBackPressed sits inside the try block, so if stop
	 * or reset throws IllegalStateException, the activity is not left.
	 */
	@Override
	public void onBackPressed() 
	{	
		videoReplay.setVisibility(View.GONE);
		
		if(isSmallScreen)
		{
			try
			{
				if(player != null && player.isPlaying())
				{
					player.stop();
					player.reset();
				}
				else if(player != null)
				{
					player.reset();
				}

				super.onBackPressed();
			}
			catch (IllegalStateException e) 
			{
				e.printStackTrace();
			}
		}
		else
		{
			setFullScreen(false);
		}
	}
	
	@Override
	protected void onPause()
	{
		// Only pauses the player; it keeps its data source and position.
		try
		{
			if(player != null && player.isPlaying())
			{
				player.pause();
			}
		}
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}
		
		super.onPause();
	}
	
	/**
	 * Hides the controller and releases the player, after which the MediaPlayerControl methods
	 * above must not be called. The static list reference is cleared only if it still points to
	 * this activity's view, so a newer instance's list is left in place.
	 */
	@Override
	protected void onDestroy()
	{
		if(controller != null)
		{
			controller.hide();
		}
		
		if(player != null)
		{
			player.release();
		}
		
		if(listview_content != null && listview_content == findViewById(R.id.list_content_recordings))
		{
			listview_content = null;
		}
		
		super.onDestroy();
	}
}
