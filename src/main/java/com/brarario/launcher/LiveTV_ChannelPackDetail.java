/*
 * Shows one live TV channel pack, chosen by the "classId" intent extra, and lets the user
 * subscribe to it. onCreate inflates the layout and hides every view. Each onResume fetches the
 * pack detail on a background thread and retries once with a fresh auth key if an error comes
 * back. It then loads the pack's channel list and, on the UI thread, reveals the views, fills in
 * text, image and either operator or CDS prices, and wires the buy buttons. Results pass between
 * calls through static parser vectors and the user-variables singleton, so each fetch must finish
 * before its results are read.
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
import android.widget.RelativeLayout;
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
 * Builds on the action bar menu screen, whose initializeViews and setHeadingList set up the shared
 * chrome in onCreate.
 */
public class LiveTV_ChannelPackDetail extends BraraRio_ActionBarMenu {
	final Activity activity = this;
	final Context context = this;
	private LayoutInflater inflater=null;
	String classId;

	/**
	 * Static and reassigned in onCreate and in the two-argument getBundleDetail, so every instance
	 * reads the same "BraraRio" preferences.
	 */
	public static SharedPreferences.Editor editor;
	public static SharedPreferences mySharedPre;
	private ImageView imageView_content;
	private TextView textView_content_name;
	private TextView price1, price2;
	private TextView text_pack_price;
	private TextView channel_thisPack;
	private TextView Channels_;
	private TextView textView_content_description;

	RelativeLayout layout_top;
	LinearLayout layout_price_cds;
	LinearLayout layout_price_operator;
	TextView btn_price_operator;
	View view1;
	Vector<Pricing> vect_Pricings = null;

	Global_getPrice obj_get_price = new Global_getPrice();
	AQuery  aq;
	Boolean isLogin;
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
	Retail_PostData psData = new Retail_PostData();
	ArrayList<String> al_URL = new ArrayList<String>();
	Global_Envelops_Retail  envlp_brarario = new Global_Envelops_Retail();
	ui_ToastMessage obj_toast = ui_ToastMessage.getInstance();

	/**
	 * Replaced in showCdsPrice by the leaf's content list; the price1 and price2 handlers read
	 * pricing 0 and 1 of its first element, so they depend on showCdsPrice having run first.
	 */
	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();

	String groupId = "",ClassId = "",Id = "",authKey = "";
	String pId="";
	String cId ="";
	
	String mContent_URL = "",mAUTH_Key = "", mclassId = "";

	DefaultHandler mparserClass=null;
	Retail_PostData psdata=new Retail_PostData();
	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables.getInstance();
	String mClassId ="";
	/**
	 * Updated on each channel tap and passed to setSelection in populateGridView, so a redrawn
	 * gallery keeps the last tapped channel selected.
	 */
	int positionOfSelectedContent = 1;

	String pack_name = "";
	String pack_details = "";
	String channel_quantity = "";
	String uID = "";
	
	/**
	 * Filled by checkOperatorPriceAvailableOrNot; an empty cId_operator means no operator price
	 * matched this pack, and callers fall back to CDS pricing.
	 */
	String cId_operator = "",pId_operator ="" , price_operator = "",parentCategory_operator = "",validityDays_operator = "";
	/**
	 * Set only inside onResume's worker thread and read right after on that thread to decide
	 * whether the page is revealed.
	 */
	boolean isSuccessfulHit = false;



