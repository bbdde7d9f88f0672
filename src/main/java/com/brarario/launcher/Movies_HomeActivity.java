package com.brarario.launcher;

import android.os.Bundle;

// The screen of the Movies section: HOT & NEW, FOR YOU and ALL MOVIES.
public class Movies_HomeActivity extends BraraRio_ActionBarMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeTabs("Movies", new Movies_Tiles_Populate(getSupportFragmentManager(), this));
		openStartPage();
	}
}
