/*
 * Shows one bundle of movies. onResume fetches the bundle's detail and then its list of items on a
 * worker thread, and then, on the UI thread, reveals the views, fills the horizontal list and
 * chooses between an operator price and the content pricing lines. Parsed results pass through
 * static vectors on the parser classes and through the user-variables singleton, so each request
 * must finish before the UI code reads them. The pricing buttons post a purchase, retry it once
 * with a regenerated key when the reply is CDS_EX_INVALID_AUTH_KEY, and turn failures into toasts.
 * Tapping a list item opens its detail page, the operator subscription screen or a price lookup
 * across the bundles that contain it.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.global.Global;
import com.global.Global_Envelops_Retail;
import com.global.Global_LogOut;
import com.global.Global_URLs;
import com.global.Global_getPrice;
import com.global.HorizontalListView;
import com.global.Retail_PostData;
import com.global.ui.ui_ToastMessage;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Pricing;
import brarario.objects.Retail_Object_Content_Class;
import brarario.parser.LiveTV_PackPage_Parser;
import brarario.parser.Retail_Parser_Contentprice_;
import brarario.parser.Retail_Parser_HomeContent_Detail;
import brarario.parser.Retail_Parser_SubCategory_;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is used as the Movies Pack Details Page.
 * 
 */
public class Movies_PackDetail extends BraraRio_ActionBarMenu {

	/**
	 * Large icon of the bundle, loaded through AQuery in onResume and hidden until the detail
	 * request succeeds.
	 */
	private ImageView imageView_content;

	private TextView textView_content_name;

	/**
	 * First pricing line of the first content entry; tapping it purchases with the PricingID at
	 * index 0.
	 */
	private TextView price1;

	/**
	 * Second pricing line, hidden when the content has fewer than two pricings; tapping it
	 * purchases with the PricingID at index 1.
	 */
	private TextView price2; 

	/**
	 * Shown and hidden together with the price views; no text is set on it here.
	 */
	private TextView text_pack_price;

	/**
	 * Bound to the view with id text_pack_price1 and filled with the bundle's LongDesc.
	 */
	private TextView textView_content_description;

	/**
	 * Heading above the item list, set to a fixed label once the data arrives.
	 */
	private TextView channel_thisPack;

	/**
	 * Obtained in onCreate and used once to inflate the page layout.
	 */
	private LayoutInflater inflater = null;

	// new Objects
	Vector<Pricing> vect_Pricings = null;

	Global_getPrice obj_get_price = new Global_getPrice();

	/**
	 * The same instance typed both as Activity and as Context, so anonymous listeners and worker
	 * threads can reach it without Movies_PackDetail.this.
	 */
	final Activity activity = this;
	final Context context = this;

	/**
	 * Its sub-category leaf holds the bundle detail parsed by getBundleDetail, and its
	 * purchase_details_vect holds the reply to the last purchase.
	 */
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
			.getInstance();

	/**
	 * Static, so every instance shares the content list that showCdsPrice stores here; both
	 * pricing click handlers read pricing ids from its first element.
	 */
	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();

	/**
	 * Used for the detail, item list and purchase requests; each call takes a URL, the request
	 * data and the handler that receives the parsed reply.
	 */
	Retail_PostData psData = new Retail_PostData();

	ArrayList<String> al_URL = new ArrayList<String>();

	/**
	 * Builds the request body for the category listing in onResume.
	 */
	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();

	// Shared Preferences

	public static SharedPreferences mySharedPre;
	/**
	 * The preferences handle and this editor are static and are reassigned in onCreate and in
	 * getBundleDetail(String, DefaultHandler); the preferences supply AUTH_KEY, uId, isLogin and
	 * IsOperatorUser.
	 */
	public static SharedPreferences.Editor editor;

	String ClassId = "";
	String Id = "";
	/**
	 * Key captured when a price is tapped, used for the first purchase attempt; the retry uses a
	 * freshly read local key instead.
	 */
	String authKey = "";
	/**
	 * pId and cId are set by the price click handlers just before their purchase thread starts,
	 * and that thread reads them from these fields.
	 */
	String pId = "";
	String cId = "";

	// Image Loader

	AQuery aq;

	// variables

	String mContent_URL = "";

	/**
	 * Read in onCreate, with the literal AUTH_KEY as the default when nothing is stored.
	 */
	String mAUTH_Key = "";

	String mclassId = "";

	DefaultHandler mparserClass = null;

	/**
	 * A second poster instance, used by the four-argument getBundleDetail.
	 */
	Retail_PostData psdata = new Retail_PostData();

	/**
	 * Read from preferences on each price tap to decide between the login prompt and a purchase.
	 */
	Boolean isLogin;

	/**
	 * Obtained from getInstance like uv; the UI code reads the bundle name, description, icon and
	 * content list through it.
	 */
	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables
			.getInstance();

	ui_ToastMessage obj_toast = ui_ToastMessage.getInstance();

	String selectedContentName = "";

	String selectedParentCategory = "";

	/**
	 * Class id from the launching intent's classId extra; it is the key for the detail request and
	 * for matching operator bundle prices.
	 */
	String mClassId = "";

