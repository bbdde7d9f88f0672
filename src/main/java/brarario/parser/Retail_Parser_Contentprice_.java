/*
 * Builds one Retail_Object_CDS_LeafCategory_Content_Parent per Response from a SAX stream: a
 * parent with paging and description fields plus a list of Content items, each carrying its own
 * list of Pricing objects. startElement resets the text buffer and creates the parent, Content or
 * Pricing objects. endElement stores the buffered text on the parent or on the current Content, as
 * the isParent flag selects for shared tag names, and appends each finished Pricing and Content to
 * its list. At Response end the parent goes to the shared Retail_Constant_UserVariables holder and
 * its Content list is copied into the static vector; Recommendations end also passes the parent to
 * the holder.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Pricing;
import brarario.objects.Retail_Object_CDS_LeafCategory_Content_Parent;
import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_Contentprice_ extends DefaultHandler {
	/**
	 * The parent being filled; its obj_content is the Content currently open, replaced at each
	 * Content start tag.
	 */
	Retail_Object_CDS_LeafCategory_Content_Parent leafCategInf;
	/**
	 * currentValue buffers the open element's text between its start and end tag.
	 */
	String result, currentValue;

	/**
	 * Static, so all instances share it; it is cleared and refilled at each Response end and holds
	 * only the Content items of the last Response handed over. As a Vector its single calls are
	 * synchronized, though clear and addAll are separate calls.
	 */
	public static Vector<Retail_Object_Content_Class> vector = new Vector<>();

	/**
	 * isParent routes shared tag names such as Name, ShortDescription, LongDesc and Id to either
	 * the parent or the current Content. It is a single flag, not a stack: Content sets it false,
	 * Pricing, BundledItem and Response set it true, and only the Pricing end tag sets it false
	 * again. So a Name that follows a Pricing block inside the same Content goes to the Content.
	 */
	boolean currentElement, isParent = true;

	/**
	 * Holder that receives the parent at Response and Recommendations end.
	 */
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
			.getInstance();
	Global_Category obj_category = new Global_Category();

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// Reset at every start tag, so a container's end tag sees the text of its last child.
		currentValue = "";
		currentElement = true;

		// Entering a Content routes the shared tag names to it from here on.
		if (localName.equalsIgnoreCase("Content")) {
			isParent = false;
			leafCategInf.obj_content = new Retail_Object_Content_Class();

		}
		// Pricing is attached to the current Content and flips routing to the parent: in
		// <Content><Pricing><Name>X</Name></Pricing></Content>, X becomes leafCategInf.Name, not
		// the Content's Name.
		if (localName.equalsIgnoreCase("Pricing")) {
			leafCategInf.obj_content.obj_Pricings = new Pricing();
			isParent = true;

		}
		// BundledItem sets the flag and its end tag does not reset it, so within a Content a Name
		// after a BundledItem block goes to the parent until the next Pricing end or Content
		// start.
		if (localName.equalsIgnoreCase("BundledItem")) {
			isParent = true;
		}

		// Response starts a new parent and routes to it; it must open first because every other
		// branch dereferences leafCategInf.
		if (localName.equalsIgnoreCase("Response")) {
			isParent = true;
			leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();

		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;

		// Each occurrence of the token ITSHOULDREMOVE becomes an ampersand, so AITSHOULDREMOVEB is
		// stored as A&B.
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		/* PARENT DEFINITION */

		if (localName.equalsIgnoreCase("Results") && isParent)
			leafCategInf.Results = currentValue;
		// Start and TotalResults are kept only while isParent is true; after a Content closes, the
		// flag stays false unless a BundledItem came after the last Pricing, so a TotalResults
		// after the last Content is not stored.
		if (localName.equalsIgnoreCase("Start") && isParent)
			leafCategInf.Start = currentValue;
		if (localName.equalsIgnoreCase("TotalResults") && isParent)
			leafCategInf.TotalResults = currentValue;
		// In parent mode LargeIconUrl also reaches the unconditional branch further down, so it is
		// written both to the parent and to obj_content.
		if (localName.equalsIgnoreCase("LargeIconUrl") && isParent)
			leafCategInf.LargeIconUrl = currentValue;

		// ShortDescription, Name, LongDesc and Id are the tags split by the flag; each of them
		// goes to exactly one place.
		if (localName.equalsIgnoreCase("ShortDescription")) {
			if (isParent)
				leafCategInf.ShortDescription = currentValue;
			else
				leafCategInf.obj_content.ShortDescription = currentValue;
		}
		if (localName.equalsIgnoreCase("Name")) {
			if (isParent)
				leafCategInf.Name = currentValue;
			else
				leafCategInf.obj_content.Name = currentValue;
		}

		if (localName.equalsIgnoreCase("LongDesc")) {
			if (isParent)
				leafCategInf.LongDesc = currentValue;
			else
				leafCategInf.obj_content.LongDesc = currentValue;
		}

		// In parent mode ErrorMessage and ErrorCode are also written to obj_content by the
		// unconditional branches further down.
		if (localName.equalsIgnoreCase("ErrorMessage") && isParent)
			leafCategInf.ErrorMessage = currentValue;
		if (localName.equalsIgnoreCase("ErrorCode") && isParent)
			leafCategInf.ErrorCode = currentValue;

		/* CHILD DEFINITION */

		if (localName.equalsIgnoreCase("BundledCount"))
			leafCategInf.obj_content.BundledCount = currentValue;

		// From here each field goes to the current Content whatever the flag says, so a ClassId
		// inside a Pricing still belongs to the Content.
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
		// An Id goes to the parent or to the current Content, as isParent selects.
		if (localName.equalsIgnoreCase("Id")) {
			if (isParent)
				leafCategInf.Id = currentValue;
			else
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

		if (localName.equalsIgnoreCase("ParentCategory"))
			leafCategInf.obj_content.ParentCategory = currentValue;

		// Both pricing id tags match case-sensitively: PricingId sets the Content's PricingId and
		// PricingID sets the Pricing's, while a tag spelled pricingid sets neither.
		if (localName.equals("PricingId"))
			leafCategInf.obj_content.PricingId = currentValue;
		if (localName.equalsIgnoreCase("Rating"))
			leafCategInf.obj_content.Rating = currentValue;
		if (localName.equalsIgnoreCase("RatingCount"))
			leafCategInf.obj_content.RatingCount = currentValue;

		if (localName.equalsIgnoreCase("Size"))
			leafCategInf.obj_content.Size = currentValue;

		if (localName.equalsIgnoreCase("SmallIconUrl"))
			leafCategInf.obj_content.SmallIconUrl = currentValue;
		if (localName.equalsIgnoreCase("UserGuideUrl"))
			leafCategInf.obj_content.UserGuideUrl = currentValue;
		if (localName.equalsIgnoreCase("Version"))
			leafCategInf.obj_content.Version = currentValue;

		if (localName.equalsIgnoreCase("ErrorCode"))
			leafCategInf.obj_content.ErrorCode = currentValue;
		if (localName.equalsIgnoreCase("ErrorMessage"))
			leafCategInf.obj_content.ErrorMessage = currentValue;

		// This handler never assigns obj_CustomField, obj_Previews or obj_Bundles; these writes go
		// to whatever those fields already hold on the current Content.
		if (localName.equalsIgnoreCase("Key"))
			leafCategInf.obj_content.obj_CustomField.Key = currentValue;
		if (localName.equalsIgnoreCase("Label"))
			leafCategInf.obj_content.obj_CustomField.Label = currentValue;
		if (localName.equalsIgnoreCase("Scope"))
			leafCategInf.obj_content.obj_CustomField.Scope = currentValue;
		// Type and MimeType are stored on the Content itself, not on its custom field or preview.
		if (localName.equalsIgnoreCase("Type"))
			leafCategInf.obj_content.Type = currentValue;
		if (localName.equalsIgnoreCase("Text"))
			leafCategInf.obj_content.obj_CustomField.Text = currentValue;

		if (localName.equalsIgnoreCase("Extension"))
			leafCategInf.obj_content.obj_Previews.Extension = currentValue;
		if (localName.equalsIgnoreCase("Index"))
			leafCategInf.obj_content.obj_Previews.Index = currentValue;
		if (localName.equalsIgnoreCase("LastModDate"))
			leafCategInf.obj_content.obj_Previews.LastModDate = currentValue;
		if (localName.equalsIgnoreCase("MimeType"))
			leafCategInf.obj_content.MimeType = currentValue;
		if (localName.equalsIgnoreCase("Target"))
			leafCategInf.obj_content.obj_Previews.Target = currentValue;
		if (localName.equalsIgnoreCase("Url"))
			leafCategInf.obj_content.obj_Previews.Url = currentValue;

		/* BUNDLES DEFINITION */
		if (localName.equalsIgnoreCase("BundleClassId"))
			leafCategInf.obj_content.obj_Bundles.BundleClassId = currentValue;
		if (localName.equalsIgnoreCase("BundleName"))
			leafCategInf.obj_content.obj_Bundles.BundleName = currentValue;

		/* PRICINGS DEFINITION */
		if (localName.equalsIgnoreCase("BasePrice"))
			leafCategInf.obj_content.obj_Pricings.BasePrice = currentValue;
		// These fields and BasePrice fill the Pricing made at the latest Pricing start tag of the
		// current Content.
		if (localName.equalsIgnoreCase("IsFree"))
			leafCategInf.obj_content.obj_Pricings.IsFree = currentValue;
		if (localName.equalsIgnoreCase("IsTrial"))
			leafCategInf.obj_content.obj_Pricings.IsTrial = currentValue;
		if (localName.equalsIgnoreCase("LabelLine"))
			leafCategInf.obj_content.obj_Pricings.LabelLine = currentValue;
		if (localName.equalsIgnoreCase("Price"))
			leafCategInf.obj_content.obj_Pricings.Price = currentValue;
		if (localName.equalsIgnoreCase("PriceLine"))
			leafCategInf.obj_content.obj_Pricings.PriceLine = currentValue;
		if (localName.equals("PricingID"))
			leafCategInf.obj_content.obj_Pricings.PricingID = currentValue;
		if (localName.equalsIgnoreCase("TermsLine"))
			leafCategInf.obj_content.obj_Pricings.TermsLine = currentValue;

		// A closed Pricing is appended, and routing returns to the Content, so its later Name or
		// Id land on it.
		if (localName.equalsIgnoreCase("Pricing")) {
			leafCategInf.obj_content.vect_Pricings
					.add(leafCategInf.obj_content.obj_Pricings);
			isParent = false;
		}
		// The Content is appended when it closes; the flag is left as it is.
		if (localName.equalsIgnoreCase("Content"))
			leafCategInf.vect_Content.add(leafCategInf.obj_content);

		if (localName.equalsIgnoreCase("Response")) {
			// Cleared before the copy so the static vector never mixes items from two Responses.
			vector.clear();
			uv.set_uv_o_sub_category_leaf(leafCategInf);
			// Logs the item count and the first item's Name, printing null for an empty list so
			// get(0) is never called on it.
			System.out.println("????????" + leafCategInf.vect_Content.size()
					+ " nad 1st elemnt "
					+ (leafCategInf.vect_Content.isEmpty() ? null
							: leafCategInf.vect_Content.get(0).Name));
			// addAll copies references, so the vector and the holder's parent share the same
			// Content objects.
			vector.addAll(leafCategInf.vect_Content);
			System.out.println(">>>>>>>>>>>>>>>>" + vector.size());

		}

		// Recommendations end passes the current parent to the holder as well, without touching
		// the static vector.
		if (localName.equalsIgnoreCase("Recommendations"))
			uv.set_uv_o_sub_category_leaf(leafCategInf);

	}

	/**
	 * All chunks after a start tag are joined until the next end tag. Text outside elements is
	 * dropped.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentElement) {
			// Chunks such as "Top " and "Picks" within one element build "Top Picks".
			currentValue = currentValue + new String(ch, start, length);
		}
	}
}
