package com.brarario.launcher;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.global.objects.Common_Object;

import brarario.objects.Retail_Main_ActionBarMenu_LeftMenu;

/**
 * Home of the older screens: the configuration's main items, also in the left menu, each opening
 * its section. Opened with the item that names it (ActualName) and, from a notification, with an
 * item (classId, parentCategory) to open at once.
 */
public class LauncherActivity extends BraraRio_ActionBarMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView sections = new ListView(this);
		initializeViews(sections, new String[] {"Home"}, true);
		setHeadingList(SplashLauncher.vector);
		if (SplashLauncher.vector != null) {
			sections.setAdapter(new Retail_Main_ActionBarMenu_LeftMenu(this, SplashLauncher.vector));
			sections.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					openSection(SplashLauncher.vector.get(position));
				}
			});
			String name = getIntent().getStringExtra("ActualName");
			for (Common_Object item : SplashLauncher.vector) {
				if (item.Name.equalsIgnoreCase(name) || item.ActualName.equalsIgnoreCase(name)) {
					setTitleText(item.ActualName);
				}
			}
		}
		String classId = getIntent().getStringExtra("classId");
		if (classId != null && classId.length() > 0) {
			new ShowDetailsPage(this).decideDetailsPage(getIntent().getStringExtra("parentCategory"), classId);
		}
	}
}
