/*
 * Builds one Retail_Object_Leaf_Content_Detail_Parent from a SAX stream of a content detail reply
 * and passes it to the shared Retail_Constant_UserVariables holder when Response closes.
 * startElement clears the text buffer and, for Response, CustomField, Preview, Content and
 * Pricing, creates a fresh object. characters appends text while a tag is open. endElement copies
 * the buffered text into the matching field and, when a container tag closes, appends the filled
 * child object to its list on the parent. Response has to open before any other recognized tag,
 * since every write goes through leafCategInf.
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

/**
 * SAX handler that fills one Retail_Object_Leaf_Content_Detail_Parent per Response element and
 * hands it to the shared user-variable holder when Response closes. Tags are matched on localName,
 * ignoring case, except PricingId, which is matched exactly. With namespace processing off, SAX
 * may pass an empty localName, and then nothing matches.
 */
public class Retail_Parser_Content_TVShow extends DefaultHandler {
	/**
	 * The object under construction; a new one replaces it at each Response start tag, and the
	 * holder receives it at the matching end tag.
	 */
	Retail_Object_Leaf_Content_Detail_Parent leafCategInf;
	/**
	 * currentValue collects the text of the open element; it is reset at each start tag and read
	 * at the matching end tag.
	 */
	String result, currentValue;

	/**
	 * Set by each start tag and cleared by each end tag; characters appends only while it is true.
	 */
	boolean currentElement;

	/**
	 * Holder that receives the finished object; fetched once when the handler is created.
	 */
	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables
			.getInstance();

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Because the buffer resets here, an element with children sees only its last child's
		// text: for <Pricing><Price>5</Price></Pricing>, the Pricing end tag still finds 5, which
		// none of the container branches read.
		currentValue = "";
		currentElement = true;
		// Each container start tag replaces the matching obj_ field, so fields parsed afterwards
		// fill a fresh object rather than the one already added to a list.
		if (localName.equalsIgnoreCase("CustomField"))
			leafCategInf.obj_CustomField = new CustomField();
		if (localName.equalsIgnoreCase("Preview"))
			leafCategInf.obj_Previews = new Preview();
		if (localName.equalsIgnoreCase("Content"))
			leafCategInf.obj_Bundles = new Bundle_Content();
		if (localName.equalsIgnoreCase("Pricing"))
			leafCategInf.obj_Pricings = new Pricing();
		// The branches above dereference leafCategInf, so Response must already have opened when a
		// CustomField, Preview, Content or Pricing starts.
		if (localName.equalsIgnoreCase("Response"))
			leafCategInf = new Retail_Object_Leaf_Content_Detail_Parent();
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;

