/*
 * Hosts the Live TV section: a FrameLayout with a fixed id becomes the section view, and the
 * LiveTV_Home_Views fragment is added into it.
 */
package com.brarario.launcher;

import android.os.Bundle;
import android.widget.FrameLayout;

// The screen of the Live TV section: its page, LiveTV_Home_Views.
public class LiveTV_HomeActivity extends BraraRio_ActionBarMenu {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout page = new FrameLayout(this);
		// The id lets the fragment transaction find this container.
		page.setId(R.id.frame_layout);
		initializeSection(page, "Live TV");
		// After recreation the fragment manager restores the existing fragment, so adding one
		// again would stack a second page.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, new LiveTV_Home_Views()).commit();
		}
	}
}
