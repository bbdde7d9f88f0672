/*
 * Shows one TV-shows pack. onCreate hides every detail view, and onResume fetches the pack by the
 * classId intent extra on a worker thread. If that fetch reports an error code it renews the auth
 * key and retries once, then loads the pack's item list and fills the page on the UI thread. The
 * price shown is either an operator price, matched from SplashLauncher's operator bundle list by
 * checkOperatorPriceAvailableOrNot, or the pack's own pricing lines, shown by showCdsPrice. The
 * two price buttons post a purchase and the operator button hands off to a consent screen; tapping
 * an item opens it or a subscribe screen. Network posts go through the two getBundleDetail
 * overloads, and results are read back from parser statics and the user-variables singleton.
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
 * AUTH_KEY is used throughout without a declaration in this class, so it is a field inherited from
 * the superclass chain and shared with it.
 */
public class TV_Shows_PackDetail extends BraraRio_ActionBarMenu {

	/**
	 * activity and context both hold this same instance; the inner handlers use them because this
	 * inside an anonymous class names that class.
	 */
	final Activity activity = this;
	final Context context = this;
	
	private LayoutInflater inflater = null;
	AQuery aq;
	
	/**
	 * Static, so one list is shared by every instance. It is set only in showCdsPrice from the
	 * leaf's vect_Content, and the price-button clicks read PricingID from it.
	 */
	public static Vector<Retail_Object_Content_Class > vector=new Vector<Retail_Object_Content_Class >();
	Vector<Pricing>vect_Pricings=null;
	
	/**
	 * Opened on the "BraraRio" file and read for AUTH_KEY, uId, isLogin and IsOperatorUser.
	 */
	public SharedPreferences mySharedPre;
	public SharedPreferences.Editor editor;
	Global_getPrice obj_get_price = new Global_getPrice();
	/**
	 * Singleton whose sub-category leaf onResume checks for an ErrorCode after each fetch.
	 */
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
	Retail_PostData psData = new Retail_PostData();
	ArrayList<String> al_URL = new ArrayList<String>();
	String groupId;
	Global_Envelops_Retail envlp_brarario = new Global_Envelops_Retail();
	String classId;
	private ImageView imageView_content;
	private TextView textView_content_name, textDetail, price1, price2, text_pack_price;
	LinearLayout layout_price_cds, layout_price_operator;
	TextView btn_price_operator;
	View view1;
	/**
	 * Shared toast helper that isErrorComing uses for every message.
	 */
	ui_ToastMessage obj_toast = ui_ToastMessage.getInstance();
	Boolean isLogin;
	String ClassId="";
	String Id = "";
	String authKey = "",pId ="",cId ="";
	String mContent_URL = "",mAUTH_Key="",mclassId="";
	DefaultHandler mparserClass = null;
	Retail_PostData psdata = new Retail_PostData();
	/**
	 * Obtained through the same getInstance() call as uv. The UI block reads the pack's name,
	 * description, icon, Id and content from its leaf.
	 */
	Retail_Constant_UserVariables<?> uv_operator =Retail_Constant_UserVariables.getInstance();
	String mClassId ="";
	
	/**
	 * Index passed to setSelection when the grid is filled, so the first display selects index 1,
	 * the second item. Each grid tap overwrites it.
	 */
	int positionOfSelectedContent = 1;
	String pack_name = "";
	String pack_details = "";
	/**
	 * Set by populateGridView to the item count as text, for example "12" for twelve items, and
	 * passed as an extra on every subscribe path. It stays "" while the item list is empty.
	 */
	String channel_quantity = "";
	String uID = "";
	
	/**
	 * Filled by checkOperatorPriceAvailableOrNot. An empty cId_operator means no operator price
	 * matched this pack, which sends the page back to the pack's own pricing.
	 */
	String cId_operator = "", pId_operator = "", price_operator = "", parentCategory_operator = "", validityDays_operator = "";
	/**
	 * Written and read by the onResume worker thread and never reset, so a pass where the leaf is
	 * null keeps the value from an earlier pass (false on the first).
	 */
	boolean isSuccessfulHit = false;
		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The view is inflated with no parent and handed to initializeViews along with a one-entry
		// keyword array and false. The lookups below go through v.
		View v = inflater.inflate(R.layout.tvshows_packdetail, null);
		
		String addsKeyword[] = { "TV Shows - Pack" };
		super.initializeViews(v, addsKeyword, false);
		super.setHeadingList(SplashLauncher.vector);
		
		// Preferences are opened here so onResume can read AUTH_KEY and uId before the first
		// fetch; getBundleDetail reopens the same file.
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio",0);
		editor = mySharedPre.edit();
		// Pack id from the launching intent; it drives the first fetch in onResume and the
		// operator price match, and it is null when the extra is absent.
		mClassId = getIntent().getStringExtra("classId");

