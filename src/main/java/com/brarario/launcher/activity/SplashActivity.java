/*
 * Startup screen that loads server configuration, makes sure a guest user identity exists, and
 * then sends the user to the right screen. onCreate checks connectivity and either hands over to
 * the downloads screen or requests the generic config. onSuccessGenericApi copies each config
 * value into Preferences, derives ad and footer flags in controlAds, and calls populateHomeScreen.
 * That method either requests a user id, whose callback onSuccessUserID then routes, or routes at
 * once through goToNextScreen. goToNextScreen reads the launch intent and picks a deep link, a
 * notification target or the home screen. Failures show the no-internet view, and its retry button
 * resumes from whichever request has not yet succeeded.
 */
package com.brarario.launcher.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarario.launcher.R;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.beans.GenericDataBean;
import com.brarario.launcher.beans.UserBean;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.network.networkcallhandler.SplashNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.SplashScreen;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the SplashScreen callbacks, and the network handler built in onCreate receives this
 * activity. Each routing method ends by starting another activity and finishing this one.
 */
public class SplashActivity extends AppCompatActivity implements SplashScreen {

    private GenericDataBean genericDataBean;
    Context context;
    /**
     * Set true when the activity was opened with an intent that has no action, which
     * goToNextScreen treats as a notification launch. It is static so the value outlives this
     * activity.
     */
    public static boolean isNotificationEnable = false;
    /**
     * Raised only for a notification whose screen name is "general", just before the home screen
     * opens.
     */
    public static boolean isNeedToGeneralDialog = false;
    private String screenName;
    private String classId;
    private String userName;
    /**
     * title, message and clickUrl are filled from notification extras in goToNextScreen, and
     * message is also the label of the push-open tracking events. Each becomes null when its extra
     * is absent.
     */
    static String title = "";
    static String message = "";
    static String clickUrl = "";
    private Gson gson;
    /**
     * Static handle to the live instance, used as the Context in several calls. onDestroy clears
     * it only while it still refers to the instance being destroyed.
     */
    public static Activity splashActivity;
    Boolean isInternetPresent = false;
    LinearLayout mNoInternetView;
    TextView mTryAgainBtn;
    RelativeLayout mMainHomeLayout;
    ProgressBar progressBar;
    /**
     * True when the app started with no network and was sent to the downloads screen instead of
     * loading config.
     */
    public static boolean isRefreshAppOnOfflineFeatureScreen;
    private String genericType = "";
    private String contentType = "";
    /**
     * Records whether the config request has succeeded, so the retry button can skip straight to
     * the user-id request.
     */
    private Boolean isGenericHitSuccess = false;
    public static int adShowCount;
    public static int adImaShowCount;
    public static boolean adFrequencyFirstTimeShow = true;
    //If average time show then this true otherwise false
    public static boolean adFrequencyAverageTimeShow;
    final String xiaomi = "Xiaomi";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the phone-state permission
     * request.
     */
    static final int REQUEST_PERMISSIONS = 123;
    private SharedPreferences mySharedPre;
    private SharedPreferences.Editor editor;
    public static String package_name = "";
    private String userAgent;
    private String IMEI;
    private SplashNetworkCallHandler splashNetworkCallHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mNoInternetView = (LinearLayout) findViewById(R.id.no_internet_view);
        mMainHomeLayout = (RelativeLayout) findViewById(R.id.home_main);
        mTryAgainBtn = (TextView) findViewById(R.id.try_again_btn);

        context = SplashActivity.this;

        splashNetworkCallHandler = new SplashNetworkCallHandler(this);

        splashActivity = SplashActivity.this;

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        gson = new Gson();

        package_name = getApplicationContext().getPackageName();
        // Private preference file that holds the per-content-type streaming quality values seeded
        // in goToContentScreen.
        mySharedPre = context.getApplicationContext().getSharedPreferences("BraraRio", MODE_PRIVATE);
        editor = mySharedPre.edit();

        // With no network, the app skips config loading: it flags the offline start, finishes this
        // activity and opens the downloads tab, so the no-internet view set here is shown only
        // briefly.
        if (!Utils.isNetworkConnected(splashActivity)) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mMainHomeLayout.setVisibility(View.GONE);
            isRefreshAppOnOfflineFeatureScreen = true;

