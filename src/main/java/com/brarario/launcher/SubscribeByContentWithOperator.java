/*
 * Shows one subscription pack passed in through intent extras as a heading, a sub-heading and a
 * price line. Tapping the price line forwards the pack identifiers and the stored user id to
 * Operator_Charging_Buy_Consent_Gateway, then closes this screen. All data arrives through the
 * intent and the shared preferences; nothing is fetched here.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.Retail_PostData;

public class SubscribeByContentWithOperator extends Activity
{

	public SharedPreferences mySharedPre;
	public SharedPreferences.Editor editor;
	Retail_PostData psData = new Retail_PostData();
	String number = "";
	Context context;
	TextView txt_heading,txt_sub_heading,txt_price;
	String heading = "",sub_heading = "",cId 	= "",pId = "",
			parent_category = "",price = "",validity_days = "", 
			uID = "", pack_name ="",channel_quantity ="",
			type ="";

	/**
	 * Extra keys callers must use; KEY_CID, KEY_PID and KEY_PARENT_CATEGORY are reused on the
	 * outgoing intent, so the gateway reads those under the same names.
	 */
	public static final String KEY_HEADING 			= "heading";
	public static final String KEY_SUB_HEADING 		= "sub_heading";
	public static final String KEY_CID 				= "cid";
	public static final String KEY_PID 				= "pid";
	public static final String KEY_PARENT_CATEGORY 	= "parent_category";
	public static final String KEY_PRICE 			= "price";
	public static final String KEY_VALIDITY_DAYS 	= "validity_days";
	public static final String KEY_CONTENT_QUANTITY	= "content_quantity";
	public static final String KEY_TYPE				= "type";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.subscription_by_content_with_operator);

		context = this;
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", 0);
		editor = mySharedPre.edit();
		// Falls back to the literal "uId" when no user id is stored.
		uID=mySharedPre.getString("uId", "uId");
		Intent in=getIntent();
		if(in!=null)
		{
			// Missing extras come back as null and overwrite the "" defaults.
			heading = in.getStringExtra(KEY_HEADING);
			sub_heading = in.getStringExtra(KEY_SUB_HEADING);
			cId = in.getStringExtra(KEY_CID);
			pId = in.getStringExtra(KEY_PID);
			parent_category = in.getStringExtra(KEY_PARENT_CATEGORY);
			price = in.getStringExtra(KEY_PRICE);
			validity_days = in.getStringExtra(KEY_VALIDITY_DAYS);
			// The pack name comes from the same heading extra as the heading text.
			pack_name = in.getStringExtra(KEY_HEADING);
			channel_quantity =  in.getStringExtra(KEY_CONTENT_QUANTITY);
			type = in.getStringExtra(KEY_TYPE);
		}
		
		ImageView cancel = (ImageView) findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		txt_heading = (TextView) findViewById(R.id.text);
		txt_sub_heading = (TextView) findViewById(R.id.text_custm);
		txt_price = (TextView) findViewById(R.id.price1);

		txt_heading.setVisibility(View.VISIBLE);
		txt_sub_heading.setVisibility(View.VISIBLE);
		txt_price.setVisibility(View.VISIBLE);


		// With price "49" and validity "30" this reads "Rs. 49 for 30 days"; a missing extra shows
		// as "null".
		String price_operator_txt_show = "Rs. "+price+" for "+validity_days+" days";

		txt_heading.setText(heading);
		txt_sub_heading.setText(sub_heading);
		txt_price.setText(price_operator_txt_show);

		//Pay button click
		txt_price.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				// The price line doubles as the pay button.
				Intent intent = new Intent(SubscribeByContentWithOperator.this,Operator_Charging_Buy_Consent_Gateway.class);
				intent.putExtra(KEY_CID, cId);
				intent.putExtra(KEY_PID, pId);
				intent.putExtra(KEY_PARENT_CATEGORY, parent_category);

				// These four extras use literal keys rather than the constants above, so the
				// gateway must read them by these exact strings.
				intent.putExtra("uid", uID);
				intent.putExtra("pack_name", pack_name);
				intent.putExtra("channel_quantity", channel_quantity);
				intent.putExtra("type", type);
				startActivity(intent);
				// Finishing here means Back from the gateway skips this screen.
				finish();
			}
		});
	}
}
