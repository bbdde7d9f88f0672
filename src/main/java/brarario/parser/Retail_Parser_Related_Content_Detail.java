/*
 * Turns a stream of SAX events into one Retail_Object_CDS_LeafCategory_Content_Parent, built from
 * the text of named elements. startElement creates objects: a fresh parent on Response or
 * Recommendations, a fresh content item on Content, and fresh CustomField, Preview, Bundle or
 * Pricing holders under the current item. endElement stores the text that characters collected
 * into a field chosen by the closing tag's name. It also appends finished holders to the item's
 * lists and finished items to the parent's list, then passes the parent to the user-variables
 * singleton. The three callbacks share currentValue and currentElement, so one handler instance
 * serves one parse at a time.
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds one parent object holding a list of content items. It hands that object
 * to the shared user-variables instance when the root element closes. Elements are matched by
 * local name at any nesting depth, ignoring case except for PricingId, which is matched exactly.
 */
public class Retail_Parser_Related_Content_Detail extends DefaultHandler {
	/**
	 * Singleton that receives the finished parent when Response or Recommendations closes.
	 */
	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables .getInstance();
	Global_Category				obj_category;

	/**
	 * Parent being built. It is null until a Response or Recommendations start tag, so one of
	 * those must open before any other handled element, or the field access throws a
	 * NullPointerException.
	 */
	Retail_Object_CDS_LeafCategory_Content_Parent 	leafCategInf;	
	/**
	 * True between a start tag and the next end tag; characters only collects text while it is
	 * set.
	 */
	boolean currentElement = false;
	/**
	 * Text gathered for the element now open; every start tag resets it to an empty string.
	 */
	String currentValue = null;
	String result;

