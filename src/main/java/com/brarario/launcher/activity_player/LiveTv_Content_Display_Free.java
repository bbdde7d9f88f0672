/*
 * Runs the live-TV player screen on top of ContentPlayerActivity. onCreate wires up the layout,
 * the details and reactions (using the live-TV like map), the controller frame and the channel
 * grid; loadExtras then picks the item, and requestChannels fetches the grid's channels. play
 * stores the stream URL, offers the quality choice and starts the player, and a tap in the grid
 * loads the tapped channel. Related items come from two separate requests whose replies showBoth
 * merges. The paused flag ties onPause to onResume.
 */
package com.brarario.launcher.activity_player;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.adapter_and_fragments.adapter.GalleryContentAdapter_Related_LiveTV;
import com.brarario.launcher.adapter_and_fragments.adapter.GenericGalleryImageAdapterForLiveTvPlayer;
import com.brarario.launcher.ads.LiveTv_Content_Player;
import com.brarario.launcher.beans.CategoryWiseContentBean;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.beans.PlayerRelatedBean;
import com.brarario.launcher.network.networkcallhandler.CategoryLiveTVNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.LiveTvContentDisplayNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.CategoryLiveTVNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.LiveTvContentDisplayNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.ui.LiveTVControllerView;
import com.brarario.launcher.ui.StreamingQualityDialogCustomized;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The live-TV player: plays a channel's stream in the quality chosen in StreamingQualityDialogCustomized,
 * with the controller and full screen; under it the channel's details and reactions, the related channels
 * of its category followed by the trending videos (the cross-genre ones), and the live channels of the
 * Live TV category, a tap on which switches channel. Lists pass the item ("myContentsList");
 * notifications and the dashboard pass its class id ("class_id"). No IMA pre-roll is served.
 */
