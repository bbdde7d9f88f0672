/*
 * Shows a share screen for one content item and lets the user post it to the Facebook feed or send
 * it as WhatsApp text. onCreate starts getContentDetails, which fetches the item on a worker
 * thread through getBundleDetail, retries once with a regenerated auth key, and fills the views
 * and share fields on the UI thread. The Facebook path authorizes first when there is no valid
 * session, then runs postToFacebook, and WallPostListener reports the result. Both share paths
 * read catname, cid and the title fields set by the load, and call makeFinalUrl to build hiturl. A
 * tap before the load finishes therefore shares empty values.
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

public class ShareWithFacebookLandscape extends Activity
{
	/**
	 * Restored from SessionStore in onCreate and saved again after a successful login, so a
	 * session carries over between launches.
	 */
	private	Facebook		mFacebook;
	/**
	 * Shown while a feed post is running and dismissed by WallPostListener on the UI thread.
	 */
	private ProgressDialog	mProgress;
	/**
	 * Created with the activity on the main thread, so Runnables posted from the off-thread
	 * Facebook callbacks run on the UI thread.
	 */
	private Handler			mRunOnUi = new Handler();
	EditText ed_comments;
	ImageView img_content;
	TextView txt_title1,txt_title2,txt_title3;
	LinearLayout layout_share_facebook,layout_share_whatsapp;
	TextView btn_cancel;
	ProgressDialog pd;
	AQuery aq;
	String classId="",AUTH_KEY="",Content_URL="";
	Retail_PostData psData = new Retail_PostData();
	/**
	 * Passed to GetAndParse_XML, but results are read from the static
	 * Retail_Parser_HomeContent_Detail.vector, not from this instance.
	 */
	final Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();
	/**
	 * Filled from the first parsed item in the UI callback of getContentDetails; they stay empty
	 * until that runs.
	 */
	String image_url="",title1="",title2="",title3="",id="",cid="",parentId="",catname="",parentCategory="",isPurchasedRequired="";
	String bundleClassId="",bundleName="";
	String url="",hiturl="";
	/**
	 * Static, so every instance shares them; each onCreate reassigns them.
	 */
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	public static final String KEY_CLASS_ID="classId";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_with_facebook_new);

		ed_comments=(EditText)findViewById(R.id.user_comments);
		img_content=(ImageView)findViewById(R.id.imgview);
		txt_title1=(TextView)findViewById(R.id.title1);
		txt_title2=(TextView)findViewById(R.id.title2);
		txt_title3=(TextView)findViewById(R.id.title3);
		layout_share_facebook=(LinearLayout)findViewById(R.id.layout_share_facebook);
		layout_share_whatsapp=(LinearLayout)findViewById(R.id.layout_share_whatsapp);
		btn_cancel=(TextView)findViewById(R.id.cancel);
		pd=new ProgressDialog(ShareWithFacebookLandscape.this);
		aq=new AQuery(ShareWithFacebookLandscape.this);

		//Show facebook normal share
		mProgress=new ProgressDialog(ShareWithFacebookLandscape.this);
		mFacebook = new Facebook(APP_ID);
		SessionStore.restore(mFacebook, this);

		// Key callers must use for the class id; if the extra is missing this is null and is sent
		// as-is as the cId parameter.
		classId = getIntent().getStringExtra(KEY_CLASS_ID);
	
		mySharedPre=getApplicationContext().getSharedPreferences("BraraRio",MODE_PRIVATE);
		editor=mySharedPre.edit();
		// Falls back to the literal "AUTH_KEY" when nothing is stored yet.
		AUTH_KEY=mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		String uID=mySharedPre.getString("uId", "uId");
		Content_URL=Global_URLs.getContent+"&uid="+uID;
		// Runs asynchronously, so the listeners below are live before the details arrive.
		getContentDetails();

		layout_share_facebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Without a valid session the login dialog opens, and
				// FbLoginDialogListener.onComplete calls postToFacebook, so posting happens on
				// both branches once the user is logged in.
				if (!mFacebook.isSessionValid()) {
					mFacebook.authorize(
							ShareWithFacebookLandscape.this,
							PERMISSIONS, 
							Facebook.FORCE_DIALOG_AUTH, 
							new FbLoginDialogListener()
							);
				} else {
					postToFacebook();
				}
			}
		});

		layout_share_whatsapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Copied before makeFinalUrl, which rewrites catname with underscores, so the text
				// keeps the readable name: "Big Game" is shown while the URL carries Big_Game.
				String sendCatName=catname;
				makeFinalUrl();
				String finalText="";
				// The user's comment and a blank line are added only when the box is non-empty.
				if(!ed_comments.getText().toString().equalsIgnoreCase(""))
				{
					finalText+=ed_comments.getText().toString()+"\n\n";
				}

				finalText+=sendCatName+"\n\nWatch it here: "+hiturl;
				
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// Restricts the send to the WhatsApp package; the chooser wraps that single
				// target.
				sharingIntent.setPackage("com.whatsapp");
				if (sharingIntent != null) {	
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, finalText);
					startActivity(Intent.createChooser(sharingIntent, "Share with"));				
				}
				else
					Toast.makeText(ShareWithFacebookLandscape.this, "WhatsApp not Installed !!!", Toast.LENGTH_SHORT).show();

				// The analytics event and finish run right after the chooser starts, whatever the
				// user then picks.
				GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(ShareWithFacebookLandscape.this,"Share with WhatsApp" ,parentCategory,catname);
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
	 * Shows progress, builds the feed fields from the loaded item and posts them asynchronously to
	 * me/feed; WallPostListener dismisses the progress and reports the outcome.
	 */
	private void postToFacebook() {
		// The isShowing check keeps a repeated call from showing the dialog twice.
		if(mProgress!=null && !mProgress.isShowing()){
			mProgress.setMessage("Posting ...");
			mProgress.show();	
		}

		AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);

		// Copied for the same reason as in the WhatsApp path: makeFinalUrl rewrites catname, and
		// the post name keeps the spaces.
		String sendCatName=catname;
		makeFinalUrl();
		Bundle params = new Bundle();
		params.putString("message", ed_comments.getText().toString());

		params.putString("name",sendCatName);
		params.putString("caption", title2);
		params.putString("link", hiturl);
		params.putString("description",title3);
		params.putString("picture", image_url);
		// Runs off the UI thread with a null state object; the outcome arrives only through
		// WallPostListener.
		mAsyncFbRunner.request("me/feed",params, "POST", new WallPostListener(), null);
	}

	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Requested in the authorize call made by the Facebook click listener.
	 */
	private static final String[] PERMISSIONS =
		{"publish_stream", "read_stream", "offline_access"};

	/**
	 * Handles the login dialog; only onComplete continues to the post, errors show a toast, and
	 * cancel leaves the screen as it is.
	 */
	private final class FbLoginDialogListener implements Facebook.DialogListener {

		@Override
		public void onComplete(Bundle values) {
			SessionStore.save(mFacebook, ShareWithFacebookLandscape.this);
			postToFacebook();
		}

		@Override
		public void onFacebookError(FacebookError error) {
			Toast.makeText(ShareWithFacebookLandscape.this,"Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(DialogError e) {
			Toast.makeText(ShareWithFacebookLandscape.this,"Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {}
	}

	/**
	 * Its callbacks arrive off the UI thread, so each UI change is posted through mRunOnUi.
	 */
	private final class WallPostListener extends BaseRequestListener {
		public void onComplete(final String response, final Object state) {
			mRunOnUi.post(new Runnable() {
				@Override
				public void run() {
					if (mProgress != null && mProgress.isShowing())
						mProgress.dismiss();
					Toast.makeText(ShareWithFacebookLandscape.this,"Thanks for sharing. You just made the internet better.", Toast.LENGTH_SHORT).show();
					GoogleAnalyticsEvent ga = new GoogleAnalyticsEvent(ShareWithFacebookLandscape.this,"Share" ,parentCategory,catname);
					ga.send();
					finish();
				}
			});	
		}

		/**
		 * All four failure callbacks go to showPostFailed, which keeps the activity open so the
		 * user can try again.
		 */
		@Override
		public void onFacebookError(FacebookError e, Object state) 
		{
			showPostFailed();
		}
		
        public void onFileNotFoundException(FileNotFoundException e, Object state) 
		{
			showPostFailed();
		}
 
        public void onIOException(IOException e, Object state) 
		{
			showPostFailed();
		}
 
        public void onMalformedURLException(MalformedURLException e, Object state)
		{
			showPostFailed();
		}

		private void showPostFailed() {
			mRunOnUi.post(new Runnable() {
				@Override
				public void run() {
					if (mProgress != null && mProgress.isShowing())
						mProgress.dismiss();
					Toast.makeText(ShareWithFacebookLandscape.this,"Facebook connection failed", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	/**
	 * Rewrites catname in place, turning spaces into underscores, and builds hiturl from cid and
	 * the encoded name. With cid "42" and catname "Big Game", the name parameter becomes Big_Game.
	 * A second call leaves the result unchanged.
	 */
	private void makeFinalUrl() 
	{	
		catname=catname.replaceAll(" ", "_");	
		hiturl="streaming.example/play?classid="+cid+"&parentId=0&name="+Uri.encode(catname);
	}
	/**
	 * Shows its own progress dialog, fetches on a new thread and hands the views back to the UI
	 * thread. The local pd shadows the field of the same name.
	 */
	public void getContentDetails() 
	{
		final ProgressDialog pd = new ProgressDialog(ShareWithFacebookLandscape.this);
		pd.setMessage("Please wait...");
		try
		{
			if(pd!=null)
				if(!pd.isShowing())
					pd.show();
		}
		catch(Exception ex){ex.printStackTrace();}
		Thread th=new Thread(new Runnable() 
		{
			@Override
			public void run()
			{
				// The error check is a string-length test: a code of "0" is one character and
				// skips the retry, while "101" triggers it.
				getBundleDetail(classId);
				try
				{
					// An error code in the response means the auth key expired: regenerate it and fetch again
					if(Retail_Parser_HomeContent_Detail.vector!=null && 
							Retail_Parser_HomeContent_Detail.vector.size()>0 && 
							Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode!=null && 
							Retail_Parser_HomeContent_Detail.vector.get(0).ErrorCode.length()>1) 
					{
						AuthkeyGenrator auth=new AuthkeyGenrator(ShareWithFacebookLandscape.this);
						auth.authKeyGenrate();
						// Re-read because getBundleDetail reads the AUTH_KEY field, so the retry
						// sends the newly stored key.
						AUTH_KEY=mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
						getBundleDetail(classId);
					}
				}catch (Exception e) {
					// Errors are only logged; the UI step below still runs and dismisses the
					// dialog.
					e.printStackTrace();
				}

				runOnUiThread(new Runnable() 
				{		
					@Override
					public void run() 
					{		
						try
						{
							if(pd!=null && pd.isShowing())
								pd.dismiss();
						}catch (Exception e) {
							e.printStackTrace();
						}

						// When nothing was parsed, the views keep their layout defaults.
						if(Retail_Parser_HomeContent_Detail.vector!=null && Retail_Parser_HomeContent_Detail.vector.size()>0)
						{							
							image_url=Retail_Parser_HomeContent_Detail.vector.get(0).LargeIconUrl;
							title1=Retail_Parser_HomeContent_Detail.vector.get(0).Name;
							// Reset before the loop; if several custom fields have a key
							// containing "genre", the last one wins.
							title2="";
							title3=Retail_Parser_HomeContent_Detail.vector.get(0).ShortDescription;
							for(int i=0;i<Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.size();i++)
							{
								if(Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(i).Key.contains("genre"))
									title2=Retail_Parser_HomeContent_Detail.vector.get(0).vect_CustomField.get(i).Text;
							}
							// Also feeds the share paths, where makeFinalUrl later rewrites it.
							catname=title1;
							parentId="0";
							cid=Retail_Parser_HomeContent_Detail.vector.get(0).ClassId;
							id = Retail_Parser_HomeContent_Detail.vector.get(0).Id;
							parentCategory=Retail_Parser_HomeContent_Detail.vector.get(0).ParentCategory;
							isPurchasedRequired=Retail_Parser_HomeContent_Detail.vector.get(0).IsPurchaseRequired;
							if(Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles != null && 
									Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.size()>0)
							{
								bundleClassId=Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleClassId;
								bundleName=Retail_Parser_HomeContent_Detail.vector.get(0).vect_Bundles.get(0).BundleName;
							}
							// AQuery loads the image with memory and file caching on, no target
							// width, and header_gradient as the fallback.
							aq.id(img_content).image(image_url, true, true, 0,R.drawable.header_gradient);

							// Stays null for any other category. Sizes are in pixels, picked by
							// bands of horizontal dpi: up to 160, up to 200, below 300, and 300 or
							// more. For example, xdpi 240 in Videos gives 240x136.
							LinearLayout.LayoutParams layoutParams = null;
							if(parentCategory.equalsIgnoreCase("Live TV"))
							{
								DisplayMetrics dm = getResources().getDisplayMetrics();
								float xPPI = dm.xdpi;	
								if(xPPI<= 160)
									layoutParams = new LinearLayout.LayoutParams(100, 100);
								else if(xPPI<= 200)
									layoutParams = new LinearLayout.LayoutParams(150, 150);
								else if(xPPI > 200 && xPPI < 300)
									layoutParams = new LinearLayout.LayoutParams(150, 150);
								else
									layoutParams = new LinearLayout.LayoutParams(200, 200);	



								// Live TV uses square art, and the genre and description lines are
								// capped at two lines.
								txt_title2.setMaxLines(2);
								txt_title3.setMaxLines(2);
							}
							
							else if(parentCategory.equalsIgnoreCase("Videos"))
							{
								DisplayMetrics dm = getResources().getDisplayMetrics();
								float xPPI = dm.xdpi;	
								if(xPPI<= 160)
									layoutParams = new LinearLayout.LayoutParams(120, 68);
								else if(xPPI<= 200)
									layoutParams = new LinearLayout.LayoutParams(150, 85);
								else if(xPPI > 200 && xPPI < 300)
									layoutParams = new LinearLayout.LayoutParams(240, 136);
								else
									layoutParams = new LinearLayout.LayoutParams(320, 180);

								// Videos use a wide frame and hide the description line.
								txt_title3.setVisibility(View.GONE);
							}
							else if(parentCategory.equalsIgnoreCase("Movies"))
							{
								// Movies use portrait frames (104x150 up to 207x300) and keep all
								// three title lines.
								DisplayMetrics dm = getResources().getDisplayMetrics();
								float xPPI = dm.xdpi;	
								if(xPPI<= 160)
									layoutParams = new LinearLayout.LayoutParams(104, 150);
								else if(xPPI<= 200)
									layoutParams = new LinearLayout.LayoutParams(138, 200);
								else if(xPPI > 200 && xPPI < 300)
									layoutParams = new LinearLayout.LayoutParams(138, 200);
								else
									layoutParams = new LinearLayout.LayoutParams(207, 300);

							}
							else if(parentCategory.equalsIgnoreCase("TV Shows"))
							{
								DisplayMetrics dm = getResources().getDisplayMetrics();
								float xPPI = dm.xdpi;	
								if(xPPI<= 160)
									layoutParams = new LinearLayout.LayoutParams(120, 68);
								else if(xPPI<= 200)
									layoutParams = new LinearLayout.LayoutParams(150, 85);
								else if(xPPI > 200 && xPPI < 300)
									layoutParams = new LinearLayout.LayoutParams(240, 136);
								else
									layoutParams = new LinearLayout.LayoutParams(320, 180);
								
								// TV Shows use the same wide sizes as Videos and also hide the
								// description.
								txt_title3.setVisibility(View.GONE);
							}

							// Other categories keep the layout's own size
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
		th.start();
	}

	/**
	 * Posts cId, authKey and two request flags to Content_URL, and the parser fills the static
	 * vector that getContentDetails reads. Exceptions are logged and swallowed, so the caller just
	 * inspects whatever the vector then holds.
	 */
	private void getBundleDetail(String classId) 
	{
		try
		{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The classId parameter shadows the field of the same name.
			nameValuePairs.add(new BasicNameValuePair("cId", classId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));
			psData.GetAndParse_XML(Content_URL,nameValuePairs, parserClass,ShareWithFacebookLandscape.this); 
		}catch (Exception e) {
			e.printStackTrace();	
		}
	}
	
   
}
