/*
 * Holds operator configuration as plain public fields: category label objects, bundle price
 * objects, and many strings that name endpoints or settings such as login, purchase, wallet,
 * recording and advertising values. Every string starts empty rather than null, and every object
 * field and Vector starts non-null, so readers can use them without null checks until some code
 * assigns null. The class has no methods, so whatever fills it writes the fields directly.
 */
package com.global.objects;

import java.util.Vector;

public class App_Object_OuterXml_Operator_Retail_Parent {
	
	/**
	 * These single Common_Object slots sit beside the Vector lists declared at the end of the
	 * class for the same kinds of category; they are separate fields, and filling one does not
	 * fill the other.
	 */
	public Common_Object obj_OuterXml_MainPageCat = new Common_Object();
	public Common_Object obj_OuterXml_MainPageSubCat = new Common_Object(); 
	public Common_Object obj_OuterXml_HomePageCat = new Common_Object();
	public Common_Object obj_OuterXml_FreeCat = new Common_Object();
	public Common_Object obj_OuterXml_SpecialCat = new Common_Object();
	
	/**
	 * One bundle price object, separate from the vect_Operator_Bundle_Price list below.
	 */
	public Operator_Bundle_Price_Object obj_Generic_Bundle_Price = new Operator_Bundle_Price_Object();
		
	public String operatorName = "";
	public String login = "";
	public String signup = "";
	public String logout = "";
	public String MyRecommendation = "";
	public String content = "";
	public String category = "";
	public String purchase = "";
	public String MultiContent = "";
	public String delivery = "";
	public String purchaseStatus = "";
	public String myAccount = "";
	public String ContentFromSubCategory = "";
	public String ValidateOTP = "";
	public String GenrateOTP = "";
	public String UserId = "";
	public String AuthKey = "";
	public String changePassword	 = "";
	public String mobileNumberApi	 = "";
	public String SetUserPreferences	 = "";
	public String GetUserPreferences	 = "";
	public String GetFavourite	 = "";
	public String SetFavourite	 = "";
	public String WalletBalance	 = "";
	public String relatedCont	 = "";
	public String mostPopular	 = "";
	public String adServerApi	 = "";
	public String ForgetPassword	 = "";
	public String LoginWithFB	 = "";
	public String UpdateMobile	 = "";
	public String allSubCategory	 = "";
	public String RootCategory	 = "";
	public String SetLike	 = "";
	public String ReportIssue	 = "";
	public String RemoveFavourite	 = "";
	public String LikeCount	 = "";
	public String LastViewedContent	 = "";
	public String apiExpiryDate	 = "";
	public String termSearch	 = "";
	public String languages	 = "";
	public String epgApi	 = "";
	public String consentGatewayUrl	 = "";
	public String SetNotificationData	 = "";
	public String playerRelatedContDelivery	 = "";
	public String InviteCreditAmt = "";
	public String InviteFriendUrl = "";
	public String creditAmtImg = "";
	public String offerVaultUrl = "";
	public String npvrCancelRecordingUrl = "";
	public String npvrGetRecordingByIdUrl = "";
	public String npvrGetRecordingChannelUrl = "";
	public String npvrGetRecordProgramNameUrl = "";
	public String npvrGetMyActiveRecordingsUrl = "";
	public String npvrStopRecordingUrl = "";
	public String npvrCreateRecordingV2Url = "";
	public  String npvrGetMyRecordingWithLessDataUrl = "";
	public String npvrBatchDeleteRecordingUrl = "";
	public String npvrGetUserRecordingUrl = "";
	public String playerRelatedContDeliveryV2 = "";
	public String trackBundledApp = "";
	/**
	 * The advertising settings, including frequency and show flags, are strings as well, so the
	 * reader has to parse any numeric or boolean meaning.
	 */
	public String InterstitialAdFrequency = "";
	public String IsInterstitialAdShow = "";
	public String IsSmallBannerAdShow = "";
	public String SmallBannerScreen = "";
	public String PaymentGatewayRechargeURL = "";
	public String WalletRechargePrice = "";
	public String PurchaseHistoryURL = "";
	public String RechargeHistoryURL = "";


	/**
	 * Static array of names, shared by every instance and visible only within this package; the
	 * names are plain text, and the compiler does not tie them to the fields.
	 */
	static String[] fields =  {"operatorName", "login", "signup", "logout", "unsubscribe",
	"content", "category", "purchase", "delivery", "purchaseStatus",
             "myAccount","renew", "addWish","removeWish", "myWishList", "rating", "changePassword",
             "mobileNumberApi", "consentGatewayUrl", "cgThankYouUrlFirst", "cgThankYouUrlSecond",
			 "apiExpiryDate" };
	
	/**
	 * Each list starts empty and belongs to its own instance, because every object creates its own
	 * Vectors.
	 */
	public Vector<Common_Object> vect_OuterXml_MainPageSubCat = new Vector<Common_Object>();
	public Vector<Common_Object> vect_OuterXml_MainPageCat = new Vector<Common_Object>();
	public Vector<Common_Object> vect_OuterXml_HomePageCat = new Vector<Common_Object>();
	public Vector<Common_Object> vect_OuterXml_FreeCat = new Vector<Common_Object>();
	public Vector<Common_Object> vect_obj_OuterXml_SpecialCat = new Vector<Common_Object>();
	public Vector<Operator_Bundle_Price_Object> vect_Operator_Bundle_Price = new Vector<Operator_Bundle_Price_Object>();
}
