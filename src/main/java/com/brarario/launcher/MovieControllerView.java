package com.brarario.launcher;

import android.content.Context;

import com.brarario.launcher.ui.VideoControllerViewOffline;

// The media controller of the older movie player: the offline controller's bar and player interface.
public class MovieControllerView extends VideoControllerViewOffline {

	public interface MediaPlayerControl extends VideoControllerViewOffline.MediaPlayerControl {
	}

	public MovieControllerView(Context context) {
		super(context);
	}
}
