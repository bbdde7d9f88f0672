/*
 * Keeps every app setting in a single private SharedPreferences file, one key per value, behind
 * small typed helpers that each setter and getter calls. A setter writes through apply(), so
 * getters in this process see the new value at once while the disk write runs in the background
 * and any write failure goes unreported. A getter returns a fixed default while its key has never
 * been written: an empty string for most text, "0" for the two money amounts, false for every
 * flag, and 0, 2, 10, 20 or 30 for the ints. Global_Constants copies several ad values out of here
 * on each reset.
 */
package com.brarario.launcher.preferences;

import android.content.Context;
import android.content.SharedPreferences;

// The app's settings: server configuration, account, wallet and pending stats, in one preferences file.
public class Preferences {

    /**
     * Every key lives in this one file, so no two setters may share a key string. Renaming the
     * file leaves the old values behind and puts every getter back at its default.
     */
    private static final String NAME = "BraraRio";

    /**
     * MODE_PRIVATE keeps the file to this app. Any Context reaches the same file, because the
     * lookup is by name, and Android caches the instance, so calling this on each access does not
     * reread the disk.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() returns without waiting for the write. A null value removes the key, so the matching
     * getter then returns its default.
     */
    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * This returns def only when the key is absent, and since storing null removes the key, no
     * String getter here returns null. If the key was ever stored with another type,
     * SharedPreferences throws ClassCastException instead, so each key must keep one type.
     */
    private static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * The same type rule applies to ints: a key once written as a String or a boolean makes this
     * throw ClassCastException rather than return def.
     */
    private static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Every boolean getter in this class passes false as def, so any flag reads false until its
     * setter stores true.
     */
    private static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    // No caller marks the first open as done; it lasts until the category choice is saved.
    public static boolean isAppFirstTimeOpened(Context context) {
        // Example: with nothing stored this gives true; after setSelectedCategoryIds stores "5" it
        // gives false; storing an empty value or null later makes it true again.
        return getSelectedCategoryIds(context).isEmpty();
    }

    public static void setUserRegistered(Context context, boolean value) {
        putBoolean(context, "userRegistered", value);
    }

    public static boolean isUserRegistered(Context context) {
        // This is independent of getUserId: a stored user id does not make it true.
        return getBoolean(context, "userRegistered", false);
    }

    public static void setUserName(Context context, String value) {
        putString(context, "userName", value);
    }

    public static String getUserName(Context context) {
        return getString(context, "userName", "");
    }

    public static void setUserId(Context context, String value) {
        putString(context, "userId", value);
    }

    /**
     * This returns an empty string, never null, when no id has been stored.
     */
    public static String getUserId(Context context) {
        return getString(context, "userId", "");
    }

    public static void setModelId(Context context, String value) {
        putString(context, "modelId", value);
    }

    public static String getModelId(Context context) {
        return getString(context, "modelId", "");
    }

    public static void setUserProfileUrl(Context context, String value) {
        putString(context, "userProfileUrl", value);
    }

    public static void setUserAgent(Context context, String value) {
        putString(context, "userAgent", value);
    }

    public static String getUserAgent(Context context) {
        return getString(context, "userAgent", "");
    }

    public static void setGcmUserStatus(Context context, String value) {
        putString(context, "gcmUserStatus", value);
    }

    // The push token, under the key the legacy push registration reads (Settings sends it to the server).
    public static void setDeviceToken(Context context, String value) {
        // This key does not follow the method name as the other keys do; it must stay exactly as
        // written for the token to be found under it.
        putString(context, "key_device_gcm_id", value);
    }

    public static void setMobileNumber(Context context, String value) {
        putString(context, "mobileNumber", value);
    }

    public static String getMobileNumber(Context context) {
        return getString(context, "mobileNumber", "");
    }

    public static void setMobileVerified(Context context, boolean value) {
        putBoolean(context, "mobileVerified", value);
    }

    /**
     * Kept apart from getMobileNumber, so a stored number with this flag still false is a number
     * that has not been verified.
     */
    public static boolean isMobileVerified(Context context) {
        return getBoolean(context, "mobileVerified", false);
    }

    public static void setWalletBalance(Context context, String value) {
        putString(context, "walletBalance", value);
    }