		aq = new AQuery(context);
		imageView_content =  (ImageView)v.findViewById(R.id.imgview);
		textView_content_name = (TextView)v.findViewById(R.id.text);
		textDetail = (TextView)v.findViewById(R.id.textDetail);
		price1 = (TextView)v.findViewById(R.id.price1);
		price2 = (TextView)v.findViewById(R.id.price2);
		text_pack_price = (TextView)v.findViewById(R.id.text_pack_price);
		layout_price_cds = (LinearLayout)v.findViewById(R.id.layout_price_cds);
		layout_price_operator = (LinearLayout)v.findViewById(R.id.layout_price_operator);
		btn_price_operator = (TextView)v.findViewById(R.id.price_operator);
		view1 = (View)v.findViewById(R.id.view1);
		
		imageView_content =  (ImageView)v.findViewById(R.id.imgview);
		textView_content_name = (TextView)v.findViewById(R.id.text);
		textDetail = (TextView)v.findViewById(R.id.textDetail);
		price1 = (TextView)v.findViewById(R.id.price1);
		price2 = (TextView)v.findViewById(R.id.price2);
		text_pack_price = (TextView)v.findViewById(R.id.text_pack_price);
		layout_price_cds = (LinearLayout)v.findViewById(R.id.layout_price_cds);
		layout_price_operator = (LinearLayout)v.findViewById(R.id.layout_price_operator);
		btn_price_operator = (TextView)v.findViewById(R.id.price_operator);
		view1 = (View)v.findViewById(R.id.view1);
		
