/*
 * Shows a full-screen interstitial ad image and reports the outcome to the caller through result
 * codes. It sets 101 when the user taps the image or presses back, and 100 when they skip or when
 * no ad can be shown. onCreate reads the user id from preferences and the ad keyword from the
 * intent. getInterstitialFullAds then builds a request URL, fetches on a worker thread behind a
 * progress dialog, and stores imgurl, clickurl and promoId for the UI thread. A tap follows
 * promoId to a details page when it is non-empty, and otherwise opens clickurl in an external
 * viewer.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.global.Retail_PostDataForAd;
import com.global.network.NetworkUtil;

import org.json.JSONObject;

public class InterstitialAdsFinal extends Activity {
	ImageView imageview;
	RelativeLayout skip;
	AQuery aq;
	final Activity activity = this;
	final Context context = this;
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	Retail_PostDataForAd psdataForAd = new Retail_PostDataForAd();
	String userId="";
	String response = "";
	String imgurl = "";
	String clickurl = "";
	String promoId = "";
	public static final String KEY_AD_PARENT_CATEGORY="key_ad_parent_category";
	String adParentCategory="";
	String operator = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, which installs the window decor.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.interstitial_ads_image_page);

		aq = new AQuery(this);
		imageview = (ImageView) findViewById(R.id.image_ads);
		skip = (RelativeLayout) findViewById(R.id.bottom_skip);
		mySharedPre = context.getSharedPreferences("BraraRio",
				Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		// Falls back to the literal "uId" when no user id is stored; this value is sent as the uId
		// query parameter.
		userId=mySharedPre.getString("uId", "uId");
		
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra leaves this null, and string concatenation then puts "null" into the
			// keyword parameter.
			adParentCategory = intent.getStringExtra(KEY_AD_PARENT_CATEGORY);
		}

		getInterstitialFullAds();
		
		imageview.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 101 is set before any branch, so it stands even when promoId and clickurl are
				// both empty and the page stays open.
				setResult(101);
				
				if(promoId!= null && promoId.length()>0)
				{
					if(promoId.contains(","))
					{
						// For example, promoId "123-4, Games" splits into class id "123-4" and,
						// after trim, parent category "Games".
						String[] words = promoId.split(",");
						callAdContent(words[0],words[1].trim());
						finish();
					}
					else
					{
						setResult(101);
						finish();
					}
				}
				else if(clickurl!=null && clickurl.length()>0)
				{
					try{
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(clickurl));
						startActivity(i);
						finish();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
				}
			}
		});
		
		skip.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setResult(100);
				finish();
			}
		});
	}
	
	public void getInterstitialFullAds() {
		try{
			DisplayMetrics metrics = new DisplayMetrics();
	        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        int height = metrics.heightPixels;
	        int width = metrics.widthPixels;
	        String w = String.valueOf(width);
	        String h = String.valueOf(height);
	        String bannertype = "full";
	        String keyword = adParentCategory;
	        int conn = NetworkUtil.getConnectivityStatus(context);
	        // Called from onCreate on the UI thread, so runOnUiThread runs this assignment at
	        // once, before the URL below is built.
	        if(conn == NetworkUtil.TYPE_WIFI)
	    	{
	    		runOnUiThread(new Runnable() 
	    		{
					@Override
					public void run() 
					{
						operator = "hello1";
					}
				});
	    	}
	    	else
	    	{
	    		// Outside Wi-Fi, "voda" maps to "vodafone" and "other" maps to "hello1", in any
	    		// case; any other value is sent as stored in SplashLauncher.
	    		if(SplashLauncher.operator.equalsIgnoreCase("voda"))
	    		{
	    			operator = "vodafone";
		    	}
		    	else if(SplashLauncher.operator.equalsIgnoreCase("other"))
		    	{
		    		operator = "hello1";
		    	}
		    	else
		    	{
		    		operator = SplashLauncher.operator;
		    	}
	    	}
	        final String userAgent = SplashLauncher.userAgent;
	        // The query carries the screen size in pixels, banner type "full", the parent category
	        // as keyword, the mapped operator, the user agent and the user id.
	        final String URL = com.brarario.launcher.utils.Apis.server("http://ads.example/hello1/api.php?w=")+w+"&h="+h+"&bannertype="+bannertype+"&keyword="+keyword+"&operator="+operator+"&ua="+userAgent+"&uId="+userId;
	        
	      //To show the progress dialog
	    	final ProgressDialog pd =new ProgressDialog(context);
	        pd.setMessage("Please wait...");
	        if (pd!=null)
	        {
	            try{
	            	if(!pd.isShowing()){
	            		pd.show();
	            	}
	            }
	            catch(Exception e){
	            	e.printStackTrace();
	            }
	        }
	        
	        Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs off the UI thread; a null or empty response leaves imgurl, clickurl and
					// promoId at "".
					String json = psdataForAd.GetXmlAsStringByPostGet(URL, "", context);
					
					if (json != null && json.length() > 0) {
						try {
							// A body of "nobanner", in any letter case, means no ad and is not
							// parsed; optString yields "" for any key the JSON lacks.
							if (!json.equalsIgnoreCase("nobanner")) {
								JSONObject JO_Ad = new JSONObject(json);
								imgurl=JO_Ad.optString("imgurl"); 
								clickurl=JO_Ad.optString("clickurl"); 
								promoId=JO_Ad.optString("promoId"); 
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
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
							// An empty image URL ends the page with result 100, which covers the
							// nobanner, empty-response and parse-failure cases alike.
							if (imgurl != null && imgurl.length() > 0) {
								aq.id(imageview).image(imgurl, true, true, 0,
										R.drawable.header_gradient);
							}
							else{
								setResult(100);
								finish();
							}
						}
					});
				}
			});
			th.start();
		}catch(Exception e){
			e.printStackTrace();
			setResult(100);
			finish();
		}
	}
	
	/**
	 * Opens the details page in this activity's context and then finishes; the click handler calls
	 * finish again afterwards.
	 */
	private void callAdContent(String classId, String parentCategory) {
		//If the returned class id contains "-", then the following content is a pack content
		if(classId.contains("-")){
			ShowDetailsPage show_details = new ShowDetailsPage(activity);
			show_details.decidePackDetailsPage(parentCategory, classId);
		}
		//else follow the following code
		else{
			ShowDetailsPage show_details = new ShowDetailsPage(activity);
			show_details.decideDetailsPage(parentCategory, classId);
		}
		finish();
	}
	
	@Override
	public void onBackPressed()
	{
		// Back reports 101, the same code as a tap on the image, not skip's 100.
		setResult(101);
		super.onBackPressed();
	}
}
