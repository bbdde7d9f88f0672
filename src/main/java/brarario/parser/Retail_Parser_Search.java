/*
 * Turns a search-response XML stream into content records, one Retail_Object_Content_Class per
 * Content element, with fields taken from the text of its child elements. The SAX parser calls the
 * three callbacks in document order. startElement clears the text buffer and creates the record or
 * a nested CustomField, Preview, Bundle or Pricing object. characters collects text, and
 * endElement copies it into whichever field matches the closing tag. Finished nested objects are
 * appended to the record's lists, and each finished record is passed to the shared user-variables
 * singleton with the search list.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Bundle_Content;
import brarario.objects.CustomField;
import brarario.objects.Preview;
import brarario.objects.Pricing;
import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_Search extends DefaultHandler {

	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables
			.getInstance();

	String result;
	/**
	 * The list reference is fixed when the handler is constructed, and it is the one passed to
	 * uv.add for every record of this parse.
	 */
	Vector<Retail_Object_Content_Class> vector = uv.get_uv_vect_search();

	Global_Category obj_category = new Global_Category();
	/**
	 * True from a start tag until the next end tag, so whitespace between a child's end tag and
	 * the next start tag is not collected.
	 */
	boolean currentElement;
	/**
	 * Reset to an empty string on every start tag, so an element with no text stores "" rather
	 * than the previous element's value.
	 */
	String currentValue;
	Retail_Object_Content_Class leafCategInf;
	// true while inside a Content element but outside its nested child objects
	boolean isParent = true;

	/**
	 * Example: for <Content><Preview><Type>img</Type></Preview><Type>app</Type></Content>, Content
	 * creates a record with isParent true. Preview creates a fresh Preview and clears isParent, so
	 * the first Type is skipped at its end tag. The Preview end tag adds the preview to
	 * vect_Previews and restores isParent, so the record's Type becomes "app".
	 */
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		currentValue = "";
		currentElement = true;
		if (localName.equalsIgnoreCase("Content")) {
			leafCategInf = new Retail_Object_Content_Class();

			isParent = true;
		}
		if (localName.equalsIgnoreCase("CustomField")) {
			// A new object per start tag means the one added to the list at the end tag is never
			// reused, so earlier list entries are not overwritten.
			leafCategInf.obj_CustomField = new CustomField();

			// isParent is set back to true on the child's end tag, so a Content-level Type that
			// follows a nested child is still stored.
			isParent = false;
		}
		if (localName.equalsIgnoreCase("Preview")) {
			leafCategInf.obj_Previews = new Preview();

			isParent = false;
		}
		if (localName.equalsIgnoreCase("Bundle")) {
			leafCategInf.obj_Bundles = new Bundle_Content();

			isParent = false;
		}
		if (localName.equalsIgnoreCase("Pricing")) {
			leafCategInf.obj_Pricings = new Pricing();

			isParent = false;
		}

	}

	/**
	 * Key, Label, Scope and Text write to the current CustomField. Extension, Index, LastModDate,
	 * Target and Url write to the current Preview, and BundleClassId and BundleName to the current
	 * Bundle. The pricing names write to the current Pricing, and every other matched name writes
	 * to the record itself.
	 */
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		currentElement = false;
		// turn the placeholder back into '&'
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		if (localName.equalsIgnoreCase("BundledCount")) {
			leafCategInf.BundledCount = currentValue;
		}
		if (localName.equalsIgnoreCase("ClassId")) {
			leafCategInf.ClassId = currentValue;
		}
		if (localName.equalsIgnoreCase("Date")) {
			leafCategInf.Date = currentValue;
		}
		if (localName.equalsIgnoreCase("DevName")) {
			leafCategInf.DevName = currentValue;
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
		// Compared case-sensitively, unlike most names, so this record-level PricingId and the
		// Pricing object's PricingID stay apart; with equalsIgnoreCase both branches would fire
		// for either tag.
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
		if (localName.equalsIgnoreCase("Key")) {
			leafCategInf.obj_CustomField.Key = currentValue;
		}
		if (localName.equalsIgnoreCase("Label")) {
			leafCategInf.obj_CustomField.Label = currentValue;
		}
		if (localName.equalsIgnoreCase("Scope")) {
			leafCategInf.obj_CustomField.Scope = currentValue;
		}
		// The guard keeps a Type nested in CustomField, Preview, Bundle or Pricing from
		// overwriting the record's own Type.
		if ((localName.equalsIgnoreCase("Type")) && isParent) {
			leafCategInf.Type = currentValue;
		}
		if (localName.equalsIgnoreCase("Text")) {
			leafCategInf.obj_CustomField.Text = currentValue;
		}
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
		if (localName.equalsIgnoreCase("BundleClassId")) {
			leafCategInf.obj_Bundles.BundleClassId = currentValue;
		}
		if (localName.equalsIgnoreCase("BundleName")) {
			leafCategInf.obj_Bundles.BundleName = currentValue;
		}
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
		// Case-sensitive for the same reason as PricingId above.
		if (localName.equals("PricingID")) {
			leafCategInf.obj_Pricings.PricingID = currentValue;
		}
		if (localName.equalsIgnoreCase("TermsLine")) {
			leafCategInf.obj_Pricings.TermsLine = currentValue;
		}

		// A child is appended on its own end tag, after the inner end tags have filled its fields.
		if (localName.equalsIgnoreCase("CustomField"))
			leafCategInf.vect_CustomField.add(leafCategInf.obj_CustomField);

		if (localName.equalsIgnoreCase("Preview"))
			leafCategInf.vect_Previews.add(leafCategInf.obj_Previews);

		if (localName.equalsIgnoreCase("Bundle"))
			leafCategInf.vect_Bundles.add(leafCategInf.obj_Bundles);

		if (localName.equalsIgnoreCase("Pricing"))
			leafCategInf.vect_Pricings.add(leafCategInf.obj_Pricings);

		if (localName.equalsIgnoreCase("CustomField") || localName.equalsIgnoreCase("Preview")
				|| localName.equalsIgnoreCase("Bundle") || localName.equalsIgnoreCase("Pricing"))
			isParent = true;

		// The record is handed over only when Content closes, so it already holds every field and
		// child list read in between.
		if (localName.equalsIgnoreCase("Content"))
			uv.add(vector, leafCategInf);
	}

	/**
	 * SAX may deliver one element's text in several calls, for example around an entity reference.
	 * Each call's text is appended, so all pieces are kept.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// every chunk of text after a start tag is appended
		if (currentElement) {
			// Text is concatenated as given, including whitespace inside the element; nothing here
			// trims it.
			currentValue += new String(ch, start, length);
		}
	}
}
