/*
 * Builds the settings screen and keeps each choice in shared preferences. onCreate inflates the
 * layout, passes it to the base class, sets the notification toggle and quality row from saved
 * values, then wires click handlers. Turning notifications on or off saves the flag, then collects
 * SIM operator, display size, manufacturer, model and stored ids and sends them through
 * ServerUtilities.register. The quality entries open ToastDialogCustomized and set its static
 * button listeners, which save "high" or "low" and refresh the label through setQualityText. The
 * remaining entries open About, browser pages or the store page.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.global.ui.ToastDialogCustomized;

/**
 * Settings screen. Every choice is saved in the "BraraRio" shared preferences and written with
 * commit(), so it is on disk before the next step runs.
 */
public class Settings extends BraraRio_ActionBarMenu {
	final Activity activity = this;
	/**
	 * Both fields point at this activity; inside the anonymous listeners below, this would mean
	 * the listener, so context is used for getSystemService and register.
	 */
	final Context context = this;
	public SharedPreferences mySharedPre;
	public SharedPreferences.Editor editor;
	TextView txt_selected_quality;
	ToggleButton btn_toggle_notification;
	private LayoutInflater inflater = null;
	/**
	 * These device fields are filled again on every toggle change just before register, so they
	 * only hold the values from the latest call.
	 */
	String Operator = "";
	int ScreenWidth = 0;
	int ScreenHight = 0;
	String Manufacturer = "";
	String Model = "";
	String UserId = "";
	String MobileNo = "";
	String AppName = "";
	String DeviceToken = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The keys uId, key_mobile_id and key_device_gcm_id are read here but never written by
		// this class, so a missing key gives an empty string that is sent as is.
		mySharedPre = getApplicationContext().getSharedPreferences("BraraRio",
				MODE_PRIVATE);
		// A single editor is created once and reused by every handler; all of them run after
		// onCreate has set it.
		editor = mySharedPre.edit();
		View v = inflater.inflate(R.layout.settings, null);
		String ad_keywords[] = { "Settings" };
		// The findViewById lookups below come after this call, so the settings layout must be in
		// the window by then.
		super.initializeViews(v,ad_keywords,false);
		super.setHeadingList(SplashLauncher.vector);		

		RelativeLayout layout_change_quality = (RelativeLayout) findViewById(R.id.layout_change_quality);
		View view_below_change_quality = (View) findViewById(R.id.view_below_change_quality);
		TextView txt_change_quality = (TextView) findViewById(R.id.txt_change_quality);
		txt_selected_quality = (TextView) findViewById(R.id.txt_selected_quality);
		TextView txt_about = (TextView) findViewById(R.id.txt_about);
		TextView txt_help = (TextView) findViewById(R.id.txt_help);
		TextView txt_privacy_policy = (TextView) findViewById(R.id.txt_privacy_policy);
		TextView txt_rate_this_app = (TextView) findViewById(R.id.txt_rate_this_app);

		// for Customized Toggle Button
		btn_toggle_notification = (ToggleButton) findViewById(R.id.btn_toggle_notification);
				
		// The default is the empty string, so only the exact stored text "true" checks the toggle;
		// a missing key or "false" leaves it off.
		String check_push_notification = mySharedPre.getString("PUSH_NOTIFICATION",  "");
		if(check_push_notification != null && check_push_notification.equals("true"))
		{
			btn_toggle_notification.setChecked(true);
			
		}else
		{
			btn_toggle_notification.setChecked(false);
			
		}
		