    /**
     * Money is kept as the text given. With nothing stored the result is "0", so parsing it as a
     * number gives 0 instead of failing.
     */
    public static String getWalletBalance(Context context) {
        return getString(context, "walletBalance", "0");
    }

    public static void setTotalEarning(Context context, String value) {
        putString(context, "totalEarning", value);
    }

    /**
     * This key is separate from the balance; both default to "0", and neither setter changes the
     * other.
     */
    public static String getTotalEarning(Context context) {
        return getString(context, "totalEarning", "0");
    }

    public static void setSelectedCategoryIds(Context context, String value) {
        putString(context, "selectedCategoryIds", value);
    }

    /**
     * Any non-empty value stored here also turns isAppFirstTimeOpened to false.
     */
    public static String getSelectedCategoryIds(Context context) {
        return getString(context, "selectedCategoryIds", "");
    }

    public static void setAutoPlay(Context context, boolean value) {
        putBoolean(context, "autoPlay", value);
    }

    public static boolean isAutoPlay(Context context) {
        return getBoolean(context, "autoPlay", false);
    }

    public static void setNewContentPublished(Context context, boolean value) {
        putBoolean(context, "newContentPublished", value);
    }

    public static boolean isNewContentPublished(Context context) {
        return getBoolean(context, "newContentPublished", false);
    }

    /**
     * This block keeps four strings for each of five screens (category-wise, home, live TV, search
     * and single player): likes, dislikes, follows and unfollows. Each screen has its own keys, so
     * a value set through one screen's setter is never seen through another screen's getter.
     */
    public static void setCategoryDislike(Context context, String value) {
        putString(context, "categoryDislike", value);
    }

    public static String getCategoryDislike(Context context) {
        return getString(context, "categoryDislike", "");
    }

    public static void setCategoryLike(Context context, String value) {
        putString(context, "categoryLike", value);
    }

    public static String getCategoryLike(Context context) {
        return getString(context, "categoryLike", "");
    }

    /**
     * Each of these setters replaces the whole stored string, so adding one entry means reading
     * the value, changing it and writing it back.
     */
    public static void setFollowedOnCategoryWise(Context context, String value) {
        putString(context, "followedOnCategoryWise", value);
    }

    public static String getFollowedOnCategoryWise(Context context) {
        return getString(context, "followedOnCategoryWise", "");
    }

    public static void setUnFollowedOnCategoryWise(Context context, String value) {
        putString(context, "unFollowedOnCategoryWise", value);
    }

    public static String getUnFollowedOnCategoryWise(Context context) {
        return getString(context, "unFollowedOnCategoryWise", "");
    }

    /**
     * These are the home screen's four keys; the same rules apply as in the category-wise block
     * above.
     */
    public static void setHomeDislike(Context context, String value) {
        putString(context, "homeDislike", value);
    }

    public static String getHomeDislike(Context context) {
        return getString(context, "homeDislike", "");
    }

    public static void setHomeFollowed(Context context, String value) {
        putString(context, "homeFollowed", value);
    }

    public static String getHomeFollowed(Context context) {
        return getString(context, "homeFollowed", "");
    }

    public static void setHomeLike(Context context, String value) {
        putString(context, "homeLike", value);
    }

    public static String getHomeLike(Context context) {
        return getString(context, "homeLike", "");
    }

    public static void setHomeUnFollowed(Context context, String value) {
        putString(context, "homeUnFollowed", value);
    }

    public static String getHomeUnFollowed(Context context) {
        return getString(context, "homeUnFollowed", "");
    }

    /**
     * These are the live TV screen's four keys, each defaulting to an empty string.
     */
    public static void setLiveTVDislike(Context context, String value) {
        putString(context, "liveTVDislike", value);
    }

    public static String getLiveTVDislike(Context context) {
        return getString(context, "liveTVDislike", "");
    }

    public static void setLiveTVFollowed(Context context, String value) {
        putString(context, "liveTVFollowed", value);
    }

    public static String getLiveTVFollowed(Context context) {
        return getString(context, "liveTVFollowed", "");
    }

    public static void setLiveTVLike(Context context, String value) {
        putString(context, "liveTVLike", value);
    }

    public static String getLiveTVLike(Context context) {
        return getString(context, "liveTVLike", "");
    }

    public static void setLiveTVUnFollowed(Context context, String value) {
        putString(context, "liveTVUnFollowed", value);
    }