	/**
	 * showCdsPrice and showOperatorPrice each show one of these two layouts and hide the other;
	 * both are hidden for bundles that need no purchase.
	 */
	LinearLayout layout_price_cds;
	LinearLayout layout_price_operator;

	/**
	 * Shown and hidden together with the other detail views.
	 */
	View view1;

	/**
	 * Shows the operator price and its validity; tapping it opens the operator charging consent
	 * screen with the operator ids.
	 */
	TextView btn_price_operator;

	/**
	 * groupId is the comma-joined bundle class ids built in showPriceOfMultiPack and sent as the
	 * cId of the price request.
	 */
	String groupId;
	/**
	 * Class id of the list item passed to showPriceOfMultiPack; kept in a field because that
	 * method's worker thread reads it.
	 */
	String classId;

	/**
	 * Created in the constructor and attached to the list by populateGridView.
	 */
	private AdapterView.OnItemClickListener gridOnClickListener;

	/**
	 * Last tapped list position; populateGridView selects it again, and it is 1 before any tap.
	 */
	int positionOfSelectedContent = 1;

	/**
	 * The UI code fills pack_name and pack_details from the bundle detail and passes them to the
	 * subscription screens.
	 */
	String pack_name = "";
	String pack_details = "";
	/**
	 * Number of list items as a string, for example "12" for twelve movies; when the list is empty
	 * or null it keeps its earlier value.
	 */
	String channel_quantity = "";

	/**
	 * Read from preferences by onResume's worker and passed to the operator consent screen.
	 */
	String uID = "";

	/**
	 * Operator price entry chosen by checkOperatorPriceAvailableOrNot; an empty cId_operator means
	 * that no entry has matched mClassId.
	 */
	String cId_operator = "";
	String pId_operator = "";
	String price_operator = "";
	String parentCategory_operator = "";
	String validityDays_operator = "";

