package com.brarario.launcher;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.global.Global_URLs;
import com.global.constant.SharedPreferencesConstants;
import com.global.objects.Common_Object;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import brarario.objects.Retail_Main_ActionBarMenu_LeftMenu;

import java.util.Vector;

/**
 * Base of the older screens: a header with the menu button, the screen's own view, a footer banner
 * and a left menu of the configuration's main items, each opening its section.
 */
public class BraraRio_ActionBarMenu extends FragmentActivity {

	public Activity activity = this;
	public String AUTH_KEY = "";
	/** Static: the players hide and show the last created screen's header and banner around full screen. */
	public static RelativeLayout layout_header;
	public static LinearLayout bottom_banner;
	public static boolean isFinallyBannerShow;
	private DrawerLayout drawer;
	private ListView leftMenu;

	/**
	 * Call before any content view is set. The banner shows only when showBanner is true and the
	 * configuration turns small banners on for the screen named first in keywords.
	 */
	public void initializeViews(View view, String[] keywords, boolean showBanner) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.brarario_actionbarmenu_drawer);
		((FrameLayout) findViewById(R.id.frameContainer)).addView(view);
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		leftMenu = (ListView) findViewById(R.id.left_drawer);
		layout_header = (RelativeLayout) findViewById(R.id.header_action_lay);
		bottom_banner = (LinearLayout) findViewById(R.id.bottom_banner);
		findViewById(R.id.NavigationToggle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawer.openDrawer(GravityCompat.START);
			}
		});
		isFinallyBannerShow = showBanner && Global_URLs.IsSmallBannerAdShow.equalsIgnoreCase("true")
				&& Global_URLs.SmallBannerScreen.contains(keywords[0]);
		if (isFinallyBannerShow) {
			((AdView) findViewById(R.id.admob)).loadAd(new AdRequest.Builder().addKeyword(keywords[0]).build());
		} else {
			bottom_banner.setVisibility(View.GONE);
		}
	}

	// A section's screen: the view under the header and the left menu, titled by the item that opened it.
	public void initializeSection(View view, String keyword) {
		initializeViews(view, new String[] {keyword}, true);
		setHeadingList(SplashLauncher.vector);
		if (getIntent().getStringExtra("ActualName") != null) {
			setTitleText(getIntent().getStringExtra("ActualName"));
		}
	}

	// A section's pages as tabs.
	public void initializeTabs(String keyword, PagerAdapter pages) {
		ViewPager pager = (ViewPager) getLayoutInflater().inflate(R.layout.login_activity_tab_view, null);
		initializeSection(pager, keyword);
		pager.setAdapter(pages);
	}

	// Opens the tab whose title begins with the first word of the start page the FOR YOU forms
	// store ("Hot and new", "For you" or "Popular"); with none such the first tab stays.
	public void openStartPage() {
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		String word = getSharedPreferences("BraraRio", MODE_PRIVATE).getString(SharedPreferencesConstants.KEY_START_PAGE, "").split(" ")[0].toUpperCase();
		for (int i = 0; word.length() > 0 && i < pager.getAdapter().getCount(); i++) {
			if (pager.getAdapter().getPageTitle(i).toString().startsWith(word)) {
				pager.setCurrentItem(i);
			}
		}
	}

	public void setTitleText(String title) {
		((TextView) findViewById(R.id.logo_text)).setText(title);
	}

	// Fills the left menu with the main items; null before the configuration is loaded.
	public void setHeadingList(final Vector<Common_Object> items) {
		if (items == null) {
			return;
		}
		leftMenu.setAdapter(new Retail_Main_ActionBarMenu_LeftMenu(this, items));
		leftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				drawer.closeDrawers();
				openSection(items.get(position));
			}
		});
	}

	// Opens the screen of a main item, named by its Name (any other with a category: LauncherActivity), with its ActualName as the screen's title.
	public void openSection(Common_Object item) {
		Class<?> screen = item.Name.equalsIgnoreCase("Home_home") ? LauncherActivity.class
				: item.Name.equalsIgnoreCase("LiveTv") ? LiveTV_HomeActivity.class
				: item.Name.equalsIgnoreCase("Videos") ? Videos_HomeActivity.class
				: item.Name.equalsIgnoreCase("Movies") ? Movies_HomeActivity.class
				: item.Name.equalsIgnoreCase("TVShows") ? TV_Shows_HomeActivity.class
				: item.Name.equalsIgnoreCase("My Favourites") ? GetMy_Favourites.class
				: item.Name.equalsIgnoreCase("Invite Friends") ? InviteFriends.class
				: item.Name.matches("(?i)My (Subscriptions|Recordings)") ? My_PagesActivity.class
				: item.CategoryId.length() > 0 ? LauncherActivity.class : null;
		if (screen != null) {
			Intent intent = new Intent(this, screen);
			intent.putExtra("ActualName", item.ActualName);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