    public static String getLiveTVUnFollowed(Context context) {
        return getString(context, "liveTVUnFollowed", "");
    }

    /**
     * These are the search screen's four keys, each defaulting to an empty string.
     */
    public static void setSearchDislike(Context context, String value) {
        putString(context, "searchDislike", value);
    }

    public static String getSearchDislike(Context context) {
        return getString(context, "searchDislike", "");
    }

    public static void setSearchFollowed(Context context, String value) {
        putString(context, "searchFollowed", value);
    }

    public static String getSearchFollowed(Context context) {
        return getString(context, "searchFollowed", "");
    }

    public static void setSearchLike(Context context, String value) {
        putString(context, "searchLike", value);
    }

    public static String getSearchLike(Context context) {
        return getString(context, "searchLike", "");
    }

    public static void setSearchUnFollowed(Context context, String value) {
        putString(context, "searchUnFollowed", value);
    }

    public static String getSearchUnFollowed(Context context) {
        return getString(context, "searchUnFollowed", "");
    }

    /**
     * The single-player follow keys carry "Cat" in their names (singlePlayerCatFollowed,
     * singlePlayerCatUnFollowed), unlike the follow keys of the other screens.
     */
    public static void setSinglePlayerCatFollowed(Context context, String value) {
        putString(context, "singlePlayerCatFollowed", value);
    }

    public static String getSinglePlayerCatFollowed(Context context) {
        return getString(context, "singlePlayerCatFollowed", "");
    }

    public static void setSinglePlayerCatUnFollowed(Context context, String value) {
        putString(context, "singlePlayerCatUnFollowed", value);
    }

    public static String getSinglePlayerCatUnFollowed(Context context) {
        return getString(context, "singlePlayerCatUnFollowed", "");
    }

    public static void setSinglePlayerDislike(Context context, String value) {
        putString(context, "singlePlayerDislike", value);
    }

    public static String getSinglePlayerDislike(Context context) {
        return getString(context, "singlePlayerDislike", "");
    }

    public static void setSinglePlayerLike(Context context, String value) {
        putString(context, "singlePlayerLike", value);
    }

    public static String getSinglePlayerLike(Context context) {
        return getString(context, "singlePlayerLike", "");
    }

    /**
     * The category ids and names from here on are plain strings with no check or parsing; each
     * getter yields an empty string until its own setter has run.
     */
    public static void setGenericLiveTvCategoryId(Context context, String value) {
        putString(context, "genericLiveTvCategoryId", value);
    }

    public static String getGenericLiveTvCategoryId(Context context) {
        return getString(context, "genericLiveTvCategoryId", "");
    }

    public static void setGenericCategoryName(Context context, String value) {
        putString(context, "genericCategoryName", value);
    }

    public static String getGenericCategoryName(Context context) {
        return getString(context, "genericCategoryName", "");
    }

    public static void setTalentCategoryId(Context context, String value) {
        putString(context, "talentCategoryId", value);
    }

    public static String getTalentCategoryId(Context context) {
        return getString(context, "talentCategoryId", "");
    }

    public static void setTalentCategoryName(Context context, String value) {
        putString(context, "talentCategoryName", value);
    }

    public static String getTalentCategoryName(Context context) {
        return getString(context, "talentCategoryName", "");
    }

    public static void setTalentCatRootId(Context context, String value) {
        putString(context, "talentCatRootId", value);
    }

    public static String getTalentCatRootId(Context context) {
        return getString(context, "talentCatRootId", "");
    }

    public static void setGenericCategoryId(Context context, String value) {
        putString(context, "genericCategoryId", value);
    }

    public static String getGenericCategoryId(Context context) {
        return getString(context, "genericCategoryId", "");
    }

    public static void setGenericSpamType(Context context, String value) {
        putString(context, "genericSpamType", value);
    }

    public static String getGenericSpamType(Context context) {
        return getString(context, "genericSpamType", "");
    }

    public static void setGenericTrendingCatId(Context context, String value) {
        putString(context, "genericTrendingCatId", value);
    }

    public static String getGenericTrendingCatId(Context context) {
        return getString(context, "genericTrendingCatId", "");
    }

    public static void setGenericDiscoverRootCatId(Context context, String value) {
        putString(context, "genericDiscoverRootCatId", value);
    }

