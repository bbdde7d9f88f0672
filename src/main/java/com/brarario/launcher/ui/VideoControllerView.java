package com.brarario.launcher.ui;

import android.content.Context;

/**
 * The media controller of the online video player: the offline controller's bar, whose player is
 * also told when the user moved the seek bar.
 */
public class VideoControllerView extends VideoControllerViewOffline {

    public interface MediaPlayerControl extends VideoControllerViewOffline.MediaPlayerControl {
        void onProgressChangedFromUser();
    }

    public VideoControllerView(Context context) {
        super(context);
    }

    @Override
    protected void onProgressChangedFromUser() {
        if (player instanceof MediaPlayerControl) {
            ((MediaPlayerControl) player).onProgressChangedFromUser();
        }
    }
}
