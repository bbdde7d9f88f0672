/*
 * Builds the live TV page in stages. onCreateView fills the seven-day strip and wires the day and
 * channel strips, then loadSections fetches the Live TV categories on a thread. showSections turns
 * each category into a gallery and gathers its channels into the channel strip. loadGuide then
 * fetches the chosen channel's programmes for the chosen day. A lock and a request counter make
 * sure only the newest guide reply is drawn.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.constant.Retail_Constant_UserVariables;
import com.global.Global_Envelops_Retail;
import com.global.Global_URLs;
import com.global.HorizontalListView;
import com.global.Retail_PostData;
import com.global.objects.Common_Object;
import com.global.objects.EPG_Day;
import com.global.objects.EPG_Week;

import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;
import brarario.parser.LiveTV_EPG_Parser;
import brarario.parser.LiveTV_HomePage_Parser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

/**
 * The live TV page: the channels and channel packs of each live TV category, then the programme
 * guide of the channel chosen (selectedChannelId) on the day of the coming week chosen
 * (epgWeekSelectedPosition, today first).
 */
public class LiveTV_Home_Views extends Fragment {

	/**
	 * Static, so it is shared across instances; it is set to the first channel once the sections
	 * load and again on each channel tap.
	 */
	public static String selectedChannelId = "";
	/**
	 * An index into week, reset to 0 (today) on every onCreateView.
	 */
	public static int epgWeekSelectedPosition = 0;

