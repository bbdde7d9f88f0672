/*
 * Parses a SAX response that describes a single content item into one Retail_Object_Content_Class,
 * and hands it to the user-variables singleton when Response closes. startElement creates that
 * item on Response, and fresh CustomField, Preview, Bundle or Pricing holders for their tags.
 * endElement stores the text gathered by characters into the field named by the closing tag and
 * appends finished holders to the item's lists. The callbacks share currentValue and
 * currentElement, so one instance serves one parse at a time.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Bundle_Content;
import brarario.objects.CustomField;
import brarario.objects.Preview;
import brarario.objects.Pricing;
import brarario.objects.Retail_Object_Content_Class;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler for a one-item response: unlike the list parser above, it has no parent object, no
 * Content wrapper and no Recommendations root.
 */
public class Retail_Parser_Related_Content_Detail_Hit extends DefaultHandler {
	/**
	 * Receives the item through set_uv_o_related_content_detail_hit when Response closes.
	 */
	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables .getInstance();
/**
 * Item being filled. It is null until Response opens, so Response must be the first handled tag.
 */
Retail_Object_Content_Class 		leafCategInf;	
	/**
	 * Each start tag sets it and each end tag clears it, so only text directly after an opening
	 * tag is collected.
	 */
	boolean currentElement = false;
	String currentValue = null;
	String result;

