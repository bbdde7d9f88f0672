/*
 * Shows one list row per content item, each with a name, a short description and up to three price
 * buttons that start a purchase. getView fills rows from the static vectors of
 * Retail_Parser_Contentprice_ and Retail_Parser_HomeContent_Detail, while the adapter's own vector
 * only bounds the row count. A price tap checks login flags in the "BraraRio" preferences and
 * posts the purchase on a worker thread. If the server reports an invalid key, it retries once
 * with a regenerated auth key, then reports the outcome on the UI thread and finishes the
 * activity. The context passed in must be an Activity, since every handler casts it to one.
 */
package com.brarario.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.global.Global;
import com.global.Global_LogOut;
import com.global.Retail_PostData;
import com.global.ui.ui_ToastMessage;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Content_Class;
import brarario.parser.Retail_Parser_Contentprice_;
import brarario.parser.Retail_Parser_HomeContent_Detail;

import java.util.Vector;

public class Content_Subscription_Adapter extends BaseAdapter{
	
	private LayoutInflater mLayoutInflater;
	/** The m context. */
	private Context mContext;
	/**
	 * AQuery bound to the context; getView uses it only to set the text of the two text views.
	 */
	AQuery aq;
	
	/**
	 * Purchase inputs for the latest tap. Each click handler writes authKey, cId and pId just
	 * before starting its worker thread, and that thread reads them when posting.
	 */
	String authKey="";
	String pId="";
	String cId="";
	Boolean isLogin;
	int mGalleryItemBackground;
	/**
	 * Static, so every adapter instance shares them. Each constructor reassigns both to the
	 * "BraraRio" preferences file, and the click handlers read the login flags and auth key from
	 * it.
	 */
	public static SharedPreferences.Editor editor;
	public static SharedPreferences mySharedPre;
	private SharedPreferences mPrefs;
	String FILENAME = "AndroidSSO_data";
	ui_ToastMessage obj_toast = ui_ToastMessage.getInstance();
	
