// Stand-in for the old IMA SDK player interface (served IMA versions have another one): only what this app calls.
package com.google.ads.interactivemedia.v3.api.player;

/**
 * A player that can load and play one ad, report its progress and tell listeners what happens.
 */
public interface VideoAdPlayer {

    void loadAd(String url);

    void playAd();

    void stopAd();

    void pauseAd();

    void resumeAd();

    VideoProgressUpdate getAdProgress();

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    /** Told by the player about playback events. */
    interface VideoAdPlayerCallback {
        void onPlay();

        void onPause();

        void onResume();

        void onEnded();

        void onError();
    }
}
