package com.brarario.launcher.activity_player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.MainActivity;
import com.brarario.launcher.activity.MyDownloads;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.adapter_and_fragments.adapter.GalleryContentAdapter_Related_Videos;
import com.brarario.launcher.adapter_and_fragments.adapter.GalleryImageAdapterForContentVideosPlayer;
import com.brarario.launcher.ads.TrackingVideoView;
import com.brarario.launcher.ads.Videos_Content_Player;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.network.networkcallhandler.ContentDataNetworkCallHandler;
import com.brarario.launcher.ui.StreamingQualityDialogCustomized;
import com.brarario.launcher.ui.VideoControllerView;
import com.global.Global;
import com.global.objects.Download_Object_Information;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * The online video player: plays a hosted item's stream in the quality chosen in
 * StreamingQualityDialogCustomized, with the media controller and full screen, replay and the related
 * videos over it at the end, and the item's details, reactions and related videos under it. Lists pass the item ("myContentsList");
 * notifications, banners and the dashboard pass its class id ("class_id"). No IMA pre-roll is
 * served, so playback starts with the content.
 */
public class Videos_Content_Display_Free extends ContentPlayerActivity implements Videos_Content_Player.FullScreenCallback {

    private static final int REQUEST_QUALITY = 1;

    private Videos_Content_Player player;
    private VideoControllerView controller;
    private FrameLayout frame;
    private GridView endGrid;
    private View progress, replay, quality, details;
    private String playingUrl;
    private boolean fullScreen;
    private boolean paused;
    private final Handler handler = new Handler();

