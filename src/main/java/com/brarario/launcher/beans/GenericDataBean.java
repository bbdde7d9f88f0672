/*
 * Keeps a flat, mutable set of text settings and status values, such as an error code and message,
 * service and page URLs, category ids and names, ad switches and placement ids, counts, timeouts,
 * redeem limits and referral texts. Each field is a private String with one getter and one setter
 * that store or hand back the reference with no conversion, check or side effect. Numbers,
 * switches, dates and URLs therefore reach callers as raw text that they must parse and interpret
 * themselves. Fields never affect one another, and the only call order that matters is setting a
 * value before reading it. A new instance holds null in every field, so any getter returns null
 * until its setter has run.
 */
package com.brarario.launcher.beans;

/**
 * No constructor is declared, so the implicit public no-argument one is the only way to build an
 * instance. equals, hashCode and toString are not overridden, so two beans holding the same values
 * are not equal, and toString shows no field values. No method is synchronized: an instance filled
 * on one thread and read on another needs its own hand-off, such as a synchronized block or a
 * volatile reference, for the reader to see the values.
 */
public class GenericDataBean {
    /**
     * The error code and message sit beside the settings in the same object, and setting them
     * clears or blocks nothing else. Readers decide for themselves whether to check these two
     * before trusting the rest.
     */
    private String errorCode;
    private String errorMessage;
    private String apiUrl;
    /**
     * The URL fields are stored exactly as set, with no scheme or format check. cdsUrl and
     * cdsHttpsUrl are separate fields, so setting one leaves the other unchanged, and a caller
     * needing both must set both.
     */
    private String cdsUrl;
    private String spamType;
    /**
     * Ids and their names are separate fields with separate setters, so nothing keeps an id
     * matched to its name. The same holds for the preference and talent pairs further down. A
     * caller that changes one half should set the other in the same step.
     */
    private String categoryId;
    private String categoryName;
    private String trendingCatId;
    private String discoverRootCatId;
    private String liveTvCategory;
    private String profileImageUrl;
    private String coverImageUrl;
    /**
     * One string, whatever it lists; nothing here splits it into separate formats, so its layout
     * is decided by the code that reads it.
     */
    private String supportedFormatInUpload;
    private String contentSubmissionUrl;
    /**
     * Held as text and never parsed into a date here. A comparison with the current time needs the
     * caller to parse it, and a malformed value only fails at that point.
     */
    private String apiExpiryDate;
    private String reportIssue;
    private String cdsHttpsUrl;
    private String trendingLiveTVCategoryId;
    /**
     * Counts are held as text. For example, after setNativeAdsCount("3") the getter returns "3"
     * and Integer.parseInt turns it into 3. Integer.parseInt on an unset field (null) or on ""
     * throws NumberFormatException, so readers need a guard or a default.
     */
    private String nativeAdsCount;
    private String liveTvRootCategoryId;
    /**
     * Switches are strings, not booleans, and this class defines no value that means on. Writing
     * the expected literal first, as literal.equals(getIsNativeAdsOn()), gives false while the
     * field is unset instead of the NullPointerException that calling equals on the getter result
     * would throw.
     */
    private String isNativeAdsOn;
    private String isInterstitialAdsOn;
    private String interstitialAdsCount;
    private String isAutoPlayOn;
    private String isYoutubeContentUpload;
    /**
     * These capitalised fields still have accessors named getIsImaOnVideos and setIsImaOnVideos.
     * JavaBeans introspection derives the property name isImaOnVideos from the accessors, while
     * code that reflects over fields sees IsImaOnVideos. Renaming either side can therefore change
     * the name that one kind of tool uses.
     */
    private String IsImaOnVideos;
    private String IsImaOnLiveTV;
    private String maxResultsCount;
    /**
     * Timeouts are text with no unit fixed or enforced by this class, and no range check is made,
     * so "0" or a negative number is stored unchanged.
     */
    private String streamingInitiationTimeOut;
    private String imaAdsTimeOut;
    private String preRollsAdsCount;
    private String IsMobvistaAdsOn;
    private String IsRewardedIconONActionBar;
    private String IsAdMobRewardedAdsOn;
    /**
     * Interval values are text like the counts, with the same parsing rules for null and empty
     * input.
     */
    private String notificationCountInterval;
    private String payTMTransferFeeTerms;
    private String paytmTransferAmtOpt;
    /**
     * The four redeem limits are independent, and no relation between them is enforced. Setting
     * minimumRedeemLimit to "500" and dailyRedeemLimit to "100" is accepted as is, so any check
     * that a minimum stays under a limit belongs to the caller.
     */
    private String redeemLimit;
    private String otpTimerCount;
    private String minimumRedeemLimit;
    private String minimumPostpaidRedeemLimit;
    private String notifyTimeToLogin;
    private String faqUrl;
    private String interstitialAdsScreenCount;
    private String howToEarnUrl;
    private String termConditionUrl;
    private String rulesToEarnMessage;
    private String dailyRedeemLimit;
    /**
     * referredBonus and referralBonus are two distinct fields, and setting one never updates the
     * other.
     */
    private String referredBonus;
    private String IsYoutubeRelatedVideos;
    private String isDirectRollsSend;
    private String referralBonus;
    /**
     * invitationText, subTextOfInvitation and inviteScreenText are three separate texts, each read
     * and written on its own.
     */
    private String invitationText;
    /**
     * Stored with no range check: "150" or "-5" comes back from the getter unchanged.
     */
    private String videoViewPercentage;
    private String subTextOfInvitation;
    private String isVideosPreRollsOn;
    private String isLiveTvPreRollsOn;
    private String fbNativeRefreshTime;
    private String facebookNativeAdsPlacementId;
    private String facebookInterstitialPlacementId;
    private String isGoogleInterstitialOn;
    private String isSmallBannerAdShow;
    private String isFooterCustomBanner;
    private String googleInterstitialPlacementId;
    private String maxResultsCountInGallery;
    private String footerOnScreenName;
    private String braraRioWebSiteUrl;
    private String isInterstitialCampaign;
    private String interstitialAdsCountOnHome;
    private String isFacebookInterstitialAdShow;
    private String isFBNativeAdsInGalleryShow;
    private String isFBNativeAdsInVerticalList;
    private String isFbNativeAdsOnPlayScreen;
    /**
     * A single string with no splitting here. If it holds a list, the reader parses it, and an
     * empty string is kept as the empty string, distinct from null.
     */
    private String nativeAdsPositions;
    private String prefrenceCategoryId;
    private String prefrenceCategoryName;
    private String isFbPreRollOnVideos;
    private String isFbPreRollOnLiveTV;
    private String inviteScreenText;
    private String fbPreRollLiveTVPlacementId;
    private String IsPromotedContentBanner;
    private String talentCategoryId;
    private String talentCategoryName;
    private String fbPreRollVideoPlacementId;
    /**
     * The two tag URLs are independent. The bean picks neither, so the choice between them is made
     * by the caller.
     */
    private String skippableImaTagURL;
    private String nonSkippableImaTagURL;
    private String talentCatRootId;
    /**
     * The four notification switches are separate, so turning one on changes none of the others.
     */
    private String isVideosPushNotificationInterstitialOn;
    private String isYoutubePushNotificationInterstitialOn;
    private String isVideosPullNotificationInterstitialOn;
    private String isYoutubePullNotificationInterstitialOn;
    private String facebookNotificationInterstitialPlacementId;
    private String facebookMyAcountInterstitialPlacementId;
    /**
     * Both server-down values are plain text. The bean does not act on them, and any blocking of
     * requests happens in the code that reads them.
     */
    private String apiServerDown;
    private String adminServerDown;
    private String interstitialTimeInterval;
    /**
     * Getters hand out the stored String reference. Because String is immutable, no caller can
     * alter the bean through that reference, and only the setters change state.
     */
    public String getTalentCategoryId() {
        return talentCategoryId;
    }

