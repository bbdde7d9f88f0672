package com.brarario.launcher;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * The older log-in screen: a LOG IN page and a CREATE NEW ACCOUNT page. Finishes once the user is
 * logged in; CURRENT_MAIN_PAGE names the section to reopen after a Facebook log-in.
 */
public class LoginActivityTabView extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_tab_view);
		((ViewPager) findViewById(R.id.pager)).setAdapter(new Login_Registration_Adapter(getSupportFragmentManager()));
	}
}
