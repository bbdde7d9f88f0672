package com.brarario.launcher;

import android.content.Context;

import com.brarario.launcher.ui.VideoControllerViewOffline;

// The media controller of the older video player: the offline controller's bar and player interface.
public class VideoControllerView extends VideoControllerViewOffline {

	public interface MediaPlayerControl extends VideoControllerViewOffline.MediaPlayerControl {
	}

	public VideoControllerView(Context context) {
		super(context);
	}
}