    /**
     * Setters accept null and the empty string alike. Passing null returns the field to its
     * initial unset state, and when setters run repeatedly the last call wins.
     */
    public void setTalentCategoryId(String talentCategoryId) {
        this.talentCategoryId = talentCategoryId;
    }

    public String getTalentCategoryName() {
        return talentCategoryName;
    }

    public void setTalentCategoryName(String talentCategoryName) {
        this.talentCategoryName = talentCategoryName;
    }

    public String getTalentCatRootId() {
        return talentCatRootId;
    }

    public void setTalentCatRootId(String talentCatRootId) {
        this.talentCatRootId = talentCatRootId;
    }

    public String getInterstitialTimeInterval() {
        return interstitialTimeInterval;
    }

    public void setInterstitialTimeInterval(String interstitialTimeInterval) {
        this.interstitialTimeInterval = interstitialTimeInterval;
    }

    public String getFbPreRollLiveTVPlacementId() {
        return fbPreRollLiveTVPlacementId;
    }

    public void setFbPreRollLiveTVPlacementId(String fbPreRollLiveTVPlacementId) {
        this.fbPreRollLiveTVPlacementId = fbPreRollLiveTVPlacementId;
    }

    public String getIsPromotedContentBanner() {
        return IsPromotedContentBanner;
    }