		// Every detail view starts hidden so nothing shows before data arrives; onResume reveals
		// them only after a fetch that returns no error.
		imageView_content.setVisibility(View.GONE);
		textView_content_name.setVisibility(View.GONE);
		textDetail.setVisibility(View.GONE);
		price1.setVisibility(View.GONE);
		price2.setVisibility(View.GONE);
		text_pack_price.setVisibility(View.GONE);
		layout_price_cds.setVisibility(View.GONE);
		layout_price_operator.setVisibility(View.GONE);
		btn_price_operator.setVisibility(View.GONE);
		view1.setVisibility(View.GONE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try{
			
			// This dialog is dismissed at the end of the UI block below, which runs only when
			// isSuccessfulHit is true. On an error pass it is dismissed on its own.
			final ProgressDialog pd = new ProgressDialog(activity);
			pd.setMessage("Please wait");
			if(pd!=null){
				try {
					if (!pd.isShowing()) {
						pd.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// Network calls run on this worker thread, and every view change is posted back with
			// runOnUiThread.
			Thread th=new Thread(new Runnable(){

			    	public void run(){	
			    		// AUTH_KEY first time
			    		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
			    		// Kept in the uID field because the operator button later passes it as the
			    		// "uid" extra.
			    		uID = mySharedPre.getString("uId", "uId");
			    		String mContent_URL = Global_URLs.getContent + "&uid="+uID;
			    		
			    		Retail_Parser_SubCategory_ parserClass = new Retail_Parser_SubCategory_();
			    		// Fetches the pack by mClassId; this overload re-reads AUTH_KEY and uId
			    		// from preferences itself before posting.
			    		getBundleDetail(mClassId, parserClass);

			    		try {
			    			// getting valid AUTH_KEY
			    			if(uv.get_uv_o_sub_category_leaf() != null){
			    				// An ErrorCode longer than one character counts as a failure.
			    				// Null, "" or a one-character code such as "0" counts as success
			    				// and sets isSuccessfulHit to true.
			    				if(uv.get_uv_o_sub_category_leaf().ErrorCode != null && uv.get_uv_o_sub_category_leaf().ErrorCode.length() > 1){
			    					
			    					/**
			    					 * If the server reports CDS_EX_CONTENT_NOT_AVAILABLE, redirect the user to the home page.
			    					 */
			    					if(uv.get_uv_o_sub_category_leaf().ErrorCode.toString().contains("CDS_EX_CONTENT_NOT_AVAILABLE")){
			    						// CLEAR_TOP removes activities stacked above an existing
			    						// LauncherActivity, and finish() below also closes this
			    						// page.
			    						Intent intent = new Intent(activity, LauncherActivity.class);
										intent.putExtra("ActualName", "Home_home");
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										activity.startActivity(intent);
										try {
											if(pd!=null && pd.isShowing())
												pd.dismiss();
										} catch (Exception e) {
											e.printStackTrace();
										}
										// isSuccessfulHit is still computed below from the same
										// leaf and comes out false, so the else branch only meets
										// a dialog that is no longer showing.
										activity.finish();
			    					}else{
			    						// A new key is generated and the request repeated once.
			    						// The page is filled in only if the retry returns no
			    						// error.
			    						AuthkeyGenrator auth = new AuthkeyGenrator(activity);
			    					    // The retry reads AUTH_KEY back from preferences, and the
			    					    // second getBundleDetail call re-reads it too, so it posts
			    					    // whatever key authKeyGenrate left stored there.
			    					    auth.authKeyGenrate();
			    						AUTH_KEY = mySharedPre.getString("AUTH_KEY","AUTH_KEY");
			    						getBundleDetail(mClassId, parserClass);
			    					}
			    					
			    					// Decided from the leaf after the retry. For example, if the
			    					// retry still leaves ErrorCode "CDS_EX_INVALID_AUTH_KEY", the
			    					// flag is false and the page stays hidden.
			    					isSuccessfulHit = uv.get_uv_o_sub_category_leaf() != null && (uv.get_uv_o_sub_category_leaf().ErrorCode == null || uv.get_uv_o_sub_category_leaf().ErrorCode.length() <= 1);
			    				}else{
			    					isSuccessfulHit = true;
			    				}
			    			}
			    		} catch (Exception e) {
			    			e.printStackTrace();
			    		}

			    		if(isSuccessfulHit == true){
			    			
			    			String Id = "";
			    			// Id is the first parsed sub-category entry's Id, or "" when the
			    			// parser returned nothing; it becomes the category id for the
			    			// item-list request.
			    			if (Retail_Parser_SubCategory_.vector != null && Retail_Parser_SubCategory_.vector.size() > 0) {
								String ID_ = Retail_Parser_SubCategory_.vector.get(0).Id;
								Id = ID_;
							}
			    			
			    			System.out.println("ID ."+Id);
			    			
			    			String Id_ = Id;
			    			String Query = "";
			    			// The item-list request has an empty query and start index, at most
			    			// "100" results, and the current AUTH_KEY in its envelope.
			    			// LiveTV_PackPage_Parser keeps the items in its static
			    			// vect_LiveTV_Pack, which populateGridView reads.
			    			String MaxResults = "100";
			    			String StartIndex = "";
			    			String URL1 = Global_URLs.allSubCat + "&uid="+uID;
			    			String sEnvolop = envlp_brarario.getCategoryEnvelop(Id_,Query, AUTH_KEY, MaxResults, StartIndex);

			    			LiveTV_PackPage_Parser parserClass_ = new LiveTV_PackPage_Parser();
			    			psData.GetAndParse_XML(URL1,sEnvolop,parserClass_, activity);

			    			System.out.println("URL"+URL1);
			    			
							    	   
			    			// All view work after the fetches happens here, on the UI thread.
			    			activity.runOnUiThread(new Runnable() 
			    			   {
			    				public void run() 
			    			    {
			    					imageView_content.setVisibility(View.VISIBLE);
			    					textView_content_name.setVisibility(View.VISIBLE);
			    					textDetail.setVisibility(View.VISIBLE);
			    					price1.setVisibility(View.VISIBLE);
			    					price2.setVisibility(View.VISIBLE);
			    					text_pack_price.setVisibility(View.VISIBLE);
			    					layout_price_cds.setVisibility(View.VISIBLE);
			    					layout_price_operator.setVisibility(View.VISIBLE);
			    					btn_price_operator.setVisibility(View.VISIBLE);
			    					view1.setVisibility(View.VISIBLE);
			    					
			    					// Runs before pack_name is set; it only fills the grid and
			    					// channel_quantity.
			    					populateGridView();
			    					
			    					// pack_name and pack_details are kept in fields because the
			    					// purchase and grid-tap handlers pass them on as extras.
			    					pack_name = uv_operator.get_uv_o_sub_category_leaf().Name;
			    					pack_details = uv_operator.get_uv_o_sub_category_leaf().LongDesc;
			    					
			    					textDetail.setText(pack_details);
			    					textView_content_name.setText(pack_name);
			    					String ImgUrl = uv_operator.get_uv_o_sub_category_leaf().LargeIconUrl;
			    					// AQuery loads the icon with memory and file caching on,
			    					// target width 0, and header_gradient as the fallback image.
			    					aq.id(imageView_content).image(ImgUrl,true,true,0, R.drawable.header_gradient);
			    					
			    					/**
				    		    		 * (boolean) mySharedPre.getBoolean("IsOperatorUser",false)==false then it is CDS User
				    		    		 * (Boolean) mySharedPre.getBoolean("IsOperatorUser", false))==true then it is Operator User
				    		    		 */
				    		    		if ((boolean) mySharedPre.getBoolean("IsOperatorUser", false)) {
				    		    			// Operator pricing is used only when three things
				    		    			// hold: the user is an operator user, the operator
				    		    			// price list is non-empty, and an entry matches this
				    		    			// pack. Every other case falls back to showCdsPrice.
				    		    			if(SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price != null && SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size() > 0){
				    		    				checkOperatorPriceAvailableOrNot();
				    		    				if(cId_operator.equalsIgnoreCase("") == false){
				    		    					showOperatorPrice();
				    		    				}else{
				    		    					showCdsPrice();
				    		    				}
				    		    			}else{
				    		    				showCdsPrice();
				    		    			}
				    		    		}else{
				    		    			showCdsPrice();
				    		    		}
			    		    		
				    		    		/**
				    		    		 * Checking rent or buy content, if it comes false, means it is free pack
				    		    		 * No need to show any charge related element there.
				    		    		 */
				    		    		if(Retail_Parser_SubCategory_.vector != null && Retail_Parser_SubCategory_.vector.size() > 0 && Retail_Parser_SubCategory_.vector.get(0).IsPurchaseRequired.equalsIgnoreCase("false")){
				    		    			price1.setVisibility(View.GONE);
				    		    			price2.setVisibility(View.GONE);
				    		    			text_pack_price.setVisibility(View.GONE);
				    		    			layout_price_cds.setVisibility(View.GONE);
				    		    			layout_price_operator.setVisibility(View.GONE);
				    		    			btn_price_operator.setVisibility(View.GONE);
				    		    		}
			    			    
			    			    
			    					// price1 buys with the first pricing entry and price2 with the
			    					// second; showCdsPrice shows price2 only when at least two
			    					// entries exist.
			    					price1.setOnClickListener(new View.OnClickListener() {
			    				           public void onClick(View v) 
			    				           {
			    				        	   isLogin = mySharedPre.getBoolean("isLogin", false); 
			    				        	   Boolean IsOperatorUser = mySharedPre.getBoolean("IsOperatorUser", false);
			    		    					// Logged-in users and operator users may buy; anyone
			    		    					// else gets the login prompt instead.
			    		    					if (isLogin || IsOperatorUser) {
			    		    						authKey = mySharedPre.getString("AUTH_KEY","AUTH_KEY");
			    		    						cId = uv_operator.get_uv_o_sub_category_leaf().Id;
			    		    						
			    		    						// PricingID comes from the static vector that
			    		    						// showCdsPrice filled from the leaf's content.
			    		    						pId = vector.get(0).vect_Pricings.get(0).PricingID;
			    		    						
			    		    						
			    		    						// A separate dialog for this purchase, shown before
			    		    						// the worker starts and dismissed on the UI thread
			    		    						// when it ends.
			    		    						final ProgressDialog pd = new ProgressDialog(TV_Shows_PackDetail.this);
			    		    						pd.setMessage("Please wait...");
			    		    						if(pd!=null){
			    		    							try {
			    		    								if (!pd.isShowing()) {
			    		    									pd.show();
			    		    								}
			    		    							} catch (Exception e) {
			    		    								e.printStackTrace();
			    		    							}
			    		    						}
			    		    						
			    		    						// The purchase posts off the UI thread, and its
			    		    						// outcome is read from the static
			    		    						// purchase_details_vect.
			    		    						Thread th=new Thread(new Runnable(){

			    		    					    	public void run(){	
			    		    						    	
			    		    						    	
			    		    					    		psData.postpurchase(authKey,cId,pId, activity);
			    		    					    		Retail_Constant_UserVariables.getInstance();
			    				    					    	if (Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0) {
			    								    				String Error = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
			    								    				// Only CDS_EX_INVALID_AUTH_KEY triggers a retry,
			    								    				// done once with the key re-read from preferences;
			    								    				// other codes go straight to the result handling.
			    								    				if (Error != null && Error.length() > 2 && Error.contains("CDS_EX_INVALID_AUTH_KEY")) {
			    								    					AuthkeyGenrator auth = new AuthkeyGenrator(activity);
			    															auth.authKeyGenrate();
			    												    		String AUTH_KEY =mySharedPre.getString("AUTH_KEY","AUTH_KEY");
			    															
			    															psData.postpurchase(AUTH_KEY,cId,pId,activity);
			    											
			    								    				}
			    								    			}
			    		    					    		
			    		    							runOnUiThread(new Runnable() 
			    		    							   {
			    		    									public void run() 
			    		    								    {
			    		    										try {
			    		    											if(pd!=null && pd.isShowing())
			    		    												pd.dismiss();
			    		    										} catch (Exception e) {
			    		    											e.printStackTrace();
			    		    										}

			    		    										// A result of "success" in any case opens the invite
			    		    										// screen with the pack name, item count and type
			    		    										// "tvshows". Anything else is mapped to a toast by
			    		    										// isErrorComing, and the analytics event carries the
			    		    										// code.
			    		    										if (Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0) {
			    									    				if(Retail_Constant_UserVariables.purchase_details_vect.get(0).result.equalsIgnoreCase("success")){
			    									    					
			    										    				Intent intent = new Intent(context,InviteFriendsAfterSubscription.class);
			    										    				intent.putExtra("pack_name", pack_name);
			    												    		intent.putExtra("channel_quantity", channel_quantity);
			    												    		intent.putExtra("type", "tvshows");
			    										    				startActivity(intent);
			    										    				
			    										    				/**
			    									    						 * @ Google Analytic Event Code
			    									    						 */
			    										    				GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "TV Shows Pack Details Page", "Subscribe", "Success");
			    									    						ga.send();
			    									    					
			    									    				}else{
			    									    					String ErrorCode = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
			    									    					String errorMessage = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorMessage;
			    											    			
			    									    					isErrorComing(ErrorCode);
			    									    					
			    									    					/**
			    									    						 * @ Google Analytic Event Code
			    									    						 */
			    									    					GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "TV Shows Pack Details Page", "Subscribe", "Failed:"+ErrorCode);
			    									    						ga.send();
			    									    				}
			    										    		}
			    		    										// finish() runs after the result handling whether it
			    		    										// succeeded or not, and also when the result list is
			    		    										// empty.
			    		    										finish();
			    		    								    }
			    		    							   });
			    		    					    	}
			    		    						});
			    		    						th.start();
			    		    					
			    		    					}else{
			    		    						Global_LogOut obj_logout = new Global_LogOut();
			    		  						obj_logout.login_alert(activity,context);
			    		    					}
			    				        }
			    				    });
			    					
			    					// Same flow as price1, except that the PricingID is taken from
			    					// pricing entry 1.
			    					price2.setOnClickListener(new View.OnClickListener() {
			    				           public void onClick(View v) 
			    				           {
			    				        	   isLogin = mySharedPre.getBoolean("isLogin", false); 
			    				        	   Boolean IsOperatorUser = mySharedPre.getBoolean("IsOperatorUser", false);
			    		    					if (isLogin || IsOperatorUser) {
			    		    						authKey = mySharedPre.getString("AUTH_KEY","AUTH_KEY");
			    		    						cId = uv_operator.get_uv_o_sub_category_leaf().Id;
			    		    						
			    		    						// Index 1 exists only when the pack has two or more
			    		    						// pricing entries, which is also when showCdsPrice
			    		    						// makes price2 visible.
			    		    						pId = vector.get(0).vect_Pricings.get(1).PricingID;
			    		    						
			    		    						
			    		    						final ProgressDialog pd = new ProgressDialog(TV_Shows_PackDetail.this);
			    		    						pd.setMessage("Please wait...");
			    		    						if(pd!=null){
			    		    							try {
			    		    								if (!pd.isShowing()) {
			    		    									pd.show();
			    		    								}
			    		    							} catch (Exception e) {
			    		    								e.printStackTrace();
			    		    							}
			    		    						}
			    		    						
			    		    						Thread th=new Thread(new Runnable(){

			    		    					    	public void run(){	
			    		    						    	
			    		    						    	
			    		    					    		psData.postpurchase(authKey,cId,pId, activity);
			    		    					    		Retail_Constant_UserVariables.getInstance();
			    				    					    	if (Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0) {
			    								    				String Error = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
			    								    				if (Error != null && Error.length() > 2 && Error.contains("CDS_EX_INVALID_AUTH_KEY")) {
			    								    					AuthkeyGenrator auth = new AuthkeyGenrator(activity);
			    															auth.authKeyGenrate();
			    												    		String AUTH_KEY =mySharedPre.getString("AUTH_KEY","AUTH_KEY");
			    															
			    															psData.postpurchase(AUTH_KEY,cId,pId,activity);
			    											
			    								    				}
			    								    			}
			    		    					    		
			    		    							runOnUiThread(new Runnable() 
			    		    							   {
			    		    									public void run() 
			    		    								    {
			    		    										try {
			    		    											if(pd!=null && pd.isShowing())
			    		    												pd.dismiss();
			    		    										} catch (Exception e) {
			    		    											e.printStackTrace();
			    		    										}

			    		    										if (Retail_Constant_UserVariables.purchase_details_vect != null && Retail_Constant_UserVariables.purchase_details_vect.size() > 0) {
			    									    				if(Retail_Constant_UserVariables.purchase_details_vect.get(0).result.equalsIgnoreCase("success")){
			    									    					
			    										    				Intent intent = new Intent(context,InviteFriendsAfterSubscription.class);
			    										    				intent.putExtra("pack_name", pack_name);
			    												    		intent.putExtra("channel_quantity", channel_quantity);
			    												    		intent.putExtra("type", "tvshows");
			    										    				startActivity(intent);
			    										    				
			    										    				/**
			    									    						 * @ Google Analytic Event Code
			    									    						 */
			    										    				GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "TV Shows Pack Details Page", "Subscribe", "Success");
			    									    						ga.send();
			    									    					
			    									    				}else{
			    									    					String ErrorCode = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
			    									    					String errorMessage = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorMessage;
			    											    			
			    									    					isErrorComing(ErrorCode);
			    									    					
			    									    					/**
			    									    						 * @ Google Analytic Event Code
			    									    						 */
			    									    					GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(activity, "TV Shows Pack Details Page", "Subscribe", "Failed:"+ErrorCode);
			    									    						ga.send();
			    									    				}
			    										    		}
			    		    										finish();
			    		    								    }
			    		    							   });
			    		    					    	}
			    		    						});
			    		    						th.start();

			    		    					}else{
			    		    						Global_LogOut obj_logout = new Global_LogOut();
			    		  						obj_logout.login_alert(activity,context);
			    		    					}
			    				        }
			    				    });
			    					
			    					// No purchase is posted here. The consent screen receives the
			    					// matched operator cId, pId and parent category, along with
			    					// the uId, pack name, item count and type.
			    					btn_price_operator.setOnClickListener(new View.OnClickListener() {
			    						@Override
			    						public void onClick(View arg0) {
			    							
			    							Intent intent = new Intent(activity, Operator_Charging_Buy_Consent_Gateway.class);
			    							intent.putExtra("cid", cId_operator);
			    							intent.putExtra("pid", pId_operator);
			    							intent.putExtra("parent_category", parentCategory_operator);
			    							intent.putExtra("uid", uID);
			    							intent.putExtra("pack_name", pack_name);
				    						intent.putExtra("channel_quantity", channel_quantity);
			    							intent.putExtra("type", "tvshows");
				    						startActivity(intent);
			    					    }
			    					});
			    					
			    					// The first-load dialog is dismissed last, after every view
			    					// and listener is set.
			    					try {
			    						if(pd!=null && pd.isShowing())
			    							pd.dismiss();
			    					} catch (Exception e) {
			    						e.printStackTrace();
			    					}
			    			    
			    			    }
			    			   });
			    		}else{
			    			// On the failure path the views stay hidden and only the dialog is
			    			// removed.
			    			activity.runOnUiThread(new Runnable() {
			    				public void run() {
			    					try {
			    						if(pd!=null && pd.isShowing())
			    							pd.dismiss();
			    					} catch (Exception e) {
			    						e.printStackTrace();
			    					}
			    				}
			    			});
			    		}
			    			
			    	}
			    });
			    th.start();
		}catch(Exception e){
			System.out.println(e);
		}
	}
	
	
	/**
	 * Hides the pack's own price layout and labels the operator button. For example,
	 * price_operator "49" and validityDays_operator "7" give "Rs. 49 for 7 days"; the price is
	 * shown as received, without getPrice.
	 */
	private void showOperatorPrice(){
		layout_price_cds.setVisibility(View.GONE);
		layout_price_operator.setVisibility(View.VISIBLE);
		btn_price_operator.setVisibility(View.VISIBLE);
		
		String price_operator_txt_show = "Rs. "+ price_operator + " for " +validityDays_operator+" days";
		
		btn_price_operator.setText(price_operator_txt_show);
	}
	