    public static String getGenericDiscoverRootCatId(Context context) {
        return getString(context, "genericDiscoverRootCatId", "");
    }

    public static void setGenericSupportedFormatInUpload(Context context, String value) {
        putString(context, "genericSupportedFormatInUpload", value);
    }

    public static void setGenericCdsAPIsUrl(Context context, String value) {
        putString(context, "genericCdsAPIsUrl", value);
    }

    /**
     * ApiClient.getClientUserID reads this value through Utils.getBASEURL to build the guest
     * user-id client, so it must be stored before that call.
     */
    public static void setGenericVuRollApisUrl(Context context, String value) {
        putString(context, "genericVuRollApisUrl", value);
    }

    public static String getGenericVuRollApisUrl(Context context) {
        return getString(context, "genericVuRollApisUrl", "");
    }

    public static void setGenericProfileImageUrl(Context context, String value) {
        putString(context, "genericProfileImageUrl", value);
    }

    public static void setGenericCoverImageUrl(Context context, String value) {
        putString(context, "genericCoverImageUrl", value);
    }

    public static void setGenericContentSubmissionUrl(Context context, String value) {
        putString(context, "genericContentSubmissionUrl", value);
    }

    public static void setGenericReportIssueUrl(Context context, String value) {
        putString(context, "genericReportIssueUrl", value);
    }

    /**
     * The https CDS URL has its own key; setGenericCdsAPIsUrl writes a different key, so updating
     * one leaves the other as it was.
     */
    public static void setGenericCdsAPIsHttpsUrl(Context context, String value) {
        putString(context, "genericCdsAPIsHttpsUrl", value);
    }

    public static String getGenericCdsAPIsHttpsUrl(Context context) {
        return getString(context, "genericCdsAPIsHttpsUrl", "");
    }

    /**
     * Stored as a String that Global_Constants parses with Integer.parseInt, so "4" becomes 4,
     * while text that is not a whole number leaves the old count in place.
     */
    public static void setInterstitialAdsCount(Context context, String value) {
        putString(context, "interstitialAdsCount", value);
    }

    public static String getInterstitialAdsCount(Context context) {
        return getString(context, "interstitialAdsCount", "");
    }

    public static void setNativeAdsCount(Context context, String value) {
        putString(context, "nativeAdsCount", value);
    }

    public static void setLiveTvRootCategoryId(Context context, String value) {
        putString(context, "liveTvRootCategoryId", value);
    }

    public static String getLiveTvRootCategoryId(Context context) {
        return getString(context, "liveTvRootCategoryId", "");
    }

    public static void setTrendingLiveTVCategoryId(Context context, String value) {
        putString(context, "trendingLiveTVCategoryId", value);
    }

    public static void setIsNativeAdsOn(Context context, boolean value) {
        putBoolean(context, "isNativeAdsOn", value);
    }

    public static void setIsInterstitialAdsOn(Context context, boolean value) {
        putBoolean(context, "isInterstitialAdsOn", value);
    }

    /**
     * The Global_Constants reset copies this one value into both isInterstitialAdsOn and
     * IsInterstitialAdShow.
     */
    public static boolean getIsInterstitialAdsOn(Context context) {
        return getBoolean(context, "isInterstitialAdsOn", false);
    }

    /**
     * The redeem limits are ints; each defaults to 0 except the daily limit, which defaults to 20.
     */
    public static void setRedeemLimit(Context context, int value) {
        putInt(context, "redeemLimit", value);
    }

    public static int getRedeemLimit(Context context) {
        return getInt(context, "redeemLimit", 0);
    }

    public static void setOtpTimerCount(Context context, int value) {
        putInt(context, "otpTimerCount", value);
    }

    public static int getOtpTimerCount(Context context) {
        return getInt(context, "otpTimerCount", 0);
    }

    public static void setMinimumRedeemLimit(Context context, int value) {
        putInt(context, "minimumRedeemLimit", value);
    }

    public static int getMinimumRedeemLimit(Context context) {
        return getInt(context, "minimumRedeemLimit", 0);
    }

    public static void setMinimumPostPaidRedeemLimit(Context context, int value) {
        putInt(context, "minimumPostPaidRedeemLimit", value);
    }

    public static int getMinimumPostPaidRedeemLimit(Context context) {
        return getInt(context, "minimumPostPaidRedeemLimit", 0);
    }

