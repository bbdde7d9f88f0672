package com.brarario.launcher.activity_player;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.MainActivity;
import com.brarario.launcher.activity.SplashActivity;
import com.brarario.launcher.activity.VURollActivity;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.beans.PlayerRelatedBean;
import com.brarario.launcher.network.networkcallhandler.VideosContentDisplayNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.ContentDataNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.VideosContentDisplayNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.RecyclerViewItemClickListener;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.youtube_player.YouTube_Custom_Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * What the video and YouTube players share: the item's details and reactions, asked fresh from the
 * server, and the related items, a tap on which plays that item here or opens its own player.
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

    /** Asks for the item's data; the reply comes to onContent. */
    protected abstract void requestContent(HashMap<String, String> params);

    protected abstract void play(CategoryWiseContentListItemBean item);

    /** Whether this player plays the item; else a tap on it opens its own player. */
    protected abstract boolean plays(CategoryWiseContentListItemBean item);

    protected abstract RecyclerView.Adapter relatedAdapter(ArrayList<CategoryWiseContentListItemBean> items);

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
        HashMap<String, String> params = PlayerReactions.params(this, "popularcontent");
        params.put("categoryId", Preferences.getGenericTrendingCatId(this));
        params.put("blockedClassId", classId);
        params.put("startIndex", "0");
        params.put("maxResults", String.valueOf(Preferences.getMaxResultsCountInGallery(this)));
        videosHandler.getRelatedContent(params);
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
        related.clear();
        if (playerRelatedBean.getContents() != null) {
            related.addAll(playerRelatedBean.getContents());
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
