/*
 * Drives one page of the TV shows home screen, chosen by the "current_page" argument. POPULAR
 * shows up to three show galleries filtered by a language picked from a drop-down. FOR YOU shows
 * either a one-time interests form or recommended and last-viewed shows. ALL SHOWS shows the
 * category's subcategories in a list that loads more pages on scroll. Every server request runs on
 * a plain worker thread through Retail_PostData; the code then reads results from parser statics
 * and application-scope singletons and hands view work back with runOnUiThread, and for category
 * requests an error code in the reply makes it regenerate the auth key and resend once. State
 * lives in static vectors and flags here, in BraraRio_Views and in singletons, so it outlives a
 * fragment instance and is shared by all of them.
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
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.global.constant.StaticConstants;
import com.global.objects.App_Object_OuterXml_Operator_Retail_Parent;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Main_ActionBarMenu_Left;
import brarario.objects.Retail_Object_CDS_Delivery;
import brarario.objects.Retail_Object_Content_Class;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;
import brarario.parser.Home_MostPopular_Parser_LastView;
import brarario.parser.Retail_Parser_Application_SubCategory_TVShows;
import brarario.parser.Retail_Parser_SubCategory_Leaf;
import brarario.parser.TV_Shows_HomePage_Parser;
import brarario.parser.Videos_For_You_Parser_SubCategory_Leaf;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Also serves as the item listener for this page's drop-down list: the POPULAR language list or
 * the ALL SHOWS category list (see onItemClick).
 */
