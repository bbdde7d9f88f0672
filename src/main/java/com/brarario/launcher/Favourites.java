/*
 * Marks a content item as a favourite for the stored user by posting a small XML body to a server
 * endpoint, then reports the outcome in a toast. The constructor loads the user id from the
 * "BraraRio" preferences, so it must run before setFavourite. setFavourite shows a progress dialog
 * and runs the request on a new thread. It then returns to the UI thread through the Activity to
 * dismiss the dialog and choose a message by searching the response text. The context must be an
 * Activity, because both the UI-thread call and the analytics event cast it.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.global.Global_URLs;
import com.global.Retail_PostData;

public class Favourites {

	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	Retail_PostData psdata = new Retail_PostData();
	String userId = "";

	Context context;
	String response = "";
	public Favourites(Context context) {
		this.context = context;
		mySharedPre = context.getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		// When no "uId" entry exists, the literal string "uId" becomes the user id.
		userId = mySharedPre.getString("uId", "uId");
	}

	public void setFavourite(String itemId, final String parentCategory,
			final String contentName) {

		final String URL = Global_URLs.setFavouriteUrl;

		// Request body is built by string concatenation, with itemId and parentCategory
		// XML-escaped before they are placed in it.
		final String sEnvolop = "<User><UserID>"+userId+"</UserID><ItemId>"+TextUtils.htmlEncode(String.valueOf(itemId))+"</ItemId><ParentCategory>"+TextUtils.htmlEncode(String.valueOf(parentCategory))+"</ParentCategory></User>";

		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("Please wait...");
		
		if(pd !=null){
		try{
		if(!pd.isShowing())
		pd.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
		}
		
		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {
				// Runs off the UI thread and stores the result in the shared response field, which
				// the UI-thread runnable below reads.
				response = psdata.GetXmlAsString(URL, sEnvolop, context);

				((Activity) context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						try {
							
							if(pd !=null){
								if(pd.isShowing()){
							pd.dismiss();
								}
							}
							} catch (Exception e) {
								e.printStackTrace();
							}
						
						// The checks run in order, so a response containing both "Success" and the
						// already-added code counts as success. Anything else, including an empty
						// response, falls through to the retry message.
						if (response.contains("Success")) {
							Toast.makeText(
									context,
									"You favourited a great video! Watch it anytime from My Account.",
									Toast.LENGTH_LONG).show();
							// Only a successful add sends an analytics event; contentName is used
							// nowhere else.
							GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(
									(Activity) context, "Favourite",
									parentCategory, contentName);
							ga.send();

						} else if (response
								.contains("BRARARIO_EX_ALLREADY_ADDED_IN_FAVOURITE")) {
							Toast.makeText(
									context,
									"This one\u2019s already a favourite! Access it from my Account.",
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(context, "Please try again...",
									Toast.LENGTH_LONG).show();
						}
					}
				});

			}
		});
		th.start();

	}

}