    /**
     * The assignment reaches the field without this only because the parameter name differs from
     * the field in the case of its first letter. If the two names ever match exactly, the line
     * would assign the parameter to itself and leave the field unchanged unless it is written with
     * this.
     */
    public void setIsPromotedContentBanner(String isPromotedContentBanner) {
        IsPromotedContentBanner = isPromotedContentBanner;
    }

    public String getFacebookNotificationInterstitialPlacementId() {
        return facebookNotificationInterstitialPlacementId;
    }

    public void setFacebookNotificationInterstitialPlacementId(String facebookNotificationInterstitialPlacementId) {
        this.facebookNotificationInterstitialPlacementId = facebookNotificationInterstitialPlacementId;
    }

    public String getFacebookMyAcountInterstitialPlacementId() {
        return facebookMyAcountInterstitialPlacementId;
    }

    public void setFacebookMyAcountInterstitialPlacementId(String facebookMyAcountInterstitialPlacementId) {
        this.facebookMyAcountInterstitialPlacementId = facebookMyAcountInterstitialPlacementId;
    }

    public String getIsYoutubeContentUpload() {
        return isYoutubeContentUpload;
    }

    public void setIsYoutubeContentUpload(String isYoutubeContentUpload) {
        this.isYoutubeContentUpload = isYoutubeContentUpload;
    }

    public String getVideoViewPercentage() {
        return videoViewPercentage;
    }

    public void setVideoViewPercentage(String videoViewPercentage) {
        this.videoViewPercentage = videoViewPercentage;
    }

    public String getIsDirectRollsSend() {
        return isDirectRollsSend;
    }

    public void setIsDirectRollsSend(String isDirectRollsSend) {
        this.isDirectRollsSend = isDirectRollsSend;
    }


    public String getIsYoutubeRelatedVideos() {
        return IsYoutubeRelatedVideos;
    }

    public void setIsYoutubeRelatedVideos(String isYoutubeRelatedVideos) {
        IsYoutubeRelatedVideos = isYoutubeRelatedVideos;
    }

    public String getFbNativeRefreshTime() {
        return fbNativeRefreshTime;
    }

    public void setFbNativeRefreshTime(String fbNativeRefreshTime) {
        this.fbNativeRefreshTime = fbNativeRefreshTime;
    }

    public String getIsInterstitialCampaign() {
        return isInterstitialCampaign;
    }

    public void setIsInterstitialCampaign(String isInterstitialCampaign) {
        this.isInterstitialCampaign = isInterstitialCampaign;
    }

    public String getBraraRioWebSiteUrl() {
        return braraRioWebSiteUrl;
    }

    public void setBraraRioWebSiteUrl(String braraRioWebSiteUrl) {
        this.braraRioWebSiteUrl = braraRioWebSiteUrl;
    }

    public String getPrefrenceCategoryId() {
        return prefrenceCategoryId;
    }

    public void setPrefrenceCategoryId(String prefrenceCategoryId) {
        this.prefrenceCategoryId = prefrenceCategoryId;
    }

    public String getPrefrenceCategoryName() {
        return prefrenceCategoryName;
    }

    public void setPrefrenceCategoryName(String prefrenceCategoryName) {
        this.prefrenceCategoryName = prefrenceCategoryName;
    }

    /**
     * Returns the raw text exactly as last set, so every caller repeats its own parsing on each
     * read.
     */
    public String getNativeAdsPositions() {
        return nativeAdsPositions;
    }

    public void setNativeAdsPositions(String nativeAdsPositions) {
        this.nativeAdsPositions = nativeAdsPositions;
    }

    public String getIsRewardedIconONActionBar() {
        return IsRewardedIconONActionBar;
    }

    public void setIsRewardedIconONActionBar(String isRewardedIconONActionBar) {
        IsRewardedIconONActionBar = isRewardedIconONActionBar;
    }