public class TV_Shows_Home_Views extends Fragment implements
		AdapterView.OnItemClickListener {

	Activity activity;
	Context context;
	ListView listview;
	ViewGroup container;
	View final_v;
	View v1;
	LayoutInflater inflater;

	ImageView imgvw;

	/**
	 * Rows of the first, second and third POPULAR galleries. They are static, so every instance of
	 * this fragment shares them. Callers clear them before each filter, and getVectors then points
	 * them at lists held by selected_vect, after which clearing them also empties those lists.
	 */
	public static Vector<Retail_Object_Sub_Category_Child_Operator> vector = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	public static Vector<Retail_Object_Sub_Category_Child_Operator> vector1 = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	public static Vector<Retail_Object_Sub_Category_Child_Operator> vector2 = new Vector<Retail_Object_Sub_Category_Child_Operator>();

	/**
	 * Reassigned in every onCreate; as used here, the "BraraRio" preferences hold AUTH_KEY, uId,
	 * the Preferences flag and key_start_page.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;

	ListView lv_category;
	/**
	 * Open state of whichever drop-down this page shows; each tap on the header flips it and the
	 * list's visibility follows it.
	 */
	public boolean list1_enable = false;

	TextView txtvw_category;
	String selectedContentName = "";

	CheckBox chk_box_all, chk_box_bollywood_and_entertainment,
			chk_box_news_and_politics, chk_box_devotional, chk_box_comedy,
			chk_box_fashion_and_lifestyle, chk_box_music,
			chk_box_celebrities_and_gossip, chk_box_sports, chk_box_kids,
			chk_box_adult_content;
	RadioButton radio_button_start_page, radio_button_theme_and_colors;
	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	Global_isExpiredApp obj_isExpire = new Global_isExpiredApp();
	Retail_PostData psData = new Retail_PostData();
	/**
	 * Non-cancelable dialog used only around the preferences request; the other requests create
	 * their own local dialogs, which shadow this field.
	 */
	ProgressDialog pd;

	/**
	 * Raw reply of the preferences request, written on the worker thread and read in the runnable
	 * it posts to the main thread.
	 */
	String response = "";

	boolean Free;
	String PricingId;

	String mCurrentPage;
	String CategoryId;
	String Delivery_URL = "";

	String deliveryUrl = "";
	String mContent_URL = "";
	String mAUTH_Key = "";
	String mclassId = "";

	String selectedParentCategory = "";

	private Retail_Main_ActionBarMenu_Left listadapter = null;
	App_Constant_UserVariables<?> uv_app = App_Constant_UserVariables
			.getInstance();
	App_Object_OuterXml_Operator_Retail_Parent obj_outer_OX = uv_app
			.get_uv_o_app_OX();
	ListView lv;
	AQuery aq;

	Vector<Retail_Object_Sub_Category_Child_Operator> vect_languages;

	ArrayList<String> al_URL = new ArrayList<String>();

	TV_Shows_All_imageAdapter adapter1 = null;
	Videos_For_You_imageAdapter adapter_for_you = null;
	/**
	 * Busy flag for page loads. It is static, so a load running in one instance of this fragment
	 * also blocks scroll-triggered loads in any other.
	 */
	public static boolean isRunning_async_getImages = false;

	private RelativeLayout rl_more_results;
	private TextView textView_tolal_results;
	String CategoryName="";
	String Id = "";
	String PricingId1 = "";
	String URLi = "";
	CDS_constants constants = new CDS_constants();

	Retail_Object_CDS_Delivery obj_content_delivery;
	DefaultHandler mparserClass = null;

	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables
			.getInstance();
	/**
	 * Its first three entries feed getVectors, and the POPULAR galleries take their titles from
	 * those entries' Desc.
	 */
	private Vector<Retail_Object_Sub_Category_Parent_Operator> selected_vect = new Vector<Retail_Object_Sub_Category_Parent_Operator>();

	StringBuilder selectedInterestedIn;
	String selectedLanguage = "", selectedStartPage = "",
			selectedThemeAndColor = "";

	/**
	 * Subcategories of the ALL SHOWS category, set on the main thread after makeDataHome. Both ALL
	 * SHOWS lists and both ALL SHOWS click handlers index into it; it is static and shared by
	 * every instance.
	 */
	static Vector<Retail_Object_Sub_Category_Child_Operator> vect = new Vector<Retail_Object_Sub_Category_Child_Operator>();

	/**
	 * Sets up what every page needs before onCreateView runs: the activity used as context, the
	 * preferences, the page name from the "current_page" argument (so the arguments must be
	 * present) and the dialog for the preferences request.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();
		context=getActivity();
		aq = new AQuery(context);
		mySharedPre = activity.getApplicationContext().getSharedPreferences(
				"BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		mCurrentPage = getArguments().getString("current_page");
		pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		pd.setCancelable(false);
		// Keeps the application-scope vector reference as it is now; getVectors reads this
		// reference, not the holder field.
		selected_vect = uv_operator.obj_application_scope.as_o_cds_sub_category_vector;
	}

	/**
	 * Last-viewed shows for FOR YOU, read from StaticConstants.last_viewed after the last-viewed
	 * request; Last_Viewed_TvShows_gridOnClickListener indexes into it.
	 */
	Vector<Retail_Object_Content_Class> vetc_live_tv;

	/**
	 * Returns videos_home_view at once and fills it later. The page name is matched here with a
	 * case-sensitive contains, while populateView and the click handlers compare the whole name
	 * ignoring case, so the argument must pass both checks, for example exactly "POPULAR".
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final_v = inflater.inflate(R.layout.videos_home_view, container, false);
		this.inflater = inflater;
		this.container = container;

		// Read here and again before each category request, because a failed request regenerates
		// the key in preferences.
		AUTH_KEY=mySharedPre.getString("AUTH_KEY", "");
		
		if (mCurrentPage.contains("POPULAR")) {
			try {

				// Cleared so that no gallery from an earlier filter remains in a slot that
				// getVectors leaves untouched; filterByLanguage later draws into final_v.
				vector.clear();
				vector1.clear();
				vector2.clear();

				// Reapplies the last language filter kept in BraraRio_Views; the All entry leaves
				// this query empty.
				filterByLanguage(BraraRio_Views.selectedFilterQuery);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (mCurrentPage.contains("FOR YOU")) {

			// The returned layout, either the interests form or the recommendations, replaces
			// final_v as the view this method returns.
			final_v = populateView(final_v);

		} else if (mCurrentPage.contains("ALL SHOWS")) {

			String Cid = "";

			// Looks for the category named TVShows (ignoring case) among the main-page categories;
			// if none matches, the request goes out with an empty category id.
			if (obj_outer_OX.vect_OuterXml_MainPageCat != null
					&& obj_outer_OX.vect_OuterXml_MainPageCat.size() > 0) {

				for (int i = 0; i < obj_outer_OX.vect_OuterXml_MainPageCat
						.size(); i++) {

					if (obj_outer_OX.vect_OuterXml_MainPageCat.get(i).Name
							.equalsIgnoreCase("TVShows"))
					{
						Cid = obj_outer_OX.vect_OuterXml_MainPageCat.get(i).CategoryId;
						break;
					}
				}
			}

			// The category request and any retry run on a worker thread; the block posted after
			// it reads the same application-scope object that makeDataHome checks for an error
			// code.
			final String categoryId = Cid;
			final ViewGroup page = (ViewGroup) final_v;

			new Thread(new Runnable() {

				@Override
				public void run() {

					makeDataHome(categoryId);

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							try {
								if (uv_operator.obj_application_scope
										.get_as_o_cds_sub_category_music().vect_subcat_child != null
										&& uv_operator.obj_application_scope
												.get_as_o_cds_sub_category_music().vect_subcat_child
												.size() > 0) {

									// CategoryId and CategoryName must be set before populateView
									// runs, because its set() call starts the first dataGrid page
									// for CategoryId and the result text shows CategoryName.
									vect = uv_operator.obj_application_scope
											.get_as_o_cds_sub_category_music().vect_subcat_child;
									CategoryId = vect.get(0).Id;
									CategoryName=vect.get(0).Name;

									// The page's layout takes the place of the returned
									// videos_home_view's content. With no subcategories
									// populateView is skipped, and the bare videos_home_view
									// layout stays.
									page.removeAllViews();
									page.addView(populateView(page));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}).start();

		}

		return final_v;
	}

	/**
	 * Copies the home lists of the first three parents in selected_vect into vector, vector1 and
	 * vector2, matched by position. A slot whose parent is missing or whose list is null or empty
	 * keeps its current contents, which the callers have just cleared. Must run before
	 * populateView on POPULAR, because that branch reads only these three vectors.
	 */
	public void getVectors() {

		if (selected_vect != null && selected_vect.size() > 0) {

			if (selected_vect.size() > 0
					&& selected_vect.get(0).vect_subcat_Live_home != null
					&& selected_vect.get(0).vect_subcat_Live_home.size() > 0) {

				vector = selected_vect.get(0).vect_subcat_Live_home;
			}

			if (selected_vect.size() > 1
					&& selected_vect.get(1).vect_subcat_Live_home != null
					&& selected_vect.get(1).vect_subcat_Live_home.size() > 0) {

				vector1 = selected_vect.get(1).vect_subcat_Live_home;
			}

			if (selected_vect.size() > 2
					&& selected_vect.get(2).vect_subcat_Live_home != null
					&& selected_vect.get(2).vect_subcat_Live_home.size() > 0) {

				vector2 = selected_vect.get(2).vect_subcat_Live_home;
			}

		}

	}

	/**
	 * Builds the body for the current page and returns the view to show. FOR YOU and ALL SHOWS
	 * inflate a new layout and ignore what v contains. POPULAR binds into v itself, which must
	 * hold the POPULAR ids such as allLanguageList and gallary1. Any other page name returns v
	 * unchanged.
	 */
	public View populateView(View v) {
		if (mCurrentPage.equalsIgnoreCase("FOR YOU")) {

			// The Preferences flag becomes true only after the server accepts the interests form;
			// until then this form is shown instead of recommendations.
			if (mySharedPre.getBoolean("Preferences", false) == false) {

				View view = inflater.inflate(
						R.layout.for_you_preferences,
						container, false);

				final Spinner spinner = (Spinner) view
						.findViewById(R.id.spn_language);

				chk_box_all = (CheckBox) view
						.findViewById(R.id.checkbox_all);
				chk_box_bollywood_and_entertainment = (CheckBox) view
						.findViewById(R.id.checkbox_bollywood_and_entertainment);
				chk_box_news_and_politics = (CheckBox) view
						.findViewById(R.id.checkbox_news_and_politics);
				chk_box_devotional = (CheckBox) view
						.findViewById(R.id.checkbox_devotional);
				chk_box_comedy = (CheckBox) view
						.findViewById(R.id.checkbox_comedy);
				chk_box_fashion_and_lifestyle = (CheckBox) view
						.findViewById(R.id.checkbox_fashion_and_lifestyle);
				chk_box_music = (CheckBox) view
						.findViewById(R.id.checkbox_music);
				chk_box_celebrities_and_gossip = (CheckBox) view
						.findViewById(R.id.checkbox_celebrities_and_gossip);
				chk_box_sports = (CheckBox) view
						.findViewById(R.id.checkbox_sports);
				chk_box_kids = (CheckBox) view
						.findViewById(R.id.checkbox_kids);
				chk_box_adult_content = (CheckBox) view
						.findViewById(R.id.checkbox_adult_content);

				final RadioGroup radio_grp_start_page = (RadioGroup) view
						.findViewById(R.id.radio_group_start_page);
				final RadioGroup radio_grp_colors = (RadioGroup) view
						.findViewById(R.id.radio_group_colors);

				final RadioButton radio_btn_hot_new = (RadioButton) view
						.findViewById(R.id.radio_button_hot_new);
				final RadioButton radio_btn_for_you = (RadioButton) view
						.findViewById(R.id.radio_button_for_you);

				final RadioButton radio_btn_popular = (RadioButton) view
						.findViewById(R.id.radio_button_popular);
				final RadioButton radio_btn_dark_colors = (RadioButton) view
						.findViewById(R.id.radio_button_dark_colors);
				final RadioButton radio_btn_bright_colors = (RadioButton) view
						.findViewById(R.id.radio_button_bright_colors);

				// setting roboto font on radio buttons

				Typeface font = Typeface.createFromAsset(activity.getAssets(),
						"Roboto-Condensed.ttf");

				radio_btn_hot_new.setTypeface(font);
				radio_btn_for_you.setTypeface(font);
				radio_btn_popular.setTypeface(font);
				radio_btn_dark_colors.setTypeface(font);
				radio_btn_bright_colors.setTypeface(font);

				// checking all
				// check boxes

				chk_box_all.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// These are click listeners rather than checked-change listeners, so the
						// setChecked calls below do not trigger the single boxes' setAllCheckBox
						// handlers.
						if (chk_box_all.isChecked()) {

							chk_box_bollywood_and_entertainment
									.setChecked(true);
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

				// Each single box re-derives the All box: unticking any one clears All, and
				// ticking the last missing one sets it.
				chk_box_bollywood_and_entertainment
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {

								setAllCheckBox();
							}
						});
				chk_box_news_and_politics
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {

								setAllCheckBox();
							}
						});

				chk_box_devotional
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {

								setAllCheckBox();
							}
						});

				chk_box_comedy.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						setAllCheckBox();
					}
				});

				chk_box_fashion_and_lifestyle
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {

								setAllCheckBox();
							}
						});

				chk_box_music.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						setAllCheckBox();
					}
				});

				chk_box_celebrities_and_gossip
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {

								setAllCheckBox();
							}
						});

				chk_box_sports.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						setAllCheckBox();
					}
				});

				chk_box_kids.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						setAllCheckBox();
					}
				});

				chk_box_adult_content
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {

								setAllCheckBox();
							}
						});

				// Kept so that the done handler can find the checked radio buttons inside this
				// form.
				final View v1 = view;

				Button btn_done = (Button) view.findViewById(R.id.btn_done);

				btn_done.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Each press starts from an empty interest list, so pressing again does
						// not append the topics a second time.
						selectedLanguage = "";
						selectedInterestedIn = new StringBuilder();
						boolean isAdult = false;

						// getCheckedRadioButtonId gives -1 when no button in the group is checked.
						int selectedId = radio_grp_start_page
								.getCheckedRadioButtonId();
						radio_button_start_page = (RadioButton) v1
								.findViewById(selectedId);

						selectedId = radio_grp_colors.getCheckedRadioButtonId();
						radio_button_theme_and_colors = (RadioButton) v1
								.findViewById(selectedId);

						// Builds a comma list with no leading comma, e.g. bollywood plus comedy
						// gives "bollywood &amp; entertainment,comedy". The ampersands go out as
						// the entity text "&amp;".
						if (chk_box_bollywood_and_entertainment.isChecked()) {

							if (selectedInterestedIn.toString()
									.equalsIgnoreCase("")) {
								selectedInterestedIn
										.append("bollywood &amp; entertainment");
							} else {
								selectedInterestedIn.append(",").append(
										"bollywood &amp; entertainment");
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
								selectedInterestedIn.append(",").append("music");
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
								selectedInterestedIn.append(",").append("sports");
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

						// The adult box adds no text to the list; it only sets the isAdult flag
						// sent in the envelope.
						if (chk_box_adult_content.isChecked()) {

							isAdult = true;
						}

						// Only the nine topic boxes count here, so a form with just the adult box
						// ticked gets this same message and nothing is sent.
						if (selectedInterestedIn.toString().equals("")) {

							Toast.makeText(activity,
									"Please select an option.", Toast.LENGTH_LONG)
									.show();
						}

						else {

							// Stores the chosen start page's label. If this step throws, the
							// exception is printed and the request below still goes out.
							try {
								editor.putString("key_start_page",
										radio_button_start_page.getText()
												.toString());
								editor.commit();
							} catch (Exception e) {
								e.printStackTrace();
							}

							final String URL = Global_URLs.getUserPrefUrl;

							// The literal "uId" is sent when no user id has been stored.
							String UID = mySharedPre.getString("uId", "uId");

							final String sEnvolop = envlp_brarario
									.getUserPreferencesEnvelop(UID,
											selectedLanguage,
											selectedInterestedIn.toString(),
											isAdult);

							try {
								if (pd != null && !pd.isShowing()) {
									pd.show();
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							// The request runs off the main thread; its reply is handled in a
							// runnable posted back to the main thread.
							Thread th = new Thread(new Runnable() {

								@Override
								public void run() {

									response = psData.GetXmlAsString(URL,
											sEnvolop, activity);

									activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											try {
												if (pd != null
														&& pd.isShowing()) {
													pd.dismiss();
												}
											} catch (Exception e) {
												e.printStackTrace();
											}

											// Case-sensitive test for "success" anywhere in the
											// reply, so an empty reply, or one that only contains
											// "Success", takes the failure branch.
											if (response.contains("success")) {

												editor.putBoolean(
														"Preferences", true);
												editor.commit();

												Toast.makeText(
														activity,
														"Preferences saved. Update them anytime from My Account.",
														Toast.LENGTH_LONG)
														.show();

												// TV_Shows_HomeActivity is started for each entry
												// named TVShows in SplashLauncher.vector, and this
												// activity is finished. With Preferences now true,
												// the rebuilt FOR YOU page shows recommendations.
												if (SplashLauncher.vector != null
														&& SplashLauncher.vector
																.size() > 0) {

													for (int i = 0; i < SplashLauncher.vector
															.size(); i++) {

														if (SplashLauncher.vector
																.get(i).Name
																.equalsIgnoreCase("TVShows")) {

															Intent intent = new Intent(
																	context,
																	TV_Shows_HomeActivity.class);

															intent.putExtra(
																	"ActualName",
																	SplashLauncher.vector
																			.get(i).ActualName);

															intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
															startActivity(intent);
															activity.finish();

														}
													}
												}
											}

											else {

												// On failure the flag stays false, so the restarted
												// page shows this form again.
												editor.putBoolean(
														"Preferences", false);
												editor.commit();

												Toast.makeText(
														activity,
														"Error in Your Setting Preferences please try After Some Time",
														Toast.LENGTH_LONG)
														.show();

												if (SplashLauncher.vector != null
														&& SplashLauncher.vector
																.size() > 0) {

													for (int i = 0; i < SplashLauncher.vector
															.size(); i++) {

														if (SplashLauncher.vector
																.get(i).Name
																.equalsIgnoreCase("TVShows")) {

															Intent intent = new Intent(
																	context,
																	TV_Shows_HomeActivity.class);
															intent.putExtra(
																	"ActualName",
																	SplashLauncher.vector
																			.get(i).ActualName);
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

				v = view;

			} else {
				// Recommendations branch: a worker thread fetches up to 100 recommendations and
				// the last-viewed shows, then fills the two horizontal lists on the main thread.
				View v1 = inflater.inflate(R.layout.live_tv_for_you, container, false);

				final View v2 = v1;

				// A local dialog that shadows the field pd; unlike that one, it is left
				// cancelable.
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

					@Override
					public void run() {

						// Paging is set directly here rather than through set(), and this branch
						// requests a single page of 100 and installs no scroll listener.
						i_MaxResults = 100;
						i_StartIndex = 0;

						// forYou posts its append to vector_all before the runnable below is
						// posted to the same main-thread queue, so that runnable already sees the
						// page when it checks vector_all.
						forYou("" + i_MaxResults, "" + i_StartIndex);

						final String URL_Last_View = Global_URLs.lastViewedContent;

						// Hand-built envelope; for a stored id of 42 it reads
						// <User><UserID>42</UserID><ParentCategory>TV
						// Shows</ParentCategory><UserAgent>, then SplashLauncher.userAgent, then
						// the closing tags.
						String sEnvolop_last_view = "<User><UserID>"
								+ mySharedPre.getString("uId", "uId")
								+ "</UserID><ParentCategory>TV Shows</ParentCategory>"
								+ "<UserAgent>" + SplashLauncher.userAgent
								+ "</UserAgent></User>";

						DefaultHandler parserClassLastView = new Home_MostPopular_Parser_LastView();

						psdata.GetAndParse_XML(URL_Last_View, sEnvolop_last_view,
								parserClassLastView, activity);

						vetc_live_tv = StaticConstants.last_viewed;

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

								TextView txt1 = (TextView) v2
										.findViewById(R.id.textview1);
								txt1.setText("Last Viewed Shows");
								// Stays hidden until the last-viewed data is usable, which means a
								// non-empty list whose first item has an empty ErrorCode.
								txt1.setVisibility(View.GONE);

								TextView txt2 = (TextView) v2
										.findViewById(R.id.textview2);
								txt2.setText("Recommended TV Shows");

								HorizontalListView gridview = (HorizontalListView) v2
										.findViewById(R.id.gallary1);

								if (vetc_live_tv != null
										&& vetc_live_tv.size() > 0) {

									if (vetc_live_tv.get(0).ErrorCode
											.equals("")) {

										gridview.setAdapter(new TvShows_All_ImageAdapter(
												activity, vetc_live_tv));

										gridview.setOnItemClickListener(Last_Viewed_TvShows_gridOnClickListener);

										txt1.setVisibility(View.VISIBLE);
										gridview.setVisibility(View.VISIBLE);
									}

									else {

										txt1.setVisibility(View.GONE);
										gridview.setVisibility(View.GONE);
									}

								} else {

									txt1.setVisibility(View.GONE);
									gridview.setVisibility(View.GONE);
								}

								HorizontalListView gridview2 = (HorizontalListView) v2
										.findViewById(R.id.gallary2);

								// With no recommendations, the second list gets no adapter and
								// keeps its layout defaults.
								if (vector_all != null && vector_all.size() > 0) {

									gridview2.setAdapter(new TvShows_All_ImageAdapter(
											activity, vector_all));

									gridview2.setOnItemClickListener(gridOnClickListener);
								}

							}
						});
					}
				});

				th.start();
				
				v=v1;

			}
		} else if (mCurrentPage.equalsIgnoreCase("POPULAR")) {

			// POPULAR binds into v (final_v when called from filterByLanguage) and rebuilds the
			// language list every time it runs.
			lv_category = (ListView) v.findViewById(R.id.allLanguageList);
			txtvw_category = (TextView) v.findViewById(R.id.textview_category);

			// adding Languages to vector

			String languages = Global_URLs.getLanguages;

			// split always returns at least one element, so All is always added first; an empty
			// language string gives All plus one entry with a blank name.
			String[] allLanguages = languages.split("\\,");

			vect_languages = new Vector<Retail_Object_Sub_Category_Child_Operator>();

			if (allLanguages != null && allLanguages.length > 0) {

				Retail_Object_Sub_Category_Child_Operator object = new Retail_Object_Sub_Category_Child_Operator();
				// All has empty filter fields, so choosing it sends an empty query; its name keeps
				// its trailing spaces when shown.
				object.Name = "All     ";
				object.Emf = "";
				object.language = "";
				vect_languages.add(object);

				for (int i = 0; i < allLanguages.length; i++) {

					Retail_Object_Sub_Category_Child_Operator obj = new Retail_Object_Sub_Category_Child_Operator();
					obj.Name = allLanguages[i].trim();
					// Emf is the filter query sent to the server. For example, an entry " Old
					// English" gets the Name "Old English" and the Emf "emf.language:OldEnglish",
					// because every space is removed from the Emf.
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

			// Shows the last chosen language name, if one was picked; otherwise the layout's own
			// text stays.
			if (!BraraRio_Views.selectedFilterName.equals("")) {
				txtvw_category.setText(BraraRio_Views.selectedFilterName);
			}

			txtvw_category.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Taken together, these lines toggle the list on each tap: visible on odd taps
					// and gone on even ones, counting from list1_enable false.
					lv_category.setVisibility(View.VISIBLE);
					list1_enable = !list1_enable;

					lv_category
							.setVisibility(list1_enable ? View.VISIBLE
									: View.GONE);
				}
			});
			lv_category.setOnItemClickListener(this);

			// getting text view and grid view id's for Category Data

			TextView textview_1 = (TextView) v.findViewById(R.id.textview1);
			TextView textview_2 = (TextView) v.findViewById(R.id.textview2);
			TextView textview_3 = (TextView) v.findViewById(R.id.textview3);

			HorizontalListView gridview1 = (HorizontalListView) v
					.findViewById(R.id.gallary1);
			HorizontalListView gridview2 = (HorizontalListView) v
					.findViewById(R.id.gallary2);
			Gallery gridview3 = (Gallery) v.findViewById(R.id.gallary3);

			// setting textviews and gallery with their respective vectors

			boolean isAnyGalleryAvailable = false;

			// A gallery slot is shown only when its vector has rows. Its title comes from the Desc
			// of the parent at the same position in selected_vect.
			if (vector != null && vector.size() > 0) {

				String text1 = selected_vect.get(0).Desc;

				textview_1.setVisibility(View.VISIBLE);
				textview_1.setText(text1);
				gridview1.setVisibility(View.VISIBLE);

				GalleryImageAdapter_tv adapter1 = new GalleryImageAdapter_tv(
						activity, vector);

				gridview1.setAdapter(adapter1);
				gridview1.setOnItemClickListener(gridOnClickListener0);

				isAnyGalleryAvailable = true;
			} else {
				textview_1.setVisibility(View.GONE);
				gridview1.setVisibility(View.GONE);
			}

			if (vector1 != null && vector1.size() > 0) {

				String text2 = selected_vect.get(1).Desc;

				textview_2.setVisibility(View.VISIBLE);
				textview_2.setText(text2);

				gridview2.setVisibility(View.VISIBLE);

				GalleryImageAdapter_tv adapter2 = new GalleryImageAdapter_tv(
						activity, vector1);

				gridview2.setAdapter(adapter2);

				gridview2.setOnItemClickListener(gridOnClickListener1);
				isAnyGalleryAvailable = true;
			} else {
				textview_2.setVisibility(View.GONE);
				gridview2.setVisibility(View.GONE);
			}

			// The third slot uses a Gallery with GalleryImageAdapters instead of a
			// HorizontalListView, and its taps go through gridOnClickListener2.
			if (vector2 != null && vector2.size() > 0) {

				String text3 = selected_vect.get(2).Desc;

				textview_3.setVisibility(View.VISIBLE);
				textview_3.setText(text3);

				gridview3.setVisibility(View.VISIBLE);

				gridview3.setAdapter(new GalleryImageAdapters(activity,
						vector2));
				gridview3.setOnItemClickListener(gridOnClickListener2);

				isAnyGalleryAvailable = true;
			}

			else {
				textview_3.setVisibility(View.GONE);
				gridview3.setVisibility(View.GONE);
			}
			
			// When all three slots are empty, the first title view is reused for this message and
			// every gallery stays hidden.
			if (!isAnyGalleryAvailable) {

				textview_1.setVisibility(View.VISIBLE);
				textview_1
						.setText("No content available for the selected Language.");
			}

		} else if (mCurrentPage.equalsIgnoreCase("ALL SHOWS")) {

			// ALL SHOWS inflates its own layout; onCreateView's runnable puts the returned view in
			// place of the page content.
			View view = inflater.inflate(R.layout.tv_shows_all_view,
					container, false);

			listview = (ListView) view.findViewById(R.id.list_videos_contents);
			rl_more_results = (RelativeLayout) view
					.findViewById(R.id.rl_more_results);
			textView_tolal_results = (TextView) view
					.findViewById(R.id.textView_tolal_results);
			textView_tolal_results.setVisibility(View.GONE);
			
			TextView textview3 = (TextView) view.findViewById(R.id.textview3);
			textview3.setText("All Shows");

			// adapter1 must exist before set() runs, because the page load that set() starts calls
			// adapter1.notifyDataSetChanged when it finishes.
			adapter1 = new TV_Shows_All_imageAdapter(activity, vect);

			listview.setAdapter(adapter1);
			listview.setOnItemClickListener(gridOnClickListener);
			set();

			// set() has already started the first page and raised isRunning_async_getImages, so
			// this listener starts no load until that one ends.
			List_scrollListener();
			
			textView_tolal_results.setVisibility(View.GONE);

			lv = (ListView) view.findViewById(R.id.list_all_videos);

			final TextView txtvw3 = (TextView) view
					.findViewById(R.id.textview3);

			// The drop-down gets an adapter only when there are subcategories; its taps go to
			// onItemClick.
			if (vect != null && vect.size() > 0) {

				listadapter = new Retail_Main_ActionBarMenu_Left(
						activity.getBaseContext(), vect);

				lv.setAdapter(listadapter);
				listadapter.notifyDataSetChanged();

				lv.setOnItemClickListener(this);
			}

			txtvw3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					lv.setVisibility(View.VISIBLE);
					list1_enable = !list1_enable;

					lv.setVisibility(list1_enable ? View.VISIBLE : View.GONE);
				}
			});

			v = view;
		}

		return v;
	}

	// opens the sub categories on ALL SHOWS and the details page on FOR YOU

	private AdapterView.OnItemClickListener gridOnClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int index,
				long id) {

			if (mCurrentPage.equalsIgnoreCase("ALL SHOWS")) {

				// Taps on rows beyond vect are ignored; for example, index 5 with four categories
				// does nothing.
				if (index < vect.size()) {

					String CategoryId = vect.get(index).Id;

					Intent intent = new Intent(context,
							TV_Shows_Sub_Categories.class);

					intent.putExtra("category_id", CategoryId);
					startActivity(intent);
				}
			}

			else if (mCurrentPage.equalsIgnoreCase("FOR YOU")) {

				try {
					// The row's ParentCategory and ClassId from vector_all are passed to
					// ShowDetailsPage.decideDetailsPage.
					if (index < vector_all.size()) {

						try {
							String parentCategory = vector_all.get(index).ParentCategory;
							String classId = vector_all.get(index).ClassId;

							ShowDetailsPage show = new ShowDetailsPage(activity);

							show.decideDetailsPage(parentCategory, classId);

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	};

	/**
	 * Opens details for a show in the second POPULAR gallery from vector1; taps past its end are
	 * ignored, and failures are printed.
	 */
	private AdapterView.OnItemClickListener gridOnClickListener1 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int index,
				long id) {

			try {

				if (index < vector1.size()) {

					try {
						String parentCategory = vector1.get(index).ParentCategory;
						String classId = vector1.get(index).ClassId;

						ShowDetailsPage show = new ShowDetailsPage(activity);

						show.decideDetailsPage(parentCategory, classId);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} catch (Exception e) {

				e.printStackTrace();
			}

		}
	};

	/**
	 * Same as the second gallery's listener, but for the first gallery, reading vector.
	 */
	private AdapterView.OnItemClickListener gridOnClickListener0 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int index,
				long id) {

			try {
				if (index < vector.size()) {

					try {
						String parentCategory = vector.get(index).ParentCategory;
						String classId = vector.get(index).ClassId;

						ShowDetailsPage show = new ShowDetailsPage(activity);

						show.decideDetailsPage(parentCategory, classId);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} catch (Exception e) {

				e.printStackTrace();
			}

		}
	};

	/**
	 * For the third gallery, the details call runs on a worker thread behind a local progress
	 * dialog, which is dismissed on the main thread after the call returns or fails.
	 */
	private AdapterView.OnItemClickListener gridOnClickListener2 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, final int index,
				long id) {

			try {

				if (index < vector2.size()) {

					final ProgressDialog pd = new ProgressDialog(context);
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

						@Override
						public void run() {

							try {
								// vector2 is read on the worker thread when it runs, so a filter
								// change that clears it first makes this get throw; the catch
								// prints the exception and the dialog is still dismissed.
								String parentCategory = vector2.get(index).ParentCategory;
								String classId = vector2.get(index).ClassId;

								ShowDetailsPage show = new ShowDetailsPage(
										activity);

								show.decideDetailsPage(parentCategory, classId);

							} catch (Exception e) {
								e.printStackTrace();
							}

							((Activity) context).runOnUiThread(new Runnable() {

								@Override
								public void run() {

									try {
										if (pd != null && pd.isShowing()) {
											pd.dismiss();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									response.contains("Success");
								}

							});

						}
					});

					th.start();

				}

			} catch (Exception e) {

				e.printStackTrace();
			}

		}
	};

	/**
	 * Opens details for a last-viewed show. There is no size check, so an out-of-range index ends
	 * in the catch.
	 */
	private AdapterView.OnItemClickListener Last_Viewed_TvShows_gridOnClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int index,
				long id) {

			try {
				String parentCategory = vetc_live_tv.get(index).ParentCategory;
				String classId = vetc_live_tv.get(index).ClassId;

				ShowDetailsPage show = new ShowDetailsPage(activity);

				show.decideDetailsPage(parentCategory, classId);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Paging state for scroll loading: the next start index, the page size and the server's total.
	 * populateList advances i_StartIndex by i_MaxResults after each request, and set() resets all
	 * three.
	 */
	int i_StartIndex = 0;
	int i_MaxResults = 10;
	int i_TotalResults = 0;

	/**
	 * Pages fetched so far. Only runnables posted to the main thread by forYou and dataGrid, and
	 * set(), change it.
	 */
	public Vector<Retail_Object_Content_Class> vector_all = new Vector<Retail_Object_Content_Class>();

	/**
	 * Reads TotalResults from the sub-category leaf holder into i_TotalResults. If the read
	 * throws, the old total stays; non-numeric text gives 0, which stops further scroll loading.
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
	 * Parses a decimal count and gives 0 for null or bad text: "35" gives 35, while "" and "3a"
	 * both give 0.
	 */
	private Integer getInteger(String val) {
		int integer = 0;
		try {
			integer = Integer.parseInt(val);
		} catch (Exception e) {
		}
		return integer;
	}

	String name = "";
	/**
	 * A second Retail_PostData: the last-viewed and language-filter requests use this one, and
	 * forYou, makeDataHome, dataGrid and the preferences request use psData.
	 */
	Retail_PostData psdata = new Retail_PostData();

	/**
	 * Requests one page of TV show recommendations for the stored user, with "genre" as the custom
	 * field, and appends the page to vector_all. It is called on worker threads; the request
	 * returns before the page is read, and only the append is posted to the main thread.
	 */
	private void forYou(String MaxResults, String StartIndex) {

		final String URL = Global_URLs.getMyRecommendationUrl;

		String customField = "genre";
		String sEnvolop = envlp_brarario.getMyRecommendationEnvelopWithCustomField(
				mySharedPre.getString("uId", "uId"), "TV Shows", MaxResults,
				StartIndex, customField);

		DefaultHandler parserClass = new Videos_For_You_Parser_SubCategory_Leaf();
		psData.GetAndParse_XML(URL, sEnvolop, parserClass, activity);

		// The copy is taken on the worker thread, so the page appended later is the one just
		// parsed, even if the parser's static vector changes before the runnable runs.
		final Vector<Retail_Object_Content_Class> page = new Vector<Retail_Object_Content_Class>(Videos_For_You_Parser_SubCategory_Leaf.vector);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				vector_all.addAll(page);
			}
		});

		System.out.println("sEnvolop " + sEnvolop + "\nURL" + URL);

	}

	boolean isFirstTime = true;
	String AUTH_KEY = "";

	/**
	 * Loads the next page when the list is scrolled to its end. For example, with a page size of
	 * 10 and a total of 35, pages start at 0, 10, 20 and 30; once i_StartIndex reaches 40, the
	 * loading row is hidden and no more requests are made.
	 */
	public void List_scrollListener() {
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// lastInScreen equals totalItemCount only while the last row is on screen; the
				// busy flag stops a second load from starting while one is running.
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
	 * Fetches the next page for the current page type on a worker thread, then refreshes the
	 * adapter, the total and the result text on the main thread. The busy flag is raised before
	 * the thread starts and cleared only in the final runnable.
	 */
	public void populateList() {
		isRunning_async_getImages = true;

		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {

				try {

					if (mCurrentPage.contains("FOR YOU")) {
						forYou("" + i_MaxResults, "" + i_StartIndex);

						populateRequiredIntegers();
					}

					else if (mCurrentPage.contains("ALL SHOWS")) {
						dataGrid("" + i_MaxResults, "" + i_StartIndex);

					}

					// Advanced on the worker thread right after the request, before the main
					// thread uses it in the next scroll check.
					i_StartIndex = i_StartIndex + i_MaxResults;

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							// The total is read again once the page has arrived, so the next
							// scroll check uses the latest count.
							populateRequiredIntegers();

							if (mCurrentPage.contains("FOR YOU")) {

								adapter_for_you.notifyDataSetChanged();
							}

							else if (mCurrentPage.contains("ALL SHOWS")) {

								adapter1.notifyDataSetChanged();

							}

							rl_more_results.setVisibility(View.GONE);

							// vector_all already holds this page, because the request method
							// posted its append before this runnable. For example, 20 rows of 35
							// in category Comedy give: Showing 20 of 35 Result for "Comedy".
							int searchResultCount = vector_all.size();

							if (mCurrentPage.contains("FOR YOU")) {
								textView_tolal_results.setText("Showing "
										+ searchResultCount + " of "
										+ i_TotalResults + " Result");
							}

							else if (mCurrentPage.contains("ALL SHOWS")) {

								textView_tolal_results.setText("Showing "
										+ searchResultCount + " of "
										+ i_TotalResults + " Result for \""+CategoryName+ "\"");
							}

							isRunning_async_getImages = false;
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
	 * Fetches up to 100 subcategories of the given category, leaving them in the application-scope
	 * holder that onCreateView's runnable reads. It runs on a worker thread and prints and
	 * swallows every failure, so the caller sees an error only in what the holder contains.
	 */
	private void makeDataHome(String Cid) {

		try {

			AUTH_KEY = mySharedPre.getString("AUTH_KEY", "");

			String CategoryId = Cid;

			String Query = "";

			String AuthKey = AUTH_KEY;

			String MaxResults = "100";

			String StartIndex = "";

			String uID = mySharedPre.getString("uId", "uId");

			// The user id goes into the URL as a query parameter, in addition to the envelope.
			final String URL = Global_URLs.getCategory + "&uid=" + uID;

			String sEnvolop = envlp_brarario.getCategoryEnvelop(CategoryId,
					Query, AuthKey, MaxResults, StartIndex);

			DefaultHandler parserClass = new Retail_Parser_Application_SubCategory_TVShows();
			psData.GetAndParse_XML(URL, sEnvolop, parserClass, activity);

			Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
					.getInstance();

			try {

				if (uv.obj_application_scope != null
						&& uv.obj_application_scope
								.get_as_o_cds_sub_category_music() != null) {

					String Error = uv.obj_application_scope
							.get_as_o_cds_sub_category_music().ErrorCode;

					// An error code of three or more characters counts as failure. The auth key is
					// regenerated, read back from preferences, and the request is sent once more
					// with the same parser; the retry's result is not checked again.
					if (Error != null && Error.length() > 2) {
						// ERROR REGENRATE AUTHKEY

						AuthkeyGenrator obj = new AuthkeyGenrator(activity);
						obj.authKeyGenrate();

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

			System.out.println("data home URL" + URL);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fetches one page of shows for the ALL SHOWS subcategory in CategoryId and appends it to
	 * vector_all on the main thread. populateList's worker thread calls it, passing max results
	 * and start index as decimal strings.
	 */
	private void dataGrid(String MaxResults, String StartIndex) {

		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "");

		String Query = "";
		String uID = mySharedPre.getString("uId", "uId");
		final String URL = Global_URLs.getCategory + "&uid=" + uID;

		String sEnvolop = envlp_brarario.getCategoryEnvelop(CategoryId, Query,
				AUTH_KEY, MaxResults, StartIndex);

		DefaultHandler parserClass = new Retail_Parser_SubCategory_Leaf();
		psData.GetAndParse_XML(URL, sEnvolop, parserClass, activity);

		try {

			// Here an error code of two or more characters triggers the single retry, while
			// makeDataHome and filterByLanguage require three.
			if (Retail_Parser_SubCategory_Leaf.vector != null
					&& Retail_Parser_SubCategory_Leaf.vector.size() > 0
					&& Retail_Parser_SubCategory_Leaf.vector.get(0).ErrorCode != null
					&& Retail_Parser_SubCategory_Leaf.vector.get(0).ErrorCode
							.length() > 1) {

				// ERROR REGENRATE AUTHKEY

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

		// Copied before posting, for the same reason as in forYou.
		final Vector<Retail_Object_Content_Class> page = new Vector<Retail_Object_Content_Class>(Retail_Parser_SubCategory_Leaf.vector);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				vector_all.addAll(page);
			}
		});

		System.out.println("URL" + URL);

	}

	@SuppressWarnings("unused")
	private void getBundleDetail(String Content_URL, String AUTH_KEY,
			String classId, DefaultHandler parserClass) {

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));

			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));
			psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass,
					activity);
		} catch (Exception e) {
		}
	}

	/**
	 * Handles taps on this fragment's drop-downs. On ALL SHOWS it opens the subcategory screen for
	 * the row in vect; on POPULAR it applies the chosen language and reloads the galleries.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		if (mCurrentPage.equalsIgnoreCase("ALL SHOWS")) {

			if (position < vect.size()) {

				String CategoryId = vect.get(position).Id;

				Intent intent = new Intent(context,
						TV_Shows_Sub_Categories.class);

				intent.putExtra("category_id", CategoryId);
				startActivity(intent);
			}
		}

		else if (mCurrentPage.equalsIgnoreCase("POPULAR")) {

			// Cleared first so that the old language's shows leave any slot that the new query
			// leaves empty.
			vector.clear();
			vector1.clear();
			vector2.clear();

			lv_category.setVisibility(View.GONE);
			list1_enable = false;

			// Kept in BraraRio_Views statics so a re-created fragment reloads with this filter and
			// shows the same name.
			BraraRio_Views.selectedFilterQuery = vect_languages.get(position).Emf;
			BraraRio_Views.selectedFilterLanguage = vect_languages.get(position).language;
			BraraRio_Views.selectedFilterName = vect_languages.get(position).Name;
			txtvw_category.setText(BraraRio_Views.selectedFilterName);

			filterByLanguage(BraraRio_Views.selectedFilterQuery);
		}
	}

	/**
	 * Loads the POPULAR sections for the given filter query on a worker thread, then fills vector,
	 * vector1 and vector2 and redraws final_v on the main thread. Each call opens its own progress
	 * dialog, which the final runnable closes.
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

			@Override
			public void run() {

				StaticConstants.popular = false;

				App_Constant_UserVariables<?> uv_app = App_Constant_UserVariables
						.getInstance();
				App_Object_OuterXml_Operator_Retail_Parent obj_outer_OX = uv_app
						.get_uv_o_app_OX();

				String CategoryId = "";

				// Here the TVShows id comes from the home-page categories, not from the main-page
				// ones used for ALL SHOWS; with no match, the id stays empty.
				if (obj_outer_OX.vect_OuterXml_HomePageCat != null
						&& obj_outer_OX.vect_OuterXml_HomePageCat.size() > 0) {

					for (int i = 0; i < obj_outer_OX.vect_OuterXml_HomePageCat
							.size(); i++) {

						if (obj_outer_OX.vect_OuterXml_HomePageCat.get(i).Name
								.equalsIgnoreCase("TVShows")) {

							CategoryId = obj_outer_OX.vect_OuterXml_HomePageCat
									.get(i).CategoryId;

							break;
						}
					}

				}

				String Query = filterQuery;

				String AuthKey = mySharedPre.getString("AUTH_KEY", "");

				String MaxResults = SplashLauncher.MAX_RESULT;

				String StartIndex = "";

				String uID = mySharedPre.getString("uId", "uId");

				final String URL = Global_URLs.allSubCat + "&uid=" + uID;

				String customField = "genre";
				String sEnvolop = envlp_brarario.getCategoryEnvelopWithCustomFields(
						CategoryId, Query, AuthKey, MaxResults, StartIndex,
						customField);

				DefaultHandler parserClass = new TV_Shows_HomePage_Parser();
				psdata.GetAndParse_XML(URL, sEnvolop, parserClass, activity);

				Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables
						.getInstance();

				try {

					if (uv_operator.obj_application_scope.as_o_cds_sub_category_vector != null
							&& uv_operator.obj_application_scope.as_o_cds_sub_category_vector
									.size() > 0) {

						String error = uv_operator.obj_application_scope.as_o_cds_sub_category_vector
								.get(0).ErrorCode;

						// On a code of three or more characters, the key is regenerated and the
						// request resent once, through getCategoryEnvelop, which carries no custom
						// field.
						if (error != null && error.length() > 2) {
							// ERROR REGENRATE AUTHKEY

							AuthkeyGenrator obj = new AuthkeyGenrator(activity);
							obj.authKeyGenrate();

							AuthKey = mySharedPre.getString("AUTH_KEY",
									"AUTH_KEY");

							String sEnvolop1 = envlp_brarario
									.getCategoryEnvelop(CategoryId, Query,
											AuthKey, MaxResults, StartIndex);

							psdata.GetAndParse_XML(URL, sEnvolop1,
									parserClass, activity);

						}

						System.out.println("URL" + URL);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {

					
						// getVectors must run before populateView, which draws only from the three
						// vectors that getVectors fills.
						getVectors();

						try {
							if (pd != null && pd.isShowing()) {
								pd.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						final_v = populateView(final_v);
					}
				});
			}
		});

		th.start();
	}

	/**
	 * Ticks All when all ten topic boxes, the adult box included, are ticked, and clears it
	 * otherwise.
	 */
	public void setAllCheckBox() {

		if (chk_box_bollywood_and_entertainment.isChecked()
				&& chk_box_news_and_politics.isChecked()
				&& chk_box_devotional.isChecked()
				&& chk_box_comedy.isChecked()
				&& chk_box_fashion_and_lifestyle.isChecked()
				&& chk_box_music.isChecked()
				&& chk_box_celebrities_and_gossip.isChecked()
				&& chk_box_sports.isChecked() && chk_box_kids.isChecked() &&

		chk_box_adult_content.isChecked()) {

			chk_box_all.setChecked(true);

		} else {

			chk_box_all.setChecked(false);

		}

	}
	
	/**
	 * Starts the ALL SHOWS list from scratch: resets paging to start 0, size 10 and total 0,
	 * empties vector_all and loads the first page. A total of 0 blocks scroll loading until
	 * populateRequiredIntegers reads the real count.
	 */
	private void set() {
		
		if (mCurrentPage.contains("FOR YOU")) {
			textView_tolal_results.setText("Showing Result");
		}
		
		else
		{
			textView_tolal_results.setText("Showing Result for \""+CategoryName+"\"");
		}

		i_StartIndex = 0;
		i_MaxResults = 10;
		i_TotalResults = 0;
		vector_all.clear();
		populateList();
	}


}
