/*
 * Opens a popup menu anchored to a tile's image, with the tile's name, class id and parent
 * category captured for the click handler. Share opens ShareWithFacebook with the class id.
 * Favourite hands the item to Favourites. Any other item adds the class id to the in-memory Watch
 * Later list in StaticConstants, unless it is already there.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.global.constant.StaticConstants;
import com.global.ui.CustomTypefaceSpan;

// The action menu of a gallery tile: share it, favourite it or add it to Watch Later.
public class PopUpMenuAdd {

	private final Context mContext;

	public PopUpMenuAdd(Context context) {
		mContext = context;
	}

	public void show(final String Name, final String ClassId, final String ParentCategory, ImageView img_view) {
		PopupMenu popup = new PopupMenu(mContext, img_view);
		Menu menu = popup.getMenu();
		// The menu comes from the video tiles' layout, so the offline item is removed after
		// inflating.
		popup.getMenuInflater().inflate(R.menu.popup_menu_for_videos, menu);
		// Only video tiles can be saved for offline viewing.
		menu.removeItem(R.id.WatchOffline);
		Typeface font = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Condensed.ttf");
		// Each title is wrapped in a span carrying the condensed font, which is loaded from assets
		// on every show.
		for (int i = 0; i < menu.size(); i++) {
			SpannableStringBuilder s = new SpannableStringBuilder(menu.getItem(i).getTitle());
			s.setSpan(new CustomTypefaceSpan("", font), 0, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			menu.getItem(i).setTitle(s);
		}
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				// Share and favourite are matched by id; every other item is treated as Watch
				// Later.
				if (item.getItemId() == R.id.share) {
					Intent i = new Intent(mContext, ShareWithFacebook.class);
					i.putExtra("classId", ClassId);
					mContext.startActivity(i);
				} else if (item.getItemId() == R.id.setfavourit) {
					new Favourites(mContext).setFavourite(ClassId, ParentCategory, Name);
				} else if (("," + StaticConstants.watchLater + ",").contains("," + ClassId + ",")) {
					Toast.makeText(mContext, "This one’s already to Watch Later!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "Added to Watch Later. Don’t forget to finish watching it!", Toast.LENGTH_SHORT).show();
					// The context must be an Activity, or this cast throws.
					new GoogleAnalyticsEvent((Activity) mContext, "Watch Later", ParentCategory, Name).send();
					// The first id is stored alone and later ids are appended after a comma: ""
					// becomes "345", then "345,12".
					StaticConstants.watchLater = StaticConstants.watchLater.length() > 0
							? StaticConstants.watchLater + "," + ClassId : ClassId;
				}
				return true;
			}
		});
		popup.show();
	}
}
