package com.brarario.launcher;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.global.objects.Common_Object;

import brarario.objects.Retail_Main_ActionBarMenu_LeftMenu;

/**
 * Home of the older screens: the configuration's main items, also in the left menu, each opening
 * its section. Opened with the item that names it (ActualName): an item with a category of its own
 * shows that category, its sub-categories as tabs or, for a leaf, its items. From a notification it
 * also gets an item (classId, parentCategory) to open at once.
 */
public class LauncherActivity extends BraraRio_ActionBarMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Common_Object shown = null;
		String name = getIntent().getStringExtra("ActualName");
		if (SplashLauncher.vector != null) {
			for (Common_Object item : SplashLauncher.vector) {
				if (item.Name.equalsIgnoreCase(name) || item.ActualName.equalsIgnoreCase(name)) {
					shown = item;
				}
			}
		}
		if (shown != null && shown.CategoryId.length() > 0) {
			initializeTabs(shown.ActualName, shown.IsLeaf.equalsIgnoreCase("true")
					? new Generic_Content_Tiles_Populate(getSupportFragmentManager(), this, shown.ActualName, shown.CategoryId)
					: new Generic_Category_Tiles_Populate(getSupportFragmentManager(), this, shown.CategoryId));
		} else {
			ListView sections = new ListView(this);
			initializeSection(sections, "Home");
			if (SplashLauncher.vector != null) {
				sections.setAdapter(new Retail_Main_ActionBarMenu_LeftMenu(this, SplashLauncher.vector));
				sections.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						openSection(SplashLauncher.vector.get(position));
					}
				});
			}
		}
		if (shown != null) {
			setTitleText(shown.ActualName);
		}
		String classId = getIntent().getStringExtra("classId");
		if (classId != null && classId.length() > 0) {
			new ShowDetailsPage(this).decideDetailsPage(getIntent().getStringExtra("parentCategory"), classId);
		}
	}
}
