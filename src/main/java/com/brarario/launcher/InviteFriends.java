/*
 * Shows the invite-friends screen inside the BraraRio_ActionBarMenu frame. onCreate inflates the
 * invite layout and hands it to the base class with the "Invite Friends" ad keyword and this
 * screen's id, then fills the heading list from the splash vector. It also loads the wallet credit
 * image from a fixed URL. Each of the five share rows creates a fresh InviteFriendsMethods bound
 * to this activity on every tap and calls the matching invite method, so no state is kept between
 * taps.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.global.Global;
import com.global.Global_URLs;

public class InviteFriends extends BraraRio_ActionBarMenu 
{
	final Activity activity = this;
	final Context context = this;
	private LayoutInflater inflater = null; 
	AQuery aq;
	ImageView img_wallet_get;
	TextView txt_credit_amount;
		
	public SharedPreferences mySharedPre;
	public SharedPreferences.Editor editor;
	
	LinearLayout layout_facebook,layout_whats_app,layout_sms,layout_email,layout_gmail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Uses the same "BraraRio" preferences file as the ad pages.
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
		editor = mySharedPre.edit();
				
		// With no parent given, layout params from the root of invite_friends are not applied;
		// initializeViews receives the bare view.
		View v = inflater.inflate(R.layout.invite_friends,null);
		String [] ad_keywords = {"Invite Friends"};
		super.initializeViews(v,ad_keywords,Global.screen_invite_friend);
		super.setHeadingList(SplashLauncher.vector);
		
		aq = new AQuery(context);
		
		// These lookups go through the activity, so they find the rows only once v is part of its
		// content; initializeViews is the only step here that receives v.
		layout_facebook = (LinearLayout) findViewById(R.id.layout_facebook);
		layout_whats_app = (LinearLayout) findViewById(R.id.layout_whatsapp);
		layout_sms = (LinearLayout) findViewById(R.id.layout_sms);
		layout_email = (LinearLayout) findViewById(R.id.layout_email);
		layout_gmail = (LinearLayout) findViewById(R.id.layout_gmail);
		txt_credit_amount = (TextView) findViewById(R.id.txt_credit_amount);
		img_wallet_get = (ImageView) findViewById(R.id.image_wallet_get);
		
		// The label is fixed text; only the image beside it comes from Global_URLs.
		txt_credit_amount.setText("Wallet points for every friend that you Refer. Earn and Redeem instantly!");
		
		String ImgUrl = Global_URLs.getCreditAmtImgUrl;
		// Cached in memory and on file, with header_gradient shown if the image fails to load.
		aq.id(img_wallet_get).image(ImgUrl, true, true, 0,R.drawable.header_gradient);
		
		layout_facebook.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				InviteFriendsMethods object = new InviteFriendsMethods(activity);
				// The Facebook row is the only one that passes an argument, false; the other
				// channels call their method with none.
				object.inviteByFacebook(false);
				
			}
		});
		
		layout_whats_app.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				InviteFriendsMethods object = new InviteFriendsMethods(activity);
				object.inviteByWhatsApp();
				
			}
		});
		
		layout_sms.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				InviteFriendsMethods object = new InviteFriendsMethods(activity);
				object.inviteBySMS();
				
			}
		});
		
		layout_email.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				InviteFriendsMethods object = new InviteFriendsMethods(activity);
				object.inviteByEmail();
				
			}
		});
		
		layout_gmail.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				InviteFriendsMethods object = new InviteFriendsMethods(activity);
				object.inviteByGmail();
				
			}
		});
	}
}