public class LiveTv_Content_Display_Free extends ContentPlayerActivity implements LiveTv_Content_Player.FullScreenCallback,
        LiveTvContentDisplayNetworkCallbackHandler, CategoryLiveTVNetworkCallbackHandler {

    private LiveTv_Content_Player player;
    private final LiveTvContentDisplayNetworkCallHandler liveHandler = new LiveTvContentDisplayNetworkCallHandler(this);
    /**
     * The grid adapter holds this list from onCreate on, so replies clear and refill it in place
     * rather than replacing it.
     */
    private final ArrayList<CategoryWiseContentListItemBean> channels = new ArrayList<>();
    /**
     * Each holds the last reply of its own request. A reply replaces only its own list; the other
     * keeps whatever it held before.
     */
    private List<CategoryWiseContentListItemBean> sameGenre = new ArrayList<>(), crossGenre = new ArrayList<>();
    private GridView channelGrid;
    private View noChannels;
    /**
     * Set only when onPause actually stopped a playing stream, so onResume never starts playback
     * the user had not been watching.
     */
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livetv_content_display_free);
        // Keeps the display awake for as long as this window is visible, so a stream is not cut
        // off by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        player = findViewById(R.id.video_player);
        channelGrid = findViewById(R.id.grid_content);
        noChannels = findViewById(R.id.no_channel_layout);
        // Passes the live-TV like map, so likes on channels are read and recorded apart from the
        // video player's map.
        initDetails(VURollApplication.mapLiveTvLikeDislike);
        initFrame(new LiveTVControllerView(this), player, StreamingQualityDialogCustomized.KEY_SCREEN_LIVETV);
        player.setFullScreenCallback(this);

        // Starts empty; onSuccessCategoryWiseLiveTVData fills the list and refreshes this adapter.
        channelGrid.setAdapter(new GenericGalleryImageAdapterForLiveTvPlayer(this, channels));
        channelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switches channel by loading the tapped item together with its class id.
                load(channels.get(position), channels.get(position).getClassId());
            }
        });

        loadExtras();
        requestChannels();
    }

    // The live channels of the Live TV category and those under it.
    private void requestChannels() {
        // Builds the common player parameters with action "livetv", then adds the category and
        // paging fields.
        HashMap<String, String> params = PlayerReactions.params(this, "livetv");
        params.put("categoryId", Preferences.getLiveTvRootCategoryId(this));
        params.put("startIndex", "0");
        // Asks only for the first page, from index 0. With a max-results setting of 20, for
        // instance, at most 20 channels are requested.
        params.put("maxResults", String.valueOf(Preferences.getMaxResultsCount(this)));
        new CategoryLiveTVNetworkCallHandler(this).getRelatedContentData(params);
    }

    @Override
    public void onSuccessCategoryWiseLiveTVData(CategoryWiseContentBean response) {
        // Clearing first means a repeated reply replaces the channels instead of appending
        // duplicates. Null contents leave the grid empty, and the empty view is then shown.
        channels.clear();
        if (response.getContents() != null) {
            channels.addAll(response.getContents());
        }
        ((BaseAdapter) channelGrid.getAdapter()).notifyDataSetChanged();
        noChannels.setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailureCategoryWiseLiveTVData(String message, Boolean toast) {
        // A failure keeps any channels already loaded; the empty view appears only when there are
        // none.
        noChannels.setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // The channel's category's other channels, then the trending videos.
    @Override
    protected void requestRelated() {
        // Sends two independent requests, so their replies may arrive in either order, and each
        // reply redraws the related list.
        liveHandler.getRelatedContent(relatedParams(content.getCategoryId()));
        liveHandler.getCrossGenreContent(relatedParams(Preferences.getGenericTrendingCatId(this)));
    }

    private static List<CategoryWiseContentListItemBean> contents(PlayerRelatedBean response) {
        // Turns null contents into an empty list, so showBoth can concatenate without null checks.
        return response.getContents() != null ? response.getContents() : new ArrayList<CategoryWiseContentListItemBean>();
    }

    private void showBoth() {
        // Same-genre items come first. For example, 3 category channels and 5 trending videos give
        // 8 items with the channels first; until the second reply arrives, only the first part
        // (plus the other list's earlier value) is shown.
        List<CategoryWiseContentListItemBean> both = new ArrayList<>(sameGenre);
        both.addAll(crossGenre);
        showRelated(both);
    }

    @Override
    public void onSuccessRelatedContent(PlayerRelatedBean response) {
        sameGenre = contents(response);
        showBoth();
    }

    @Override
    public void onSuccessCrossGenreContent(PlayerRelatedBean response) {
        crossGenre = contents(response);
        showBoth();
    }

    @Override
    public void onFailureCrossGenreContent(String message, Boolean toast) {
        // Handles a trending failure the same way as a failure of the category request.
        onFailureRelatedContent(message, toast);
    }

    @Override
    protected boolean plays(CategoryWiseContentListItemBean item) {
        // Only items of type "streaming_video" are played on this screen, compared without regard
        // to case.
        return "streaming_video".equalsIgnoreCase(item.getContentType());
    }

    @Override
    protected RecyclerView.Adapter relatedAdapter(ArrayList<CategoryWiseContentListItemBean> items) {
        return new GalleryContentAdapter_Related_LiveTV(this, items, this);
    }

    @Override
    protected void play(CategoryWiseContentListItemBean item) {
        // playingUrl is set before the quality choice is shown, so the choice is built against the
        // URL now playing.
        playingUrl = streamUrl(item);
        showQualityChoice(item);
        player.playContent(playingUrl);
    }

    @Override
    protected boolean isBuffering() {
        return player.isBuffering();
    }

    // A live stream has no position to keep: it plays on in the new quality.
    @Override
    protected void qualityChanged(String url) {
        player.playContent(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the stream is actually playing; a stream already stopped is left as it
        // is and is not resumed later.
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
        // Frees the player before the activity is torn down.
        player.playerRelease();
        super.onDestroy();
    }
}
