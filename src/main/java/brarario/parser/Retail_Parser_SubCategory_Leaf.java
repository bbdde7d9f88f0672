/*
 * Parses a content-listing XML document with SAX into one
 * Retail_Object_CDS_LeafCategory_Content_Parent. The result holds parent-level fields, a list of
 * content items, and per-item lists of custom fields, previews, bundles and pricings. startElement
 * creates the object for the element that is opening and puts it in the current slot on
 * leafCategInf or its obj_content. endElement writes the collected text into the matching field of
 * whichever object is current, then appends finished child objects to their lists. At the end of
 * Response the parent is published through the user-variable singleton and its items are copied
 * into the shared static vector; Recommendations only publishes.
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

public class Retail_Parser_SubCategory_Leaf extends DefaultHandler {

	/**
	 * Shared singleton that receives the finished parent object when a Response or Recommendations
	 * element closes.
	 */
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
	
	/**
	 * True between a start tag and the next end tag; characters() appends text only while it is
	 * set.
	 */
	boolean currentElement;
	/**
	 * Text gathered since the last start tag; it is reset to empty at every start tag, so each end
	 * tag sees only the text written after the most recent opening tag.
	 */
	String currentValue, result;

	/**
	 * Object being filled for the current document; it is created only when Response or
	 * Recommendations opens, and every other handled tag dereferences it, so one of those two must
	 * open first.
	 */
	Retail_Object_CDS_LeafCategory_Content_Parent leafCategInf;

	/**
	 * Static and public, so every handler instance and any caller share one list; it is rewritten
	 * only when a Response closes and keeps its contents until then.
	 */
	public static Vector<Retail_Object_Content_Class> vector = new Vector<>();

	Global_Category obj_category = new Global_Category();

	/**
	 * Starts true and is set false by the first Content, Category, CustomField, Preview, Bundle,
	 * Pricing, BundledItem or Recommendations start tag; nothing sets it back, so parent fields
	 * are taken only from tags that close before that point in this instance's lifetime.
	 */
	boolean isParent = true;

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		currentValue = "";
		currentElement = true;

		// Content, Category and BundledItem each put a fresh content object in the single
		// obj_content slot; the matching end tag appends that object to vect_Content.
		if (localName.equalsIgnoreCase("Content")) {
			leafCategInf.obj_content = new Retail_Object_Content_Class();
			isParent = false;
		}

		if (localName.equalsIgnoreCase("Category")) {
			leafCategInf.obj_content = new Retail_Object_Content_Class();
			isParent = false;
		}

		// CustomField, Preview, Bundle and Pricing attach a new child object to whatever
		// obj_content currently holds, so they belong to the item most recently opened by Content,
		// Category or BundledItem.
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

		if (localName.equalsIgnoreCase("BundledItem")) {
			leafCategInf.obj_content = new Retail_Object_Content_Class();
			isParent = false;
		}

		// Response creates the parent but leaves isParent unchanged, so its top-level tags are
		// recorded. Example: Response, Results 5, Content, Name A, /Content, /Response gives
		// Results "5", one item with Name "A" (the parent Name is skipped because isParent is
		// false by then), and the static vector holding that item.
		if (localName.equalsIgnoreCase("Response")) {
			leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
		}

		// Recommendations creates the parent and also clears isParent, so none of its parent-level
		// fields are recorded.
		if (localName.equalsIgnoreCase("Recommendations")) {
			leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
			isParent = false;
		}

	}

	/**
	 * Every end tag runs through the whole list of checks; one tag name can match several blocks,
	 * and each match writes the same text.
	 */
	@SuppressWarnings("unchecked")
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		currentElement = false;
		// The server sends '&' as a placeholder token; restore it
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		/**************** Parent Node ************/

		if (localName.equalsIgnoreCase("Results") && isParent) {
			// These eight isParent-guarded tags fill the parent only while no child-level element
			// has opened yet.
			leafCategInf.Results = currentValue;
		}

		if (localName.equalsIgnoreCase("ErrorCode") && isParent) {
			leafCategInf.ErrorCode = currentValue;
		}

		if (localName.equalsIgnoreCase("Start") && isParent) {
			leafCategInf.Start = currentValue;
		}

		if (localName.equalsIgnoreCase("TotalResults") && isParent) {
			leafCategInf.TotalResults = currentValue;
		}

		if (localName.equalsIgnoreCase("LargeIconUrl") && isParent) {
			leafCategInf.LargeIconUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("ShortDescription") && isParent) {
			leafCategInf.ShortDescription = currentValue;
		}

		if (localName.equalsIgnoreCase("Name") && isParent) {
			leafCategInf.Name = currentValue;
		}

		if (localName.equalsIgnoreCase("LongDesc") && isParent) {
			leafCategInf.LongDesc = currentValue;
		}

		/**************** Parent Node ************/

		if (localName.equalsIgnoreCase("BundledCount")) {
			// Content-level fields from here on have no isParent guard; Name, LargeIconUrl,
			// ShortDescription, LongDesc and ErrorCode also match the blocks above, so while
			// isParent is still true their text goes to both the parent and obj_content.
			leafCategInf.obj_content.BundledCount = currentValue;
		}

		if (localName.equalsIgnoreCase("ClassId")) {
			leafCategInf.obj_content.ClassId = currentValue;
		}

		if (localName.equalsIgnoreCase("Date")) {
			leafCategInf.obj_content.Date = currentValue;
		}

		if (localName.equalsIgnoreCase("DevName")) {
			leafCategInf.obj_content.DevName = currentValue;
		}

		if (localName.equalsIgnoreCase("DeviceIconUrl")) {
			leafCategInf.obj_content.DeviceIconUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("DownloadLeft")) {
			leafCategInf.obj_content.DownloadLeft = currentValue;
		}

		if (localName.equalsIgnoreCase("Downloads")) {
			leafCategInf.obj_content.Downloads = currentValue;
		}

		if (localName.equalsIgnoreCase("Id")) {
			leafCategInf.obj_content.Id = currentValue;
		}

		if (localName.equalsIgnoreCase("IsActive")) {
			leafCategInf.obj_content.IsActive = currentValue;
		}

		if (localName.equalsIgnoreCase("WapUrl")) {
			leafCategInf.obj_content.WapUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("WebUrl")) {
			leafCategInf.obj_content.WebUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("IsBundle")) {
			leafCategInf.obj_content.IsBundle = currentValue;
		}

		if (localName.equalsIgnoreCase("IsBundledItem")) {
			leafCategInf.obj_content.IsBundledItem = currentValue;
		}

		if (localName.equalsIgnoreCase("IsLimitedTimeExpired")) {
			leafCategInf.obj_content.IsLimitedTimeExpired = currentValue;
		}

		if (localName.equalsIgnoreCase("IsPurchaseRequired")) {
			leafCategInf.obj_content.IsPurchaseRequired = currentValue;
		}

		if (localName.equalsIgnoreCase("IsPurchased")) {
			leafCategInf.obj_content.IsPurchased = currentValue;
		}

		if (localName.equalsIgnoreCase("IsSubscriptionExpired")) {
			leafCategInf.obj_content.IsSubscriptionExpired = currentValue;
		}

		if (localName.equalsIgnoreCase("IsSubscriptionTerminated")) {
			leafCategInf.obj_content.IsSubscriptionTerminated = currentValue;
		}

		if (localName.equalsIgnoreCase("IsUnSubscribed")) {
			leafCategInf.obj_content.IsUnSubscribed = currentValue;
		}

		if (localName.equalsIgnoreCase("IsUnsubscribeAvailable")) {
			leafCategInf.obj_content.IsUnsubscribeAvailable = currentValue;
		}

		if (localName.equalsIgnoreCase("IsUsageConsumed")) {
			leafCategInf.obj_content.IsUsageConsumed = currentValue;
		}

		if (localName.equalsIgnoreCase("LargeIconUrl")) {
			leafCategInf.obj_content.LargeIconUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("LongDesc")) {
			leafCategInf.obj_content.LongDesc = currentValue;
		}

		if (localName.equalsIgnoreCase("Name")) {
			leafCategInf.obj_content.Name = currentValue;
		}

		if (localName.equalsIgnoreCase("ParentCategory")) {
			leafCategInf.obj_content.ParentCategory = currentValue;
		}

		// The exact-case match keeps PricingId apart from PricingID, which fills the pricing
		// object below; with ignore-case matching, both blocks would fire for either tag.
		if (localName.equals("PricingId")) {
			leafCategInf.obj_content.PricingId = currentValue;
		}

		if (localName.equalsIgnoreCase("Rating")) {
			leafCategInf.obj_content.Rating = currentValue;
		}

		if (localName.equalsIgnoreCase("RatingCount")) {
			leafCategInf.obj_content.RatingCount = currentValue;
		}

		if (localName.equalsIgnoreCase("ShortDescription")) {
			leafCategInf.obj_content.ShortDescription = currentValue;
		}

		if (localName.equalsIgnoreCase("Size")) {
			leafCategInf.obj_content.Size = currentValue;
		}

		if (localName.equalsIgnoreCase("SmallIconUrl")) {
			leafCategInf.obj_content.SmallIconUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("UserGuideUrl")) {
			leafCategInf.obj_content.UserGuideUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("Version")) {
			leafCategInf.obj_content.Version = currentValue;
		}

		/*********************************Vect_CustomField****************************************/

		if (localName.equalsIgnoreCase("ErrorCode")) {
			leafCategInf.obj_content.ErrorCode = currentValue;
		}

		if (localName.equalsIgnoreCase("ErrorMessage")) {
			leafCategInf.obj_content.ErrorMessage = currentValue;
		}

		if (localName.equalsIgnoreCase("Key")) {
			leafCategInf.obj_content.obj_CustomField.Key = currentValue;
		}

		if (localName.equalsIgnoreCase("Label")) {
			leafCategInf.obj_content.obj_CustomField.Label = currentValue;
		}

		if (localName.equalsIgnoreCase("Scope")) {
			leafCategInf.obj_content.obj_CustomField.Scope = currentValue;
		}

		if (localName.equalsIgnoreCase("Type")) {
			// Type, like MimeType and ErrorMessage, is stored on the content object, not on the
			// custom field or preview being built.
			leafCategInf.obj_content.Type = currentValue;
		}

		if (localName.equalsIgnoreCase("Text")) {
			leafCategInf.obj_content.obj_CustomField.Text = currentValue;
		}

		/*********************************Vect_CustomField****************************************/

		/*********************************Vect_Preview ****************************************/

		if (localName.equalsIgnoreCase("Extension")) {
			leafCategInf.obj_content.obj_Previews.Extension = currentValue;
		}

		if (localName.equalsIgnoreCase("Index")) {
			leafCategInf.obj_content.obj_Previews.Index = currentValue;
		}

		if (localName.equalsIgnoreCase("LastModDate")) {
			leafCategInf.obj_content.obj_Previews.LastModDate = currentValue;

		}

		if (localName.equalsIgnoreCase("MimeType")) {
			leafCategInf.obj_content.MimeType = currentValue;

		}

		if (localName.equalsIgnoreCase("Target")) {
			leafCategInf.obj_content.obj_Previews.Target = currentValue;
		}

		if (localName.equalsIgnoreCase("Url")) {
			leafCategInf.obj_content.obj_Previews.Url = currentValue;

		}

		/*********************************Vect_Preview ****************************************/

		/***************************** Bundles ******************************/

		if (localName.equalsIgnoreCase("BundleClassId")) {
			leafCategInf.obj_content.obj_Bundles.BundleClassId = currentValue;
		}

		if (localName.equalsIgnoreCase("BundleName")) {
			leafCategInf.obj_content.obj_Bundles.BundleName = currentValue;
		}

		/***************************** Bundles ******************************/

		/***************************** Prising ******************************/

		if (localName.equalsIgnoreCase("BasePrice")) {
			leafCategInf.obj_content.obj_Pricings.BasePrice = currentValue;
		}

		if (localName.equalsIgnoreCase("IsFree")) {
			leafCategInf.obj_content.obj_Pricings.IsFree = currentValue;
		}

		if (localName.equalsIgnoreCase("IsTrial")) {
			leafCategInf.obj_content.obj_Pricings.IsTrial = currentValue;
		}

		if (localName.equalsIgnoreCase("LabelLine")) {
			leafCategInf.obj_content.obj_Pricings.LabelLine = currentValue;
		}

		if (localName.equalsIgnoreCase("Price")) {
			leafCategInf.obj_content.obj_Pricings.Price = currentValue;
		}

		if (localName.equalsIgnoreCase("PriceLine")) {
			leafCategInf.obj_content.obj_Pricings.PriceLine = currentValue;
		}

		// Case-sensitive, so only the exact tag PricingID fills the pricing object.
		if (localName.equals("PricingID")) {
			leafCategInf.obj_content.obj_Pricings.PricingID = currentValue;
		}

		if (localName.equalsIgnoreCase("TermsLine")) {
			leafCategInf.obj_content.obj_Pricings.TermsLine = currentValue;
		}

		/***************************** Prising ******************************/

		/********************************* Vectors *****************************************/

		if (localName.equalsIgnoreCase("CustomField")) {

			// Each child object is appended when its end tag closes; because startElement made a
			// new instance for that tag, repeated CustomField tags add separate entries rather
			// than one object twice.
			leafCategInf.obj_content.vect_CustomField
					.add(leafCategInf.obj_content.obj_CustomField);

		}

		if (localName.equalsIgnoreCase("Preview")) {

			leafCategInf.obj_content.vect_Previews
					.add(leafCategInf.obj_content.obj_Previews);
		}

		if (localName.equalsIgnoreCase("Bundle")) {

			leafCategInf.obj_content.vect_Bundles
					.add(leafCategInf.obj_content.obj_Bundles);
		}

		if (localName.equalsIgnoreCase("Pricing")) {

			leafCategInf.obj_content.vect_Pricings
					.add(leafCategInf.obj_content.obj_Pricings);
		}

		/********************************* Vectors *****************************************/

		if (localName.equalsIgnoreCase("Content")) {

			// Category and BundledItem items go into the same vect_Content list as Content items.
			leafCategInf.vect_Content.add(leafCategInf.obj_content);
		}

		if (localName.equalsIgnoreCase("Category")) {

			leafCategInf.vect_Content.add(leafCategInf.obj_content);
		}

		if (localName.equalsIgnoreCase("BundledItem")) {

			leafCategInf.vect_Content.add(leafCategInf.obj_content);
		}

		if (localName.equalsIgnoreCase("Response")) {

			// Clearing first leaves the static vector holding only this Response's items, not
			// those from an earlier parse.
			vector.clear();
			uv.set_uv_o_sub_category_leaf(leafCategInf);
			vector.addAll(leafCategInf.vect_Content);

		}

		if (localName.equalsIgnoreCase("Recommendations")) {

			// Recommendations publishes the parent but leaves the static vector untouched.
			uv.set_uv_o_sub_category_leaf(leafCategInf);

		}

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text chunks after a start tag are joined until the next tag. endElement clears the
		// flag, so text after a child's end tag is not added. A value split across several
		// characters() calls is kept whole.
		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);

		}
	}
}
