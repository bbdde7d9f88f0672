/*
 * Shows an item's YouTube page in a WebView and builds the inherited player screen around it.
 * onCreate sets the layout and enables JavaScript. A default WebViewClient keeps page navigation
 * inside the view. It passes the shared single-player like/dislike map to initDetails, loads the
 * link, and then asks the base class to load the class id. The overrides answer the base class's
 * hooks: requesting data through the YouTube call, loading another item's link into the same view,
 * recognising YouTube items and building the related-videos adapter. The web view is paused,
 * resumed and destroyed along with the activity.
 */
package com.brarario.launcher.youtube_player;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.activity_player.ContentPlayerActivity;
import com.brarario.launcher.adapter_and_fragments.adapter.GalleryContentAdapter_Related_Youtube;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The YouTube player: the item's YouTube page plays in a web view, with the item's details,
 * reactions and related videos under it. Its callers pass the link ("streaming_url") and the class
 * id ("classId").
 */
public class YouTube_Custom_Player extends ContentPlayerActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_custom_player);
        webView = findViewById(R.id.youtube_player_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        initDetails(VURollApplication.mapSinglePlayerLikeDislike);
        webView.loadUrl(getIntent().getStringExtra("streaming_url"));
        playing = getIntent().getStringExtra("classId");
        load(null, playing);
    }

    @Override
    protected void requestContent(HashMap<String, String> params) {
        videosHandler.getYoutubeData(params);
    }

    @Override
    protected void play(CategoryWiseContentListItemBean item) {
        webView.loadUrl(item.getStreamingUrl());
    }

    /**
     * True only for content type "youtube_video" in any letter case; a null content type gives
     * false.
     */
    @Override
    protected boolean plays(CategoryWiseContentListItemBean item) {
        return "youtube_video".equalsIgnoreCase(item.getContentType());
    }

    @Override
    protected RecyclerView.Adapter relatedAdapter(ArrayList<CategoryWiseContentListItemBean> items) {
        return new GalleryContentAdapter_Related_Youtube(this, items, this);
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
