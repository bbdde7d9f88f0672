/*
 * Lets the user pick content genres, an adult-content flag and a start page, then sends the genre
 * choice to a server. On creation the screen inflates its layout and shows a progress dialog. A
 * worker thread then requests the user's saved preferences, and back on the UI thread the matching
 * boxes and the start-page radio button are ticked. The "all" box and the single boxes are kept in
 * step by click listeners: clicking "all" sets or clears every box, and clicking any single box
 * recomputes "all" through setAllCheckBox. The Done button joins the checked genres into a
 * comma-separated string, stores the chosen start page locally and posts the envelope on another
 * thread. Whatever the reply, it records a Preferences flag and returns to LauncherActivity.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.global.Global_Category;
import com.global.Global_Envelops_Retail;
import com.global.Global_URLs;
import com.global.Retail_PostData;
import com.global.constant.StaticConstants;

import brarario.parser.Get_User_preferences_Parser;

public class SetPreferences extends BraraRio_ActionBarMenu {
	/**
	 * Both fields hold this activity; the anonymous listeners and runnables below use them because
	 * inside those classes this refers to the inner object.
	 */
	final Activity activity = this;
	final Context context = this;
	/**
	 * Opened in onCreate on the private "BraraRio" store; it holds uId, key_start_page and the
	 * Preferences flag read and written below.
	 */
	public SharedPreferences mySharedPre;
	public SharedPreferences.Editor editor;

	private LayoutInflater inflater;

	/**
	 * selectedLanguage is reset to an empty string on every Done click and passed as is into the
	 * envelope.
	 */
	String selectedLanguage = "";
	String selectedStartPage = "";
	String selectedThemeAndColor = "";

	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	Retail_PostData psdata = new Retail_PostData();
	/**
	 * Written by the worker thread in the Done handler and read on the UI thread inside the posted
	 * runnable, so it holds the latest server reply.
	 */
	String response = "";

	/**
	 * Used only through isCategoryMatches, to test a saved value against a keyword.
	 */
	Global_Category obj_category = new Global_Category();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v1 = inflater.inflate(R.layout.for_you_preferences, null);

		String[] ad_keywords = { "Set Preferences" };
		super.initializeViews(v1, ad_keywords, false);
		super.setHeadingList(SplashLauncher.vector);

		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio",
				Context.MODE_PRIVATE);
		editor = mySharedPre.edit();

		pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		pd.setCancelable(false);

		Spinner spinner = (Spinner) v1.findViewById(R.id.spn_language);

		// Instantiate the User's check boxes.
		chk_box_all = (CheckBox) v1.findViewById(R.id.checkbox_all);
		chk_box_bollywood_and_entertainment = (CheckBox) v1
				.findViewById(R.id.checkbox_bollywood_and_entertainment);
		chk_box_news_and_politics = (CheckBox) v1
				.findViewById(R.id.checkbox_news_and_politics);
		chk_box_devotional = (CheckBox) v1
				.findViewById(R.id.checkbox_devotional);
		chk_box_comedy = (CheckBox) v1.findViewById(R.id.checkbox_comedy);
		chk_box_fashion_and_lifestyle = (CheckBox) v1
				.findViewById(R.id.checkbox_fashion_and_lifestyle);
		chk_box_music = (CheckBox) v1.findViewById(R.id.checkbox_music);
		chk_box_celebrities_and_gossip = (CheckBox) v1
				.findViewById(R.id.checkbox_celebrities_and_gossip);
		chk_box_sports = (CheckBox) v1.findViewById(R.id.checkbox_sports);
		chk_box_kids = (CheckBox) v1.findViewById(R.id.checkbox_kids);
		chk_box_adult_content = (CheckBox) v1
				.findViewById(R.id.checkbox_adult_content);

		// Instantiate the user's Radio Buttons.
		final RadioGroup radio_grp_start_page = (RadioGroup) v1
				.findViewById(R.id.radio_group_start_page);
		final RadioGroup radio_grp_colors = (RadioGroup) v1
				.findViewById(R.id.radio_group_colors);

		final RadioButton radio_btn_hot_new = (RadioButton) v1
				.findViewById(R.id.radio_button_hot_new);
		final RadioButton radio_btn_for_you = (RadioButton) v1
				.findViewById(R.id.radio_button_for_you);
		final RadioButton radio_btn_popular = (RadioButton) v1
				.findViewById(R.id.radio_button_popular);

		final RadioButton radio_btn_dark_colors = (RadioButton) v1
				.findViewById(R.id.radio_button_dark_colors);
		final RadioButton radio_btn_bright_colors = (RadioButton) v1
				.findViewById(R.id.radio_button_bright_colors);

		// Loads the condensed font from the app's assets; only the five radio buttons get it,
		// while the check boxes keep the layout's font.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"Roboto-Condensed.ttf");
		radio_btn_hot_new.setTypeface(font);
		radio_btn_for_you.setTypeface(font);
		radio_btn_popular.setTypeface(font);
		radio_btn_dark_colors.setTypeface(font);
		radio_btn_bright_colors.setTypeface(font);

		// This local dialog shadows the pd field for the rest of onCreate, so both the load thread
		// and the Done handler show and dismiss this one.
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Please wait");
		if (pd != null) {
			try {
				if (!pd.isShowing()) {
					pd.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Network work runs off the UI thread, and view changes are posted back with runOnUiThread
		// because Android views may only be touched from the main thread.
		new Thread(new Runnable() {
			public void run() {
				String URL_Get_User_Pref = Global_URLs.getSavedUserPrefUrl;
				// If no uId was stored, the literal text uId is sent as the id; a stored id 42
				// gives <User><UserID>42</UserID></User>.
				String sEnvolop = "<User><UserID>"
						+ mySharedPre.getString("uId", "uId") + "</UserID>"
						+ "</User>";
				Get_User_preferences_Parser parserGetUserPreferences = new Get_User_preferences_Parser();
				// The parsed results are read afterwards from
				// StaticConstants.get_user_preferences, and only its first entry is used.
				psdata.GetAndParse_XML(URL_Get_User_Pref, sEnvolop,
						parserGetUserPreferences, activity);

				// Set the Already saved user preferences to the checkbox and
				// radio buttoms.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						try {
							if (pd != null && pd.isShowing()) {
								pd.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Nothing is restored when the list is null or empty, or when the first
						// entry's ErrorCode is not empty; the boxes then stay as the layout
						// defines them.
						if (StaticConstants.get_user_preferences != null
								&& StaticConstants.get_user_preferences.size() > 0) {
							String genre = StaticConstants.get_user_preferences
									.get(0).Genre;
							String IsAdult = StaticConstants.get_user_preferences
									.get(0).IsAdult;

							if (StaticConstants.get_user_preferences.get(0).ErrorCode
									.equals("")) {
								// Each genre box is only ever ticked here, never cleared, so a box
								// whose keyword does not match keeps its layout state.
								if (obj_category.isCategoryMatches(genre,
										"bollywood")) {
									chk_box_bollywood_and_entertainment
											.setChecked(true);
								}

								if (obj_category.isCategoryMatches(genre,
										"news")) {
									chk_box_news_and_politics.setChecked(true);
								}

								if (obj_category.isCategoryMatches(genre,
										"devotional")) {
									chk_box_devotional.setChecked(true);
								}

								if (obj_category.isCategoryMatches(genre,
										"comedy")) {
									chk_box_comedy.setChecked(true);
								}

								if (obj_category.isCategoryMatches(genre,
										"fashion")) {
									chk_box_fashion_and_lifestyle
											.setChecked(true);
								}

								if (obj_category.isCategoryMatches(genre,
										"music")) {
									chk_box_music.setChecked(true);
								}

								if (obj_category.isCategoryMatches(genre,
										"celebrities")) {
									chk_box_celebrities_and_gossip
											.setChecked(true);
								}

								if (obj_category.isCategoryMatches(genre,
										"sports")) {
									chk_box_sports.setChecked(true);
								}

								if (obj_category.isCategoryMatches(genre,
										"kids")) {
									chk_box_kids.setChecked(true);
								}

								// The adult box follows the separate IsAdult field rather than the
								// genre string.
								if (obj_category.isCategoryMatches(IsAdult,
										"true")) {
									chk_box_adult_content.setChecked(true);
								}

								// Check the start page radio button.
								String startPage = mySharedPre.getString(
										"key_start_page", "");

								if (obj_category.isCategoryMatches(startPage,
										"Hot")) {
									radio_btn_hot_new.setChecked(true);
								} else if (obj_category.isCategoryMatches(
										startPage, "For")) {
									radio_btn_for_you.setChecked(true);
								} else if (obj_category.isCategoryMatches(
										startPage, "Popular")) {
									radio_btn_popular.setChecked(true);
								}
								// Runs after all boxes are set, so the all box ends up ticked only
								// when every one of the ten boxes, adult included, was restored as
								// checked.
								setAllCheckBox();
							}
						}

					}
				});
			}
		}).start();

		// Add listener to check box all.
		chk_box_all.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// isChecked already reflects the new state when onClick runs, so ticking all sets
				// every box, adult content included, and unticking clears them all.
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

		// Add listener to individual check box's. If any of the chk_box is
		// removed then uncheck the all select chk_box.
		chk_box_bollywood_and_entertainment
				.setOnClickListener(new View.OnClickListener() {
					// Each single-box click recomputes the all box; unticking one, for example
					// sports, unticks all.
					public void onClick(View v) {
						setAllCheckBox();
					}
				});

		chk_box_news_and_politics
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						setAllCheckBox();
					}
				});

		chk_box_devotional.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setAllCheckBox();
			}
		});

		chk_box_comedy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setAllCheckBox();
			}
		});

		chk_box_fashion_and_lifestyle
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						setAllCheckBox();
					}
				});

		chk_box_music.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setAllCheckBox();
			}
		});

		chk_box_celebrities_and_gossip
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						setAllCheckBox();
					}
				});

		chk_box_sports.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setAllCheckBox();
			}
		});

		chk_box_kids.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setAllCheckBox();
			}
		});

		chk_box_adult_content.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setAllCheckBox();
			}
		});

		// Add listener to done button.
		Button btn_done = (Button) v1.findViewById(R.id.btn_done);
		btn_done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedLanguage = "";
				// A fresh builder per click keeps genres from earlier presses out of the new
				// string.
				selectedInterestedIn = new StringBuilder();
				boolean isAdult = false;

				// get selected radio and theme.
				int selectedId = radio_grp_start_page
						.getCheckedRadioButtonId();
				// find the radiobutton by returned id
				radio_button_start_page = (RadioButton) v1
						.findViewById(selectedId);

				// The theme button is found the same way. If no button in a group is checked, the
				// id is -1 and findViewById returns null.
				int selectedId1 = radio_grp_colors.getCheckedRadioButtonId();
				radio_button_theme_and_colors = (RadioButton) v1
						.findViewById(selectedId1);

				if (chk_box_bollywood_and_entertainment.isChecked()) {
					// The first genre goes in without a leading comma. For example, bollywood and
					// music checked gives "bollywood &amp; entertainment,music".
					if (selectedInterestedIn.toString().equalsIgnoreCase("")) {
						// The ampersand is sent already escaped as &amp;.
						selectedInterestedIn
								.append("bollywood &amp; entertainment");
					} else {
						selectedInterestedIn.append(",").append(
								"bollywood &amp; entertainment");
					}
				}

				// Every later genre follows the same rule as the first: it is appended plainly
				// when the builder is empty and prefixed with a comma otherwise.
				if (chk_box_news_and_politics.isChecked()) {
					if (selectedInterestedIn.toString().equalsIgnoreCase("")) {
						selectedInterestedIn.append("news &amp; politics");
					} else {
						selectedInterestedIn.append(",").append(
								"news &amp; politics");
					}
				}

				if (chk_box_devotional.isChecked()) {
					if (selectedInterestedIn.toString().equalsIgnoreCase("")) {
						selectedInterestedIn.append("devotional");
					} else {
						selectedInterestedIn.append(",").append("devotional");
					}
				}

				if (chk_box_comedy.isChecked()) {
					if (selectedInterestedIn.toString().equalsIgnoreCase("")) {
						selectedInterestedIn.append("comedy");
					} else {
						selectedInterestedIn.append(",").append("comedy");
					}
				}

				if (chk_box_fashion_and_lifestyle.isChecked()) {
					if (selectedInterestedIn.toString().equalsIgnoreCase("")) {
						selectedInterestedIn.append("fashion &amp; lifestyle");
					} else {
						selectedInterestedIn.append(",").append(
								"fashion &amp; lifestyle");
					}
				}

				if (chk_box_music.isChecked()) {
					if (selectedInterestedIn.toString().equalsIgnoreCase("")) {
						selectedInterestedIn.append("music");
					} else {
						selectedInterestedIn.append(",").append("music");
					}
				}

				if (chk_box_celebrities_and_gossip.isChecked()) {
					if (selectedInterestedIn.toString().equalsIgnoreCase("")) {
						selectedInterestedIn.append("celebrities &amp; gossip");
					} else {
						selectedInterestedIn.append(",").append(
								"celebrities &amp; gossip");
					}
				}

				if (chk_box_sports.isChecked()) {
					if (selectedInterestedIn.toString().equalsIgnoreCase("")) {
						selectedInterestedIn.append("sports");
					} else {
						selectedInterestedIn.append(",").append("sports");
					}
				}

				if (chk_box_kids.isChecked()) {
					if (selectedInterestedIn.toString().equalsIgnoreCase("")) {
						selectedInterestedIn.append("kids");
					} else {
						selectedInterestedIn.append(",").append("kids");
					}
				}

				// Adult content only sets the boolean and adds nothing to the genre string.
				if (chk_box_adult_content.isChecked()) {
					isAdult = true;
				}

				// At least one genre is required; ticking only adult content, for example, leaves
				// the string empty, shows this toast and sends nothing.
				if (selectedInterestedIn.toString().equals("")) {
					Toast.makeText(activity, "Please select an option.",
							Toast.LENGTH_LONG).show();
				} else {
					try {
						// The saved value is the checked button's visible text, which the restore
						// path later matches against Hot, For and Popular. With no start page
						// checked the button is null, the exception is caught and the old value
						// stays.
						editor.putString("key_start_page",
								radio_button_start_page.getText().toString());
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}

					String URL = Global_URLs.getUserPrefUrl;

					String UID = mySharedPre.getString("uId", "uId");

					// The envelope carries the id, the language value, the joined genres and the
					// adult flag.
					String sEnvolop = envlp_brarario.getUserPreferencesEnvelop(
							UID, selectedLanguage,
							selectedInterestedIn.toString(), isAdult);
					try {
						if (pd != null && !pd.isShowing()) {
							pd.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The request runs on its own thread; URL and sEnvolop are captured as
					// effectively final locals.
					Thread th = new Thread(new Runnable() {
						public void run() {
							response = psdata.GetXmlAsString(URL, sEnvolop,
									activity);

							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										if (pd != null && pd.isShowing()) {
											pd.dismiss();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									// Any reply containing the substring success counts as saved,
									// and anything else stores Preferences as false.
									if (response.contains("success")) {
										editor.putBoolean("Preferences", true);
										editor.commit();
										Toast.makeText(
												activity,
												"Preferences saved. Update them anytime from My Account.",
												Toast.LENGTH_LONG).show();
										// Both outcomes close this screen and open
										// LauncherActivity with ActualName Home_home; CLEAR_TOP
										// removes activities above an existing LauncherActivity in
										// the task.
										finish();
										Intent i = new Intent(context,
												LauncherActivity.class);
										i.putExtra("ActualName", "Home_home");
										i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(i);
										activity.finish();
									} else {
										editor.putBoolean("Preferences", false);
										editor.commit();
										Toast.makeText(
												activity,
												"Error in Your Setting Preferences please try After Some Time",
												Toast.LENGTH_LONG).show();
										finish();
										Intent i = new Intent(context,
												LauncherActivity.class);
										i.putExtra("ActualName", "Home_home");
										i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(i);
										activity.finish();
									}
								}
							});
						}
					});
					th.start();
				}
			}

		});

	}

	/**
	 * Ticks the all box only when all ten category boxes, adult content included, are checked, and
	 * unticks it otherwise. It runs after every single-box click and after saved preferences are
	 * restored.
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

	ProgressDialog pd;

	/**
	 * Bound from the layout in onCreate, before any listener is attached or setAllCheckBox can
	 * run.
	 */
	CheckBox chk_box_all, chk_box_bollywood_and_entertainment,
			chk_box_news_and_politics, chk_box_devotional, chk_box_comedy,
			chk_box_fashion_and_lifestyle, chk_box_music,
			chk_box_celebrities_and_gossip, chk_box_sports, chk_box_kids,
			chk_box_adult_content;

	RadioButton radio_button_start_page, radio_button_theme_and_colors;

	/**
	 * Rebuilt on each Done click; it holds the comma-separated genre names sent to the server.
	 */
	StringBuilder selectedInterestedIn;
}
