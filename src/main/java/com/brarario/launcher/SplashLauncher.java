package com.brarario.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import com.global.Global_URLs;
import com.global.Retail_PostData;
import com.global.constant.App_Constant_UserVariables;
import com.global.objects.App_Object_OuterXml_Operator_Retail_Parent;
import com.global.objects.Common_Object;
import com.global.objects.Download_Object_Information;
import com.global.parser.App_Parser_OuterXml_Operator_Retail;

import java.util.Vector;

/**
 * Start of the older screens: loads the outer XML configuration, which Global_URLs copies when it
 * is first used, keeps what the older screens share, then opens LauncherActivity. A notification's
 * item is handed on to be opened there.
 */
public class SplashLauncher extends Activity {

	public static App_Object_OuterXml_Operator_Retail_Parent obj_outer_OX;
	/** The configuration's main items (MainPageCat): Name says which section, ActualName is shown. */
	public static Vector<Common_Object> vector;
	public static Vector<Download_Object_Information> vector_download = com.brarario.launcher.activity.MainActivity.vector_download;
	public static String userAgent = "";
	public static String operator = "";
	public static String MAX_RESULT = "20";
	/** Interstitial counters: the first ad after adFrequencyFirstTime opened items, then every adFrequencyAverageTime. */
	public static int adShowCount = 0;
	public static int adFrequencyFirstTime = 0;
	public static int adFrequencyAverageTime = 0;
	public static boolean adFrequencyFirstTimeShow = true;
	public static boolean adFrequencyAverageTimeShow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Some older screens wait for a reply on the UI thread.
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
		userAgent = new WebView(this).getSettings().getUserAgentString();
		findViewById(R.id.try_again_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadConfiguration();
			}
		});
		loadConfiguration();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	private void loadConfiguration() {
		findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
		findViewById(R.id.no_internet_view).setVisibility(View.GONE);
		String simOperator = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
		final String url = new Global_URLs.OuterXml().get_OUTER_XML_URL(simOperator);
		new Thread(new Runnable() {
			@Override
			public void run() {
				App_Constant_UserVariables<?> uv = App_Constant_UserVariables.getInstance();
				final App_Object_OuterXml_Operator_Retail_Parent before = uv.get_uv_o_app_OX();
				new Retail_PostData().GetAndParse_XML(url, "", new App_Parser_OuterXml_Operator_Retail(), SplashLauncher.this);
				final App_Object_OuterXml_Operator_Retail_Parent config = uv.get_uv_o_app_OX();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The parser hands over a new object only when a whole document was read.
						if (config == before) {
							findViewById(R.id.progressBar).setVisibility(View.GONE);
							findViewById(R.id.no_internet_view).setVisibility(View.VISIBLE);
						} else {
							start(config);
						}
					}
				});
			}
		}).start();
	}

	private void start(App_Object_OuterXml_Operator_Retail_Parent config) {
		obj_outer_OX = config;
		vector = config.vect_OuterXml_MainPageCat;
		operator = config.operatorName;
		// "first,average", or one number for both.
		String[] frequency = config.InterstitialAdFrequency.split(",");
		adFrequencyFirstTime = count(frequency[0]);
		adFrequencyAverageTime = count(frequency[frequency.length - 1]);

		Intent intent = new Intent(this, LauncherActivity.class);
		intent.putExtra("ActualName", "Home_home");
		if ("true".equals(getIntent().getStringExtra("isNotificationReceived"))) {
			intent.putExtra("classId", getIntent().getStringExtra("classId"));
			intent.putExtra("parentCategory", getIntent().getStringExtra("parentCategory"));
		}
		startActivity(intent);
		finish();
	}

	private static int count(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