            finish();
            MyDownloaded_FileExplorer.isExit = true;
            Intent intent = new Intent(SplashActivity.this, MyDownloadsTab_Main_Activity.class);
            startActivity(intent);

        } else {
            isRefreshAppOnOfflineFeatureScreen = false;
            // Online start: the config request drives the rest of the flow through
            // onSuccessGenericApi or onErrorGenericApi.
            hitGenericApi();
        }

        // The retry button checks connectivity again and resumes from the first step that has not
        // completed. If config was already stored, it only makes sure a user agent exists and
        // requests the user id. Otherwise it repeats the config request, which leads back to
        // populateHomeScreen.
        mTryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isNetworkConnected(SplashActivity.this)) {
                    mNoInternetView.setVisibility(View.VISIBLE);
                    mMainHomeLayout.setVisibility(View.GONE);
                } else {
                    mNoInternetView.setVisibility(View.GONE);
                    mMainHomeLayout.setVisibility(View.VISIBLE);
                    if (isGenericHitSuccess) {
                        setUserAgent();
                        getUserId_2();
                    } else {
                        hitGenericApi();
                    }
                }
            }
        });
    }

    //ask permission to read phone state
    private void askPermissionForAndroidM() {
        // On API 23 and later, READ_PHONE_STATE is requested only when it is not yet granted, and
        // the answer arrives in onRequestPermissionsResult. Below API 23 the method does nothing,
        // because those versions have no runtime permission checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result2 = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (result2 != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (!listPermissionsNeeded.isEmpty()) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        REQUEST_PERMISSIONS);
            }
        }
    }

    //get permission callback
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is read, because askPermissionForAndroidM asks for at most
        // one permission. A grant sends the user-id request; a denial shows a toast and startup
        // goes no further.
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getUserId_2();
                } else {
                    Toast.makeText(context, "Permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs after config is saved. An empty stored model id or user id means there is no identity
     * yet, so a user-id request is sent if online and routing waits for onSuccessUserID. When both
     * ids are stored, the uid is tracked and routing happens at once.
     */
    private void populateHomeScreen() {

        if (Preferences.getModelId(context).equalsIgnoreCase("") || Preferences.getUserId(context).equalsIgnoreCase("")) {
            if (!Utils.isNetworkConnected(splashActivity)) {
                Toast.makeText(context, "No internet please check your internet..", Toast.LENGTH_LONG).show();
                mNoInternetView.setVisibility(View.VISIBLE);
                mMainHomeLayout.setVisibility(View.GONE);
            } else {
                mNoInternetView.setVisibility(View.GONE);
                // The user agent has to be stored before the request, because
                // getRequestParamsForUserID reads it back from Preferences.
                setUserAgent();
                getUserId_2();
            }
        } else {

            VURollApplication.getInstance().trackUid();
            goToNextScreen();

        }
    }


    /**
     * Chooses the destination from the launch intent. An ACTION_VIEW intent is a deep link, any
     * other action goes home, and no action is handled as a notification whose extras pick the
     * screen. Any exception during routing falls back to the home screen through the outer catch.
     */
    private void goToNextScreen() {
        try {
            Intent mainIntentAction = getIntent();
            if (mainIntentAction != null) {
                String actionGet = mainIntentAction.getAction();
                String packageName;
                if (actionGet != null) {
                    if (actionGet.equalsIgnoreCase(Intent.ACTION_VIEW)) {
                        Uri data = mainIntentAction.getData();
                        packageName = mainIntentAction.getPackage();
                        // A VIEW intent aimed at this package, or whose data contains the package
                        // name, goes to the home screen.
                        if (packageName != null && packageName.equalsIgnoreCase(package_name)) {
                            launchHomeScreen();
                            return;
                        } else if (data != null && data.toString().contains(package_name)) {
                            launchHomeScreen();
                            return;
                        }
                        String dataStr = data.toString();
                        String[] parts = dataStr.split("\\/");
                        classId = parts[parts.length - 1];
                        goToContentScreen();
                    } else {
                        launchHomeScreen();
                    }
                } else {
                    //notification
                    isNotificationEnable = true;
                    // Each extra is copied into a field that the goTo methods or other screens
                    // read. getStringExtra returns null for an absent extra, so any of these may
                    // be null.
                    screenName = mainIntentAction.getStringExtra("screenName");
                    classId = mainIntentAction.getStringExtra("classId");
                    userName = mainIntentAction.getStringExtra("userName");
                    genericType = mainIntentAction.getStringExtra("genericType");
                    contentType = mainIntentAction.getStringExtra("contentType");
                    message = mainIntentAction.getStringExtra("message");
                    title = mainIntentAction.getStringExtra("title");
                    clickUrl = mainIntentAction.getStringExtra("clickUrl");

                    // Each branch checks for null and empty before comparing, and all comparisons
                    // ignore case. "home" and "general" both go home, and "general" also raises
                    // the general-dialog flag. Any other or missing screen name goes home and
                    // records a failed open with the classId.
                    if (screenName != null && !screenName.equalsIgnoreCase("") && screenName.equalsIgnoreCase("comment")) {
                        goToCommentScreen();
                    } else if (screenName != null && !screenName.equalsIgnoreCase("") && screenName.equalsIgnoreCase("user")) {
                        goToUserProfileScreen();
                    } else if (screenName != null && !screenName.equalsIgnoreCase("") && screenName.equalsIgnoreCase("content")) {
                        goToContentScreen();
                    } else if (screenName != null && !screenName.equalsIgnoreCase("") && screenName.equalsIgnoreCase("home")) {
                        launchHomeScreen();
                        // Tracking calls are wrapped so that an analytics failure cannot interrupt
                        // navigation, which has already started.
                        try {
                            VURollApplication.getInstance().trackEvent("Push Notification", "Opened:Success", "ClassId:Home");
                        } catch (Exception e) {

                        }
                    } else if (screenName != null && !screenName.equalsIgnoreCase("") && screenName.equalsIgnoreCase("general")) {
                        isNeedToGeneralDialog = true;
                        launchHomeScreen();
                        try {
                            VURollApplication.getInstance().trackEvent("Push Notification", "Opened:Success", "ClassId:general");
                        } catch (Exception e) {

                        }
                    } else {//some other screen
                        launchHomeScreen();
                        try {
                            VURollApplication.getInstance().trackEvent("Push Notification", "Opened:Failed", "ClassId:" + classId);
                        } catch (Exception e) {

                        }
                    }

                }
            } else {
                // There was no launch intent at all, so the app goes home and records a failed
                // open.
                launchHomeScreen();
                try {
                    VURollApplication.getInstance().trackEvent("Push Notification", "Opened:Failed", "ClassId:" + classId);
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            // Covers any failure while reading the intent or choosing a route, so startup always
            // ends on some screen.
            launchHomeScreen();
        }
    }

    /**
     * Opens a content screen for classId, chosen by genericType and contentType. The "Live Tv"
     * plus "streaming_video" pair opens the live player, "Videos" plus "video" opens the video
     * player, and anything else opens the category-wise content list. A null or empty classId, or
     * any exception while choosing or starting the target, records a failed open and goes home.
     * That includes type extras that were absent from a notification.
     */
    private void goToContentScreen() {
        if (classId != null && !classId.equalsIgnoreCase("")) {
            try {
                if (genericType.equalsIgnoreCase("Live Tv") && contentType.equalsIgnoreCase("streaming_video")) {
                    // The quality key is seeded with "auto" only when it is unset, so a value
                    // already stored is kept. commit writes synchronously, so the value is saved
                    // before the player activity is started.
                    String selectedQuality = mySharedPre.getString("key_streaming_selected_position_livetv", "");
                    if (selectedQuality != null && selectedQuality.equalsIgnoreCase("")) {
                        editor.putString("key_streaming_selected_position_livetv", "auto");
                        editor.commit();
                    }
                    // This interstitial flag was saved by onSuccessGenericApi and is passed to the
                    // player in the bundle.
                    boolean isInterstitialOn = Preferences.getIsVideosPushNotificationInterstitialOn(this);
                    Intent intent = new Intent(this, LiveTv_Content_Display_Free.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_fb_interstitial_on", isInterstitialOn);
                    bundle.putString("class_id", classId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else if (genericType.equalsIgnoreCase("Videos") && contentType.equalsIgnoreCase("video")) {
                    String selectedQuality = mySharedPre.getString("key_streaming_selected_position_video_movie_tvshow", "");
                    if (selectedQuality != null && selectedQuality.equalsIgnoreCase("")) {
                        editor.putString("key_streaming_selected_position_video_movie_tvshow", "auto");
                        editor.commit();
                    }
                    boolean isInterstitialOn = Preferences.getIsVideosPushNotificationInterstitialOn(this);
                    Intent intent = new Intent(this, Videos_Content_Display_Free.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_fb_interstitial_on", isInterstitialOn);
                    bundle.putString("class_id", classId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    // The generic list uses the separate push-notification interstitial flag and
                    // passes its extras directly on the intent rather than through a bundle.
                    boolean isInterstitialOn = Preferences.getIsYoutubePushNotificationInterstitialOn(this);
                    Intent intent = new Intent(this, CategoryWiseContentActivity.class);
                    intent.putExtra("Api_Type", "content_api");
                    intent.putExtra("screen_name", "Content Screen");
                    intent.putExtra("class_id", classId);
                    intent.putExtra("is_fb_interstitial_on", isInterstitialOn);
                    startActivity(intent);
                    finish();
                }
            } catch (Exception exception) {
                try {
                    VURollApplication.getInstance().trackEvent("Push Notification ", "Opened:Failed", message);
                } catch (Exception e) { }
                launchHomeScreen();
                // The early return keeps the success event below from also firing after a failure.
                return;
            }
            try {
                // Reached only after a target activity was started, and records success with the
                // notification message as its label.
                VURollApplication.getInstance().trackEvent("Push Notification", "Opened:Success", message);
            } catch (Exception e) {

            }
        } else {
            try {
                VURollApplication.getInstance().trackEvent("Push Notification ", "Opened:Failed", message);
            } catch (Exception e) { }
            launchHomeScreen();
        }
    }

    /**
     * Opens the profile of userName through the category-wise content screen, using the profile
     * API type. The follow state is not known here, so "unKnown" is passed as it stands. A null or
     * empty name goes home instead.
     */
    private void goToUserProfileScreen() {
        if (userName != null && !userName.equalsIgnoreCase("")) {
            Intent intent = new Intent(splashActivity, CategoryWiseContentActivity.class);
            intent.putExtra("Api_Type", "my_profile_api");
            intent.putExtra("isFollwed", "unKnown");
            intent.putExtra("user_name", userName);
            intent.putExtra("screen_name", "User Profile Screen");
            splashActivity.startActivity(intent);
            finish();
        } else {
            launchHomeScreen();
        }
    }

    /**
     * Opens the comment screen for classId and records a successful open. A null or empty classId
     * goes home instead.
     */
    private void goToCommentScreen() {
        if (classId != null && !classId.equalsIgnoreCase("")) {
            Intent intent = new Intent(SplashActivity.this, CommentActivity.class);
            intent.putExtra("classId", classId);
            startActivity(intent);
            finish();
            try {
                VURollApplication.getInstance().trackEvent("Push Notification", "Opened:Success", "ClassId:" + classId);
            } catch (Exception e) {

            }
        } else {
            launchHomeScreen();
        }
    }

    /**
     * On first launch the guide screen opens. Otherwise MainActivity starts with NEW_TASK and
     * CLEAR_TOP, so an existing MainActivity in the task is brought forward and the activities
     * above it are removed instead of a duplicate being stacked. Either way, this activity
     * finishes.
     */
    private void launchHomeScreen() {
        if (!Preferences.isAppFirstTimeOpened(context)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Computes and stores the WebView user agent only while the stored value is empty, so later
     * calls keep the first string saved.
     */
    private void setUserAgent() {
        if (Preferences.getUserAgent(context).equalsIgnoreCase("")) {
            Preferences.setUserAgent(context, getUserAgent());
        }
    }

    @Override
    public void onSuccessUserID(UserBean userIdTokenBean) {
        // The spinner is shown on entry and hidden again at the end on both paths.
        progressBar.setVisibility(View.VISIBLE);
        // A non-null error code counts as failure and shows the no-internet view. Because config
        // already succeeded, retry then repeats only the user-id request. On success the ids and
        // icon URL are stored before routing, so populateHomeScreen on a later launch finds them
        // and skips this request.
        if (userIdTokenBean.getErrorCode() != null) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mMainHomeLayout.setVisibility(View.GONE);
        } else {
            Preferences.setModelId(SplashActivity.this, userIdTokenBean.getModelId());
            Preferences.setUserId(SplashActivity.this, userIdTokenBean.getUserId());
            Preferences.setUserProfileUrl(SplashActivity.this, userIdTokenBean.getUserIconUrl());
            progressBar.setVisibility(View.GONE);

            VURollApplication.getInstance().trackUid();
            goToNextScreen();
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onErrorUserID() {
        // Shows the no-internet view. isGenericHitSuccess is left unchanged, so retry goes
        // straight back to the user-id request.
        mNoInternetView.setVisibility(View.VISIBLE);
        mMainHomeLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the spinner and asks the instance handler for a guest user id, using the parameters
     * built below.
     */
    private void getUserId_2() {
        progressBar.setVisibility(View.VISIBLE);
        splashNetworkCallHandler.getUserIDApi(getRequestParamsForUserID());
    }

    /**
     * Builds the guest user-id request: the device id is the key, and the stored user agent and
     * app version are sent with it. If a lookup throws, the exception is printed and the map is
     * returned with only the entries added before the failure, so the request still goes out.
     */
    private HashMap<String, String> getRequestParamsForUserID() {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            hashMap.put("action", "getUserId");
            hashMap.put("key", Utils.getDeviceId(SplashActivity.this));
            hashMap.put("portalType", "AndroidApp");
            hashMap.put("isGuest", "true");
            hashMap.put("secure", "true");
            hashMap.put("userAgent", Preferences.getUserAgent(SplashActivity.this));
            hashMap.put("appVersion", Utils.getVersionInfo(SplashActivity.this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Unlike getUserId_2, this calls a static method on the handler class. The spinner stays
     * visible until the success path hides it.
     */
    private void hitGenericApi() {
        progressBar.setVisibility(View.VISIBLE);
        SplashNetworkCallHandler.getGenericApi();
    }

    @Override
    public void onSuccessGenericApi(GenericDataBean genericDataBean) {
        // A non-null error code marks failure: the no-internet view is shown and the flag is
        // cleared, so retry repeats this request. Otherwise each config value is copied into
        // Preferences in a single pass. String flags go through Boolean.parseBoolean, which gives
        // true only for "true" in any letter case and false for null or anything else. Numeric
        // strings go through Integer.parseInt.
        if (genericDataBean.getErrorCode() != null) {
            mNoInternetView.setVisibility(View.VISIBLE);
            mMainHomeLayout.setVisibility(View.GONE);
            isGenericHitSuccess = false;
            progressBar.setVisibility(View.GONE);

        } else {
            // Start time for the duration logged once all preferences are written.
            long startTime = (new Date()).getTime();

            Preferences.setGenericLiveTvCategoryId(context, genericDataBean.getLiveTvCategory());
            Preferences.setGenericCategoryName(context, genericDataBean.getCategoryName());
            Preferences.setTalentCategoryId(context, genericDataBean.getTalentCategoryId());
            Preferences.setTalentCategoryName(context, genericDataBean.getTalentCategoryName());
            Preferences.setTalentCatRootId(context, genericDataBean.getTalentCatRootId());
            Preferences.setGenericCategoryId(context, genericDataBean.getCategoryId());
            Preferences.setGenericSpamType(context, genericDataBean.getSpamType());
            Preferences.setGenericTrendingCatId(context, genericDataBean.getTrendingCatId());
            Preferences.setGenericDiscoverRootCatId(context, genericDataBean.getDiscoverRootCatId());
            Preferences.setGenericSupportedFormatInUpload(context, genericDataBean.getSupportedFormatInUpload());
            Preferences.setGenericCdsAPIsUrl(context, genericDataBean.getCdsUrl());
            Preferences.setGenericVuRollApisUrl(context, genericDataBean.getApiUrl());
            Preferences.setGenericProfileImageUrl(context, genericDataBean.getProfileImageUrl());

            Preferences.setGenericCoverImageUrl(context, genericDataBean.getCoverImageUrl());
            Preferences.setGenericContentSubmissionUrl(context, genericDataBean.getContentSubmissionUrl());
            Preferences.setGenericReportIssueUrl(context, genericDataBean.getReportIssue());
            Preferences.setGenericCdsAPIsHttpsUrl(context, genericDataBean.getCdsHttpsUrl());


            Preferences.setInterstitialAdsCount(context, genericDataBean.getInterstitialAdsCount());
            Preferences.setNativeAdsCount(context, genericDataBean.getNativeAdsCount());
            Preferences.setLiveTvRootCategoryId(context, genericDataBean.getLiveTvRootCategoryId());
            Preferences.setTrendingLiveTVCategoryId(context, genericDataBean.getTrendingLiveTVCategoryId());
            Preferences.setIsNativeAdsOn(context, Boolean.parseBoolean(genericDataBean.getIsNativeAdsOn()));
            Preferences.setIsInterstitialAdsOn(context, Boolean.parseBoolean(genericDataBean.getIsInterstitialAdsOn()));
            Preferences.setRedeemLimit(context, Integer.parseInt(genericDataBean.getRedeemLimit()));
            Preferences.setOtpTimerCount(context, Integer.parseInt(genericDataBean.getOtpTimerCount()));
            Preferences.setMinimumRedeemLimit(context, Integer.parseInt(genericDataBean.getMinimumRedeemLimit()));
            Preferences.setMinimumPostPaidRedeemLimit(context, Integer.parseInt(genericDataBean.getMinimumPostpaidRedeemLimit()));
            //default 20
            String dailyRedeemLimit = "20";
            // A null value keeps the string fallback above, so parseInt is not given null for this
            // field. The same pattern is used for the notification interval, native refresh time
            // and interstitial interval below.
            if (genericDataBean.getDailyRedeemLimit() != null) {
                dailyRedeemLimit = genericDataBean.getDailyRedeemLimit();
            }
            Preferences.setDailyRedeemLimit(context, Integer.parseInt(dailyRedeemLimit));

            Preferences.setNotifyTimeToLogin(context, Integer.parseInt(genericDataBean.getNotifyTimeToLogin()));


            String notificationCountInterval = "2";//default 2
            if (genericDataBean.getNotificationCountInterval() != null) {
                notificationCountInterval = genericDataBean.getNotificationCountInterval();
            }
            Preferences.setNotificationCountInterval(context, Integer.parseInt(notificationCountInterval));


            // Auto-play is copied from config only on first launch, so later launches keep
            // whatever value is already stored.
            if (Preferences.isAppFirstTimeOpened(context)) {
                Preferences.setAutoPlay(context, Boolean.parseBoolean(genericDataBean.getIsAutoPlayOn()));
            }
            Preferences.setInterstitialAdsScreenCount(context, Integer.parseInt(genericDataBean.getInterstitialAdsScreenCount()));
            Preferences.setIsSmallBannerAdShow(context, Boolean.parseBoolean(genericDataBean.getIsSmallBannerAdShow()));

            Preferences.setFaqUrl(context, genericDataBean.getFaqUrl());
            Preferences.setHowToEarnUrl(context, genericDataBean.getHowToEarnUrl());
            Preferences.setTermAndConditionUrl(context, genericDataBean.getTermConditionUrl());
            Preferences.setReferralBonus(context, genericDataBean.getReferralBonus());
            Preferences.setReferredUserBonus(context, genericDataBean.getReferredBonus());
            Preferences.setInviteScreenText(context, genericDataBean.getInviteScreenText());
            Preferences.setInvitationText(context, genericDataBean.getInvitationText());
            Preferences.setSubOfInvitation(context, genericDataBean.getSubTextOfInvitation());

            Preferences.setIsVideosPreRollsOn(context, Boolean.parseBoolean(genericDataBean.getIsVideosPreRollsOn()));
            Preferences.setIsLiveTvPreRollsOn(context, Boolean.parseBoolean(genericDataBean.getIsLiveTvPreRollsOn()));
            Preferences.setPreRollsAdsCount(context, genericDataBean.getPreRollsAdsCount());
            Preferences.setImaAdsTimeOut(context, Integer.parseInt(genericDataBean.getImaAdsTimeOut()));
            Preferences.setStreamingInitiationTimeOut(context, Integer.parseInt(genericDataBean.getStreamingInitiationTimeOut()));
            Preferences.setMaxResultsCount(context, Integer.parseInt(genericDataBean.getMaxResultsCount()));
            Preferences.setSkippableImaTagURL(context, genericDataBean.getSkippableImaTagURL());
            Preferences.setNonSkippableImaTagURL(context, genericDataBean.getNonSkippableImaTagURL());
            Preferences.setRulesToEarnMessage(context, genericDataBean.getRulesToEarnMessage());
            Preferences.setAdminServerDown(context, Boolean.parseBoolean(genericDataBean.getAdminServerDown()));
            Preferences.setApiServerDown(context, Boolean.parseBoolean(genericDataBean.getApiServerDown()));
            Preferences.setFacebookNativeAdsPlacementId(context, genericDataBean.getFacebookNativeAdsPlacementId());
            String facebook_interstitial_placement_id="YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
            // When the bean has no value, the fixed string assigned above is stored instead.
            if(genericDataBean.getFacebookInterstitialPlacementId()!=null) {
                facebook_interstitial_placement_id=genericDataBean.getFacebookInterstitialPlacementId();
            }
            Preferences.setFacebookInterstitialPlacementId(context,facebook_interstitial_placement_id);
            Preferences.setIsGoogleInterstitialOn(context, Boolean.parseBoolean(genericDataBean.getIsGoogleInterstitialOn()));
            Preferences.setPaytmTransferAmtOpt(context,genericDataBean.getPaytmTransferAmtOpt());
            Preferences.setPayTMTransferFeeTerms(context,genericDataBean.getPayTMTransferFeeTerms());
            Preferences.setIsVideosPullNotificationInterstitialOn(context, Boolean.parseBoolean(genericDataBean.getIsVideosPullNotificationInterstitialOn()));
            Preferences.setIsYoutubePullNotificationInterstitialOn(context, Boolean.parseBoolean(genericDataBean.getIsYoutubePullNotificationInterstitialOn()));
            Preferences.setIsVideosPushNotificationInterstitialOn(context, Boolean.parseBoolean(genericDataBean.getIsVideosPushNotificationInterstitialOn()));
            Preferences.setIsYoutubePushNotificationInterstitialOn(context, Boolean.parseBoolean(genericDataBean.getIsYoutubePushNotificationInterstitialOn()));
            Preferences.setInterstitialAdsCountOnHome(context, genericDataBean.getInterstitialAdsCountOnHome());
            Preferences.setIsFbNativeAdsOnPlayScreen(context, Boolean.parseBoolean(genericDataBean.getIsFbNativeAdsOnPlayScreen()));

            Preferences.setIsFBNativeAdsInVerticalList(context, Boolean.parseBoolean(genericDataBean.getIsFBNativeAdsInVerticalList()));
            
            Preferences.setIsFacebookInterstitialAdShow(context, Boolean.parseBoolean(genericDataBean.getIsFacebookInterstitialAdShow()));
            Preferences.setIsFBNativeAdsInGalleryShow(context, Boolean.parseBoolean(genericDataBean.getIsFBNativeAdsInGalleryShow()));
            Preferences.setIsFooterCustomBanner(context, Boolean.parseBoolean(genericDataBean.getIsFooterCustomBanner()));
            Preferences.setIsFbPreRollOnVideos(context, Boolean.parseBoolean(genericDataBean.getIsFbPreRollOnVideos()));
            Preferences.setIsFbPreRollOnLiveTV(context, Boolean.parseBoolean(genericDataBean.getIsFbPreRollOnLiveTV()));
            Preferences.setIsImaOnVideos(context, Boolean.parseBoolean(genericDataBean.getIsImaOnVideos()));
            Preferences.setIsImaOnLiveTV(context, Boolean.parseBoolean(genericDataBean.getIsImaOnLiveTV()));
            Preferences.setIsMobvistaAdsOn(context, Boolean.parseBoolean(genericDataBean.getIsMobvistaAdsOn()));
            Preferences.setIsAdMobRewardedAdsOn(context, Boolean.parseBoolean(genericDataBean.getIsAdMobRewardedAdsOn()));
            // The default is false when the value is absent. parseBoolean would also give false
            // for null, so the null check only makes that default explicit.
            boolean is_rewarded_icon_on = false;
            if(genericDataBean.getIsRewardedIconONActionBar()!=null){
                is_rewarded_icon_on = Boolean.parseBoolean(genericDataBean.getIsRewardedIconONActionBar());
            }
            Preferences.setIsRewardedIconONActionBar(context, is_rewarded_icon_on);
            Preferences.setMaxResultsCountInGallery(context, Integer.parseInt(genericDataBean.getMaxResultsCountInGallery()));

            Preferences.setGoogleInterstitialPlacementId(context, genericDataBean.getGoogleInterstitialPlacementId());
            Preferences.setFBPreRollVideoPlacementId(context, genericDataBean.getFbPreRollVideoPlacementId());
            Preferences.setFBPreRollLiveTVPlacementId(context, genericDataBean.getFbPreRollLiveTVPlacementId());
            Preferences.setFooterOnScreenName(context, genericDataBean.getFooterOnScreenName());
            Preferences.setNativeAdsPositions(context, genericDataBean.getNativeAdsPositions());
            Preferences.setPreferenceCategoryName(context, genericDataBean.getPrefrenceCategoryName());
            Preferences.setPreferenceCategoryId(context, genericDataBean.getPrefrenceCategoryId());
            Preferences.setBraraRioWebSiteUrl(context, genericDataBean.getBraraRioWebSiteUrl());

            Preferences.setIsInterstitialCampaign(context, Boolean.parseBoolean(genericDataBean.getIsInterstitialCampaign()));

            String refreshTimeFbNativeAd = "20000";//default 20000
            if (genericDataBean.getFbNativeRefreshTime() != null) {
                refreshTimeFbNativeAd = genericDataBean.getFbNativeRefreshTime();
            }
            Preferences.setFbNativeRefreshTime(context, Integer.parseInt(refreshTimeFbNativeAd));

            String intersititialTimeInterval = "30";//default 30
            if (genericDataBean.getInterstitialTimeInterval() != null) {
                intersititialTimeInterval = genericDataBean.getInterstitialTimeInterval();
            }
            Preferences.setInterstitialTimeInterval(context, Integer.parseInt(intersititialTimeInterval));
            Preferences.setIsYoutubeRelatedVideos(context, Boolean.parseBoolean(genericDataBean.getIsYoutubeRelatedVideos()));

            Preferences.setIsDirectRollsSend(context, Boolean.parseBoolean(genericDataBean.getIsDirectRollsSend()));
            Preferences.setVideoViewPercentage(context, Integer.parseInt(genericDataBean.getVideoViewPercentage()));

            Preferences.setIsYoutubeContentUpload(context, Boolean.parseBoolean(genericDataBean.getIsYoutubeContentUpload()));
            Preferences.setFacebookMyAcountInterstitialPlacementId(context, genericDataBean.getFacebookMyAcountInterstitialPlacementId());
            Preferences.setFacebookNotificationInterstitialPlacementId(context, genericDataBean.getFacebookNotificationInterstitialPlacementId());
            Preferences.setIsPromotedContentBanner(context, Boolean.parseBoolean(genericDataBean.getIsPromotedContentBanner()));

            // Has to run after the native ad positions and footer screen names are saved above,
            // because it reads both back from Preferences.
            controlAds();

            // Set before navigation, so a later retry skips the config request.
            isGenericHitSuccess = true;
            Global_Constants.resetAllSharedPreferencesFlags();
            long endTime = (new Date()).getTime();
            Log.i("End:savePre:hitGeneric ", "" + (endTime - startTime));
            progressBar.setVisibility(View.GONE);
            // Continues startup with the user-id check and then routing.
            populateHomeScreen();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if a newer instance has not already replaced it, so
        // destroying an old splash does not null out a live one.
        if (splashActivity == this) {
            splashActivity = null;
        }
    }

    @Override
    public void onErrorGenericApi() {
        // Config failed. The flag stays false, so the retry button repeats the config request.
        mNoInternetView.setVisibility(View.VISIBLE);
        mMainHomeLayout.setVisibility(View.GONE);
        isGenericHitSuccess = false;
    }

    /**
     * Turns two stored config strings into global switches. The native positions string is
     * comma-separated: "3,8" sets the two list positions to 3 and 8. With only one part, index 1
     * throws and is caught after position 0 was already set; a non-numeric part stops parsing at
     * that entry. Footer names are pipe-separated: "Home|Search" sets SCREEN_HOME and
     * screen_search. Matching ignores case, unknown names are skipped, and this method only ever
     * sets flags to true.
     */
    public void controlAds() {
        String nativeAdsPositionString = Preferences.getNativeAdsPositions(context);

        String[] nativeAdsPositionArray = nativeAdsPositionString.split(",");
        try {
            VURollApplication.nativeAdsPositionInList[0] = Integer.parseInt(nativeAdsPositionArray[0]);
            VURollApplication.nativeAdsPositionInList[1] = Integer.parseInt(nativeAdsPositionArray[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }


        String str = Preferences.getFooterOnScreenName(context);
        // The pipe is escaped because split takes a regular expression; an unescaped "|" would
        // match the empty string and split between every character.
        String[] arr = str.split("\\|");

        if (arr != null && arr.length > 0) {
            for (int i = 0; i < arr.length; i++) {
                if (arr[i].equalsIgnoreCase("Home")) {
                    Global_Constants.SCREEN_HOME = true;
                } else if (arr[i].equalsIgnoreCase("LiveTV")) {
                    Global_Constants.screen_livetv_content_play = true;
                } else if (arr[i].equalsIgnoreCase("Vidoes")) {
                    Global_Constants.screen_video_content_play = true;
                } else if (arr[i].equalsIgnoreCase("Search")) {
                    Global_Constants.screen_search = true;
                } else if (arr[i].equalsIgnoreCase("Comment")) {
                    Global_Constants.SCREEN_COMMENT = true;
                } else if (arr[i].equalsIgnoreCase("Categorywise")) {
                    Global_Constants.screen_category_wise = true;
                } else if (arr[i].equalsIgnoreCase("InviteFriends")) {
                    Global_Constants.SCREEN_INVITE_FRIEND = true;
                } else if (arr[i].equalsIgnoreCase("PullNotification")) {
                    Global_Constants.SCREEN_PULL_NOTIFICATION = true;
                } else if (arr[i].equalsIgnoreCase("EditProfile")) {
                    Global_Constants.SCREEN_EDIT_PROFILE = true;
                } else if (arr[i].equalsIgnoreCase("Report")) {
                    Global_Constants.SCREEN_REPORT = true;
                } else if (arr[i].equalsIgnoreCase("Offline")) {
                    Global_Constants.screen_offline_video_play = true;
                } else if (arr[i].equalsIgnoreCase("Following")) {
                    Global_Constants.SCREEN_FOLLOWING = true;
                } else if (arr[i].equalsIgnoreCase("Followers")) {
                    Global_Constants.SCREEN_FOLLOWERS = true;
                }
            }
        }
    }

    private void setGenericDataInSharedPreferences() {
        Preferences.setGenericLiveTvCategoryId(context, genericDataBean.getLiveTvCategory());
    }

    /**
     * Creates a throwaway WebView on the application context only to read the platform's default
     * user-agent string. Android requires WebView construction on the main thread, so callers must
     * run there.
     */
    public String getUserAgent() {
        WebView w = new WebView(VURollApplication.getInstance());
        return w.getSettings().getUserAgentString();
    }

    /**
     * Shows a non-cancelable dialog whose Retry button repeats the config request. The listener is
     * replaced after show() because getButton returns the button only once the dialog is shown. A
     * plain View listener stops the dialog from dismissing itself, so it is dismissed explicitly
     * after the request starts.
     */
    private void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Setting Dialog Title
        builder.setTitle(title).setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();

        Button button = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hitGenericApi();
                alert.dismiss();
            }
        });

    }

}