    public static void setDailyRedeemLimit(Context context, int value) {
        putInt(context, "dailyRedeemLimit", value);
    }

    /**
     * Example: on a fresh install this returns 20, while getRedeemLimit returns 0.
     */
    public static int getDailyRedeemLimit(Context context) {
        return getInt(context, "dailyRedeemLimit", 20);
    }

    public static void setNotifyTimeToLogin(Context context, int value) {
        putInt(context, "notifyTimeToLogin", value);
    }

    public static int getNotifyTimeToLogin(Context context) {
        return getInt(context, "notifyTimeToLogin", 0);
    }

    public static void setNotificationCountInterval(Context context, int value) {
        putInt(context, "notificationCountInterval", value);
    }

    /**
     * This defaults to 2, unlike getNotifyTimeToLogin above, which defaults to 0.
     */
    public static int getNotificationCountInterval(Context context) {
        return getInt(context, "notificationCountInterval", 2);
    }

    public static void setInterstitialAdsScreenCount(Context context, int value) {
        putInt(context, "interstitialAdsScreenCount", value);
    }

    public static void setIsSmallBannerAdShow(Context context, boolean value) {
        putBoolean(context, "isSmallBannerAdShow", value);
    }

    public static boolean isSmallBannerAdShow(Context context) {
        return getBoolean(context, "isSmallBannerAdShow", false);
    }

    /**
     * The FAQ, how-to-earn and terms URLs are each stored as given under their own keys.
     */
    public static void setFaqUrl(Context context, String value) {
        putString(context, "faqUrl", value);
    }

    public static String getFaqUrl(Context context) {
        return getString(context, "faqUrl", "");
    }

    public static void setHowToEarnUrl(Context context, String value) {
        putString(context, "howToEarnUrl", value);
    }

    public static void setTermAndConditionUrl(Context context, String value) {
        putString(context, "termAndConditionUrl", value);
    }

    public static String getTermAndConditionUrl(Context context) {
        return getString(context, "termAndConditionUrl", "");
    }

    /**
     * Bonus amounts are kept as text exactly as given; nothing here parses them.
     */
    public static void setReferralBonus(Context context, String value) {
        putString(context, "referralBonus", value);
    }

    public static String getReferralBonus(Context context) {
        return getString(context, "referralBonus", "");
    }

    public static void setReferredUserBonus(Context context, String value) {
        putString(context, "referredUserBonus", value);
    }

    /**
     * Three invitation texts (inviteScreenText, invitationText and subOfInvitation) each have
     * their own key and an empty default.
     */
    public static void setInviteScreenText(Context context, String value) {
        putString(context, "inviteScreenText", value);
    }

    public static String getInviteScreenText(Context context) {
        return getString(context, "inviteScreenText", "");
    }

    public static void setInvitationText(Context context, String value) {
        putString(context, "invitationText", value);
    }

    public static String getInvitationText(Context context) {
        return getString(context, "invitationText", "");
    }

    public static void setSubOfInvitation(Context context, String value) {
        putString(context, "subOfInvitation", value);
    }

    public static String getSubOfInvitation(Context context) {
        return getString(context, "subOfInvitation", "");
    }

    public static void setIsVideosPreRollsOn(Context context, boolean value) {
        putBoolean(context, "isVideosPreRollsOn", value);
    }

    public static void setIsLiveTvPreRollsOn(Context context, boolean value) {
        putBoolean(context, "isLiveTvPreRollsOn", value);
    }

    /**
     * Unlike the timeouts and result counts nearby, this count is stored as a String.
     */
    public static void setPreRollsAdsCount(Context context, String value) {
        putString(context, "preRollsAdsCount", value);
    }

    /**
     * The timeouts are stored as plain ints; nothing here converts their unit.
     */
    public static void setImaAdsTimeOut(Context context, int value) {
        putInt(context, "imaAdsTimeOut", value);
    }

    public static void setStreamingInitiationTimeOut(Context context, int value) {
        putInt(context, "streamingInitiationTimeOut", value);
    }

    public static void setMaxResultsCount(Context context, int value) {
        putInt(context, "maxResultsCount", value);
    }

    /**
     * This defaults to 10. getMaxResultsCountInGallery has its own key with the same default, so
     * setting one does not change the other.
     */
    public static int getMaxResultsCount(Context context) {
        return getInt(context, "maxResultsCount", 10);
    }