	/**
	 * Shared with channelAdapter, so it is cleared and refilled in place rather than replaced.
	 */
	private final Vector<Retail_Object_Content_Class> channels = new Vector<Retail_Object_Content_Class>();
	/** The coming seven days; start_time holds the day as yyyy-MM-dd. */
	private final Vector<EPG_Week> week = new Vector<EPG_Week>();
	private Activity activity;
	private SharedPreferences prefs;
	private View view;
	private Live_All_ImageAdapter_Only_Image channelAdapter;
	private GalleryAdapter_EPG_Weeks_All_Channels weekAdapter;
	/**
	 * LiveTV_EPG_Parser.vector is static, so parsing and copying it must not overlap between guide
	 * loads; otherwise one load could copy another's result.
	 */
	private static final Object GUIDE_LOCK = new Object();
	/**
	 * Each loadGuide takes the next number, and only the reply carrying the latest number is
	 * drawn. It is read and written only on the UI thread.
	 */
	private int guideRequest = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		prefs = activity.getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		view = inflater.inflate(R.layout.livetv_home_view, container, false);
		Calendar day = Calendar.getInstance();
		// Starts today and advances one day after each entry. Calendar.add rolls months over, so a
		// last-of-month today is followed by day 1 of the next month.
		for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
			EPG_Week entry = new EPG_Week();
			entry.day = day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH);
			entry.month = day.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH);
			entry.dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
			// A fixed US locale keeps the date's digits ASCII, because the value goes into the
			// guide URL.
			entry.start_time = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
			week.add(entry);
		}
		epgWeekSelectedPosition = 0;
		weekAdapter = new GalleryAdapter_EPG_Weeks_All_Channels(activity, week);
		channelAdapter = new Live_All_ImageAdapter_Only_Image(activity, channels);
		HorizontalListView days = (HorizontalListView) view.findViewById(R.id.epg_week);
		days.setAdapter(weekAdapter);
		days.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Stores the day, redraws the strip so it can show the choice, then reloads the
				// guide.
				epgWeekSelectedPosition = position;
				weekAdapter.notifyDataSetChanged();
				loadGuide();
			}
		});
		HorizontalListView strip = (HorizontalListView) view.findViewById(R.id.channel_gallary);
		strip.setAdapter(channelAdapter);
		strip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Picks the tapped channel, redraws the strip, and reloads the guide for the
				// current day.
				selectedChannelId = channels.get(position).ClassId;
				channelAdapter.notifyDataSetChanged();
				loadGuide();
			}
		});
		loadSections();
		return view;
	}

	// The categories of the Live TV main item, each with its packs and channels.
	private void loadSections() {
		String categoryId = "";
		// The last item named LiveTv wins; with none, categoryId stays empty.
		for (Common_Object item : SplashLauncher.vector) {
			if (item.Name.equalsIgnoreCase("LiveTv")) {
				categoryId = item.CategoryId;
			}
		}
		final String envelope = new Global_Envelops_Retail().getCategoryEnvelop(categoryId, "",
				prefs.getString("AUTH_KEY", "AUTH_KEY"), "100", "");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs on a worker thread. showSections then reads the categories from the
				// application-scope sub-category vector, so it is posted only after the parse
				// returns.
				new Retail_PostData().GetAndParse_XML(Global_URLs.allSubCat + "&uid=" + prefs.getString("uId", "uId"),
						envelope, new LiveTV_HomePage_Parser(), activity);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showSections();
					}
				});
			}
		}).start();
	}

	// A gallery a category; its channels (items whose ClassId has no "-") also go to the guide, the first chosen.
	private void showSections() {
		LinearLayout sections = (LinearLayout) view.findViewById(R.id.live_sections);
		// Clearing prevents duplicate channels when the sections are loaded again.
		channels.clear();
		for (Retail_Object_Sub_Category_Parent_Operator section : Retail_Constant_UserVariables.getInstance().obj_application_scope.as_o_cds_sub_category_vector) {
			final Vector<Retail_Object_Sub_Category_Child_Operator> items = section.vect_subcat_Live_home;
			View row = LayoutInflater.from(activity).inflate(R.layout.livetv_home_section, sections, false);
			((TextView) row.findViewById(R.id.section_title)).setText(section.Desc);
			HorizontalListView gallery = (HorizontalListView) row.findViewById(R.id.section_gallery);
			gallery.setAdapter(new Gallary_AllChannelsAdapterTV(activity, items));
			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					ShowDetailsPage show = new ShowDetailsPage(activity);
					// A ClassId containing "-" marks a pack and opens the pack details page; any
					// other ClassId opens the item's details.
					if (items.get(position).ClassId.contains("-")) {
						show.decidePackDetailsPage(items.get(position).ParentCategory, items.get(position).ClassId);
					} else {
						show.decideDetailsPage(items.get(position).ParentCategory, items.get(position).ClassId);
					}
				}
			});
			sections.addView(row);
			for (Retail_Object_Sub_Category_Child_Operator item : items) {
				// Only non-pack items go into the channel strip, copied with four fields. For
				// example, "12" is added while "12-3" is skipped.
				if (!item.ClassId.contains("-")) {
					Retail_Object_Content_Class channel = new Retail_Object_Content_Class();
					channel.ClassId = item.ClassId;
					channel.Name = item.Name;
					channel.LargeIconUrl = item.LargeIconUrl;
					channel.ParentCategory = item.ParentCategory;
					channels.add(channel);
				}
			}
		}
		// With no channels, selectedChannelId keeps its previous value and loadGuide does nothing.
		if (channels.size() > 0) {
			selectedChannelId = channels.get(0).ClassId;
		}
		channelAdapter.notifyDataSetChanged();
		loadGuide();
	}

	// The programmes of the chosen channel on the chosen day.
	private void loadGuide() {
		// No channel has been chosen yet, so no request is made.
		if (channels.size() == 0) {
			return;
		}
		// For example, channel "12" with day index 0 asks for channelId=12 and today's date as
		// yyyy-MM-dd.
		final String url = Global_URLs.getEpgApi + "&channelId=" + selectedChannelId + "&date=" + week.get(epgWeekSelectedPosition).start_time;
		final int request = ++guideRequest;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Vector<EPG_Day> programmes;
				synchronized (GUIDE_LOCK) {
					new Retail_PostData().GetAndParse_XML(url, "", new LiveTV_EPG_Parser(), activity);
					// The list is copied while the lock is held, so the static vector can be
					// replaced by the next load without affecting this one.
					programmes = new Vector<EPG_Day>(LiveTV_EPG_Parser.vector);
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A newer day or channel tap has started another request, so this reply is
						// dropped.
						if (request != guideRequest) {
							return;
						}
						LinearLayout rows = (LinearLayout) view.findViewById(R.id.epg_programmes);
						rows.removeAllViews();
						for (EPG_Day programme : programmes) {
							TextView row = (TextView) LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, rows, false);
							// Each time is shown from its twelfth character on, so start and end
							// times must be at least 11 characters long.
							row.setText(programme.start_time.substring(11) + " - " + programme.end_time.substring(11) + "   " + programme.name);
							rows.addView(row);
						}
						((TextView) view.findViewById(R.id.epg_empty)).setText(rows.getChildCount() == 0 ? "No programmes on this day." : "");
					}
				});
			}
		}).start();
	}
}