    public String getIsFbNativeAdsOnPlayScreen() {
        return isFbNativeAdsOnPlayScreen;
    }

    public void setIsFbNativeAdsOnPlayScreen(String isFbNativeAdsOnPlayScreen) {
        this.isFbNativeAdsOnPlayScreen = isFbNativeAdsOnPlayScreen;
    }

    public String getIsFBNativeAdsInVerticalList() {
        return isFBNativeAdsInVerticalList;
    }

    public void setIsFBNativeAdsInVerticalList(String isFBNativeAdsInVerticalList) {
        this.isFBNativeAdsInVerticalList = isFBNativeAdsInVerticalList;
    }

    public String getIsFBNativeAdsInGalleryShow() {
        return isFBNativeAdsInGalleryShow;
    }

    public void setIsFBNativeAdsInGalleryShow(String isFBNativeAdsInGalleryShow) {
        this.isFBNativeAdsInGalleryShow = isFBNativeAdsInGalleryShow;
    }

    public String getIsFacebookInterstitialAdShow() {
        return isFacebookInterstitialAdShow;
    }

    public void setIsFacebookInterstitialAdShow(String isFacebookInterstitialAdShow) {
        this.isFacebookInterstitialAdShow = isFacebookInterstitialAdShow;
    }

    public String getIsFooterCustomBanner() {
        return isFooterCustomBanner;
    }

    public void setIsFooterCustomBanner(String isFooterCustomBanner) {
        this.isFooterCustomBanner = isFooterCustomBanner;
    }

    public String getIsFbPreRollOnVideos() {
        return isFbPreRollOnVideos;
    }

    public void setIsFbPreRollOnVideos(String isFbPreRollOnVideos) {
        this.isFbPreRollOnVideos = isFbPreRollOnVideos;
    }

    public String getIsFbPreRollOnLiveTV() {
        return isFbPreRollOnLiveTV;
    }

    public void setIsFbPreRollOnLiveTV(String isFbPreRollOnLiveTV) {
        this.isFbPreRollOnLiveTV = isFbPreRollOnLiveTV;
    }

    public String getIsImaOnVideos() {
        return IsImaOnVideos;
    }

    public void setIsImaOnVideos(String isImaOnVideos) {
        IsImaOnVideos = isImaOnVideos;
    }

    public String getIsImaOnLiveTV() {
        return IsImaOnLiveTV;
    }

    public void setIsImaOnLiveTV(String isImaOnLiveTV) {
        IsImaOnLiveTV = isImaOnLiveTV;
    }

    public String getIsMobvistaAdsOn() {
        return IsMobvistaAdsOn;
    }

    public void setIsMobvistaAdsOn(String isMobvistaAdsOn) {
        IsMobvistaAdsOn = isMobvistaAdsOn;
    }

    public String getIsAdMobRewardedAdsOn() {
        return IsAdMobRewardedAdsOn;
    }

    public void setIsAdMobRewardedAdsOn(String isAdMobRewardedAdsOn) {
        IsAdMobRewardedAdsOn = isAdMobRewardedAdsOn;
    }

    public String getMaxResultsCountInGallery() {
        return maxResultsCountInGallery;
    }

    public void setMaxResultsCountInGallery(String maxResultsCountInGallery) {
        this.maxResultsCountInGallery = maxResultsCountInGallery;
    }

    public String getGoogleInterstitialPlacementId() {
        return googleInterstitialPlacementId;
    }

    public void setGoogleInterstitialPlacementId(String googleInterstitialPlacementId) {
        this.googleInterstitialPlacementId = googleInterstitialPlacementId;
    }

    public String getFbPreRollVideoPlacementId() {
        return fbPreRollVideoPlacementId;
    }

    public void setFbPreRollVideoPlacementId(String fbPreRollVideoPlacementId) {
        this.fbPreRollVideoPlacementId = fbPreRollVideoPlacementId;
    }

    public String getFooterOnScreenName() {
        return footerOnScreenName;
    }

    public void setFooterOnScreenName(String footerOnScreenName) {
        this.footerOnScreenName = footerOnScreenName;
    }

    public String getInterstitialAdsCountOnHome() {
        return interstitialAdsCountOnHome;
    }