    // The spinner shows while the stream buffers.
    private final Runnable buffering = new Runnable() {
        @Override
        public void run() {
            progress.setVisibility(player.isBuffering() ? View.VISIBLE : View.GONE);
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_content_display_free_online);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        frame = findViewById(R.id.videoSurfaceContainer);
        player = findViewById(R.id.video_player);
        progress = findViewById(R.id.progress_bar_of_media_player);
        replay = findViewById(R.id.video_replay);
        quality = findViewById(R.id.txt_quality);
        details = findViewById(R.id.content_layout);
        endGrid = findViewById(R.id.grid_content);
        initDetails(VURollApplication.mapSinglePlayerLikeDislike);

        controller = new VideoControllerView(this);
        controller.setMediaPlayer(player);
        controller.setAnchorView(frame);
        player.setFullScreenCallback(this);
        player.setCompletionCallback(new TrackingVideoView.CompleteCallback() {
            @Override
            public void onComplete() {
                replay.setVisibility(View.VISIBLE);
                ((BaseAdapter) endGrid.getAdapter()).notifyDataSetChanged();
                endGrid.setVisibility(View.VISIBLE);
            }
        });
        endGrid.setAdapter(new GalleryImageAdapterForContentVideosPlayer(this, related));
        endGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Videos_Content_Display_Free.this.onItemClick(view, position);
            }
        });
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller.isShowing()) {
                    controller.hide();
                } else {
                    controller.show();
                }
            }
        });
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(content);
            }
        });
        quality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseQuality();
            }
        });
        findViewById(R.id.video_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        setFullScreen(false);
        handler.post(buffering);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFbInterstitialOn = extras.getBoolean("is_fb_interstitial_on", false);
            isNeedToShare = extras.getBoolean("isNeedToShare", false);
            CategoryWiseContentListItemBean item = (CategoryWiseContentListItemBean) extras.getSerializable("myContentsList");
            load(item, item != null ? item.getClassId() : extras.getString("class_id"));
        }
    }

    @Override
    protected void requestContent(HashMap<String, String> params) {
        new ContentDataNetworkCallHandler(this).getContentData(params);
    }

    @Override
    protected boolean plays(CategoryWiseContentListItemBean item) {
        return "video".equalsIgnoreCase(item.getContentType());
    }

    @Override
    protected RecyclerView.Adapter relatedAdapter(ArrayList<CategoryWiseContentListItemBean> items) {
        return new GalleryContentAdapter_Related_Videos(this, items, this);
    }

    @Override
    protected void play(CategoryWiseContentListItemBean item) {
        playingUrl = streamUrl(item);
        replay.setVisibility(View.GONE);
        endGrid.setVisibility(View.GONE);
        boolean choice = item.getStreamingUrl().contains("|") || (item.getAdaptiveUrl() != null && !item.getAdaptiveUrl().isEmpty());
        quality.setVisibility(choice ? View.VISIBLE : View.GONE);
        player.playContent(playingUrl);
    }

    /**
     * The stream of the stored quality choice: the adaptive stream for "auto" when the item has one,
     * else the chosen one of its pipe-separated streams (its best when it has fewer), else its first.
     */
    private String streamUrl(CategoryWiseContentListItemBean item) {
        String chosen = getSharedPreferences("BraraRio", MODE_PRIVATE).getString("key_streaming_selected_position_video_movie_tvshow", "");
        if (chosen.equals(StreamingQualityDialogCustomized.KEY_AUTO_MODE) && item.getAdaptiveUrl() != null && !item.getAdaptiveUrl().isEmpty()) {
            return item.getAdaptiveUrl();
        }
        String[] urls = item.getStreamingUrl().split("\\|");
        try {
            return urls[Math.min(Integer.parseInt(chosen), urls.length - 1)];
        } catch (NumberFormatException e) {
            return urls[0];
        }
    }

    /**
     * Queues the item's download in MainActivity.vector_download, after the finished entries are
     * dropped, and starts its progress thread, which moves the file into the download folder.
     */
    private void download() {
        if (content == null || content.getDownloadUrl() == null || content.getDownloadUrl().isEmpty()) {
            Toast.makeText(this, R.string.player_not_downloadable, Toast.LENGTH_LONG).show();
            return;
        }
        Vector<Download_Object_Information> queue = MainActivity.vector_download;
        for (int i = queue.size() - 1; i >= 0; i--) {
            if (!queue.get(i).isShow) {
                queue.remove(i);
            }
        }
        Download_Object_Information object = new Download_Object_Information();
        object.name = content.getTitle();
        object.imageUrl = content.getLargeIconUrl();
        object.downlaodUrl = content.getDownloadUrl();
        object.isShow = true;
        queue.add(object);
        new MyDownloads().new ThreadProgress(this, queue.size() - 1, Global.getExternalDirectoryFolder(),
                Global.getExternalDirectoryFolderTemporary()).start();
        Toast.makeText(this, R.string.player_download_queued, Toast.LENGTH_LONG).show();
    }

    private void chooseQuality() {
        StreamingQualityDialogCustomized.isFallBackVideoMovieTvshow = false;
        StreamingQualityDialogCustomized.onNegativeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StreamingQualityDialogCustomized.ToastActivity.finish();
            }
        };
        startActivityForResult(new Intent(this, StreamingQualityDialogCustomized.class)
                .putExtra(StreamingQualityDialogCustomized.KEY_DELIVERY_URL, content.getStreamingUrl())
                .putExtra(StreamingQualityDialogCustomized.KEY_ADAPTIVE_URL, content.getAdaptiveUrl())
                .putExtra(StreamingQualityDialogCustomized.KEY_SCREEN_NAME, StreamingQualityDialogCustomized.KEY_SCREEN_VIDEO_MOVIE_TVSHOW)
                .putExtra(StreamingQualityDialogCustomized.KEY_DIRECT_PLAY_PAGE, ""), REQUEST_QUALITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_QUALITY && !streamUrl(content).equals(playingUrl)) {
            // onResume goes on in the new quality from the same position.
            playingUrl = streamUrl(content);
            player.savePositionAndUrlBeforeQualityChanged(playingUrl);
        }
    }

    private void setFullScreen(boolean full) {
        fullScreen = full;
        setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        details.setVisibility(full ? View.GONE : View.VISIBLE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 16:9 across the portrait width.
        frame.getLayoutParams().height = full ? ViewGroup.LayoutParams.MATCH_PARENT : Math.min(metrics.widthPixels, metrics.heightPixels) * 9 / 16;
        frame.requestLayout();
        if (full) {
            controller.fullScreen();
        } else {
            controller.smallScreen();
        }
    }

    @Override
    public void toggleFullScreen() {
        setFullScreen(!fullScreen);
    }

    @Override
    public void onProgressChangedFromUser() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public void onBackPressed() {
        if (fullScreen) {
            setFullScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player.isContentPlaying()) {
            player.pauseContent();
            paused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            player.resumeContent();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(buffering);
        player.playerRelease();
        super.onDestroy();
    }
}
