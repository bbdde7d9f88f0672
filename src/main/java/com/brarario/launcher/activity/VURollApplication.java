/*
 * Application subclass that holds app-wide static state and helpers for the activities: the
 * application instance and context, references to registered activities, interstitial, native and
 * rewarded ad state, and per-screen maps of pending like and follow actions. Screens put ids into
 * those maps. The aggregation methods fold each map into comma-joined lists stored in Preferences
 * and then clear it. The search flush also posts the stored lists to the setStats API and empties
 * them once the server reports status "1". Interstitials are rate-limited by a flag that a Handler
 * task sets back to true on a timer, and the rewarded-video path loads and shows an AdMob video,
 * then credits the wallet through a network call when the video closes after a reward.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.brarario.launcher.R;
import com.brarario.launcher.beans.CreditWalletBean;
import com.brarario.launcher.beans.IsMobileRegisterBean;
import com.brarario.launcher.beans.SetStatsBean;
import com.brarario.launcher.fcm.VuRollInstanceIDListenerService;
import com.brarario.launcher.global.Global_Constants;
import com.brarario.launcher.interfaces.UpdateUINotifier;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.ui.ToastDialogCustomized;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.FontsOverride;
import com.brarario.launcher.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VURollApplication extends MultiDexApplication {

	/** A singleton instance of the application class for easy access in other places */
	private static VURollApplication mInstance;
	/** Global application context. */
	private static Context mContext;
	/**
	 * Last activity passed to loadAdMobRewardedVideo; it is what getActivity returns.
	 */
	private static Activity mActivity;
	/**
	 * Registered by setMainActivity and used as the Context for every home and live TV Preferences
	 * read and write below.
	 */
	private static MainActivity mainActivity;
	/**
	 * Registered by setCategoryWiseContentActivity and used as the Context by both category-wise
	 * aggregation methods.
	 */
	private static CategoryWiseContentActivity categoryWiseContentActivity;
	private Activity mVURollActivity;
	/**
	 * Context for every search Preferences call, including those made later in the setStats
	 * response callback.
	 */
	private static SearchActivity searchActivity;
	private VuRollInstanceIDListenerService vuRollInstanceIDListenerService;
	private static MyWalletActivity myWalletActivity;
	/**
	 * Created in onCreate; it drives mHandlerInterstitialFlagTask, so the flag task can only be
	 * scheduled after onCreate has run.
	 */
	private static Handler mHandler;
	/**
	 * Shared dialog for the mobile-verification request; it is reused while non-null and set back
	 * to null after each response, so the next request builds a fresh one.
	 */
	private static ProgressDialog progressDialog;
	public static Gson gson;
	public static int[] nativeAdsPositionInList = new int[2];

	/**
	 * Pending home likes: the key is the id that gets joined into the stored list, and only the
	 * value "like" counts as a like, while any other value counts as a dislike.
	 */
	public static Map<String, String> mapHomeLikeDislike = new HashMap<String, String>();
	/**
	 * Pending home follows: the value "catFollowed" counts as a follow and any other value as an
	 * unfollow; keys are unique, so a later put for the same id replaces the earlier action.
	 */
	public static Map<String, String> mapHomeCatFollowedUnFollowed = new HashMap<String, String>();
	public static Map<String, String> mapCategoryLikeDislike = new HashMap<String, String>();
	public static Map<String, String> mapCategoryWiseCatFollowedUnFollowed = new HashMap<String, String>();
	/**
	 * Search maps follow the same value rules and are flushed by hitForSetStatsAPIOnSearch before
	 * each request.
	 */
	public static Map<String, String> mapSearchLikeDislike = new HashMap<String, String>();
	public static Map<String, String> mapSearchFollowedUnFollowed = new HashMap<String, String>();
	/**
	 * Single player maps are flushed into Preferences through the application context rather than
	 * an activity.
	 */
	public static Map<String, String> mapSinglePlayerLikeDislike = new HashMap<String, String>();
	public static Map<String, String> mapSinglePlayerCatFollowedUnFollowed = new HashMap<String, String>();
	public static Map<String, String> mapLiveTvLikeDislike = new HashMap<String, String>();
	public static Map<String, String> mapLiveTvFollowedUnFollowed = new HashMap<String, String>();
	public static int categoryWiseContentActivityCount = 0;
	public static boolean isFbPreRollDisplayed;
	/**
	 * Set when a Facebook interstitial is shown while both networks are enabled; the next allowed
	 * call then tries Google first, so the two networks alternate.
	 */
	public static boolean isFacebookInterstitialDisplayed = false;
	public static com.google.android.gms.ads.InterstitialAd mInterstitialGoogleAd;
	public static InterstitialAd facebookInterstitialAd;
	/**
	 * Replaced as a whole by loadFacebookNativeAds on each successful load rather than appended to
	 * in place.
	 */
	public static Vector<NativeAd> facebookNativeAdsList = new Vector<NativeAd>();
	public static int addedNativeNo = 0;
	/**
	 * Set when the rewarded video fails to load; it blocks the wallet credit in
	 * onRewardedVideoAdClosed for that request.
	 */
	private static boolean isAnyErrorInRewardedVideo = false;
	/**
	 * True from requestAdMobRewardedNewForAdLoad until the video opens, starts, closes, rewards,
	 * leaves the app or fails to load. While it is true, loadAdMobRewardedVideo only shows the
	 * progress dialog again instead of starting a second request.
	 */
	private static boolean isAlreadyRequestForRewardedVideo = false;
	/**
	 * Static so that the listener callbacks can call show() on it once it has loaded.
	 */
	private static RewardedVideoAd mRewardedVideoAd = null;
	/**
	 * Progress dialog for the rewarded-video fetch; each showProgressDialog call replaces it, so
	 * dismissProgressDialog only closes the most recent one.
	 */
	private static ProgressDialog pd = null;
	/**
	 * Turn toggle for rewarded loads when both video flags are on; see
	 * load_AdMob_OR_MobVista_RewardedVideo.
	 */
	public static boolean isAdMobVideoDisplayed = false;
	/**
	 * Set by onRewarded and checked when the video closes; the wallet is credited only when it is
	 * true, and it is reset at each new request and again after crediting.
	 */
	public static boolean isRewardedForVideo = false;
	/**
	 * Gate consumed by showInterstitialFacebookOrGoogleAds; it starts true, so the first call in a
	 * process may show an ad.
	 */
	private static boolean isAllowInterstitial = true;
	/**
	 * Records whether the flag task has been started, so repeated interstitial calls do not post
	 * duplicate timers.
	 */
	private static boolean isHandlerStarted = false;

	// Re-allows interstitials and reschedules itself every InterstitialTimeInterval seconds.
	static Runnable mHandlerInterstitialFlagTask = new Runnable() {
		@Override
		public void run() {
			// Reopens the interstitial window; the task then posts itself again, so a single run
			// keeps the timer going until stopInterstitialFlagTask removes the callback.
			isAllowInterstitial = true;
			// The interval constant is in seconds and is multiplied to milliseconds for
			// postDelayed; for example, a value of 60 gives a 60000 ms delay.
			mHandler.postDelayed(mHandlerInterstitialFlagTask, Global_Constants.InterstitialTimeInterval * 1000);
		}
	};

	/* (non-Javadoc)
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// initialize the singleton
		mInstance = this;

		// Application context, stored statically so that non-activity code and the login dialog
		// can reach it.
		mContext = getApplicationContext();
		mActivity = getActivity();
		// Passes the app, the "SERIF" typeface name and a bundled font asset path to FontsOverride
		// before any screen is created.
		FontsOverride.setDefaultFont(this, "SERIF", "font/RobotoRegular.ttf");

		// Caps AQuery's concurrent network fetches at 20.
		AjaxCallback.setNetworkLimit(20);
		//Image Cache Settings
		BitmapAjaxCallback.setIconCacheLimit(80);
		// Caps AQuery's in-memory bitmap caches, for icons and for other images, at 80 entries
		// each.
		BitmapAjaxCallback.setCacheLimit(80);
		// Must exist before any interstitial call, because the flag task posts through it.
		mHandler = new Handler(); // initialize the handler.
		// Runs last, so the fields above are ready even if the SDK call fails.
		initializationGoogleMobileAdsSDK();
	} // end onCreate


	public void initializationGoogleMobileAdsSDK() {
		try {
			// Initialises AdMob with the app id from resources; any exception is swallowed, so
			// startup continues without ads.
			MobileAds.initialize(this,getResources().getString(R.string.admob_app_id));
		} catch (Exception e) {

		}
	}

	/**
	 * @return the vURollActivity
	 */
	public Activity getVURollActivity() {
		return mVURollActivity;
	}

	/**
	 * @param vURollActivity the vURollActivity to set
	 */
	public void setVURollActivity(Activity vURollActivity) {
		mVURollActivity = vURollActivity;
	}


	/** Attaches the application to a base context.
	 *
	 * @param base
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installs the secondary dex files as soon as the base context is attached, which happens
		// before onCreate runs.
		MultiDex.install(this);
	}

	/**
	 * @return the appContext
	 */
	public static Context getContext() {
		return mContext;
	}

	/**
	 * @return the mInstance
	 */
	public static VURollApplication getInstance() {
		// Set in onCreate, so it is null until the application has been created.
		return mInstance;
	}

	/**
	 * @return the mActivity
	 */
	public static Activity getActivity() {
		return mActivity;
	}

	public static void setMainActivity(MainActivity mainObj){
		mainActivity = mainObj;
	} // end setMainActivity(.)

	public static MainActivity getMainActivity(){
		return mainActivity;
	}

	// @return the lazily created VuRollInstanceIDListenerService object
	public VuRollInstanceIDListenerService getRegisterForGCMInstance(Context context){
		// Creates the service object on first use and returns that same instance on every later
		// call.
		if(vuRollInstanceIDListenerService == null){
			vuRollInstanceIDListenerService = new VuRollInstanceIDListenerService();
			return vuRollInstanceIDListenerService;
		} else {
			return vuRollInstanceIDListenerService;
		}
	} // end getRegisterForGCMInstance()

	public static void setCategoryWiseContentActivity(
			CategoryWiseContentActivity obj) {
		categoryWiseContentActivity = obj;
	}

	public static CategoryWiseContentActivity getCategoryWiseContentActivity() {
		return categoryWiseContentActivity;
	}

	public static void setSearchActivity(SearchActivity obj) {
		searchActivity = obj;
	}

	public static void setMyWalletActivity(MyWalletActivity obj) {
		myWalletActivity = obj;
	}

	public static MyWalletActivity getMyWalletActivity() {
		return myWalletActivity;
	}

	public static SearchActivity getSearchActivity() {
		return searchActivity;
	}


	/**
	 * Builds the login prompt on the application context, so it can be raised without a current
	 * activity; msg becomes the body, and the title and button labels come from resources.
	 */
	public static void showDialogNotifyUserToLogin(String msg){
		final AlertDialog.Builder builder = new AlertDialog.Builder(VURollApplication.getContext());
		builder.setTitle(VURollApplication.getContext().getResources().getString(R.string.you_have_to_need_login_to_earn));
		builder.setMessage(msg);
		// Not cancelable, so the dialog closes only through one of its two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(VURollApplication.getContext(), LoginActivity.class);
						// Starting an activity from a non-activity context requires
						// FLAG_ACTIVITY_NEW_TASK; without it, Android throws an exception.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						VURollApplication.getContext().startActivity(intent);
						dialog.dismiss();
					}
				})
				.setNegativeButton(R.string.latter, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		final AlertDialog alertDialog = builder.create();
		// A dialog built on a non-activity context needs a system window type to get a window
		// token; TYPE_SYSTEM_ALERT also needs the overlay permission, or show() fails.
		alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.show();
}

	/**
	 * Runs the task once synchronously, which sets isAllowInterstitial to true and schedules the
	 * next run; exceptions are swallowed, and isHandlerStarted is set after the try either way.
	 */
	static void startInterstitialFlagTask(){
		try {
			mHandlerInterstitialFlagTask.run();
		} catch (Exception e){

		}
		isHandlerStarted = true;
	}

	/**
	 * Removes pending runs so the flag stops being restored; clearing isHandlerStarted lets the
	 * next allowed interstitial call start the task again.
	 */
	static void stopInterstitialFlagTask(){
		try {
			mHandler.removeCallbacks(mHandlerInterstitialFlagTask);
		} catch (Exception e){

		}
		isHandlerStarted = false;
	}

	/**
	 * Listeners asked to refresh the profile picture and points; the contains checks keep each
	 * listener in the list at most once.
	 */
	List<UpdateUINotifier> addRemoveUpdateUINotifierList = new ArrayList<UpdateUINotifier>();
	public void addUpdateUINotifier(UpdateUINotifier updateUINotifier){
		if(!addRemoveUpdateUINotifierList.contains(updateUINotifier)){
			addRemoveUpdateUINotifierList.add(updateUINotifier);
		}
	}
	public void removeUpdateUINotifier(final UpdateUINotifier updateUINotifier){
		if(addRemoveUpdateUINotifierList.contains(updateUINotifier)){
			addRemoveUpdateUINotifierList.remove(updateUINotifier);
		}
	}
	/**
	 * Calls each registered notifier in the order they were added; a notifier must not add or
	 * remove listeners during this loop, or the for-each iterator throws
	 * ConcurrentModificationException.
	 */
	public void notifyUpdateUI(){
		for (UpdateUINotifier updateUINotifier : addRemoveUpdateUINotifierList) {
			updateUINotifier.UpdateProfilePictureAndPoints();
		}
	}

	//Interstitial Ads
	public static boolean showInterstitialFacebookOrGoogleAds(Activity activity){

		// The window is consumed before any ad is checked: once the flag is true, it is set false
		// even when no ad is ready, so later calls return false until the timer sets it true
		// again. For example, on the first call ever, the task starts and the flag becomes false;
		// a second call before the interval returns false.
		if(isAllowInterstitial) {
			if(!isHandlerStarted){
				try {
					// Runs before the flag is cleared below, so the task's immediate run does not
					// leave the window open for the next call.
					startInterstitialFlagTask();
				} catch (Exception e){

				}
			}

			isAllowInterstitial = false;
		}else{
			return false;
		}

		// With both networks on, the preferred network follows isFacebookInterstitialDisplayed,
		// and the other network is the fallback when the preferred ad is not loaded. For example,
		// with the flag false and the Facebook ad loaded, Facebook is shown and the flag becomes
		// true, so the next allowed call tries Google first.
		if(Global_Constants.isFacebookInterstitialAdShow && Global_Constants.IsGoogleInterstitialAdShow){
			try {
			if (!isFacebookInterstitialDisplayed) {
				if (MainActivity.mInterstitialFacebookAd != null && MainActivity.mInterstitialFacebookAd.isAdLoaded()) {
					MainActivity.mInterstitialFacebookAd.show();
					isFacebookInterstitialDisplayed = true;
					// A shown ad resets SplashActivity's frequency state: the count goes to 0, the
					// first-time flag goes off and the average-time flag goes on. Each show branch
					// below does the same.
					SplashActivity.adShowCount= 0;
					SplashActivity.adFrequencyFirstTimeShow = false;
					SplashActivity.adFrequencyAverageTimeShow = true;
				} else if (mInterstitialGoogleAd != null && mInterstitialGoogleAd.isLoaded()) {
					mInterstitialGoogleAd.show();
					isFacebookInterstitialDisplayed = false;
					SplashActivity.adShowCount= 0;
					SplashActivity.adFrequencyFirstTimeShow = false;
					SplashActivity.adFrequencyAverageTimeShow = true;
				}
				else return false;
			} else {
				if (mInterstitialGoogleAd != null && mInterstitialGoogleAd.isLoaded()) {
					mInterstitialGoogleAd.show();
					isFacebookInterstitialDisplayed = false;
					SplashActivity.adShowCount= 0;
					SplashActivity.adFrequencyFirstTimeShow = false;
					SplashActivity.adFrequencyAverageTimeShow = true;
				} else if (MainActivity.mInterstitialFacebookAd != null && MainActivity.mInterstitialFacebookAd.isAdLoaded()) {
					MainActivity.mInterstitialFacebookAd.show();
					isFacebookInterstitialDisplayed = true;
					SplashActivity.adShowCount= 0;
					SplashActivity.adFrequencyFirstTimeShow = false;
					SplashActivity.adFrequencyAverageTimeShow = true;
				}
				else return false;
			}
		} catch (Exception e) {
				// Any exception from the ad SDKs makes the call report that no ad was shown.
				return false;
		   }
		}else if(Global_Constants.isFacebookInterstitialAdShow){
			// Facebook-only mode uses MainActivity's interstitial and does not touch
			// isFacebookInterstitialDisplayed.
			if (MainActivity.mInterstitialFacebookAd != null && MainActivity.mInterstitialFacebookAd.isAdLoaded()) {
				MainActivity.mInterstitialFacebookAd.show();
				SplashActivity.adShowCount= 0;
				SplashActivity.adFrequencyFirstTimeShow = false;
				SplashActivity.adFrequencyAverageTimeShow = true;
			}else {
				// When the Facebook ad is not yet loaded, a new load is requested and the Splash
				// state is still reset, but the call returns false.
				if(MainActivity.mInterstitialFacebookAd != null) {
					MainActivity.mInterstitialFacebookAd.loadAd();
					SplashActivity.adShowCount = 0;
					SplashActivity.adFrequencyFirstTimeShow = false;
					SplashActivity.adFrequencyAverageTimeShow = true;
				}
				return false;
			}

		}else if(Global_Constants.IsGoogleInterstitialAdShow){
			// Google-only mode uses mInterstitialGoogleAd and also leaves the alternation flag
			// unchanged.
			if (mInterstitialGoogleAd != null && mInterstitialGoogleAd.isLoaded()) {
				mInterstitialGoogleAd.show();
				SplashActivity.adShowCount= 0;
				SplashActivity.adFrequencyFirstTimeShow = false;
				SplashActivity.adFrequencyAverageTimeShow = true;
			}
			else return false;
		}else return false;
		// Reached only after one of the show() calls above has run.
		return true;
	}

	// Start: Firebase Analytics...

	public synchronized FirebaseAnalytics getFirebaseAnalytics(){
		// FirebaseAnalytics.getInstance returns one process-wide instance, so each tracking call
		// fetches it rather than keeping a field.
		return FirebaseAnalytics.getInstance(this);
	}

	public void trackScreen(String screenName){
		FirebaseAnalytics mFirebaseAnalytics = getFirebaseAnalytics();
		Bundle bundle = new Bundle();
		// Logs the screen as the standard VIEW_ITEM event, with item category "Screen" and the
		// given name.
		bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY,"Screen");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,screenName);
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
	} // end trackScreen(-)

	public void trackEvent(String category, String actionL, String label){
		FirebaseAnalytics mFirebaseAnalytics = getFirebaseAnalytics();
		Bundle bundle = new Bundle();
		// Custom event with free-form category, action and label keys; trackUid and the event
		// calls in this class all use the name "Firebase_Events".
		bundle.putString("category",category);
		bundle.putString("action",actionL);
		bundle.putString("label",label);
		mFirebaseAnalytics.logEvent("Firebase_Events", bundle);
	} // end trackEvent()


	public void trackUid(){
		FirebaseAnalytics mFirebaseAnalytics = getFirebaseAnalytics();
		String userIdOverGCM = Preferences.getUserId(this);
		Bundle bundle = new Bundle();
		bundle.putString("category","UX");
		bundle.putString("action","User Sign In");
		bundle.putString("label","Track UID");
		// Concatenating with "" turns a null user id into the text "null" rather than passing
		// null.
		bundle.putString(FirebaseAnalytics.Param.VALUE,userIdOverGCM+"");
		mFirebaseAnalytics.logEvent("Firebase_Events", bundle);
	} // end trackUid()

	/**
	 * Appends the pending category-wise likes/dislikes to the stored lists and clears the map.
	 */
	private static void getLikeDislikeCountOnCategoryWise() {
		// Any exception is swallowed; in that case the map is not cleared, and its entries stay
		// pending for the next call.
		try{
			Set<Entry<String, String>> set = mapCategoryLikeDislike.entrySet();
			Iterator<Entry<String, String>> i = set.iterator();
			String likeOnCategoryWise = "";
			String dislikeOnCategoryWise = "";
			// HashMap iteration order is unspecified, so the ids appear in the joined string in no
			// guaranteed order.
			while (i.hasNext()) {
				Map.Entry me = (Map.Entry) i.next();
				String value = (String) me.getValue();
				// Only the exact value "like" is a like; every other value goes to the dislike
				// list. For example, {"7":"like","9":"dislike","11":"like"} gives a like string of
				// "7,11" or "11,7" and a dislike string of "9".
				if(value.equals("like")){
					// The first id gets no leading comma; each later id is prefixed with one.
					if(likeOnCategoryWise.equalsIgnoreCase("")){
						likeOnCategoryWise = likeOnCategoryWise
								+ (String) me.getKey();
					}else{
						likeOnCategoryWise = likeOnCategoryWise
								+ ","
								+ (String) me.getKey();
					}
				}else{
					if(dislikeOnCategoryWise.equalsIgnoreCase("")){
						dislikeOnCategoryWise = dislikeOnCategoryWise
								+ (String) me.getKey();
					}else{
						dislikeOnCategoryWise = dislikeOnCategoryWise
								+ ","
								+ (String) me.getKey();
					}
				}
			}
			// Merge rule: when nothing is stored, the new list is written as is; otherwise it is
			// appended after a comma. For example, stored "3" plus new "7,11" becomes "3,7,11".
			if(Preferences.getCategoryLike(categoryWiseContentActivity).equalsIgnoreCase("")){
				Preferences.setCategoryLike(categoryWiseContentActivity, likeOnCategoryWise);
			}else{
				likeOnCategoryWise = Preferences.getCategoryLike(categoryWiseContentActivity) + ","
						+ likeOnCategoryWise;
				Preferences.setCategoryLike(
						categoryWiseContentActivity,
						likeOnCategoryWise);
			}
			if(Preferences.getCategoryDislike(categoryWiseContentActivity).equalsIgnoreCase("")){
				Preferences.setCategoryDislike(categoryWiseContentActivity, dislikeOnCategoryWise);
			}else{
				dislikeOnCategoryWise = Preferences.getCategoryDislike(categoryWiseContentActivity) + ","
						+ dislikeOnCategoryWise;
				Preferences.setCategoryDislike(
						categoryWiseContentActivity,
						dislikeOnCategoryWise);
			}
			// Clearing only after both lists are saved means a failure above keeps the actions for
			// a later flush.
			mapCategoryLikeDislike.clear();
		}catch (Exception e) {

		}
	}

	/**
	 * Appends the pending category-wise follows/unfollows to the stored lists and clears the map.
	 */
	private static void getFollowedUnFollowedOnCategoryWise() {
		try{
			Set<Entry<String, String>> setCategoryWiseFollowedUnFollwed = mapCategoryWiseCatFollowedUnFollowed.entrySet();
			Iterator<Entry<String, String>> iteratorCategoryWiseFollowedUnFollwed = setCategoryWiseFollowedUnFollwed.iterator();
			String followedOnCategoryWise = "";
			String unFollwedOnCategoryWise = "";
			while (iteratorCategoryWiseFollowedUnFollwed.hasNext()) {
				Map.Entry me = (Map.Entry) iteratorCategoryWiseFollowedUnFollwed.next();
				String values = (String) me.getValue();
				// The follow marker is "catFollowed"; any other value is recorded as an unfollow.
				if(values.equals("catFollowed")){
					if(followedOnCategoryWise.equalsIgnoreCase("")){
						followedOnCategoryWise = followedOnCategoryWise
								+ (String) me.getKey();
					}else{
						followedOnCategoryWise = followedOnCategoryWise
								+ ","
								+ (String) me.getKey();
					}
				}else{
					if(unFollwedOnCategoryWise.equalsIgnoreCase("")){
						unFollwedOnCategoryWise = unFollwedOnCategoryWise
								+ (String) me.getKey();
					}else{
						unFollwedOnCategoryWise = unFollwedOnCategoryWise
								+ ","
								+ (String) me.getKey();
					}
				}
			}
			// Same merge rule as the like lists, applied to the category follow and unfollow
			// preferences.
			if(Preferences.getFollowedOnCategoryWise(categoryWiseContentActivity).equalsIgnoreCase("")){
				Preferences.setFollowedOnCategoryWise(
						categoryWiseContentActivity, followedOnCategoryWise);
			}else{
				followedOnCategoryWise = Preferences.getFollowedOnCategoryWise(categoryWiseContentActivity) + ","
						+ followedOnCategoryWise;
				Preferences
						.setFollowedOnCategoryWise(
								categoryWiseContentActivity,
								followedOnCategoryWise);
			}
			if(Preferences.getUnFollowedOnCategoryWise(categoryWiseContentActivity).equalsIgnoreCase("")){
				Preferences.setUnFollowedOnCategoryWise(
						categoryWiseContentActivity, unFollwedOnCategoryWise);
			}else{
				unFollwedOnCategoryWise = Preferences.getUnFollowedOnCategoryWise(categoryWiseContentActivity) + ","
						+ unFollwedOnCategoryWise;
				Preferences
						.setUnFollowedOnCategoryWise(
								categoryWiseContentActivity,
								unFollwedOnCategoryWise);
			}
			mapCategoryWiseCatFollowedUnFollowed.clear();
		}catch (Exception e) {

		}
	}

	private static void getFollowedUnFollowedOnHome() {
		// There is no try here, so an exception reaches the caller and the map is left as it was.
		Set<Entry<String, String>> setHomeFollowedUnFollwed = mapHomeCatFollowedUnFollowed.entrySet();
		Iterator<Entry<String, String>> iteratorSetHomeFollowedUnFollwed = setHomeFollowedUnFollwed.iterator();
		String followedHome = "";
		String unFollwedOnHome = "";
		while (iteratorSetHomeFollowedUnFollwed.hasNext()) {
			Map.Entry me = (Map.Entry) iteratorSetHomeFollowedUnFollwed.next();
			String values = (String) me.getValue();
			if(values.equals("catFollowed")){
				if(followedHome.equalsIgnoreCase("")){
					followedHome = followedHome
							+ (String) me.getKey();
				}else{
					followedHome = followedHome
							+ ","
							+ (String) me.getKey();
				}
			}else{
				if(unFollwedOnHome.equalsIgnoreCase("")){
					unFollwedOnHome = unFollwedOnHome
							+ (String) me.getKey();
				}else{
					unFollwedOnHome = unFollwedOnHome
							+ ","
							+ (String) me.getKey();
				}
			}
		}
		// Home lists use mainActivity as the Context, so setMainActivity has to run before this
		// flush.
		if(Preferences.getHomeFollowed(mainActivity).equalsIgnoreCase("")){
			Preferences.setHomeFollowed(mainActivity, followedHome);
		}else{
			followedHome = Preferences.getHomeFollowed(mainActivity) + ","
					+ followedHome;
			Preferences.setHomeFollowed(mainActivity, followedHome);
		}
		if(Preferences.getHomeUnFollowed(mainActivity).equalsIgnoreCase("")){
			Preferences.setHomeUnFollowed(mainActivity, unFollwedOnHome);
		}else{
			unFollwedOnHome = Preferences.getHomeUnFollowed(mainActivity) + ","
					+ unFollwedOnHome;
			Preferences.setHomeUnFollowed(mainActivity, unFollwedOnHome);
		}
		mapHomeCatFollowedUnFollowed.clear();
	}

	/**
	 * Appends the pending home likes/dislikes to the stored lists and clears mapHomeLikeDislike.
	 */
	private static void getLikeDislikeCountOnHome() {

		Set<Entry<String, String>> setHomeLikeDislike = mapHomeLikeDislike.entrySet();
		Iterator<Entry<String, String>> iteratorSetHomeLikeDislike = setHomeLikeDislike.iterator();
		String likeHome = "";
		String dislikeHome = "";

		while (iteratorSetHomeLikeDislike.hasNext()) {
			Map.Entry me = (Map.Entry) iteratorSetHomeLikeDislike.next();
			String values = (String) me.getValue();
			// Same split as the category version: "like" goes to likes and any other value goes to
			// dislikes.
			if(values.equals("like")){
				if(likeHome.equalsIgnoreCase("")){
					likeHome = likeHome
							+ (String) me.getKey();
				}else{
					likeHome = likeHome
							+ ","
							+ (String) me.getKey();
				}
			}else{
				if(dislikeHome.equalsIgnoreCase("")){
					dislikeHome = dislikeHome
							+ (String) me.getKey();
				}else{
					dislikeHome = dislikeHome
							+ ","
							+ (String) me.getKey();
				}
			}
		}

		// Stored value plus a comma plus the new ids; for example, stored "5" and new "8" give
		// "5,8".
		if(Preferences.getHomeLike(mainActivity).equalsIgnoreCase("")){
			Preferences.setHomeLike(mainActivity, likeHome);
		}else{
			likeHome = Preferences.getHomeLike(mainActivity) + ","
					+ likeHome;
			Preferences.setHomeLike(mainActivity, likeHome);
		}
		if(Preferences.getHomeDislike(mainActivity).equalsIgnoreCase("")){
			Preferences.setHomeDislike(mainActivity, dislikeHome);
		}else{
			dislikeHome = Preferences.getHomeDislike(mainActivity) + ","
					+ dislikeHome;
			Preferences.setHomeDislike(mainActivity, dislikeHome);
		}
		mapHomeLikeDislike.clear();
	}

	/**
	 * Appends the pending live TV likes/dislikes to the stored lists and clears mapLiveTvLikeDislike.
	 */
	private static void getLikeDislikeCountOnLiveTV() {
		// Live TV actions go to their own preference keys but also use mainActivity as the
		// Context.
		Set<Entry<String, String>> setLiveTVLikeDislike = mapLiveTvLikeDislike.entrySet();
		Iterator<Entry<String, String>> iteratorLiveTVLikeDislike = setLiveTVLikeDislike.iterator();
		String likeLiveTV = "";
		String dislikeLiveTV = "";

		while (iteratorLiveTVLikeDislike.hasNext()) {
			Map.Entry me = (Map.Entry) iteratorLiveTVLikeDislike.next();
			String values = (String) me.getValue();
			if(values.equals("like")){
				if(likeLiveTV.equalsIgnoreCase("")){
					likeLiveTV = likeLiveTV
							+ (String) me.getKey();
				}else{
					likeLiveTV = likeLiveTV
							+ ","
							+ (String) me.getKey();
				}
			}else{
				if(dislikeLiveTV.equalsIgnoreCase("")){
					dislikeLiveTV = dislikeLiveTV
							+ (String) me.getKey();
				}else{
					dislikeLiveTV = dislikeLiveTV
							+ ","
							+ (String) me.getKey();
				}
			}
		}

		if(Preferences.getLiveTVLike(mainActivity).equalsIgnoreCase("")){
			Preferences.setLiveTVLike(mainActivity, likeLiveTV);
		}else{
			likeLiveTV = Preferences.getLiveTVLike(mainActivity) + ","
					+ likeLiveTV;
			Preferences.setLiveTVLike(mainActivity, likeLiveTV);
		}
		if(Preferences.getLiveTVDislike(mainActivity).equalsIgnoreCase("")){
			Preferences.setLiveTVDislike(mainActivity, dislikeLiveTV);
		}else{
			dislikeLiveTV = Preferences.getLiveTVDislike(mainActivity) + ","
					+ dislikeLiveTV;
			Preferences.setLiveTVDislike(mainActivity, dislikeLiveTV);
		}
		mapLiveTvLikeDislike.clear();
	}

	/**
	 * Appends the pending live TV follows/unfollows to the stored lists and clears mapLiveTvFollowedUnFollowed.
	 */
	private static void getFollowedUnFollowedOnLiveTV() {
		Set<Entry<String, String>> setLiveTVFollowedUnFollwed = mapLiveTvFollowedUnFollowed.entrySet();
		Iterator<Entry<String, String>> iteratorSetLiveTVFollowedUnFollwed = setLiveTVFollowedUnFollwed.iterator();
		String followedLiveTV = "";
		String unFollwedLiveTV = "";
		while (iteratorSetLiveTVFollowedUnFollwed.hasNext()) {
			Map.Entry me = (Map.Entry) iteratorSetLiveTVFollowedUnFollwed.next();
			String values = (String) me.getValue();
			// "catFollowed" marks a follow; other values mark an unfollow.
			if(values.equals("catFollowed")){
				if(followedLiveTV.equalsIgnoreCase("")){
					followedLiveTV = followedLiveTV
							+ (String) me.getKey();
				}else{
					followedLiveTV = followedLiveTV
							+ ","
							+ (String) me.getKey();
				}
			}else{
				if(unFollwedLiveTV.equalsIgnoreCase("")){
					unFollwedLiveTV = unFollwedLiveTV
							+ (String) me.getKey();
				}else{
					unFollwedLiveTV = unFollwedLiveTV
							+ ","
							+ (String) me.getKey();
				}
			}
		}
		// Same merge rule as above for the live TV follow lists.
		if(Preferences.getLiveTVFollowed(mainActivity).equalsIgnoreCase("")){
			Preferences.setLiveTVFollowed(mainActivity, followedLiveTV);
		}else{
			followedLiveTV = Preferences.getLiveTVFollowed(mainActivity) + ","
					+ followedLiveTV;
			Preferences.setLiveTVFollowed(mainActivity, followedLiveTV);
		}
		if(Preferences.getLiveTVUnFollowed(mainActivity).equalsIgnoreCase("")){
			Preferences.setLiveTVUnFollowed(mainActivity, unFollwedLiveTV);
		}else{
			unFollwedLiveTV = Preferences.getLiveTVUnFollowed(mainActivity) + ","
					+ unFollwedLiveTV;
			Preferences.setLiveTVUnFollowed(mainActivity, unFollwedLiveTV);
		}
		mapLiveTvFollowedUnFollowed.clear();
	}

	/**
	 * Request parameters for the setStats API.
	 */

	public static HashMap<String, String> getRequestParamsForSetStatsAPIOnSearch(Activity activity, String like, String dislike, String follow, String unfollow) {
		// The setStats request always contains action and isWeb; the user name and lists are added
		// only for a registered user, so an unregistered user sends those two keys alone.
		HashMap<String, String> requestParams = new HashMap<>();
		requestParams.put("action", "setStats");
		requestParams.put("isWeb", "false");
		if(Preferences.isUserRegistered(activity)) {
			requestParams.put("userName", Preferences.getUserName(activity));
			// Empty lists are left out rather than sent as empty values.
			if (!like.equalsIgnoreCase("")) {
				requestParams.put("like", like);
			}
			if (!dislike.equalsIgnoreCase("")) {
				// Dislikes are sent under the "disableLike" key.
				requestParams.put("disableLike", dislike);
			}
			if (!follow.equalsIgnoreCase("")) {
				requestParams.put("catFollowed", follow);
			}
			if (!unfollow.equalsIgnoreCase("")) {
				requestParams.put("catUnFollowed", unfollow);
			}
		}
		return requestParams;
	}

	public static void hitForSetStatsAPIOnSearch(Activity activity) {
		// Pending search actions are folded into Preferences first, so one request carries both
		// the new actions and any stored from earlier unsent flushes.
		getLikeDislikeCountOnSearch();
		getFollowedUnFollowedOnSearch();
		String strSearchLike = Preferences.getSearchLike(searchActivity);
		String strSearchDislike = Preferences.getSearchDislike(searchActivity);
		String strSearchFollow = Preferences.getSearchFollowed(searchActivity);
		String strSearchUnFollow = Preferences.getSearchUnFollowed(searchActivity);

		// Skips the network call when all four stored lists are empty.
		if (!strSearchLike.equalsIgnoreCase("") || !strSearchDislike.equalsIgnoreCase("") || !strSearchFollow.equalsIgnoreCase("") || !strSearchUnFollow.equalsIgnoreCase("")) {
			String baseUrl= Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance());
			// The base URL comes from stored preferences and passes through Utils.getBASEURL
			// before the Retrofit client is built.
			final APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(baseUrl)).create(APIInterface.class);
			// Registration and user name are read through the activity argument, while the lists
			// are read from searchActivity's preferences.
			final Call<SetStatsBean> call = apiInterface.getStatsAPIOnSearch(getRequestParamsForSetStatsAPIOnSearch(activity, strSearchLike, strSearchDislike, strSearchFollow, strSearchUnFollow));
			// The call is asynchronous, so this method returns before the server answers.
			call.enqueue(new Callback<SetStatsBean>() {
				@Override
				public void onResponse(Call<SetStatsBean> call, Response<SetStatsBean> response) {
					//response from server
					try {
						if (response.isSuccessful() && response.body() != null) {
							SetStatsBean setStatsBean = response.body();
							if (setStatsBean.getErrorCode() == null) {
								// The stored lists are cleared only when there is no error code
								// and the status equals "1" ignoring case; any other answer keeps
								// them for the next call.
								if (setStatsBean.getStatus() != null && setStatsBean.getStatus().equalsIgnoreCase("1")) {
									Preferences.setSearchDislike(searchActivity, "");
									Preferences.setSearchLike(searchActivity, "");
									Preferences.setSearchUnFollowed(searchActivity, "");
									Preferences.setSearchFollowed(searchActivity, "");
								}
							}
						}
					} catch (Exception e) {

					}
				}

				@Override
				public void onFailure(Call<SetStatsBean> call, Throwable t) {
				}
			});
		}

	}

	/**
	 * Appends the pending search likes/dislikes to the stored lists and clears mapSearchLikeDislike.
	 */
	private static void getLikeDislikeCountOnSearch() {
		Set<Entry<String, String>> setSearchLikeDislike = mapSearchLikeDislike.entrySet();
		Iterator<Entry<String, String>> iteratorSearchLikeDislike = setSearchLikeDislike.iterator();
		String likeSearch = "";
		String dislikeSearch = "";

		while (iteratorSearchLikeDislike.hasNext()) {
			Map.Entry me = (Map.Entry) iteratorSearchLikeDislike.next();
			String values = (String) me.getValue();
			if(values.equals("like")){
				if(likeSearch.equalsIgnoreCase("")){
					likeSearch = likeSearch
							+ (String) me.getKey();
				}else{
					likeSearch = likeSearch
							+ ","
							+ (String) me.getKey();
				}
			}else{
				if(dislikeSearch.equalsIgnoreCase("")){
					dislikeSearch = dislikeSearch
							+ (String) me.getKey();
				}else{
					dislikeSearch = dislikeSearch
							+ ","
							+ (String) me.getKey();
				}
			}
		}

		// Unlike the other flushes, an empty new list is not appended, so the stored value stays
		// unchanged when nothing was pending; when nothing is stored, the new list is written even
		// if it is empty.
		if(Preferences.getSearchLike(searchActivity).equalsIgnoreCase("")){
			Preferences.setSearchLike(searchActivity, likeSearch);
		}else if(!likeSearch.equalsIgnoreCase("")){
			likeSearch = Preferences.getSearchLike(searchActivity) + ","
					+ likeSearch;
			Preferences.setSearchLike(searchActivity, likeSearch);
		}
		if(Preferences.getSearchDislike(searchActivity).equalsIgnoreCase("")){
			Preferences.setSearchDislike(searchActivity, dislikeSearch);
		}else if(!dislikeSearch.equalsIgnoreCase("")){
			dislikeSearch = Preferences.getSearchDislike(searchActivity) + ","
					+ dislikeSearch;
			Preferences.setSearchDislike(searchActivity, dislikeSearch);
		}
		mapSearchLikeDislike.clear();
	}

	/**
	 * Appends the pending search follows/unfollows to the stored lists and clears mapSearchFollowedUnFollowed.
	 */
	private static void getFollowedUnFollowedOnSearch() {
		Set<Entry<String, String>> setSearchFollowedUnFollwed = mapSearchFollowedUnFollowed.entrySet();
		Iterator<Entry<String, String>> iteratorSearchFollowedUnFollwed = setSearchFollowedUnFollwed.iterator();
		String followedSearch = "";
		String unFollwedSearch = "";
		while (iteratorSearchFollowedUnFollwed.hasNext()) {
			Map.Entry me = (Map.Entry) iteratorSearchFollowedUnFollwed.next();
			String values = (String) me.getValue();
			if(values.equals("catFollowed")){
				if(followedSearch.equalsIgnoreCase("")){
					followedSearch = followedSearch
							+ (String) me.getKey();
				}else{
					followedSearch = followedSearch
							+ ","
							+ (String) me.getKey();
				}
			}else{
				if(unFollwedSearch.equalsIgnoreCase("")){
					unFollwedSearch = unFollwedSearch
							+ (String) me.getKey();
				}else{
					unFollwedSearch = unFollwedSearch
							+ ","
							+ (String) me.getKey();
				}
			}
		}
		// Same guarded merge for the search follow and unfollow lists.
		if(Preferences.getSearchFollowed(searchActivity).equalsIgnoreCase("")){
			Preferences.setSearchFollowed(searchActivity, followedSearch);
		}else if(!followedSearch.equalsIgnoreCase("")){
			followedSearch = Preferences.getSearchFollowed(searchActivity) + ","
					+ followedSearch;
			Preferences.setSearchFollowed(searchActivity, followedSearch);
		}
		if(Preferences.getSearchUnFollowed(searchActivity).equalsIgnoreCase("")){
			Preferences.setSearchUnFollowed(searchActivity, unFollwedSearch);
		}else if(!unFollwedSearch.equalsIgnoreCase("")){
			unFollwedSearch = Preferences.getSearchUnFollowed(searchActivity) + ","
					+ unFollwedSearch;
			Preferences.setSearchUnFollowed(searchActivity, unFollwedSearch);
		}
		mapSearchFollowedUnFollowed.clear();
	}

	/**
	 * Appends the pending single player likes/dislikes to the stored lists and clears mapSinglePlayerLikeDislike.
	 */
	private static void getLikeDislikeCountOnSinglePlayer() {
		Set<Entry<String, String>> setSinglePlayerLikeDislike = mapSinglePlayerLikeDislike.entrySet();
		Iterator<Entry<String, String>> iteratorSinglePlayerLikeDislike = setSinglePlayerLikeDislike.iterator();
		String likeSinglePlayer = "";
		String dislikeSinglePlayer = "";
		while (iteratorSinglePlayerLikeDislike.hasNext()) {
			Map.Entry me = (Map.Entry) iteratorSinglePlayerLikeDislike.next();
			String values = (String) me.getValue();
			if(values.equals("like")){
				if(likeSinglePlayer.equalsIgnoreCase("")){
					likeSinglePlayer = likeSinglePlayer
							+ (String) me.getKey();
				}else{
					likeSinglePlayer = likeSinglePlayer
							+ ","
							+ (String) me.getKey();
				}
			}else{
				if(dislikeSinglePlayer.equalsIgnoreCase("")){
					dislikeSinglePlayer = dislikeSinglePlayer
							+ (String) me.getKey();
				}else{
					dislikeSinglePlayer = dislikeSinglePlayer
							+ ","
							+ (String) me.getKey();
				}
			}
		}

		// Single player lists are stored through mContext, so only onCreate has to have run.
		if(Preferences.getSinglePlayerLike(mContext).equalsIgnoreCase("")){
			Preferences.setSinglePlayerLike(mContext, likeSinglePlayer);
		}else{
			likeSinglePlayer = Preferences.getSinglePlayerLike(mContext) + ","
					+ likeSinglePlayer;
			Preferences.setSinglePlayerLike(mContext, likeSinglePlayer);
		}
		if(Preferences.getSinglePlayerDislike(mContext).equalsIgnoreCase("")){
			Preferences.setSinglePlayerDislike(mContext, dislikeSinglePlayer);
		}else{
			dislikeSinglePlayer = Preferences.getSinglePlayerDislike(mContext) + ","
					+ dislikeSinglePlayer;
			Preferences.setSinglePlayerDislike(mContext, dislikeSinglePlayer);
		}
		mapSinglePlayerLikeDislike.clear();
		// Logs the merged strings that were written, not just the newly collected ids.
		Log.i("setState SinglePlayer", "\n Like:-"+ likeSinglePlayer);
		Log.i("setState SinglePlayer", "\n Dislike:-"+ dislikeSinglePlayer);
	}

	/**
	 * Appends the pending single player follows/unfollows to the stored lists and clears mapSinglePlayerCatFollowedUnFollowed.
	 */
	private static void getFollowedUnFollowedOnSinglePlayer() {
		Set<Entry<String, String>> setSinglePlayerFollowedUnFollwed = mapSinglePlayerCatFollowedUnFollowed.entrySet();
		Iterator<Entry<String, String>> iteratorSinglePlayerFollowedUnFollwed = setSinglePlayerFollowedUnFollwed.iterator();
		String followedSinglePlayer = "";
		String unFollwedSinglePlayer = "";
		while (iteratorSinglePlayerFollowedUnFollwed.hasNext()) {
			Map.Entry me = (Map.Entry) iteratorSinglePlayerFollowedUnFollwed.next();
			String values = (String) me.getValue();
			if(values.equals("catFollowed")){
				if(followedSinglePlayer.equalsIgnoreCase("")){
					followedSinglePlayer = followedSinglePlayer
							+ (String) me.getKey();
				}else{
					followedSinglePlayer = followedSinglePlayer
							+ ","
							+ (String) me.getKey();
				}
			}else{
				if(unFollwedSinglePlayer.equalsIgnoreCase("")){
					unFollwedSinglePlayer = unFollwedSinglePlayer
							+ (String) me.getKey();
				}else{
					unFollwedSinglePlayer = unFollwedSinglePlayer
							+ ","
							+ (String) me.getKey();
				}
			}
		}
		// Same unguarded merge as the like lists, for single player follows.
		if(Preferences.getSinglePlayerCatFollowed(mContext).equalsIgnoreCase("")){
			Preferences.setSinglePlayerCatFollowed(mContext, followedSinglePlayer);
		}else{
			followedSinglePlayer = Preferences.getSinglePlayerCatFollowed(mContext) + ","
					+ followedSinglePlayer;
			Preferences.setSinglePlayerCatFollowed(mContext, followedSinglePlayer);
		}
		if(Preferences.getSinglePlayerCatUnFollowed(mContext).equalsIgnoreCase("")){
			Preferences.setSinglePlayerCatUnFollowed(mContext, unFollwedSinglePlayer);
		}else{
			unFollwedSinglePlayer = Preferences.getSinglePlayerCatUnFollowed(mContext) + ","
					+ unFollwedSinglePlayer;
			Preferences.setSinglePlayerCatUnFollowed(mContext, unFollwedSinglePlayer);
		}
		mapSinglePlayerCatFollowedUnFollowed.clear();
		Log.i("setState single player", "\n Followed:-"+ followedSinglePlayer);
		Log.i("setState single player", "\n UnFollowed:-"+ unFollwedSinglePlayer);
	}

	/**
	 * Shows a progress dialog, asks the server whether the user's mobile number is registered,
	 * stores the answer, then opens either the wallet or the OTP screen.
	 */
	public static void hitForCheckMobileNumberVerified(final Activity activity){
		try {
			// Creation or show errors are only logged; the request still goes out.
			if (progressDialog == null) {
				progressDialog = CustomProgressDialog.createProgressDialog(activity);
				progressDialog.show();
			} else {
				progressDialog.show();
			}
		}catch (Exception e){
			Log.e("Exception",""+e);
		}
		String baseUrl= Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance());
		final APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(baseUrl)).create(APIInterface.class);
		final Call<IsMobileRegisterBean> call = apiInterface.getCheckMobileNumberVerified(getRequestParamsForCheckMobileNumberVerified(activity));
		call.enqueue(new Callback<IsMobileRegisterBean>() {
			@Override
			public void onResponse(Call<IsMobileRegisterBean> call, Response<IsMobileRegisterBean> response) {
				//response from server
				try {
					if (response.isSuccessful() && response.body() != null) {
						IsMobileRegisterBean isMobileRegisterBean = response.body();
						// An error code in the body counts as not verified and sends the user to
						// OTP generation.
						if(isMobileRegisterBean.getErrorCode()!= null){
							Preferences.setMobileVerified(activity,false);
							activity.startActivity(new Intent(activity, OtpGenerateActivity.class));
							try {
								getInstance().trackEvent("IsMobileRegister","Status:false",
										Preferences.getUserName(activity));
							} catch (Exception e) {

							}
						}else if((isMobileRegisterBean.getStatus()!=null) && (isMobileRegisterBean.getStatus())){
							// Only a non-null true status marks the number verified and opens
							// MyWalletActivity; a null or false status falls to the else branch.
							Preferences.setMobileVerified(activity,true);
							activity.startActivity(new Intent(activity, MyWalletActivity.class));
							try {
								getInstance().trackEvent("IsMobileRegister","Status:true",
										Preferences.getUserName(activity));
							} catch (Exception e) {

							}
						}else{
							Preferences.setMobileVerified(activity,false);
							activity.startActivity(new Intent(activity, OtpGenerateActivity.class));
							try {
								getInstance().trackEvent("IsMobileRegister","Status:false",
										Preferences.getUserName(activity));
							} catch (Exception e) {

							}
						}
						progressDialog.dismiss();
						progressDialog = null;
					} else {
						// An unsuccessful HTTP status or an empty body also leads to the OTP
						// screen.
						if (progressDialog != null) progressDialog.dismiss();
						progressDialog = null;
						activity.startActivity(new Intent(activity, OtpGenerateActivity.class));
					}
				} catch (Exception e){

				}
			}

			@Override
			public void onFailure(Call<IsMobileRegisterBean> call, Throwable t) {
				try {
					// A network failure takes the same OTP route after closing the dialog.
					if (progressDialog != null) progressDialog.dismiss();
					progressDialog = null;
					activity.startActivity(new Intent(activity, OtpGenerateActivity.class));
			} catch (Exception e){

			}
			}
		});
	}

	/**
	 * The isMobileRegister request carries the stored user name and user id.
	 */
	public static HashMap<String, String> getRequestParamsForCheckMobileNumberVerified(Activity activity) {
		HashMap<String, String> requestParams = new HashMap<>();
		requestParams.put("action","isMobileRegister");
		requestParams.put("userName", Preferences.getUserName(activity));
		requestParams.put("userId", Preferences.getUserId(activity));
		return requestParams;
	}

	/**
	 * Load Facebook native ad.
	 */
	public static void loadFacebookNativeAds(Context context){
			// Asks the Facebook SDK for up to 25 native ads for the configured placement.
			final NativeAdsManager manager = new NativeAdsManager(context, Global_Constants.FacebookNativeAdsPlacementId, 25);
			manager.setListener(new NativeAdsManager.Listener() {
				@Override
				public void onAdsLoaded() {
					// Copies each unique ad into a new Vector and then swaps the reference, so
					// readers of facebookNativeAdsList see either the old list or the complete new
					// one.
					int count = manager.getUniqueNativeAdCount();
					Vector<NativeAd> nativeAdList = new Vector<>();
					for (int i = 0; i < count; i++) {
						NativeAd ad = manager.nextNativeAd();
						nativeAdList.add(ad);
					}
					facebookNativeAdsList = nativeAdList;
				}
				@Override
				public void onAdError(AdError adError) {

				}
			});

		// Registers a device hash as a test device with the Facebook SDK before the load starts.
		AdSettings.addTestDevice("90f8d276eda8aa2af39aedf97637c64f");
		// Starts the asynchronous load; MediaCacheFlag.ALL asks for all ad media to be precached.
		manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
	}

	public static void load_AdMob_OR_MobVista_RewardedVideo(Activity activity){
		// A null activity makes this a no-op.
		if(activity != null) {
			// With both flags on, AdMob loads on every other call. If the toggle is false, it is
			// set true and a load starts; on the next call, it is set false and nothing loads.
			if(Global_Constants.IsMobvistaAdsOn && Global_Constants.IsAdMobRewardedAdsOn) {
				if (!isAdMobVideoDisplayed) {
					isAdMobVideoDisplayed = true;
					loadAdMobRewardedVideo(activity);
				} else {
					isAdMobVideoDisplayed = false;
				}
			}else if(!Global_Constants.IsMobvistaAdsOn && Global_Constants.IsAdMobRewardedAdsOn){
				loadAdMobRewardedVideo(activity);
			}
		}
	}

	public static void loadAdMobRewardedVideo(final Activity activity) {
		// Remembered so that getActivity returns the activity that last requested a video.
		mActivity = activity;
		// A request already in flight only gets its progress dialog shown again, instead of a
		// second load.
		if (isAlreadyRequestForRewardedVideo) {
			showProgressDialog(activity);
		} else {
			requestAdMobRewardedNewForAdLoad(activity);
		}
	}

	public static void requestAdMobRewardedNewForAdLoad(final Activity sActivity) {
		// Resets the per-request state before loading, so an earlier reward or error does not
		// carry over into this request.
		isAnyErrorInRewardedVideo = false;
		isAlreadyRequestForRewardedVideo = true;
		isRewardedForVideo = false;
		showProgressDialog(sActivity);
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(sActivity);
		// The listener set here replaces any listener from an earlier request and closes over
		// sActivity, the activity used for the credit and the error dialog.
		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
				try {
					// The video is shown as soon as it loads, without any further user action.
					mRewardedVideoAd.show();
				} catch (Exception e) {

				}
				dismissProgressDialog();
			}

			@Override
			public void onRewardedVideoAdOpened() {
				isAlreadyRequestForRewardedVideo = false;
				dismissProgressDialog();
				try {
					getInstance().trackEvent("Rewarded_Video", "AdMob", "Show");
				} catch (Exception e) {

				}
			}

			@Override
			public void onRewardedVideoStarted() {
				isAlreadyRequestForRewardedVideo = false;
				dismissProgressDialog();
			}

			@Override
			public void onRewardedVideoAdClosed() {
				isAlreadyRequestForRewardedVideo = false;
				dismissProgressDialog();
				// The credit needs both a successful load and an earlier onRewarded for this
				// request. For example, if the user closes the video before the reward fires,
				// nothing is credited.
				if (!isAnyErrorInRewardedVideo) {
					if (isRewardedForVideo) {
						giveMoneyToUser(sActivity);
						isRewardedForVideo = false;
					}
				}
			}

			@Override
			public void onRewarded(RewardItem rewardItem) {
				isAlreadyRequestForRewardedVideo = false;
				// Only marks the reward; the actual credit waits until the video closes.
				isRewardedForVideo = true;
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				isAlreadyRequestForRewardedVideo = false;
				dismissProgressDialog();
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int i) {
				isAnyErrorInRewardedVideo = true;
				isAlreadyRequestForRewardedVideo = false;
				dismissProgressDialog();
				// Load failure is reported to the user through ToastDialogCustomized.
				showMessageInDialog(sActivity, "No videos available at the moment. Please try again later.");
			}

			@Override
			public void onRewardedVideoCompleted() {

			}
		});
		// Loads the ad unit id from resources with a default AdRequest; the results arrive through
		// the listener above.
		mRewardedVideoAd.loadAd(sActivity.getResources().getString(R.string.rewarded_video_ad_unit_id), new AdRequest.Builder().build());
	}

	private static void showMessageInDialog(final Activity activity, String strMessage){
		// Opens ToastDialogCustomized as an activity with the message; the literal text "null" is
		// passed as the negative button label and as the title.
		Intent intent = new Intent(activity, ToastDialogCustomized.class);
		intent.putExtra("key_positive_button_text", activity.getResources().getString(R.string.ok));
		intent.putExtra("key_negative_button_text", "null");
		intent.putExtra("key_title", "null");
		intent.putExtra("key_message", strMessage);
		activity.startActivity(intent);
		// The static click listener finishes ToastDialogCustomized.ToastActivity; assigning it
		// replaces any listener set by an earlier call.
		ToastDialogCustomized.onPositiveClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastDialogCustomized.ToastActivity.finish();
			}
		};
	}

	private static void showProgressDialog(Activity activity) {
		try {
			// A new dialog is built on every call, which replaces the reference held in pd.
			pd = new ProgressDialog(activity);
			activity.getSharedPreferences("BraraRio", MODE_PRIVATE);
			// Html.fromHtml renders the bold first line and the line break in the message.
			pd.setMessage(Html.fromHtml("<B>Fetching video...</B><BR>Please be patient as it may take some time depending upon your internet speed"));
			if (pd != null && !(pd.isShowing())) {
				pd.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void dismissProgressDialog() {
		try {
			// Dismisses only a showing dialog; exceptions are printed rather than thrown, so the
			// listener callbacks keep running.
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Credits the user's wallet after a rewarded video has been watched.
	 */
	public static void giveMoneyToUser(final Activity activity){
		// Uses the same stored base URL as the setStats call.
		String baseUrl = Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance());
		final APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(baseUrl)).create(APIInterface.class);
		final Call<CreditWalletBean> callGetInfo = apiInterface.getgiveMoneyToUser(getRequestParamsForGiveMoneyToUser(activity));
		callGetInfo.enqueue(new Callback<CreditWalletBean>() {
			@Override
			public void onResponse(Call<CreditWalletBean> call, Response<CreditWalletBean> response) {
				//response from server
				try {
					if (response.isSuccessful() && response.body() != null) {
						CreditWalletBean creditWalletBean = response.body();
						// A body without an error code counts as success. The "RupeeSymbol"
						// placeholder in its message is replaced with the R.string.txt_rs text;
						// for example, "Won RupeeSymbol5" becomes that text followed by 5.
						if (creditWalletBean.getErrorCode() == null) {
							String msg = creditWalletBean.getMessage();
							String strMsg = msg.replace("RupeeSymbol", activity.getResources().getString(R.string.txt_rs));
							try {
								// The toast uses the application instance, so it can appear even
								// after the requesting activity has gone.
								Toast.makeText(VURollApplication.getInstance(), strMsg, Toast.LENGTH_LONG).show();
							} catch (Exception e) {

							}
							// Logged only on success, with the substituted message as the label.
							getInstance().trackEvent("Watch & Earn", "Success", strMsg);
						}
					}
				} catch (Exception e){

				}
			}
			@Override
			public void onFailure(Call<CreditWalletBean> call,Throwable t){
			}
		});
	}

	/**
	 * The credit request names the stored user id and marks the source as "rewardedvideo".
	 */
	public static HashMap<String, String> getRequestParamsForGiveMoneyToUser(Activity activity) {
		HashMap<String, String> requestParams = new HashMap<>();
		requestParams.put("action","creaditWallet");
		requestParams.put("userId", Preferences.getUserId(activity));
		requestParams.put("forWhat", "rewardedvideo");
		return requestParams;
	}
} // end VURollApplication class
