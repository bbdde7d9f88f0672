package com.brarario.launcher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

// The menu's My Subscriptions (a tab per section) and My Recordings (active and completed) as tabs.
public class My_PagesActivity extends BraraRio_ActionBarMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String name = getIntent().getStringExtra("ActualName");
		final boolean recordings = "My Recordings".equalsIgnoreCase(name);
		final String[] pages = recordings ? new String[] {"ACTIVE", "COMPLETED"}
				: new String[] {"Live TV", "Videos", "Movies", "TV Shows"};
		initializeTabs(name, new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				Fragment page = recordings ? new Recordings_Home_Views() : new MySubscriptions_Home_Views();
				Bundle data = new Bundle();
				data.putString("current_page", pages[position]);
				page.setArguments(data);
				return page;
			}

			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return pages[position];
			}
		});
	}
}