	ProgressDialog pDialog;
	String ClassId = "";
	String ImgUrl = "";
	/**
	 * Name1 and Name hold the row's title and short description. As fields they keep the last
	 * values written when a row skips the bundle check.
	 */
	String classId,Name="",Name1="",ParentCategory = "";
	/**
	 * The list passed to the constructor; getCount and the bounds check in getView use only its
	 * size.
	 */
	Vector< Retail_Object_Content_Class> vector;
	Retail_Constant_UserVariables<?> uv_operator = Retail_Constant_UserVariables.getInstance();
	/**
	 * Sends the purchase request. The outcome is read afterwards from
	 * Retail_Constant_UserVariables.purchase_details_vect.
	 */
	Retail_PostData psdata = new Retail_PostData();
	
	
	/**
	 * Instantiates a new subscription adapter.
	 */
	@SuppressLint("NewApi")
	public Content_Subscription_Adapter( Context context, Vector< Retail_Object_Content_Class>  items) {
		vector = items;
		try {
			// Relaxes StrictMode for the thread running the constructor, normally the UI thread,
			// so blocking calls on it raise no policy violation. Any failure here is printed and
			// construction carries on.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mLayoutInflater = LayoutInflater.from(context); 
		mContext = context;
		aq = new AQuery(mContext);
		// The preferences are opened through the application context, and the shared editor is
		// created from them here.
		mySharedPre = mContext.getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		
		
	}

	@Override
	public int getCount() {
		return vector.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as the item, not an element of the vector.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int index, View view, ViewGroup arg2) {
		
		// A new row is inflated on every call; the recycled view argument is not used, and the
		// holder is only stored as the row's tag.
		View inflate = mLayoutInflater.inflate(R.layout.custom_subscription_views, arg2, false);
		ViewHolder mVHolder = new ViewHolder(); 	
		mVHolder.mTextView = (TextView) inflate.findViewById(R.id.text);
		mVHolder.mTextView1 = (TextView) inflate.findViewById(R.id.text_custm);
		mVHolder.btn = (Button) inflate.findViewById(R.id.price1);
		mVHolder.btn1 = (Button) inflate.findViewById(R.id.price2);
		mVHolder.btn2 = (Button) inflate.findViewById(R.id.price3);
		inflate.setTag(mVHolder);
					
		// Rows at or past the adapter's vector size are returned without any text or button setup.
		if(index < vector.size()){
			// Buttons are wired and names read only when the first home-content detail has at
			// least one bundle. Otherwise the row shows Name1 and Name as an earlier call left
			// them.
			if(vector!=null && Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size() > 0){
				Name1 = Retail_Parser_Contentprice_.vector.get(index).Name;
				Name = Retail_Parser_Contentprice_.vector.get(index).ShortDescription;
				// Price lines always come from the first content entry, whatever the row index,
				// and their count decides how many buttons stay visible. Example: two pricings
				// hide btn2, put entry 1 on btn1 and entry 0 on btn. More than three match no
				// branch and leave the layout's own button text.
				if(Retail_Parser_Contentprice_.vector.get(0).vect_Pricings != null && Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.size()>0){
					if(Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.size() == 1){
						mVHolder.btn2.setVisibility(View.GONE);
						mVHolder.btn1.setVisibility(View.GONE);
						mVHolder.btn.setText(Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.get(0).PriceLine);
					}else if(Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.size() == 2){
						mVHolder.btn2.setVisibility(View.GONE);
						mVHolder.btn1.setText(Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.get(1).PriceLine);
						mVHolder.btn.setText(Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.get(0).PriceLine);
					}else if(Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.size() == 3){
						mVHolder.btn2.setText(Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.get(2).PriceLine);
						mVHolder.btn1.setText(Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.get(1).PriceLine);
						mVHolder.btn.setText(Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.get(0).PriceLine);
					}
				}

				
				mVHolder.btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Either a logged-in user or an operator user may buy; anyone else gets
						// the login alert. The stored key falls back to the literal "AUTH_KEY"
						// when none is saved.
						isLogin = mySharedPre.getBoolean("isLogin", false);
						Boolean IsOperatorUser = mySharedPre.getBoolean("IsOperatorUser", false);
						if(isLogin || IsOperatorUser){
							authKey =  mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
							// The content id follows the tapped row, while the pricing id is entry
							// 0 of the first content's pricings, matching the text set on btn.
							cId = Retail_Parser_Contentprice_.vector.get(index).Id;
							pId = Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.get(0).PricingID;
							
							// Shown before the worker starts and dismissed in the UI-thread
							// callback once the purchase attempt ends.
							final ProgressDialog pd = new ProgressDialog(mContext);
							pd.setMessage("Please wait...");
							if (pd != null) {
								try {
									if (!pd.isShowing())
										pd.show();
								} catch (Exception e2) {
									e2.printStackTrace();
								}
							}
							// The network post runs off the UI thread, and its result is handed
							// back through runOnUiThread.
							Thread th = new Thread(new Runnable() {
								
								@Override
								public void run() {
									psdata.postpurchase(authKey, cId, pId,mContext);
									Retail_Constant_UserVariables.getInstance();
									try{
										// An empty result vector throws here and is caught, and a
										// null code fails the test below. In both cases no retry
										// happens and the UI step still runs.
										String Error = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
										// Only a code containing the invalid-auth-key marker
										// triggers a retry, and only one. A new key is generated,
										// read back from preferences, and the same content and
										// pricing ids are posted again; the second result is not
										// checked for the marker.
										if(Error != null && Error.length() > 2 && Error.contains("CDS_EX_INVALID_AUTH_KEY")){
											AuthkeyGenrator auth = new AuthkeyGenrator((Activity) mContext);
											auth.authKeyGenrate();
											
											String AUTH_KEY1 = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
											psdata.postpurchase(AUTH_KEY1, cId, pId,mContext);
										}
										
									}catch(Exception e){
										e.printStackTrace();
									}

									((Activity)mContext).runOnUiThread(new Runnable() {
						                @Override
						                public void run() {
											try {
												if (pd != null && pd.isShowing()) {
													pd.dismiss();
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											// A success result shows a toast and sends an
											// analytics event, and any other result is passed to
											// isErrorComing for its message. The activity is
											// finished in every case, including when the result
											// vector is null or empty.
											if(Retail_Constant_UserVariables.purchase_details_vect!=null && Retail_Constant_UserVariables.purchase_details_vect.size()>0){
												// result must be non-null here, since
												// equalsIgnoreCase is called on it directly.
												if(Retail_Constant_UserVariables.purchase_details_vect.get(0).result.equalsIgnoreCase("success")){
													Toast.makeText((Activity)mContext, "Your subscription is successful. Click to access you pack.", Toast.LENGTH_SHORT).show();
													GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent((Activity)mContext, "Live TV Pack Details Page", "Subscribe", "Success");
													ga.send();	
												}else{
													String ErrorCode = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
													String errorMessage = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorMessage;
													isErrorComing(ErrorCode);
												}
											}
											((Activity)mContext).finish();
						                }
						            });
								}
							});
							th.start();
						}
						else{
							// When the user is logged in as neither kind of user, no request is
							// sent and a login prompt is shown instead.
							Global_LogOut obj_logout = new Global_LogOut();
							obj_logout.login_alert(((Activity)mContext), mContext);
						}
					}
				});
				
				
				// Same flow as btn, but it posts pricing entry 1, the line shown on btn1.
				mVHolder.btn1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isLogin = mySharedPre.getBoolean("isLogin", false);
						Boolean IsOperatorUser = mySharedPre.getBoolean("IsOperatorUser", false);
						if(isLogin || IsOperatorUser){
							authKey =  mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
							cId = Retail_Parser_Contentprice_.vector.get(index).Id;
							pId = Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.get(1).PricingID;
							
							final ProgressDialog pd = new ProgressDialog(mContext);
							pd.setMessage("Please wait...");
							if (pd != null) {
								try {
									if (!pd.isShowing())
										pd.show();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							Thread th = new Thread(new Runnable() {
								@Override
								public void run() {
									psdata.postpurchase(authKey, cId, pId,mContext);
									Retail_Constant_UserVariables.getInstance();
									try{
										String Error = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
										if(Error != null && Error.length() > 2 && Error.contains("CDS_EX_INVALID_AUTH_KEY")){
											AuthkeyGenrator auth = new AuthkeyGenrator((Activity) mContext);
											auth.authKeyGenrate();
											
											String AUTH_KEY1 = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
											psdata.postpurchase(AUTH_KEY1, cId, pId,mContext);
										}
										
									}catch(Exception e){
										e.printStackTrace();
									}

									((Activity)mContext).runOnUiThread(new Runnable() {
						                @Override
						                public void run() {
											try {
												if (pd != null && pd.isShowing()) {
													pd.dismiss();
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											if(Retail_Constant_UserVariables.purchase_details_vect!=null && Retail_Constant_UserVariables.purchase_details_vect.size()>0){
												if(Retail_Constant_UserVariables.purchase_details_vect.get(0).result.equalsIgnoreCase("success")){
													Toast.makeText((Activity)mContext, "Your subscription is successful. Click to access you pack.", Toast.LENGTH_SHORT).show();
													GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent((Activity)mContext, "Live TV Pack Details Page", "Subscribe", "Success");
													ga.send();	
												}else{
													String ErrorCode = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
													String errorMessage = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorMessage;
													isErrorComing(ErrorCode);
												}
											}
											((Activity)mContext).finish();
						                }
						            });
								}
							});
							th.start();
							
						}else{
							Global_LogOut obj_logout = new Global_LogOut();
							obj_logout.login_alert(((Activity)mContext), mContext);
						}
					}
				});
				
				
				// Same flow again, posting pricing entry 2, the line shown on btn2.
				mVHolder.btn2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						isLogin = mySharedPre.getBoolean("isLogin", false);
						Boolean IsOperatorUser = mySharedPre.getBoolean("IsOperatorUser", false);
						if(isLogin || IsOperatorUser){
							authKey =  mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
							cId = Retail_Parser_Contentprice_.vector.get(index).Id;
							pId = Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.get(2).PricingID;
							
							final ProgressDialog pd = new ProgressDialog(mContext);
							pd.setMessage("Please wait...");
							if (pd != null) {
								try {
									if (!pd.isShowing())
										pd.show();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							
							Thread th = new Thread(new Runnable() {
								
								@Override
								public void run() {
									psdata.postpurchase(authKey, cId, pId,mContext);
									Retail_Constant_UserVariables.getInstance();
									try{
										// Concatenating with an empty string turns a null code
										// into the text "null", which fails the marker test, so no
										// retry is made.
										String Error = ""+Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
										if(Error != null && Error.length() > 2 && Error.contains("CDS_EX_INVALID_AUTH_KEY")){
											AuthkeyGenrator auth = new AuthkeyGenrator((Activity) mContext);
											auth.authKeyGenrate();
											
											String AUTH_KEY1 = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
											psdata.postpurchase(AUTH_KEY1, cId, pId,mContext);
										}
										
									}catch(Exception e){
										e.printStackTrace();
									}

									((Activity)mContext).runOnUiThread(new Runnable() {
						                @Override
						                public void run() {
											try {
												if (pd != null && pd.isShowing()) {
													pd.dismiss();
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											if(Retail_Constant_UserVariables.purchase_details_vect!=null && Retail_Constant_UserVariables.purchase_details_vect.size()>0){
												if(Retail_Constant_UserVariables.purchase_details_vect.get(0).result.equalsIgnoreCase("success")){
													Toast.makeText((Activity)mContext, "Your subscription is successful. Click to access you pack.", Toast.LENGTH_SHORT).show();
													GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent((Activity)mContext, "Live TV Pack Details Page", "Subscribe", "Success");
													ga.send();	
												}else{
													String ErrorCode = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorcode;
													String errorMessage = Retail_Constant_UserVariables.purchase_details_vect.get(0).errorMessage;
													isErrorComing(ErrorCode);
												}
											}
											((Activity)mContext).finish();
						                }
						            });
								}
							});
							th.start();
						}else{
							Global_LogOut obj_logout = new Global_LogOut();
							obj_logout.login_alert(((Activity)mContext), mContext);
						}
					}
				});
				
			}
			
			// Runs for every in-range row, including rows that skipped the bundle block.
			aq.id(mVHolder.mTextView).text(Name1);
			aq.id(mVHolder.mTextView1).text(Name);
			
		}
		return inflate;
	}
	
	
	/**
	 * Maps a server error code to a toast and returns whether a code was present: false only for a
	 * null or empty code, true for any other. The code is trimmed, lower-cased and stripped of
	 * spaces, and comparisons ignore case. Example: " API_EX_ALREADY_PURCHASED " becomes
	 * "api_ex_already_purchased" and shows "Already purchased".
	 */
	private boolean isErrorComing(String ErrorCode) {
		boolean isError = false;
		if(ErrorCode != null && ErrorCode.length() > 0){
			String s = ErrorCode.trim().toLowerCase().replace(" ", "");
			if(s.equalsIgnoreCase("CDS_EX_INVALID_API_CONTEXT")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "Invalid Api context, Please login Again");
			}else if(s.equalsIgnoreCase("CDS_EX_INVALID_AUTH_KEY")){
				// Both invalid-auth-key spellings are flagged without showing any message.
				isError = true;
			}else if(s.equalsIgnoreCase("CDS_EX_INVALID_AUTHKEY")){
				isError = true;
			}else if(s.equalsIgnoreCase("API_EX_AUTH_KEY_MANDATORY")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "Oopss! \nWe are facing some error at this moment. Please try again later");
			}else if(s.equalsIgnoreCase("API_EX_GUEST_IS_NOT_ALLOWED_HERE")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "Guest not allowed");
			}else if(s.equalsIgnoreCase("API_EX_ALREADY_IN_PROCESS")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "Purchase in process");
			}else if(s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "Already purchased");
			}else if(s.equalsIgnoreCase("api_ex_content_already_purchased_by_user")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "This pack is already purchased by you.");
			}else if(s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_FROM_ANY_OTHER_BUNDLE")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "Content already purchased in some other bundle");
			}else if(s.equalsIgnoreCase("API_EX_ALREADY_PURCHASED_BY_USER_FROM_ANY_OTHER_BUNDLE")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "Content already purchased in some other bundle");
			}else if(s.equalsIgnoreCase("API_EX_CHARGING_NOT_ACTIVATED")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "Charging not activated");
			}else if(s.equalsIgnoreCase("API_EX_INSF_BALANCE")){
				isError = true;
				// The insufficient-balance text comes from Global.msg_insufficient_balance rather
				// than a literal here.
				obj_toast.makeToast((Activity)mContext, Global.msg_insufficient_balance);
			}else if(s.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_OR_NETWORK_ERROR")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "We seem to have hit a network error? Please try again in sometime.");
			}else if(s.equalsIgnoreCase("API_EX_INVALID_SUBSCRIBER")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "Invalid subscriber");
			}else if(s.equalsIgnoreCase("CDS_EX_ESTEL_EXCEPTION")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "Oops! Seems like you have run out on your Wallet Balance. Please recharge and try again.");
			}else if(s.equalsIgnoreCase("API_EX_CHARGING_SYSTEM_ERROR")){
				isError = true;
				obj_toast.makeToast((Activity)mContext, "We seem to have hit a roadblock! Please try again in sometime.");
			}else{
				isError = true;
				obj_toast.makeToast((Activity)mContext, "Oopss! \nWe are facing some error at this moment. Please try again later");
			}
		}
		return isError;
	}


	
	/**
	 * The Class ViewHolder.
	 */
	static class ViewHolder {
		/**
		 * Row views looked up once per inflate: the title, the short description and the three
		 * price buttons in pricing order.
		 */
		TextView mTextView;
		TextView mTextView1;
		Button btn;
		Button btn1;
		Button btn2;
	}
}