		// Each occurrence of the token ITSHOULDREMOVE becomes an ampersand, so AITSHOULDREMOVEB is
		// stored as A&B.
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		// The fields from ClassId to Version are stored on the parent itself, whatever container
		// is open at the time.
		if (localName.equalsIgnoreCase("ClassId"))
			leafCategInf.ClassId = currentValue;
		if (localName.equalsIgnoreCase("Date"))
			leafCategInf.Date = currentValue;
		if (localName.equalsIgnoreCase("DevName"))
			leafCategInf.DevName = currentValue;
		if (localName.equalsIgnoreCase("SubscriptionExpiration"))
			leafCategInf.SubscriptionExpiration = currentValue;
		if (localName.equalsIgnoreCase("DeviceIconUrl"))
			leafCategInf.DeviceIconUrl = currentValue;
		if (localName.equalsIgnoreCase("DownloadLeft"))
			leafCategInf.DownloadLeft = currentValue;
		if (localName.equalsIgnoreCase("Downloads"))
			leafCategInf.Downloads = currentValue;
		if (localName.equalsIgnoreCase("Id"))
			leafCategInf.Id = currentValue;
		if (localName.equalsIgnoreCase("IsActive"))
			leafCategInf.IsActive = currentValue;
		if (localName.equalsIgnoreCase("IsBundle"))
			leafCategInf.IsBundle = currentValue;
		if (localName.equalsIgnoreCase("IsBundledItem"))
			leafCategInf.IsBundledItem = currentValue;
		if (localName.equalsIgnoreCase("IsLimitedTimeExpired"))
			leafCategInf.IsLimitedTimeExpired = currentValue;
		if (localName.equalsIgnoreCase("IsPurchaseRequired"))
			leafCategInf.IsPurchaseRequired = currentValue;
		if (localName.equalsIgnoreCase("IsPurchased"))
			leafCategInf.IsPurchased = currentValue;
		if (localName.equalsIgnoreCase("IsSubscriptionExpired"))
			leafCategInf.IsSubscriptionExpired = currentValue;
		if (localName.equalsIgnoreCase("IsSubscriptionTerminated"))
			leafCategInf.IsSubscriptionTerminated = currentValue;
		if (localName.equalsIgnoreCase("IsUnSubscribed"))
			leafCategInf.IsUnSubscribed = currentValue;
		if (localName.equalsIgnoreCase("IsUnsubscribeAvailable"))
			leafCategInf.IsUnsubscribeAvailable = currentValue;
		if (localName.equalsIgnoreCase("IsUsageConsumed"))
			leafCategInf.IsUsageConsumed = currentValue;
		if (localName.equalsIgnoreCase("LargeIconUrl"))
			leafCategInf.LargeIconUrl = currentValue;
		if (localName.equalsIgnoreCase("LongDesc"))
			leafCategInf.LongDesc = currentValue;
		if (localName.equalsIgnoreCase("Name"))
			leafCategInf.Name = currentValue;
		if (localName.equalsIgnoreCase("ParentCategory"))
			leafCategInf.ParentCategory = currentValue;
		// Case-sensitive, so <PricingID>7</PricingID> inside a Pricing sets only
		// obj_Pricings.PricingID; a PricingId element still reaches the PricingID branch below.
		if (localName.equals("PricingId"))
			leafCategInf.PricingId = currentValue;
		if (localName.equalsIgnoreCase("Rating"))
			leafCategInf.Rating = currentValue;
		if (localName.equalsIgnoreCase("RatingCount"))
			leafCategInf.RatingCount = currentValue;
		if (localName.equalsIgnoreCase("ShortDescription"))
			leafCategInf.ShortDescription = currentValue;
		if (localName.equalsIgnoreCase("Size"))
			leafCategInf.Size = currentValue;
		if (localName.equalsIgnoreCase("SmallIconUrl"))
			leafCategInf.SmallIconUrl = currentValue;
		if (localName.equalsIgnoreCase("UserGuideUrl"))
			leafCategInf.UserGuideUrl = currentValue;
		if (localName.equalsIgnoreCase("Version"))
			leafCategInf.Version = currentValue;

		// An error reply is read like any other: ErrorCode and ErrorMessage land on the parent,
		// and the holder still receives it at Response end.
		if (localName.equalsIgnoreCase("ErrorCode"))
			leafCategInf.ErrorCode = currentValue;
		if (localName.equalsIgnoreCase("ErrorMessage"))
			leafCategInf.ErrorMessage = currentValue;

		// Key, Label, Scope and Text fill the CustomField created by the latest CustomField start
		// tag; that object stays in obj_CustomField after being added to vect_CustomField, so a
		// later Key would change the listed entry.
		if (localName.equalsIgnoreCase("Key"))
			leafCategInf.obj_CustomField.Key = currentValue;
		if (localName.equalsIgnoreCase("Label"))
			leafCategInf.obj_CustomField.Label = currentValue;
		if (localName.equalsIgnoreCase("Scope"))
			leafCategInf.obj_CustomField.Scope = currentValue;
		// Type is stored on the parent, not on obj_CustomField, even when it appears inside a
		// CustomField.
		if (localName.equalsIgnoreCase("Type"))
			leafCategInf.Type = currentValue;
		if (localName.equalsIgnoreCase("Text"))
			leafCategInf.obj_CustomField.Text = currentValue;

