package com.brarario.launcher.activity_player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.MainActivity;
import com.brarario.launcher.activity.SplashActivity;
import com.brarario.launcher.activity.VURollActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.beans.PlayerRelatedBean;
import com.brarario.launcher.network.networkcallhandler.ContentDataNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.VideosContentDisplayNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.ContentDataNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.VideosContentDisplayNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.ui.StreamingQualityDialogCustomized;
import com.brarario.launcher.ui.VideoControllerViewOffline;
import com.brarario.launcher.utils.RecyclerViewItemClickListener;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.youtube_player.YouTube_Custom_Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the players share: the item's details and reactions, asked fresh from the server, and the
 * related items, a tap on which plays that item here or opens its own player; for the video and
 * live-TV players also their frame: the controller, full screen, the buffering spinner and the quality choice.
 */
public abstract class ContentPlayerActivity extends VURollActivity implements ContentDataNetworkCallbackHandler,
        VideosContentDisplayNetworkCallbackHandler, RecyclerViewItemClickListener {

    protected CategoryWiseContentListItemBean content;
    protected String classId;
    /** The class id of the item playing. */
    protected String playing;
    protected boolean isFbInterstitialOn;
    protected boolean isNeedToShare;
    protected final VideosContentDisplayNetworkCallHandler videosHandler = new VideosContentDisplayNetworkCallHandler(this);
    protected PlayerReactions reactions;
    protected final ArrayList<CategoryWiseContentListItemBean> related = new ArrayList<>();
    private RecyclerView relatedView;
    private TextView title, info, noRelated;
    private static final int REQUEST_QUALITY = 1;
    // Made in a static context, so the dialog's static field holds no player.
    private static final View.OnClickListener QUALITY_NEGATIVE = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StreamingQualityDialogCustomized.ToastActivity.finish();
        }
    };
    private final Handler handler = new Handler();
    private FrameLayout frame;
    private View details, progress, quality;
    private VideoControllerViewOffline controller;
    private boolean fullScreen;
    /** The quality dialog's screen name (KEY_SCREEN_*), under whose key the choice is stored. */
    private String screen;
    /** The stream address playing. */
    protected String playingUrl;

    // The spinner shows while the stream buffers.
    private final Runnable buffering = new Runnable() {
        @Override
        public void run() {
            progress.setVisibility(isBuffering() ? View.VISIBLE : View.GONE);
            handler.postDelayed(this, 500);
        }
    };

    /** Asks for the item's data; the reply comes to onContent. */
    protected void requestContent(HashMap<String, String> params) {
        new ContentDataNetworkCallHandler(this).getContentData(params);
    }

    /**
     * Loads the item the callers pass: lists the item ("myContentsList"); notifications, banners and
     * the dashboard its class id ("class_id").
     */
    protected void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFbInterstitialOn = extras.getBoolean("is_fb_interstitial_on", false);
            isNeedToShare = extras.getBoolean("isNeedToShare", false);
            CategoryWiseContentListItemBean item = (CategoryWiseContentListItemBean) extras.getSerializable("myContentsList");
            load(item, item != null ? item.getClassId() : extras.getString("class_id"));
        }
    }

    protected abstract void play(CategoryWiseContentListItemBean item);

    /** Whether this player plays the item; else a tap on it opens its own player. */
    protected abstract boolean plays(CategoryWiseContentListItemBean item);

    protected abstract RecyclerView.Adapter relatedAdapter(ArrayList<CategoryWiseContentListItemBean> items);

    protected boolean isBuffering() {
        return false;
    }

    /** Goes on with the stream of a new quality choice. */
    protected void qualityChanged(String url) {
    }

    /**
     * Binds the frame (layout ids videoSurfaceContainer, progress_bar_of_media_player, txt_quality,
     * content_layout) with its controller; a tap on the frame shows or hides the controller.
     */
    protected void initFrame(VideoControllerViewOffline controller, VideoControllerViewOffline.MediaPlayerControl player,
                             String screen) {
        this.screen = screen;
        frame = findViewById(R.id.videoSurfaceContainer);
        details = findViewById(R.id.content_layout);
        progress = findViewById(R.id.progress_bar_of_media_player);
        quality = findViewById(R.id.txt_quality);
        this.controller = controller;
        controller.setMediaPlayer(player);
        controller.setAnchorView(frame);
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContentPlayerActivity.this.controller.isShowing()) {
                    ContentPlayerActivity.this.controller.hide();
                } else {
                    ContentPlayerActivity.this.controller.show();
                }
            }
        });
        quality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseQuality();
            }
        });
        setFullScreen(false);
        handler.post(buffering);
    }

    /** Whether the item has streams to choose from: the quality button shows. */
    protected void showQualityChoice(CategoryWiseContentListItemBean item) {
        boolean choice = item.getStreamingUrl().contains("|") || (item.getAdaptiveUrl() != null && !item.getAdaptiveUrl().isEmpty());
        quality.setVisibility(choice ? View.VISIBLE : View.GONE);
    }

    /**
     * The stream of the stored quality choice: the adaptive stream for "auto" when the item has one,
     * else the chosen one of its pipe-separated streams (its best when it has fewer), else its first.
     */
    protected String streamUrl(CategoryWiseContentListItemBean item) {
        String chosen = getSharedPreferences("BraraRio", MODE_PRIVATE).getString("key_streaming_selected_position_" + screen, "");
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

    private void chooseQuality() {
        if (StreamingQualityDialogCustomized.KEY_SCREEN_LIVETV.equals(screen)) {
            StreamingQualityDialogCustomized.isFallBackLivetv = false;
        } else {
            StreamingQualityDialogCustomized.isFallBackVideoMovieTvshow = false;
        }
        StreamingQualityDialogCustomized.onNegativeClickListener = QUALITY_NEGATIVE;
        startActivityForResult(new Intent(this, StreamingQualityDialogCustomized.class)
                .putExtra(StreamingQualityDialogCustomized.KEY_DELIVERY_URL, content.getStreamingUrl())
                .putExtra(StreamingQualityDialogCustomized.KEY_ADAPTIVE_URL, content.getAdaptiveUrl())
                .putExtra(StreamingQualityDialogCustomized.KEY_SCREEN_NAME, screen)
                .putExtra(StreamingQualityDialogCustomized.KEY_DIRECT_PLAY_PAGE, ""), REQUEST_QUALITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_QUALITY && !streamUrl(content).equals(playingUrl)) {
            playingUrl = streamUrl(content);
            qualityChanged(playingUrl);
        }
    }

    protected void setFullScreen(boolean full) {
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

    public void toggleFullScreen() {
        setFullScreen(!fullScreen);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(buffering);
        super.onDestroy();
    }

    /** Binds the details under the player (layout player_details), after setContentView, with the screen's like map. */
    protected void initDetails(Map<String, String> likes) {
        title = findViewById(R.id.video_name);
        info = findViewById(R.id.video_info);
        noRelated = findViewById(R.id.no_video_layout);
        relatedView = findViewById(R.id.gallary);
        relatedView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        relatedView.setAdapter(relatedAdapter(related));
        reactions = new PlayerReactions(this, likes);
    }

    /** Shows and plays the item when the caller gave it, and asks for its current data. */
    protected void load(CategoryWiseContentListItemBean item, String classId) {
        this.content = item;
        this.classId = classId;
        if (item != null) {
            show(item);
            play(item);
            playing = classId;
        }
        HashMap<String, String> params = PlayerReactions.params(this, "cont");
        params.put("cId", classId);
        requestContent(params);
    }

    private void show(CategoryWiseContentListItemBean item) {
        title.setText(item.getTitle());
        info.setText(getString(R.string.player_info, item.getUserName(), Utils.getDateDifference(item.getCreateDate()),
                item.getRolled() == null || item.getRolled().isEmpty() ? "0" : item.getRolled()));
        reactions.show(item);
    }

    // The item's data, then its related items are asked for.
    private void onContent(PlayerRelatedBean response) {
        if (response.getErrorCode() != null || response.getContents() == null || response.getContents().isEmpty()) {
            title.setText(R.string.this_vu_no_longer_exists_message);
            return;
        }
        // A reply for an item no longer loaded is dropped.
        if (!classId.equals(response.getContents().get(0).getClassId())) {
            return;
        }
        content = response.getContents().get(0);
        show(content);
        if (!classId.equals(playing)) {
            play(content);
            playing = classId;
        }
        if (isNeedToShare) {
            isNeedToShare = false;
            reactions.share();
        }
        requestRelated();
    }

    /** Asks for the related items, the most rolled of the trending category without the item; the reply comes to onSuccessRelatedContent. */
    protected void requestRelated() {
        videosHandler.getRelatedContent(relatedParams(Preferences.getGenericTrendingCatId(this)));
    }

    /** A gallery's page of the category's most rolled items, without the item. */
    protected HashMap<String, String> relatedParams(String categoryId) {
        HashMap<String, String> params = PlayerReactions.params(this, "popularcontent");
        params.put("categoryId", categoryId);
        params.put("blockedClassId", classId);
        params.put("startIndex", "0");
        params.put("maxResults", String.valueOf(Preferences.getMaxResultsCountInGallery(this)));
        return params;
    }

    private void onContentFailed() {
        if (content == null) {
            title.setText(R.string.no_internet_connection_check);
        }
    }

    @Override
    public void onSuccessContentData(PlayerRelatedBean response) {
        onContent(response);
    }

    @Override
    public void onFailureContentData(String message, Boolean toast) {
        onContentFailed();
    }

    @Override
    public void onSuccessLoadYoutubeData(PlayerRelatedBean playerRelatedBean) {
        onContent(playerRelatedBean);
    }

    @Override
    public void onFailureLoadYoutubeData(String message, Boolean error_code) {
        onContentFailed();
    }

    @Override
    public void onSuccessRelatedContent(PlayerRelatedBean playerRelatedBean) {
        showRelated(playerRelatedBean.getContents());
    }

    protected void showRelated(List<CategoryWiseContentListItemBean> items) {
        related.clear();
        if (items != null) {
            related.addAll(items);
        }
        relatedView.getAdapter().notifyDataSetChanged();
        noRelated.setVisibility(related.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailureRelatedContent(String message, Boolean error_code) {
        noRelated.setVisibility(related.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        CategoryWiseContentListItemBean item = related.get(position);
        if (plays(item)) {
            load(item, item.getClassId());
        } else {
            startActivity(playerOf(this, item));
        }
    }

    /** The player of an item, with the extras the lists give it. */
    public static Intent playerOf(Context context, CategoryWiseContentListItemBean item) {
        if ("youtube_video".equalsIgnoreCase(item.getContentType())) {
            return new Intent(context, YouTube_Custom_Player.class).putExtra("streaming_url", item.getStreamingUrl())
                    .putExtra("youtubeContentType", "youtube_video").putExtra("classId", item.getClassId())
                    .putExtra("userName", item.getUserName());
        }
        boolean live = "streaming_video".equalsIgnoreCase(item.getContentType());
        return new Intent(context, live ? LiveTv_Content_Display_Free.class : Videos_Content_Display_Free.class)
                .putExtra("myContentsList", item);
    }

    @Override
    public void onBackPressed() {
        if (fullScreen) {
            setFullScreen(false);
            return;
        }
        super.onBackPressed();
        if (isFbInterstitialOn) {
            VURollApplication.showInterstitialFacebookOrGoogleAds(this);
        }
        // Opened from a notification there may be nothing behind the player: the main screen comes back.
        if (SplashActivity.isNotificationEnable) {
            SplashActivity.isNotificationEnable = false;
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}
