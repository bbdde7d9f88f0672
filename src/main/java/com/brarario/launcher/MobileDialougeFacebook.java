/*
 * Asks a user who signed in through Facebook for a mobile number, registers it with the server,
 * and then records the login locally. Submitting posts an XML User envelope to
 * Global_URLs.updateFbNo and reads the reply from StaticConstants.userVector. On success the user
 * id, mobile id and auth key are committed to the BraraRio preferences, and
 * getForYouPreferenceCrediential then fetches saved preferences on a background thread. That fetch
 * sets the Preferences flag, opens the home activity named by the CURRENT_MAIN_PAGE extra and
 * dismisses the progress dialog. Google Analytics events record a duplicate number, a success and
 * a cancel by back press.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.global.Global_URLs;
import com.global.Retail_PostData;
import com.global.constant.StaticConstants;

import brarario.parser.Get_User_preferences_Parser;
import brarario.parser.Retail_getUserID;

public class MobileDialougeFacebook extends Activity{

	/**
	 * Kept so the anonymous listener and the thread can pass this activity to GetAndParse_XML.
	 */
	final Activity activity = this;

	public SharedPreferences mySharedPre;
	public SharedPreferences.Editor editor;
	Retail_PostData 	psData 		 = new Retail_PostData();
	String 				number		 = "",
						currentMainPage = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.mobile_popup);

		// One editor is created here and reused for every write in this activity, and each batch
		// of writes ends in commit().
		mySharedPre 		= getSharedPreferences("BraraRio",Context.MODE_PRIVATE);
		editor 				= mySharedPre.edit();
		
		// This is null when the extra is absent. The navigation block calls equalsIgnoreCase on it
		// inside a try, so a null opens no page, but the dialog is still dismissed.
		currentMainPage 	= getIntent().getStringExtra("CURRENT_MAIN_PAGE");
		
		TextView submit 	= (TextView) findViewById(R.id.fbSubmit);
		final EditText edttxt = (EditText) findViewById(R.id.user_comments);
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// Only the length is checked, so any text of four or more characters, such as
				// "1234", is accepted as a number.
				if(edttxt.getText().toString().length() <= 3)
				{
					Toast.makeText(MobileDialougeFacebook.this, "Please enter valid mobile number.", Toast.LENGTH_LONG).show();
				}
				else
				{
					number	= edttxt.getText().toString();
					String URL 		= Global_URLs.updateFbNo;
		    		// The number is HTML-encoded before it goes into the XML. The user id falls
		    		// back to the literal "uId" when none is stored.
		    		String sEnvolop	= "<User>" +
		                		"<UserId>" + mySharedPre.getString("uId","uId") + "</UserId>" +
		                		"<UserAgent>" + SplashLauncher.userAgent + "</UserAgent>" +
		                		"<MobileID>" + TextUtils.htmlEncode(number) + "</MobileID>" +
		                		"</User>";
		    		Retail_getUserID  		parser 	 	= new Retail_getUserID();
		    		// userVector is read right after this call, so this flow relies on
		    		// GetAndParse_XML having filled it by the time it returns.
		    		psData.GetAndParse_XML(URL, sEnvolop, parser, activity);
		    		
		    		// When userVector is null or empty nothing happens: no toast, no save, and the
		    		// dialog stays open.
		    		if(StaticConstants.userVector != null && StaticConstants.userVector.size() > 0)
		    		{
		    			// if record already exists then Toast the message		    			
		    			if(StaticConstants.userVector.get(0).ErrorCode.contains("BRARARIO_EX_USERID_ALLREADY_EXIST"))				            				
		            	{
		    				Toast.makeText(getApplicationContext(), "User Already Exist. Please try another number.", Toast.LENGTH_SHORT).show();
		    				// 	Google Analytics Event Call
	                		GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(MobileDialougeFacebook.this, "Login with Facebook","Registration Failed : BRARARIO_EX_USERID_ALLREADY_EXIST", number);
	                		ga.send();
		            	}		    				
		    			else
		    			{
		    				String AUTH_KEY = StaticConstants.userVector.get(0).AuthKey;
			    		
		    				if((AUTH_KEY != null)&&(AUTH_KEY.length() > 0))
		    				{

		    				}
		    				
		    				// isLogin, uId, key_mobile_id and AUTH_KEY are written together, and
		    				// commit() stores them synchronously before the preference fetch
		    				// starts.
		    				editor.putBoolean("isLogin", true);

		    				editor.putString("uId", StaticConstants.userVector.get(0).UserId);
					    	editor.putString("key_mobile_id", StaticConstants.userVector.get(0).MobileId);
					    	editor.putString("AUTH_KEY", AUTH_KEY);
					        editor.commit();
					        Toast.makeText(getApplicationContext(), "Successfully logged in.", Toast.LENGTH_SHORT).show();
					    	//  	Google Analytics Event Call
	                		GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(MobileDialougeFacebook.this, "Login with Facebook","Registration and Login Success", number);
	                		ga.send();
	                		
	                		getForYouPreferenceCrediential();
	                		// finish() runs as soon as the fetch thread starts. The thread's UI
	                		// runnable still uses this activity later to start the next page and
	                		// dismiss the dialog.
	                		finish();
				    
		    			}		    			
		    		}
		    		
				}				
			}
		});
		
	}
	
	// Method to get GetSavedUserPreferences Service
	public void getForYouPreferenceCrediential() {

		// The dialog is shown before the worker starts. It is dismissed only in the runOnUiThread
		// block, after navigation has been attempted.
		final ProgressDialog pd = new ProgressDialog(MobileDialougeFacebook.this);
		pd.setMessage("Please wait...");
		if (pd != null) 
		{
			try {
				if (!pd.isShowing()) {
					pd.show();
				}
	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Thread th = new Thread(new Runnable() 
		{
			public void run() 
			{
				String URL_Get_User_Pref = Global_URLs.getSavedUserPrefUrl;
				String sEnvolop = "<User>" + "<UserID>"
						+ mySharedPre.getString("uId", "uId") + "</UserID>"
						+ "</User>";
				Get_User_preferences_Parser parserGetUserPreferences = new Get_User_preferences_Parser();
				// This runs off the UI thread, so the result in
				// StaticConstants.get_user_preferences is read only after switching back through
				// runOnUiThread.
				psData.GetAndParse_XML(URL_Get_User_Pref, sEnvolop,
						parserGetUserPreferences, activity);

				runOnUiThread(new Runnable() {

					public void run() 
					{
						String errorCode = "";
						if(StaticConstants.get_user_preferences != null && StaticConstants.get_user_preferences.size() > 0)
						{
							errorCode = StaticConstants.get_user_preferences.get(0).ErrorCode;
						}
						// An empty error code, including the case where no preference record came
						// back, sets Preferences to true. Any other code sets it to false.
						if(errorCode.equalsIgnoreCase(""))
						{
							editor.putBoolean("Preferences", true);
							editor.commit();
						}			
						else
						{
							editor.putBoolean("Preferences", false);
							editor.commit();
						}
						
						try {
							
							// Home_home opens LauncherActivity and also clears the activities
							// above it. Live TV, Movies, Videos and TV Shows open their own home
							// activities with only NEW_TASK. Any other value opens nothing. Each
							// target receives the page name as ActualName.
							if(currentMainPage.equalsIgnoreCase("Home_home"))
							{
								Intent mainAct = new Intent(MobileDialougeFacebook.this, LauncherActivity.class);
		                		mainAct.putExtra("ActualName", currentMainPage);
		                		mainAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                		mainAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                		startActivity(mainAct);
		                		
							}else if (currentMainPage.equalsIgnoreCase("Live TV")) {
								Intent mainAct = new Intent(MobileDialougeFacebook.this, LiveTV_HomeActivity.class);
		                		mainAct.putExtra("ActualName", currentMainPage);
		                		mainAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                		startActivity(mainAct);
		                		
							}else if (currentMainPage.equalsIgnoreCase("Movies")) {
								Intent mainAct = new Intent(MobileDialougeFacebook.this, Movies_HomeActivity.class);
		                		mainAct.putExtra("ActualName", currentMainPage);
		                		mainAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                		startActivity(mainAct);
		                		
							}else if (currentMainPage.equalsIgnoreCase("Videos")) {
								Intent mainAct = new Intent(MobileDialougeFacebook.this, Videos_HomeActivity.class);
		                		mainAct.putExtra("ActualName", currentMainPage);
		                		mainAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                		startActivity(mainAct);
		                		
							}else if (currentMainPage.equalsIgnoreCase("TV Shows")) {
								Intent mainAct = new Intent(MobileDialougeFacebook.this, TV_Shows_HomeActivity.class);
		                		mainAct.putExtra("ActualName", currentMainPage);
		                		mainAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                		startActivity(mainAct);
		                	
							}
							
						} 
						catch (Exception e) {
					
							e.printStackTrace();
						}
						
						try {
	    					if (pd != null) 
	    					{
							if (pd.isShowing())
							{
								pd.dismiss();
							}
	    					}
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}

				});
			}
			
		});
		th.start();
	}

	/**
	 * Records the cancelled registration in Google Analytics before the default back handling
	 * closes the activity.
	 */
	@Override
	public void onBackPressed() {
		//  	Google Analytics Event Call
		GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(MobileDialougeFacebook.this, "Login with Facebook","Registration Incomplete","Registration Cancel");
		ga.send();
		
		super.onBackPressed();
	}
}