	/**
	 * Shows the pack's own price lines from the first content entry's pricing list. With 0 entries
	 * both buttons are hidden, with 1 only price1 shows, and with 2 or more the first two lines
	 * show and the rest are ignored. It also sets the static vector that the price-button clicks
	 * read.
	 */
	private void showCdsPrice(){
		
		layout_price_cds.setVisibility(View.VISIBLE);
		layout_price_operator.setVisibility(View.GONE);
		btn_price_operator.setVisibility(View.GONE);
		
		vector = uv_operator.get_uv_o_sub_category_leaf().vect_Content;
		int size=vector.get(0).vect_Pricings.size();
		// The test amounts to size <= 1; the inner check then separates the one-entry case from
		// the empty one.
		if (size==0 || size <= 1)
		{
			price2.setVisibility(View.GONE);
			if (size > 0)
				price1.setText(vector.get(0).vect_Pricings.get(0).PriceLine);
			else
				price1.setVisibility(View.GONE);
		}
		else
		{
			price1.setText(vector.get(0).vect_Pricings.get(0).PriceLine);
			price2.setText(vector.get(0).vect_Pricings.get(1).PriceLine);
		}
	}
	
	
	/**
	 * Scans the operator price list for entries whose BundleId equals mClassId, ignoring case. A
	 * 7-day entry wins at once and ends the scan; otherwise the last match wins. For matching
	 * entries with validity 30, 7 and 90 the 7-day one is taken; with 30 and 90 the 90-day one is.
	 * The fields are not cleared first, so with no match they keep their earlier values ("" before
	 * any match).
	 */
	public void checkOperatorPriceAvailableOrNot(){
		for (int i = 0; i < SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size(); i++) {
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
		}
	}
	
