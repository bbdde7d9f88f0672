/*
 * Turns one XML reply into a tree of objects. startElement clears the text buffer and opens a new
 * container for Response, Content, CustomField, Preview, Bundle or Pricing. characters collects
 * the element's text, and endElement copies that text into a field of whichever container is open.
 * Closing a child container appends it to its list on the current Content, closing Content appends
 * it to the Response's vect_Content, and closing Response stores the whole object. Response has to
 * open before any Content, and Content before its children, because each level writes into the
 * object the level above created.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Bundle_Content;
import brarario.objects.CustomField;
import brarario.objects.Preview;
import brarario.objects.Pricing;
import brarario.objects.Retail_Object_CDS_Free_Content_Parent;
import brarario.objects.Retail_Object_Content_Class;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds one Retail_Object_CDS_Free_Content_Parent per Response element. When
 * Response closes, it hands that object to the shared user-variables singleton, in the slot chosen
 * by ParentCategory. Tag names are matched with equalsIgnoreCase against localName, which SAX
 * fills in only when the parser is namespace-aware; PricingId and PricingID are matched exactly.
 */
public class Retail_Parser_Free_Content extends DefaultHandler{
	/**
	 * True from a start tag until the next end tag; characters only appends text while it is set.
	 */
	boolean currentElement;
	String result,currentValue;
	Retail_Object_CDS_Free_Content_Parent leafCategInf;
	/**
	 * Singleton fetched once per handler; the finished Response object is written into it.
	 */
	Retail_Constant_UserVariables uv=Retail_Constant_UserVariables.getInstance();
	Global_Category obj_category=new Global_Category();
	/**
	 * Category passed in by the caller and only read when Response closes, to pick the storage
	 * slot.
	 */
	String ParentCategory;
	
	public Retail_Parser_Free_Content(String parentCategory) {
		ParentCategory=parentCategory;
	}

	
	public void startElement(String uri, String localName,String qName, 
            Attributes attributes) throws SAXException {
		// Clearing here drops any text a parent collected before its first child, so each end tag
		// sees only its own element's text.
		currentValue="";
		currentElement = true;
		if (localName.equalsIgnoreCase("Content")) {
			// A fresh object replaces obj_content; the previous one was already appended to
			// vect_Content at its end tag, so it stays in the list.
			leafCategInf.obj_content = new Retail_Object_Content_Class();
		}if (localName.equalsIgnoreCase("CustomField")) {
			// Written into obj_content, so a CustomField start tag needs an open Content to attach
			// to; Preview, Bundle and Pricing below follow the same rule.
			leafCategInf.obj_content.obj_CustomField = new CustomField();
		}if (localName.equalsIgnoreCase("Preview")) {
			leafCategInf.obj_content.obj_Previews = new Preview();
		}if (localName.equalsIgnoreCase("Bundle")) {
			leafCategInf.obj_content.obj_Bundles = new Bundle_Content();
		}if (localName.equalsIgnoreCase("Pricing")) {
			leafCategInf.obj_content.obj_Pricings= new Pricing();
		}if (localName.equalsIgnoreCase("Response")) {
			// Results, Start and TotalResults land directly on this object; every other field goes
			// through its obj_content.
			leafCategInf = new Retail_Object_CDS_Free_Content_Parent();
		}
		
	}
	
