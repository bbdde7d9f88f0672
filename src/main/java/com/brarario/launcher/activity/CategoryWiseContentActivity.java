/*
 * Shows a content list for one source chosen by the launching intent: a category, a user profile,
 * a hashtag search or a content class. It hands that source's parameters to a
 * CategoryWiseContentLoadMoreFragment placed in the frame layout. The header option depends on the
 * screen name; tapping it passes login checks and optional confirm dialogs, then starts a follow
 * or unfollow request, and the matching success callback updates strIsFollowed and redraws the
 * header through setHeaderOptions. One progress dialog is shown before each request and dismissed
 * in the callbacks. A footer banner comes either from the server or from Google AdMob, and
 * landscape orientation switches the window to full screen, which the back key leaves by forcing
 * portrait.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.fragments.CategoryWiseContentLoadMoreFragment;
import com.brarario.launcher.beans.BannerBean;
import com.brarario.launcher.beans.FollowUserBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.network.networkcallhandler.BannerAdsNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.FollowUnFollowCatNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.FollowUnFollowUserNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.BannerAdsNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.FollowUnFollowCatNetworkCallbackHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.FollowUnFollowUserNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;

import java.util.HashMap;

/**
 * Implements the three network callback interfaces so the handlers built in onCreate with this
 * activity can report banner, user follow and category follow results back here.
 */
public class CategoryWiseContentActivity extends VURollActivity implements BannerAdsNetworkCallbackHandler, FollowUnFollowUserNetworkCallbackHandler, FollowUnFollowCatNetworkCallbackHandler {

    /**
     * Keys of the intent extras that onCreate reads to decide which content source and header this
     * screen uses.
     */
    public static final String CategoryId = "Category_ID";
    public static final String CategoryName = "Category_Name";
    public static final String IS_FOLLOWED = "isFollwed";
    public static final String CLASS_ID = "class_id";
    public static final String SCREEN_NAME = "screen_name";
    /**
     * Screen-name values compared case-insensitively against the SCREEN_NAME extra by
     * setHeaderOptions and the follow click listener.
     */
    public static final String OWN_PROFILE_SCREEN = "Own Profile Screen";
    public static final String USER_NAME = "user_name";
    public static final String USER_PROFILE_SCREEN = "User Profile Screen";
    public static final String CONTENT_SCREEN = "Content Screen";
    public static final String TAG_NAME = "tag_name";
    public static final String HASH_TAG_SCREEN = "#Tag Screen";
    public static final String CATEGORY_SCREEN = "Category Screen";
    /**
     * API_TYPE values. onCreate checks only the hashtag, profile and content values; any other
     * value, including CATEGORY_API, CATEGORY_TRENDING_API or a missing extra, takes the category
     * branch.
     */
    public static final String MY_PROFILE_API = "my_profile_api";
    public static final String CONTENT_API = "content_api";
    public static final String SEARCH_WITH_HAS_TAG = "searchwithhashtag_api";
    public static final String CATEGORY_API = "category_api";
    public static final String CATEGORY_TRENDING_API = "category_trending_api";
    /**
     * Header controls; the follow layout wraps txtOption and imgOption, which setHeaderOptions
     * rewrites for each screen type and follow state.
     */
    public LinearLayout followUnFollowLay;
    public TextView txtTitle, txtOption;
    public ImageView imgBack, imgOption;
    /**
     * Static, so it is shared by every instance; each onCreate overwrites it with the title of the
     * screen being opened.
     */
    public static String strActionBarTitle = "";
    private Activity activity;
    /**
     * Static holder for the most recent follow or unfollow response; each success callback stores
     * its bean here before reading it.
     */
    private static FollowUserBean followUserBean;
    public final static String API_TYPE = "Api_Type";
    /**
     * Intent key whose boolean value onCreate copies into isFbInterstitialNeedToShowYoutube,
     * defaulting to false.
     */
    public final static String IS_INTERSTITIAL_ADS_ON = "is_fb_interstitial_on";
    /**
     * Static auto-play setting, reloaded from Preferences in every onCreate.
     */
    public static boolean isAutoPlay = true;
    
    
    /**
     * Source parameters copied from the intent. Only the fields of the chosen branch are
     * overwritten, so the others keep their empty-string defaults, while an assigned field becomes
     * null if its extra is absent.
     */
    private String strCategoryName="";
    private String strCategoryId="";
    private String strClassId = "";
    private String strApiType = "";
    private String strHasTag = "";
    private String strUserName = "";
    private String strIsFollowed = "";
    /**
     * Must hold a non-null value after onCreate, because setHeaderOptions and the follow click
     * listener call equalsIgnoreCase on it directly.
     */
    private String strScreenName = "";
    private LinearLayout toolbarLayout;
    /**
     * Set once in automaticScreenRotation from the system setting and not refreshed if the user
     * changes that setting while the screen is open.
     */
    private boolean autoRotateFlag = false; // check auto rotate of device is enable or not
    /**
     * Created and enabled in automaticScreenRotation and disabled in onDestroy.
     */
    public OrientationEventListener myOrientationEventListener;
    /**
     * Set to true when the sensor reports exactly 90 degrees and to false at exactly 270 or 0
     * degrees.
     */
    private boolean isReverse_Landscape = false;
    private Intent intent;
    private BannerAdsNetworkCallHandler bannerAdsNetworkCallHandler;
    private FollowUnFollowUserNetworkCallHandler followUnFollowNetworkCallHandler;
    private FollowUnFollowCatNetworkCallHandler followUnFollowCatNetworkCallHandler;
    /**
     * Created lazily by the first follow or unfollow request and reused by later requests, so at
     * most one dialog instance exists per activity.
     */
    private ProgressDialog progressDialog;
	/**
	 * True while the screen is in landscape, so the back key restores portrait instead of leaving
	 * the screen.
	 */
	private boolean mFullScreen = false;
    /**
     * Filled from the IS_INTERSTITIAL_ADS_ON extra in onCreate.
     */
    boolean isFbInterstitialNeedToShowYoutube = false;


