/*
 * SAX callback handler that turns one content-detail response into a
 * Retail_Object_Leaf_Content_Detail_Parent and hands it to the shared user-variables singleton.
 * startElement clears the text buffer and creates the object that later fields go into, characters
 * gathers the element text, and endElement copies that text into the field that matches the
 * element name. Nested CustomField, Preview, Bundle and Pricing elements each fill their own
 * object, which is appended to the matching vector of the parent when the element closes. A
 * Response element must open before any handled field closes, because the parent object only
 * exists from that point on.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Bundle_Content;
import brarario.objects.CustomField;
import brarario.objects.Preview;
import brarario.objects.Pricing;
import brarario.objects.Retail_Object_Leaf_Content_Detail_Parent;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_Leaf_Content_Detail extends DefaultHandler {

	/**
	 * True between a start tag and the next end tag; characters keeps text only while it is set.
	 */
	boolean currentElement;

	/**
	 * currentValue is reset at every start tag and is not touched after an end tag, so when a
	 * container element ends it still holds the text of its last child.
	 */
	String currentValue, result;

	/**
	 * Singleton that receives the finished parent object when Response closes.
	 */
	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables.getInstance();

	/**
	 * The object being filled; it is null until the first Response start tag, and every later
	 * Response start replaces it.
	 */
	Retail_Object_Leaf_Content_Detail_Parent leafCategInf;

	public void startElement(String uri, String localName, String qName,

	Attributes attributes) throws SAXException {

		currentValue = "";
		currentElement = true;

		// A fresh object is created for each element, so an entry already added to a vector is not
		// changed by the next sibling. The child fields that close afterwards write into whichever
		// object was created last.
		if (localName.equalsIgnoreCase("CustomField")) {
			leafCategInf.obj_CustomField = new CustomField();
		}
		if (localName.equalsIgnoreCase("Preview")) {
			leafCategInf.obj_Previews = new Preview();
		}
		if (localName.equalsIgnoreCase("Bundle")){
			leafCategInf.obj_Bundles = new Bundle_Content();
		}
		if (localName.equalsIgnoreCase("Pricing")) {
			leafCategInf.obj_Pricings = new Pricing();
		}

		// Each Response starts a new parent, so the fields and vectors of an earlier response do
		// not carry over into the next one.
		if (localName.equalsIgnoreCase("Response")) {
			leafCategInf = new Retail_Object_Leaf_Content_Detail_Parent();
		}

	}
	public void endElement(String uri, String localName, String qName) throws SAXException {

		currentElement = false;
		// The placeholder token is turned back into an ampersand before the text is stored.
		currentValue=currentValue.replace("ITSHOULDREMOVE","&");

		// The checks are separate ifs, not else-ifs, so one element name can set more than one
		// field, as PricingId does. Case is ignored, so ClassId and CLASSID fill the same field.
		if (localName.equalsIgnoreCase("ClassId")) {
			leafCategInf.ClassId = currentValue;
		}
		if (localName.equalsIgnoreCase("Date")) {
			leafCategInf.Date = currentValue;
		}
		if (localName.equalsIgnoreCase("DevName")) {
			leafCategInf.DevName = currentValue;
		}		
		if (localName.equalsIgnoreCase("SubscriptionExpiration")) {
			leafCategInf.SubscriptionExpiration = currentValue;
		}
		if (localName.equalsIgnoreCase("DeviceIconUrl")) {
			leafCategInf.DeviceIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("DownloadLeft")) {
			leafCategInf.DownloadLeft = currentValue;
		}
		if (localName.equalsIgnoreCase("Downloads")) {
			leafCategInf.Downloads = currentValue;
		}		
		if (localName.equalsIgnoreCase("Id")) {
			leafCategInf.Id = currentValue;
		}
		if (localName.equalsIgnoreCase("IsActive")) {
			leafCategInf.IsActive = currentValue;
		}
		if (localName.equalsIgnoreCase("IsBundle")) {
			leafCategInf.IsBundle = currentValue;
		}
		if (localName.equalsIgnoreCase("IsBundledItem")) {
			leafCategInf.IsBundledItem = currentValue;
		}
		if (localName.equalsIgnoreCase("IsLimitedTimeExpired")) {
			leafCategInf.IsLimitedTimeExpired = currentValue;
		}
		if (localName.equalsIgnoreCase("IsPurchaseRequired")) {
			leafCategInf.IsPurchaseRequired = currentValue;
		}
		if (localName.equalsIgnoreCase("IsPurchased")) {
			leafCategInf.IsPurchased = currentValue;
		}
		if (localName.equalsIgnoreCase("IsSubscriptionExpired")) {
			leafCategInf.IsSubscriptionExpired = currentValue;
		}		
		if (localName.equalsIgnoreCase("IsSubscriptionTerminated")) {
			leafCategInf.IsSubscriptionTerminated = currentValue;
		}
		if (localName.equalsIgnoreCase("IsUnSubscribed")) {
			leafCategInf.IsUnSubscribed = currentValue;
		}
		if (localName.equalsIgnoreCase("IsUnsubscribeAvailable")) {
			leafCategInf.IsUnsubscribeAvailable = currentValue;
		}		
		if (localName.equalsIgnoreCase("IsUsageConsumed")) {
			leafCategInf.IsUsageConsumed = currentValue;
		}
		if (localName.equalsIgnoreCase("LargeIconUrl")) {
			leafCategInf.LargeIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("LongDesc")) {
			leafCategInf.LongDesc = currentValue;
		}
		if (localName.equalsIgnoreCase("Name")) {
			leafCategInf.Name = currentValue;
		}
		if (localName.equalsIgnoreCase("ParentCategory")) {
			leafCategInf.ParentCategory = currentValue;
		}
		// Case-sensitive, so a Pricing's PricingID stays with the Pricing. A PricingId element
		// also triggers the Pricing branch below.
		if (localName.equals("PricingId")) {
			leafCategInf.PricingId = currentValue;
		}
		if (localName.equalsIgnoreCase("Rating")) {
			leafCategInf.Rating = currentValue;
		}
		if (localName.equalsIgnoreCase("RatingCount")) {
			leafCategInf.RatingCount = currentValue;
		}		
		if (localName.equalsIgnoreCase("ShortDescription")) {
			leafCategInf.ShortDescription = currentValue;
		}
		if (localName.equalsIgnoreCase("Size")) {
			leafCategInf.Size = currentValue;
		}
		if (localName.equalsIgnoreCase("SmallIconUrl")) {
			leafCategInf.SmallIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("UserGuideUrl")) {
			leafCategInf.UserGuideUrl = currentValue;
		}		
		if (localName.equalsIgnoreCase("Version")) {
			leafCategInf.Version = currentValue;
		}
		if (localName.equalsIgnoreCase("ErrorCode")) {
			leafCategInf.ErrorCode = currentValue;
		}
		if (localName.equalsIgnoreCase("ErrorMessage")) {
			leafCategInf.ErrorMessage = currentValue;
		}
		
		// Key, Label, Scope and Text write into the CustomField created at the last CustomField
		// start tag, but Type is stored on the parent.
		if (localName.equalsIgnoreCase("Key")) {
			leafCategInf.obj_CustomField.Key = currentValue;
		}
		if (localName.equalsIgnoreCase("Label")) {
			leafCategInf.obj_CustomField.Label = currentValue;
		}
		if (localName.equalsIgnoreCase("Scope")) {
			leafCategInf.obj_CustomField.Scope = currentValue;
		}
		if (localName.equalsIgnoreCase("Type")) {
			leafCategInf.Type = currentValue;
		}
		if (localName.equalsIgnoreCase("Text")) {
			leafCategInf.obj_CustomField.Text = currentValue;
		}
		
		// Preview children write into the last Preview object created, but MimeType is stored on
		// the parent.
		if (localName.equalsIgnoreCase("Extension")) {
			leafCategInf.obj_Previews.Extension = currentValue;
		}
		if (localName.equalsIgnoreCase("Index")) {
			leafCategInf.obj_Previews.Index = currentValue;
		}
		if (localName.equalsIgnoreCase("LastModDate")) {
			leafCategInf.obj_Previews.LastModDate = currentValue;
		}
		if (localName.equalsIgnoreCase("MimeType")) {
			leafCategInf.MimeType = currentValue;
		}
		if (localName.equalsIgnoreCase("Target")) {
			leafCategInf.obj_Previews.Target = currentValue;
		}		
		if (localName.equalsIgnoreCase("Url")) {
			leafCategInf.obj_Previews.Url = currentValue;
		}
		
		// Bundle children fill the Bundle_Content object created at the last Bundle start tag.
		if (localName.equalsIgnoreCase("BundleClassId")) {
			leafCategInf.obj_Bundles.BundleClassId = currentValue;
		}		
		if (localName.equalsIgnoreCase("BundleName")) {
			leafCategInf.obj_Bundles.BundleName = currentValue;
		}
		
		// Pricing children fill the last Pricing object; a PricingId element also sets the parent
		// field, as noted above.
		if (localName.equalsIgnoreCase("BasePrice")) {
			leafCategInf.obj_Pricings.BasePrice = currentValue;
		}
		if (localName.equalsIgnoreCase("IsFree")) {
			leafCategInf.obj_Pricings.IsFree = currentValue;
		}
		if (localName.equalsIgnoreCase("IsTrial")) {
			leafCategInf.obj_Pricings.IsTrial = currentValue;
		}
		if (localName.equalsIgnoreCase("LabelLine")) {
			leafCategInf.obj_Pricings.LabelLine = currentValue;
		}
		if (localName.equalsIgnoreCase("Price")) {
			leafCategInf.obj_Pricings.Price = currentValue;
		}
		if (localName.equalsIgnoreCase("PriceLine")) {
			leafCategInf.obj_Pricings.PriceLine = currentValue;
		}
		if (localName.equalsIgnoreCase("PricingID")) {
			leafCategInf.obj_Pricings.PricingID = currentValue;
		}	
		if (localName.equalsIgnoreCase("TermsLine")) {
			leafCategInf.obj_Pricings.TermsLine = currentValue;
		}
		
		// Containers are appended when they close, after all their children have been stored.
		// Their own end tag still sees the last child's text in currentValue, so a container name
		// must not also be used as a field name here.
		if (localName.equalsIgnoreCase("CustomField")) {
			leafCategInf.vect_CustomField.add(leafCategInf.obj_CustomField);
		}
		if (localName.equalsIgnoreCase("Preview")) {
			leafCategInf.vect_Previews.add(leafCategInf.obj_Previews);
		}
		if (localName.equalsIgnoreCase("Bundle")){
			leafCategInf.vect_Bundles.add(leafCategInf.obj_Bundles);
		}
		if (localName.equalsIgnoreCase("Pricing")) {
			leafCategInf.vect_Pricings.add(leafCategInf.obj_Pricings);
		}
		// The object is published only when Response closes, so a document that never closes
		// Response leaves the singleton unchanged.
		if (localName.equalsIgnoreCase("Response")) {
			uv.set_uv_o_leaf_content_detail(leafCategInf);
		}
	}
	public void characters(char[] ch, int start, int length) throws SAXException {

		// Text is gathered from a start tag until the next end tag clears the flag. Whitespace
		// between a child's end and its parent's end never overwrites the value, and text split
		// across callbacks is joined.
		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}

}