	 public void endElement(String uri, String localName, String qName) 
             throws SAXException {
		 // Cleared so that text after this end tag, such as whitespace before a sibling or before
		 // a parent's closing tag, is not appended to currentValue.
		 currentElement = false;
		 // the placeholder token stands for an ampersand
		 currentValue=currentValue.replace("ITSHOULDREMOVE", "&");
		 // Each tag name matches at most one of these separate if branches, so testing them all in
		 // turn stores a value once; a name matching none is ignored and its text dropped.
		 if (localName.equalsIgnoreCase("Results")){
			 leafCategInf.Results = currentValue;
		 }if (localName.equalsIgnoreCase("Start")){
			 leafCategInf.Start = currentValue;
		 }if(localName.equalsIgnoreCase("TotalResults")){
			 leafCategInf.TotalResults = currentValue;
		 }if (localName.equalsIgnoreCase("BundledCount")){
			 // From here down to ErrorMessage the text goes on the current Content object, so
			 // these tags are only stored when they sit inside a Content.
			 leafCategInf.obj_content.BundledCount = currentValue;
		 }if (localName.equalsIgnoreCase("ClassId")){
			 leafCategInf.obj_content.ClassId = currentValue;
		 }if (localName.equalsIgnoreCase("Date")){
			 leafCategInf.obj_content.Date = currentValue;
		 }if (localName.equalsIgnoreCase("DevName")){
			 leafCategInf.obj_content.DevName = currentValue;
		 }if (localName.equalsIgnoreCase("DeviceIconUrl")){
			leafCategInf.obj_content.DeviceIconUrl = currentValue;
		 }if (localName.equalsIgnoreCase("DownloadLeft")){
			leafCategInf.obj_content.DownloadLeft = currentValue; 
		 }if (localName.equalsIgnoreCase("Downloads")){
			leafCategInf.obj_content.Downloads = currentValue; 
		 }if (localName.equalsIgnoreCase("Id")){
			 leafCategInf.obj_content.Id = currentValue;
		 }if (localName.equalsIgnoreCase("IsActive")){
			 leafCategInf.obj_content.IsActive = currentValue;
		 }if (localName.equalsIgnoreCase("IsBundle")){
			 leafCategInf.obj_content.IsBundle = currentValue;
		 }if (localName.equalsIgnoreCase("IsBundledItem")){
			 leafCategInf.obj_content.IsBundledItem = currentValue;
		 }if (localName.equalsIgnoreCase("IsLimitedTimeExpired")){
			 leafCategInf.obj_content.IsLimitedTimeExpired = currentValue;
		 }if (localName.equalsIgnoreCase("IsPurchaseRequired")){
			 leafCategInf.obj_content.IsPurchaseRequired = currentValue;
		 }if (localName.equalsIgnoreCase("IsPurchased")){
			 leafCategInf.obj_content.IsPurchased = currentValue;
		 }if (localName.equalsIgnoreCase("IsSubscriptionExpired")){
			 leafCategInf.obj_content.IsSubscriptionExpired = currentValue;
		 }if (localName.equalsIgnoreCase("IsSubscriptionTerminated")){
			 leafCategInf.obj_content.IsSubscriptionTerminated = currentValue;
		 }if (localName.equalsIgnoreCase("IsUnSubscribed")){
			 leafCategInf.obj_content.IsUnSubscribed = currentValue;
		 }if (localName.equalsIgnoreCase("IsUnsubscribeAvailable")){
			 leafCategInf.obj_content.IsUnsubscribeAvailable = currentValue;
		 }if (localName.equalsIgnoreCase("IsUsageConsumed")){
			 leafCategInf.obj_content.IsUsageConsumed = currentValue;
		 }if (localName.equalsIgnoreCase("LargeIconUrl")){
			 leafCategInf.obj_content.LargeIconUrl = currentValue;
		 }if (localName.equalsIgnoreCase("LongDesc")){
			 leafCategInf.obj_content.LongDesc = currentValue;
		 }if (localName.equalsIgnoreCase("Name")){
			 leafCategInf.obj_content.Name = currentValue;
		 }if (localName.equalsIgnoreCase("ParentCategory")){
			 leafCategInf.obj_content.ParentCategory = currentValue;
		 }if (localName.equals("PricingId")){
			 leafCategInf.obj_content.PricingId = currentValue;
		 }if (localName.equalsIgnoreCase("Rating")){
			 leafCategInf.obj_content.Rating = currentValue;
		 }if (localName.equalsIgnoreCase("RatingCount")){
			 leafCategInf.obj_content.RatingCount = currentValue;
		 }if (localName.equalsIgnoreCase("ShortDescription")){
			 leafCategInf.obj_content.ShortDescription = currentValue;
		 }if (localName.equalsIgnoreCase("Size")){
			 leafCategInf.obj_content.Size = currentValue;
		 }if (localName.equalsIgnoreCase("SmallIconUrl")){
			 leafCategInf.obj_content.SmallIconUrl = currentValue;
		 }if (localName.equalsIgnoreCase("UserGuideUrl")){
			 leafCategInf.obj_content.UserGuideUrl = currentValue;
		 }if (localName.equalsIgnoreCase("Version")){
			 leafCategInf.obj_content.Version = currentValue;
		 }if (localName.equalsIgnoreCase("ErrorCode")){
			 leafCategInf.obj_content.ErrorCode = currentValue;
		 }if (localName.equalsIgnoreCase("ErrorMessage")){
			 leafCategInf.obj_content.ErrorMessage = currentValue;
		 }if (localName.equalsIgnoreCase("Key")){
			 // Key, Label, Scope and Text go to the CustomField opened most recently in this
			 // Content.
			 leafCategInf.obj_content.obj_CustomField.Key = currentValue;
		 }if (localName.equalsIgnoreCase("Label")){
			 leafCategInf.obj_content.obj_CustomField.Label = currentValue;
		 }if (localName.equalsIgnoreCase("Scope")){
			 leafCategInf.obj_content.obj_CustomField.Scope = currentValue;
		 }if (localName.equalsIgnoreCase("Type")){
			 // Type, like MimeType below, is stored on the Content itself rather than on a
			 // CustomField or Preview, so the last one read within a Content wins.
			 leafCategInf.obj_content.Type = currentValue;
		 }if (localName.equalsIgnoreCase("Text")){
			 leafCategInf.obj_content.obj_CustomField.Text = currentValue;
		 }if (localName.equalsIgnoreCase("Extension")){
			 // Extension, Index, LastModDate, Target and Url fill the Preview opened most
			 // recently.
			 leafCategInf.obj_content.obj_Previews.Extension = currentValue;
		 }if (localName.equalsIgnoreCase("Index")){
			 leafCategInf.obj_content.obj_Previews.Index = currentValue;
		 }if (localName.equalsIgnoreCase("LastModDate")){
			 leafCategInf.obj_content.obj_Previews.LastModDate = currentValue;
		 }if (localName.equalsIgnoreCase("MimeType")){
			 leafCategInf.obj_content.MimeType = currentValue;
		 }if (localName.equalsIgnoreCase("Target")){
			 leafCategInf.obj_content.obj_Previews.Target = currentValue;
		 }if (localName.equalsIgnoreCase("Url")){
			 leafCategInf.obj_content.obj_Previews.Url = currentValue;
		 }if (localName.equalsIgnoreCase("BundleClassId")){
			 // BundleClassId and BundleName fill the latest Bundle; BasePrice through TermsLine
			 // fill the latest Pricing.
			 leafCategInf.obj_content.obj_Bundles.BundleClassId = currentValue;
		 }if (localName.equalsIgnoreCase("BundleName")){
			 leafCategInf.obj_content.obj_Bundles.BundleName = currentValue;
		 }if (localName.equalsIgnoreCase("BasePrice")){
			 leafCategInf.obj_content.obj_Pricings.BasePrice = currentValue;
		 }if (localName.equalsIgnoreCase("IsFree")){
			 leafCategInf.obj_content.obj_Pricings.IsFree = currentValue;
		 }if (localName.equalsIgnoreCase("IsTrial")){
			 leafCategInf.obj_content.obj_Pricings.IsTrial = currentValue;
		 }if (localName.equalsIgnoreCase("LabelLine")){
			 leafCategInf.obj_content.obj_Pricings.LabelLine = currentValue;
		 }if (localName.equalsIgnoreCase("Price")){
			 leafCategInf.obj_content.obj_Pricings.Price = currentValue;
		 }if (localName.equalsIgnoreCase("PriceLine")){
			 leafCategInf.obj_content.obj_Pricings.PriceLine = currentValue;
		 }if (localName.equals("PricingID")){
			 leafCategInf.obj_content.obj_Pricings.PricingID = currentValue;
		 }if (localName.equalsIgnoreCase("TermsLine")){
			 leafCategInf.obj_content.obj_Pricings.TermsLine = currentValue;
		 }if (localName.equalsIgnoreCase("CustomField")) {
			leafCategInf.obj_content.vect_CustomField.add(leafCategInf.obj_content.obj_CustomField);
		 }if (localName.equalsIgnoreCase("Preview")) {
			leafCategInf.obj_content.vect_Previews.add(leafCategInf.obj_content.obj_Previews);
		 }if (localName.equalsIgnoreCase("Bundle")) {
			 leafCategInf.obj_content.vect_Bundles.add(leafCategInf.obj_content.obj_Bundles);
		 }if (localName.equalsIgnoreCase("Pricing")) {
			leafCategInf.obj_content.vect_Pricings.add(leafCategInf.obj_content.obj_Pricings);
		 }if (localName.equalsIgnoreCase("Content")) {
			 leafCategInf.vect_Content.add(leafCategInf.obj_content);
		 }if (localName.equalsIgnoreCase("Response")) {
			// Categories are checked in order and the first match wins; if ParentCategory matches
			// none of the five, the parsed object is not stored anywhere. For example, a handler
			// built with the HOME category hands its result to set_uv_o_free_stuff_home.
			if (obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_HOME())) {
				uv.set_uv_o_free_stuff_home(leafCategInf);
			}else if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_LIVE_TV())){
				uv.set_uv_o_free_stuff_liveTv(leafCategInf);
			}else if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_MOVIES())){
				uv.set_uv_o_free_stuff_movies(leafCategInf);
			}else if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_MUSIC())){
				uv.set_uv_o_free_stuff_music(leafCategInf);
			}else if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_VIDEOS())){
				uv.set_uv_o_free_stuff_videos(leafCategInf);
			}
		 }
	 }
	 
	 /**
	  * Text chunks after a start tag are appended until the next end tag. Text the parser delivers
	  * in several pieces, for example split at an entity reference, is joined, and text following
	  * a child's end tag is ignored.
	  */
	 public void characters(char[] ch, int start, int length)
             throws SAXException {
		 if (currentElement) {
			 // Each chunk builds a new String, so a value delivered in three chunks is copied
			 // three times as it grows.
			 currentValue = currentValue + new String(ch, start, length);
		}
	 }
	
}
