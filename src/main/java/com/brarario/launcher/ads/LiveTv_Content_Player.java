/*
 * Plays both live TV content and IMA video ads through a single TrackingVideoView, and the
 * contentPlaying flag records which of the two currently owns it. playContent and resumeContent
 * set the flag and load the stream, while playAd clears it; the two progress providers and seekTo
 * read the flag to decide whether to report or act. A FrameLayout stacked above the video is
 * exposed through getUiContainer for ad controls. Controller actions and ad SDK calls are both
 * forwarded to the same underlying view, so only one of ad or content is loaded at a time.
 */
package com.brarario.launcher.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.brarario.launcher.ui.LiveTVControllerView;

import java.text.SimpleDateFormat;

public class LiveTv_Content_Player extends RelativeLayout
        implements  VideoAdPlayer, LiveTVControllerView.MediaPlayerControl, ContentProgressProvider {

    private Context context;
    private TrackingVideoView video;
    private FrameLayout adUiContainer;
    /**
     * URL last passed to playContent. resumeContent reloads it, and when it is null or empty
     * resumeContent only clears contentPlaying.
     */
    private String savedContentUrl;
    /**
     * Milliseconds captured by savePosition and sought to by restorePosition. It starts at 0, so
     * calling restorePosition before any save seeks to the beginning.
     */
    private int savedPosition = 0;
    /**
     * True while content rather than an ad owns the player. getAdProgress, getContentProgress and
     * seekTo all branch on it.
     */
    private boolean contentPlaying;
    /**
     * Must be set through setFullScreenCallback before toggleFullScreen is called, because that
     * method dereferences it without a null check.
     */
    private FullScreenCallback fullScreenCallback;
    FrameLayout videoFrameLayOut;
    LiveTVControllerView videoControllerview;
    SimpleDateFormat currentProgramDateFormat = new SimpleDateFormat(
            "HH:mm:ss.SSS");

    public LiveTv_Content_Player(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LiveTv_Content_Player(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        init();
    }

    public LiveTv_Content_Player(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        this.context = context;
        init();
    }

    public ViewGroup getUiContainer() {
        return adUiContainer;
    }

    public void setCompletionCallback(TrackingVideoView.CompleteCallback callback) {
        video.setCompleteCallback(callback);
    }
    public void setFullScreenCallback(FullScreenCallback fullScreenCallback){
        this.fullScreenCallback = fullScreenCallback;
    }
    public void play() {
        video.start();
    }

    private void init() {

        videoControllerview = new LiveTVControllerView(context);

        LayoutParams adViewParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Together the four ALIGN_PARENT rules pin every edge of the child to this layout's
        // bounds.
        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        adViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Create a new VideoView and add it to the layout.
        video = new TrackingVideoView(getContext());
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        video.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        addView(video, adViewParams);

        // Create a FrameLayout for controls overlaying the VideoView.
        adUiContainer = new FrameLayout(getContext());
        // Added after the video, so it draws above the video and receives touches before it. The
        // same params make it cover the same area.
        addView(adUiContainer, adViewParams);
    }

    /**
     * The flag is set before loading, so getContentProgress reports content time as soon as a
     * duration is known. Playback then starts immediately.
     */
    public void playContent(String url) {
        contentPlaying = true;
        savedContentUrl = url;
        video.setVideoPath(url);
        video.setMediaController(null);
        play();
    }

    @Override
    public void playAd() {
        // Clearing the flag hands progress reporting to getAdProgress and makes seekTo ignore
        // requests. The ad must already have been loaded through loadAd.
        contentPlaying = false;
        video.start();

    }

    /**
     * The flag is cleared first, so both progress calls stop reporting content. Any exception from
     * stopPlayback is swallowed, so the media controller is still cleared afterwards.
     */
    public void playerRelease(){
        contentPlaying = false;
        try {
            video.stopPlayback();
        }catch (Exception e){}
        video.setMediaController(null);

    }

    @Override
    public void stopAd() {
        video.stopPlayback();
    }

    @Override
    public void loadAd(String url) {
        video.setVideoPath(url);
    }

    public boolean isContentPlaying() {
        return contentPlaying;
    }

    public boolean isBuffering() {
        return video.isBuffering();
    }

    @Override
    public void pauseAd() {
        video.pause();
    }

    @Override
    public void resumeAd() {
        video.start();
    }

    @Override
    public void addCallback(VideoAdPlayerCallback callback) {
        video.addCallback(callback);
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback callback) {
        video.removeCallback(callback);
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        // Reports not-ready while content owns the player, or while the duration is 0 or negative.
        // For example, 5000 ms into a 15000 ms ad yields an update of 5000 of 15000.
        if (contentPlaying || video.getDuration() <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(video.getCurrentPosition(), video.getDuration());
    }

    @Override
    public VideoProgressUpdate getContentProgress() {
        // Mirror of getAdProgress: real times are reported only while contentPlaying is true and
        // the duration is positive.
        if (!contentPlaying || video.getDuration() <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }

        return new VideoProgressUpdate(video.getCurrentPosition(), video.getDuration());
    }

    public void pauseContent() {
        video.pause();
        video.setMediaController(null);
    }

    /**
     * Restarts the saved stream from 0, not from where it paused. With no saved URL it only clears
     * the flag. Any exception is printed and dropped, and the flag keeps whatever value it was
     * given before the failure.
     */
    public void resumeContent() {
        try {
            if(savedContentUrl != null && !savedContentUrl.equalsIgnoreCase("")) {
                contentPlaying = true;
                video.setVideoPath(savedContentUrl);
                video.seekTo(0);
                video.setMediaController(null);
                play();
            }else{
                contentPlaying = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void savePosition() {
        savedPosition = video.getCurrentPosition();
    }

    public void restorePosition() {
        video.seekTo(savedPosition);
    }

    @Override
    public void start() {
        video.start();
    }

    @Override
    public void pause() {
        video.pause();
    }

    @Override
    public int getDuration() {
        return video.getDuration();
    }

    @Override
    public void seekTo(int i) {
        // Seeks are ignored while an ad holds the player, so controller scrubbing cannot move the
        // ad.
        if(contentPlaying){
            video.seekTo(i);
        }
    }

    @Override
    public int getCurrentPosition() {
        return video.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return video.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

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
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void toggleFullScreen() {
        fullScreenCallback.toggleFullScreen();
    }


    /**
     * Implemented by the host to handle full-screen toggles; this class only ever calls
     * toggleFullScreen on it.
     */
    public interface FullScreenCallback{
        void toggleFullScreen();
        boolean isFullScreen();
    }

}
