/*
 * Builds a leaf-category object from a SAX-parsed XML response. startElement creates the holder
 * objects, characters collects element text, and endElement copies that text into the field named
 * by the closing tag. A Response or Recommendations start creates a fresh parent object, and a
 * Content or BundledItem start creates a fresh content item. CustomField, Preview, Bundle and
 * Pricing starts create sub-objects, which are appended to the current item's lists when they
 * close. At the end of Response or Recommendations the parent goes to the user-variables
 * singleton, and at the end of Response its items are also copied into the static vector.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Bundle_Content;
import brarario.objects.CustomField;
import brarario.objects.Preview;
import brarario.objects.Pricing;
import brarario.objects.Retail_Object_CDS_LeafCategory_Content_Parent;
import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_SubCategory_ extends DefaultHandler {

	/**
	 * Singleton that is handed each finished parent object through set_uv_o_sub_category_leaf.
	 */
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
	
	/**
	 * Object being filled. It is null until a Response or Recommendations start tag, so one of
	 * those must open the document before any element that reads it.
	 */
	Retail_Object_CDS_LeafCategory_Content_Parent leafCategInf;
	
	/**
	 * Static, so every instance of this handler shares it. It holds the content items of the last
	 * completed Response, and a Recommendations end leaves it unchanged.
	 */
	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();

	Global_Category obj_category = new Global_Category();
	
	String result;
	boolean currentElement;
	String currentValue;
	/**
	 * Starts true and is only ever set to false in this class. Parent-level fields are therefore
	 * written only for tags that close before the first Content, CustomField, Preview, Bundle,
	 * Pricing, BundledItem or Recommendations start, and a reused handler keeps it false. Example:
	 * Response > TotalResults > Content > TotalResults sets the parent's TotalResults only from
	 * the first one.
	 */
	boolean isParent = true;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Reset on every start tag, so when an element that has children closes, currentValue
		// still holds its last child's text.
		currentValue = "";
		currentElement = true;
		
		
		// Replaces the current item. The previous item is kept only if its Content end already
		// added it to vect_Content.
		if (localName.equalsIgnoreCase("Content")) {
			leafCategInf.obj_content=new Retail_Object_Content_Class();
			isParent=false;
		}
		if (localName.equalsIgnoreCase("CustomField")) {
			leafCategInf.obj_content.obj_CustomField = new CustomField();
			isParent = false;
		}
			
		if (localName.equalsIgnoreCase("Preview")) {
			leafCategInf.obj_content.obj_Previews = new Preview();
			isParent = false;
		}
			
		if (localName.equalsIgnoreCase("Bundle")) {
			isParent = false;
			leafCategInf.obj_content.obj_Bundles = new Bundle_Content();
		}
			
		if (localName.equalsIgnoreCase("Pricing")) {
			leafCategInf.obj_content.obj_Pricings = new Pricing();
			isParent = false;
		}
		// A bundled item gets its own content object. At its end it is added to the same flat
		// vect_Content list as Content items, not nested under a bundle.
		if (localName.equalsIgnoreCase("BundledItem")) {
			leafCategInf.obj_content=new Retail_Object_Content_Class();
			isParent = false;
		}
		// Starts a new parent but leaves isParent as it is, unlike Recommendations below.
		if (localName.equalsIgnoreCase("Response")) {
			leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
		}
		if (localName.equalsIgnoreCase("Recommendations")) {
			leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
			isParent = false;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;
		
		
		// Each occurrence of the token becomes an ampersand before anything is stored, e.g.
		// "AITSHOULDREMOVEB" is stored as "A&B".
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
		
		// These parent-level assignments apply only while isParent is still true.
		if (localName.equalsIgnoreCase("Results") && isParent)
			leafCategInf.Results = currentValue;
		if (localName.equalsIgnoreCase("Start") && isParent)
			leafCategInf.Start = currentValue;
		if (localName.equalsIgnoreCase("TotalResults") && isParent)
			leafCategInf.TotalResults = currentValue;
		if (localName.equalsIgnoreCase("LargeIconUrl") && isParent)
			leafCategInf.LargeIconUrl = currentValue;
		if (localName.equalsIgnoreCase("ShortDescription") && isParent)
			leafCategInf.ShortDescription=currentValue;
		if (localName.equalsIgnoreCase("Name") && isParent)
			leafCategInf.Name = currentValue;
		if(localName.equalsIgnoreCase("LongDesc") && isParent)
			leafCategInf.LongDesc = currentValue;
		
		if(localName.equalsIgnoreCase("ErrorMessage") && isParent)
			leafCategInf.ErrorMessage = currentValue;
		if(localName.equalsIgnoreCase("ErrorCode") && isParent)
			leafCategInf.ErrorCode = currentValue;
		
		/* Content*/
		if (localName.equalsIgnoreCase("BundledCount")) 
			leafCategInf.obj_content.BundledCount = currentValue;
		if (localName.equalsIgnoreCase("ClassId"))
			leafCategInf.obj_content.ClassId = currentValue;
		if (localName.equalsIgnoreCase("Date")) 
			leafCategInf.obj_content.Date = currentValue;
		if (localName.equalsIgnoreCase("DevName"))
			leafCategInf.obj_content.DevName = currentValue;
		if (localName.equalsIgnoreCase("DeviceIconUrl"))
			leafCategInf.obj_content.DeviceIconUrl = currentValue;
		if (localName.equalsIgnoreCase("DownloadLeft"))
			leafCategInf.obj_content.DownloadLeft = currentValue;
		if (localName.equalsIgnoreCase("Downloads"))
			leafCategInf.obj_content.Downloads = currentValue;
		// While isParent holds, an Id fills both the parent's Id and the current item's Id. After
		// that it fills only the item's.
		if (localName.equalsIgnoreCase("Id")){
			if (isParent)
				leafCategInf.Id = currentValue;
			leafCategInf.obj_content.Id = currentValue;
		}
		if (localName.equalsIgnoreCase("IsActive"))
			leafCategInf.obj_content.IsActive = currentValue;
		
		if (localName.equalsIgnoreCase("IsBundle"))
			leafCategInf.obj_content.IsBundle = currentValue;
		if (localName.equalsIgnoreCase("IsBundledItem"))
			leafCategInf.obj_content.IsBundledItem = currentValue;
		if (localName.equalsIgnoreCase("IsLimitedTimeExpired"))
			leafCategInf.obj_content.IsLimitedTimeExpired = currentValue;
		if (localName.equalsIgnoreCase("IsPurchaseRequired"))
			leafCategInf.obj_content.IsPurchaseRequired = currentValue;
		if (localName.equalsIgnoreCase("IsPurchased"))
			leafCategInf.obj_content.IsPurchased = currentValue;
		if (localName.equalsIgnoreCase("IsSubscriptionExpired"))
			leafCategInf.obj_content.IsSubscriptionExpired = currentValue;
		if (localName.equalsIgnoreCase("IsSubscriptionTerminated"))
			leafCategInf.obj_content.IsSubscriptionTerminated = currentValue;
		if (localName.equalsIgnoreCase("IsUnSubscribed"))
			leafCategInf.obj_content.IsUnSubscribed = currentValue;
		if (localName.equalsIgnoreCase("IsUnsubscribeAvailable"))
			leafCategInf.obj_content.IsUnsubscribeAvailable = currentValue;
		if (localName.equalsIgnoreCase("IsUsageConsumed"))
			leafCategInf.obj_content.IsUsageConsumed = currentValue;
		if (localName.equalsIgnoreCase("LargeIconUrl"))
			leafCategInf.obj_content.LargeIconUrl = currentValue;
		
		if (localName.equalsIgnoreCase("LongDesc"))
			leafCategInf.obj_content.LongDesc = currentValue;
		if(localName.equalsIgnoreCase("Name"))
			leafCategInf.obj_content.Name = currentValue;
		if (localName.equalsIgnoreCase("ParentCategory"))
			leafCategInf.obj_content.ParentCategory = currentValue;
		
		// Matched case-sensitively, unlike most tags here. "PricingId" goes to the content item,
		// while "PricingID" (matched further down) goes to the Pricing object.
		if (localName.equals("PricingId"))
			leafCategInf.obj_content.PricingId = currentValue;
		if (localName.equalsIgnoreCase("Rating"))
			leafCategInf.obj_content.Rating = currentValue;
		if (localName.equalsIgnoreCase("RatingCount"))
			leafCategInf.obj_content.RatingCount = currentValue;
		if (localName.equalsIgnoreCase("ShortDescription"))
			leafCategInf.obj_content.ShortDescription = currentValue;
		if (localName.equalsIgnoreCase("Size"))
			leafCategInf.obj_content.Size = currentValue;
		if (localName.equalsIgnoreCase("SmallIconUrl"))
			leafCategInf.obj_content.SmallIconUrl = currentValue;
		if (localName.equalsIgnoreCase("UserGuideUrl"))
			leafCategInf.obj_content.UserGuideUrl = currentValue;
		if (localName.equalsIgnoreCase("Version"))
			leafCategInf.obj_content.Version = currentValue;
		
		if(localName.equalsIgnoreCase("ErrorCode"))
			leafCategInf.obj_content.ErrorCode = currentValue;
		
		if(localName.equalsIgnoreCase("ErrorMessage"))
			leafCategInf.obj_content.ErrorMessage = currentValue;
		
		/*inside the custom field*/
		if(localName.equalsIgnoreCase("Key"))
			leafCategInf.obj_content.obj_CustomField.Key = currentValue;
		if(localName.equalsIgnoreCase("Label"))
			leafCategInf.obj_content.obj_CustomField.Label = currentValue;
		if(localName.equalsIgnoreCase("Scope"))
			leafCategInf.obj_content.obj_CustomField.Scope = currentValue;
		// Type is stored on the content item itself, not on the CustomField.
		if(localName.equalsIgnoreCase("Type"))
			leafCategInf.obj_content.Type=currentValue;
		if(localName.equalsIgnoreCase("Text"))
			leafCategInf.obj_content.obj_CustomField.Text = currentValue;
		
		/*inside the Preview field*/
		if(localName.equalsIgnoreCase("Extension"))
			leafCategInf.obj_content.obj_Previews.Extension = currentValue;
		if(localName.equalsIgnoreCase("Index"))
			leafCategInf.obj_content.obj_Previews.Index = currentValue;
		if (localName.equalsIgnoreCase("LastModDate"))
			leafCategInf.obj_content.obj_Previews.LastModDate = currentValue;
		// MimeType is likewise stored on the content item, not on the Preview.
		if(localName.equalsIgnoreCase("MimeType"))
			leafCategInf.obj_content.MimeType = currentValue;
		if(localName.equalsIgnoreCase("Target"))
			leafCategInf.obj_content.obj_Previews.Target = currentValue;
		if(localName.equalsIgnoreCase("Url"))
			leafCategInf.obj_content.obj_Previews.Url = currentValue;
		
		/*Bundle content*/
		if(localName.equalsIgnoreCase("BundleClassId"))
			leafCategInf.obj_content.obj_Bundles.BundleClassId = currentValue;
		if(localName.equalsIgnoreCase("BundleName"))
			leafCategInf.obj_content.obj_Bundles.BundleName = currentValue;
		/*Pricings*/
		if(localName.equalsIgnoreCase("BasePrice"))
			leafCategInf.obj_content.obj_Pricings.BasePrice = currentValue;
		if(localName.equalsIgnoreCase("IsFree"))
			leafCategInf.obj_content.obj_Pricings.IsFree = currentValue;
		if(localName.equalsIgnoreCase("IsTrial"))
			leafCategInf.obj_content.obj_Pricings.IsTrial = currentValue;
		if(localName.equalsIgnoreCase("LabelLine"))
			leafCategInf.obj_content.obj_Pricings.LabelLine = currentValue;
		if(localName.equalsIgnoreCase("Price"))
			leafCategInf.obj_content.obj_Pricings.Price = currentValue;
		if(localName.equalsIgnoreCase("PriceLine"))
			leafCategInf.obj_content.obj_Pricings.PriceLine = currentValue;
		// Case-sensitive match, so only the exact spelling "PricingID" reaches the Pricing object.
		if (localName.equals("PricingID"))
			leafCategInf.obj_content.obj_Pricings.PricingID = currentValue;
		if(localName.equalsIgnoreCase("TermsLine"))
			leafCategInf.obj_content.obj_Pricings.TermsLine = currentValue;
		
		// Closing a wrapper appends the object its children filled. Each repeated wrapper got a
		// new object at its start, so the list entries are distinct objects.
		if(localName.equalsIgnoreCase("CustomField"))
			leafCategInf.obj_content.vect_CustomField.add(leafCategInf.obj_content.obj_CustomField);
		if(localName.equalsIgnoreCase("Preview"))
			leafCategInf.obj_content.vect_Previews.add(leafCategInf.obj_content.obj_Previews);
		if(localName.equalsIgnoreCase("Bundle"))
			leafCategInf.obj_content.vect_Bundles.add(leafCategInf.obj_content.obj_Bundles);
		if (localName.equalsIgnoreCase("Pricing"))
			leafCategInf.obj_content.vect_Pricings.add(leafCategInf.obj_content.obj_Pricings);
		// An item is added to the parent's list only when its closing tag is seen.
		if(localName.equalsIgnoreCase("Content"))
			leafCategInf.vect_Content.add(leafCategInf.obj_content);
		if(localName.equalsIgnoreCase("BundledItem"))
			leafCategInf.vect_Content.add(leafCategInf.obj_content);
		
		// The vector is cleared before addAll, so it mirrors only this response's items. The
		// printouts log the item count and the first item's Name, or null when the list is empty.
		if(localName.equalsIgnoreCase("Response")){
			vector.clear();
			uv.set_uv_o_sub_category_leaf(leafCategInf);
		
			System.out.println("????????"+leafCategInf.vect_Content.size()+" nad 1st elemnt "+(leafCategInf.vect_Content.isEmpty() ? null : leafCategInf.vect_Content.get(0).Name));
			vector.addAll(leafCategInf.vect_Content);
			System.out.println(">>>>>>>>>>>>>>>>"+vector.size());
		}
		// Recommendations only publishes the parent. The static vector keeps whatever the last
		// Response put there.
		if(localName.equalsIgnoreCase("Recommendations")){
			uv.set_uv_o_sub_category_leaf(leafCategInf);
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Every characters() chunk after a start tag is appended, so a text node the parser
		// delivers in several chunks is kept whole. Text after a closing tag is
		// ignored because endElement clears currentElement.
		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}

}