	/**
	 * Truncates a numeric string toward zero: "49.99" gives "49", "-3.7" gives "-3", and "1e10"
	 * gives "2147483647" because the int cast clamps. Text that does not parse, and null, are
	 * returned unchanged through the catch.
	 */
	public String getPrice(String price){
		
		try{
			float f = Float.parseFloat(price);
			int no = (int) f;
			price = Integer.toString(no);
			return price;
		}catch (Exception e) {

			return price;
		}
		
	}

	/** Grid layout Code for Multi - Packs */
	public void populateGridView() {

		// The grid is looked up on the activity, not on the inflated view.
		HorizontalListView gridview = (HorizontalListView) findViewById(R.id.channel_gallary);
		
		// With no items the adapter is not set, and channel_quantity keeps its earlier value.
		if(LiveTV_PackPage_Parser.vect_LiveTV_Pack != null && LiveTV_PackPage_Parser.vect_LiveTV_Pack.size() > 0){
			channel_quantity = String.valueOf(LiveTV_PackPage_Parser.vect_LiveTV_Pack.size());
			gridview.setAdapter(new HomeAdapterVid(activity,  LiveTV_PackPage_Parser.vect_LiveTV_Pack));
			gridview.setSelection(positionOfSelectedContent);
			gridview.setOnItemClickListener(gridOnClickListener);
		}
 	}
	