	public Retail_Parser_Related_Content_Detail() {
		obj_category = new Global_Category();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Because of this reset, a closing tag sees only the text after the last start tag. For
		// <Pricing><Price>5</Price></Pricing> the value at Pricing's end is still 5, which is
		// harmless because Pricing only triggers a list add.
		currentValue = "";
		currentElement = true;

		// A new item for each Content tag; its children set its fields and its closing tag appends
		// it, so one reference is never shared by two items.
		if (localName.equalsIgnoreCase("Content")){		
			leafCategInf.obj_content = new Retail_Object_Content_Class();
		}
		// Holders are replaced at each start so the one appended at the previous close keeps its
		// values. They hang off obj_content, so a Content must already be open.
		if (localName.equalsIgnoreCase("CustomField"))
			leafCategInf.obj_content.obj_CustomField = new CustomField();
       
		if (localName.equalsIgnoreCase("Preview"))
			leafCategInf.obj_content.obj_Previews= new Preview();

		if (localName.equalsIgnoreCase("Bundle"))
			leafCategInf.obj_content.obj_Bundles = new Bundle_Content();		
	
		if (localName.equalsIgnoreCase("Pricing"))
			leafCategInf.obj_content.obj_Pricings = new Pricing();
		
		// Both root names start a fresh parent, and whichever opened last is the one that later
		// fields fill.
		if (localName.equalsIgnoreCase("Response"))
			leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
		
		if (localName.equalsIgnoreCase("Recommendations"))
			leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		currentElement = false;
		// Every occurrence of the literal marker ITSHOULDREMOVE becomes an ampersand before the
		// value is stored.
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
		
		// Each check is an independent if, and equalsIgnoreCase compares whole names, so Label and
		// LabelLine, or Price and PriceLine, never collide.
		if (localName.equalsIgnoreCase("Results"))
				leafCategInf.Results	= currentValue;
		if (localName.equalsIgnoreCase("Start"))
			leafCategInf.Start = currentValue;
		if (localName.equalsIgnoreCase("TotalResults"))
			leafCategInf.TotalResults	= currentValue;
	
		if (localName.equalsIgnoreCase("BundledCount"))
			leafCategInf.obj_content.BundledCount	= currentValue;		
		if (localName.equalsIgnoreCase("ClassId"))
			leafCategInf.obj_content.ClassId = currentValue;
		if (localName.equalsIgnoreCase("Date"))
			leafCategInf.obj_content.Date = currentValue;
		if (localName.equalsIgnoreCase("DevName"))
			leafCategInf.obj_content.DevName	= currentValue;
		if (localName.equalsIgnoreCase("DeviceIconUrl"))
			leafCategInf.obj_content.DeviceIconUrl = currentValue;
		if (localName.equalsIgnoreCase("DownloadLeft"))
			leafCategInf.obj_content.DownloadLeft = currentValue;
		if (localName.equalsIgnoreCase("Downloads"))
			leafCategInf.obj_content.Downloads	= currentValue;
		
		if (localName.equalsIgnoreCase("Id"))
			leafCategInf.obj_content.Id	= currentValue;
		if (localName.equalsIgnoreCase("IsActive"))
			leafCategInf.obj_content.IsActive = currentValue;
		if (localName.equalsIgnoreCase("IsBundle"))
			leafCategInf.obj_content.IsBundle	= currentValue;
		if (localName.equalsIgnoreCase("IsBundledItem"))
			leafCategInf.obj_content.IsBundledItem = currentValue;
		if (localName.equalsIgnoreCase("IsLimitedTimeExpired"))
			leafCategInf.obj_content.IsLimitedTimeExpired = currentValue;
		
		if (localName.equalsIgnoreCase("IsPurchaseRequired"))
			leafCategInf.obj_content.IsPurchaseRequired = currentValue;
		if (localName.equalsIgnoreCase("IsPurchased"))
			leafCategInf.obj_content.IsPurchased	= currentValue;
		if (localName.equalsIgnoreCase("IsSubscriptionExpired"))
			leafCategInf.obj_content.IsSubscriptionExpired = currentValue;
		if (localName.equalsIgnoreCase("IsSubscriptionTerminated"))
			leafCategInf.obj_content.IsSubscriptionTerminated	= currentValue;
		if (localName.equalsIgnoreCase("IsUnSubscribed"))
			leafCategInf.obj_content.IsUnSubscribed = currentValue;

		if (localName.equalsIgnoreCase("IsUnsubscribeAvailable"))
			leafCategInf.obj_content.IsUnsubscribeAvailable	= currentValue;
		if (localName.equalsIgnoreCase("IsUsageConsumed"))
			leafCategInf.obj_content.IsUsageConsumed = currentValue;
		if (localName.equalsIgnoreCase("LargeIconUrl"))
			leafCategInf.obj_content.LargeIconUrl = currentValue;
		if (localName.equalsIgnoreCase("LongDesc"))
			leafCategInf.obj_content.LongDesc = currentValue;

		if (localName.equalsIgnoreCase("Name"))
			leafCategInf.obj_content.Name	= currentValue;
		if (localName.equalsIgnoreCase("ParentCategory"))
			leafCategInf.obj_content.ParentCategory = currentValue;
		// Exact match. A tag spelled PricingId sets this field and also passes the
		// case-insensitive PricingID check below, so it sets the current Pricing holder's id too.
		// A tag spelled PricingID sets only the holder.
		if (localName.equals("PricingId"))
			leafCategInf.obj_content.PricingId	= currentValue;
		if (localName.equalsIgnoreCase("Rating"))
			leafCategInf.obj_content.Rating = currentValue;
		if (localName.equalsIgnoreCase("RatingCount"))
			leafCategInf.obj_content.RatingCount = currentValue;

		if (localName.equalsIgnoreCase("ShortDescription"))
			leafCategInf.obj_content.ShortDescription	= currentValue;
		if (localName.equalsIgnoreCase("Size"))
			leafCategInf.obj_content.Size = currentValue;
		if (localName.equalsIgnoreCase("SmallIconUrl"))
			leafCategInf.obj_content.SmallIconUrl = currentValue;
		if (localName.equalsIgnoreCase("UserGuideUrl"))
			leafCategInf.obj_content.UserGuideUrl	= currentValue;
		if (localName.equalsIgnoreCase("Version"))
			leafCategInf.obj_content.Version = currentValue;

		if (localName.equalsIgnoreCase("ErrorCode"))
			leafCategInf.obj_content.ErrorCode = currentValue;
		if (localName.equalsIgnoreCase("ErrorMessage"))
			leafCategInf.obj_content.ErrorMessage	= currentValue;
	

		// Custom field parts go into the holder, but Type goes to the content item itself, as does
		// MimeType among the preview tags.
		if (localName.equalsIgnoreCase("Key"))
			leafCategInf.obj_content.obj_CustomField.Key	= currentValue;
		if (localName.equalsIgnoreCase("Label"))
			leafCategInf.obj_content.obj_CustomField.Label = currentValue;
		if (localName.equalsIgnoreCase("Scope"))
			leafCategInf.obj_content.obj_CustomField.Scope = currentValue;
		if (localName.equalsIgnoreCase("Type"))
			leafCategInf.obj_content.Type	= currentValue;
		if (localName.equalsIgnoreCase("Text"))
			leafCategInf.obj_content.obj_CustomField.Text = currentValue;
		
		
		if (localName.equalsIgnoreCase("Extension"))
			leafCategInf.obj_content.obj_Previews.Extension	= currentValue;
		if (localName.equalsIgnoreCase("Index"))
			leafCategInf.obj_content.obj_Previews.Index = currentValue;
		if (localName.equalsIgnoreCase("LastModDate"))
			leafCategInf.obj_content.obj_Previews.LastModDate = currentValue;

		if (localName.equalsIgnoreCase("MimeType"))
			leafCategInf.obj_content.MimeType	= currentValue;
		if (localName.equalsIgnoreCase("Target"))
			leafCategInf.obj_content.obj_Previews.Target = currentValue;
		if (localName.equalsIgnoreCase("Url"))
			leafCategInf.obj_content.obj_Previews.Url = currentValue;
	
		
			
		if (localName.equalsIgnoreCase("BundleClassId"))
			leafCategInf.obj_content.obj_Bundles.BundleClassId	= currentValue;
		if (localName.equalsIgnoreCase("BundleName"))
			leafCategInf.obj_content.obj_Bundles.BundleName = currentValue;
	
			
		if (localName.equalsIgnoreCase("BasePrice"))
			leafCategInf.obj_content.obj_Pricings.BasePrice	= currentValue;
		if (localName.equalsIgnoreCase("IsFree"))
			leafCategInf.obj_content.obj_Pricings.IsFree = currentValue;
		if (localName.equalsIgnoreCase("IsTrial"))
			leafCategInf.obj_content.obj_Pricings.IsTrial = currentValue;
		if (localName.equalsIgnoreCase("LabelLine"))
			leafCategInf.obj_content.obj_Pricings.LabelLine	= currentValue;
		
		if (localName.equalsIgnoreCase("Price"))
			leafCategInf.obj_content.obj_Pricings.Price = currentValue;
		if (localName.equalsIgnoreCase("PriceLine"))
			leafCategInf.obj_content.obj_Pricings.PriceLine = currentValue;
		if (localName.equalsIgnoreCase("PricingID"))
			leafCategInf.obj_content.obj_Pricings.PricingID	= currentValue;
		if (localName.equalsIgnoreCase("TermsLine"))
			leafCategInf.obj_content.obj_Pricings.TermsLine	= currentValue;

		
		// A holder enters its item's list only when its own tag closes, after its child fields
		// have been stored.
		if (localName.equalsIgnoreCase("CustomField"))
			leafCategInf.obj_content.vect_CustomField.add(leafCategInf.obj_content.obj_CustomField);		
		if (localName.equalsIgnoreCase("Preview"))
			leafCategInf.obj_content.vect_Previews.add(leafCategInf.obj_content.obj_Previews);	
		if (localName.equalsIgnoreCase("Bundle"))
			leafCategInf.obj_content.vect_Bundles.add(leafCategInf.obj_content.obj_Bundles);
		if (localName.equalsIgnoreCase("Pricing"))
			leafCategInf.obj_content.vect_Pricings.add(leafCategInf.obj_content.obj_Pricings);
			
		
		// The item joins the parent's list only at its own closing tag, once all its children have
		// been written.
		if (localName.equalsIgnoreCase("Content"))
			leafCategInf.vect_Content.add(leafCategInf.obj_content);
		
		// Hand-off to the singleton. If Response and Recommendations both close, the set call runs
		// once per close with whichever parent is current.
		if (localName.equalsIgnoreCase("Response"))
			uv.set_uv_o_related_content_detail(leafCategInf);
		
		if (localName.equalsIgnoreCase("Recommendations"))
			uv.set_uv_o_related_content_detail(leafCategInf);
	
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// All characters() calls after a start tag are joined, so a text node split across calls
		// is kept whole. Text after a child's end tag is ignored, because endElement clears the
		// flag.
		if (currentElement) {
			currentValue +=  new String(ch,start,length);
		}

	}

}
