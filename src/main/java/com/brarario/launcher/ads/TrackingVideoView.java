package com.brarario.launcher.ads;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A VideoView that tracks play, pause, resume, completion and errors, tells the registered ad
 * player callbacks about each, and knows whether the stream is buffering.
 */
public class TrackingVideoView extends VideoView implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    /**
     * Told when the current video plays to its end.
     */
    public interface CompleteCallback {
        void onComplete();
    }

    private enum PlaybackState {
        STOPPED, PAUSED, PLAYING
    }

    private final List<VideoAdPlayer.VideoAdPlayerCallback> adCallbacks = new ArrayList<>(1);
    private CompleteCallback completeCallback;
    private PlaybackState state = PlaybackState.STOPPED;
    private boolean buffering;

    public TrackingVideoView(Context context) {
        super(context);
        setOnPreparedListener(this);
        setOnCompletionListener(this);
        setOnErrorListener(this);
        setOnInfoListener(this);
    }

    public void setCompleteCallback(CompleteCallback callback) {
        completeCallback = callback;
    }

    public void addCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        adCallbacks.add(callback);
    }

    public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        adCallbacks.remove(callback);
    }

    /**
     * True from a new path until it is prepared, and while the player reports buffering.
     */
    public boolean isBuffering() {
        return buffering;
    }

    @Override
    public void setVideoPath(String path) {
        buffering = true;
        super.setVideoPath(path);
    }

    @Override
    public void start() {
        super.start();
        // The first start after a stop is a play, a start after a pause is a resume.
        PlaybackState previous = state;
        state = PlaybackState.PLAYING;
        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
            if (previous == PlaybackState.STOPPED) {
                callback.onPlay();
            } else if (previous == PlaybackState.PAUSED) {
                callback.onResume();
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (state == PlaybackState.PLAYING) {
            state = PlaybackState.PAUSED;
            for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
                callback.onPause();
            }
        }
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        state = PlaybackState.STOPPED;
        buffering = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        buffering = false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = PlaybackState.STOPPED;
        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
            callback.onEnded();
        }
        if (completeCallback != null) {
            completeCallback.onComplete();
        }
    }

    /**
     * Returning true keeps VideoView from showing its own error dialog.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state = PlaybackState.STOPPED;
        buffering = false;
        for (VideoAdPlayer.VideoAdPlayerCallback callback : adCallbacks) {
            callback.onError();
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            buffering = true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            buffering = false;
        }
        return false;
    }
}