    public static void setSkippableImaTagURL(Context context, String value) {
        putString(context, "skippableImaTagURL", value);
    }

    public static void setNonSkippableImaTagURL(Context context, String value) {
        putString(context, "nonSkippableImaTagURL", value);
    }

    public static void setRulesToEarnMessage(Context context, String value) {
        putString(context, "rulesToEarnMessage", value);
    }

    public static String getRulesToEarnMessage(Context context) {
        return getString(context, "rulesToEarnMessage", "");
    }

    /**
     * The admin and API server-down flags are two separate keys; setting one leaves the other
     * unchanged.
     */
    public static void setAdminServerDown(Context context, boolean value) {
        putBoolean(context, "adminServerDown", value);
    }

    public static void setApiServerDown(Context context, boolean value) {
        putBoolean(context, "apiServerDown", value);
    }

    public static void setFacebookNativeAdsPlacementId(Context context, String value) {
        putString(context, "facebookNativeAdsPlacementId", value);
    }

    /**
     * The Global_Constants reset copies this into FacebookNativeAdsPlacementId.
     */
    public static String getFacebookNativeAdsPlacementId(Context context) {
        return getString(context, "facebookNativeAdsPlacementId", "");
    }

    public static void setFacebookInterstitialPlacementId(Context context, String value) {
        putString(context, "facebookInterstitialPlacementId", value);
    }

    /**
     * This is not among the values the Global_Constants reset reloads.
     */
    public static String getFacebookInterstitialPlacementId(Context context) {
        return getString(context, "facebookInterstitialPlacementId", "");
    }

    public static void setIsGoogleInterstitialOn(Context context, boolean value) {
        putBoolean(context, "isGoogleInterstitialOn", value);
    }

    /**
     * The Global_Constants reset reloads this into IsGoogleInterstitialAdShow.
     */
    public static boolean getIsGoogleInterstitialOn(Context context) {
        return getBoolean(context, "isGoogleInterstitialOn", false);
    }

    /**
     * Stored as a single String; nothing here splits or checks it.
     */
    public static void setPaytmTransferAmtOpt(Context context, String value) {
        putString(context, "paytmTransferAmtOpt", value);
    }

    public static String getPaytmTransferAmtOpt(Context context) {
        return getString(context, "paytmTransferAmtOpt", "");
    }

    public static void setPayTMTransferFeeTerms(Context context, String value) {
        putString(context, "payTMTransferFeeTerms", value);
    }

    public static String getPayTMTransferFeeTerms(Context context) {
        return getString(context, "payTMTransferFeeTerms", "");
    }

    /**
     * Four separate switches cover videos and YouTube for pull and for push notifications; each is
     * false until set, and changing one leaves the other three as they were.
     */
    public static void setIsVideosPullNotificationInterstitialOn(Context context, boolean value) {
        putBoolean(context, "isVideosPullNotificationInterstitialOn", value);
    }

    public static boolean getIsVideosPullNotificationInterstitialOn(Context context) {
        return getBoolean(context, "isVideosPullNotificationInterstitialOn", false);
    }

    public static void setIsYoutubePullNotificationInterstitialOn(Context context, boolean value) {
        putBoolean(context, "isYoutubePullNotificationInterstitialOn", value);
    }

    public static boolean getIsYoutubePullNotificationInterstitialOn(Context context) {
        return getBoolean(context, "isYoutubePullNotificationInterstitialOn", false);
    }

    public static void setIsVideosPushNotificationInterstitialOn(Context context, boolean value) {
        putBoolean(context, "isVideosPushNotificationInterstitialOn", value);
    }

    public static boolean getIsVideosPushNotificationInterstitialOn(Context context) {
        return getBoolean(context, "isVideosPushNotificationInterstitialOn", false);
    }

    public static void setIsYoutubePushNotificationInterstitialOn(Context context, boolean value) {
        putBoolean(context, "isYoutubePushNotificationInterstitialOn", value);
    }

    public static boolean getIsYoutubePushNotificationInterstitialOn(Context context) {
        return getBoolean(context, "isYoutubePushNotificationInterstitialOn", false);
    }

    public static void setInterstitialAdsCountOnHome(Context context, String value) {
        putString(context, "interstitialAdsCountOnHome", value);
    }

