/*
 * Plays one downloaded video file with a MediaPlayer drawn on a SurfaceView, and lists the user's
 * other downloaded videos in a horizontal gallery below it. onCreate reads the file name from the
 * intent, sizes the surface to 16:9, installs the player listeners and calls playVideo, which
 * prepares asynchronously so onPrepared starts playback and binds the on-screen controller.
 * loadData then copies the shared static file and thumbnail arrays of MyDownloaded_FileExplorer
 * without the playing entry, and loadMoreOfflineVideos binds those copies to the gallery. Picking
 * a gallery item resets the player and repeats that same playVideo, loadData,
 * loadMoreOfflineVideos sequence. The activity is also the controller's MediaPlayerControl, and
 * isSmallScreen, isPlayerOpen and flag record whether the portrait layout or the full-screen
 * landscape layout is showing.
 */
package com.brarario.launcher.activity_player;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.BraraRio_ActionBarMenu_Navigation;
import com.brarario.launcher.activity.MainActivity;
import com.brarario.launcher.activity.MyDownloaded_FileExplorer;
import com.brarario.launcher.activity.SplashActivity;
import com.brarario.launcher.adapter_and_fragments.adapter.GalleryContentAdapter_Related_Offline_Videos;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.ui.VideoControllerViewOffline;
import com.brarario.launcher.ui.VideoControllerViewOffline.MediaPlayerControl;
import com.global.Global;
import com.brarario.launcher.utils.RecyclerViewItemClickListener;

import java.io.IOException;

/**
 * This class currently is responsible for demonstrating the downloaded videos by the user and allow them to
 * play and browse them. Playing offline videos.
 */
