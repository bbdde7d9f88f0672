/*
 * Builds the service endpoint strings the app calls, plus the address it fetches its operator
 * configuration from. Every static field reads one entry from the configuration object held by the
 * App_Constant_UserVariables singleton, sometimes with fixed query parameters appended. All of
 * them are computed once, when this class is first loaded, so the configuration must already be
 * filled in by then. The nested OuterXml class builds the configuration address itself, keyed by
 * operator name.
 */
package com.global;

import com.global.constant.App_Constant_UserVariables;
import com.global.objects.App_Object_OuterXml_Operator_Retail_Parent;

public class Global_URLs {

	/**
	 * Static initialisers run in declaration order, so this singleton must be declared above every
	 * URL field that reads from it.
	 */
	static App_Constant_UserVariables<?> uv_app = App_Constant_UserVariables.getInstance();
	static App_Object_OuterXml_Operator_Retail_Parent obj_outer_OX = uv_app.get_uv_o_app_OX();
	
	/**
	 * If the configuration entry is null, string concatenation yields the literal text
	 * "null&source=htvandroid" rather than failing.
	 */
	public static final String Login = uv_app.get_uv_o_app_OX().login + "&source=htvandroid";
	/**
	 * Category, content and MultiContent add both the rootId and source parameters, while most
	 * other endpoints are used exactly as configured.
	 */
	public static final String getCategory = uv_app.get_uv_o_app_OX().category + "&rootId=1006" + "&source=htvandroid";
	public static final String getContent =  uv_app.get_uv_o_app_OX().content +"&rootId=1006" + "&source=htvandroid";
	/**
	 * This reads the same configuration entry as myAccount further down, so both constants always
	 * hold the same string.
	 */
	public static final String getPerchage = uv_app.get_uv_o_app_OX().myAccount;
	public static final String getDilivery = uv_app.get_uv_o_app_OX().delivery;
	public static final String allSubCat = uv_app.get_uv_o_app_OX().allSubCategory + "&source=htvandroid";
	public static final String getUserId = uv_app.get_uv_o_app_OX().UserId;
	public static final String getAuthKeyUid = uv_app.get_uv_o_app_OX().AuthKey;
	public static final String myWallet = uv_app.get_uv_o_app_OX().WalletBalance;
	public static final String MultiContent = uv_app.get_uv_o_app_OX().MultiContent +"&rootId=1006" + "&source=htvandroid";
	public static final String getUserPrefUrl = uv_app.get_uv_o_app_OX().SetUserPreferences;
	public static final String getSavedUserPrefUrl = uv_app.get_uv_o_app_OX().GetUserPreferences;
	public static final String getMyRecommendationUrl = uv_app.get_uv_o_app_OX().MyRecommendation;
	
	// sign up mobile
	public static final String getSignUpUrl= uv_app.get_uv_o_app_OX().signup;
	
	//sign up OTP validation
	public static final String validateOtp= uv_app.get_uv_o_app_OX().ValidateOTP;
	
	//regenrate the OTP
	public static final String reGenerateOtp= uv_app.get_uv_o_app_OX().GenrateOTP;
	
	// Login
	public static final String URL_LOGIN = uv_app.get_uv_o_app_OX().login;
	
	//related content
	public static final String getRelatedContentUrl=uv_app.get_uv_o_app_OX().relatedCont;
	
	public static final String mostPopular=uv_app.get_uv_o_app_OX().mostPopular;
	public static final String setFavouriteUrl=uv_app.get_uv_o_app_OX().SetFavourite;
	public static final String myAccount=uv_app.get_uv_o_app_OX().myAccount;
	public static final String getFaouriteWithContent=uv_app.get_uv_o_app_OX().GetFavourite;
	public static final String resetPassword=uv_app.get_uv_o_app_OX().ForgetPassword;
	
	/**
	 * Like Login, the Facebook login endpoint gets the source suffix appended.
	 */
	public static final String loginwithFB = uv_app.get_uv_o_app_OX().LoginWithFB + "&source=htvandroid";
	public static final String likes = uv_app.get_uv_o_app_OX().SetLike;
	