	/**
	 * A tap records its position, then branches on the pack's IsPurchaseRequired. If that is
	 * "false", the tapped item opens; otherwise the user is sent to subscribe. With no parsed
	 * sub-category entry, nothing happens beyond storing the position.
	 */
	private AdapterView.OnItemClickListener gridOnClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView parent, View v, int position,
				long id) {

			positionOfSelectedContent = position;
			
			if(Retail_Parser_SubCategory_.vector != null && Retail_Parser_SubCategory_.vector.size() > 0)
    		{
    			if(Retail_Parser_SubCategory_.vector.get(0).IsPurchaseRequired.equalsIgnoreCase("false") == true){
    				try {
							
							// The bound check skips a position that is past the end of the current
							// item list.
							if(position < LiveTV_PackPage_Parser.vect_LiveTV_Pack.size()){
								String parentCategory = LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(position).ParentCategory; 
								String classId = LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(position).ClassId; 

								// A classId containing "-" goes through decidePackDetailsPage and
								// any other through decideDetailsPage, both with the item's parent
								// category.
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
    				
    			}else{
    				// Operator users with a matching operator price subscribe to the whole pack on
    				// SubscribeByContentWithOperator. Every other case prices the tapped item
    				// through showPriceOfMultiPack.
    				if ((boolean) mySharedPre.getBoolean("IsOperatorUser", false)) {
    					if(SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price != null && SplashLauncher.obj_outer_OX.vect_Operator_Bundle_Price.size() > 0){
    						checkOperatorPriceAvailableOrNot();
    						if(cId_operator.equalsIgnoreCase("") == false){
    							
    							Intent intent = new Intent(activity, SubscribeByContentWithOperator.class);
    							intent.putExtra("heading", pack_name);
    							intent.putExtra("sub_heading", pack_details);
    							intent.putExtra("cid", cId_operator);
    							intent.putExtra("pid", pId_operator);
    							intent.putExtra("parent_category", parentCategory_operator);
    		    				intent.putExtra("price", price_operator);
    		    				intent.putExtra("validity_days", validityDays_operator);
    		    				intent.putExtra("content_quantity", channel_quantity);
    		    				intent.putExtra("type", "tvshows");
    		    				startActivity(intent);
    						}else{
    							showPriceOfMultiPack(position);
    						}
    					}else{
    						showPriceOfMultiPack(position);
    					}
    				}else{
    					showPriceOfMultiPack(position);
    				}
    			}
    		}
		}
	};
	
	/**
	 * Makes three posts on a worker thread. The first fetches the tapped item's detail from
	 * MultiContent. If that detail's first entry has an ErrorCode longer than one character, the
	 * key is renewed and the fetch repeated. The third is a price request whose cId is the groupId
	 * built from the item's bundle ids. SubscribeByContent then opens with no extras, whatever the
	 * results.
	 */
	public void showPriceOfMultiPack(int position){
		
		
			Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();

			String uID = mySharedPre.getString("uId", "uId");
			final String Content_URL = Global_URLs.MultiContent + "&uid="+uID;
			// classId is stored in a field, and the worker thread reads it from there.
			classId = LiveTV_PackPage_Parser.vect_LiveTV_Pack.get(position).ClassId;
			
			final ProgressDialog pd = new ProgressDialog(activity);
			pd.setMessage("Please wait...");
			if(pd!=null){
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

				    // This overload posts the AUTH_KEY field as it stands; the retry below
				    // refreshes that field from preferences first.
				    getBundleDetail(Content_URL, classId, parserClass);

					try {
						if (Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0) {
							if (Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode != null && Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode.length() > 1) {
								AuthkeyGenrator auth = new AuthkeyGenrator(activity);
								auth.authKeyGenrate();
								AUTH_KEY = mySharedPre.getString("AUTH_KEY","AUTH_KEY");
								getBundleDetail(Content_URL, classId, parserClass);
							}
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					// Cleared first, so an item whose detail lists no bundles sends an empty cId
					// rather than an earlier item's ids.
					groupId = "";
					if (Retail_Parser_HomeContent_Detail.vector != null && Retail_Parser_HomeContent_Detail.vector.size() > 0 && Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles != null && Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size() > 0) {
						if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size() == 1) {
							// groupId joins up to three ids with commas, for example bundles A, B,
							// C give "A,B,C". With more than three, the first three are used. With
							// no bundles, groupId is left empty.
							groupId = Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId + "";
						} else if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size() == 2) {
							groupId = Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId + "," + Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(1).BundleClassId;
						} else if (Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size() >= 3) {
							groupId = Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId + "," + Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(1).BundleClassId + ","
												+ Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(2).BundleClassId;
						}
					}
					
					Retail_Parser_Contentprice_ pars = new Retail_Parser_Contentprice_();
					// The price response is left to the parser; this method does not read it
					// before opening the subscribe screen.
					getBundleDetail(Content_URL, groupId, pars);

					runOnUiThread(new Runnable() {
						public void run() {
							try {
								if(pd!=null && pd.isShowing())
									pd.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}

							Intent im = new Intent(context, SubscribeByContent.class);
							context.startActivity(im);
						}
					});
				}
			});
			th.start();
	}
		
			
	/**
	 * Posts cId, the current AUTH_KEY field and two "true" flags to the given URL, and hands the
	 * XML response to parserClass. Errors are printed, not rethrown, so callers learn the outcome
	 * only through what the parser stored.
	 */
	private void getBundleDetail(String Content_URL, String classId,DefaultHandler parserClass) {
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq","true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));
	
			psData.GetAndParse_XML(Content_URL, nameValuePairs,parserClass, activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Works like the three-argument overload, but on each call it reopens preferences, reloads
	 * AUTH_KEY and uId, and rebuilds the getContent URL, falling back to the literal defaults when
	 * a key is absent.
	 */
	private void getBundleDetail(String classId, DefaultHandler parserClass) {
		try {
			
			// Same "BraraRio" file as in onCreate; mode 0 there is Context.MODE_PRIVATE.
			mySharedPre = activity.getApplicationContext().getSharedPreferences("BraraRio",Context.MODE_PRIVATE);
			editor = mySharedPre.edit();
			// Overwrites the shared AUTH_KEY field, which the item-list envelope built later in
			// onResume also uses.
			AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
			String uID = mySharedPre.getString("uId", "uId");
			String Content_URL = Global_URLs.getContent + "&uid=" + uID;

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq","true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));
			psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass, activity);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 /**
	  * Maps a purchase error code to a toast and returns true for any non-empty code; null or ""
	  * returns false with no toast. The code is trimmed, lowercased and stripped of spaces before
	  * the case-insensitive compares, so " API_EX_INSF_BALANCE " matches the insufficient-balance
	  * message. The two invalid-key codes return true silently, and any unlisted code shows the
	  * generic error message.
	  */
	 private boolean isErrorComing(String ErrorCode){
		    boolean isError = false;
			if(ErrorCode != null && ErrorCode.length() > 0){

				String s = ErrorCode.trim().toLowerCase();
				s=s.replace(" ", "");
				
				if (s.equalsIgnoreCase("CDS_EX_INVALID_API_CONTEXT")) {
					isError = true;
					obj_toast.makeToast(activity, "Invalid Api context, Please login Again");
				}else if (s.equalsIgnoreCase("CDS_EX_INVALID_AUTH_KEY")) {
					isError = true;
				}else if (s.equalsIgnoreCase("CDS_EX_INVALID_AUTHKEY")) {
					isError = true;
				}else if (s.equalsIgnoreCase("API_EX_AUTH_KEY_MANDATORY")) {
					isError = true;
					obj_toast.makeToast(activity,"Oopss! \nWe are facing some error at this moment. Please try again later");
				}else if (s.equalsIgnoreCase("API_EX_GUEST_IS_NOT_ALLOWED_HERE")) {
					isError = true;
					obj_toast.makeToast(activity,"Guest not allowed");
				}else if (s.equalsIgnoreCase("API_EX_ALREADY_IN_PROCESS")) {
					isError = true;
					obj_toast.makeToast(activity,"Purchase in process");
				}else if (s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED")) {
					isError = true;
					obj_toast.makeToast(activity,"Already purchased");
				} else if (s.equalsIgnoreCase("api_ex_content_already_purchased_by_user")) {
					isError = true;
					obj_toast.makeToast(activity, "This pack is already purchased by you.");
				} else if (s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_FROM_ANY_OTHER_BUNDLE")) {
					isError = true;
					obj_toast.makeToast(activity,"Content already purchased in some other bundle");
				}else if (s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_BY_USER_FROM_ANY_OTHER_BUNDLE")) {
					isError = true;
					obj_toast.makeToast(activity,"Content already purchased in some other bundle");
				}else if (s.equalsIgnoreCase("API_EX_CHARGING_NOT_ACTIVATED")) {
					isError = true;
					obj_toast.makeToast(activity, "Charging not activated");
				}else if (s.equalsIgnoreCase("API_EX_INSF_BALANCE")) {
					isError = true;
					obj_toast.makeToast(activity, Global.msg_insufficient_balance);
				}else if (s.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_OR_NETWORK_ERROR")) {
					isError = true;
					obj_toast.makeToast(activity, "We seem to have hit a network error? Please try again in sometime.");
				}else if (s.equalsIgnoreCase("API_EX_INVALID_SUBSCRIBER")) {
					isError = true;
					obj_toast.makeToast(activity, "Invalid subscriber");
				}else if (s.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_ERROR")) {
					isError = true;
					obj_toast.makeToast(activity, "We seem to have hit a roadblock! Please try again in sometime.");
				}else if (s.equalsIgnoreCase("CDS_EX_ESTEL_EXCEPTION")) {
					isError = true;
					obj_toast.makeToast(activity, "Oops! Seems like you have run out on your Wallet Balance. Please recharge and try again.");
				}else{
					isError = true;
					obj_toast.makeToast(activity,"Oopss! \nWe are facing some error at this moment. Please try again later");
				}
			}
			return isError;
	 }
}