    public static void setIsFbNativeAdsOnPlayScreen(Context context, boolean value) {
        putBoolean(context, "isFbNativeAdsOnPlayScreen", value);
    }

    public static void setIsFBNativeAdsInVerticalList(Context context, boolean value) {
        putBoolean(context, "isFBNativeAdsInVerticalList", value);
    }

    /**
     * The reset copies this key into Global_Constants.isFBNativeAdsInListShow, whose name differs
     * from the key.
     */
    public static boolean getIsFBNativeAdsInVerticalList(Context context) {
        return getBoolean(context, "isFBNativeAdsInVerticalList", false);
    }

    public static void setIsFacebookInterstitialAdShow(Context context, boolean value) {
        putBoolean(context, "isFacebookInterstitialAdShow", value);
    }

    /**
     * The Global_Constants reset copies this into isFacebookInterstitialAdShow.
     */
    public static boolean getIsFacebookInterstitialAdShow(Context context) {
        return getBoolean(context, "isFacebookInterstitialAdShow", false);
    }

    public static void setIsFBNativeAdsInGalleryShow(Context context, boolean value) {
        putBoolean(context, "isFBNativeAdsInGalleryShow", value);
    }

    public static void setIsFooterCustomBanner(Context context, boolean value) {
        putBoolean(context, "isFooterCustomBanner", value);
    }

    /**
     * The Global_Constants reset copies this into isFooterCustomBanner.
     */
    public static boolean getIsFooterCustomBanner(Context context) {
        return getBoolean(context, "isFooterCustomBanner", false);
    }

    /**
     * The Facebook and IMA pre-roll switches for videos and live TV are four booleans under
     * separate keys.
     */
    public static void setIsFbPreRollOnVideos(Context context, boolean value) {
        putBoolean(context, "isFbPreRollOnVideos", value);
    }

    public static void setIsFbPreRollOnLiveTV(Context context, boolean value) {
        putBoolean(context, "isFbPreRollOnLiveTV", value);
    }

    public static void setIsImaOnVideos(Context context, boolean value) {
        putBoolean(context, "isImaOnVideos", value);
    }

    public static void setIsImaOnLiveTV(Context context, boolean value) {
        putBoolean(context, "isImaOnLiveTV", value);
    }

    public static void setIsMobvistaAdsOn(Context context, boolean value) {
        putBoolean(context, "isMobvistaAdsOn", value);
    }

    /**
     * The Global_Constants reset reloads this into IsMobvistaAdsOn.
     */
    public static boolean getIsMobvistaAdsOn(Context context) {
        return getBoolean(context, "isMobvistaAdsOn", false);
    }

    public static void setIsAdMobRewardedAdsOn(Context context, boolean value) {
        putBoolean(context, "isAdMobRewardedAdsOn", value);
    }

    /**
     * The Global_Constants reset reloads this into IsAdMobRewardedAdsOn.
     */
    public static boolean getIsAdMobRewardedAdsOn(Context context) {
        return getBoolean(context, "isAdMobRewardedAdsOn", false);
    }

    public static void setIsRewardedIconONActionBar(Context context, boolean value) {
        putBoolean(context, "isRewardedIconONActionBar", value);
    }

    /**
     * This is not reloaded by the Global_Constants reset, so a change here shows only through this
     * getter.
     */
    public static boolean getIsRewardedIconONActionBar(Context context) {
        return getBoolean(context, "isRewardedIconONActionBar", false);
    }

    public static void setMaxResultsCountInGallery(Context context, int value) {
        putInt(context, "maxResultsCountInGallery", value);
    }

    /**
     * This gallery count defaults to 10, independently of getMaxResultsCount.
     */
    public static int getMaxResultsCountInGallery(Context context) {
        return getInt(context, "maxResultsCountInGallery", 10);
    }

    public static void setGoogleInterstitialPlacementId(Context context, String value) {
        putString(context, "googleInterstitialPlacementId", value);
    }

    public static void setFBPreRollVideoPlacementId(Context context, String value) {
        putString(context, "fBPreRollVideoPlacementId", value);
    }

    public static void setFBPreRollLiveTVPlacementId(Context context, String value) {
        putString(context, "fBPreRollLiveTVPlacementId", value);
    }