		// Preview fields fill the object made at the latest Preview start tag, following the same
		// rule as CustomField.
		if (localName.equalsIgnoreCase("Extension"))
			leafCategInf.obj_Previews.Extension = currentValue;
		if (localName.equalsIgnoreCase("Index"))
			leafCategInf.obj_Previews.Index = currentValue;
		if (localName.equalsIgnoreCase("LastModDate"))
			leafCategInf.obj_Previews.LastModDate = currentValue;
		// MimeType, like Type, goes to the parent rather than to obj_Previews.
		if (localName.equalsIgnoreCase("MimeType"))
			leafCategInf.MimeType = currentValue;
		if (localName.equalsIgnoreCase("Target"))
			leafCategInf.obj_Previews.Target = currentValue;
		if (localName.equalsIgnoreCase("Url"))
			leafCategInf.obj_Previews.Url = currentValue;

		// Bundle fields fill the object made at the latest Content start tag.
		if (localName.equalsIgnoreCase("BundleClassId"))
			leafCategInf.obj_Bundles.BundleClassId = currentValue;
		if (localName.equalsIgnoreCase("BundleName"))
			leafCategInf.obj_Bundles.BundleName = currentValue;

		// Pricing fields fill the object made at the latest Pricing start tag.
		if (localName.equalsIgnoreCase("BasePrice"))
			leafCategInf.obj_Pricings.BasePrice = currentValue;
		if (localName.equalsIgnoreCase("IsFree"))
			leafCategInf.obj_Pricings.IsFree = currentValue;
		if (localName.equalsIgnoreCase("IsTrial"))
			leafCategInf.obj_Pricings.IsTrial = currentValue;
		if (localName.equalsIgnoreCase("LabelLine"))
			leafCategInf.obj_Pricings.LabelLine = currentValue;
		if (localName.equalsIgnoreCase("Price"))
			leafCategInf.obj_Pricings.Price = currentValue;
		if (localName.equalsIgnoreCase("PriceLine"))
			leafCategInf.obj_Pricings.PriceLine = currentValue;
		if (localName.equalsIgnoreCase("PricingID"))
			leafCategInf.obj_Pricings.PricingID = currentValue;
		if (localName.equalsIgnoreCase("TermsLine"))
			leafCategInf.obj_Pricings.TermsLine = currentValue;

		// A container's object is appended when it closes, after its child tags have filled it;
		// two CustomField elements give two entries in document order.
		if (localName.equalsIgnoreCase("CustomField"))
			leafCategInf.vect_CustomField.add(leafCategInf.obj_CustomField);
		if (localName.equalsIgnoreCase("Preview"))
			leafCategInf.vect_Previews.add(leafCategInf.obj_Previews);
		if (localName.equalsIgnoreCase("Content"))
			leafCategInf.vect_Bundles.add(leafCategInf.obj_Bundles);
		if (localName.equalsIgnoreCase("Pricing"))
			leafCategInf.vect_Pricings.add(leafCategInf.obj_Pricings);

		// Closing Response hands over the finished object; a second Response in the same stream
		// would hand over a new object built from scratch.
		if (localName.equalsIgnoreCase("Response"))
			uv.set_uv_o_leaf_content_detail(leafCategInf);

	}

	/**
	 * Chunks after a start tag are appended until the end tag. SAX may split one text node across
	 * several calls, and all chunks of the same element are kept. Text between an end tag and the
	 * next start tag is ignored, because endElement clears the flag.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentElement) {
			// Chunks such as "Tom " and "& Jerry" from one text node join to "Tom & Jerry".
			currentValue = currentValue + new String(ch, start, length);
		}
	}
}
