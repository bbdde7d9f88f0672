package com.brarario.launcher;

import android.content.Context;

import com.brarario.launcher.ui.VideoControllerViewOffline;

// The media controller of the older TV-show player: the offline controller's bar and player interface.
public class TvShowControllerView extends VideoControllerViewOffline {

	public interface MediaPlayerControl extends VideoControllerViewOffline.MediaPlayerControl {
	}

	public TvShowControllerView(Context context) {
		super(context);
	}
}