	/**
	 * The item-click handler is built here and reads the parsers' static vectors at tap time, so
	 * it only acts once onResume has filled them.
	 */
	public Movies_PackDetail() {
		gridOnClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Remembered so that a later populateGridView keeps this item selected.
				positionOfSelectedContent = position;

				// A tap does nothing while the bundle detail is absent or empty.
				if (Retail_Parser_SubCategory_.vector != null
						&& Retail_Parser_SubCategory_.vector.size() > 0) {

					// When the first detail entry says no purchase is needed, the tapped item
					// opens directly; any other value, not only "true", leads to a price flow.
					if (Retail_Parser_SubCategory_.vector.get(0).IsPurchaseRequired
							.equalsIgnoreCase("false")) {

						String parentCategory = LiveTV_PackPage_Parser.vect_LiveTV_Pack
								.get(position).ParentCategory;
						String classId = LiveTV_PackPage_Parser.vect_LiveTV_Pack
								.get(position).ClassId;

						// A hyphen in the class id marks a bundle: "a-b" opens the pack details
						// page, while "ab" opens the content details page.
						if (classId.contains("-")) {
							// Bundle Selected
							ShowDetailsPage show = new ShowDetailsPage(activity);
							show.decidePackDetailsPage(parentCategory, classId);

						} else {
							// Content Selected
							ShowDetailsPage show = new ShowDetailsPage(activity);
							show.decideDetailsPage(parentCategory, classId);
						}
					}
					else {

						// Operator users go to the operator subscription screen when an operator
						// price matches this bundle; every other case falls back to
						// showPriceOfMultiPack for the tapped item.
						if (mySharedPre.getBoolean("IsOperatorUser", false)) {

							if (SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price != null
									&& SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
											.size() > 0) {

								// Fills the *_operator fields that the check below and the intent
								// extras read.
								checkOperatorPriceAvailableOrNot();

								if (!cId_operator.equalsIgnoreCase("")) {

									// SUBSCRIBE BTN

									// Opening new page for subscription
									Intent intent = new Intent(activity,
											SubscribeByContentWithOperator.class);
									intent.putExtra("heading", pack_name);
									intent.putExtra("sub_heading", pack_details);
									intent.putExtra("cid", cId_operator);
									intent.putExtra("pid", pId_operator);
									intent.putExtra("parent_category",
											parentCategory_operator);
									intent.putExtra("price", price_operator);
									intent.putExtra("validity_days",
											validityDays_operator);
									intent.putExtra("content_quantity",
											channel_quantity);
									intent.putExtra("type", "movie");

									startActivity(intent);

								}
								// else operator price is not found
								// so apply multi pack
								else {
									showPriceOfMultiPack(position);
								}

							}
							// else operator price is not found
							// so apply multi pack
							else {
								showPriceOfMultiPack(position);
							}

						}
						// user is not an operator user
						// so apply multi pack
						else {

							showPriceOfMultiPack(position);
						}

					}

				}

			}
		};
	}

	// onCreate of Movies_PackDetail
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The base class must be set up before the layout is inflated and handed to
		// initializeViews.
		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Opens the BraraRio preferences in private mode (0) and keeps them in static fields for
		// the handlers and worker threads.
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio",
				0);
		editor = mySharedPre.edit();

		mAUTH_Key = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");

		// Inflated without a parent and given to the base class's initializeViews together with
		// the ad keywords and the screen id.
		View v = inflater.inflate(R.layout.movies_packdetail, null);

		String ad_keywords[] = new String[] { "Movies - Pack" };


		super.initializeViews(v, ad_keywords,
				Global.screen_movie_pack);
		super.setHeadingList(SplashLauncher.vector);

		// Null when the intent has no classId extra; it is then sent as cId and never matches an
		// operator price.
		mClassId = this.getIntent().getStringExtra("classId");

		aq = new AQuery(context);

		imageView_content = (ImageView) v.findViewById(R.id.imgview);

		textView_content_name = (TextView) v.findViewById(R.id.text);

		price1 = (TextView) v.findViewById(R.id.price1);

		price2 = (TextView) v.findViewById(R.id.price2);

		text_pack_price = (TextView) v.findViewById(R.id.text_pack_price);

		channel_thisPack = (TextView) v.findViewById(R.id.channel_thisPack);

		textView_content_description = (TextView) v
				.findViewById(R.id.text_pack_price1);

		layout_price_cds = (LinearLayout) v
				.findViewById(R.id.layout_price_cds);

		layout_price_operator = (LinearLayout) v
				.findViewById(R.id.layout_price_operator);

		btn_price_operator = (TextView) v.findViewById(R.id.price_operator);

		view1 = v.findViewById(R.id.view1);

		// Every detail view starts hidden, and onResume reveals them together only after the
		// detail request succeeds.
		imageView_content.setVisibility(View.GONE);
		textView_content_name.setVisibility(View.GONE);

		price1.setVisibility(View.GONE);

		price2.setVisibility(View.GONE);

		text_pack_price.setVisibility(View.GONE);

		channel_thisPack.setVisibility(View.GONE);

		textView_content_description.setVisibility(View.GONE);

		layout_price_cds.setVisibility(View.GONE);
		layout_price_operator.setVisibility(View.GONE);
		btn_price_operator.setVisibility(View.GONE);

		view1.setVisibility(View.GONE);

	}

	// onResume of Movies_PackDetail
	@Override
	public void onResume() {

		super.onResume();

		// Exceptions raised while showing the dialog or starting the thread are swallowed; the
		// work inside the thread has its own handling.
		try {

			// Created on the UI thread and dismissed from the UI thread on both the success branch
			// and the failure branch below.
			final ProgressDialog pd = new ProgressDialog(activity);
			pd.setMessage("Please wait");
			if (pd != null) {
				try {
					if (pd.isShowing() == false) {
						pd.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The network calls run on this worker, and every view change is posted back through
			// runOnUiThread.
			Thread th = new Thread(new Runnable() {

				@Override
				public void run() {
					// Read again on each resume, so a key stored by an earlier regeneration is
					// used.
					AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
					uID = mySharedPre.getString("uId", "uId");

					String Content_URL = Global_URLs.getContent + "&uid="
							+ uID;

					Retail_Parser_SubCategory_ parserClass = new Retail_Parser_SubCategory_();

					// Fetches the bundle detail into the user-variables leaf; this overload
					// rebuilds its own URL and key from preferences.
					getBundleDetail(mClassId, parserClass);

					try {
						if (uv.get_uv_o_sub_category_leaf() != null) {
							// An error code longer than one character counts as a failed request.
							if (uv.get_uv_o_sub_category_leaf().ErrorCode != null
									&& uv.get_uv_o_sub_category_leaf().ErrorCode
											.length() > 1) {

								// Content that is no longer available sends the user to the
								// launcher home, clearing the activities above it, and closes this
								// page.
								if (uv.get_uv_o_sub_category_leaf().ErrorCode
										.toString().contains(
												"CDS_EX_CONTENT_NOT_AVAILABLE")) {

									Intent intent = new Intent(activity,
											LauncherActivity.class);
									intent.putExtra("ActualName", "Home_home");
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						            activity.startActivity(intent);
									activity.finish();
									
								} else {
									// Any other error is treated as a stale key: a new key is
									// generated and re-read from preferences, and the detail is
									// requested once more.
									AuthkeyGenrator auth = new AuthkeyGenrator(activity);
									auth.authKeyGenrate();
	
									AUTH_KEY = mySharedPre.getString("AUTH_KEY",
											"AUTH_KEY");
	
									getBundleDetail(mClassId, parserClass);
	
								}
	
								// isSuccessfulHit is true only if the retry above returned no error
								// code; otherwise the page stays hidden for this resume. With a null
								// leaf the flag keeps its previous value.
								isSuccessfulHit = uv.get_uv_o_sub_category_leaf().ErrorCode == null
										|| uv.get_uv_o_sub_category_leaf().ErrorCode.length() <= 1;
	
							}
							else {
							
								// No error code means the first request succeeded.
								isSuccessfulHit = true;
								
							}
						}
						
					} catch (Exception e) {
						// An exception here leaves isSuccessfulHit at its earlier value.
						e.printStackTrace();
					}

					if (isSuccessfulHit) {
						// The second request lists the bundle's items using the Id of the first
						// parsed sub-category entry, with an empty query and start index and at
						// most 100 results; if no entry was parsed, Id stays empty and is sent as
						// it is.
						String allSubCat_URL = Global_URLs.allSubCat + "&uid="
								+ uID;
						String Id = "";
						String Query = "";
						String MaxResults = "100";
						String StartIndex = "";

						if (Retail_Parser_SubCategory_.vector != null
								&& Retail_Parser_SubCategory_.vector.size() > 0) {
							Id = Retail_Parser_SubCategory_.vector.get(0).Id;
						}

						System.out.println("ID ." + Id);

						String sEnvolop = envlp_brarario.getCategoryEnvelop(Id,
								Query, AUTH_KEY, MaxResults, StartIndex);
						LiveTV_PackPage_Parser parserClass1 = new LiveTV_PackPage_Parser();
						psData.GetAndParse_XML(allSubCat_URL, sEnvolop,
								parserClass1, activity);

						System.out.println("URL" + allSubCat_URL);

						if (LiveTV_PackPage_Parser.vect_LiveTV_Pack != null
								&& LiveTV_PackPage_Parser.vect_LiveTV_Pack
										.size() > 0) {
							// The item count is taken after the list parse, for example 8 parsed
							// items give "8".
							channel_quantity = String.valueOf(LiveTV_PackPage_Parser.vect_LiveTV_Pack
									.size());
						}

						// This block runs only after both requests above have returned, so the
						// leaf and the item vector are already filled.
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {

								imageView_content.setVisibility(View.VISIBLE);
								textView_content_name.setVisibility(View.VISIBLE);

								price1.setVisibility(View.VISIBLE);

								price2.setVisibility(View.VISIBLE);

								text_pack_price.setVisibility(View.VISIBLE);

								channel_thisPack.setVisibility(View.VISIBLE);

								textView_content_description
										.setVisibility(View.VISIBLE);

								layout_price_cds.setVisibility(View.VISIBLE);

								layout_price_operator.setVisibility(View.VISIBLE);
								btn_price_operator.setVisibility(View.VISIBLE);

								view1.setVisibility(View.VISIBLE);

								// Fills the horizontal list from the item vector parsed above.
								populateGridView();

								pack_name = uv_operator
										.get_uv_o_sub_category_leaf().Name;

								pack_details = uv_operator
										.get_uv_o_sub_category_leaf().LongDesc;

								textView_content_description
										.setText(pack_details);

								textView_content_name.setText(pack_name);

								String ImgUrl = uv_operator
										.get_uv_o_sub_category_leaf().LargeIconUrl;
								// The icon loads through AQuery with memory and file caching and
								// no target width, and falls back to the gradient drawable.
								aq.id(imageView_content).image(ImgUrl, true,
										true, 0, R.drawable.header_gradient);

								// check for operator purchase or cds purchase
								if (mySharedPre.getBoolean("IsOperatorUser",
										false)) {

									// The operator price is shown only to operator users whose
									// price list has an entry for this bundle; otherwise the
									// content pricing lines are shown.
									if (SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price != null
											&& SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
													.size() > 0) {

										checkOperatorPriceAvailableOrNot();

										if (!cId_operator
												.equalsIgnoreCase("")) {
											// operator price found
											showOperatorPrice();

										} else {
											// operator price not found
											// Show only CDS price
											showCdsPrice();

										}

									} else {
										showCdsPrice();
									}
								} else {
									// user is not operator user
									// show only cds price
									showCdsPrice();

								}

								channel_thisPack
										.setText("Movies available in this pack");

								// Bundles that need no purchase hide every price view, even one
								// chosen above, so this check must stay after the price selection.
								if (Retail_Parser_SubCategory_.vector != null
										&& Retail_Parser_SubCategory_.vector
												.size() > 0
										&& Retail_Parser_SubCategory_.vector
												.get(0).IsPurchaseRequired
												.equalsIgnoreCase("false")) {

									price1.setVisibility(View.GONE);

									price2.setVisibility(View.GONE);

									text_pack_price.setVisibility(View.GONE);

									layout_price_cds.setVisibility(View.GONE);
									layout_price_operator
											.setVisibility(View.GONE);
									btn_price_operator.setVisibility(View.GONE);

								}

								// Users who are neither logged in nor operator users get the login
								// prompt instead of a purchase.
								price1.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										isLogin = mySharedPre.getBoolean(
												"isLogin", false);

										Boolean IsOperatorUser = mySharedPre
												.getBoolean("IsOperatorUser",
														false);

										if (!isLogin && !IsOperatorUser) {
											Global_LogOut obj_logout = new Global_LogOut();
											obj_logout.login_alert(activity,
													context);
										} else {

											authKey = mySharedPre.getString(
													"AUTH_KEY", "AUTH_KEY");
											cId = uv_operator
													.get_uv_o_sub_category_leaf().Id;
											// for price type 1
											pId = vector.get(0).vect_Pricings
													.get(0).PricingID;

											// A new dialog for each tap, separate from the loading
											// dialog of onResume.
											final ProgressDialog pd = new ProgressDialog(
													Movies_PackDetail.this);
											pd.setMessage("Please wait...");
											if (pd != null) {
												try {
													if (pd.isShowing() == false) {
														pd.show();
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
											}

											Thread th = new Thread(
													new Runnable() {

														@Override
														public void run() {

															// The purchase reply lands in
															// uv.purchase_details_vect, which both the retry
															// check and the UI block read.
															psData.postpurchase(
																	authKey,
																	cId,
																	pId,
																	activity);

															uv.getInstance();

															if (uv.purchase_details_vect != null
																	&& uv.purchase_details_vect
																			.size() > 0) {

																String Error = uv.purchase_details_vect
																		.get(0).errorcode;

																// Only an invalid-key reply triggers a retry: a new
																// key is generated and the purchase is posted once
																// more with the re-read key, while other errors go
																// straight to the UI.
																if (Error != null
																		&& Error.length() > 2
																		&& Error.contains("CDS_EX_INVALID_AUTH_KEY")) {
																	AuthkeyGenrator auth = new AuthkeyGenrator(activity);
																	auth.authKeyGenrate();

																	String AUTH_KEY = mySharedPre
																			.getString(
																					"AUTH_KEY",
																					"AUTH_KEY");

																	psData.postpurchase(
																			AUTH_KEY,
																			cId,
																			pId,
																			activity);

																}
															}

															runOnUiThread(new Runnable() {

																@Override
																public void run() {

																	try {
																		if (pd != null
																				&& pd
																						.isShowing()) {
																			pd.dismiss();
																		}
																	} catch (Exception e) {
																		e.printStackTrace();
																	}

																	if (uv.purchase_details_vect != null
																			&& uv.purchase_details_vect
																					.size() > 0) {

																		// On success the invite screen opens with the pack
																		// name, the item count and type movie, and a success
																		// event is logged; any other result shows a toast
																		// through isErrorComing, logs the error code and
																		// closes this page.
																		if (uv.purchase_details_vect
																				.get(0).result
																				.equalsIgnoreCase("success")) {

																			Intent intent = new Intent(
																					context,
																					InviteFriendsAfterSubscription.class);
																			intent.putExtra(
																					"pack_name",
																					pack_name);
																			intent.putExtra(
																					"channel_quantity",
																					channel_quantity);
																			intent.putExtra(
																					"type",
																					"movie");
																			startActivity(intent);
																			
																			GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(
																					activity, "Movies Pack Details Page",
																					"Subscribe", "Success");
																			ga.send();

																		} else {
																			String ErrorCode = uv.purchase_details_vect
																					.get(0).errorcode;
																			String errorMessage = uv.purchase_details_vect
																					.get(0).errorMessage;

																			// display
																			// error
																			// message
																			isErrorComing(ErrorCode);
																			
																			GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(
																					activity, "Movies Pack Details Page",
																					"Subscribe", "Failed:"
																							+ ErrorCode);
																			ga.send();

																			finish();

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

								// Same flow as price1, but it purchases with the pricing at index
								// 1, which showCdsPrice displays only when at least two pricings
								// exist.
								price2.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										isLogin = mySharedPre.getBoolean(
												"isLogin", false);

										Boolean IsOperatorUser = mySharedPre
												.getBoolean("IsOperatorUser",
														false);

										if (!isLogin && !IsOperatorUser) {
											Global_LogOut obj_logout = new Global_LogOut();
											obj_logout.login_alert(activity,
													context);
										} else {

											authKey = mySharedPre.getString(
													"AUTH_KEY", "AUTH_KEY");
											cId = uv_operator
													.get_uv_o_sub_category_leaf().Id;
											// for price type 2
											pId = vector.get(0).vect_Pricings
													.get(1).PricingID;

											final ProgressDialog pd = new ProgressDialog(
													Movies_PackDetail.this);
											pd.setMessage("Please wait...");
											if (pd != null) {
												try {
													if (pd.isShowing() == false) {
														pd.show();
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
											Thread th = new Thread(
													new Runnable() {

														@Override
														public void run() {

															psData.postpurchase(
																	authKey,
																	cId,
																	pId,
																	activity);

															uv.getInstance();

															if (uv.purchase_details_vect != null
																	&& uv.purchase_details_vect
																			.size() > 0) {

																String Error = uv.purchase_details_vect
																		.get(0).errorcode;

																if (Error != null
																		&& Error.length() > 2
																		&& Error.contains("CDS_EX_INVALID_AUTH_KEY")) {
																	AuthkeyGenrator auth = new AuthkeyGenrator(activity);
																	auth.authKeyGenrate();

																	String AUTH_KEY = mySharedPre
																			.getString(
																					"AUTH_KEY",
																					"AUTH_KEY");

																	psData.postpurchase(
																			AUTH_KEY,
																			cId,
																			pId,
																			activity);

																}
															}

															runOnUiThread(new Runnable() {

																@Override
																public void run() {

																	try {
																		if (pd != null
																				&& pd
																						.isShowing()) {
																			pd.dismiss();
																		}
																	} catch (Exception e) {
																		e.printStackTrace();
																	}

																	if (uv.purchase_details_vect != null
																			&& uv.purchase_details_vect
																					.size() > 0) {

																		if (uv.purchase_details_vect
																				.get(0).result
																				.equalsIgnoreCase("success")) {

																			Intent intent = new Intent(
																					context,
																					InviteFriendsAfterSubscription.class);
																			intent.putExtra(
																					"pack_name",
																					pack_name);
																			intent.putExtra(
																					"channel_quantity",
																					channel_quantity);
																			intent.putExtra(
																					"type",
																					"movie");
																			startActivity(intent);
																			
																			GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(
																					activity, "Movies Pack Details Page",
																					"Subscribe", "Success");
																			ga.send();

																		} else {
																			String ErrorCode = uv.purchase_details_vect
																					.get(0).errorcode;
																			String errorMessage = uv.purchase_details_vect
																					.get(0).errorMessage;

																			// display
																			// error
																			// message
																			isErrorComing(ErrorCode);
																			
																			GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(
																					activity, "Movies Pack Details Page",
																					"Subscribe", "Failed:"
																							+ ErrorCode);
																			ga.send();

																			finish();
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

								// Passes the operator price ids, the user id and the pack details
								// to the consent screen; this page posts no purchase for this
								// button.
								btn_price_operator
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View arg0) {

												// check purchase btn
												Intent intent = new Intent(
														activity,
														Operator_Charging_Buy_Consent_Gateway.class);

												intent.putExtra("cid",
														cId_operator);
												intent.putExtra("pid",
														pId_operator);
												intent.putExtra(
														"parent_category",
														parentCategory_operator);
												intent.putExtra("uid",
														uID);
												
												intent.putExtra(
														"pack_name",
														pack_name);
												intent.putExtra(
														"channel_quantity",
														 channel_quantity);
												intent.putExtra(
														"type",
														"movie");

												startActivity(intent);

											}
										});

								// The loading dialog closes only after the views are filled and
								// the listeners attached.
								try {
									if (pd != null && pd.isShowing()) {
										pd.dismiss();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});

					} else {
						// When the detail request failed, only the dialog is dismissed and the
						// detail views stay hidden.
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
							}
						});
					}

				}

			});

			th.start();
		} catch (Exception e) {
		}

	}

	/**
	 * Switches to the operator layout and labels its button from the fields set by
	 * checkOperatorPriceAvailableOrNot; for example, price "49" with validity "7" gives "Rs. 49
	 * for 7 days".
	 */
	private void showOperatorPrice() {
		layout_price_cds.setVisibility(View.GONE);
		layout_price_operator.setVisibility(View.VISIBLE);
		btn_price_operator.setVisibility(View.VISIBLE);

		String price_operator_txt_show = "Rs. " + price_operator + " for "
				+ validityDays_operator + " days";

		btn_price_operator.setText(price_operator_txt_show);
	}

	/**
	 * Shows the pricing lines of the first content entry in the bundle detail, and stores that
	 * content list in the static vector for the click handlers.
	 */
	private void showCdsPrice() {
		layout_price_cds.setVisibility(View.VISIBLE);
		layout_price_operator.setVisibility(View.GONE);
		btn_price_operator.setVisibility(View.GONE);

		vector = uv_operator.get_uv_o_sub_category_leaf().vect_Content;

		int size = vector.get(0).vect_Pricings.size();

		// for custom Price
		if (size != 0 && size > 1) {

			price1.setText(vector.get(0).vect_Pricings.get(0).PriceLine);
			price2.setText(vector.get(0).vect_Pricings.get(1).PriceLine);

		} else {
			price2.setVisibility(View.GONE);
			price1.setText(vector.get(0).vect_Pricings.get(0).PriceLine);
		}
	}

	/**
	 * Scans the operator bundle prices for entries whose BundleId matches mClassId, ignoring case.
	 * A match with ValidityDays "7" wins and stops the scan; otherwise the last match is kept.
	 * Matches with validity 30 and then 7 give the 7-day entry, while 30 and then 90 give the
	 * 90-day entry. When nothing matches, the *_operator fields keep their earlier values.
	 */
	public void checkOperatorPriceAvailableOrNot() {

		for (int i = 0; i < SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
				.size(); i++) {

			if (SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId
					.equalsIgnoreCase(mClassId)
					&& SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
							.get(i).ValidityDays.equalsIgnoreCase("7")) {

				cId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
						.get(i).BundleId;
				pId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
						.get(i).PriceId;
				price_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
						.get(i).price;
				parentCategory_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
						.get(i).ParentCategory;
				validityDays_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
						.get(i).ValidityDays;

				break;
			}

			else if (SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId
					.equalsIgnoreCase(mClassId)) {

				cId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
						.get(i).BundleId;
				pId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
						.get(i).PriceId;
				price_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
						.get(i).price;
				parentCategory_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
						.get(i).ParentCategory;
				validityDays_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price
						.get(i).ValidityDays;

			}

		}

	}

	/**
	 * Truncates a numeric price toward zero: "49.99" becomes "49" and "-1.5" becomes "-1", while
	 * "1e20" saturates to "2147483647". Text that does not parse as a float is returned unchanged,
	 * and null is returned as null.
	 */
	public String getPrice(String price) {
		float myFloat = 0;
		String price1 = "";
		try {
			myFloat = Float.parseFloat(price);
		} catch (Exception ex) {
			price1 = price;
			return price1;
		}

		int no = (int) myFloat;
		price1 = Integer.toString(no);
		return price1;

	}

	/**
	 * Binds the movie adapter, selects the last tapped position again and attaches the click
	 * handler; with a null or empty list the widget is left as it was. It touches views, so it
	 * runs on the UI thread, as in onResume.
	 */
	public void populateGridView() {

		HorizontalListView gridview = (HorizontalListView) findViewById(R.id.channel_gallary);

		if (LiveTV_PackPage_Parser.vect_LiveTV_Pack != null
				&& LiveTV_PackPage_Parser.vect_LiveTV_Pack.size() > 0) {

			gridview.setAdapter(new GalleryImageAdapter_Movies(activity,
					LiveTV_PackPage_Parser.vect_LiveTV_Pack));
			gridview.setSelection(positionOfSelectedContent);

			gridview.setOnItemClickListener(gridOnClickListener);
		}
	}

	/**
	 * Set by onResume's worker after the detail request, and gates both the item list request and
	 * the reveal of the page.
	 */
	boolean isSuccessfulHit = false;

	/**
	 * For the tapped item, looks up the bundles that contain it, requests prices for up to three
	 * of them and then opens SubscribeByContent. Both requests go through the three-argument
	 * getBundleDetail with the AUTH_KEY field, and each may be retried once after a new key is
	 * generated.
	 */
	public void showPriceOfMultiPack(int position) {

		final Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();
		String uID = mySharedPre.getString("uId", "uId");
		// The item lookup and the price request both go to the MultiContent endpoint.
		final String Content_URL = Global_URLs.MultiContent + "&uid=" + uID;
		
		// Read before the worker starts, so the tapped position is fixed even if the list changes
		// later.
		classId = LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(position).ClassId;

		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		if (pd != null) {
			try {
				if (pd.isShowing() == false) {
					pd.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {

				getBundleDetail(Content_URL,classId,
						parserClass);

				try {
					if (Retail_Parser_HomeContent_Detail.vector != null
							&& Retail_Parser_HomeContent_Detail.vector.size() > 0) {

						String ColumnValue = Retail_Parser_HomeContent_Detail.vector
								.get(0).ErrorCode;

						// An error code longer than one character leads to a single retry with a
						// newly generated key.
						if (ColumnValue != null && ColumnValue.length() > 1) {

							AuthkeyGenrator auth = new AuthkeyGenrator(activity);
							auth.authKeyGenrate();

							AUTH_KEY = mySharedPre.getString("AUTH_KEY",
									"AUTH_KEY");

							getBundleDetail(Content_URL, classId, parserClass);

						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				groupId = "";
				// Reads index 0 of the lookup results outside the try block above, only when at
				// least one result is present.
				if (Retail_Parser_HomeContent_Detail.vector != null
						&& Retail_Parser_HomeContent_Detail.vector.size() > 0
						&& Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles != null
						&& Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles
								.size() > 0) {

					// groupId is the comma-joined BundleClassIds of up to three bundles, for
					// example "A,B" for two. With more than three, the first three are used. With
					// none, it is left empty, and that value is sent in the price request.
					if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles
							.size() == 1) {
						groupId = ""
								+ Retail_Parser_HomeContent_Detail.vector
										.get(0).vect_Bundles.get(0).BundleClassId;
					}

					else if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles
							.size() == 2) {
						groupId = Retail_Parser_HomeContent_Detail.vector
								.get(0).vect_Bundles.get(0).BundleClassId
								+ ","
								+ Retail_Parser_HomeContent_Detail.vector
										.get(0).vect_Bundles.get(1).BundleClassId;
					}

					else if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles
							.size() >= 3) {
						groupId = Retail_Parser_HomeContent_Detail.vector
								.get(0).vect_Bundles.get(0).BundleClassId
								+ ","
								+ Retail_Parser_HomeContent_Detail.vector
										.get(0).vect_Bundles.get(1).BundleClassId
								+ ","
								+ Retail_Parser_HomeContent_Detail.vector
										.get(0).vect_Bundles.get(2).BundleClassId;
					}

				}

				// Prices for the joined bundle ids are requested with the content-price parser.
				Retail_Parser_Contentprice_ pars = new Retail_Parser_Contentprice_();
				getBundleDetail(Content_URL, groupId,
						pars);

				try {
					if (Retail_Parser_HomeContent_Detail.vector != null
							&& Retail_Parser_HomeContent_Detail.vector.size() > 0) {

						String ColumnValue = Retail_Parser_HomeContent_Detail.vector
								.get(0).ErrorCode;

						if (ColumnValue != null && ColumnValue.length() > 1) {

							AuthkeyGenrator auth = new AuthkeyGenrator(activity);
							auth.authKeyGenrate();

							AUTH_KEY = mySharedPre.getString("AUTH_KEY",
									"AUTH_KEY");

							getBundleDetail(Content_URL, groupId,
									pars);

						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						try {
							if (pd != null && pd.isShowing()) {
								pd.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Opened once both requests return, whatever their result; context is this
						// activity, so no new-task flag is needed.
						Intent im = new Intent(context,
								SubscribeByContent.class);
						context.startActivity(im);

					}
				});

			}
		});

		th.start();

	}

 

	/**
	 * Posts cId, the AUTH_KEY field and two true flags to the given URL and sends the reply to the
	 * handler. Exceptions are printed and otherwise ignored, so callers see a failure only through
	 * the parsed results.
	 */
	private void getBundleDetail(String Content_URL, String classId,
			DefaultHandler parserClass) {

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));

			psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass,
					activity);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same request as the three-argument form, but with an explicit key and sent through psdata;
	 * exceptions are dropped without a trace.
	 */
	private void getBundleDetail(String Content_URL, String AUTH_KEY,
			String classId, DefaultHandler parserClass) {
		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));

			psdata.GetAndParse_XML(Content_URL, nameValuePairs, parserClass,
					activity);
		} catch (Exception e) {

		}
	}

	/**
	 * Fetches one item's detail from the getContent endpoint, reading the preferences again first
	 * so the latest key and uId are used; as a side effect it also updates the AUTH_KEY field.
	 */
	private void getBundleDetail(String classId, DefaultHandler parserClass) {
		try {

			// Reassigns the static preferences handle and editor, the same ones that onCreate
			// sets.
			mySharedPre = activity.getApplicationContext()
					.getSharedPreferences("BraraRio", 0);
			editor = mySharedPre.edit();

			AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
			String uID = mySharedPre.getString("uId", "uId");

			String Content_URL = Global_URLs.getContent + "&uid=" + uID;

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));

			psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass,
					activity);

		} catch (Exception e) {

			e.printStackTrace();

		}
	}

	/**
	 * Maps a purchase error code to a toast and returns true for any non-empty code, so the result
	 * only says whether a code was present. Null or empty input returns false and shows no toast.
	 * The two invalid-auth-key codes also show no toast, and any unrecognised code shows the
	 * generic error.
	 */
	private boolean isErrorComing(String ErrorCode) {
		boolean isError = false;

		if (ErrorCode != null && ErrorCode.length() > 0) {

			// Lowercasing has no effect on the matches because every comparison ignores case;
			// removing spaces lets " API_EX_INSF_BALANCE " or "API_EX_ INSF_BALANCE" match.
			String temp_Error = ErrorCode.trim().toLowerCase()
					.replace(" ", "");

			if (temp_Error
					.equalsIgnoreCase("CDS_EX_INVALID_API_CONTEXT")) {
				isError = true;

				// An invalid API context asks the user to log in again.
				obj_toast.makeToast(activity,
						"Invalid Api context, Please login Again");
			}

			else if (temp_Error.equalsIgnoreCase("CDS_EX_INVALID_AUTH_KEY")) {
				isError = true;
			}

			else if (temp_Error.equalsIgnoreCase("CDS_EX_INVALID_AUTHKEY")) {
				isError = true;
			}
			
			else if (temp_Error
					.equalsIgnoreCase("API_EX_AUTH_KEY_MANDATORY")) {
				isError = true;

				obj_toast
						.makeToast(
								activity,
								"Oopss! \nWe are facing some error at this moment. Please try again later");
			}

			else if (temp_Error
					.equalsIgnoreCase("API_EX_GUEST_IS_NOT_ALLOWED_HERE")) {
				isError = true;

				obj_toast.makeToast(activity, "Guest not allowed");
			}

			else if (temp_Error
					.equalsIgnoreCase("API_EX_ALREADY_IN_PROCESS")) {
				isError = true;

				obj_toast.makeToast(activity, "Purchase in process");

			}

			else if (temp_Error
					.equalsIgnoreCase("API_EX_ALREADY_PURCHASED")) {
				isError = true;

				obj_toast.makeToast(activity,
						"This pack is already purchased by you.");

			} else if (temp_Error
					.equalsIgnoreCase("api_ex_content_already_purchased_by_user")) {
				isError = true;

				obj_toast.makeToast(activity,
						"This pack is already purchased by you.");
			}

			else if (temp_Error
					.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_FROM_ANY_OTHER_BUNDLE")) {
				isError = true;

				obj_toast
						.makeToast(activity,
								"Content already purchased in some other bundle");
			} else if (temp_Error
					.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_BY_USER_FROM_ANY_OTHER_BUNDLE")) {
				isError = true;

				obj_toast
						.makeToast(activity,
								"Content already purchased in some other bundle");
			}

			else if (temp_Error
					.equalsIgnoreCase("API_EX_CHARGING_NOT_ACTIVATED")) {
				isError = true;

				obj_toast.makeToast(activity, "Charging not activated");

			}

			else if (temp_Error.equalsIgnoreCase("API_EX_INSF_BALANCE")) {
				isError = true;

				// Insufficient balance uses the shared message from Global.
				obj_toast.makeToast(activity, Global.msg_insufficient_balance);

			}

			else if (temp_Error
					.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_OR_NETWORK_ERROR")) {
				isError = true;

				obj_toast
						.makeToast(activity,
								"We seem to have hit a network error? Please try again in sometime.");

			}

			else if (temp_Error
					.equalsIgnoreCase("API_EX_INVALID_SUBSCRIBER")) {
				isError = true;

				obj_toast.makeToast(activity, "Invalid subscriber");

			}

			else if (temp_Error
					.equalsIgnoreCase("CDS_EX_ESTEL_EXCEPTION")) {
				isError = true;

				obj_toast
						.makeToast(
								activity,
								"Oops! Seems like you have run out on your Wallet Balance. Please recharge and try again.");

			}

			else if (temp_Error
					.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_ERROR")) {
				isError = true;

				obj_toast
						.makeToast(activity,
								"We seem to have hit a roadblock! Please try again in sometime.");

			}
			else {

				 // Unrecognised codes still count as errors and get the generic message.
				 isError = true;
					
					obj_toast	.makeToast(	activity,
										"Oopss! \nWe are facing some error at this moment. Please try again later");
			}

		}
		return isError;
	}

}