	/**
	 * Chooses what tapping a channel does: open its detail page for a free pack, open the operator
	 * subscription screen when an operator price matches, or else load multi-pack prices.
	 */
	private AdapterView.OnItemClickListener gridOnClickListener = new AdapterView.OnItemClickListener() {


		public void onItemClick(AdapterView<?> parent, View v, int position,
								long id) {

			// Stored before any checks, so the selection is remembered even when the tap does
			// nothing else.
			positionOfSelectedContent = position;
			
			// Without the subcategory result there is no purchase flag to test, so the tap is
			// ignored.
			if(Retail_Parser_SubCategory_.vector == null || Retail_Parser_SubCategory_.vector.size() <= 0 ){
				return;
			}
			
			// IsPurchaseRequired equal to "false" in any case marks a free pack, whose channels
			// open straight to their detail page.
			if(Retail_Parser_SubCategory_.vector.get(0).IsPurchaseRequired.equalsIgnoreCase("false")){
				try {


					// Guards against a tap index past the end of the channel list, which another
					// fetch may have shortened.
					if(position < LiveTV_PackPage_Parser.vect_LiveTV_Pack.size()){

						String parentCategory = LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(position).ParentCategory;
						String classId = LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(position).ClassId;
						// A class id containing "-" goes to the pack details page; any other id
						// goes to the single-content details page.
						if(classId.contains("-")){
							ShowDetailsPage show = new ShowDetailsPage(activity);
							show.decidePackDetailsPage(parentCategory, classId);

						}else{
							ShowDetailsPage show = new ShowDetailsPage(activity);
							show.decideDetailsPage(parentCategory, classId);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(mySharedPre.getBoolean("IsOperatorUser", false)){

				// Operator flow runs only for operator users when the bundle price list from the
				// splash screen is loaded and non-empty.
				if(SplashLauncher.obj_outer_OX != null && SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price != null && SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size() > 0){
					checkOperatorPriceAvailableOrNot();
					// A non-empty operator cId means a bundle matching mClassId was found, so the
					// operator values are forwarded to the subscription screen.
					if(!cId_operator.equalsIgnoreCase("")  ){

						Intent intent = new Intent(activity, SubscribeByContentWithOperator.class);
						intent.putExtra("heading", pack_name);
						intent.putExtra("sub_heading", pack_details);
						intent.putExtra("cid", cId_operator);
						intent.putExtra("pid", pId_operator);
						intent.putExtra("parent_category", parentCategory_operator);
						intent.putExtra("price", price_operator);
						intent.putExtra("validity_days", validityDays_operator);
						intent.putExtra("content_quantity", channel_quantity);
						intent.putExtra("type", "livetv");

						startActivity(intent);

					}else{
						// No matching operator bundle, so the channel's CDS prices are loaded
						// instead.
						showPriceOfMultiPack(position);
					}
				}else{
					showPriceOfMultiPack(position);
				}

			}else{
				showPriceOfMultiPack(position);
			}


		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflater is kept in a field and used once, just below, to build the page view.
		inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", MODE_PRIVATE);
		editor = mySharedPre.edit();

		// Inflated with no parent and handed to initializeViews with the ad keyword and the live
		// TV pack screen id.
		View v = inflater.inflate(R.layout.livetv_packdetail, null);

		String[] ad_keywords = new String[] { "Live TV - Pack" };
		super.initializeViews(v, ad_keywords, Global.screen_livetv_pack);
		super.setHeadingList(SplashLauncher.vector);

		// Read once here; onResume, the operator lookup and the operator intents all use this id.
		mClassId = this.getIntent().getStringExtra("classId");
		aq= new AQuery(context);
		layout_top = (RelativeLayout) v.findViewById(R.id.top_layout);
		imageView_content = (ImageView) v.findViewById(R.id.imgview);
		textView_content_name = (TextView) v.findViewById(R.id.text);
		price1 = (TextView) v.findViewById(R.id.price1);
		price2 = (TextView) v.findViewById(R.id.price2);
		text_pack_price = (TextView) v.findViewById(R.id.text_pack_price);
		channel_thisPack = (TextView) v.findViewById(R.id.channel_thisPack);
		Channels_ = (TextView) v.findViewById(R.id.channels_count);
		textView_content_description = (TextView) v.findViewById(R.id.text_pack_price1);
		layout_price_cds= (LinearLayout) v.findViewById(R.id.layout_price_cds);
		layout_price_operator= (LinearLayout) v.findViewById(R.id.layout_price_operator);
		btn_price_operator= (TextView) v.findViewById(R.id.price_operator);///common button
		view1 = v.findViewById(R.id.view1);
		
		// Every view starts hidden and is shown only after onResume's fetch succeeds, so a failed
		// load leaves a blank page.
		layout_top.setVisibility(View.GONE);
		imageView_content.setVisibility(View.GONE);
		textView_content_name.setVisibility(View.GONE);
		price1.setVisibility(View.GONE);
		price2.setVisibility(View.GONE);
		text_pack_price.setVisibility(View.GONE);
		channel_thisPack.setVisibility(View.GONE);
		Channels_.setVisibility(View.GONE);
		textView_content_description.setVisibility(View.GONE);
		layout_price_cds.setVisibility(View.GONE);
		layout_price_operator.setVisibility(View.GONE);
		btn_price_operator.setVisibility(View.GONE);
		view1.setVisibility(View.GONE);


	}
	@Override
	public void onResume() {
		super.onResume();

		try
		{
			// Progress Dialog Start...
			final  ProgressDialog	pd = new ProgressDialog(activity);
			// The dialog stays up until the UI-thread runnable, or the failure branch, dismisses
			// it.
			pd.setMessage("Please wait");
			if(pd != null)
			{
				try {
					if(!pd.isShowing()){
						pd.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Network fetches run on this worker thread; all view changes are posted back with
			// runOnUiThread.
			Thread th=new Thread(new Runnable() {
				@Override
				public void run() {

					// Falls back to the literal "AUTH_KEY" when no key is stored; the "uId" lookup
					// below does the same with "uId".
					AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
					uID = mySharedPre.getString("uId", "uId");
					String Content_URL = Global_URLs.getContent+"&uid="+uID;
					Retail_Parser_SubCategory_ parserClass = new Retail_Parser_SubCategory_();
					// Fetches the pack detail; the code below reads the result from the
					// user-variables leaf and from Retail_Parser_SubCategory_.vector.
					getBundleDetail(mClassId,parserClass);

					try {
						// An error code longer than one character that remains after the retry
						// below marks the hit unsuccessful, so the page stays hidden. A one-character
						// code counts as no error. If the leaf is null, isSuccessfulHit keeps the
						// value from the previous resume.
						if(uv.get_uv_o_sub_category_leaf() != null)
						{
							if(uv.get_uv_o_sub_category_leaf().ErrorCode != null && uv.get_uv_o_sub_category_leaf().ErrorCode.length() > 1)
							{
								// A content-not-available error sends the user home, clearing
								// screens above it, and finishes this one.
								if(uv.get_uv_o_sub_category_leaf().ErrorCode.toString().contains("CDS_EX_CONTENT_NOT_AVAILABLE"))
								{
									Intent intent = new Intent(activity, LauncherActivity.class);
									intent.putExtra("ActualName", "Home_home");
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									activity.startActivity(intent);
									activity.finish();
								}else
								{
									// Any other error regenerates the auth key and fetches the
									// detail once more; getBundleDetail rereads the key from
									// preferences.
									AuthkeyGenrator auth = new AuthkeyGenrator(activity);
									auth.authKeyGenrate();
									
									AUTH_KEY= mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
									getBundleDetail(mClassId,parserClass);
								}
								isSuccessfulHit = uv.get_uv_o_sub_category_leaf() != null && (uv.get_uv_o_sub_category_leaf().ErrorCode == null || uv.get_uv_o_sub_category_leaf().ErrorCode.length() <= 1);
							}else{
								isSuccessfulHit =true;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}


					if(isSuccessfulHit){

						String str="";
						if(Retail_Parser_SubCategory_.vector != null && Retail_Parser_SubCategory_.vector.size() > 0){
							// The first subcategory's Id is the category whose channels are
							// listed; with no subcategory, an empty Id is sent.
							str = Retail_Parser_SubCategory_.vector.get(0).Id;
						}
						System.out.println("ID ."+str);
						String Id = str;
						String Query ="";
						// Asks for at most 100 channels, so the channel count shown below tops out
						// at 100.
						String MaxResults = "100";
						String StartIndex = "";

						String URL1 = Global_URLs.allSubCat+"&uid="+uID;
						String sEnvolop = envlp_brarario.getCategoryEnvelop(Id, Query, AUTH_KEY, MaxResults, StartIndex);
						LiveTV_PackPage_Parser parserClass1 = new LiveTV_PackPage_Parser();
						// Fills LiveTV_PackPage_Parser.vect_LiveTV_Pack, which populateGridView,
						// the channel count and the channel tap handler all read.
						psData.GetAndParse_XML(URL1, sEnvolop, parserClass1, activity);
						System.out.println("URL"+URL1);



						// Views may only change on the main thread, so all population happens in
						// this runnable after both fetches are done.
						activity.runOnUiThread(new Runnable(){
							@Override
							public void run() {

								layout_top.setVisibility(View.VISIBLE);
								imageView_content.setVisibility(View.VISIBLE);
								textView_content_name.setVisibility(View.VISIBLE);
								price1.setVisibility(View.VISIBLE);
								price2.setVisibility(View.VISIBLE);
								text_pack_price.setVisibility(View.VISIBLE);
								channel_thisPack.setVisibility(View.VISIBLE);
								Channels_.setVisibility(View.VISIBLE);
								textView_content_description.setVisibility(View.VISIBLE);
								layout_price_cds.setVisibility(View.VISIBLE);
								layout_price_operator.setVisibility(View.VISIBLE);
								btn_price_operator.setVisibility(View.VISIBLE);
								view1.setVisibility(View.VISIBLE);


								// Built before the prices so the gallery appears even if the price
								// code below throws.
								populateGridView();//for Channels

								//Setting Heading and description
								pack_name = uv_operator.get_uv_o_sub_category_leaf().Name;
								// Name and description are kept in fields because the purchase and
								// operator intents pass them on.
								pack_details = uv_operator.get_uv_o_sub_category_leaf().LongDesc;


								textView_content_description.setText(pack_details);

								textView_content_name.setText(pack_name);

								String ImgUrl = uv_operator.get_uv_o_sub_category_leaf().LargeIconUrl;

								// AQuery loads the large icon with memory and file caching on, no
								// target width, and header_gradient as the fallback image.
								aq.id(imageView_content).image(ImgUrl, true, true, 0,R.drawable.header_gradient);

								//for operator
								if(mySharedPre.getBoolean("IsOperatorUser", false)){
									// Operator pricing is shown only for an operator user whose
									// splash data has a bundle matching this pack; every other
									// case shows CDS prices.
									if(SplashLauncher.obj_outer_OX != null){

										if(SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price != null && SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size() > 0){
											checkOperatorPriceAvailableOrNot();
											if(!cId_operator.equalsIgnoreCase("")){

												showOperatorPrice();

											}else{
												showCdsPrice();
											}

										}else{
											showCdsPrice();
										}
									}else{
										//Show cds data only.
										showCdsPrice();
									}
								}else{
									//Show cds data only.

									showCdsPrice();
								}

								//Setting Channels Quantity .
								channel_thisPack.setText("Channels available in this pack ");
								// Shows the count in brackets; for example 12 channels gives " (12
								// Channels)". With none, the count view is hidden.
								if(LiveTV_PackPage_Parser.vect_LiveTV_Pack != null && LiveTV_PackPage_Parser.vect_LiveTV_Pack.size() > 0){

									Channels_.setText(" ("+LiveTV_PackPage_Parser.vect_LiveTV_Pack.size()+" Channels)");
									Channels_.setVisibility(View.VISIBLE);
									// Kept as text for the invite and operator screens, which
									// receive it as "channel_quantity".
									channel_quantity = String.valueOf(LiveTV_PackPage_Parser.vect_LiveTV_Pack.size());
								}else{

									Channels_.setVisibility(View.GONE);
								}

								//For Free Content
								//Make all Invisible
								if(Retail_Parser_SubCategory_.vector != null && Retail_Parser_SubCategory_.vector.size() >0)
								{

									// Runs after showCdsPrice or showOperatorPrice, so for a free
									// pack it overrides whatever visibility they set and hides
									// every price control.
									if(Retail_Parser_SubCategory_.vector.get(0).IsPurchaseRequired.equalsIgnoreCase("false")){
										price1.setVisibility(View.GONE);
										price2.setVisibility(View.GONE);
										text_pack_price.setVisibility(View.GONE);
										layout_price_cds.setVisibility(View.GONE);
										layout_price_operator.setVisibility(View.GONE);
										btn_price_operator.setVisibility(View.GONE);
									}
								}

								// Buys the pack at its first CDS pricing.
								price1.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										isLogin = mySharedPre.getBoolean("isLogin", false);
										Boolean IsOperatorUser = mySharedPre.getBoolean("IsOperatorUser", false);

										// Purchase needs either a logged-in user or an operator
										// user; anyone else sees the login prompt.
										if(!isLogin && !IsOperatorUser)
										{
											Global_LogOut obj_logout = new Global_LogOut();
											obj_logout.login_alert(activity,context);
										}else
										{
											authKey = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
											// The content id comes from the leaf, and the pricing
											// id from the first pricing of the first content that
											// showCdsPrice stored in vector.
											cId =  uv_operator.get_uv_o_sub_category_leaf().Id;
											pId = vector.get(0).	vect_Pricings.get(0).PricingID;

											final ProgressDialog 	pd = new ProgressDialog(LiveTV_ChannelPackDetail.this);
											pd.setMessage("Please wait...");
											if(pd != null)
											{
												try {
													if(!pd.isShowing()){
														pd.show();
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
											}

											Thread th=new Thread(new Runnable() {
												@Override
												public void run() {

													// postpurchase runs on this worker thread; its
													// outcome is read from the static
													// purchase_details_vect.
													psData.postpurchase(authKey, cId, pId,
															activity);
													Retail_Constant_UserVariables.getInstance();

													if(Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0 )
													{
														String Error = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;

														// An error code longer than two characters that
														// names an invalid auth key causes one retry with a
														// freshly generated key.
														if(Error != null && Error.length() > 2){
															if(Error.contains("CDS_EX_INVALID_AUTH_KEY")){

																AuthkeyGenrator auth = new AuthkeyGenrator(activity);
																auth.authKeyGenrate();

																String AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
																psData.postpurchase(AUTH_KEY, cId, pId, activity);

															}
														}
													}


													// Result handling touches views and starts
													// activities, so it is posted to the UI thread after
													// the dialog is dismissed.
													runOnUiThread(new Runnable(){
														@Override
														public void run() {
															try {
																if(pd != null && pd.isShowing()){
																	pd.dismiss();
																}
															} catch (Exception e) {
																e.printStackTrace();
															}


															if(Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0 )
															{

																// A result of "success" in any case opens the
																// invite-friends screen with the pack name and
																// channel count and logs a success event.
																if(Retail_Constant_UserVariables.purchase_details_vect.get(0).result.equalsIgnoreCase("success"))
																{

																	Intent intent = new Intent(context, InviteFriendsAfterSubscription.class);
																	intent.putExtra("pack_name", pack_name);
																	intent.putExtra("channel_quantity", channel_quantity);
																	intent.putExtra("type", "livetv");
																	startActivity(intent);

																	//Google analytics
																	GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "Live TV Pack Details Page", "Subscribe", "Success");
																	ga.send();
																} else
																{
																	String ErrorCode = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
																	String errorMessage =  Retail_Constant_UserVariables.purchase_details_vect.get(0).errorMessage;

																	// Any other result shows the toast for its error
																	// code, logs the code with the failure event, and
																	// closes this screen.
																	isErrorComing(ErrorCode);

																	//Google Analytics
																	GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "Live TV Pack Details Page", "Subscribe", "Failed:"+ErrorCode);
																	ga.send();
																	finish();
																}
															}
														}
													});

												}
											});th.start();
										}


									}
								});//click on price1
								// Same flow as price1, but buys the second pricing, whose text
								// showCdsPrice fills only when the content has at least two
								// pricings.
								price2.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										isLogin = mySharedPre.getBoolean("isLogin", false);
										Boolean IsOperatorUser = mySharedPre.getBoolean("IsOperatorUser", false);

										if(!isLogin && !IsOperatorUser)
										{
											Global_LogOut obj_logout = new Global_LogOut();
											obj_logout.login_alert(activity,context);
										}else
										{


											authKey = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
											cId =  uv_operator.get_uv_o_sub_category_leaf().Id;
											// Index 1 of the first content's pricings; this
											// handler differs from price1 only in this index.
											pId = vector.get(0).vect_Pricings.get(1).PricingID;

											final ProgressDialog pd = new ProgressDialog(LiveTV_ChannelPackDetail.this);
											pd.setMessage("Please wait...");
											if(pd != null)
											{
												try {
													if(!pd.isShowing()){
														pd.show();
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
											}

											Thread th=new Thread(new Runnable() {
												@Override
												public void run() {

													psData.postpurchase(authKey, cId, pId,
															activity);
													Retail_Constant_UserVariables.getInstance();

													if(Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0 )
													{
														String Error = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;

														// Same single retry as price1: an invalid-auth-key
														// error longer than two characters regenerates the
														// key and posts again.
														if(Error != null && Error.length() > 2){
															if(Error.contains("CDS_EX_INVALID_AUTH_KEY")){

																AuthkeyGenrator auth = new AuthkeyGenrator(activity);
																auth.authKeyGenrate();

																String AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
																psData.postpurchase(AUTH_KEY, cId, pId, activity);

															}
														}
													}

													runOnUiThread(new Runnable(){
														@Override
														public void run() {
															try {
																if(pd != null && pd.isShowing()){
																	pd.dismiss();
																}
															} catch (Exception e) {
																e.printStackTrace();
															}


															if(Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0 )
															{

																// Same outcome handling as price1: success opens the
																// invite screen, any other result shows the error
																// toast and closes.
																if(Retail_Constant_UserVariables.purchase_details_vect.get(0).result.equalsIgnoreCase("success"))
																{

																	Intent intent = new Intent(context, InviteFriendsAfterSubscription.class);
																	intent.putExtra("pack_name", pack_name);
																	intent.putExtra("channel_quantity", channel_quantity);
																	intent.putExtra("type", "livetv");
																	startActivity(intent);

																	//Google analytics
																	GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "Live TV Pack Details Page", "Subscribe", "Success");
																	ga.send();
																} else
																{
																	String ErrorCode = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
																	String errorMessage =  Retail_Constant_UserVariables.purchase_details_vect.get(0).errorMessage;

																	isErrorComing(ErrorCode);

																	//Google Analytics
																	GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "Live TV Pack Details Page", "Subscribe", "Failed:"+ErrorCode);
																	ga.send();
																	finish();
																}
															}
														}
													});

												}
											});th.start();
										}


									}
								});//click on price2



								// Passes the operator bundle values from
								// checkOperatorPriceAvailableOrNot, along with the user id and
								// pack details, to the operator consent screen.
								btn_price_operator.setOnClickListener(new View.OnClickListener() {

									public void onClick(View arg0) {
										Intent intent = new Intent(activity,Operator_Charging_Buy_Consent_Gateway.class);
										intent.putExtra("cid", cId_operator);
										intent.putExtra("pid", pId_operator);
										intent.putExtra("parent_category", parentCategory_operator);
										intent.putExtra("uid", uID);
										intent.putExtra("pack_name", pack_name);
										intent.putExtra("channel_quantity", channel_quantity);
										intent.putExtra("type", "livetv");

										startActivity(intent);
									}
								});

								//Dismiss Progress Dialog
								try {
									// Dismisses onResume's dialog only after every view and
									// listener is set up.
									if(pd != null && pd.isShowing()){
										pd.dismiss();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}});

					}else{
						// On a failed fetch only the dialog is dismissed; the views hidden in
						// onCreate stay hidden.
						activity.runOnUiThread(new Runnable(){
							@Override
							public void run() {
								try {
									if(pd != null && pd.isShowing()){
										pd.dismiss();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}});
					}

				}
			});
			th.start();

		}
		catch (Exception e) {
			// Catches only errors raised while starting the dialog or thread; errors on the worker
			// thread are handled inside it.
			System.out.println("Error "+e);
		}
	}

	/**
	 * Shows the single operator price button instead of the CDS price row; for example price "49"
	 * and validity "7" read "Rs. 49 for 7 days".
	 */
	private void showOperatorPrice() {
		layout_price_cds.setVisibility(View.GONE);
		layout_price_operator.setVisibility(View.VISIBLE);
		btn_price_operator.setVisibility(View.VISIBLE);

		String price_operator_txt_show ="Rs. " +price_operator+ " for " + validityDays_operator + " days";
		btn_price_operator.setText(price_operator_txt_show);
	}

	/**
	 * Shows the CDS price row and fills it from the leaf's first content. Two or more pricings set
	 * price1 and price2 from the first two; exactly one sets price1 and hides price2. No content
	 * or no pricings leave the texts unchanged, and any exception is only logged.
	 */
	private void showCdsPrice() {

		try {

			layout_price_cds.setVisibility(View.VISIBLE);
			layout_price_operator.setVisibility(View.GONE);
			btn_price_operator.setVisibility(View.GONE);

			if(uv_operator.get_uv_o_sub_category_leaf().vect_Content !=null && uv_operator.get_uv_o_sub_category_leaf().vect_Content.size() > 0)
			{   //Setting Price
				// Replaces the static vector that the price1 and price2 handlers read their
				// pricing ids from.
				vector =uv_operator.get_uv_o_sub_category_leaf().vect_Content;

				if(vector.get(0).vect_Pricings != null && vector.get(0).vect_Pricings.size() > 0){

					int size = vector.get(0).vect_Pricings.size();

					if(size == 0 ){

						//For Free Content
					}else if(size > 1){

						if(vector.get(0).vect_Pricings.get(0).PriceLine!=null){
							price1.setText(vector.get(0).vect_Pricings.get(0).PriceLine);
						}
						if(vector.get(0).vect_Pricings.get(1).PriceLine!=null){
							price2.setText(vector.get(0).vect_Pricings.get(1).PriceLine);
						}

					}else{
						price2.setVisibility(View.GONE);
						if(vector.get(0).vect_Pricings.get(0).PriceLine!=null){
							price1.setText(vector.get(0).vect_Pricings.get(0).PriceLine);
						}
					}


				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}


	}
	/**
	 * Scans the splash screen's operator bundle prices for BundleId equal to mClassId in any case.
	 * A match with ValidityDays "7" is taken and stops the scan; otherwise the last match wins.
	 * For example, matches valid for 30, 7 and 90 days give 7, while 30 and 90 give 90. The fields
	 * are not cleared first, so with no match they keep earlier values. Callers check that
	 * obj_outer_OX and its list are non-null.
	 */
	public void checkOperatorPriceAvailableOrNot(){
		int i=0;
		while(i < SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size()){
			if(SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId.equalsIgnoreCase(mClassId)
					&& SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ValidityDays.equalsIgnoreCase("7")){
				cId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId;
				pId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).PriceId;
				price_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).price;
				parentCategory_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ParentCategory;
				validityDays_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ValidityDays;
				break;
			}else if(SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId.equalsIgnoreCase(mClassId)){
				cId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).BundleId;
				pId_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).PriceId;
				price_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).price;
				parentCategory_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ParentCategory;
				validityDays_operator = SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.get(i).ValidityDays;
			}
			i++;
		}

	}
	//Truncating the price to a whole number
	public String getPrice(String price){
		float parseFloat;
		try {
			// Text that does not parse as a float is returned unchanged; otherwise the int cast
			// drops the fraction toward zero, so "49.99" gives "49" and "-1.5" gives "-1".
			parseFloat = Float.parseFloat(price);
		} catch (Exception e) {
			return price;
		}
		int no = (int) parseFloat;
		price = Integer.toString(no);
		return price;
	}
	/**
	 * Does nothing when no channels were loaded; otherwise binds the channel list to the gallery,
	 * restores the last tapped position and attaches the tap handler.
	 */
	public void populateGridView(){

	if(LiveTV_PackPage_Parser.vect_LiveTV_Pack != null && LiveTV_PackPage_Parser.vect_LiveTV_Pack.size() > 0){
		HorizontalListView gridview = (HorizontalListView) findViewById(R.id.channel_gallary);

		//Specifying Adapter to gallary
		gridview.setAdapter(new Gallary_AllChannelsAdapterTV(activity,LiveTV_PackPage_Parser.vect_LiveTV_Pack));
		gridview.setSelection(positionOfSelectedContent);
		//Setting Listeners On Gallery
		gridview.setOnItemClickListener(gridOnClickListener);
		}
	}
	/**
	 * Loads the tapped channel's detail from the multi-content URL, retrying once with a new auth
	 * key on error. It then fetches prices for up to three of its bundles and opens
	 * SubscribeByContent with no extras. The activity opens even when the fetches fail.
	 */
	public void showPriceOfMultiPack(final int position){

		final DefaultHandler parserClass = new Retail_Parser_HomeContent_Detail();
		String uID = mySharedPre.getString("uId", "uId");
		final String Content_URL = Global_URLs.MultiContent+"&uid="+uID;
		// Read on the UI thread before the worker starts; position must be a valid index into
		// vect_LiveTV_Pack, as the caller's checks ensure.
		classId = LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(position).ClassId;

		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		if(pd != null)
		{
			try {
				if(!pd.isShowing()){
					pd.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Thread th=new Thread(new Runnable() {
			@Override
			public void run() {

				getBundleDetail(Content_URL,classId,parserClass);
				try {
					if(Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size()> 0){
						// An error code longer than one character triggers one retry after
						// regenerating the auth key.
						if(Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode != null && Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode.length() > 1)
						{
							AuthkeyGenrator auth = new AuthkeyGenrator(activity);
							auth.authKeyGenrate();
							
							AUTH_KEY= mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
							getBundleDetail(Content_URL,classId,parserClass);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The price request takes a comma-separated list of the item's bundle class ids.
				// For example, bundles 11 and 12 give "11,12". With more than three bundles, the
				// first three are used; with none, groupId is left empty.
				groupId = "";
				if(Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0 && Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles != null && Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size()> 0){
					if(Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size() == 1){
						groupId = ""+Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId;
					}else if(Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size() == 2){
						groupId = ""+Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId+","+
								Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(1).BundleClassId;
					}else if(Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size() >= 3){
						groupId = ""+Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId+","+
								Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(1).BundleClassId+","+
								Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(2).BundleClassId;
					}
				}

				final DefaultHandler pars = new Retail_Parser_Contentprice_();
				// The price fetch reuses the multi-content URL with groupId sent as cId; its
				// results come from Retail_Parser_Contentprice_.
				getBundleDetail(Content_URL,groupId,pars);


				runOnUiThread(new Runnable() {
					public void run() {
						try {
							if(pd != null && pd.isShowing()){
								pd.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}


						// Started from the UI thread once the dialog is gone; the price results
						// stay in Retail_Parser_Contentprice_.
						Intent im = new Intent(context, SubscribeByContent.class);
						context.startActivity(im);

					}});
			}
		});th.start();

	}
	/**
	 * Posts cId, the current AUTH_KEY and two "true" flags to the given URL and lets the handler
	 * parse the XML reply; errors are only logged.
	 */
	private void getBundleDetail(String Content_URL,String classId,DefaultHandler parserClass) {
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));
			psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass,activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Like the three-argument overload, but it first reloads the preferences and auth key and
	 * targets the getContent URL for the stored user id. It also resets the static preferences and
	 * editor.
	 */
	private void getBundleDetail(String classId,DefaultHandler parserClass) {
		try {
			mySharedPre = activity.getApplicationContext().getSharedPreferences("BraraRio", MODE_PRIVATE);
			editor = mySharedPre.edit();
			
			AUTH_KEY= mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
			String uID = mySharedPre.getString("uId", "uId");
			String Content_URL = Global_URLs.getContent+"&uid="+uID;
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));
			psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass,activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Maps a purchase error code to a toast and returns true for any non-null, non-empty code.
	 * Null or empty returns false with no toast. Both invalid-auth-key spellings return true
	 * silently, and unknown codes get the generic error message.
	 */
	private boolean isErrorComing(String ErrorCode) {
		boolean isError = false;

		if(ErrorCode != null && ErrorCode.length() > 0){
			// Trims the code, lowercases it and drops spaces before comparing without case, so "
			// API_EX_INSF_BALANCE " matches the insufficient-balance branch.
			String s=ErrorCode.trim().toLowerCase().replace(" ", "");

			if(s.equalsIgnoreCase("CDS_EX_INVALID_API_CONTEXT"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Invalid Api context, Please login Again");
			}
			else if(s.equalsIgnoreCase("CDS_EX_INVALID_AUTH_KEY"))
			{
				isError = true;
				
			}
			else if(s.equalsIgnoreCase("CDS_EX_INVALID_AUTHKEY"))
			{
				isError = true;
				
			}
			else if(s.equalsIgnoreCase("API_EX_AUTH_KEY_MANDATORY"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Oopss! \nWe are facing some error at this moment. Please try again later");
			}
			else if(s.equalsIgnoreCase("API_EX_GUEST_IS_NOT_ALLOWED_HERE"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Guest not allowed");
			}
			else if(s.equalsIgnoreCase("API_EX_ALREADY_IN_PROCESS"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Purchase in process");
			}
			else if(s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Already purchased");
			}
			else if(s.equalsIgnoreCase("api_ex_content_already_purchased_by_user"))
			{
				isError = true;
				obj_toast.makeToast(activity, "This pack is already purchased by you.");
			}
			else if(s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_FROM_ANY_OTHER_BUNDLE"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Content already purchased in some other bundle");
			}
			else if(s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_BY_USER_FROM_ANY_OTHER_BUNDLE"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Content already purchased in some other bundle");
			}
			else if(s.equalsIgnoreCase("API_EX_CHARGING_NOT_ACTIVATED"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Charging not activated");
			}
			else if(s.equalsIgnoreCase("API_EX_INSF_BALANCE"))
			{
				isError = true;
				obj_toast.makeToast(activity, Global.msg_insufficient_balance);
			}
			else if(s.equalsIgnoreCase("CDS_EX_ESTEL_EXCEPTION"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Oops! Seems like you have run out on your Wallet Balance. Please recharge and try again.");
			}
			else if(s.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_OR_NETWORK_ERROR"))
			{
				isError = true;
				obj_toast.makeToast(activity, "We seem to have hit a network error? Please try again in sometime.");
			}
			else if(s.equalsIgnoreCase("API_EX_INVALID_SUBSCRIBER"))
			{
				isError = true;
				obj_toast.makeToast(activity, "Invalid subscriber");
			}
			else if(s.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_ERROR"))
			{
				isError = true;
				obj_toast.makeToast(activity, "We seem to have hit a roadblock! Please try again in sometime.");
			}
			else{
				isError = true;
				obj_toast.makeToast(activity, "Oopss! \nWe are facing some error at this moment. Please try again later");
			}

		}
		return isError;
	}

	}
