package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.global.Global_URLs;
import com.global.Retail_PostData;

import brarario.parser.Retail_Parser_HomeContent_Detail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Ad page that shows a banner passed in by the caller through the KEY_* extras instead of fetching
 * one.
 */
public class InterstitialAdsImagePage extends Activity {
	ImageView imageview;
	RelativeLayout skip;
	AQuery aq;
	final Activity activity = this;
	final Context context = this;
	public static SharedPreferences mySharedPre;
	public static SharedPreferences.Editor editor;
	Retail_PostData psdata = new Retail_PostData();
	
	String imgUrl = "";
	String clickUrl = "";
	String promoId = "";
	
	public static final String KEY_IMAGE_URL = "key_image_url";
	public static final String KEY_CLICK_URL = "key_click_url";
	public static final String KEY_PROMO_ID = "key_promo_id";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.interstitial_ads_image_page);

		aq = new AQuery(this);
		mySharedPre = context.getSharedPreferences("BraraRio",Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
		imageview = (ImageView) findViewById(R.id.image_ads);
		skip = (RelativeLayout) findViewById(R.id.bottom_skip);
		
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null for a missing extra, so each of these may be null as
			// well as empty.
			imgUrl = intent.getStringExtra(KEY_IMAGE_URL);
			clickUrl = intent.getStringExtra(KEY_CLICK_URL);
			promoId = intent.getStringExtra(KEY_PROMO_ID);
		}
		
		aq.id(imageview).image(imgUrl, true, true, 0,
				R.drawable.header_gradient);
		
		imageview.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// promoId is split on "," into class id and parent category, the same format used
				// by InterstitialAdsFinal. For example "123,Movies" gives "123" and "Movies".
				if(promoId!= null && promoId.length()>0)
				{
					String[] words = promoId.split(",");
					callAdContent(words[0],words[1].trim());
				}
				else if(clickUrl!=null && clickUrl.length()>0)
				{
					try{
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(clickUrl));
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
				// Skipping finishes with no result code set.
				finish();
			}
		});
	}
	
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
	
	/**
	 * Posts a content request for one class id, with the user id in the URL and the auth key and
	 * delivery/token flags as form fields. The stored defaults "uId" and "AUTH_KEY" are sent when
	 * those values are missing.
	 */
	private void getBundleDetail(String ClassId) {

		String uID = mySharedPre.getString("uId", "uId");
		String AUTH_KEY = mySharedPre.getString("AUTH_KEY", "AUTH_KEY");
		
		String Content_URL = Global_URLs.getContent + "&uid=" + uID;
		// Class of getContent
		Retail_Parser_HomeContent_Detail parserClass = new Retail_Parser_HomeContent_Detail();

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("cId", ClassId));
			nameValuePairs.add(new BasicNameValuePair("authKey", AUTH_KEY));
			nameValuePairs.add(new BasicNameValuePair("isDeliveryReq", "true"));
			nameValuePairs.add(new BasicNameValuePair("isTokenReq", "true"));

			psdata.GetAndParse_XML(Content_URL, nameValuePairs, parserClass, context);
		} catch (Exception e) {
		}
	}
}