		// The listener is attached after setChecked, so restoring the saved state does not send a
		// register call.
		btn_toggle_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked)
				{
					editor.putString( "PUSH_NOTIFICATION", "true" );
					// The flag is committed before register runs, so it is on disk even if the
					// device lookups below throw.
					editor.commit();
                    TelephonyManager manager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    
                    // getSimOperatorName returns an empty string when no operator name is
                    // available, and that empty value is passed on.
                    Operator = manager.getSimOperatorName();
                    
                    // For Device Screen Width and Height
                    Display display = getWindowManager().getDefaultDisplay();
                    // Width and height are pixel counts from the default display and are turned
                    // into strings for register, which takes height before width.
                    ScreenWidth = display.getWidth();
                    ScreenHight = display.getHeight();
                    // For Device Manufacturer and Model
                    Manufacturer = Build.MANUFACTURER;
                    Model = Build.MODEL;
                    UserId = mySharedPre.getString("uId","");
                    // Retrieve here Mobile No
                    MobileNo = mySharedPre.getString("key_mobile_id","");
                    AppName = "AndroidApp";
                    // Retrieve here Device token id
                    DeviceToken = mySharedPre.getString("key_device_gcm_id", "");
                    
                    // Argument order matters: user id, token, mobile number, app name, model,
                    // operator, manufacturer, height, width.
                    ServerUtilities.register(context,UserId,DeviceToken,MobileNo,AppName,Model,Operator,Manufacturer,String.valueOf(ScreenHight),String.valueOf(ScreenWidth));
					
				}else
				{
					editor.putString( "PUSH_NOTIFICATION", "false" );
					editor.commit();
                    TelephonyManager manager=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    Operator = manager.getSimOperatorName();
                    
                    // For Device Screen Width and Height

                    Display display = getWindowManager().getDefaultDisplay();

                    ScreenWidth = display.getWidth();

                    ScreenHight = display.getHeight();
                    
                 
                    
                    // For Device Manufacturer and Model
                    
                    Manufacturer = Build.MANUFACTURER;
                    Model = Build.MODEL;

                    UserId = mySharedPre.getString("uId","");
                    // Retrieve here Mobile No
                    MobileNo = mySharedPre.getString("key_mobile_id","");
                    AppName = "AndroidApp";
                    // No device token is sent when notifications are turned off
                    DeviceToken = "";
                    
                    // Same call as the on branch, except the token argument is the empty string
                    // set just above.
                    ServerUtilities.register(context,UserId,DeviceToken,MobileNo,AppName,Model,Operator,Manufacturer,String.valueOf(ScreenHight),String.valueOf(ScreenWidth));

                    
				}
			}
		});

		// first check for by default stream type is set or not
		String stream_type = mySharedPre.getString("key_streaming_type", "type");
		// "type" is only the default for a missing key, so the quality row stays hidden until some
		// streaming type has been stored.
		if (stream_type.equalsIgnoreCase("type")) {
			layout_change_quality.setVisibility(View.GONE);
			view_below_change_quality.setVisibility(View.GONE);
		} else {
			layout_change_quality.setVisibility(View.VISIBLE);
			view_below_change_quality.setVisibility(View.VISIBLE);
		}
		setQualityText();

		// Stream quality dialog
		txt_change_quality.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Settings.this,
						ToastDialogCustomized.class);
				intent.putExtra("key_positive_button_text", "High");
				intent.putExtra("key_negative_button_text", "Normal");
				intent.putExtra("key_title",
						"Select Bandwidth");
				intent.putExtra(
						"key_message",
						"Higher bandwidth = higher quality\nIf you're on a slow connection, please select Normal.");
				startActivity(intent);
				// The static listeners are set right after startActivity and are read by the
				// dialog when a button is pressed; each open replaces the ones set before.
				ToastDialogCustomized.onPositiveClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// positive button method
						ToastDialogCustomized.ToastActivity.finish();
						// The dialog activity is finished before saving, then the label is redrawn
						// from the newly committed value.
						editor.putString("key_streaming_type", "high");
						editor.commit();
						setQualityText();
					}
				};
				ToastDialogCustomized.onNegativeClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// negative button method
						ToastDialogCustomized.ToastActivity.finish();
						editor.putString("key_streaming_type", "low");
						editor.commit();
						setQualityText();
					}
				};
			}
		});
		// The selected-quality label opens the same dialog with the same handlers as the
		// change-quality text.
		txt_selected_quality.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Settings.this,
						ToastDialogCustomized.class);
				intent.putExtra("key_positive_button_text", "High");
				intent.putExtra("key_negative_button_text", "Normal");
				intent.putExtra("key_title",
						"Select Bandwidth");
				intent.putExtra(
						"key_message",
						"Higher bandwidth = higher quality\nIf you're on a slow connection, please select Normal.");
				startActivity(intent);
				ToastDialogCustomized.onPositiveClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// positive button method
						ToastDialogCustomized.ToastActivity.finish();
						editor.putString("key_streaming_type", "high");
						editor.commit();
						setQualityText();
					}
				};
				ToastDialogCustomized.onNegativeClickListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// negative button method
						ToastDialogCustomized.ToastActivity.finish();
						editor.putString("key_streaming_type", "low");
						editor.commit();
						setQualityText();
					}
				};
			}
		});
		txt_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Settings.this, About.class);
				startActivity(intent);
			}
		});
		txt_help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://m.streamapp.example/help";
				// ACTION_VIEW with an http URI lets the system choose a browser to show the help
				// page.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		txt_privacy_policy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://www.streamapp.example/privacy";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}
		});
		txt_rate_this_app.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openStorePage(Settings.this);
				// The flag is set after the store is opened, whether the app page or the web page
				// was used.
				editor.putBoolean("rate_already", true);
				editor.commit();
			}
		});
	}

	// Opens the app's page in the store.
	public static void openStorePage(Activity activity) {
		String appPackageName = activity.getPackageName();
		// The market scheme is tried first; with no app to handle it, startActivity throws
		// ActivityNotFoundException.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			// The fallback opens the same package id as a web page; if no browser handles it
			// either, this call throws out of the method.
			activity.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ appPackageName)));
		}
	}

	private void setQualityText() {
		// Reads with an empty default, so a missing key leaves the label blank.
		String quality = mySharedPre.getString("key_streaming_type", "");
		// Maps stored values to labels case-insensitively: "low" shows "Normal", "HIGH" shows
		// "High", and any other stored text is shown unchanged.
		if (quality.equalsIgnoreCase("low")) {
			quality = "Normal";
		} else if (quality.equalsIgnoreCase("high")) {
			quality = "High";
		} 
		txt_selected_quality.setText(quality);
	}

}