    public LinearLayout bottom_banner;
    private ImageView imageview_bottom_banner;
    private WebView webview_script_banner;
    private LinearLayout webview_script_banner_Lay;
    Context context;
    /**
     * Footer banner data; imgurl and clickurl are filled from the server banner response, and
     * operator is set just before the banner request is built.
     */
    String imgurl = "", clickurl = "", promoId = "", htmltemplate = "", trackingurl = "", operator = "";

    /**
     * Exposes the full-screen flag that onConfigurationChanged and the back key handling keep up
     * to date.
     */
    public boolean ismFullScreen() {
        return mFullScreen;
    }

    /**
     * Lets other code mark the screen as full screen so the next back press restores portrait
     * instead of closing the activity.
     */
    public void setmFullScreen(boolean mFullScreen) {
        this.mFullScreen = mFullScreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_wise_content_activity);
        context = this;
        // The handlers must exist before setClickListener and showFooterBanner run, since both can
        // start requests through them.
        bannerAdsNetworkCallHandler = new BannerAdsNetworkCallHandler(this);
        followUnFollowNetworkCallHandler = new FollowUnFollowUserNetworkCallHandler(this);
        followUnFollowCatNetworkCallHandler = new FollowUnFollowCatNetworkCallHandler(this);
        try {
            // Relaxes the main thread's StrictMode policy to permit every operation, including
            // network and disk access, and only logs any violation; any error while doing so is
            // ignored.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().penaltyLog().build();
                StrictMode.setThreadPolicy(policy);
            }
        } catch (Exception e) {
        }
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbar_layout);
        followUnFollowLay = (LinearLayout) findViewById(R.id.follow_unFollowLay);
        imgBack = (ImageView) findViewById(R.id.back_button);
        imgOption = (ImageView) findViewById(R.id.optionBtn);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtOption = (TextView) findViewById(R.id.txt_option);
        // mAdView is declared further down, with the banner fields; it must be bound here before
        // showFooterBanner can load an AdMob ad into it.
        mAdView = (AdView) findViewById(R.id.admob);
        bottom_banner = (LinearLayout) findViewById(R.id.bottom_banner);
        imageview_bottom_banner = (ImageView) findViewById(R.id.imageview_bottom_banner);
        webview_script_banner = (WebView) findViewById(R.id.webview_script_banner);
        webview_script_banner_Lay = (LinearLayout) findViewById(R.id.webview_script_banner_Lay);
        activity = this;

        // Reads the API type and screen name first, because the API type decides which other
        // extras are read and what the title becomes.
        intent = getIntent();
        if (intent != null) {
        	strApiType = intent.getStringExtra(API_TYPE);
        	strScreenName = intent.getStringExtra(SCREEN_NAME);
            // Example: API_TYPE "searchwithhashtag_api" with TAG_NAME "#music" sets strHasTag and
            // the title to "#music"; "content_api" uses CLASS_ID and the fixed title string
            // resource; an unmatched or null type reads the category id, name and follow state.
            if (strApiType != null && strApiType.equalsIgnoreCase(SEARCH_WITH_HAS_TAG)) {
            	strHasTag = intent.getStringExtra(TAG_NAME);
            	strActionBarTitle=strHasTag;
            } else if (strApiType != null && strApiType.equalsIgnoreCase(MY_PROFILE_API)) {
            	strUserName = intent.getStringExtra(USER_NAME);
            	strIsFollowed = intent.getStringExtra(IS_FOLLOWED);
            	strActionBarTitle=strUserName;
            } else if (strApiType != null && strApiType.equalsIgnoreCase(CONTENT_API)) {
            	strClassId = intent.getStringExtra(CLASS_ID);
                strActionBarTitle=activity.getResources().getString(R.string.vu);
            } else {
            	strCategoryId = intent.getStringExtra(CategoryId);
                strCategoryName = intent.getStringExtra(CategoryName);
                strIsFollowed = intent.getStringExtra(IS_FOLLOWED);
                strActionBarTitle=strCategoryName;
            }
            // Reads the interstitial flag inside a try block so any exception leaves it false.
            try {
                isFbInterstitialNeedToShowYoutube = intent.getBooleanExtra(IS_INTERSTITIAL_ADS_ON, false);
            } catch (Exception e) {
                isFbInterstitialNeedToShowYoutube = false;
            }
        }
        // track screen
        try {
            // Screen tracking failures are printed and ignored so they cannot stop the screen from
            // loading.
            VURollApplication.getInstance().trackScreen(strScreenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isAutoPlay = Preferences.isAutoPlay(activity);
        txtTitle.setText(strActionBarTitle);

        // Header must be drawn before the click listener is attached, since both rely on
        // strScreenName and strIsFollowed.
        setHeaderOptions(strIsFollowed);

        /** Defining a bundle to send to underlying fragments */
        Bundle bundle = new Bundle();
        bundle.putString("strApiType", strApiType);
        bundle.putString("strUserName", strUserName);
        bundle.putString("strClassId", strClassId);
        bundle.putString("strHasTag", strHasTag);
        bundle.putString("strCategoryId", strCategoryId);
        final CategoryWiseContentLoadMoreFragment childFragment = new CategoryWiseContentLoadMoreFragment();

        // Now loading required fragment
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        childFragment.setArguments(bundle);
        // Replaces whatever is in the frame layout with the new list fragment, carrying the source
        // parameters as its arguments.
        transaction.replace(R.id.frame_layout, childFragment);
        transaction.commit();

        // Starts orientation tracking, wires header clicks, then requests the footer banner.
        automaticScreenRotation();
        setClickListener();
        showFooterBanner();
    }

    /**
     * Counts calls in the static SplashActivity counter and shows an interstitial when it reaches
     * the current threshold. Example with adFrequencyFirstTime 3 and adFrequencyAverageTime 5: the
     * third call shows an ad and switches to the average phase, after which every fifth call shows
     * one, resetting the counter to zero each time.
     */
    private void showInterstitialAdsOnScreen() {
        try {
            if (Global_Constants.IsInterstitialAdShow) {
                SplashActivity.adShowCount++;
                // First phase uses the first-time threshold; once it fires, the flags move every
                // later count to the average threshold.
                if (SplashActivity.adFrequencyFirstTimeShow) {
                    if (SplashActivity.adShowCount == Global_Constants.adFrequencyFirstTime) {

                        VURollApplication.showInterstitialFacebookOrGoogleAds(activity);

                        // program controls
                        SplashActivity.adShowCount = 0;
                        SplashActivity.adFrequencyFirstTimeShow = false;
                        SplashActivity.adFrequencyAverageTimeShow = true;
                    }
                } else {
                    if (SplashActivity.adFrequencyAverageTimeShow) {
                        if (SplashActivity.adShowCount == Global_Constants.adFrequencyAverageTime) {

                            VURollApplication.showInterstitialFacebookOrGoogleAds(activity);

                            // program controls
                            SplashActivity.adShowCount = 0;
                            SplashActivity.adFrequencyFirstTimeShow = false;
                            SplashActivity.adFrequencyAverageTimeShow = true;
                        }
                    }
                }
            }
            // if adShowCount crossing adFrequencyAverageTime so set to default. it
            // will be occur when interstitial ads not display
            if (SplashActivity.adShowCount > Global_Constants.adFrequencyAverageTime) {
                SplashActivity.adShowCount = 0;
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    @Override
    protected void onResume() {
        // Clears the full-screen flag and registers this instance with the application object each
        // time the screen comes to the foreground.
        mFullScreen = false;
        VURollApplication.setCategoryWiseContentActivity(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Attaches the back button and header follow-area listeners; must run after the views are
     * bound in onCreate.
     */
    private void setClickListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToBackScreen();
            }
        });

        // Chooses the header action from the screen name: follow or unfollow a user, open the
        // profile editor, or follow or unfollow the category. Unregistered users are sent to login
        // instead of any request.
        followUnFollowLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (strScreenName.equalsIgnoreCase(USER_PROFILE_SCREEN)) {
                    // Only the exact text "true" (ignoring case) means followed; null or any other
                    // value is treated as not followed and leads to a follow request.
                    if (strIsFollowed != null && strIsFollowed.equalsIgnoreCase("true")) {
                        if (Preferences.isUserRegistered(activity)) {
                            showConfirmDialogForUnFollowUser();
                        } else {
                            Utils.goToLoginScreen(activity);
                        }
                    } else {
                        if (Preferences.isUserRegistered(activity)) {
                            // Position 0 is passed through the handler and returned as the
                            // callback's requestCode.
                            hitForFollowUser(0);
                        } else {
                            Utils.goToLoginScreen(activity);
                        }
                    }
                } else if (strScreenName.equalsIgnoreCase(OWN_PROFILE_SCREEN)) {
                    // Opens the edit-profile screen on its first tab.
                    Intent ii = new Intent(activity, EditProfileActivity.class);
                    ii.putExtra("tab_pos", 0);
                    startActivity(ii);
                } else if (strScreenName.equalsIgnoreCase(CATEGORY_SCREEN)) {
                    if (strIsFollowed != null && strIsFollowed.equalsIgnoreCase("true")) {
                        if (Preferences.isUserRegistered(activity)) {
                            showConfirmDialogForUnFollowCategory();
                        } else {
                            Utils.goToLoginScreen(activity);
                        }
                    } else {
                        if (Preferences.isUserRegistered(activity)) {
                            hitForFollowCategory();
                        } else {
                            Utils.goToLoginScreen(activity);
                        }
                    }
                } else {
                    // Any other screen name only shows a toast.
                    Toast.makeText(activity, "set Header Else part", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Stores the new follow state and redraws the header option for the current screen name. For a
     * user profile, "true" shows the highlighted following state, "false" shows follow, and any
     * other value hides the area; for a category, anything but "true" shows follow.
     */
    public void setHeaderOptions(String isFollowed) {
        strIsFollowed = isFollowed;
        if (strScreenName.equalsIgnoreCase(USER_PROFILE_SCREEN)) {

            if (isFollowed != null && isFollowed.equalsIgnoreCase("true")) {
                followUnFollowLay.setVisibility(View.VISIBLE);
                txtOption.setText(activity.getResources().getString(R.string.following));
                txtOption.setTextColor(ContextCompat.getColor(activity, R.color.tab_indicator_color));
                imgOption.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_yellow_24dp);
            } else if (isFollowed != null && isFollowed.equalsIgnoreCase("false")) {
                followUnFollowLay.setVisibility(View.VISIBLE);
                txtOption.setText(activity.getResources().getString(R.string.follow));
                txtOption.setTextColor(ContextCompat.getColor(activity, R.color.white));
                imgOption.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_white_24dp);
            } else {
                followUnFollowLay.setVisibility(View.GONE);
            }
        } else if (strScreenName.equalsIgnoreCase(OWN_PROFILE_SCREEN)) {
            txtOption.setText(activity.getResources().getString(R.string.txt_edit_profile));
            imgOption.setImageResource(R.drawable.ic_pencil_white_24dp);
        } else if (strScreenName.equalsIgnoreCase(HASH_TAG_SCREEN)) {
            // Hashtag screens hide the text and icon but leave the follow layout itself visible
            // and clickable.
            txtOption.setVisibility(View.GONE);
            imgOption.setVisibility(View.GONE);
        } else if (strScreenName.equalsIgnoreCase(CATEGORY_SCREEN)) {
            if (isFollowed != null && isFollowed.equalsIgnoreCase("true")) {
                txtOption.setText(activity.getResources().getString(R.string.following));
                txtOption.setTextColor(ContextCompat.getColor(activity, R.color.tab_indicator_color));
                imgOption.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_yellow_24dp);
            } else {
                txtOption.setText(activity.getResources().getString(R.string.follow));
                txtOption.setTextColor(ContextCompat.getColor(activity, R.color.white));
                imgOption.setImageResource(R.drawable.ic_checkbox_marked_circle_outline_white_24dp);
            }
        } else {
            // Unknown screen names hide the whole follow area.
            followUnFollowLay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Handles only the first back-key event of a press (repeat count 0) and consumes it; every
     * other key returns false without being passed to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            doWorkOnBackKeyPressed();

            return true;
        }

        return false;
    }

    private void doWorkOnBackKeyPressed() {

        // In full screen the back key forces portrait instead of leaving; onConfigurationChanged
        // then restores the title bar.
        if (!mFullScreen)
            goToBackScreen();
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mFullScreen = false;
        }

    }

    /**
     * Plain finish normally; when the static notification flag is set, it is cleared and
     * MainActivity is started with CLEAR_TOP before finishing, so leaving returns to the main
     * screen.
     */
    private void goToBackScreen() {
        if (!SplashActivity.isNotificationEnable) {
            finish();
        } else {
            // Clearing the flag first makes the redirect happen only once per notification launch.
            SplashActivity.isNotificationEnable = false;
            final Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Call on the time of onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the sensor callbacks so the listener no longer drives this activity after it is
        // destroyed; relies on automaticScreenRotation having created the listener in onCreate.
        myOrientationEventListener.disable();
    }

    /**
     * Runs when the activity handles orientation changes itself rather than being recreated;
     * landscape enters full screen and hides the header, any other orientation restores both.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Change the layout on orientation change event
        int code = newConfig.orientation;
        if (code == Configuration.ORIENTATION_LANDSCAPE) {
            mFullScreen = true;
            hideTitleBar();
        } else {
            mFullScreen = false;
            showTitleBar();
        }
    }

    /** this method to show title bar */
    private void showTitleBar() {
        // Clears only the FLAG_FULLSCREEN bit in the window flags, leaving other flags untouched,
        // then shows the toolbar.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        toolbarLayout.setVisibility(View.VISIBLE);
    }

    /** this method to hide title bar */
    public void hideTitleBar() {
        // Sets the FLAG_FULLSCREEN bit to hide the status bar and hides the toolbar, giving
        // landscape content the whole screen.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        toolbarLayout.setVisibility(View.GONE);
    }

    /**
     * Reads the system auto-rotate setting (1 means on) and installs a fast-rate orientation
     * listener that only acts when auto-rotate was on at creation time.
     */
    private void automaticScreenRotation() {
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            autoRotateFlag = true;
        } else {
            autoRotateFlag = false;
        }

        myOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_FASTEST) {

            @Override
            public void onOrientationChanged(int orientation) {

                // Orientation is reported in degrees and matched by exact equality, so only
                // readings of exactly 45, 135, 180, 225, 315 or 360 request sensor-driven
                // rotation; readings such as 44 or 46 change nothing.
                if (autoRotateFlag) {
                    if (orientation == 45) {
                        // Requesting SCREEN_ORIENTATION_SENSOR releases a portrait lock set by the
                        // back key, letting the device rotate again.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else if (orientation == 90) {
                        isReverse_Landscape = true;
                    } else if (orientation == 135) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else if (orientation == 180) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else if (orientation == 225) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else if (orientation == 270) {
                        isReverse_Landscape = false;
                    } else if (orientation == 315) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else if (orientation == 360) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    } else if (orientation == 0) {
                        isReverse_Landscape = false;
                    }
                }
            }
        };
        // The listener is enabled only if the device can report orientation; otherwise it stays
        // created but inactive.
        if (myOrientationEventListener.canDetectOrientation()) {
            myOrientationEventListener.enable();
        }
    }

    /**
     * Asks for confirmation before unfollowing a user; Yes sends the unfollow request with
     * position 0, No just closes the dialog. Errors while building the dialog are ignored.
     */
    private void showConfirmDialogForUnFollowUser() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.unfollow_confirm_msg);

            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hitForUnFollowUser(0);
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();

        } catch (Exception e) {
        }
    }

    
    // Show Confirmation dialog before Unfollow category
    private void showConfirmDialogForUnFollowCategory() {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.unfollow_confirm_msg);

            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hitForUnFollowCategory();
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();

        } catch (Exception e) {
        }
    }

    /**
     * funnction to hit on server : FollowUserNetworkCall
     */
    public void hitForFollowUser(int position) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
        followUnFollowNetworkCallHandler.getForFollowUser(getRequestParamsForFollowUser(), position);
    }

    // Method to get Request params of follow user
    private HashMap<String, String> getRequestParamsForFollowUser() {
        // Request body for following: action followuser, the signed-in user's name from
        // Preferences, the profile's user name as followUser, and secure set to "true".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "followuser");
        params.put("userName", Preferences.getUserName(activity));
        params.put("followUser", strUserName);
        params.put("secure", "true");
        return params;
    }

    /**
     * funnction to hit on server : UnFollowUserNetworkCall
     */
    public void hitForUnFollowUser(int position) {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
        followUnFollowNetworkCallHandler.getForUnFollowUser(getRequestParamsForUnFollowUser(), position);
    }

    // Method to get Request params of unfollow user
    private HashMap<String, String> getRequestParamsForUnFollowUser() {
        // Same shape as the follow body, but with action unfollowuser and the target under
        // unFollowUser.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "unfollowuser");
        params.put("userName", Preferences.getUserName(activity));
        params.put("unFollowUser", strUserName);
        params.put("secure", "true");
        return params;
    }

    /**
     * funnction to hit on server : UnFollowCategory
     */
    private void hitForUnFollowCategory() {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
        followUnFollowCatNetworkCallHandler.getForUnFollowCategory(getRequestParamsForUnFollowCategory());
    }

    // Method to get Params of the un follow category
    private HashMap<String, String> getRequestParamsForUnFollowCategory() {
        // Unfollow needs only the category id; unlike following, the category name is not sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "unfollowcategory");
        params.put("userName", Preferences.getUserName(activity));
        params.put("categoryId", strCategoryId);
        params.put("secure", "true");
        return params;
    }

    /**
     * funnction to hit on server : Follow Category
     */
    private void hitForFollowCategory() {
        try {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
        followUnFollowCatNetworkCallHandler.getForFollowCategory(getRequestParamsForFollowCategory());
    }

    // Method to get params of folow category
    private HashMap<String, String> getRequestParamsForFollowCategory() {
        // Follow body carries both the category id and its display name.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "followcategory");
        params.put("userName", Preferences.getUserName(activity));
        params.put("categoryId", strCategoryId);
        params.put("catName", strCategoryName);
        params.put("secure", "true");
        return params;
    }

    /** banner implementation google banner */

    private AdView mAdView;
    /**
     * Banner mode flags set by onSuccessBannerAds; they are never reset, so a value set by one
     * response stays set for later ones.
     */
    private boolean isOpenXBanner = false, isGoogleAdMobBanner = false;
    public boolean isFinallyBannerShow = false;

    /**
     * Requests a server banner when the custom-footer and category-screen constants are both on;
     * otherwise loads AdMob only when the small-banner preference and the category-screen constant
     * are both on, and shows nothing in any other case.
     */
    private void showFooterBanner() {
        if (Global_Constants.isFooterCustomBanner && Global_Constants.screen_category_wise) {
            getSmallBannerAds();
        } else {
            if (Preferences.isSmallBannerAdShow(context)) {
                if (Global_Constants.screen_category_wise) {
                    showGoogleAdsBanner();
                }
            }
        }
    }

    /**
     * Builds a banner request sized to the full screen width in pixels with a fixed height of 50;
     * for example a display 1080 pixels wide sends w "1080", h "50". Any exception skips the
     * request silently.
     */
    public void getSmallBannerAds() {
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            String w = String.valueOf(displaymetrics.widthPixels);
            String h = "50";
            String bannerType = "banner";
            String keyword = "Home";
            operator = "hello1";
            String ua = Preferences.getUserAgent(context);
            String adResponseType = "default";
            hitForGetBannerAds(w, h, bannerType, keyword, operator, ua, adResponseType);
        } catch (Exception e) {
        }
    }

    /**
     * funnction to hit on server : get Banner Ad
     */
    private void hitForGetBannerAds(String w, String h, String bannerType, String keyword, String operator, String ua,
            String adResponseType) {
        // Result is delivered asynchronously to onSuccessBannerAds or onFailureBannerAds.
        bannerAdsNetworkCallHandler.getBannerAds(getRequestParamsForBannerAds(w, h, bannerType, keyword, operator, ua,
                adResponseType));
    }

    // Method to get params of banner ads
    private HashMap<String, String> getRequestParamsForBannerAds(String w, String h, String bannerType, String keyword,
            String operator, String ua, String adResponseType) {
        // Server banner request body: the fixed getBanner action, size, type, keyword, operator,
        // the stored user agent and the user id from Preferences.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "getBanner");
        params.put("w", w);
        params.put("h", h);
        params.put("bannertype", bannerType);
        params.put("keyword", keyword);
        params.put("operator", operator);
        params.put("ua", ua);
        params.put("adResponseType", adResponseType);
        params.put("uId", Preferences.getUserId(context));
        return params;
    }

    /**
     * Loads an AdMob banner; on load the footer container and AdView are shown and the server
     * banner views hidden, and on failure the whole footer is hidden.
     */
    private void showGoogleAdsBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bottom_banner.setVisibility(View.VISIBLE);
                imageview_bottom_banner.setVisibility(View.GONE);
                webview_script_banner_Lay.setVisibility(View.GONE);
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                bottom_banner.setVisibility(View.GONE);
                imageview_bottom_banner.setVisibility(View.GONE);
                webview_script_banner_Lay.setVisibility(View.GONE);
                mAdView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An error code in the response marks the AdMob path, which leaves isOpenXBanner false and
     * hides the footer; otherwise the image and click URLs are copied and the server banner is
     * drawn as an image or, failing that, as HTML from htmltemplate.
     */
    @Override
    public void onSuccessBannerAds(BannerBean bannerBean) {
        if (bannerBean.getErrorCode() != null) {
            isGoogleAdMobBanner = true;
            isFinallyBannerShow = true;
        } else {
            try {
                imgurl = bannerBean.getImgurl();
                clickurl = bannerBean.getClickurl();
            } catch (Exception e) {
            }
            isOpenXBanner = true;
            isFinallyBannerShow = true;
        }

        if (isFinallyBannerShow) {
            if (isOpenXBanner) {
                // A non-empty image URL wins over the HTML template; the image is fetched into the
                // footer image view with the header gradient drawable as fallback.
                if (imgurl != null && !imgurl.equalsIgnoreCase("")) {
                    bottom_banner.setVisibility(View.GONE);
                    imageview_bottom_banner.setVisibility(View.VISIBLE);
                    webview_script_banner.setVisibility(View.GONE);
                    webview_script_banner_Lay.setVisibility(View.GONE);
                    AQuery AQ = new AQuery(context);
                    bottom_banner.setVisibility(View.VISIBLE);
                    AQ.id(imageview_bottom_banner).image(imgurl, true, true, 0, R.drawable.header_gradient);
                } else if (htmltemplate != null && !htmltemplate.equalsIgnoreCase("")) {
                    bottom_banner.setVisibility(View.GONE);
                    imageview_bottom_banner.setVisibility(View.GONE);
                    webview_script_banner.setVisibility(View.VISIBLE);
                    webview_script_banner_Lay.setVisibility(View.VISIBLE);
                    bottom_banner.setVisibility(View.VISIBLE);
                    // JavaScript is enabled because the template is wrapped in a page that loads a
                    // script file.
                    webview_script_banner.getSettings().setJavaScriptEnabled(true);

                    final String mimeType = "text/html";
                    final String encoding = "UTF-8";
                    // Base URL is the assets javascript folder, so the relative script src in the
                    // wrapper page is resolved from the app's assets.
                    webview_script_banner.loadDataWithBaseURL(
                            "file:///android_asset/javascript/",
                            "<html><head> <script type='text/javascript' src='jquery-1.4.2.min.jsf'></script><title></title></head><body>"
                                    + htmltemplate + "</body></html>", mimeType, encoding, null);

                    webview_script_banner.setWebViewClient(new WebViewClient() {

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView v, String url) {
                            if (url != null && url.startsWith("http://")) {
                                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                                return true;
                            } else {
                                return false;
                            }
                        }

                    });

                }
            } else {
                bottom_banner.setVisibility(View.GONE);
            }
        } else {
            bottom_banner.setVisibility(View.GONE);
        }

        // Click listener is attached after every response; a tap opens clickurl only when it is
        // non-empty, and any failure to start the viewer is ignored.
        imageview_bottom_banner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickurl != null && clickurl.length() > 0) {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse(clickurl));
                        startActivity(browserIntent);
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }

    /**
     * Banner request failures change nothing, so the footer keeps its layout visibility.
     */
    @Override
    public void onFailureBannerAds(String errorMessage, Boolean networkError) {
    }

    // handle network response in case of follow user response
    @Override
    public void onSuccessFollowUser(FollowUserBean followUserBean, int requestCode) {
    	try{
    	CategoryWiseContentActivity.followUserBean = followUserBean;
    	}catch (Exception e) {
		}
		if (CategoryWiseContentActivity.followUserBean.getErrorCode() != null) {
            Toast.makeText(activity,
            		CategoryWiseContentActivity.followUserBean.getErrorMessage(),
                    Toast.LENGTH_LONG).show();
        } else {
            // Compares the result text ignoring case, so "success" also counts as followed.
            if (CategoryWiseContentActivity.followUserBean.getResult().equalsIgnoreCase("Success")) {
            	strIsFollowed = "true";
                setHeaderOptions(strIsFollowed);   
                // track event
                try {
                    VURollApplication.getInstance().trackEvent("User Follow", "Follow", strUserName);
                } catch (Exception e) {
                }
            } else {
            	strIsFollowed = "false";
                setHeaderOptions(strIsFollowed); // follow failed, so the follow icon is set back.
            }
        }
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailureFollowUser(String errorMessage, Boolean isNetworkError) {
        progressDialog.dismiss();
    }

 // handle network response in case of unfollow user response
    @Override
    public void onSuccessUnFollowUser(FollowUserBean followUserBean, int requestCode) {
    	try{
    	CategoryWiseContentActivity.followUserBean = followUserBean;
    	}catch (Exception e) {
		}
    	if (CategoryWiseContentActivity.followUserBean.getErrorCode() != null) {
            Toast.makeText(activity, "unFollowed user failed", Toast.LENGTH_LONG).show();
        } else {
            if (CategoryWiseContentActivity.followUserBean.getResult().equalsIgnoreCase("Success")) {
            	strIsFollowed = "false";
                setHeaderOptions(strIsFollowed);
                // track event
                try {
                    VURollApplication.getInstance().trackEvent("User unFollow", "unFollow", strUserName);
                } catch (Exception e) {
                }
            } else {
            	strIsFollowed = "true";
                setHeaderOptions(strIsFollowed); // means unFollowed user failed. if we not able to unFollow user, then to make follow icon need to set
                                    // back.
            }
        }
        progressDialog.dismiss();
    }

    @Override
    public void onFailureUnFollowUser(String errorMessage, Boolean isNetworkError) {
        progressDialog.dismiss();
    }

 // handle network response in case of follow category response
    @Override
    public void onSuccessFollowCategory(FollowUserBean followUserBean) {
    	try{
        	CategoryWiseContentActivity.followUserBean = followUserBean;
        	}catch (Exception e) {
    		}
            if (CategoryWiseContentActivity.followUserBean.getErrorCode() == null) {
                if (CategoryWiseContentActivity.followUserBean.getResult().equalsIgnoreCase("Success")) {
                	strIsFollowed = "true";
                    setHeaderOptions(strIsFollowed);
                    // track event
                    try {
                        VURollApplication.getInstance().trackEvent("Category Follow", "Follow", strCategoryName);
                    } catch (Exception e) {
                    }
                } else {
                	strIsFollowed = "false";
                    setHeaderOptions(strIsFollowed);
                }
            }
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailureFollowCategory(String errorMessage, Boolean isNetworkError) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    // handle network response in case of unfollow category response
    @Override
    public void onSuccessUnFollowCategory(FollowUserBean followUserBean) {
    	try{
        	CategoryWiseContentActivity.followUserBean = followUserBean;
        	}catch (Exception e) {
    		}
    	if (CategoryWiseContentActivity.followUserBean.getErrorCode() != null) {
            Toast.makeText(activity, "unfollow category failed", Toast.LENGTH_LONG).show();
        } else {
            if (CategoryWiseContentActivity.followUserBean.getResult().equalsIgnoreCase("Success")) {
            	strIsFollowed = "false";
                setHeaderOptions(strIsFollowed);
                // track event
                try {
                    VURollApplication.getInstance().trackEvent("Category unFollow", "unFollow", strCategoryName);
                } catch (Exception e) {
                }
            } else {
            	strIsFollowed = "true";
                setHeaderOptions(strIsFollowed); // unfollow category failed, so the following icon is set back.
            }
        }
        progressDialog.dismiss();
    }

    @Override
    public void onFailureUnFollowCategory(String errorMessage, Boolean isNetworkError) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

}