    public void setInterstitialAdsCountOnHome(String interstitialAdsCountOnHome) {
        this.interstitialAdsCountOnHome = interstitialAdsCountOnHome;
    }

    public String getIsYoutubePushNotificationInterstitialOn() {
        return isYoutubePushNotificationInterstitialOn;
    }

    public void setIsYoutubePushNotificationInterstitialOn(
            String isYoutubePushNotificationInterstitialOn) {
        this.isYoutubePushNotificationInterstitialOn = isYoutubePushNotificationInterstitialOn;
    }

    public String getIsVideosPushNotificationInterstitialOn() {
        return isVideosPushNotificationInterstitialOn;
    }

    public void setIsVideosPushNotificationInterstitialOn(
            String isVideosPushNotificationInterstitialOn) {
        this.isVideosPushNotificationInterstitialOn = isVideosPushNotificationInterstitialOn;
    }

    public String getIsYoutubePullNotificationInterstitialOn() {
        return isYoutubePullNotificationInterstitialOn;
    }

    public void setIsYoutubePullNotificationInterstitialOn(
            String isYoutubePullNotificationInterstitialOn) {
        this.isYoutubePullNotificationInterstitialOn = isYoutubePullNotificationInterstitialOn;
    }

    public String getIsVideosPullNotificationInterstitialOn() {
        return isVideosPullNotificationInterstitialOn;
    }

    public void setIsVideosPullNotificationInterstitialOn(
            String isVideosPullNotificationInterstitialOn) {
        this.isVideosPullNotificationInterstitialOn = isVideosPullNotificationInterstitialOn;
    }

    public String getIsGoogleInterstitialOn() {
        return isGoogleInterstitialOn;
    }

    public void setIsGoogleInterstitialOn(String isGoogleInterstitialOn) {
        this.isGoogleInterstitialOn = isGoogleInterstitialOn;
    }

    public String getFacebookInterstitialPlacementId() {
        return facebookInterstitialPlacementId;
    }

    public void setFacebookInterstitialPlacementId(String facebookInterstitialPlacementId) {
        this.facebookInterstitialPlacementId = facebookInterstitialPlacementId;
    }

    public String getFacebookNativeAdsPlacementId() {
        return facebookNativeAdsPlacementId;
    }

    public void setFacebookNativeAdsPlacementId(String facebookNativeAdsPlacementId) {
        this.facebookNativeAdsPlacementId = facebookNativeAdsPlacementId;
    }

    /**
     * Returns null until a value has been set, so a null check tells "never received" apart from
     * any value that has been set.
     */
    public String getApiServerDown() {
        return apiServerDown;
    }

    public void setApiServerDown(String apiServerDown) {
        this.apiServerDown = apiServerDown;
    }

    public String getAdminServerDown() {
        return adminServerDown;
    }

    public void setAdminServerDown(String adminServerDown) {
        this.adminServerDown = adminServerDown;
    }

    public String getRulesToEarnMessage() {
        return rulesToEarnMessage;
    }

    public void setRulesToEarnMessage(String rulesToEarnMessage) {
        this.rulesToEarnMessage = rulesToEarnMessage;
    }

    public String getNonSkippableImaTagURL() {
        return nonSkippableImaTagURL;
    }

    public void setNonSkippableImaTagURL(String nonSkippableImaTagURL) {
        this.nonSkippableImaTagURL = nonSkippableImaTagURL;
    }

    public String getSkippableImaTagURL() {
        return skippableImaTagURL;
    }

    public void setSkippableImaTagURL(String skippableImaTagURL) {
        this.skippableImaTagURL = skippableImaTagURL;
    }

    /**
     * For example, after setMaxResultsCount("20") this returns "20", and Integer.parseInt turns it
     * into 20. maxResultsCountInGallery is a separate field, so setting this one never limits the
     * gallery value.
     */
    public String getMaxResultsCount() {
        return maxResultsCount;
    }

    public void setMaxResultsCount(String maxResultsCount) {
        this.maxResultsCount = maxResultsCount;
    }

    public String getStreamingInitiationTimeOut() {
        return streamingInitiationTimeOut;
    }

    public void setStreamingInitiationTimeOut(String streamingInitiationTimeOut) {
        this.streamingInitiationTimeOut = streamingInitiationTimeOut;
    }

    public String getImaAdsTimeOut() {
        return imaAdsTimeOut;
    }

