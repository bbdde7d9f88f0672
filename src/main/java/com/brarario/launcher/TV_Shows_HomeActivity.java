package com.brarario.launcher;

import android.os.Bundle;

// The screen of the TV Shows section: POPULAR, FOR YOU and ALL SHOWS.
public class TV_Shows_HomeActivity extends BraraRio_ActionBarMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeTabs("TV Shows", new TV_Shows_Tiles_Populate(getSupportFragmentManager(), this));
		openStartPage();
	}
}
