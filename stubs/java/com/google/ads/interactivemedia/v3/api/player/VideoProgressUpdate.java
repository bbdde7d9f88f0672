// Stand-in for the old IMA SDK progress value (served IMA versions differ): only what this app calls.
package com.google.ads.interactivemedia.v3.api.player;

/**
 * A playback position and duration in milliseconds; VIDEO_TIME_NOT_READY when neither is known.
 */
public class VideoProgressUpdate {

    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1, -1);

    private final long currentTimeMs;
    private final long durationMs;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        this.currentTimeMs = currentTimeMs;
        this.durationMs = durationMs;
    }

}