    public static void setFooterOnScreenName(Context context, String value) {
        putString(context, "footerOnScreenName", value);
    }

    /**
     * Stored as one String with an empty default; storing it here does not change the per-screen
     * flags in Global_Constants.
     */
    public static String getFooterOnScreenName(Context context) {
        return getString(context, "footerOnScreenName", "");
    }

    public static void setNativeAdsPositions(Context context, String value) {
        putString(context, "nativeAdsPositions", value);
    }

    /**
     * Kept as one String with no parsing here.
     */
    public static String getNativeAdsPositions(Context context) {
        return getString(context, "nativeAdsPositions", "");
    }

    public static void setPreferenceCategoryName(Context context, String value) {
        putString(context, "preferenceCategoryName", value);
    }

    public static String getPreferenceCategoryName(Context context) {
        return getString(context, "preferenceCategoryName", "");
    }

    /**
     * preferenceCategoryName and preferenceCategoryId use keys apart from selectedCategoryIds, so
     * setting them does not change isAppFirstTimeOpened.
     */
    public static void setPreferenceCategoryId(Context context, String value) {
        putString(context, "preferenceCategoryId", value);
    }

    public static String getPreferenceCategoryId(Context context) {
        return getString(context, "preferenceCategoryId", "");
    }

    public static void setBraraRioWebSiteUrl(Context context, String value) {
        putString(context, "braraRioWebSiteUrl", value);
    }

    /**
     * This gives an empty string until setBraraRioWebSiteUrl has stored a URL.
     */
    public static String getBraraRioWebSiteUrl(Context context) {
        return getString(context, "braraRioWebSiteUrl", "");
    }

    public static void setIsInterstitialCampaign(Context context, boolean value) {
        putBoolean(context, "isInterstitialCampaign", value);
    }

    /**
     * This is false until setIsInterstitialCampaign stores true; the reset in Global_Constants
     * does not read it.
     */
    public static boolean getIsInterstitialCampaign(Context context) {
        return getBoolean(context, "isInterstitialCampaign", false);
    }

    public static void setFbNativeRefreshTime(Context context, int value) {
        putInt(context, "fbNativeRefreshTime", value);
    }

    public static void setInterstitialTimeInterval(Context context, int value) {
        putInt(context, "interstitialTimeInterval", value);
    }

    /**
     * This defaults to 30, the same value Global_Constants.InterstitialTimeInterval starts with,
     * so a reset with nothing stored leaves it at 30.
     */
    public static int getInterstitialTimeInterval(Context context) {
        return getInt(context, "interstitialTimeInterval", 30);
    }

    public static void setIsYoutubeRelatedVideos(Context context, boolean value) {
        putBoolean(context, "isYoutubeRelatedVideos", value);
    }

    public static void setIsDirectRollsSend(Context context, boolean value) {
        putBoolean(context, "isDirectRollsSend", value);
    }

    public static void setVideoViewPercentage(Context context, int value) {
        putInt(context, "videoViewPercentage", value);
    }

    public static void setIsYoutubeContentUpload(Context context, boolean value) {
        putBoolean(context, "isYoutubeContentUpload", value);
    }

    /**
     * This is false until setIsYoutubeContentUpload stores true.
     */
    public static boolean getIsYoutubeContentUpload(Context context) {
        return getBoolean(context, "isYoutubeContentUpload", false);
    }

    public static void setFacebookMyAcountInterstitialPlacementId(Context context, String value) {
        putString(context, "facebookMyAcountInterstitialPlacementId", value);
    }

    public static void setFacebookNotificationInterstitialPlacementId(Context context, String value) {
        putString(context, "facebookNotificationInterstitialPlacementId", value);
    }

    /**
     * The reset reloads this into Global_Constants.FacebookNotificationInterstitialPlacementId;
     * the other Facebook interstitial ids above are not reloaded.
     */
    public static String getFacebookNotificationInterstitialPlacementId(Context context) {
        return getString(context, "facebookNotificationInterstitialPlacementId", "");
    }

    public static void setIsPromotedContentBanner(Context context, boolean value) {
        putBoolean(context, "isPromotedContentBanner", value);
    }

    /**
     * Like every flag here, this reads false until its setter stores true.
     */
    public static boolean getIsPromotedContentBanner(Context context) {
        return getBoolean(context, "isPromotedContentBanner", false);
    }
}
