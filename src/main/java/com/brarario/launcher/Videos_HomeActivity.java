package com.brarario.launcher;

import android.os.Bundle;

// The screen of the Videos section: HOT & NEW, FOR YOU and ALL VIDEOS.
public class Videos_HomeActivity extends BraraRio_ActionBarMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeTabs("Videos", new Videos_Tiles_Populate(getSupportFragmentManager(), this));
		openStartPage();
	}
}