    public void setImaAdsTimeOut(String imaAdsTimeOut) {
        this.imaAdsTimeOut = imaAdsTimeOut;
    }

    public String getPreRollsAdsCount() {
        return preRollsAdsCount;
    }

    public void setPreRollsAdsCount(String preRollsAdsCount) {
        this.preRollsAdsCount = preRollsAdsCount;
    }

    public String getNotificationCountInterval() {
        return notificationCountInterval;
    }

    public void setNotificationCountInterval(String notificationCountInterval) {
        this.notificationCountInterval = notificationCountInterval;
    }

    public String getPayTMTransferFeeTerms() {
        return payTMTransferFeeTerms;
    }

    public void setPayTMTransferFeeTerms(String payTMTransferFeeTerms) {
        this.payTMTransferFeeTerms = payTMTransferFeeTerms;
    }

    public String getPaytmTransferAmtOpt() {
        return paytmTransferAmtOpt;
    }

    public void setPaytmTransferAmtOpt(String paytmTransferAmtOpt) {
        this.paytmTransferAmtOpt = paytmTransferAmtOpt;
    }

    public String getSubTextOfInvitation() {
        return subTextOfInvitation;
    }

    public void setSubTextOfInvitation(String subTextOfInvitation) {
        this.subTextOfInvitation = subTextOfInvitation;
    }

    public String getInvitationText() {
        return invitationText;
    }

    public void setInvitationText(String invitationText) {
        this.invitationText = invitationText;
    }

    public String getInviteScreenText() {
        return inviteScreenText;
    }

    public void setInviteScreenText(String inviteScreenText) {
        this.inviteScreenText = inviteScreenText;
    }

    public String getReferredBonus() {
        return referredBonus;
    }

    public void setReferredBonus(String referredBonus) {
        this.referredBonus = referredBonus;
    }

    public String getReferralBonus() {
        return referralBonus;
    }

    public void setReferralBonus(String referralBonus) {
        this.referralBonus = referralBonus;
    }

    /**
     * Returns the daily limit exactly as set, with no comparison against the other redeem limits.
     */
    public String getDailyRedeemLimit() {
        return dailyRedeemLimit;
    }

    public void setDailyRedeemLimit(String dailyRedeemLimit) {
        this.dailyRedeemLimit = dailyRedeemLimit;
    }

    public String getIsSmallBannerAdShow() {
        return isSmallBannerAdShow;
    }

    public void setIsSmallBannerAdShow(String isSmallBannerAdShow) {
        this.isSmallBannerAdShow = isSmallBannerAdShow;
    }

    public String getInterstitialAdsScreenCount() {
        return interstitialAdsScreenCount;
    }

