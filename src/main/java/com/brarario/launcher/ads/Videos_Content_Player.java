/*
 * Plays on-demand video content and IMA ads through one TrackingVideoView, and the contentPlaying
 * flag decides which role is current. pauseContent records the content position, and resumeContent
 * later reloads the saved URL, seeks to that position and plays. A quality switch uses the same
 * path: savePositionAndUrlBeforeQualityChanged records the current position along with a new URL,
 * so the next resumeContent loads the new stream where the old one stopped. Progress queries and
 * seeks read the flag, controller actions go straight to the video, and full-screen and user-seek
 * events are passed to a host callback.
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
import com.brarario.launcher.ui.VideoControllerView;

import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.Locale;

public class Videos_Content_Player extends RelativeLayout
        implements VideoAdPlayer, VideoControllerView.MediaPlayerControl, ContentProgressProvider {

    private Context context;
    private TrackingVideoView video;
    private FrameLayout adUiContainer;
    private String savedContentUrl;
    /**
     * This is the position resumeContent seeks to. It is written by
     * pauseContent and savePositionAndUrlBeforeQualityChanged.
     */
    private int savedContentPosition = 0;
    /**
     * This is separate from savedContentPosition. Only savePosition writes it and only
     * restorePosition reads it, so resumeContent never uses it.
     */
    private int savedPosition = 0;
    /**
     * True while content owns the player. Ad progress, content progress and seekTo all branch on
     * it.
     */
    private boolean contentPlaying;
    /**
     * Must be set before toggleFullScreen or onProgressChangedFromUser is called, because both
     * dereference it without a null check.
     */
    private FullScreenCallback fullScreenCallback;
    FrameLayout videoFrameLayOut;
    VideoControllerView videoControllerview;
    SimpleDateFormat currentProgramDateFormat = new SimpleDateFormat(
            "HH:mm:ss.SSS");

    public Videos_Content_Player(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public Videos_Content_Player(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        init();
    }

    public Videos_Content_Player(Context context, AttributeSet set, int defStyle) {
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
    StringBuilder mFormatBuilder;
    java.util.Formatter mFormatter;

    private void init() {

        videoControllerview = new VideoControllerView(context);

        LayoutParams adViewParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // CENTER_IN_PARENT centres the child, and the MATCH_PARENT size still makes it fill the
        // layout. The same params serve both children.
        adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Create a new VideoView and add it to the layout.
        video = new TrackingVideoView(getContext());
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        video.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        addView(video, adViewParams);

        // Create a FrameLayout for controls overlaying the VideoView.
        adUiContainer = new FrameLayout(getContext());
        // Added after the video, so it draws above it and receives touches first.
        addView(adUiContainer, adViewParams);
    }

    /**
     * This does not reset savedContentPosition, so a later resumeContent seeks to whatever
     * position was last recorded.
     */
    public void playContent(String url) {
        contentPlaying = true;
        savedContentUrl = url;
        video.setVideoPath(url);
        video.setMediaController(null);
        play();
    }
    /**
     * The flag is cleared before stopping. An exception from stopPlayback propagates and skips
     * clearing the media controller.
     */
    public void playerRelease(){
        contentPlaying = false;
        video.stopPlayback();
        video.setMediaController(null);

    }
    /**
     * Does not touch playback; it only records state. At 30000 ms, switching to URL B makes the
     * next resumeContent load B and seek to 30000.
     */
    public void savePositionAndUrlBeforeQualityChanged(String url){
        savedContentPosition = video.getCurrentPosition();
        savedContentUrl = url;
    }

    public void pauseContent() {
        // The position is read before pausing, so it is the exact point where content stopped.
        // contentPlaying is left unchanged.
        savedContentPosition = video.getCurrentPosition();
        video.pause();
        video.setMediaController(null);
    }
    @Override
    public void playAd() {
        // Clearing the flag moves progress reporting to getAdProgress and blocks seekTo for the
        // ad.
        contentPlaying = false;
        video.start();
    }

    @Override
    public void stopAd() {
        video.stopPlayback();
    }

    @Override
    public void loadAd(String url) {
        video.setVideoPath(url);
    }

    /**
     * There is no null check here: savedContentUrl must already have been set by playContent or
     * savePositionAndUrlBeforeQualityChanged. The seek is issued right after setVideoPath and
     * before play.
     */
    public void resumeContent() {
        contentPlaying = true;
        video.setVideoPath(savedContentUrl);
        video.seekTo(savedContentPosition);
        video.setMediaController(null);
        play();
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

    /**
     * Saves the playing position.
     */
    public void savePosition() {
        savedPosition = video.getCurrentPosition();
    }

    /**
     * Seeks back to the position saved by savePosition.
     */
    public void restorePosition() {
        video.seekTo(savedPosition);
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
        // Handle the case of the video player being used for preroll as well as for content.
        if (contentPlaying || video.getDuration() <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        // For example, 5000 ms into a 15000 ms ad yields an update of 5000 of 15000.
        return new VideoProgressUpdate(video.getCurrentPosition(), video.getDuration());
    }

    @Override
    public VideoProgressUpdate getContentProgress() {
        // Mirror of getAdProgress: real times are reported only while content owns the player and
        // the duration is positive.
        if (!contentPlaying || video.getDuration() <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }

        return new VideoProgressUpdate(video.getCurrentPosition(), video.getDuration());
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
        // Seeks are ignored while an ad holds the player.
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

    @Override
    public void onProgressChangedFromUser() {
        // Forwards the controller's user-seek notification to the host callback.
        fullScreenCallback.onProgressChangedFromUser();
    }

    /**
     * Host hooks for full-screen changes and user seeks. This class never calls isFullScreen on
     * the callback; its own isFullScreen returns false.
     */
    public interface FullScreenCallback{
        void toggleFullScreen();
        void onProgressChangedFromUser();
        boolean isFullScreen();

    }

}