	public static final String removeFavourite = uv_app.get_uv_o_app_OX().RemoveFavourite;
	public static final String reportIssue = uv_app.get_uv_o_app_OX().ReportIssue;
	public static final String updateFbNo = uv_app.get_uv_o_app_OX().UpdateMobile;
	public static final String lastViewedContent = uv_app.get_uv_o_app_OX().LastViewedContent;
	public static final String apiExpiryDate = uv_app.get_uv_o_app_OX().apiExpiryDate;
	public static final String getTermSearchUrl=uv_app.get_uv_o_app_OX().termSearch;
	public static final String getLanguages=uv_app.get_uv_o_app_OX().languages;
	public static final String getEpgApi=uv_app.get_uv_o_app_OX().epgApi;
	public static final String	getConsentGatewayUrl=uv_app.get_uv_o_app_OX().consentGatewayUrl;
	public static final String getMobileNumberApiUrl=uv_app.get_uv_o_app_OX().mobileNumberApi;
	public static final String getNotificationDataUrl=uv_app.get_uv_o_app_OX().SetNotificationData;
	public static final String getPurchaseUrl=uv_app.get_uv_o_app_OX().purchase;
	public static final String getPlayerRelatedContDeliveryUrl=uv_app.get_uv_o_app_OX().playerRelatedContDelivery;
	public static final String getInviteFriendsCreditAmount = uv_app.get_uv_o_app_OX().InviteCreditAmt;
	public static final String getInviteFriendUrl=uv_app.get_uv_o_app_OX().InviteFriendUrl;
	public static final String getCreditAmtImgUrl = uv_app.get_uv_o_app_OX().creditAmtImg;
	public static final String getOfferVaultUrl = uv_app.get_uv_o_app_OX().offerVaultUrl;
	public static final String getTrackBundledAppUrl=uv_app.get_uv_o_app_OX().trackBundledApp;
	public static final String npvrCancelRecordingUrl=uv_app.get_uv_o_app_OX().npvrCancelRecordingUrl;
	public static final String npvrGetRecordingByIdUrl=uv_app.get_uv_o_app_OX().npvrGetRecordingByIdUrl;
	public static final String npvrGetRecordingChannelUrl=uv_app.get_uv_o_app_OX().npvrGetRecordingChannelUrl;
	public static final String npvrGetRecordProgramNameUrl=uv_app.get_uv_o_app_OX().npvrGetRecordProgramNameUrl;
	public static final String npvrGetMyActiveRecordingsUrl=uv_app.get_uv_o_app_OX().npvrGetMyActiveRecordingsUrl;
	public static final String npvrStopRecordingUrl=uv_app.get_uv_o_app_OX().npvrStopRecordingUrl;
	public static final String npvrCreateRecordingV2Url=uv_app.get_uv_o_app_OX().npvrCreateRecordingV2Url;
	public static final String npvrGetMyRecordingWithLessDataUrl=uv_app.get_uv_o_app_OX().npvrGetMyRecordingWithLessDataUrl;
	public static final String npvrBatchDeleteRecordingUrl=uv_app.get_uv_o_app_OX().npvrBatchDeleteRecordingUrl;
	public static final String npvrGetUserRecordingUrl=uv_app.get_uv_o_app_OX().npvrGetUserRecordingUrl;
	public static final String playerRelatedContDeliveryV2=uv_app.get_uv_o_app_OX().playerRelatedContDeliveryV2;
	
	public static final String InterstitialAdFrequency=uv_app.get_uv_o_app_OX().InterstitialAdFrequency;
	public static final String IsInterstitialAdShow=uv_app.get_uv_o_app_OX().IsInterstitialAdShow;
	public static final String IsSmallBannerAdShow=uv_app.get_uv_o_app_OX().IsSmallBannerAdShow;
	public static final String SmallBannerScreen=uv_app.get_uv_o_app_OX().SmallBannerScreen;
	public static final String PaymentGatewayRechargeURL=uv_app.get_uv_o_app_OX().PaymentGatewayRechargeURL;
	public static final String WalletRechargePrice=uv_app.get_uv_o_app_OX().WalletRechargePrice;
	
	public static final String PurchaseHistoryURL=uv_app.get_uv_o_app_OX().PurchaseHistoryURL;
	public static final String RechargeHistoryURL=uv_app.get_uv_o_app_OX().RechargeHistoryURL;

	
	// Nested so that fetching the configuration does not load this class before the values exist.
	public static class OuterXml {
	/**
	 * This is evaluated for each OuterXml instance, not once per class.
	 */
	private final String _OUTER_XML_URL = com.brarario.launcher.utils.Apis.server("https://api.tvservice.example/genericapi/apiservice");
	
	/**
	 * Returns the base address with an optrName and a fixed appVersion=1 query, for example " abc
	 * " gives base + "?optrName=abc&appVersion=1".
	 */
	public String get_OUTER_XML_URL(String optrName){
		// A null or empty operator name falls back to "test".
		optrName = optrName == null || optrName.equalsIgnoreCase("") ? "test" : optrName;
		// Trimming happens after the fallback, so surrounding spaces are removed from a real name
		// and "test" is unaffected.
		optrName =optrName.trim();
		
		// This logs exactly the string that is returned on the next line.
		System.out.println(_OUTER_XML_URL + "?" + "optrName=" + optrName + "&appVersion=" + "1" + " returning url.....");
		return _OUTER_XML_URL + "?" + "optrName=" + optrName + "&appVersion=" + "1";
		
	}
	}
}