public class Videos_Content_Display_Free_Offline extends BraraRio_ActionBarMenu_Navigation implements SurfaceHolder.Callback,
        MediaPlayerControl, OnPreparedListener {

    // Activity
    final Activity activity = this;
    /**
     * The same object as activity, kept under the Context type for the layout manager and intents.
     */
    final Context context = this;

    // mediaplayer
    MediaPlayer player;
    /**
     * Created in onCreate but only linked to the player in onPrepared, so showHideMediaControl can
     * show it before any video has been prepared.
     */
    VideoControllerViewOffline controller;
    /**
     * True while the portrait layout with the gallery is showing. setFullScreen and
     * onConfigurationChanged flip it, and onBackPressed reads it to choose between leaving the
     * screen and leaving full screen.
     */
    private boolean isSmallScreen = true;
    /**
     * Holds the text "true" or "false", not a boolean. setFullScreen and the portrait branch of
     * onConfigurationChanged write it. The empty start value counts as neither, so the controller
     * is not forced to full screen until setFullScreen has run.
     */
    String isPlayerOpen = "";

    // surface
    SurfaceView videoSurface;
    /**
     * Container of the video surface. onCreate hides it, and playVideo shows it in place of
     * imageFrameLayout.
     */
    FrameLayout videoFrameLayout;
    FrameLayout imageFrameLayout;

    ProgressDialog pd;
    ProgressDialog pd_after_completion;

    LinearLayout no_video_layout;

    // video name
    TextView txt_video_name;

    // image content
    ImageView videoImage;
    ImageView videoPlay;
    LinearLayout videoReplay;

    // get folder path
    private String folder_path = Global.getExternalDirectoryFolder();

    /**
     * File name relative to folder_path. It comes from the VIDEO_NAME extra or from a gallery
     * click, and loadData leaves the entry matching it out of the gallery.
     */
    String finalVideoName = "";

    // boolean flag for checking the state of buffering
    boolean isBuffering = false, flag = false;

    // boolean flag set when the video has completed, used for showing the replay button
    boolean isCompleted = false;

    /**
     * Created and enabled in automaticScreenRotation, disabled in onDestroy.
     */
    OrientationEventListener myOrientationEventListener;

    // progressbar
    private ProgressBar pd_show_player;
    private ProgressBar pd_show;

    // layout
    LinearLayout layout_content;

    /**
     * Taps counted inside the 250 ms window set up by the video frame click listener.
     */
    int clickCount = 0;

    /**
     * Copy of the system auto-rotate setting, read once in automaticScreenRotation. While it is
     * false the orientation listener does nothing.
     */
    private boolean autoRotateFlag = false;

    /**
     * Index of the playing video in MyDownloaded_FileExplorer.fileList, used to skip its
     * thumbnail. It starts as the VIDEO_POS extra (default 0), and loadData overwrites it when a
     * file name matches.
     */
    int iVideoPosition;

    /**
     * Written by the orientation listener: true at exactly 90 degrees, false at 0 or 270.
     * setFullScreen reads it to choose between landscape and reverse landscape.
     */
    private boolean isReverse_Landscape = false;

    // SD Card offline video arrays
    public MyDownloaded_FileExplorer.Item[] sdCardVideoVector;
    /**
     * Parallel to sdCardVideoVector. Each array is one shorter than its source array, so gallery
     * position n gives both the file and the thumbnail.
     */
    public Bitmap[] sdCardVideoThumbnail;

    // Recycler view for the related videos
    private RecyclerView relatedVideosGalleryView;

    // Adapter class for the related videos
    private GalleryContentAdapter_Related_Offline_Videos relatedDataAdapter;

    // gallery name(header)
    TextView txt_gallery_name;

    /**
     * Static views that this class only hides. The completion listener and every layout switch set
     * them to GONE.
     */
    public static ListView listview_content;
    public static GridView gridview_content;

    /**
     * Sets up the player screen, plays the selected video and then loads the more offline videos
     * gallery, setting the visibility of the gallery accordingly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The base class inflates and installs the player layout together with the navigation bar
        // title and screen id. The findViewById calls below look up views from that layout, so
        // this call has to come first.
        super.onCreate(savedInstanceState);
        super.initializeViews(((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.video_content_display_free_offline, null)
                , new String[]{activity.getResources().getString(R.string.Text_VIDEOS_OFFLINE)}, Global_Constants.screen_offline_video_play);

        // check flag to make sure application don't go to sleep mode when it is in player screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // progressbars
        // media player progress bar
        pd_show_player = (ProgressBar) findViewById(R.id.progress_bar_of_media_player);

        // content progress bar
        pd_show = (ProgressBar) findViewById(R.id.progress_bar_of_content);

        // after completition progressbar
        pd_after_completion = new ProgressDialog(this);
        // The message is set here, but this dialog is not shown anywhere in this class.
        pd_after_completion.setMessage(activity.getResources().getString(R.string.Text_LOADING_PLEASE_WAIT));

        // image and play button
        videoImage = (ImageView) findViewById(R.id.image);
        videoPlay = (ImageView) findViewById(R.id.video_play);

        // video txt
        txt_video_name = (TextView) findViewById(R.id.video_name);

        // no recommended video layout
        no_video_layout = (LinearLayout) findViewById(R.id.no_video_layout);

        // frame layout
        imageFrameLayout = (FrameLayout) findViewById(R.id.imageSurfaceContainer);
        videoFrameLayout = (FrameLayout) findViewById(R.id.videoSurfaceContainer);

        // replay button
        videoReplay = (LinearLayout) findViewById(R.id.video_replay);

        // layout
        layout_content = (LinearLayout) findViewById(R.id.content_layout);

        // initialize layout for surface
        videoSurface = (SurfaceView) findViewById(R.id.videoSurface);

        // videoplayer height
        // logic for setting width and height for video player
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Sets a 16:9 height from the screen width using integer division. For example, a width of
        // 1080 gives 1080 * 9 / 16 = 607, with the .5 dropped.
        int targetHeight = outMetrics.widthPixels * 9 / 16;
        videoSurface.getLayoutParams().height = targetHeight;

        // initialize
        SurfaceHolder videoHolder = videoSurface.getHolder();
        // surfaceCreated hands this holder to the player, so video frames have somewhere to draw.
        videoHolder.addCallback(this);
        player = new MediaPlayer();
        controller = new VideoControllerViewOffline(this);
        videoHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Shows the image frame at first. The playVideo call later in onCreate swaps it for the
        // video frame.
        imageFrameLayout.setVisibility(View.VISIBLE);
        videoPlay.setVisibility(View.GONE);
        videoFrameLayout.setVisibility(View.GONE);

        // more videos gallery header
        txt_gallery_name = (TextView) findViewById(R.id.textview_gallery_name);

        // recycler view
        relatedVideosGalleryView = (RecyclerView) findViewById(R.id.gallary);

        listview_content = (ListView) findViewById(R.id.list_content);
        gridview_content = (GridView) findViewById(R.id.grid_content);

        listview_content.setVisibility(View.GONE);
        gridview_content.setVisibility(View.GONE);

        // more videos header text
        txt_gallery_name.setText(activity.getResources().getString(R.string.Text_MORE_OFFLINE_VIDEOS));

        // VIDEO_NAME must name a file inside folder_path, because playVideo builds the path from
        // it.
        Intent intent = getIntent();
        finalVideoName = intent.getStringExtra("VIDEO_NAME");
        iVideoPosition = intent.getIntExtra("VIDEO_POS", 0);

        // Rotation setup and initial sizing run before playback. initListners runs before
        // playVideo so the completion, info and buffering listeners are in place before
        // prepareAsync starts.
        automaticScreenRotation();

        // check screen mode . . . landscape or portrait
        checkScreenOrientation();

        // initialize listeners
        initListners();

        // play video from media player
        playVideo();

        // Runs after playVideo. It needs only finalVideoName, and it may overwrite iVideoPosition
        // with the real index of the playing file.
        loadData();

        // load more offline videos gallery
        loadMoreOfflineVideos();
    }

    // Load data
    public void loadData() {
        // Each array holds every entry except the playing one. A source of 4 files gives 3 slots,
        // and a missing source or a single entry gives an empty array.
        sdCardVideoVector = new MyDownloaded_FileExplorer.Item[MyDownloaded_FileExplorer.fileList != null && MyDownloaded_FileExplorer.fileList.length > 1 ? MyDownloaded_FileExplorer.fileList.length - 1 : 0];
        sdCardVideoThumbnail = new Bitmap[MyDownloaded_FileExplorer.thumbnail != null && MyDownloaded_FileExplorer.thumbnail.length > 1 ? MyDownloaded_FileExplorer.thumbnail.length - 1 : 0];

        if (MyDownloaded_FileExplorer.fileList != null && MyDownloaded_FileExplorer.fileList.length > 1) {
            int index = 0;

            for (int i = 0; i < MyDownloaded_FileExplorer.fileList.length; i++) {
                // Case-insensitive name match. A matching entry is not copied, and its index is
                // kept in iVideoPosition so the thumbnail loop can skip the same slot.
                if (!MyDownloaded_FileExplorer.fileList[i].file.equalsIgnoreCase(finalVideoName)) {
                    sdCardVideoVector[index] = MyDownloaded_FileExplorer.fileList[i];
                    index++;
                } else {
                    iVideoPosition = i;
                }
            }
        }

        // Thumbnails are filtered by index, not by name, so thumbnail[i] must belong to
        // fileList[i]. Example: files [a, b, c] with b playing give iVideoPosition 1, and
        // thumbnails 0 and 2 are kept in that order.
        if (MyDownloaded_FileExplorer.thumbnail != null && MyDownloaded_FileExplorer.thumbnail.length > 1) {
            int index = 0;
            for (int i = 0; i < MyDownloaded_FileExplorer.thumbnail.length; i++) {
                if (i != iVideoPosition) {
                    sdCardVideoThumbnail[index] = MyDownloaded_FileExplorer.thumbnail[i];
                    index++;
                }
            }
        }
    }

    /**
     * Shows the other offline videos in the gallery
     * and facilitates the user to select their desired video.
     */
    private void loadMoreOfflineVideos() {

        // checking for recommended videos to display in offline mode
        if (sdCardVideoVector != null && sdCardVideoVector.length > 0) {

            // visible related videos layout
            no_video_layout.setVisibility(View.GONE);
            // With at least one other video, the gallery and its header replace the "no video"
            // message.
            txt_gallery_name.setVisibility(View.VISIBLE);
            relatedVideosGalleryView.setVisibility(View.VISIBLE);

            // calculate custom height of content layout according to the density of device
            final float scale = getResources().getDisplayMetrics().density;
            // Converts 258 dp to pixels and rounds to the nearest pixel with + 0.5. At density 2.0
            // this is 258 * 2 + 0.5 = 516.5, which is cast to 516.
            int height = (int) (258 * scale + 0.5f);

            // set height of related videos layout
            relatedVideosGalleryView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

            // adapter
            relatedDataAdapter = new GalleryContentAdapter_Related_Offline_Videos(Videos_Content_Display_Free_Offline.this, sdCardVideoVector, sdCardVideoThumbnail, recyclerViewClickListener);

            // recycler view related
            relatedVideosGalleryView.setHasFixedSize(true);
            // A horizontal row, so each item position is the index into sdCardVideoVector and
            // sdCardVideoThumbnail.
            relatedVideosGalleryView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // A new adapter is built on each call, because the arrays are rebuilt every time the
            // playing video changes.
            relatedVideosGalleryView.setAdapter(relatedDataAdapter);

            // set gravity of txt_related
            txt_gallery_name.setGravity(Gravity.LEFT);

        } else {
            // related videos layout invisible
            no_video_layout.setVisibility(View.VISIBLE);
            txt_gallery_name.setVisibility(View.GONE);
            relatedVideosGalleryView.setVisibility(View.GONE);
        }
    }

    // related videos item listners
    private RecyclerViewItemClickListener recyclerViewClickListener = new RecyclerViewItemClickListener() {

        // The position indexes the current filtered array, so the name is read before loadData
        // rebuilds it. reset puts the player back in the Idle state, which setDataSource in
        // playVideo requires.
        @Override
        public void onItemClick(View view, int position) {
            // video name
            finalVideoName = sdCardVideoVector[position].file;

            // stop player
            player.reset();

            // replace data
            playVideo();
            loadData();

            // reset gallery
            loadMoreOfflineVideos();
        }
    };

    // grid item listener
    private AdapterView.OnItemClickListener gridOnClickListenerOffline = new AdapterView.OnItemClickListener() {

        // Same sequence as the gallery listener: read the name by position, reset the player,
        // play, then rebuild the arrays and the gallery.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // video name
            finalVideoName = sdCardVideoVector[position].file;

            // stop player
            player.reset();

            // replace data
            playVideo();
            loadData();

            // reset gallery
            loadMoreOfflineVideos();
        }
    };

    /**
     * Plays the selected offline video in the media player
     * in the center of the screen.
     */
    // this method we will use for playing the video
    public void playVideo() {
        // Callers must pass a new or reset player, because setDataSource is valid only in the Idle
        // state. The catches cover synchronous failures only; preparation runs later, and its
        // result arrives through onPrepared.
        try {
            // check visibility of image frame and video layout
            imageFrameLayout.setVisibility(View.GONE);
            videoFrameLayout.setVisibility(View.VISIBLE);

            // replay button
            videoReplay.setVisibility(View.GONE);

            // reset boolean flag
            isCompleted = false;

            // video name
            String videoName = getVideoNameWithoutExtension(finalVideoName);
            txt_video_name.setText(videoName);
            txt_video_name.setVisibility(View.VISIBLE);

            // show media player progressbar
            try {
                // The spinner stays visible until closeProgressDialogOfMediaPLayer runs. That
                // happens on buffering end, on 100 % buffering, on a video size change, or on a
                // playback error.
                if (pd_show_player != null && pd_show_player.getVisibility() == View.GONE) {
                    pd_show_player.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }

            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // folder_path and the file name are joined with nothing added between them, and the
            // result is parsed as a Uri.
            String path = folder_path + finalVideoName;
            player.setDataSource(this, Uri.parse(path));

            player.setOnPreparedListener(this);
            // Returns at once. onPrepared, registered just above, starts playback once the file is
            // ready.
            player.prepareAsync();

        } catch (IllegalArgumentException e) {
            Log.e("Exception", e.toString());
            showPlaybackError();
        } catch (SecurityException e) {
            Log.e("Exception", e.toString());
            showPlaybackError();
        } catch (IllegalStateException e) {
            Log.e("Exception", e.toString());
            showPlaybackError();
        } catch (IOException e) {
            Log.e("Exception", e.toString());
            showPlaybackError();
        }
    }

    // hide the player progress bar and tell the user the video could not be played
    private void showPlaybackError() {
        // Hides the spinner first, so a failed file does not leave it spinning under the toast.
        closeProgressDialogOfMediaPLayer();
        Toast.makeText(activity, "Unable to play this video", Toast.LENGTH_LONG).show();
    }

    // this function will remove the video extension to get proper name
    // Ex. videoname.mp4 to videoname
    private String getVideoNameWithoutExtension(String vname) {
        // Cuts at the last dot only, so "clip.v1.mp4" becomes "clip.v1"; a name without one stays whole.
        return MyDownloaded_FileExplorer.baseName(vname);
    }

    // initialize listeners
    private void initListners() {

        // set on click listener for replay button
        videoReplay.setOnClickListener(new View.OnClickListener() {

            // Reset then playVideo reopens the same finalVideoName from the start. playVideo also
            // hides this replay button again.
            @Override
            public void onClick(View v) {
                // reset player for replay
                player.reset();
                playVideo();
            }
        });

        // set on completition listener for checking player status while completed
        player.setOnCompletionListener(new OnCompletionListener() {

            // Centers the replay button over the video and sets isCompleted.
            // onConfigurationChanged reads that flag to keep the button visible after a rotation.
            @Override
            public void onCompletion(MediaPlayer player) {

                gridview_content.setVisibility(View.GONE);
                listview_content.setVisibility(View.GONE);

                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params1.gravity = Gravity.CENTER;
                videoReplay.setLayoutParams(params1);
                videoReplay.setVisibility(View.VISIBLE);
                isCompleted = true;
            }
        });

        // set on info listener for checking player info
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {

            // Only MEDIA_INFO_BUFFERING_END is handled, by hiding the spinners. It returns true
            // for that code alone, so every other info code is reported as not handled.
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {

                boolean messageHandled = false;
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    try {
                        closeProgressDialogOfMediaPLayer();

                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                    }
                    messageHandled = true;
                }

                return messageHandled;
            }
        });

        // set on buffering updated listener for checking player buffering
        player.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {

            // Only a report of exactly 100 percent hides the spinners. Lower percentages leave
            // them as they are.
            @Override
            public void onBufferingUpdate(MediaPlayer player, int percent) {

                isBuffering = true;
                if (percent == 100) {
                    try {
                        closeProgressDialogOfMediaPLayer();

                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                    }
                }
            }
        });

        // set on video size changed listener
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            // Called once the video's dimensions are known. It serves as another point where the
            // loading spinner is hidden.
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                try {
                    // hide progress bar
                    closeProgressDialogOfMediaPLayer();

                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
            }
        });

        // set media player touch listener
        videoFrameLayout.setOnClickListener(new View.OnClickListener() {
            // A first tap toggles the controller at once and schedules clickCount to return to 0
            // after 250 ms. Taps at 0 and 150 ms reach a count of 2 and toggle full screen. Taps
            // at 0 and 300 ms count as two single taps.
            @Override
            public void onClick(View v) {
                clickCount++;

                // The Handler is created on the main thread inside the click callback, so the
                // reset Runnable runs on that thread too.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        clickCount = 0;
                    }
                };

                if (clickCount == 1) {
                    // this single tap
                    showHideMediaControl();

                    handler.postDelayed(r, 250);
                } else if (clickCount == 2) {

                    //Double click
                    clickCount = 0;

                    // Both branches call setFullScreen, which picks the direction itself from
                    // isSmallScreen.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isSmallScreen) {
                                setFullScreen();
                            } else {
                                setFullScreen();
                            }
                        }
                    });
                }
            }
        });

        // videoPlay is hidden in onCreate, so this listener fires only if something else in the
        // layout shows it.
        videoPlay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                playVideo();
            }
        });
    }

    // this function will show/hide media controller
    public void showHideMediaControl() {
        // While the replay button is visible, a tap can hide the controller but never shows it.
        // Otherwise the mode follows the current orientation, and isPlayerOpen "true" forces
        // full-screen mode whatever the orientation is.
        if (controller.isShowing()) {
            controller.hide();
        } else {
            if (videoReplay.getVisibility() != View.VISIBLE) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    controller.smallScreen();
                } else {
                    controller.fullScreen();
                }

                if (isPlayerOpen != null && isPlayerOpen.equals("true")) {
                    controller.fullScreen();
                }

                controller.show();
            }
        }
    }

    // check to Screen Orientation, It determines the orientation of the screen at the time that function is called.
    // if orientation is 1 then it is portrait, otherwise it is handled as landscape mode
    private void checkScreenOrientation() {
        // In portrait, the player is the full screen width with a 16:9 height, and the content
        // layout is shown. In landscape, the player fills the whole display and the content layout
        // is hidden. The casts require layout params that support margins.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // portrait
            layout_content.setVisibility(View.VISIBLE);

            // videoplayer height
            // logic for setting width and height for video player
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            int targetHeight = outMetrics.widthPixels * 9 / 16;

            LayoutParams params = videoSurface.getLayoutParams();
            params.width = outMetrics.widthPixels;
            params.height = targetHeight;
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);

            LayoutParams param_frame = videoFrameLayout.getLayoutParams();
            param_frame.width = outMetrics.widthPixels;
            param_frame.height = targetHeight;
            ((ViewGroup.MarginLayoutParams) param_frame).setMargins(0, 0, 0, 0);
            videoFrameLayout.setLayoutParams(param_frame);

            // videoplayer height
            // logic for setting width and height for video player
            Display display1 = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics1 = new DisplayMetrics();
            display1.getMetrics(outMetrics1);

            int targetHeight2 = outMetrics1.widthPixels * 9 / 16;
            // Recomputes the same 16:9 height from a fresh metrics read, then copies the frame's
            // size onto the surface so the two match.
            videoFrameLayout.getLayoutParams().height = targetHeight2;

            // check for video
            videoSurface.getLayoutParams().height = videoFrameLayout.getLayoutParams().height;
            videoSurface.getLayoutParams().width = videoFrameLayout.getLayoutParams().width;
        } else {
            // landscape
            layout_content.setVisibility(View.GONE);

            // videoplayer height
            // logic for setting width and height for video player
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            int height = outMetrics.heightPixels;
            int width = outMetrics.widthPixels;

            // This cast requires the surface's parent to be a FrameLayout. Any other parent would
            // throw a ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
            params.width = width;
            params.height = height;
            params.setMargins(0, 0, 0, 0);

            LayoutParams param_frame = videoFrameLayout.getLayoutParams();
            param_frame.width = width;
            param_frame.height = height;
            ((ViewGroup.MarginLayoutParams) param_frame).setMargins(0, 0, 0, 0);
            videoFrameLayout.setLayoutParams(param_frame);
        }
    }

    public void automaticScreenRotation() {
        // Reads the system auto-rotate switch once. A value of 1 means enabled, and a missing
        // setting defaults to 0, which means disabled.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            // enabled
            autoRotateFlag = true;
        } else {
            // disabled
            autoRotateFlag = false;
        }

        // Only the exact listed angles have any effect. 90 sets isReverse_Landscape, 0 and 270
        // clear it, and the other listed angles hand the requested orientation back to the sensor.
        // The listener does nothing while auto-rotate was off when the setting was read.
        myOrientationEventListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_FASTEST) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (autoRotateFlag) {
                    if (orientation == 45) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else if (orientation == 90) {
                        isReverse_Landscape = true;
                    } else if (orientation == 135) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else if (orientation == 180) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else if (orientation == 225) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else if (orientation == 270) {
                        isReverse_Landscape = false;
                    } else if (orientation == 315) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else if (orientation == 360) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else if (orientation == 0) {
                        isReverse_Landscape = false;
                    }
                }
            }
        };

        // If no orientation can be detected, only a toast is shown. isReverse_Landscape then stays
        // false, so full screen always uses normal landscape.
        if (myOrientationEventListener.canDetectOrientation()) {

            myOrientationEventListener.enable();

        } else {

            Toast.makeText(activity, activity.getResources().getString(R.string.TOAST_CAN_NOT_DETECTION_ORIENTATION), Toast.LENGTH_LONG).show();

        }
    }

    // onactivity result result code
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // A result code of 100 keeps this screen open. Any other result code, including a cancel,
        // finishes it.
        switch (resultCode) {
            case 100: {
            }
            break;

            default:
                finish();
                break;
        }
    }

    // on surface created
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches the surface to the player. Playback can begin before this, because prepareAsync
        // does not wait for the surface.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    // on prepared
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Binds the controller to this activity's MediaPlayerControl methods and anchors it over
        // the video frame. This happens here, so a controller shown before preparation has no
        // player linked to it.
        controller.setMediaPlayer(this);
        controller.setAnchorView(videoFrameLayout);
        player.start();
        flag = true;

        videoReplay.setVisibility(View.GONE);
    }

    // can paused
    @Override
    public boolean canPause() {
        return true;
    }

    // can seek backward
    @Override
    public boolean canSeekBackward() {
        return true;
    }

    // can seek forward
    @Override
    public boolean canSeekForward() {
        return true;
    }

    // can full screen
    @Override
    public boolean isFullScreen() {
        // Always reports false, whatever isSmallScreen says.
        return false;
    }

    // get current position
    @Override
    public int getCurrentPosition() {
        // Returns 0 whenever the player throws, for example in a state where the position cannot
        // be queried.
        try {
            return player.getCurrentPosition();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return 0;
    }

    // get duration
    @Override
    public int getDuration() {
        try {
            return player.getDuration();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return 0;
    }

    // get current playing
    @Override
    public boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return false;
    }

    // method set for pausing player
    @Override
    public void pause() {
        try {
            player.pause();
        } catch (IllegalStateException e) {
            Log.e("Exception", e.toString());
        }
    }

    // method get buffering percentage
    @Override
    public int getBufferPercentage() {
        // Always 0, regardless of how much of the file has been read.
        return 0;
    }

    // method for seek player to forward and backword
    @Override
    public void seekTo(int pos) {
        try {
            player.seekTo(pos);
        } catch (IllegalStateException e) {
            Log.e("Exception", e.toString());
        }
    }

    // method start player
    @Override
    public void start() {
        try {
            player.start();
        } catch (IllegalStateException e) {
            Log.e("Exception", e.toString());
        }
    }

    // method toggle full screen
    @Override
    public void toggleFullScreen() {
        setFullScreen();
    }

    /**
     * Returning false means the activity does not consume touches that reach it. Taps are handled
     * by the video frame's click listener instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    // close progress bars of the media player and the content
    public void closeProgressDialogOfMediaPLayer() {
        // Hides both the player spinner and the content spinner. It can be called repeatedly,
        // because each bar is changed only while visible.
        try {
            if (pd_show_player != null && pd_show_player.getVisibility() == View.VISIBLE) {
                pd_show_player.setVisibility(View.GONE);
            }

            if (pd_show != null && pd_show.getVisibility() == View.VISIBLE) {
                pd_show.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    /**
     * Each landscape branch requests its orientation, then sizes the surface and frame from the
     * display metrics read right after that request. It also hides the content and grid views and
     * sets isPlayerOpen to "true". The portrait branch restores the 16:9 layout.
     */
    public void setFullScreen() {
        // isSmallScreen is true while the portrait layout is showing. In that state this call
        // switches to landscape, and otherwise it goes back to portrait.
        if (isSmallScreen) {

            // The direction of the last exact 90 or 0/270 sensor reading decides between normal
            // and reverse landscape.
            if (!isReverse_Landscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                Display display1 = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics1 = new DisplayMetrics();
                display1.getMetrics(outMetrics1);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
                params.width = outMetrics1.widthPixels;
                params.height = outMetrics1.heightPixels;
                params.setMargins(0, 0, 0, 0);

                LayoutParams param_frame = videoFrameLayout.getLayoutParams();
                param_frame.width = outMetrics1.widthPixels;
                param_frame.height = outMetrics1.heightPixels;
                ((ViewGroup.MarginLayoutParams) param_frame).setMargins(0, 0, 0, 0);
                videoFrameLayout.setLayoutParams(param_frame);

                isSmallScreen = false;
                controller.fullScreen();
                flag = true;

                // Sets the list view's height to the display height, with no matching
                // setLayoutParams call on it.
                LayoutParams param_h = listview_content.getLayoutParams();
                param_h.height = outMetrics1.heightPixels;

                layout_content.setVisibility(View.GONE);
                gridview_content.setVisibility(View.GONE);

                this.isPlayerOpen = "true";
            } else {

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

                Display display1 = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics1 = new DisplayMetrics();
                display1.getMetrics(outMetrics1);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
                params.width = outMetrics1.widthPixels;
                params.height = outMetrics1.heightPixels;
                params.setMargins(0, 0, 0, 0);

                LayoutParams param_frame = videoFrameLayout.getLayoutParams();
                param_frame.width = outMetrics1.widthPixels;
                param_frame.height = outMetrics1.heightPixels;
                ((ViewGroup.MarginLayoutParams) param_frame).setMargins(0, 0, 0, 0);
                videoFrameLayout.setLayoutParams(param_frame);

                isSmallScreen = false;
                controller.fullScreen();
                flag = true;

                LayoutParams param_h = listview_content.getLayoutParams();
                param_h.height = outMetrics1.heightPixels;

                layout_content.setVisibility(View.GONE);
                gridview_content.setVisibility(View.GONE);

                this.isPlayerOpen = "true";
            }
        } else {
            // Returns to portrait: the surface and frame get the screen width with a 16:9 height,
            // the content layout is shown again, and the list and grid are hidden.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            //  show
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // Same 16:9 rule as onCreate: for example, a width of 720 gives 720 * 9 / 16 = 405.
            int targetHeight = outMetrics.widthPixels * 9 / 16;

            LayoutParams params = videoSurface.getLayoutParams();
            params.width = outMetrics.widthPixels;
            params.height = targetHeight;
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);

            LayoutParams param_frame = videoFrameLayout.getLayoutParams();
            param_frame.width = outMetrics.widthPixels;
            param_frame.height = targetHeight;
            ((ViewGroup.MarginLayoutParams) param_frame).setMargins(0, 0, 0, 0);
            videoFrameLayout.setLayoutParams(param_frame);

            isSmallScreen = true;
            controller.smallScreen();
            // flag is true whenever a landscape layout or a started playback was last applied, and
            // false after a return to portrait.
            flag = false;

            Display display1 = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics1 = new DisplayMetrics();
            display1.getMetrics(outMetrics1);

            int targetHeight2 = outMetrics1.widthPixels * 9 / 16;
            videoFrameLayout.getLayoutParams().height = targetHeight2;

            // video
            videoSurface.getLayoutParams().height = videoFrameLayout.getLayoutParams().height;
            videoSurface.getLayoutParams().width = videoFrameLayout.getLayoutParams().width;

            layout_content.setVisibility(View.VISIBLE);
            listview_content.setVisibility(View.GONE);
            gridview_content.setVisibility(View.GONE);

            this.isPlayerOpen = "false";
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this instead of recreating the activity only when the activity handles
        // orientation changes itself. It repeats the sizing of setFullScreen, so rotating by the
        // sensor and rotating by double tap end in the same layout.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // hide title bar
            try {
                // Any exception from the base class title bar call is ignored, so the resizing
                // below still runs.
                hideTitleBar();
            } catch (Exception ex) {
            }

            // videoplayer height
            // logic for setting width and height for video player
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
            params.width = outMetrics.widthPixels;
            params.height = outMetrics.heightPixels;
            params.setMargins(0, 0, 0, 0);

            LayoutParams param_frame = videoFrameLayout.getLayoutParams();
            param_frame.width = outMetrics.widthPixels;
            param_frame.height = outMetrics.heightPixels;
            ((ViewGroup.MarginLayoutParams) param_frame).setMargins(0, 0, 0, 0);
            videoFrameLayout.setLayoutParams(param_frame);

            isSmallScreen = false;
            controller.fullScreen();

            flag = true;

            LayoutParams param_h = listview_content.getLayoutParams();
            param_h.height = outMetrics.heightPixels;

            layout_content.setVisibility(View.GONE);
            // The list and grid are hidden here only when the rotation did not come through
            // setFullScreen. setFullScreen had already hidden the grid.
            if (isPlayerOpen != null && !isPlayerOpen.equals("true")) {
                listview_content.setVisibility(View.GONE);
                gridview_content.setVisibility(View.GONE);
            }

            // Keeps a finished video's replay button centered after a rotation. For a video that
            // has not finished, the button is hidden.
            if (isCompleted) {
                gridview_content.setVisibility(View.GONE);
                listview_content.setVisibility(View.GONE);

                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params1.gravity = Gravity.CENTER;
                videoReplay.setLayoutParams(params1);
                videoReplay.setVisibility(View.VISIBLE);
                isCompleted = true;

            } else {
                videoReplay.setVisibility(View.GONE);
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // show title bar
            try {
                showTitleBar();
            } catch (Exception ex) {
            }

            // videoplayer height
            // logic for setting width and height for video player
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            int targetHeight = outMetrics.widthPixels * 9 / 16;

            LayoutParams params = videoSurface.getLayoutParams();
            params.width = outMetrics.widthPixels;
            params.height = targetHeight;
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);

            LayoutParams param_frame = videoFrameLayout.getLayoutParams();
            param_frame.width = outMetrics.widthPixels;
            param_frame.height = targetHeight;
            ((ViewGroup.MarginLayoutParams) param_frame).setMargins(0, 0, 0, 0);
            videoFrameLayout.setLayoutParams(param_frame);

            isSmallScreen = true;
            controller.smallScreen();
            flag = false;

            Display display1 = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics1 = new DisplayMetrics();
            display1.getMetrics(outMetrics1);

            int targetHeight2 = outMetrics1.widthPixels * 9 / 16;
            videoFrameLayout.getLayoutParams().height = targetHeight2;

            // video
            videoSurface.getLayoutParams().height = videoFrameLayout.getLayoutParams().height;
            videoSurface.getLayoutParams().width = videoFrameLayout.getLayoutParams().width;

            layout_content.setVisibility(View.VISIBLE);
            listview_content.setVisibility(View.GONE);
            gridview_content.setVisibility(View.GONE);
            // Landscape reached by the sensor never sets isPlayerOpen, but a return to portrait
            // always clears it.
            this.isPlayerOpen = "false";

            if (isCompleted) {

                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params1.gravity = Gravity.CENTER;
                // In portrait the replay button keeps a 10 px bottom margin, which the landscape
                // branch does not set.
                params1.setMargins(0, 0, 0, 10);
                videoReplay.setLayoutParams(params1);
                videoReplay.setVisibility(View.VISIBLE);

            } else {
                videoReplay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {

        videoReplay.setVisibility(View.GONE);

        // In portrait, Back stops the video and leaves the screen. In full screen, Back only
        // returns to portrait through setFullScreen.
        if (isSmallScreen) {
            try {
                // A playing player is stopped and reset. An idle or paused one is reset and
                // released.
                if (player != null && player.isPlaying()) {
                    player.stop();
                    player.reset();
                } else {
                    if (player != null) {
                        player.reset();
                        player.release();
                    }
                }

                super.onBackPressed();

                // When the screen was opened from a notification, MainActivity is started with
                // CLEAR_TOP. The static flag is cleared first, so this relaunch happens once per
                // notification.
                if (SplashActivity.isNotificationEnable) {
                    SplashActivity.isNotificationEnable = false;

                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivityForResult(intent, 0);
                    activity.finish();
                    // Passing 0 and 0 removes the transition animation between this screen and
                    // MainActivity.
                    activity.overridePendingTransition(0, 0);

                }

            } catch (IllegalStateException e) {
                Log.e("Exception", e.toString());
            }
        } else {
            setFullScreen();
        }
    }

    @Override
    protected void onPause() {
        // Pauses only while playing. The playback position is kept in the player.
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } catch (IllegalStateException e) {
            Log.e("Exception", e.toString());
        }


        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // The base class teardown runs first, then the sensor listener and the player are cleaned
        // up below.
        super.onDestroy();

        try {
            // Stops orientation callbacks, which would otherwise keep changing the requested
            // orientation of a destroyed activity.
            if (myOrientationEventListener != null) {
                myOrientationEventListener.disable();
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        try {
            // The same stop, reset and release logic as onBackPressed. Any IllegalStateException
            // from the player is logged and ignored.
            if (player != null && player.isPlaying()) {
                player.stop();
                player.reset();
            } else {
                if (player != null) {
                    player.reset();
                    player.release();
                }
            }
        } catch (IllegalStateException e) {
            Log.e("Exception", e.toString());
        }
    }
}
