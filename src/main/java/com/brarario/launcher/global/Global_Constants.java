/*
 * Holds ad switches, counts and placement ids as static fields that any code can read without a
 * Context. They start with the defaults written here. resetAllSharedPreferencesFlags overwrites
 * most of them from Preferences, so a value read before the first reset is its default. The
 * per-screen flags and a few counters are not touched by the reset.
 */
package com.brarario.launcher.global;

import android.content.Context;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.preferences.Preferences;

// Ad settings of the generic configuration and the screens that show a footer banner.
public class Global_Constants {

    public static boolean isInterstitialAdsOn = false;
    /**
     * Each reset sets this equal to isInterstitialAdsOn, but it is held apart, so changing it
     * leaves isInterstitialAdsOn as configured.
     */
    public static boolean IsInterstitialAdShow = false;
    public static boolean IsGoogleInterstitialAdShow = false;
    public static boolean isFacebookInterstitialAdShow = false;
    public static boolean isFBNativeAdsInListShow = false;
    public static boolean isFooterCustomBanner = false;
    public static boolean IsMobvistaAdsOn = false;
    public static boolean IsAdMobRewardedAdsOn = false;

    /**
     * This stays at 3 until a reset parses a whole number from Preferences; a stored value such as
     * "4.5" leaves it unchanged.
     */
    public static int interstitialAdsCount = 3;
    /**
     * This and the two fields below are not reloaded by the reset.
     */
    public static int adGapCount = 5;
    public static int adFrequencyFirstTime = 3;
    public static int adFrequencyAverageTime = 5;
    /**
     * 30 equals the Preferences default, so a reset with nothing stored keeps this at 30.
     */
    public static int InterstitialTimeInterval = 30;

    public static String FacebookNativeAdsPlacementId = "";
    public static String FacebookNotificationInterstitialPlacementId = "";

    /**
     * The reset leaves all of these screen flags unchanged.
     */
    public static boolean SCREEN_HOME = false;
    public static boolean SCREEN_COMMENT = false;
    public static boolean SCREEN_INVITE_FRIEND = false;
    public static boolean SCREEN_PULL_NOTIFICATION = false;
    public static boolean SCREEN_EDIT_PROFILE = false;
    public static boolean SCREEN_REPORT = false;
    public static boolean SCREEN_FOLLOWING = false;
    public static boolean SCREEN_FOLLOWERS = false;
    public static boolean screen_livetv_content_play = false;
    public static boolean screen_video_content_play = false;
    public static boolean screen_search = false;
    public static boolean screen_category_wise = false;
    public static boolean screen_offline_video_play = false;

    public Global_Constants() {
    }

    // Reloads the ad settings from Preferences, where SplashActivity has just stored the configuration.
    public static void resetAllSharedPreferencesFlags() {
        // The application context reaches the same preferences file without needing an Activity.
        Context context = VURollApplication.getInstance();
        try {
            interstitialAdsCount = Integer.parseInt(Preferences.getInterstitialAdsCount(context));
        } catch (NumberFormatException e) {
            // not a number: the previous count stays
        }
        isInterstitialAdsOn = Preferences.getIsInterstitialAdsOn(context);
        IsInterstitialAdShow = isInterstitialAdsOn;
        IsGoogleInterstitialAdShow = Preferences.getIsGoogleInterstitialOn(context);
        isFacebookInterstitialAdShow = Preferences.getIsFacebookInterstitialAdShow(context);
        // This is filled from the isFBNativeAdsInVerticalList preference, whose name differs from
        // this field's.
        isFBNativeAdsInListShow = Preferences.getIsFBNativeAdsInVerticalList(context);
        isFooterCustomBanner = Preferences.getIsFooterCustomBanner(context);
        IsMobvistaAdsOn = Preferences.getIsMobvistaAdsOn(context);
        IsAdMobRewardedAdsOn = Preferences.getIsAdMobRewardedAdsOn(context);
        InterstitialTimeInterval = Preferences.getInterstitialTimeInterval(context);
        FacebookNativeAdsPlacementId = Preferences.getFacebookNativeAdsPlacementId(context);
        FacebookNotificationInterstitialPlacementId = Preferences.getFacebookNotificationInterstitialPlacementId(context);
    }
}
