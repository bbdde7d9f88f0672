/*
 * Loads one content item's details from the server, shows its image and titles, and lets the user
 * share it to a Facebook feed or through WhatsApp. onCreate reads the class id from the intent and
 * the auth key and user id from shared preferences, then starts getContentDetails. That method
 * fetches on a worker thread, retries once with a regenerated key when the first item carries an
 * error code, and copies the first parsed item into the share fields on the UI thread. Both share
 * paths call makeFinalUrl to build hiturl from cid and catname. Until the fetch finishes, those
 * fields are still "".
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;
import com.global.Global_URLs;
import com.global.Retail_PostData;

import brarario.parser.Retail_Parser_HomeContent_Detail;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShareWithFacebook extends Activity {

	/**
	 * Application id for the Facebook client created in onCreate.
	 */
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Permissions requested by authorize when no valid session has been restored.
	 */
	private static final String[] PERMISSIONS = new String[] {"publish_stream", "read_stream", "offline_access" };
	/**
	 * Shown while the feed post is in flight; WallPostListener dismisses it on both success and
	 * failure.
	 */
	private ProgressDialog mProgress;
	private Facebook mFacebook;
	EditText ed_comments;
	ImageView img_content;
	TextView txt_title1,txt_title2,txt_title3,btn_cancel;
	LinearLayout layout_share_facebook,layout_share_whatsapp;
	public static final String KEY_CLASS_ID = "classId";
	String classId = "";
	ProgressDialog pd;
	AQuery aq;
	/**
	 * Static, so all instances share one preferences handle; getContentDetails rereads AUTH_KEY
	 * from it after regenerating the key.
	 */
	public static  SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	ListView list_providers;

	/**
	 * Sent as the authKey pair; if the preference is absent it holds the literal default
	 * "AUTH_KEY".
	 */
	String AUTH_KEY = "";
	String Content_URL="";
	Retail_PostData psData = new Retail_PostData();
	/**
	 * Passed to GetAndParse_XML, but results are read from the static
	 * Retail_Parser_HomeContent_Detail.vector, not from this instance.
	 */
	final Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();
	/**
	 * Filled from the first parsed item on the UI thread; share handlers read them, so an early
	 * tap shares empty values.
	 */
	String image_url="",title1="",title2="",title3="",id="",cid="",parentId="",catname="",parentCategory="",isPurchasedRequired="",bundleClassId="",bundleName="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_with_facebook_new);
		
		ed_comments = (EditText)findViewById(R.id.user_comments);
		img_content = (ImageView)findViewById(R.id.imgview);
		txt_title1 = (TextView)findViewById(R.id.title1);
		txt_title2 = (TextView)findViewById(R.id.title2);
		txt_title3 = (TextView)findViewById(R.id.title3);
		layout_share_facebook = (LinearLayout)findViewById(R.id.layout_share_facebook);
		layout_share_whatsapp = (LinearLayout)findViewById(R.id.layout_share_whatsapp);
		btn_cancel = (TextView)findViewById(R.id.cancel);
		pd = new ProgressDialog(this);
		aq = new AQuery(this);
		mProgress = new ProgressDialog(this);
		mFacebook = new Facebook(APP_ID);
		// Restoring a stored session lets a returning user post without the login dialog.
		SessionStore.restore(mFacebook, this);
		
		// Null if the extra is missing; it is passed unchanged as the cId request value.
		classId = getIntent().getStringExtra(KEY_CLASS_ID);
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", MODE_PRIVATE);
		editor = mySharedPre.edit();
		AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		String uID=mySharedPre.getString("uId", "uId");
		// With a missing uId preference the URL ends in "&uid=uId", because the default is the
		// key's own name.
		Content_URL=Global_URLs.getContent+"&uid="+uID;
		
		// Starts asynchronously; the listeners below are attached before any data arrives.
		getContentDetails();
				
		layout_share_facebook.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if ( mFacebook.isSessionValid() ) {
					postToFacebook();

				} else {
					// FORCE_DIALOG_AUTH keeps login in the dialog flow, so no
					// onActivityResult forwarding is needed. On success the listener posts the
					// share.
					mFacebook.authorize(ShareWithFacebook.this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());
				}
			}
		});
		
		layout_share_whatsapp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Captured before makeFinalUrl replaces spaces in catname, so the message text
				// keeps spaces while the link uses underscores.
				String sendCatName = catname;
				
				makeFinalUrl();
				
				String finalText = "";
				// A typed comment is followed by a blank line. Example: "Great" and catname "Big
				// Movie" give "Great\n\nBig Movie\n\nWatch it here: " plus the link ending
				// name=Big_Movie.
				if(!ed_comments.getText().toString().equalsIgnoreCase(""))
				{
					finalText = ed_comments.getText().toString()+"\n\n";
				}
				finalText = finalText+sendCatName+"\n\nWatch it here: "+hiturl;
				
				Intent waIntent = new Intent(Intent.ACTION_SEND);
				waIntent.setType("text/plain");
				// Restricting the intent to the WhatsApp package limits the chooser to that app.
				waIntent.setPackage("com.whatsapp");

				if (waIntent != null) {
					waIntent.putExtra(Intent.EXTRA_TEXT, finalText);
					startActivity(Intent.createChooser(waIntent, "Share with"));
				} else {
					Toast.makeText(ShareWithFacebook.this, "WhatsApp not Installed !!!", Toast.LENGTH_SHORT).show();
				}
				// Logged, and the screen closed, right after the chooser launches, whether or not
				// the user completes the share.
				GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(ShareWithFacebook.this, "Share with WhatsApp", parentCategory, catname);
                ga.send();
				finish();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		
	}

	/**
	 * Shows progress, builds the feed fields and issues an asynchronous POST to me/feed.
	 * WallPostListener receives the result off the main thread.
	 */
	private void postToFacebook() {
		if ( mProgress != null && !mProgress.isShowing() ) {
			mProgress.setMessage("Posting ...");
			mProgress.show();
		}
		AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);

		// Snapshot taken before makeFinalUrl, so "name" keeps the spaced title while "link"
		// carries the underscored one.
		String sendTitle2 = title2;
		String sendTitle3 = title3;
		String sendImage_url = image_url;
		String sendCatName = catname;
		
		makeFinalUrl();
		
		Bundle params = new Bundle();
		// The user's comment may be empty; the post still carries the link fields.
		params.putString("message", ed_comments.getText().toString());
		params.putString("name", sendCatName);
		params.putString("caption", sendTitle2);
		params.putString("link", hiturl);
		params.putString("description", sendTitle3);
		params.putString("picture", sendImage_url);
		mAsyncFbRunner.request("me/feed", params, "POST", new WallPostListener(), null);
	}

	/**
	 * Saves the session and posts on successful login. Both error callbacks show the same toast,
	 * and cancel leaves the screen open.
	 */
	private final class FbLoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			// Saved before posting so a later SessionStore.restore finds the session.
			SessionStore.save(mFacebook, ShareWithFacebook.this);
			postToFacebook();
		}

		public void onFacebookError(FacebookError error) {
			Toast.makeText(ShareWithFacebook.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		public void onError(DialogError dialogError) {
			Toast.makeText(ShareWithFacebook.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		public void onCancel() {}
	}

	/**
	 * Callbacks arrive on AsyncFacebookRunner's thread, so each outcome is forwarded to mRunOnUi
	 * before touching views.
	 */
	private final class WallPostListener extends BaseRequestListener {
		public void onComplete(final String response, final Object state) {
			mRunOnUi.post(new Runnable() {
				public void run() {
					if ( mProgress != null && mProgress.isShowing() ) {
						mProgress.dismiss();
					}
					Toast.makeText(ShareWithFacebook.this, "Thanks for sharing. You just made the internet better.", Toast.LENGTH_SHORT).show();
					 GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(ShareWithFacebook.this, "Share", parentCategory, catname);
	                    ga.send();
					// Only success closes the screen; after a failure the user can tap Facebook
					// again.
					finish();
				}
			});
		}

		/**
		 * Each of the four failure callbacks goes through showPostFailed, so all failures show one
		 * message.
		 */
		@Override
		public void onIOException(IOException e, Object state) {
			showPostFailed();
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e, Object state) {
			showPostFailed();
		}

		@Override
		public void onMalformedURLException(MalformedURLException e, Object state) {
			showPostFailed();
		}

		@Override
		public void onFacebookError(FacebookError e, Object state) {
			showPostFailed();
		}

		private void showPostFailed() {
			mRunOnUi.post(new Runnable() {
				public void run() {
					if ( mProgress != null && mProgress.isShowing() ) {
						mProgress.dismiss();
					}
					Toast.makeText(ShareWithFacebook.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Built during construction on the main thread, so posted runnables run on the UI thread.
	 */
	private Handler mRunOnUi = new Handler();
	String url="";
	/**
	 * Written by makeFinalUrl and read by both share paths right after that call.
	 */
	String hiturl = "";

	// Builds the shareable play link for the current content.
	private void makeFinalUrl() {
		// Mutates the field. Example: "Big Movie" with cid "42" gives "Big_Movie" and
		// video.example/play?classid=42&parentId=0&name=Big_Movie. Uri.encode still escapes
		// characters such as '&'.
		catname = catname.replaceAll(" ", "_");
		hiturl = "video.example/play?classid="+cid+"&parentId=0&name="+Uri.encode(catname);
	}
	
	/**
	 * Shows a spinner, fetches on a new thread, and updates the views and share fields on the UI
	 * thread; the call returns at once.
	 */
	public void getContentDetails()
	{
		// This dialog is captured by the UI runnable below, which dismisses it when the fetch
		// ends.
		final ProgressDialog pd = new ProgressDialog(this);
		  pd.setMessage("Please wait...");
			if(pd!=null)
			{
			try
			{
				if(!pd.isShowing())
					pd.show();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			}
		Thread th = new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				 // Results land in the static Retail_Parser_HomeContent_Detail.vector, which the
				 // checks below read.
				 getBundleDetail(classId);
				 
				 try
			 		{
			 			if(Retail_Parser_HomeContent_Detail.vector!=null && Retail_Parser_HomeContent_Detail.vector.size()>0)
			 			{
			 			 // An ErrorCode longer than one character counts as failure: the key is
			 			 // regenerated and the request repeated once, with no further retry.
			 			 if(Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode!=null && Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode.length()>1)
							{
			 					AuthkeyGenrator auth=new AuthkeyGenrator(ShareWithFacebook.this);
								auth.authKeyGenrate();
								// Refreshed from preferences so the retry sends the value now
								// stored there.
								AUTH_KEY =mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
								getBundleDetail(classId); 
							}
			 			}
			 		}catch(Exception e)
			 		{
			 			e.printStackTrace();
			 		}
				 runOnUiThread(new Runnable() 
					{
						public void run() 
						{
							try
							{
							if(pd!=null && pd.isShowing())
								pd.dismiss();
							}
							catch (Exception e) {
								e.printStackTrace();
							}
							
							// Only the first item is used; if the vector is null or empty, the
							// views keep their layout defaults and share fields stay "".
							if(Retail_Parser_HomeContent_Detail.vector!=null && Retail_Parser_HomeContent_Detail.vector.size()>0)
							{

								image_url = Retail_Parser_HomeContent_Detail.vector.get(0).LargeIconUrl;
								title1 = Retail_Parser_HomeContent_Detail.vector.get(0).Name;
								title2 = "";
								title3 =  Retail_Parser_HomeContent_Detail.vector.get(0).ShortDescription;
								// title2 is reset first, so content without a genre gets an empty
								// caption. With several matching keys, the last one wins.
								for(int i = 0;i<Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.size();i++)
								{
									if(Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(i).Key.contains("genre"))
									{
										title2 = Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(i).Text;
									}
								}
								
								// catname starts as the plain title; makeFinalUrl later replaces
								// its spaces with underscores.
								catname = title1;
								parentId="0";
								cid = Retail_Parser_HomeContent_Detail.vector.get(0).ClassId;
								id = Retail_Parser_HomeContent_Detail.vector.get(0).Id;
								parentCategory = Retail_Parser_HomeContent_Detail.vector.get(0).ParentCategory;
								isPurchasedRequired = Retail_Parser_HomeContent_Detail.vector.get(0).IsPurchaseRequired;
								// Only the first bundle is recorded.
								if(Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles!=null && Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size()>0)
								{
									bundleClassId = Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId;
									bundleName = Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleName;
								}
								
								// AQuery caches the image in memory and on file, falling back to
								// header_gradient.
								aq.id(img_content).image(image_url, true, true, 0, R.drawable.header_gradient);
								
								LinearLayout.LayoutParams layoutParams = null;
								// Sizes are raw pixels picked by horizontal physical dpi: up to
								// 160, up to 200, 200 to 300, then 300 and up. Names match
								// case-insensitively.
								if(parentCategory.equalsIgnoreCase("Live TV"))
								{
									 DisplayMetrics dm = getResources().getDisplayMetrics();
								      float xDpi = dm.xdpi;
								      if(xDpi<=160)
								      {
								      	layoutParams = new LinearLayout.LayoutParams(100,100);
								      }
								      else if(xDpi<=200)
								      {
								      	layoutParams = new LinearLayout.LayoutParams(150,150);
								      }
								      else if(xDpi>200 && xDpi<300)
								      {
								      	layoutParams = new LinearLayout.LayoutParams(150,150);
								      }
								      else
								      {
								      	layoutParams = new LinearLayout.LayoutParams(200,200);
								      }
									txt_title2.setMaxLines(2);
									txt_title3.setMaxLines(2);
								}
								else if(parentCategory.equalsIgnoreCase("Videos"))
								{
									 // Videos and TV Shows use wide sizes near 16:9; for example
									 // xdpi 240 gives 240x136, and title3 is hidden.
									 DisplayMetrics dm = getResources().getDisplayMetrics();
								      float xDpi = dm.xdpi;
								      if(xDpi<=160)
								      {
								      	layoutParams = new LinearLayout.LayoutParams(120,68);
								      }
								      else if(xDpi<=200)
								      {
								      	layoutParams = new LinearLayout.LayoutParams(150,85);
								      }
								      else if(xDpi>200 && xDpi<300)
								      {
								      	layoutParams = new LinearLayout.LayoutParams(240,136);
								      }
								      else
								      {
								      	layoutParams = new LinearLayout.LayoutParams(320,180);
								      }
									txt_title3.setVisibility(View.GONE);
								}
								else if(parentCategory.equalsIgnoreCase("Movies"))
								{
									// Movies use portrait sizes, taller than wide, such as 207x300
									// at 300 dpi and above.
									DisplayMetrics dm = getResources().getDisplayMetrics();
								      float xDpi = dm.xdpi;
								      if(xDpi<=160)
								      {
								      	layoutParams = new LinearLayout.LayoutParams(104,150);
								      }
								      else if(xDpi<=200)
								      {
								      	layoutParams = new LinearLayout.LayoutParams(138,200);
								      }
								      else if(xDpi>200 && xDpi<300)
								      {
								      	layoutParams = new LinearLayout.LayoutParams(138,200);
								      }
								      else
								      {
								      	layoutParams = new LinearLayout.LayoutParams(207,300);
								      }
									
								}
								else if(parentCategory.equalsIgnoreCase("TV Shows"))
								{
									DisplayMetrics dm = getResources().getDisplayMetrics();
								      float xDpi = dm.xdpi;
								      if(xDpi<=160)
								      {
								      	layoutParams = new LinearLayout.LayoutParams(120,68);
								      }
								      else if(xDpi<=200)
								      {
								      	layoutParams = new LinearLayout.LayoutParams(150,85);
								      }
								      else if(xDpi>200 && xDpi<300)
								      {
								      	layoutParams = new LinearLayout.LayoutParams(240,136);
								      }
								      else
								      {
								      	layoutParams = new LinearLayout.LayoutParams(320,180);
								      }
									txt_title3.setVisibility(View.GONE);
								}
								// Other categories keep the layout's default image size.
								if(layoutParams!=null)
									img_content.setLayoutParams(layoutParams);
								txt_title1.setText(title1);
								txt_title2.setText(title2);
								txt_title3.setText(title3);
							
							}
						}
					});
				}
			});
		// Not joined; the UI runnable applies results whenever the fetch completes.
		th.start();
	}
	
	/**
	 * Sends the class id, current AUTH_KEY and two true flags. Exceptions are only printed, and
	 * the caller then inspects whatever the static vector holds.
	 */
	private void getBundleDetail(String classId)
	{
		try
		{
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("cId",classId));
		nameValuePairs.add(new BasicNameValuePair("authKey",AUTH_KEY));
		nameValuePairs.add(new BasicNameValuePair("isDeliveryReq","true"));
		nameValuePairs.add(new BasicNameValuePair("isTokenReq","true"));	
		
			psData.GetAndParse_XML(Content_URL, nameValuePairs,parserClass,ShareWithFacebook.this);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
