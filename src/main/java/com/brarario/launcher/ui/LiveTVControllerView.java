package com.brarario.launcher.ui;

import android.content.Context;

/**
 * The media controller of the live TV player: the offline controller's bar and player interface.
 */
public class LiveTVControllerView extends VideoControllerViewOffline {

    public interface MediaPlayerControl extends VideoControllerViewOffline.MediaPlayerControl {
    }

    public LiveTVControllerView(Context context) {
        super(context);
    }
}
