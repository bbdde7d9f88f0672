// Stand-in for the old IMA SDK content progress interface (served IMA versions differ): only what this app calls.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {

    VideoProgressUpdate getContentProgress();
}
