package com.brarario.launcher;

import com.global.Global;

// The older name of the download list; its download thread saves the entry at a position of SplashLauncher.vector_download.
public class MyDownloads extends com.brarario.launcher.activity.MyDownloads {

	public class ThreadProgress extends com.brarario.launcher.activity.MyDownloads.ThreadProgress {

		public ThreadProgress(int position) {
			super(MyDownloads.this, position, Global.getExternalDirectoryFolder(), Global.getExternalDirectoryFolderTemporary());
		}
	}
}
