/*
 * Runs the online video player screen on top of ContentPlayerActivity. onCreate wires up the
 * layout, the details and reactions (using the single-player like map), the controller frame, the
 * end-of-video grid, replay and download, then loadExtras picks the item. play stores the stream
 * URL, hides the end screen, offers the quality choice and starts the player. When the video
 * completes, the replay button and the grid of related items appear. The paused flag ties onPause
 * to onResume.
 */
package com.brarario.launcher.activity_player;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.brarario.launcher.ui.StreamingQualityDialogCustomized;
import com.brarario.launcher.ui.VideoControllerView;
import com.global.Global;
import com.global.objects.Download_Object_Information;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The online video player: plays a hosted item's stream in the quality chosen in
 * StreamingQualityDialogCustomized, with the media controller and full screen, replay and the related
 * videos over it at the end, and the item's details, reactions and related videos under it. Lists pass the item ("myContentsList");
 * notifications, banners and the dashboard pass its class id ("class_id"). No IMA pre-roll is
 * served, so playback starts with the content.
 */
public class Videos_Content_Display_Free extends ContentPlayerActivity implements Videos_Content_Player.FullScreenCallback {

    private Videos_Content_Player player;
    private GridView endGrid;
    /**
     * progress is shown when the user seeks; replay and the end grid are visible only after a
     * completion, until the next play.
     */
    private View progress, replay;
    /**
     * Set only when onPause actually stopped playing content, so onResume resumes only that.
     */
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_content_display_free_online);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        player = findViewById(R.id.video_player);
        progress = findViewById(R.id.progress_bar_of_media_player);
        replay = findViewById(R.id.video_replay);
        endGrid = findViewById(R.id.grid_content);
        // Passes the single-player like map, kept apart from the live-TV map.
        initDetails(VURollApplication.mapSinglePlayerLikeDislike);
        initFrame(new VideoControllerView(this), player, StreamingQualityDialogCustomized.KEY_SCREEN_VIDEO_MOVIE_TVSHOW);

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
                // A tap in the end grid takes the same onItemClick path as the activity's other
                // item taps.
                Videos_Content_Display_Free.this.onItemClick(view, position);
            }
        });
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replay plays the current content again through play, which also hides this
                // button and the grid.
                play(content);
            }
        });
        findViewById(R.id.video_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });

        loadExtras();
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
        // The end screen is hidden before playback restarts, so it never covers a playing video.
        replay.setVisibility(View.GONE);
        endGrid.setVisibility(View.GONE);
        showQualityChoice(item);
        player.playContent(playingUrl);
    }

    /**
     * Queues the item's download in MainActivity.vector_download, after the finished entries are
     * dropped, and starts its progress thread, which moves the file into the download folder.
     */
    private void download() {
        // An item without a download URL is not queued; a toast tells the user instead.
        if (content == null || content.getDownloadUrl() == null || content.getDownloadUrl().isEmpty()) {
            Toast.makeText(this, R.string.player_not_downloadable, Toast.LENGTH_LONG).show();
            return;
        }
        Vector<Download_Object_Information> queue = MainActivity.vector_download;
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = queue.size() - 1; i >= 0; i--) {
            if (!queue.get(i).isShow) {
                queue.remove(i);
            }
        }
        Download_Object_Information object = new Download_Object_Information();
        object.name = content.getTitle();
        object.imageUrl = content.getLargeIconUrl();
        object.downlaodUrl = content.getDownloadUrl();
        // isShow marks the entry as live, so the next download does not drop it from the queue.
        object.isShow = true;
        queue.add(object);
        // The new entry's index is the last one. For example, of 3 queued entries with 1 finished,
        // 2 stay, the new one lands at index 2, and that index is passed to the thread.
        new MyDownloads().new ThreadProgress(this, queue.size() - 1, Global.getExternalDirectoryFolder(),
                Global.getExternalDirectoryFolderTemporary()).start();
        Toast.makeText(this, R.string.player_download_queued, Toast.LENGTH_LONG).show();
    }

    @Override
    protected boolean isBuffering() {
        return player.isBuffering();
    }

    // onResume goes on in the new quality from the same position.
    @Override
    protected void qualityChanged(String url) {
        player.savePositionAndUrlBeforeQualityChanged(url);
    }

    @Override
    public void onProgressChangedFromUser() {
        // Shows the progress view as soon as the user moves the seek bar.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only content that is actually playing; a finished or stopped video is left as it
        // is.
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