	/**
	 * Nothing to set up here, because the item is made at the Response start tag.
	 */
	public Retail_Parser_Related_Content_Detail_Hit() {
		
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Reset for each start tag, so a closing container tag sees its last child's text, which
		// the container tags ignore.
		currentValue = "";
		currentElement = true;

		
		// Each holder is new for each tag, so the one appended at the previous close keeps its
		// values; holders hang off leafCategInf, which Response must have created.
		if (localName.equalsIgnoreCase("CustomField"))
			leafCategInf.obj_CustomField = new CustomField();
       
		if (localName.equalsIgnoreCase("Preview"))
			leafCategInf.obj_Previews= new Preview();

		if (localName.equalsIgnoreCase("Bundle"))
			leafCategInf.obj_Bundles = new Bundle_Content();		
	
		if (localName.equalsIgnoreCase("Pricing"))
			leafCategInf.obj_Pricings = new Pricing();
		
		// A second Response would replace the item and drop the fields collected so far in this
		// handler.
		if (localName.equalsIgnoreCase("Response"))
			leafCategInf = new Retail_Object_Content_Class();
		
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		currentElement = false;
		// The marker ITSHOULDREMOVE is turned into an ampersand in every stored value.
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
		
	
		// Checks are independent ifs on whole tag names, so one tag sets several fields only where
		// the names match case-insensitively.
		if (localName.equalsIgnoreCase("ClassId"))
			leafCategInf.ClassId = currentValue;
		if (localName.equalsIgnoreCase("Date"))
			leafCategInf.Date = currentValue;
		if (localName.equalsIgnoreCase("DevName"))
			leafCategInf.DevName	= currentValue;
		if (localName.equalsIgnoreCase("DeviceIconUrl"))
			leafCategInf.DeviceIconUrl = currentValue;
		if (localName.equalsIgnoreCase("DownloadLeft"))
			leafCategInf.DownloadLeft = currentValue;
		if (localName.equalsIgnoreCase("Downloads"))
			leafCategInf.Downloads	= currentValue;
		
		if (localName.equalsIgnoreCase("Id"))
			leafCategInf.Id	= currentValue;
		if (localName.equalsIgnoreCase("IsActive"))
			leafCategInf.IsActive = currentValue;
		if (localName.equalsIgnoreCase("IsBundle"))
			leafCategInf.IsBundle	= currentValue;
		if (localName.equalsIgnoreCase("IsBundledItem"))
			leafCategInf.IsBundledItem = currentValue;
		if (localName.equalsIgnoreCase("IsLimitedTimeExpired"))
			leafCategInf.IsLimitedTimeExpired = currentValue;
		
		if (localName.equalsIgnoreCase("IsPurchaseRequired"))
			leafCategInf.IsPurchaseRequired = currentValue;
		if (localName.equalsIgnoreCase("IsPurchased"))
			leafCategInf.IsPurchased	= currentValue;
		if (localName.equalsIgnoreCase("IsSubscriptionExpired"))
			leafCategInf.IsSubscriptionExpired = currentValue;
		if (localName.equalsIgnoreCase("IsSubscriptionTerminated"))
			leafCategInf.IsSubscriptionTerminated	= currentValue;
		if (localName.equalsIgnoreCase("IsUnSubscribed"))
			leafCategInf.IsUnSubscribed = currentValue;

		if (localName.equalsIgnoreCase("IsUnsubscribeAvailable"))
			leafCategInf.IsUnsubscribeAvailable	= currentValue;
		if (localName.equalsIgnoreCase("IsUsageConsumed"))
			leafCategInf.IsUsageConsumed = currentValue;
		if (localName.equalsIgnoreCase("LargeIconUrl"))
			leafCategInf.LargeIconUrl = currentValue;
		if (localName.equalsIgnoreCase("LongDesc"))
			leafCategInf.LongDesc = currentValue;

		if (localName.equalsIgnoreCase("Name"))
			leafCategInf.Name	= currentValue;
		if (localName.equalsIgnoreCase("ParentCategory"))
			leafCategInf.ParentCategory = currentValue;
		// Case-sensitive. A PricingId tag sets this field and also the Pricing holder's PricingID
		// below, while a PricingID tag sets only the holder's field.
		if (localName.equals("PricingId"))
			leafCategInf.PricingId	= currentValue;
		if (localName.equalsIgnoreCase("Rating"))
			leafCategInf.Rating = currentValue;
		if (localName.equalsIgnoreCase("RatingCount"))
			leafCategInf.RatingCount = currentValue;

		if (localName.equalsIgnoreCase("ShortDescription"))
			leafCategInf.ShortDescription	= currentValue;
		if (localName.equalsIgnoreCase("Size"))
			leafCategInf.Size = currentValue;
		if (localName.equalsIgnoreCase("SmallIconUrl"))
			leafCategInf.SmallIconUrl = currentValue;
		if (localName.equalsIgnoreCase("UserGuideUrl"))
			leafCategInf.UserGuideUrl	= currentValue;
		if (localName.equalsIgnoreCase("Version"))
			leafCategInf.Version = currentValue;

		if (localName.equalsIgnoreCase("ErrorCode"))
			leafCategInf.ErrorCode = currentValue;
		if (localName.equalsIgnoreCase("ErrorMessage"))
			leafCategInf.ErrorMessage	= currentValue;
	

		if (localName.equalsIgnoreCase("Key"))
			leafCategInf.obj_CustomField.Key	= currentValue;
		if (localName.equalsIgnoreCase("Label"))
			leafCategInf.obj_CustomField.Label = currentValue;
		if (localName.equalsIgnoreCase("Scope"))
			leafCategInf.obj_CustomField.Scope = currentValue;
		// Type and MimeType are stored on the item, not on the custom field or preview holder.
		if (localName.equalsIgnoreCase("Type"))
			leafCategInf.Type	= currentValue;
		if (localName.equalsIgnoreCase("Text"))
			leafCategInf.obj_CustomField.Text = currentValue;
		
		
		if (localName.equalsIgnoreCase("Extension"))
			leafCategInf.obj_Previews.Extension	= currentValue;
		if (localName.equalsIgnoreCase("Index"))
			leafCategInf.obj_Previews.Index = currentValue;
		if (localName.equalsIgnoreCase("LastModDate"))
			leafCategInf.obj_Previews.LastModDate = currentValue;

		if (localName.equalsIgnoreCase("MimeType"))
			leafCategInf.MimeType	= currentValue;
		if (localName.equalsIgnoreCase("Target"))
			leafCategInf.obj_Previews.Target = currentValue;
		if (localName.equalsIgnoreCase("Url"))
			leafCategInf.obj_Previews.Url = currentValue;
	
		
			
		if (localName.equalsIgnoreCase("BundleClassId"))
			leafCategInf.obj_Bundles.BundleClassId	= currentValue;
		if (localName.equalsIgnoreCase("BundleName"))
			leafCategInf.obj_Bundles.BundleName = currentValue;
	
			
		if (localName.equalsIgnoreCase("BasePrice"))
			leafCategInf.obj_Pricings.BasePrice	= currentValue;
		if (localName.equalsIgnoreCase("IsFree"))
			leafCategInf.obj_Pricings.IsFree = currentValue;
		if (localName.equalsIgnoreCase("IsTrial"))
			leafCategInf.obj_Pricings.IsTrial = currentValue;
		if (localName.equalsIgnoreCase("LabelLine"))
			leafCategInf.obj_Pricings.LabelLine	= currentValue;
		
		if (localName.equalsIgnoreCase("Price"))
			leafCategInf.obj_Pricings.Price = currentValue;
		if (localName.equalsIgnoreCase("PriceLine"))
			leafCategInf.obj_Pricings.PriceLine = currentValue;
		if (localName.equalsIgnoreCase("PricingID"))
			leafCategInf.obj_Pricings.PricingID	= currentValue;
		if (localName.equalsIgnoreCase("TermsLine"))
			leafCategInf.obj_Pricings.TermsLine	= currentValue;

		
		// Holders join their lists only at their closing tags, after their child fields have been
		// set.
		if (localName.equalsIgnoreCase("CustomField"))
			leafCategInf.vect_CustomField.add(leafCategInf.obj_CustomField);		
		if (localName.equalsIgnoreCase("Preview"))
			leafCategInf.vect_Previews.add(leafCategInf.obj_Previews);	
		if (localName.equalsIgnoreCase("Bundle"))
			leafCategInf.vect_Bundles.add(leafCategInf.obj_Bundles);
		if (localName.equalsIgnoreCase("Pricing"))
			leafCategInf.vect_Pricings.add(leafCategInf.obj_Pricings);
			
		
			
		// The hand-off happens at the root close, after every child tag has been stored on the
		// item.
		if (localName.equalsIgnoreCase("Response"))
			uv.set_uv_o_related_content_detail_hit(leafCategInf);
			
	
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// All text chunks after a start tag are joined until the element closes.
		if (currentElement) {
			currentValue +=  new String(ch,start,length);
		}

	}

}
