/*
 * Fragment that shows one of three video pages, chosen by the "current_page" argument: three
 * horizontal galleries filtered by language, a personalised list that first asks for the user's
 * preferences, or a paged list filtered by category and language. onCreateView returns a holder
 * layout and starts network loads on worker threads. On the UI thread it then fills that layout,
 * or replaces its content, with the page that populateView builds. Loaded items pass through
 * parser statics and shared application-scope objects into the static gallery vectors or into
 * vector_all, which backs the list adapters. Paged lists reload through set, populateList and
 * finishLoad, which keep an offset, a page size of 10 and a total, and fetch the next page when
 * the list is scrolled to its end. The chosen language filter lives in static fields of
 * BraraRio_Views, and a rejected auth key leads to one key regeneration and one retry of the same
 * call.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.global.Global_Envelops_Retail;
import com.global.Global_URLs;
import com.global.Global_isExpiredApp;
import com.global.HorizontalListView;
import com.global.Retail_PostData;
import com.global.constant.App_Constant_UserVariables;
import com.global.constant.CDS_constants;
import com.global.objects.App_Object_OuterXml_Operator_Retail_Parent;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Main_ActionBarMenu_Left;
import brarario.objects.Retail_Object_CDS_Delivery;
import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;
import brarario.parser.Retail_Parser_Application_SubCategory_Videos;
import brarario.parser.Retail_Parser_SubCategory_Leaf;
import brarario.parser.Videos_For_You_Parser_SubCategory_Leaf;
import brarario.parser.Videos_HomePage_Parser;

import java.util.ArrayList;
import java.util.Vector;

import org.xml.sax.helpers.DefaultHandler;

public class Videos_Home_Views extends Fragment implements
		OnItemClickListener {

	String mContent_URL = "", mAUTH_Key = "", mclassId = "";
	Activity activity;
	ProgressDialog pd;
	Context context;
	/**
	 * Shared open or closed flag for whichever drop-down list was last toggled; each header tap
	 * flips it and each selection from a list resets it to false.
	 */
	public boolean list1_enable = false;
	AQuery aq;
	/**
	 * Root returned by onCreateView; the worker callbacks clear it and add the built page, and the
	 * HOT & NEW page looks up its galleries directly inside it.
	 */
	View final_v;
	/**
	 * Page key read from the arguments. onCreateView, populateList and set match it with contains,
	 * but populateView and onItemClick use equalsIgnoreCase, so a page is built only when the
	 * argument is exactly "HOT & NEW", "FOR YOU" or "ALL VIDEOS", ignoring case.
	 */
	String mCurrentPage;
	DefaultHandler mparserClass = null;
	/**
	 * Static, so every instance uses the editor made by whichever fragment last ran onCreateView;
	 * it is assigned there, before the preferences form can save anything.
	 */
	public static SharedPreferences.Editor editor;
	View v1;
	String AUTH_KEY, Delivery_URL, Id, PricingId, deliveryType = "",
			deliveryUrl = "", streamingUrl = "", contentName = "",
			largeIconUrl = "";
	ViewGroup container;
	LayoutInflater inflater;
	ImageView imgvw;
	TextView txtvw3;
	ListView lv, lv_language;
	Retail_Object_CDS_Delivery obj_content_delivery;
	// For ALL VIDS
	private TextView textView_tolal_results;
	/**
	 * Backing data of both list adapters. Items are appended only on the UI thread, by the posts
	 * in dataGrid and forYou, and set empties it before a fresh listing.
	 */
	public Vector<Retail_Object_Content_Class> vector_all = new Vector<Retail_Object_Content_Class>();
	private TextView textView_results;
	// Live TV All List
	private Vector<Retail_Object_Sub_Category_Parent_Operator> selected_vect = new Vector<Retail_Object_Sub_Category_Parent_Operator>();
	/**
	 * Static gallery data for the HOT & NEW page, shared by all instances. vector comes from entry
	 * 0, vector2 from entry 1 and vector1 from entry 2 (see getVectors), and each gallery's click
	 * listener indexes its own vector by position.
	 */
	public static Vector<Retail_Object_Sub_Category_Child_Operator> vector = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	public static Vector<Retail_Object_Sub_Category_Child_Operator> vector1 = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	public static Vector<Retail_Object_Sub_Category_Child_Operator> vector2 = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	/**
	 * Sub-categories of the Videos main category, filled on the ALL VIDEOS page after
	 * makeDataHome; the category drop-down lists them and onItemClick indexes them by position.
	 */
	private Vector<Retail_Object_Sub_Category_Child_Operator> vect = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	/**
	 * Category of the ALL VIDEOS listing: dataGrid sends CategoryId and the headings show
	 * CategoryName. Both start null and take the first sub-category's values once makeDataHome has
	 * produced any.
	 */
	String CategoryId, CategoryName;
	/**
	 * Rows of the language drop-down: index 0 is the "All" row with an empty filter, followed by
	 * one row per configured language, so a clicked position maps straight back into this vector.
	 */
	Vector<Retail_Object_Sub_Category_Child_Operator> vect_languages;
	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	Global_isExpiredApp obj_isExpire = new Global_isExpiredApp();
	Retail_PostData psData = new Retail_PostData();
	CDS_constants constants = new CDS_constants();
	StringBuilder selectedInterestedIn;
	App_Constant_UserVariables<?> uv_app = App_Constant_UserVariables
			.getInstance();
	/**
	 * Main-page categories from this object are searched for the entry named "Videos" to get the
	 * ALL VIDEOS category id.
	 */
	App_Object_OuterXml_Operator_Retail_Parent obj_outer_OX = uv_app
			.get_uv_o_app_OX();
	CheckBox chk_box_all, chk_box_bollywood_and_entertainment,
			chk_box_news_and_politics, chk_box_devotional, chk_box_comedy,
			chk_box_fashion_and_lifestyle, chk_box_music,
			chk_box_celebrities_and_gossip, chk_box_sports, chk_box_kids,
			chk_box_adult_content;
	RadioButton radio_button_start_page, radio_button_theme_and_colors;
	/**
	 * Preferences file holding AUTH_KEY, uId and the "Preferences" flag; static, so all instances
	 * read the same handle.
	 */
	public static SharedPreferences mySharedPre;
	private Retail_Main_ActionBarMenu_Left listadapter = null;
	Videos_All_imageAdapter adapter = null;
	Videos_For_You_imageAdapter adapter_for_you = null;
	ListView listview, lv_category;
	TextView txtvw_category, txtvw_language, tv_results;
	private RelativeLayout rl_more_results;

	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables
			.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		context = getActivity();
		aq = new AQuery(context);
		// getArguments must be non-null and carry a "current_page" string, because every later
		// branch depends on this value.
		mCurrentPage = getArguments().getString("current_page");
		// This dialog is used only by the preferences save; populateList and filterByLanguage each
		// create their own local dialog.
		pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		pd.setCancelable(false);
		selected_vect = uv_operator.obj_application_scope.as_o_cds_sub_category_vector;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final_v = inflater.inflate(R.layout.videos_home_view, container, false);

		this.inflater = inflater;
		this.container = container;
		// Read in onCreateView rather than onCreate, but before any worker starts, because the
		// loaders read AUTH_KEY and uId from it.
		mySharedPre = activity.getApplicationContext().getSharedPreferences(
				"BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();

		// get authkey to make service call
		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");

		// make data for home page only
		if (mCurrentPage.contains("HOT & NEW")) {

			try {
				// make data for home page only

				vector.clear();
				vector1.clear();
				vector2.clear();
				filterByLanguage(BraraRio_Views.selectedFilterQuery);

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (mCurrentPage.contains("FOR YOU")) {
			// Runs on a worker thread, as ALL VIDEOS does; the page's layout then takes the place
			// of the returned view's content.
			final ViewGroup page = (ViewGroup) final_v;
			new Thread(new Runnable() {

				@Override
				public void run() {

					// Fetches recommendations starting at offset 0 with page size 10; the items
					// reach vector_all through a UI post, and the total is then read for the
					// scroll listener.
					forYou(i_MaxResults + "", i_StartIndex + "");

					populateRequiredIntegers();

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							// First for preferences
							// Second directly show data up to preferences got selected.

							page.removeAllViews();
							page.addView(populateView(page));
						}
					});
				}
			}).start();

		} else if (mCurrentPage.contains("ALL VIDEOS")) {

			// make data for home page only
			String Cid = "";
			// Finds the category named "Videos" (any case) among the main-page categories; if none
			// matches, Cid stays empty and makeDataHome sends an empty category id.
			if (obj_outer_OX.vect_OuterXml_MainPageCat != null
					&& obj_outer_OX.vect_OuterXml_MainPageCat.size() > 0) {
				for (int i = 0; i < obj_outer_OX.vect_OuterXml_MainPageCat
						.size(); i++) {
					if (obj_outer_OX.vect_OuterXml_MainPageCat.get(i).Name
							.equalsIgnoreCase("Videos")) {
						Cid = obj_outer_OX.vect_OuterXml_MainPageCat.get(i).CategoryId;

						break;
					}
				}
			}
			// Runs on a worker thread, before the block posted after it, which reads the
			// sub-categories this call parses; the first becomes the default category. The page's
			// layout then takes the place of the returned view's content.
			final String categoryId = Cid;
			final ViewGroup page = (ViewGroup) final_v;
			new Thread(new Runnable() {

				@Override
				public void run() {

					makeDataHome(categoryId);

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							// make grid data
							try {

								// When the parsed object holds children, they become the category
								// list and the first one becomes the default category; otherwise
								// CategoryId and CategoryName keep their values and the page is
								// built without a category list.
								if (uv_operator.obj_application_scope
										.get_as_o_cds_sub_category_liveTv().vect_subcat_child != null
										&& uv_operator.obj_application_scope
												.get_as_o_cds_sub_category_liveTv().vect_subcat_child
												.size() > 0) {

									// to populate category listview
									vect = uv_operator.obj_application_scope
											.get_as_o_cds_sub_category_liveTv().vect_subcat_child;

									CategoryId = vect.get(0).Id;
									CategoryName = vect.get(0).Name;

								}

							} catch (Exception e) {
								e.printStackTrace();
							}

							page.removeAllViews();
							page.addView(populateView(page));
						}
					});
				}
			}).start();

		}

		return final_v;

	}

	/**
	 * Copies vect_subcat_Live_home from the first three application-scope entries into the static
	 * gallery vectors, skipping any entry that is missing or empty. A skipped vector keeps what it
	 * held, which is why callers clear all three first. Example: with two entries, vector and
	 * vector2 are set and vector1 stays as cleared.
	 */
	public void getVectors() {

		if (selected_vect != null && selected_vect.size() > 0) {

			if (selected_vect.size() > 0
					&& selected_vect.get(0).vect_subcat_Live_home != null
					&& selected_vect.get(0).vect_subcat_Live_home
							.size() > 0) {
				vector = selected_vect.get(0).vect_subcat_Live_home;
			}

			if (selected_vect.size() > 1
					&& selected_vect.get(1).vect_subcat_Live_home != null
					&& selected_vect.get(1).vect_subcat_Live_home
							.size() > 0) {
				vector2 = selected_vect.get(1).vect_subcat_Live_home;
			}

			if (selected_vect.size() > 2
					&& selected_vect.get(2).vect_subcat_Live_home != null
					&& selected_vect.get(2).vect_subcat_Live_home
							.size() > 0) {
				vector1 = selected_vect.get(2).vect_subcat_Live_home;
			}

		}

	}

	/**
	 * Builds the page for mCurrentPage and returns the view to show. For HOT & NEW it wires the
	 * views already inside v and returns v; for the other pages it inflates a new layout, which
	 * the caller adds to the page. It must run on the UI thread, and for ALL VIDEOS only after
	 * CategoryName and vect are set.
	 */
	public View populateView(View v) {
		// For Hot & New
		if (mCurrentPage.equalsIgnoreCase("HOT & NEW")) {

			lv_category = (ListView) v.findViewById(R.id.allLanguageList);
			txtvw_category = (TextView) v.findViewById(R.id.textview_category);

			// get all language for filter option
			String languages = Global_URLs.getLanguages;
			// Example: the entry " Hindi" gives Name "Hindi", language "Hindi" and Emf
			// "emf.language:Hindi". replace removes every space, so a name with an inner space
			// keeps that space in Name but loses it in Emf.
			String[] allLanguages = languages.split("\\,");
			vect_languages = new Vector<Retail_Object_Sub_Category_Child_Operator>();
			if (allLanguages != null && allLanguages.length > 0) {
				Retail_Object_Sub_Category_Child_Operator object = new Retail_Object_Sub_Category_Child_Operator();
				// The leading "All" row has an empty Emf and language, which clears the filter;
				// headingText treats any name containing "All" as no filter.
				object.Name = "All     ";
				object.Emf = "";
				object.language = "";
				vect_languages.add(object);
				for (int i = 0; i < allLanguages.length; i++) {
					// set data for value of emf
					Retail_Object_Sub_Category_Child_Operator obj = new Retail_Object_Sub_Category_Child_Operator();
					obj.Name = allLanguages[i].trim();
					String emf_filter = "emf.language:" + allLanguages[i];
					obj.Emf = emf_filter.replace(" ", "");
					obj.language = allLanguages[i].trim();
					vect_languages.add(obj);
				}

			}

			Retail_Main_ActionBarMenu_Left listadapter = new Retail_Main_ActionBarMenu_Left(
					activity.getBaseContext(), vect_languages);
			lv_category.setAdapter(listadapter);
			listadapter.notifyDataSetChanged();

			// Shows the filter chosen last, on any page, because the name is kept in a static
			// field.
			if (!BraraRio_Views.selectedFilterName.equals("")) {
				txtvw_category.setText(BraraRio_Views.selectedFilterName);
			}
			txtvw_category.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					lv_category.setVisibility(View.VISIBLE);
					list1_enable = !list1_enable;
					lv_category.setVisibility(list1_enable ? View.VISIBLE
							: View.GONE);
				}
			});
			// Clicks go to this fragment's onItemClick, which tells the lists apart by page and by
			// view id.
			lv_category.setOnItemClickListener(this);

			final TextView textview_1 = (TextView) v
					.findViewById(R.id.textview1);
			final TextView textview_2 = (TextView) v
					.findViewById(R.id.textview2);

			final TextView textview_3 = (TextView) v
					.findViewById(R.id.textview3);

			final HorizontalListView gridview, gridview1;
			final Gallery gridview2;

			gridview = (HorizontalListView) v.findViewById(R.id.gallary1);
			gridview1 = (HorizontalListView) v.findViewById(R.id.gallary2);
			gridview2 = (Gallery) v.findViewById(R.id.gallary3);

			boolean isAnyGalleryAvailable = false;

			// Each gallery is shown only when its vector has items, and its heading is the Desc of
			// the matching selected_vect entry; for example, if only vector2 has items, only the
			// second heading and gallery appear.
			if (vector != null && vector.size() > 0) {
				String text1 = selected_vect.get(0).Desc;
				textview_1.setVisibility(View.VISIBLE);
				textview_1.setText(text1);
				gridview.setVisibility(View.VISIBLE);
				gridview.setAdapter(new GalleryImageAdapterVideos(activity,
						vector));
				gridview.setOnItemClickListener(gridOnClickListener);
				isAnyGalleryAvailable = true;
			} else {
				textview_1.setVisibility(View.GONE);
				gridview.setVisibility(View.GONE);
			}

			if (vector2 != null && vector2.size() > 0) {
				String text2 = selected_vect.get(1).Desc;
				textview_2.setVisibility(View.VISIBLE);
				textview_2.setText(text2);
				gridview1.setVisibility(View.VISIBLE);
				gridview1.setAdapter(new GalleryImageAdapterVideos(activity,
						vector2));
				gridview1.setOnItemClickListener(gridOnClickListener2);
				isAnyGalleryAvailable = true;
			} else {
				textview_2.setVisibility(View.GONE);
				gridview1.setVisibility(View.GONE);
			}

			if (vector1 != null && vector1.size() > 0) {
				String text3 = selected_vect.get(2).Desc;
				textview_3.setVisibility(View.VISIBLE);
				textview_3.setText(text3);
				gridview2.setVisibility(View.VISIBLE);
				// The third section is a Gallery backed by GalleryImageAdapters, while the first
				// two are horizontal lists backed by GalleryImageAdapterVideos.
				gridview2.setAdapter(new GalleryImageAdapters(activity, vector1));
				gridview2.setOnItemClickListener(gridOnClickListener1);
				isAnyGalleryAvailable = true;
			} else {
				textview_3.setVisibility(View.GONE);
				gridview2.setVisibility(View.GONE);
			}

			// With all three galleries hidden, the first heading is reused to show the
			// empty-result message.
			if (isAnyGalleryAvailable == false) {
				textview_1.setVisibility(View.VISIBLE);
				textview_1.setText("No content available for the selected Language.");
			}

		}

		// For Videos for you
		else if (mCurrentPage.equalsIgnoreCase("FOR YOU")) {

			// In this code the flag is set true only after the server accepts the form, so until
			// then this page shows the form instead of recommendations.
			if (!mySharedPre.getBoolean("Preferences", false)) {
				// Inflated against the fragment container without attaching it; the caller adds
				// the returned view to the page.
				final View v1 = inflater
						.inflate(R.layout.for_you_preferences, container, false);

				Spinner spinner = (Spinner) v1
						.findViewById(R.id.spn_language);

				// Check boxes for Categories
				chk_box_all = (CheckBox) v1.findViewById(R.id.checkbox_all);

				chk_box_bollywood_and_entertainment = (CheckBox) v1
						.findViewById(R.id.checkbox_bollywood_and_entertainment);

				chk_box_news_and_politics = (CheckBox) v1
						.findViewById(R.id.checkbox_news_and_politics);

				chk_box_devotional = (CheckBox) v1
						.findViewById(R.id.checkbox_devotional);

				chk_box_comedy = (CheckBox) v1.findViewById(R.id.checkbox_comedy);

				chk_box_fashion_and_lifestyle = (CheckBox) v1.findViewById(R.id.checkbox_fashion_and_lifestyle);

				chk_box_music = (CheckBox) v1.findViewById(R.id.checkbox_music);

				chk_box_celebrities_and_gossip = (CheckBox) v1.findViewById(R.id.checkbox_celebrities_and_gossip);

				chk_box_sports = (CheckBox) v1.findViewById(R.id.checkbox_sports);

				chk_box_kids = (CheckBox) v1.findViewById(R.id.checkbox_kids);

				chk_box_adult_content = (CheckBox) v1.findViewById(R.id.checkbox_adult_content);

				// Start page Radio Group
				final RadioGroup radio_grp_start_page = (RadioGroup) v1.findViewById(R.id.radio_group_start_page);

				// Theme And Color Radio Group
				final RadioGroup radio_grp_colors = (RadioGroup) v1.findViewById(R.id.radio_group_colors);

				// Start Page Buttons
				final RadioButton radio_btn_hot_new = (RadioButton) v1.findViewById(R.id.radio_button_hot_new);
				final RadioButton radio_btn_for_you = (RadioButton) v1.findViewById(R.id.radio_button_for_you);
				final RadioButton radio_btn_popular = (RadioButton) v1.findViewById(R.id.radio_button_popular);

				final RadioButton radio_btn_dark_colors = (RadioButton) v1.findViewById(R.id.radio_button_dark_colors);
				final RadioButton radio_btn_bright_colors = (RadioButton) v1.findViewById(R.id.radio_button_bright_colors);

				// Set font of RadioButtons
				Typeface font = Typeface.createFromAsset(activity.getAssets(), "Roboto-Condensed.ttf");
				radio_btn_hot_new.setTypeface(font);
				radio_btn_for_you.setTypeface(font);
				radio_btn_popular.setTypeface(font);

				radio_btn_dark_colors.setTypeface(font);
				radio_btn_bright_colors.setTypeface(font);

				// On click on All Checkbox
				chk_box_all.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (chk_box_all.isChecked()) {
							chk_box_bollywood_and_entertainment.setChecked(true);
							chk_box_news_and_politics.setChecked(true);
							chk_box_devotional.setChecked(true);
							chk_box_comedy.setChecked(true);
							chk_box_fashion_and_lifestyle.setChecked(true);
							chk_box_music.setChecked(true);
							chk_box_celebrities_and_gossip.setChecked(true);
							chk_box_sports.setChecked(true);
							chk_box_kids.setChecked(true);
							chk_box_adult_content.setChecked(true);
						} else {
							chk_box_bollywood_and_entertainment.setChecked(false);
							chk_box_news_and_politics.setChecked(false);
							chk_box_devotional.setChecked(false);
							chk_box_comedy.setChecked(false);
							chk_box_fashion_and_lifestyle.setChecked(false);
							chk_box_music.setChecked(false);
							chk_box_celebrities_and_gossip.setChecked(false);
							chk_box_sports.setChecked(false);
							chk_box_kids.setChecked(false);
							chk_box_adult_content.setChecked(false);
						}
					}
				});

				// Change Check box All if any one is selected
				chk_box_bollywood_and_entertainment.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setAllCheckBox();
					}
				});

				chk_box_news_and_politics.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setAllCheckBox();
					}
				});

				chk_box_devotional.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setAllCheckBox();
					}
				});

				chk_box_comedy.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setAllCheckBox();
					}
				});

				chk_box_fashion_and_lifestyle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setAllCheckBox();
					}
				});

				chk_box_music.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setAllCheckBox();
					}
				});

				chk_box_celebrities_and_gossip.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setAllCheckBox();
					}
				});

				chk_box_sports.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setAllCheckBox();
					}
				});

				chk_box_kids.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setAllCheckBox();
					}
				});

				chk_box_adult_content.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						setAllCheckBox();
					}
				});

				// Done Button Click
				Button btn_done = (Button) v1.findViewById(R.id.btn_done);
				btn_done.setOnClickListener(new OnClickListener() {
					// Collects the form, sends it to the preferences service on a worker thread
					// and then restarts the videos home screen, whatever the outcome.
					public void onClick(View v) {
						selectedLanguage = "";
						selectedInterestedIn = new StringBuilder();
						boolean isAdult = false;

						// Start Page Selction
						int selectedId = radio_grp_start_page.getCheckedRadioButtonId();
						// getCheckedRadioButtonId returns -1 when nothing is checked; no button is
						// then found, and the try around the start-page save below catches the
						// resulting failure.
						radio_button_start_page = (RadioButton) v1.findViewById(selectedId);

						// Theme and Color
						int selectedId1 = radio_grp_colors.getCheckedRadioButtonId();
						radio_button_theme_and_colors = (RadioButton) v1.findViewById(selectedId1);

						// Builds a comma-separated interest list in fixed checkbox order, e.g.
						// sports and kids give "sports,kids". Ampersands are written as the entity
						// &amp; because the list is sent inside the request envelope. Adult
						// content is not part of the list; it only sets isAdult.
						if (chk_box_bollywood_and_entertainment.isChecked()) {
							if (selectedInterestedIn.toString()
									.equalsIgnoreCase("")) {
								selectedInterestedIn
										.append("bollywood &amp; entertainment");
							} else {
								selectedInterestedIn
										.append(",")
										.append("bollywood &amp; entertainment");
							}
						}
						if (chk_box_news_and_politics.isChecked()) {
							if (selectedInterestedIn.toString()
									.equalsIgnoreCase("")) {
								selectedInterestedIn
										.append("news &amp; politics");
							} else {
								selectedInterestedIn.append(",").append(
										"news &amp; politics");
							}
						}
						if (chk_box_devotional.isChecked()) {
							if (selectedInterestedIn.toString()
									.equalsIgnoreCase("")) {
								selectedInterestedIn.append("devotional");
							} else {
								selectedInterestedIn.append(",").append(
										"devotional");
							}
						}
						if (chk_box_comedy.isChecked()) {
							if (selectedInterestedIn.toString()
									.equalsIgnoreCase("")) {
								selectedInterestedIn.append("comedy");
							} else {
								selectedInterestedIn.append(",").append(
										"comedy");
							}
						}
						if (chk_box_fashion_and_lifestyle.isChecked()) {
							if (selectedInterestedIn.toString()
									.equalsIgnoreCase("")) {
								selectedInterestedIn
										.append("fashion &amp; lifestyle");
							} else {
								selectedInterestedIn.append(",").append(
										"fashion &amp; lifestyle");
							}
						}
						if (chk_box_music.isChecked()) {
							if (selectedInterestedIn.toString()
									.equalsIgnoreCase("")) {
								selectedInterestedIn.append("music");
							} else {
								selectedInterestedIn.append(",").append(
										"music");
							}
						}
						if (chk_box_celebrities_and_gossip.isChecked()) {
							if (selectedInterestedIn.toString()
									.equalsIgnoreCase("")) {
								selectedInterestedIn
										.append("celebrities &amp; gossip");
							} else {
								selectedInterestedIn.append(",").append(
										"celebrities &amp; gossip");
							}
						}
						if (chk_box_sports.isChecked()) {
							if (selectedInterestedIn.toString()
									.equalsIgnoreCase("")) {
								selectedInterestedIn.append("sports");
							} else {
								selectedInterestedIn.append(",").append(
										"sports");
							}
						}
						if (chk_box_kids.isChecked()) {
							if (selectedInterestedIn.toString()
									.equalsIgnoreCase("")) {
								selectedInterestedIn.append("kids");
							} else {
								selectedInterestedIn.append(",").append("kids");
							}
						}
						// Adult content travels as a separate flag in the envelope rather than as
						// an entry in the interest list.
						if (chk_box_adult_content.isChecked()) {
							isAdult = true;
						}

						// An empty list means no interest box is ticked; ticking only adult
						// content also ends here, so nothing is sent.
						if (selectedInterestedIn.toString().equals("")) {
							Toast.makeText(activity, "Please select an option.", Toast.LENGTH_LONG).show();
						} else {
							try {
								// The start page is stored as the checked button's label text.
								editor.putString("key_start_page", radio_button_start_page.getText().toString());
								editor.commit();
							} catch (Exception e) {
								e.printStackTrace();
							}

							// Send data to server as WEB_SERVICE
							final String URL = Global_URLs.getUserPrefUrl;

							// The uId falls back to the literal "uId" when none is stored.
							final String sEnvolop = envlp_brarario
									.getUserPreferencesEnvelop(mySharedPre
											.getString("uId", "uId"), selectedLanguage,
											selectedInterestedIn.toString(), isAdult);

							try {
								if (pd != null && !pd.isShowing()) {
									pd.show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							Thread th = new Thread(new Runnable() {
								public void run() {

									// response is a field so that the UI block can read it; the
									// reply counts as accepted when it contains "success" anywhere
									// in it.
									response = psData.GetXmlAsString(URL, sEnvolop, activity);

									// updated UI
									activity.runOnUiThread(new Runnable() {
										public void run() {
											try {
												if (pd != null && pd.isShowing()) {
													pd.dismiss();
												}
											} catch (Exception e) {
												e.printStackTrace();
											}

											if (response.contains("success")) {
												editor.putBoolean("Preferences", true);
												editor.commit();
												Toast.makeText(activity,"Preferences saved. Update them anytime from My Account.",Toast.LENGTH_LONG).show();
												// Send to Home of Videos
												if (SplashLauncher.vector != null && SplashLauncher.vector.size() > 0) {
													for (int i = 0; i < SplashLauncher.vector.size(); i++) {
														if (SplashLauncher.vector.get(i).Name.equalsIgnoreCase("Videos")) {
															Intent intent = new Intent(context, Videos_HomeActivity.class);
															intent.putExtra("ActualName", SplashLauncher.vector.get(i).ActualName);
															intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
															startActivity(intent);
															activity.finish();
														}
													}
												}
											} else {
												// Stored as false on failure, so the form appears
												// again on the next visit.
												editor.putBoolean("Preferences", false);
												editor.commit();
												Toast.makeText(activity,"Error in Your Setting Preferences please try After Some Time",Toast.LENGTH_LONG).show();
												// Send to Home of Videos
												if (SplashLauncher.vector != null && SplashLauncher.vector.size() > 0) {
													for (int i = 0; i < SplashLauncher.vector.size(); i++) {
														if (SplashLauncher.vector.get(i).Name.equalsIgnoreCase("Videos")) {
															Intent intent = new Intent(context, Videos_HomeActivity.class);
															intent.putExtra("ActualName", SplashLauncher.vector.get(i).ActualName);
															intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
															startActivity(intent);
															activity.finish();
														}
													}
												}
											}
										}
									});
								}
							});
							th.start();
						}
					}
				});

				// The form replaces v as the view to return.
				v = v1;

			} else { // Preferences already saved, show recommended videos

				View v1 = inflater.inflate(R.layout.videos_for_you, container, false);

				listview = (ListView) v1
						.findViewById(R.id.list_videos_contents);
				rl_more_results = (RelativeLayout) v1
						.findViewById(R.id.rl_more_results);
				textView_tolal_results = (TextView) v1
						.findViewById(R.id.textView_tolal_results);
				textView_results = (TextView) v1
						.findViewById(R.id.textView_results);
				textView_results.setText("Videos For You");

				// Both adapters share vector_all, so the appends made by forYou show up after
				// notifyDataSetChanged.
				adapter_for_you = new Videos_For_You_imageAdapter(activity,
						vector_all);
				listview.setAdapter(adapter_for_you);
				listview.setOnItemClickListener(For_You_Videos_gridOnClickListener);
				set();
				// set starts page one, and the scroll listener asks for the following pages;
				// listview and rl_more_results must already be found, because both are used by the
				// listener.
				List_scrollListener();
				v = v1;
			}
		}
		// For Videos All
		else if (mCurrentPage.equalsIgnoreCase("ALL VIDEOS")) {
			// Inflated without attaching; the caller adds it to the page in place of the holder's
			// content.
			View v1 = inflater.inflate(R.layout.videos_all_view, container, false);

			listview = (ListView) v1
					.findViewById(R.id.list_videos_contents);
			rl_more_results = (RelativeLayout) v1
					.findViewById(R.id.rl_more_results);
			textView_tolal_results = (TextView) v1
					.findViewById(R.id.textView_tolal_results);

			lv = (ListView) v1.findViewById(R.id.list_all_videos);
			txtvw3 = (TextView) v1.findViewById(R.id.textview3);

			lv_language = (ListView) v1.findViewById(R.id.allLanguageList);

			txtvw_language = (TextView) v1.findViewById(R.id.textview4);
			tv_results = (TextView) v1.findViewById(R.id.txtView_results);

			txtvw3.setVisibility(View.VISIBLE);
			txtvw_language.setVisibility(View.VISIBLE);

			txtvw3.setText(CategoryName);

			// get all language for filter option
			String languages = Global_URLs.getLanguages;
			String[] allLanguages = languages.split("\\,");
			vect_languages = new Vector<Retail_Object_Sub_Category_Child_Operator>();
			vect_languages.clear();
			if (allLanguages != null && allLanguages.length > 0) {
				Retail_Object_Sub_Category_Child_Operator object = new Retail_Object_Sub_Category_Child_Operator();
				object.Name = "All     ";
				object.Emf = "";
				object.language = "";
				vect_languages.add(object);
				for (int i = 0; i < allLanguages.length; i++) {
					// set data for value of emf
					Retail_Object_Sub_Category_Child_Operator obj = new Retail_Object_Sub_Category_Child_Operator();
					obj.Name = allLanguages[i].trim();
					String emf_filter = "emf.language:" + allLanguages[i];
					obj.Emf = emf_filter.replace(" ", "");
					obj.language = allLanguages[i].trim();
					vect_languages.add(obj);
				}

			}

			Retail_Main_ActionBarMenu_Left listadapter = new Retail_Main_ActionBarMenu_Left(
					activity.getBaseContext(), vect_languages);
			lv_language.setAdapter(listadapter);
			listadapter.notifyDataSetChanged();

			if (!BraraRio_Views.selectedFilterName.equals("")) {
				txtvw_language.setText(BraraRio_Views.selectedFilterName);
			}

			txtvw_language.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					lv_language.setVisibility(View.VISIBLE);
					list1_enable = !list1_enable;
					lv_language.setVisibility(list1_enable ? View.VISIBLE
							: View.GONE);
					lv.setVisibility(View.GONE);
				}
			});
			// Language clicks share onItemClick with the category list; they are told apart by
			// comparing view ids.
			lv_language.setOnItemClickListener(this);

			adapter = new Videos_All_imageAdapter(activity, vector_all);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(All_Videos_gridOnClickListener);
			set();
			List_scrollListener();
			// The category list exists only when makeDataHome produced sub-categories;
			// selectedCategoryName then defaults to the first one, the same entry that set
			// CategoryName.
			if (vect != null && vect.size() > 0) {
				Retail_Main_ActionBarMenu_Left listadapter1 = new Retail_Main_ActionBarMenu_Left(
						activity.getBaseContext(), vect);
				lv.setAdapter(listadapter1);
				listadapter1.notifyDataSetChanged();
				lv.setOnItemClickListener(this);
				selectedCategoryName = vect.get(0).Name;
			}

			// Needs tv_results, found above, and selectedCategoryName, which stays empty when
			// there is no category list.
			headingText();
			txtvw3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					lv.setVisibility(View.VISIBLE);
					list1_enable = !list1_enable;
					lv.setVisibility(list1_enable ? View.VISIBLE : View.GONE);
					lv_language.setVisibility(View.GONE);
				}
			});
			v = v1;
		}

		return v;
	}

	/**
	 * Copies TotalResults from the shared sub-category leaf object into i_TotalResults so the
	 * scroll listener knows when to stop. If that object is missing, the exception is caught and
	 * the old total stays; if its text does not parse, the total becomes 0.
	 */
	private void populateRequiredIntegers() {

		try {
			String TotalResults = uv_operator.get_uv_o_sub_category_leaf().TotalResults;
			i_TotalResults = getInteger(TotalResults);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the parsed value or 0 on any failure; for example "37" gives 37, while null or "abc"
	 * gives 0.
	 */
	private Integer getInteger(String val) {
		int integer = 0;
		try {
			integer = Integer.parseInt(val);
		} catch (Exception e) {

		}
		return integer;
	}

	/**
	 * Paging state: i_StartIndex is the offset of the next page to request, i_MaxResults the page
	 * size and i_TotalResults the server's total. With a total of 25, loads at 0, 10 and 20 move
	 * the offset to 30, after which no more pages are requested.
	 */
	int i_StartIndex = 0;
	int i_MaxResults = 10;
	int i_TotalResults = 0;

	/**
	 * Static, so a load running in one instance also blocks scroll-triggered loads in any other
	 * instance.
	 */
	public static boolean isRunning_async_getImages = false;

	// Per-instance load state; a reload asked for during a load waits for it to finish.
	boolean isLoadingPage = false;
	boolean isReloadPending = false;

	/**
	 * Requires listview and rl_more_results to be set before it is called.
	 */
	public void List_scrollListener() {
		listview.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// load the next page once the end of the list is visible
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if ((lastInScreen == totalItemCount)
						&& !(isRunning_async_getImages)) {
					if (i_StartIndex < i_TotalResults) {
						rl_more_results.setVisibility(View.VISIBLE);
						populateList();
					} else {
						rl_more_results.setVisibility(View.GONE);
					}

				}
			}
		});

	}

	/**
	 * Loads the page at i_StartIndex on a worker thread and updates the list and the counts on the
	 * UI thread. The load flags set here are cleared only by finishLoad in the posted block.
	 */
	public void populateList() {

		isRunning_async_getImages = true;
		isLoadingPage = true;

		// A local dialog separate from the pd field, so overlapping loads each dismiss only their
		// own dialog.
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		if (pd != null) {
			try {
				if (!pd.isShowing()) {
					pd.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		Thread th = new Thread(new Runnable() {
			public void run() {

				// load default data
				try {
					if (mCurrentPage.contains("FOR YOU")) {
						forYou(i_MaxResults + "", i_StartIndex + "");
						populateRequiredIntegers();
					} else if (mCurrentPage.contains("ALL VIDEOS")) {
						dataGrid(i_MaxResults + "", i_StartIndex + "");
					}

					// Advanced on the worker after the fetch, so the next request starts after
					// this page; for example, 0 becomes 10.
					i_StartIndex += i_MaxResults;

					// Queued after the append posted by forYou or dataGrid, so vector_all already
					// holds the new page when the count below is built.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							// stop refresh icon
							try {
								if (pd != null && pd.isShowing()) {
									pd.dismiss();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							populateRequiredIntegers();
							if (mCurrentPage.contains("FOR YOU")) {
								adapter_for_you.notifyDataSetChanged();
							} else if (mCurrentPage.contains("ALL VIDEOS")) {
								adapter.notifyDataSetChanged();
								if (vector_all == null
										|| vector_all.size() == 0) {
									// tv_results exists only in the ALL VIDEOS layout, which is
									// why this message is limited to that page.
									tv_results
											.setText("No content available.");
								}

							}
							// hide more results button
							rl_more_results.setVisibility(View.GONE);

							// Example: 20 items loaded of a total of 25 gives "Showing 20 of 25
							// Result".
							int searchResultCount = vector_all.size();
							if (mCurrentPage.contains("FOR YOU")) {
								textView_tolal_results.setText("Showing "
										+ searchResultCount + " of "
										+ i_TotalResults + " Result");
							} else if (mCurrentPage.contains("ALL VIDEOS")) {
								textView_tolal_results.setText("Showing "
										+ searchResultCount + " of "
										+ i_TotalResults + " Result for \""
										+ CategoryName + "\"");
							}
							// Clears the load flags and runs any reload that was asked for while
							// this page was loading.
							finishLoad();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		th.start();

	}

	/**
	 * A ClassId containing "-" opens the pack details page and any other value opens the
	 * single-item page; position indexes vector_all, the list the adapter shows.
	 */
	private OnItemClickListener All_Videos_gridOnClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, final View v,
				int position, long id) {

			String parentCategory = vector_all.get(position).ParentCategory;
			String classId = vector_all.get(position).ClassId;
			if (classId.contains("-")) {
				ShowDetailsPage show = new ShowDetailsPage(activity);
				show.decidePackDetailsPage(parentCategory, classId);
			} else {
				ShowDetailsPage show = new ShowDetailsPage(activity);
				show.decideDetailsPage(parentCategory, classId);
			}

		}
	};

	/**
	 * Same routing as the ALL VIDEOS listener, used by the FOR YOU list, which is backed by the
	 * same vector_all.
	 */
	private OnItemClickListener For_You_Videos_gridOnClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, final View v,
				int position, long id) {

			String parentCategory = vector_all.get(position).ParentCategory;
			String classId = vector_all.get(position).ClassId;
			if (classId.contains("-")) {
				ShowDetailsPage show = new ShowDetailsPage(activity);
				show.decidePackDetailsPage(parentCategory, classId);
			} else {
				ShowDetailsPage show = new ShowDetailsPage(activity);
				show.decideDetailsPage(parentCategory, classId);
			}

		}
	};
	/**
	 * First HOT & NEW gallery; it indexes vector, which was taken from application-scope entry 0.
	 */
	private OnItemClickListener gridOnClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, final View v,
				int position, long id) {

			String parentCategory = vector.get(position).ParentCategory;
			String classId = vector.get(position).ClassId;
			if (classId.contains("-")) {
				ShowDetailsPage show = new ShowDetailsPage(activity);
				show.decidePackDetailsPage(parentCategory, classId);
			} else {
				ShowDetailsPage show = new ShowDetailsPage(activity);
				show.decideDetailsPage(parentCategory, classId);
			}
		}
	};

	/**
	 * Second gallery; it indexes vector2, which was taken from entry 1.
	 */
	private OnItemClickListener gridOnClickListener2 = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, final View v,
				int position, long id) {

			String parentCategory = vector2.get(position).ParentCategory;
			String classId = vector2.get(position).ClassId;
			if (classId.contains("-")) {
				ShowDetailsPage show = new ShowDetailsPage(activity);
				show.decidePackDetailsPage(parentCategory, classId);
			} else {
				ShowDetailsPage show = new ShowDetailsPage(activity);
				show.decideDetailsPage(parentCategory, classId);
			}

		}
	};

	/**
	 * Third gallery; it indexes vector1, which was taken from entry 2.
	 */
	private OnItemClickListener gridOnClickListener1 = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, final View v,
				int position, long id) {

			String parentCategory = vector1.get(position).ParentCategory;
			String classId = vector1.get(position).ClassId;
			if (classId.contains("-")) {
				ShowDetailsPage show = new ShowDetailsPage(activity);
				show.decidePackDetailsPage(parentCategory, classId);
			} else {
				ShowDetailsPage show = new ShowDetailsPage(activity);
				show.decideDetailsPage(parentCategory, classId);
			}

		}
	};

	/**
	 * Handles the drop-down lists of both filtered pages; the FOR YOU page registers no list with
	 * this listener.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		if (mCurrentPage.equalsIgnoreCase("ALL VIDEOS")) {
			// Picking a category switches CategoryId and reloads from offset 0 through set, which
			// waits for any running load to finish first.
			if (arg0.getId() == lv.getId()) {

				CategoryId = vect.get(position).Id;
				CategoryName = vect.get(position).Name;
				selectedCategoryName = vect.get(position).Name;
				headingText();
				// dataGrid
				set();

				list1_enable = false;
				lv.setVisibility(View.GONE);
				txtvw3.setText(selectedCategoryName);
			}
			// Picking a language stores the filter and reloads in the same way; dataGrid adds the
			// language to the request URL.
			if (arg0.getId() == lv_language.getId()) {
				lv_language.setVisibility(View.GONE);
				list1_enable = false;

				// The filter lives in static fields of BraraRio_Views, so it carries over to other
				// pages and instances. dataGrid reads selectedFilterLanguage on the next load.
				BraraRio_Views.selectedFilterQuery = vect_languages.get(position).Emf;
				BraraRio_Views.selectedFilterLanguage = vect_languages.get(position).language;
				BraraRio_Views.selectedFilterName = vect_languages.get(position).Name;

				txtvw_language.setText(BraraRio_Views.selectedFilterName);

				headingText();
				// dataGrid
				set();
			}
		} else if (mCurrentPage.equalsIgnoreCase("HOT & NEW")) {
			// Cleared before the reload because getVectors leaves a vector unchanged when its new
			// data is missing or empty.
			vector.clear();
			vector1.clear();
			vector2.clear();
			// for Hot && New
			lv_category.setVisibility(View.GONE);
			list1_enable = false;

			BraraRio_Views.selectedFilterQuery = vect_languages.get(position).Emf;
			BraraRio_Views.selectedFilterLanguage = vect_languages.get(position).language;
			BraraRio_Views.selectedFilterName = vect_languages.get(position).Name;

			txtvw_category.setText(BraraRio_Views.selectedFilterName);

			// create 3 grids dyanmically Videos data
			filterByLanguage(BraraRio_Views.selectedFilterQuery);

		}

	}

	String response = "";
	boolean isFirstTime = true;
	String selectedCategoryName = "";
	String selectedCategoryIdForAllChannels = "";
	String selectedCategoryNameForAllChannels = "";
	String selectedLanguage = "";
	String selectedStartPage = "";
	String selectedThemeAndColor = "";
	ArrayList<String> al_URL = new ArrayList<String>();

	/**
	 * Builds the heading "language | category"; for example, filter "Hindi" with category "Comedy"
	 * gives "Hindi Videos | Comedy", while an empty filter or any name containing "All" gives "All
	 * Videos | Comedy".
	 */
	public void headingText() {

		String showLanguage;
		if (BraraRio_Views.selectedFilterName.equalsIgnoreCase("")) {
			showLanguage = "All Videos";
		} else if (BraraRio_Views.selectedFilterName.contains("All")) {
			showLanguage = "All Videos";
		} else {
			showLanguage = BraraRio_Views.selectedFilterName + " Videos";
		}
		String showCategory = selectedCategoryName;

		selectedCategoryNameForAllChannels = showLanguage + " | "
				+ showCategory;
		tv_results.setText(selectedCategoryNameForAllChannels);

	}

	/**
	 * Shows its own dialog, fetches the home-page video sections for filterQuery on a worker
	 * thread, and then on the UI thread fills the gallery vectors and rebuilds the HOT & NEW views
	 * in final_v.
	 */
	public void filterByLanguage(final String filterQuery) {

		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");

		if (pd != null) {
			try {
				if (!pd.isShowing()) {
					pd.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		Thread th = new Thread(new Runnable() {

			public void run() {

				// get Home Page url
				final String URL;

				String CategoryId = "";

				App_Constant_UserVariables<?> uv_app = App_Constant_UserVariables
						.getInstance();
				App_Object_OuterXml_Operator_Retail_Parent obj_outer_OX = uv_app
						.get_uv_o_app_OX();
				// Uses the home-page category list, unlike ALL VIDEOS, which searches the
				// main-page list for its Videos entry.
				if (obj_outer_OX.vect_OuterXml_HomePageCat != null
						&& obj_outer_OX.vect_OuterXml_HomePageCat.size() > 0) {
					for (int i = 0; i < obj_outer_OX.vect_OuterXml_HomePageCat
							.size(); i++) {
						if (obj_outer_OX.vect_OuterXml_HomePageCat.get(i).Name
								.equalsIgnoreCase("Videos")) {
							CategoryId = obj_outer_OX.vect_OuterXml_HomePageCat
									.get(i).CategoryId;

							break;
						}
					}
				}

				String Query = filterQuery;
				String AuthKey = mySharedPre.getString("AUTH_KEY", "");
				// The page size comes from SplashLauncher, and the start index is sent empty.
				String MaxResults = SplashLauncher.MAX_RESULT;
				String StartIndex = "";

				String uID = mySharedPre.getString("uId", "uId");

				URL = Global_URLs.allSubCat + "&uid=" + uID;

				String customField = "genre";
				String sEnvolop = envlp_brarario
						.getCategoryEnvelopWithCustomFields(CategoryId, Query,
								AuthKey, MaxResults, StartIndex, customField);
				Videos_HomePage_Parser parserClass = new Videos_HomePage_Parser();
				// The parser leaves its results in the application scope's sub-category vector,
				// which is checked below and later read by getVectors through selected_vect.
				psdata.GetAndParse_XML(URL, sEnvolop, parserClass, activity);

				Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables
						.getInstance();

				try {
					// An ErrorCode longer than two characters on the first entry is treated as a
					// rejected auth key: a new key is generated, read back from preferences, and
					// the query is sent once more with an envelope built by getCategoryEnvelop.
					if (uv_operator.obj_application_scope.as_o_cds_sub_category_vector != null
							&& uv_operator.obj_application_scope.as_o_cds_sub_category_vector
									.size() > 0) {
						String error = uv_operator.obj_application_scope.as_o_cds_sub_category_vector
								.get(0).ErrorCode;

						if (error != null
								&& error.length() > 2) {
							// Again make call for authkey
							AuthkeyGenrator authkeyObj = new AuthkeyGenrator(
									activity);
							authkeyObj.authKeyGenrate();

							// reinitialize envelop
							String AuthKey1 = mySharedPre.getString(
									"AUTH_KEY", "AUTH_KEY");
							String sEnvolop1 = envlp_brarario.getCategoryEnvelop(
									CategoryId, Query, AuthKey1, MaxResults,
									StartIndex);
							psdata.GetAndParse_XML(URL, sEnvolop1, parserClass,
									activity);
						}

						System.out.println("URL" + URL);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// getVectors must run before populateView so the galleries see the new data, and
				// both touch views, hence the UI thread.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						getVectors();
						// stop refresh icon
						try {
							if (pd != null && pd.isShowing()) {
								pd.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Populate views

						final_v = populateView(final_v);

					}
				});
			}
		});
		th.start();
	}

	/**
	 * All is checked only when all ten boxes, adult content included, are checked; for example,
	 * unticking kids also unticks All.
	 */
	public void setAllCheckBox() {
		if (chk_box_bollywood_and_entertainment.isChecked()
				&& chk_box_news_and_politics.isChecked()
				&& chk_box_devotional.isChecked()
				&& chk_box_comedy.isChecked()
				&& chk_box_fashion_and_lifestyle.isChecked()
				&& chk_box_music.isChecked()
				&& chk_box_celebrities_and_gossip.isChecked()
				&& chk_box_sports.isChecked() && chk_box_kids.isChecked()
				&& chk_box_adult_content.isChecked()) {
			chk_box_all.setChecked(true);
		} else {
			chk_box_all.setChecked(false);
		}
	}

	/**
	 * Starts a fresh listing: offset 0, page size 10, total 0, vector_all emptied, then the first
	 * page is loaded; if a load is running, all this is done once it finishes. Used on first
	 * display and whenever the category or language changes.
	 */
	private void set() {

		if (isLoadingPage) {
			isReloadPending = true;
			return;
		}
		if (mCurrentPage.contains("FOR YOU")) {
			textView_tolal_results.setText("Showing Result");
		} else if (mCurrentPage.contains("ALL VIDEOS")) {
			textView_tolal_results.setText("Showing Result for \"" + CategoryName
					+ "\"");
		}
		i_StartIndex = 0;
		i_MaxResults = 10;
		i_TotalResults = 0;
		vector_all.clear();
		populateList();

	}

	private void finishLoad() {
		isRunning_async_getImages = false;
		isLoadingPage = false;
		// A reload asked for during the load runs now and starts over from offset 0.
		if (isReloadPending) {
			isReloadPending = false;
			set();
		}
	}

	/**
	 * Used by filterByLanguage; the other loaders go through psData.
	 */
	Retail_PostData psdata = new Retail_PostData();

	/**
	 * Runs on a worker thread: fetches up to 100 sub-categories of Cid and leaves them in the
	 * application-scope object that the ALL VIDEOS block in onCreateView reads. An ErrorCode
	 * longer than two characters leads to one new auth key and one retry of the same request.
	 */
	private void makeDataHome(String Cid) {
		try {

			AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");

			String CategoryId = Cid;
			String Query = "";
			String AuthKey = AUTH_KEY;
			String MaxResults = "100";
			String StartIndex = "";
			String uID = mySharedPre.getString("uId", "uId");
			final String URL = Global_URLs.getCategory + "&uid=" + uID;
			String sEnvolop = envlp_brarario.getCategoryEnvelop(CategoryId,
					Query, AuthKey, MaxResults, StartIndex);
			Retail_Parser_Application_SubCategory_Videos parserClass = new Retail_Parser_Application_SubCategory_Videos();
			psData.GetAndParse_XML(URL, sEnvolop, parserClass, activity);

			// populate view now from Vector
			final Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
					.getInstance();

			try {
				if (uv.obj_application_scope.get_as_o_cds_sub_category_liveTv() != null
						&& uv.obj_application_scope
								.get_as_o_cds_sub_category_liveTv().ErrorCode != null) {
					String Error = uv.obj_application_scope
							.get_as_o_cds_sub_category_liveTv().ErrorCode;
					if (Error != null && Error.length() > 2) {
						// Again make call for authkey
						AuthkeyGenrator authkeyObj = new AuthkeyGenrator(
								activity);
						authkeyObj.authKeyGenrate();

						// reinitialize envelop
						String AUTH_KEY1 = mySharedPre.getString("AUTH_KEY",
								"AUTH_KEY");
						String sEnvolop1 = envlp_brarario.getCategoryEnvelop(
								CategoryId, Query, AUTH_KEY1, MaxResults,
								StartIndex);
						psData.GetAndParse_XML(URL, sEnvolop1, parserClass,
								activity);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.out.println("URL" + URL);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// data grid calling
	private void dataGrid(String MaxResults, String StartIndex) {

		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		String Query = "";
		String uID = mySharedPre.getString("uId", "uId");
		String Language = "";
		// With no filter the URL ends in "&language=" with no value; otherwise the stored language
		// name is appended as it is.
		if (!BraraRio_Views.selectedFilterLanguage.equals("")) {
			Language = BraraRio_Views.selectedFilterLanguage;
		}
		final String URL = Global_URLs.getCategory + "&uid=" + uID
				+ "&language=" + Language;

		String sEnvolop = envlp_brarario.getCategoryEnvelop(CategoryId, Query,
				AUTH_KEY, MaxResults, StartIndex);
		Retail_Parser_SubCategory_Leaf parserClass = new Retail_Parser_SubCategory_Leaf();
		psData.GetAndParse_XML(URL, sEnvolop, parserClass, activity);

		// make second service call if auth key is not authenticated
		try {
			// Here an ErrorCode longer than one character on the first parsed item counts as a
			// rejected key, and the same page is requested once more with a new key.
			if (Retail_Parser_SubCategory_Leaf.vector != null
					&& Retail_Parser_SubCategory_Leaf.vector.size() > 0
					&& Retail_Parser_SubCategory_Leaf.vector.get(0).ErrorCode != null
					&& Retail_Parser_SubCategory_Leaf.vector.get(0).ErrorCode
							.length() > 1) {

				// Again make call for authkey
				AuthkeyGenrator auth = new AuthkeyGenrator(activity);
				auth.authKeyGenrate();
				AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
				String sEnvolop1 = envlp_brarario.getCategoryEnvelop(CategoryId,
						Query, AUTH_KEY, MaxResults, StartIndex);
				psData.GetAndParse_XML(URL, sEnvolop1, parserClass, activity);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// content class vector
		final Vector<Retail_Object_Content_Class> page = new Vector<Retail_Object_Content_Class>(
				Retail_Parser_SubCategory_Leaf.vector);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				vector_all.addAll(page);
				adapter.notifyDataSetChanged();
			}
		});

		System.out.println("URL" + URL);

	}

	// for you calling
	private void forYou(String MaxResults, String StartIndex) {

		final String URL;
		URL = Global_URLs.getMyRecommendationUrl;

		String customField = "genre";

		String sEnvolop = envlp_brarario
				.getMyRecommendationEnvelopWithCustomField(mySharedPre
						.getString("uId", "uId"),

				"Videos", MaxResults, StartIndex, customField);

		Videos_For_You_Parser_SubCategory_Leaf parserClass = new Videos_For_You_Parser_SubCategory_Leaf();

		psData.GetAndParse_XML(URL, sEnvolop, parserClass, activity);

		// Copied on the worker thread before posting, for the same reason as in dataGrid.
		final Vector<Retail_Object_Content_Class> page = new Vector<Retail_Object_Content_Class>(
				Videos_For_You_Parser_SubCategory_Leaf.vector);
		activity.runOnUiThread(new Runnable() {
			public void run() {
				vector_all.addAll(page);
			}
		});

		System.out.println("sEnvolop " + sEnvolop + "\nURL" + URL);

	}

}