    public void setInterstitialAdsScreenCount(String interstitialAdsScreenCount) {
        this.interstitialAdsScreenCount = interstitialAdsScreenCount;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public String getHowToEarnUrl() {
        return howToEarnUrl;
    }

    public void setHowToEarnUrl(String howToEarnUrl) {
        this.howToEarnUrl = howToEarnUrl;
    }

    public String getTermConditionUrl() {
        return termConditionUrl;
    }

    public void setTermConditionUrl(String termConditionUrl) {
        this.termConditionUrl = termConditionUrl;
    }

    public String getMinimumPostpaidRedeemLimit() {
        return minimumPostpaidRedeemLimit;
    }

    public void setMinimumPostpaidRedeemLimit(String minimumPostpaidRedeemLimit) {
        this.minimumPostpaidRedeemLimit = minimumPostpaidRedeemLimit;
    }

    public String getNotifyTimeToLogin() {
        return notifyTimeToLogin;
    }

    public void setNotifyTimeToLogin(String notifyTimeToLogin) {
        this.notifyTimeToLogin = notifyTimeToLogin;
    }

    public String getMinimumRedeemLimit() {
        return minimumRedeemLimit;
    }

    public void setMinimumRedeemLimit(String minimumRedeemLimit) {
        this.minimumRedeemLimit = minimumRedeemLimit;
    }

    public String getOtpTimerCount() {
        return otpTimerCount;
    }

    public void setOtpTimerCount(String otpTimerCount) {
        this.otpTimerCount = otpTimerCount;
    }

    public String getRedeemLimit() {
        return redeemLimit;
    }

    public void setRedeemLimit(String redeemLimit) {
        this.redeemLimit = redeemLimit;
    }

    public String getIsAutoPlayOn() {
        return isAutoPlayOn;
    }

    public void setIsAutoPlayOn(String isAutoPlayOn) {
        this.isAutoPlayOn = isAutoPlayOn;
    }

    public String getInterstitialAdsCount() {
        return interstitialAdsCount;
    }

    public void setInterstitialAdsCount(String interstitialAdsCount) {
        this.interstitialAdsCount = interstitialAdsCount;
    }

    public String getIsInterstitialAdsOn() {
        return isInterstitialAdsOn;
    }

    public void setIsInterstitialAdsOn(String isInterstitialAdsOn) {
        this.isInterstitialAdsOn = isInterstitialAdsOn;
    }

    public String getIsNativeAdsOn() {
        return isNativeAdsOn;
    }

    public void setIsNativeAdsOn(String isNativeAdsOn) {
        this.isNativeAdsOn = isNativeAdsOn;
    }

    public String getLiveTvRootCategoryId() {
        return liveTvRootCategoryId;
    }

    public void setLiveTvRootCategoryId(String liveTvRootCategoryId) {
        this.liveTvRootCategoryId = liveTvRootCategoryId;
    }

    public String getNativeAdsCount() {
        return nativeAdsCount;
    }

    public void setNativeAdsCount(String nativeAdsCount) {
        this.nativeAdsCount = nativeAdsCount;
    }

    public String getTrendingLiveTVCategoryId() {
        return trendingLiveTVCategoryId;
    }

    public void setTrendingLiveTVCategoryId(String trendingLiveTVCategoryId) {
        this.trendingLiveTVCategoryId = trendingLiveTVCategoryId;
    }

    public String getCdsHttpsUrl() {
        return cdsHttpsUrl;
    }

    public void setCdsHttpsUrl(String cdsHttpsUrl) {
        this.cdsHttpsUrl = cdsHttpsUrl;
    }

    public String getReportIssue() {
        return reportIssue;
    }

    public void setReportIssue(String reportIssue) {
        this.reportIssue = reportIssue;
    }

    public String getContentSubmissionUrl() {
        return contentSubmissionUrl;
    }

    public void setContentSubmissionUrl(String contentSubmissionUrl) {
        this.contentSubmissionUrl = contentSubmissionUrl;
    }

    public String getSupportedFormatInUpload() {
        return supportedFormatInUpload;
    }

    public void setSupportedFormatInUpload(String supportedFormatInUpload) {
        this.supportedFormatInUpload = supportedFormatInUpload;
    }

    public String getLiveTvCategory() {
        return liveTvCategory;
    }

    public void setLiveTvCategory(String liveTvCategory) {
        this.liveTvCategory = liveTvCategory;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns the stored text without checking whether that date has passed, so any expiry test is
     * left to the caller.
     */
    public String getApiExpiryDate() {
        return apiExpiryDate;
    }

    public void setApiExpiryDate(String apiExpiryDate) {
        this.apiExpiryDate = apiExpiryDate;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getCdsUrl() {
        return cdsUrl;
    }

    public void setCdsUrl(String cdsUrl) {
        this.cdsUrl = cdsUrl;
    }

    public String getSpamType() {
        return spamType;
    }

    public void setSpamType(String spamType) {
        this.spamType = spamType;
    }

    /**
     * Returns null until setErrorCode runs. A non-null code does not stop the other getters from
     * returning their own values.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getTrendingCatId() {
        return trendingCatId;
    }

    public void setTrendingCatId(String trendingCatId) {
        this.trendingCatId = trendingCatId;
    }

    public String getDiscoverRootCatId() {
        return discoverRootCatId;
    }

    public void setDiscoverRootCatId(String discoverRootCatId) {
        this.discoverRootCatId = discoverRootCatId;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getIsVideosPreRollsOn() {
        return isVideosPreRollsOn;
    }

    public void setIsVideosPreRollsOn(String isVideosPreRollsOn) {
        this.isVideosPreRollsOn = isVideosPreRollsOn;
    }

    /**
     * Read and set independently of the video pre-roll switch, so the two can hold different
     * values at the same time.
     */
    public String getIsLiveTvPreRollsOn() {
        return isLiveTvPreRollsOn;
    }

    public void setIsLiveTvPreRollsOn(String isLiveTvPreRollsOn) {
        this.isLiveTvPreRollsOn = isLiveTvPreRollsOn;
    }
}
