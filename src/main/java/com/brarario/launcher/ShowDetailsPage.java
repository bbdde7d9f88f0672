/*
 * Opens the right screen for a tapped item. decidePackDetailsPage maps the parent category
 * straight to a pack page. decideDetailsPage first loads the item's details on a background
 * thread, retrying once with a regenerated auth key. On the UI thread it then opens the free
 * player page, or the page of the item's first pack when a purchase is required. byCategory picks
 * the page class by matching the category against the four category names, and open starts it with
 * the class id.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.global.Global_Category;
import com.global.Global_URLs;
import com.global.Retail_PostData;

import brarario.objects.Retail_Object_Leaf_Content_Detail_Parent;
import brarario.parser.Retail_Parser_HomeContent_Detail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Opens the page of a tapped item by its parent category: a pack's page, or for a single item its
 * player when it is free and the page of its first pack when it must be bought.
 */
public class ShowDetailsPage {

	private final Activity activity;
	/**
	 * Supplies the category names and the matching rule that byCategory uses.
	 */
	private final Global_Category category = new Global_Category();

	public ShowDetailsPage(Activity activity) {
		this.activity = activity;
	}

	public void decidePackDetailsPage(String parentCategory, String classId) {
		open(byCategory(parentCategory, LiveTV_ChannelPackDetail.class, Movies_PackDetail.class,
				TV_Shows_PackDetail.class, Videos_PackDetail.class), classId);
	}

	// Loads the item's details into Retail_Parser_HomeContent_Detail.vector, which the players read.
	public void decideDetailsPage(final String parentCategory, final String classId) {
		// Preferences are read on the worker thread, which lets the retry pick up a new AUTH_KEY.
		final SharedPreferences prefs = activity.getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		pd.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = Global_URLs.getContent + "&uid=" + prefs.getString("uId", "uId");
				load(url, prefs.getString("AUTH_KEY", "AUTH_KEY"), classId);
				// An ErrorCode longer than one character counts as an error. The auth key is then
				// regenerated, and the load is repeated once with AUTH_KEY read afresh.
				if (Retail_Parser_HomeContent_Detail.vector.size() > 0
						&& Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode.length() > 1) {
					new AuthkeyGenrator(activity).authKeyGenrate();
					load(url, prefs.getString("AUTH_KEY", "AUTH_KEY"), classId);
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (pd.isShowing()) {
							pd.dismiss();
						}
						// Runs after the dialog is dismissed; it reads the vector that the last
						// load filled.
						openDetails(parentCategory);
					}
				});
			}
		}).start();
	}

	private void load(String url, String authKey, String classId) {
		List<NameValuePair> fields = new ArrayList<NameValuePair>();
		fields.add(new BasicNameValuePair("cId", classId));
		fields.add(new BasicNameValuePair("authKey", authKey));
		fields.add(new BasicNameValuePair("isDeliveryReq", "true"));
		fields.add(new BasicNameValuePair("isTokenReq", "true"));
		// Blocks until the reply has been parsed into Retail_Parser_HomeContent_Detail.vector,
		// which the caller reads next.
		new Retail_PostData().GetAndParse_XML(url, fields, new Retail_Parser_HomeContent_Detail(), activity);
	}

	private void openDetails(String parentCategory) {
		// An empty reply, or an error that survived the retry, ends here with a toast.
		if (Retail_Parser_HomeContent_Detail.vector.size() == 0
				|| Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode.length() > 1) {
			Toast.makeText(activity, "Please try again...", Toast.LENGTH_LONG).show();
			return;
		}
		Retail_Object_Leaf_Content_Detail_Parent detail = Retail_Parser_HomeContent_Detail.vector.get(0);
		// Any value other than "false" (case ignored) means a purchase is needed. The first
		// bundle's pack page is opened; with no bundles, nothing opens.
		if (!detail.IsPurchaseRequired.equalsIgnoreCase("false")) {
			if (detail.vect_Bundles.size() > 0) {
				decidePackDetailsPage(parentCategory, detail.vect_Bundles.get(0).BundleClassId);
			}
			return;
		}
		// A free item opens its player page with the ClassId from the detail, not the id that was
		// tapped.
		open(byCategory(parentCategory, LiveTv_Content_Display_Free.class, Movies_Content_Display_Free.class,
				TV_Shows_Content_Display_Free.class, Videos_Content_Display_Free.class), detail.ClassId);
	}

	// The page for the parent category, from pages of Live TV, Movies, TV Shows and Videos in that order.
	private Class<?> byCategory(String parentCategory, Class<?>... pages) {
		// TV shows are the "music" category of the older lists.
		String[] names = {category.getCategory_LIVE_TV(), category.getCategory_MOVIES(), category.getCategory_MUSIC(), category.getCategory_VIDEOS()};
		// Names and pages share their order, and the first match wins. For example, a category
		// matching the MUSIC name picks the third class, the TV Shows page.
		for (int i = 0; i < names.length; i++) {
			if (category.isCategoryMatches(parentCategory, names[i])) {
				return pages[i];
			}
		}
		// No match gives null, which open treats as "start nothing".
		return null;
	}

	private void open(Class<?> page, String classId) {
		// A null page, from an unmatched category, starts no activity.
		if (page != null) {
			Intent intent = new Intent(activity, page);
			intent.putExtra("classId", classId);
			activity.startActivity(intent);
		}
	}
}
