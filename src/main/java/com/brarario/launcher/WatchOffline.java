/*
 * Queues one content item for offline download: it fetches the item's details by class id on a
 * background thread, then on the UI thread turns the delivery URL into a download entry, appends
 * it to SplashLauncher.vector_download and starts a MyDownloads progress thread for it. Results
 * pass through the static Retail_Parser_HomeContent_Detail.vector, which getBundleDetail clears
 * and refills, so each read must follow its request. If the first reply carries an error code, the
 * auth key is regenerated and the request is repeated once. The Context must be an Activity, since
 * it is cast for the UI callback and for key regeneration.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.global.Global_URLs;
import com.global.Retail_PostData;
import com.global.objects.Download_Object_Information;

import brarario.parser.Retail_Parser_HomeContent_Detail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WatchOffline {
	Context mContext;
	String classId = "";
	/**
	 * Static and reassigned by every constructor, so all instances share the most recently created
	 * preferences handle and editor.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;

	String AUTH_KEY = "";
	Boolean isLogin;
	String Content_URL = "";
	String videoName = "";
	String videoIconUrl = "";
	String deliveryUrl = "";
	String parentCategory = "";

	Retail_PostData psData = new Retail_PostData();
	final Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();

	public WatchOffline(String mClassId,Context context) {

		classId = mClassId;
		mContext = context;

		mySharedPre = mContext.getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();

		AUTH_KEY = mySharedPre.getString("AUTH_KEY",
				"AUTH_KEY");
		
		// When no uid is stored the literal "uId" is used, so Content_URL still gets a uid
		// parameter.
		String uID = mySharedPre.getString("uId",
				"uId");

	  	// Built once here and reused by every request, so a uid change after construction is not
	  	// picked up.
	  	Content_URL = Global_URLs.getContent
				+ "&uid=" + uID;

	}
	public void addToWatchOffline(){
		getContentDetails();
	}
	public void getContentDetails() {

		// The dialog is shown before the worker starts and dismissed first in the UI callback,
		// ahead of any early return, so it closes whatever the outcome.
		final ProgressDialog pd = new ProgressDialog(mContext);
		pd.setMessage("Please wait...");

		if (pd != null)
			try {
				if (!pd.isShowing())
					pd.show();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		
			Thread th = new Thread(new Runnable() {

				@Override
				public void run() {

					getBundleDetail(classId);

					try {
						if (Retail_Parser_HomeContent_Detail.vector != null
								&& Retail_Parser_HomeContent_Detail.vector
										.size() > 0) {

							// An ErrorCode longer than one character counts as an error: "0" or ""
							// (length 1 or 0) pass as success, while "10" triggers key
							// regeneration and one retry.
							if (Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode != null
									&& Retail_Parser_HomeContent_Detail.vector
											.get(0).ErrorCode.length() > 1) {

								// Auth key rejected: regenerate it and retry once
								AuthkeyGenrator auth = new AuthkeyGenrator(
										(Activity) mContext);
								auth.authKeyGenrate();

								// Re-read so the retry sends whatever key regeneration left in
								// preferences.
								AUTH_KEY = mySharedPre.getString("AUTH_KEY",
										"AUTH_KEY");

								getBundleDetail(classId);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					((Activity) mContext).runOnUiThread(new Runnable() {

						@Override
						public void run() {

							try {

								if (pd != null && pd.isShowing()) {
									pd.dismiss();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							if (Retail_Parser_HomeContent_Detail.vector != null
									&& Retail_Parser_HomeContent_Detail.vector
											.size() > 0) {
								

								// If the result is an error or a field is missing, such as a
								// null obj_delivery, nothing is queued.
								try {
									
									if (Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode != null
											&& Retail_Parser_HomeContent_Detail.vector
													.get(0).ErrorCode.length() > 1)
										return;

									parentCategory = Retail_Parser_HomeContent_Detail.vector
											.get(0).ParentCategory;

									videoName=Retail_Parser_HomeContent_Detail.vector
											.get(0).Name;
									
									videoIconUrl=Retail_Parser_HomeContent_Detail.vector
											.get(0).LargeIconUrl;

									deliveryUrl = Retail_Parser_HomeContent_Detail.vector
											.get(0).obj_delivery.Url;

								} catch (Exception e) {
									e.printStackTrace();
									return;
								}
								                   
								//Google Analytics
								GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent((Activity) mContext, parentCategory, "Watch Offline",videoName);
								ga.send();

								isLogin = mySharedPre.getBoolean("isLogin", false);

								String addedMobileNumber = "919000000002";
								String defaultNumber = "919000000002";

								if (SplashLauncher.vector_download.size() > 0) {

									// Walks backwards so removing an entry does not shift the
									// indices still to visit; only entries with isShow false are
									// dropped, and this happens before the new entry is added.
									for (int i = SplashLauncher.vector_download
											.size() - 1; i >= 0; i--) {

										if (!SplashLauncher.vector_download.get(i).isShow)
											SplashLauncher.vector_download
													.remove(i);
									}
								}

								Download_Object_Information object = new Download_Object_Information();
								object.name = videoName;
								object.imageUrl = videoIconUrl;

								isLogin = mySharedPre.getBoolean("isLogin",
										false);

								// A logged-in user's stored mobile id is used when non-empty;
								// otherwise the fixed default goes into both the m and htvandroid
								// parameters.
								if (isLogin) {

									String mobileNumber = mySharedPre
											.getString("key_mobile_id", "");

									if (mobileNumber.equalsIgnoreCase(""))
										addedMobileNumber = defaultNumber;
									else
										addedMobileNumber = mobileNumber;

								} else
									addedMobileNumber = defaultNumber;

								String uID = mySharedPre.getString("uId",
										"uId");

								// Spaces are stripped before the category is used as the type
								// parameter, so "TV Shows" becomes "TVShows".
								parentCategory = parentCategory.replaceAll(" ",
										"");

								// The parameters are appended starting with '&' to the delivery
								// URL text as returned; for class id c the tail ends
								// "&type=TVShows&cid=c".
								deliveryUrl += "&m=" + addedMobileNumber
										+ "&uid=" + uID + "&htvandroid="
										+ addedMobileNumber + "&type="
										+ parentCategory + "&cid=" + classId;

								object.downlaodUrl = deliveryUrl;
								object.isShow = true;

								SplashLauncher.vector_download.add(object);
								// Index of the entry just added, correct because pruning finished
								// before the add; ThreadProgress uses it to track this entry.
								int position = SplashLauncher.vector_download
										.size() - 1;

								MyDownloads myDownloads = new MyDownloads();
								myDownloads.new ThreadProgress(position).start();

								
								Toast.makeText(mContext, "Your video is being saved in \nMy Downloads.", Toast.LENGTH_LONG).show();
 							}

						}
					});
				}
			});

			th.start();
		
	}

	/**
	 * The caller reads the outcome from Retail_Parser_HomeContent_Detail.vector after this
	 * returns. Exceptions are only printed; the vector is cleared first, so it holds no earlier result.
	 */
	private void getBundleDetail(String classId) {

		try {
			if (Retail_Parser_HomeContent_Detail.vector != null)
				Retail_Parser_HomeContent_Detail.vector.clear();
			// Delivery is requested because the UI step reads obj_delivery.Url from the first
			// result.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs
					.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));

			psData.GetAndParse_XML(Content_URL, nameValuePairs, parserClass,
					mContext);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
