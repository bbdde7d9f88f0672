package com.brarario.launcher;

import android.content.Context;

import com.brarario.launcher.ui.VideoControllerViewOffline;

// The media controller of the older recording player: the offline controller's bar and player interface.
public class RecordingsControllerView extends VideoControllerViewOffline {

	public interface MediaPlayerControl extends VideoControllerViewOffline.MediaPlayerControl {
	}

	public RecordingsControllerView(Context context) {
		super(context);
	}
}
