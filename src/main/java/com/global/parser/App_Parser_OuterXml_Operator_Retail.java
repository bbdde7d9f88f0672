/*
 * Parses an operator configuration XML document through SAX callbacks into one
 * App_Object_OuterXml_Operator_Retail_Parent, and hands that object to the shared
 * App_Constant_UserVariables instance when the GenericApi element closes. startElement empties the
 * text buffer. For container tags it also creates fresh child objects and sets flags that record
 * which category kind is open. characters accumulates element text into the buffer, and endElement
 * copies that text into the field that matches the closing tag and appends finished children to
 * the parent's vectors. The GenericApi start tag must come before every other recognised tag,
 * because all other branches write through leafCategInf. Tags are matched by local name, ignoring
 * case.
 */
package com.global.parser;

import com.global.constant.App_Constant_UserVariables;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parse state lives in instance fields and persists across callbacks, so one handler serves one
 * document at a time. A second document parsed with the same instance starts from the flags left
 * by the first until its own container tags set them again.
 */
public class App_Parser_OuterXml_Operator_Retail extends DefaultHandler {
	String result;
	boolean currentElement;
	/**
	 * Holds the text of the element being read. It is replaced with an empty builder at every
	 * start tag, so at an end tag it holds only the characters seen since the most recent start
	 * tag, with no trimming.
	 */
	StringBuilder currentValue;
	/**
	 * Holds the object under construction. It is null until the GenericApi start tag creates it,
	 * and it is replaced by a new instance each time that tag starts.
	 */
	com.global.objects.App_Object_OuterXml_Operator_Retail_Parent leafCategInf;
	/**
	 * Fetched once when the handler is constructed; the finished parent object is stored in it at
	 * the GenericApi end tag.
	 */
	App_Constant_UserVariables<?> uv=App_Constant_UserVariables.getInstance();
	 /**
	  * Of these four flags, at most one is true at a time, because each container start tag sets
	  * its own flag and clears the other three. Together they pick which child object receives
	  * CategoryId, Name, ActualName, Order and IsLeaf. No end tag resets them.
	  */
	 boolean b_MainPageCat=false;
	 boolean b_HomePageCat=false;
	 boolean b_FreeCat=false;
	 boolean b_specialCat=false;
	 boolean b_subCat=false;
	 // called when the start tag of an
		// element is read
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// A new buffer per start tag keeps text from an earlier sibling, or whitespace between
			// tags, out of this element's value.
			currentValue = new StringBuilder();
			currentElement = true;
		// which tag is parsing at this moment?
		if (localName.equalsIgnoreCase("MainPageCat")) {
			// Each MainPageCat gets its own Common_Object, so entries already added to the vector
			// at earlier end tags keep their values; HomePageCat, FreeCat and SpecialOffers below
			// follow the same pattern.
			leafCategInf.obj_OuterXml_MainPageCat  = new com.global.objects.Common_Object();	
			b_MainPageCat=true;
			b_HomePageCat=false;
			b_FreeCat=false;
			b_specialCat=false;
		}
		// SubCat clears all four flags, which sends the shared category fields to the else branch
		// in endElement, that is, to obj_OuterXml_MainPageSubCat. The flags stay cleared after the
		// SubCat closes, so category fields that follow it inside the same enclosing container
		// also land on the sub-category object.
		if (localName.equalsIgnoreCase("SubCat")) {
			leafCategInf.obj_OuterXml_MainPageSubCat  = new com.global.objects.Common_Object();	
			b_HomePageCat=false;
			b_FreeCat=false;
			b_specialCat=false;
			b_MainPageCat=false;
		}
		if (localName.equalsIgnoreCase("HomePageCat")) {
			leafCategInf.obj_OuterXml_HomePageCat  = new com.global.objects.Common_Object();	
			b_MainPageCat=false;
			b_HomePageCat=true;	
			b_FreeCat=false;
			b_specialCat=false;
		}
		if (localName.equalsIgnoreCase("FreeCat")) {
			leafCategInf.obj_OuterXml_FreeCat = new com.global.objects.Common_Object();	
			b_MainPageCat=false;
			b_HomePageCat=false;
			b_FreeCat=true;
			b_specialCat=false;
		}
		if (localName.equalsIgnoreCase("SpecialOffers")) {
			leafCategInf.obj_OuterXml_SpecialCat = new com.global.objects.Common_Object();
			b_MainPageCat=false;
			b_HomePageCat=false;
			b_FreeCat=false;
			b_specialCat=true;
		}
		// Creates a fresh bundle object for each BundlePrice. The BundleId through IsRenewable
		// tags fill it, and it is appended to vect_Operator_Bundle_Price when BundlePrice closes.
		// Those field tags write to whatever bundle object exists, so a BundlePrice must have
		// started earlier in the document.
		if (localName.equalsIgnoreCase("BundlePrice")) {
			leafCategInf.obj_Generic_Bundle_Price = new com.global.objects.Operator_Bundle_Price_Object();
		}
		// Starting GenericApi replaces any earlier parent object but leaves the category flags and
		// the bundle reference untouched.
		if (localName.equalsIgnoreCase("GenericApi")) {
			leafCategInf = new com.global.objects.App_Object_OuterXml_Operator_Retail_Parent();
		}
	}

	// called when the end tag of an
	// element is read
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;
		// Each tag is tested with its own if rather than else-if, so every comparison runs for
		// every end tag. The names in this run are distinct, so at most one of these simple fields
		// is assigned per tag. Values are stored as raw strings, including surrounding whitespace,
		// with no conversion to numbers or booleans.
		if (localName.equalsIgnoreCase("oprator"))
			leafCategInf.operatorName = currentValue.toString();
		if (localName.equalsIgnoreCase("PurchaseHistoryURL"))
			leafCategInf.PurchaseHistoryURL = currentValue.toString();
		if (localName.equalsIgnoreCase("RechargeHistoryURL"))
			leafCategInf.RechargeHistoryURL = currentValue.toString();
		if (localName.equalsIgnoreCase("login"))
			leafCategInf.login = currentValue.toString();
		if (localName.equalsIgnoreCase("signup"))
			leafCategInf.signup = currentValue.toString();
		if (localName.equalsIgnoreCase("logout"))
			leafCategInf.logout = currentValue.toString();
		if (localName.equalsIgnoreCase("MultiContent"))
			leafCategInf.MultiContent = currentValue.toString();
		if (localName.equalsIgnoreCase("SetLike"))
			leafCategInf.SetLike = currentValue.toString();
		if (localName.equalsIgnoreCase("content"))
			leafCategInf.content = currentValue.toString();
		if (localName.equalsIgnoreCase("category"))
			leafCategInf.category = currentValue.toString();
		if (localName.equalsIgnoreCase("purchase"))
			leafCategInf.purchase = currentValue.toString();
		if (localName.equalsIgnoreCase("delivery"))
			leafCategInf.delivery = currentValue.toString();
		if (localName.equalsIgnoreCase("purchaseStatus"))
			leafCategInf.purchaseStatus = currentValue.toString();
		if (localName.equalsIgnoreCase("myAccount"))
			leafCategInf.myAccount = currentValue.toString();
		if (localName.equalsIgnoreCase("ContentFromSubCategory"))
			leafCategInf.ContentFromSubCategory = currentValue.toString();
		if (localName.equalsIgnoreCase("ValidateOTP"))
			leafCategInf.ValidateOTP = currentValue.toString();
		if (localName.equalsIgnoreCase("GenrateOTP"))
			leafCategInf.GenrateOTP = currentValue.toString();
		if (localName.equalsIgnoreCase("UserId"))
			leafCategInf.UserId = currentValue.toString();
		if (localName.equalsIgnoreCase("AuthKey"))
			leafCategInf.AuthKey = currentValue.toString();
		if (localName.equalsIgnoreCase("changePassword"))
			leafCategInf.changePassword = currentValue.toString();
		if (localName.equalsIgnoreCase("mobileNumberApi"))
			leafCategInf.mobileNumberApi = currentValue.toString();
		if (localName.equalsIgnoreCase("SetUserPreferences"))
			leafCategInf.SetUserPreferences = currentValue.toString();
		if (localName.equalsIgnoreCase("GetUserPreferences"))
			leafCategInf.GetUserPreferences = currentValue.toString();
		if (localName.equalsIgnoreCase("ForgetPassword"))
			leafCategInf.ForgetPassword = currentValue.toString();
		if (localName.equalsIgnoreCase("LoginWithFB"))
			leafCategInf.LoginWithFB = currentValue.toString();
		if (localName.equalsIgnoreCase("WalletBalance"))
			leafCategInf.WalletBalance = currentValue.toString();
		if (localName.equalsIgnoreCase("relatedCont"))
			leafCategInf.relatedCont = currentValue.toString();
		if (localName.equalsIgnoreCase("mostPopular"))
			leafCategInf.mostPopular = currentValue.toString();
		if (localName.equalsIgnoreCase("adServerApi"))
			leafCategInf.adServerApi = currentValue.toString();
		if (localName.equalsIgnoreCase("UpdateMobile"))
			leafCategInf.UpdateMobile = currentValue.toString();
		// The FavouriteWithContent tag is stored in GetFavourite, not in a field of the same name.
		if (localName.equalsIgnoreCase("FavouriteWithContent"))
			leafCategInf.GetFavourite = currentValue.toString();
		if (localName.equalsIgnoreCase("SetFavourite"))
			leafCategInf.SetFavourite = currentValue.toString();
		if (localName.equalsIgnoreCase("allSubCategory"))
			leafCategInf.allSubCategory = currentValue.toString();
		if (localName.equalsIgnoreCase("MyRecommendation"))
			leafCategInf.MyRecommendation = currentValue.toString();
		if (localName.equalsIgnoreCase("RemoveFavourite"))
			leafCategInf.RemoveFavourite = currentValue.toString();
		if (localName.equalsIgnoreCase("ReportIssue"))
			leafCategInf.ReportIssue = currentValue.toString();
		if (localName.equalsIgnoreCase("LikeCount"))
			leafCategInf.LikeCount = currentValue.toString();
		if (localName.equalsIgnoreCase("RootCategory"))
			leafCategInf.RootCategory = currentValue.toString();
		if (localName.equalsIgnoreCase("LastViewedContent"))
			leafCategInf.LastViewedContent = currentValue.toString();
		if (localName.equalsIgnoreCase("apiExpiryDate"))
			leafCategInf.apiExpiryDate = currentValue.toString();
	    if (localName.equalsIgnoreCase("TermSearch"))
			leafCategInf.termSearch = currentValue.toString();
	    // The singular Language tag fills the field languages.
	    if (localName.equalsIgnoreCase("Language"))
			leafCategInf.languages = currentValue.toString();
	    if (localName.equalsIgnoreCase("EPGApi"))
			leafCategInf.epgApi = currentValue.toString();
	    if (localName.equalsIgnoreCase("consentGatewayUrl"))
			leafCategInf.consentGatewayUrl = currentValue.toString();
	    if (localName.equalsIgnoreCase("SetNotificationData"))
			leafCategInf.SetNotificationData = currentValue.toString();
	    
	    if (localName.equalsIgnoreCase("playerRelatedContDelivery"))
			leafCategInf.playerRelatedContDelivery = currentValue.toString();
	    
	    if (localName.equalsIgnoreCase("inviteCreditAmt"))
			leafCategInf.InviteCreditAmt = currentValue.toString();
	    
	    if (localName.equalsIgnoreCase("InviteFriendUrl"))
			leafCategInf.InviteFriendUrl = currentValue.toString();
	    
	    if (localName.equalsIgnoreCase("creditAmtImg"))
			leafCategInf.creditAmtImg = currentValue.toString();
	    
	    if (localName.equalsIgnoreCase("offerVaultUrl"))
			leafCategInf.offerVaultUrl = currentValue.toString();
	    
	    if (localName.equalsIgnoreCase("npvrCancelRecordingUrl"))
			leafCategInf.npvrCancelRecordingUrl = currentValue.toString();
	    if (localName.equalsIgnoreCase("npvrGetRecordingByIdUrl"))
			leafCategInf.npvrGetRecordingByIdUrl = currentValue.toString();
	    
	    if (localName.equalsIgnoreCase("npvrGetRecordingChannelUrl"))
			leafCategInf.npvrGetRecordingChannelUrl = currentValue.toString();
	    
	    if (localName.equalsIgnoreCase("npvrGetRecordProgramNameUrl"))
			leafCategInf.npvrGetRecordProgramNameUrl = currentValue.toString();
	    
	    if (localName.equalsIgnoreCase("npvrGetMyActiveRecordingsUrl"))
			leafCategInf.npvrGetMyActiveRecordingsUrl = currentValue.toString();
	    if (localName.equalsIgnoreCase("npvrStopRecordingUrl"))
			leafCategInf.npvrStopRecordingUrl = currentValue.toString();
	    if (localName.equalsIgnoreCase("npvrCreateRecordingV2Url"))
			leafCategInf.npvrCreateRecordingV2Url = currentValue.toString();
	    if (localName.equalsIgnoreCase("npvrGetMyRecordingWithLessDataUrl"))
			leafCategInf.npvrGetMyRecordingWithLessDataUrl = currentValue.toString();
	    if (localName.equalsIgnoreCase("npvrBatchDeleteRecordingUrl"))
			leafCategInf.npvrBatchDeleteRecordingUrl = currentValue.toString();
	    if (localName.equalsIgnoreCase("npvrGetUserRecordingUrl"))
			leafCategInf.npvrGetUserRecordingUrl = currentValue.toString();
	    if (localName.equalsIgnoreCase("playerRelatedContDeliveryV2"))
			leafCategInf.playerRelatedContDeliveryV2 = currentValue.toString();
	    if (localName.equalsIgnoreCase("trackBundledApp"))
			leafCategInf.trackBundledApp = currentValue.toString();
	    if (localName.equalsIgnoreCase("InterstitialAdFrequency"))
			leafCategInf.InterstitialAdFrequency = currentValue.toString();
	    if (localName.equalsIgnoreCase("IsInterstitialAdShow"))
			leafCategInf.IsInterstitialAdShow = currentValue.toString();
	    if (localName.equalsIgnoreCase("IsSmallBannerAdShow"))
			leafCategInf.IsSmallBannerAdShow = currentValue.toString();
	    if (localName.equalsIgnoreCase("SmallBannerScreen"))
			leafCategInf.SmallBannerScreen = currentValue.toString();
	    if (localName.equalsIgnoreCase("PaymentGatewayRechargeURL"))
			leafCategInf.PaymentGatewayRechargeURL = currentValue.toString();
	    if (localName.equalsIgnoreCase("WalletRechargePrice"))
			leafCategInf.WalletRechargePrice = currentValue.toString();
	    
		// Bundle tags write into the most recently started bundle object wherever they appear,
		// since nothing checks that a BundlePrice is currently open.
		if (localName.equalsIgnoreCase("BundleId"))
			leafCategInf.obj_Generic_Bundle_Price.BundleId = currentValue.toString();
		if (localName.equalsIgnoreCase("bundleName"))
			leafCategInf.obj_Generic_Bundle_Price.bundleName = currentValue.toString();
		if (localName.equalsIgnoreCase("ProductId"))
			leafCategInf.obj_Generic_Bundle_Price.ProductId = currentValue.toString();
		if (localName.equalsIgnoreCase("PriceId"))
			leafCategInf.obj_Generic_Bundle_Price.PriceId = currentValue.toString();
		if (localName.equalsIgnoreCase("ValidityDays"))
			leafCategInf.obj_Generic_Bundle_Price.ValidityDays = currentValue.toString();
		if (localName.equalsIgnoreCase("price"))
			leafCategInf.obj_Generic_Bundle_Price.price = currentValue.toString();
		if (localName.equalsIgnoreCase("ParentCategory"))
			leafCategInf.obj_Generic_Bundle_Price.ParentCategory = currentValue.toString();
		if (localName.equalsIgnoreCase("ShortDescription"))
			leafCategInf.obj_Generic_Bundle_Price.ShortDescription = currentValue.toString();
		if (localName.equalsIgnoreCase("SubscriptionType"))
			leafCategInf.obj_Generic_Bundle_Price.SubscriptionType = currentValue.toString();
		if (localName.equalsIgnoreCase("IsRenewable"))
			leafCategInf.obj_Generic_Bundle_Price.IsRenewable = currentValue.toString();
	  
		// The bundle is added only at its end tag, after its child values are set. The next
		// BundlePrice start tag creates a new object, so entries already in the vector are not
		// overwritten.
		if (localName.equalsIgnoreCase("BundlePrice"))
			leafCategInf.vect_Operator_Bundle_Price.add(leafCategInf.obj_Generic_Bundle_Price);
		
		// The target is chosen from the flags. If exactly one flag is set, that container's object
		// is used. If all are clear, which is the state after a SubCat start, the sub-category
		// object is used. Example: for <HomePageCat><CategoryId>12</CategoryId></HomePageCat>,
		// only b_HomePageCat is true, so "12" goes to obj_OuterXml_HomePageCat.CategoryId. For
		// <MainPageCat><SubCat><CategoryId>7</CategoryId></SubCat></MainPageCat>, all flags are
		// clear, so "7" goes to obj_OuterXml_MainPageSubCat.
		if(localName.equalsIgnoreCase("CategoryId")){
			if(b_MainPageCat && !b_HomePageCat && !b_FreeCat&& !b_specialCat)
			leafCategInf.obj_OuterXml_MainPageCat.CategoryId=currentValue.toString();
			else if(!b_MainPageCat && b_HomePageCat && !b_FreeCat&& !b_specialCat)
			leafCategInf.obj_OuterXml_HomePageCat.CategoryId=currentValue.toString();
			else if(!b_MainPageCat && !b_HomePageCat && b_FreeCat&& !b_specialCat)
		    leafCategInf.obj_OuterXml_FreeCat.CategoryId=currentValue.toString();
			else if(!b_MainPageCat && !b_HomePageCat && !b_FreeCat&& b_specialCat)
		    leafCategInf.obj_OuterXml_SpecialCat.CategoryId=currentValue.toString();
			else
			leafCategInf.obj_OuterXml_MainPageSubCat.CategoryId=currentValue.toString();
		}
	    // Name, ActualName, Order and IsLeaf use the same flag dispatch as CategoryId, so any
	    // change to the selection rules has to be repeated in all five blocks.
	    if(localName.equalsIgnoreCase("Name")){
	    	if(b_MainPageCat && !b_HomePageCat && !b_FreeCat&& !b_specialCat)
  			leafCategInf.obj_OuterXml_MainPageCat.Name=currentValue.toString();
	  		else if(!b_MainPageCat && b_HomePageCat && !b_FreeCat&& !b_specialCat)
  			leafCategInf.obj_OuterXml_HomePageCat.Name=currentValue.toString();
	  		else if(!b_MainPageCat && !b_HomePageCat && b_FreeCat&& !b_specialCat)
  		    leafCategInf.obj_OuterXml_FreeCat.Name=currentValue.toString();
	  		else if(!b_MainPageCat && !b_HomePageCat && !b_FreeCat&& b_specialCat)
  		    leafCategInf.obj_OuterXml_SpecialCat.Name=currentValue.toString();
	  		else
	  		leafCategInf.obj_OuterXml_MainPageSubCat.Name=currentValue.toString();
	    }
	    if(localName.equalsIgnoreCase("ActualName")){
	    	if(b_MainPageCat && !b_HomePageCat && !b_FreeCat&& !b_specialCat)
  			leafCategInf.obj_OuterXml_MainPageCat.ActualName=currentValue.toString();
	  		else if(!b_MainPageCat && b_HomePageCat && !b_FreeCat&& !b_specialCat)
  			leafCategInf.obj_OuterXml_HomePageCat.ActualName=currentValue.toString();
	  		else if(!b_MainPageCat && !b_HomePageCat && b_FreeCat&& !b_specialCat)
  		    leafCategInf.obj_OuterXml_FreeCat.ActualName=currentValue.toString();
	  		else if(!b_MainPageCat && !b_HomePageCat && !b_FreeCat&& b_specialCat)
  		    leafCategInf.obj_OuterXml_SpecialCat.ActualName=currentValue.toString();
	  		else
	  		leafCategInf.obj_OuterXml_MainPageSubCat.ActualName=currentValue.toString();
	    }
	    if(localName.equalsIgnoreCase("Order")){
	    	if(b_MainPageCat && !b_HomePageCat && !b_FreeCat&& !b_specialCat)
  			leafCategInf.obj_OuterXml_MainPageCat.Order=currentValue.toString();
	  		else if(!b_MainPageCat && b_HomePageCat && !b_FreeCat&& !b_specialCat)
  			leafCategInf.obj_OuterXml_HomePageCat.Order=currentValue.toString();
	  		else if(!b_MainPageCat && !b_HomePageCat && b_FreeCat&& !b_specialCat)
  		    leafCategInf.obj_OuterXml_FreeCat.Order=currentValue.toString();
	  		else if(!b_MainPageCat && !b_HomePageCat && !b_FreeCat&& b_specialCat)
  		    leafCategInf.obj_OuterXml_SpecialCat.Order=currentValue.toString();
	  		else
	  		leafCategInf.obj_OuterXml_MainPageSubCat.Order=currentValue.toString();
	    }
	   // IsLeaf, like Order, is kept as its text and not parsed.
	   if(localName.equalsIgnoreCase("IsLeaf")){
	    	if(b_MainPageCat && !b_HomePageCat && !b_FreeCat&& !b_specialCat)
  			leafCategInf.obj_OuterXml_MainPageCat.IsLeaf=currentValue.toString();
	  		else if(!b_MainPageCat && b_HomePageCat && !b_FreeCat&& !b_specialCat)
  			leafCategInf.obj_OuterXml_HomePageCat.IsLeaf=currentValue.toString();
	  		else if(!b_MainPageCat && !b_HomePageCat && b_FreeCat&& !b_specialCat)
  		    leafCategInf.obj_OuterXml_FreeCat.IsLeaf=currentValue.toString();
	  		else if(!b_MainPageCat && !b_HomePageCat && !b_FreeCat&& b_specialCat)
  		    leafCategInf.obj_OuterXml_SpecialCat.IsLeaf=currentValue.toString();
	  		else
	  		leafCategInf.obj_OuterXml_MainPageSubCat.IsLeaf=currentValue.toString();
	    }
		// Completed category objects are appended in document order at their end tags. A SubCat
		// nested inside a MainPageCat is added to its own vector before the MainPageCat that
		// contains it, and this handler does not link the two.
		if (localName.equalsIgnoreCase("MainPageCat"))
			leafCategInf.vect_OuterXml_MainPageCat.add(leafCategInf.obj_OuterXml_MainPageCat);
		if (localName.equalsIgnoreCase("SubCat"))
			leafCategInf.vect_OuterXml_MainPageSubCat.add(leafCategInf.obj_OuterXml_MainPageSubCat);
		if (localName.equalsIgnoreCase("HomePageCat"))
			leafCategInf.vect_OuterXml_HomePageCat.add(leafCategInf.obj_OuterXml_HomePageCat);
		if (localName.equalsIgnoreCase("FreeCat"))
			leafCategInf.vect_OuterXml_FreeCat.add(leafCategInf.obj_OuterXml_FreeCat);
		if (localName.equalsIgnoreCase("SpecialOffers"))
			leafCategInf.vect_obj_OuterXml_SpecialCat.add(leafCategInf.obj_OuterXml_SpecialCat);
		// Publishing happens only here, so a parse that stops with an exception before the
		// GenericApi end tag leaves the shared holder unchanged.
		if (localName.equalsIgnoreCase("GenericApi"))
			uv.set_uv_o_app_OX(leafCategInf);
	}

	// called to get the characters from
	// the XML file
	@Override
	public void characters(char[] ch, int start, int length) {
		// currentValue is null only before the first start tag, so text reported earlier is
		// ignored rather than dereferenced. A parser may split one element's text across several
		// calls, so each chunk, ch[start] through ch[start+length-1], is appended to the buffer
		// rather than replacing it.
		if (currentValue == null)
			return;
		else
			for (int i = start; i < start + length; i++)
				currentValue.append(ch[i]);

		currentElement = false;
	}
}
