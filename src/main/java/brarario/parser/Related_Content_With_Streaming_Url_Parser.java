/*
 * Builds a tree of content items from a Response document with SAX and publishes it when the
 * document ends. Start tags create the Content, Delivery and CustomField objects, and end tags
 * copy text into whichever of them is current. The Delivery, CustomField and Content end tags
 * attach each finished object to its parent's list. At the Response end tag the parent object goes
 * to Retail_Constant_UserVariables, and its content list is copied into the static vector.
 */
package brarario.parser;

import com.global.Global_Category;
import com.global.objects.Delivery_Related;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.CustomField;
import brarario.objects.Retail_Object_CDS_LeafCategory_Content_Parent;
import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Related_Content_With_Streaming_Url_Parser extends DefaultHandler {

	/**
	 * The current parent. The obj_content, obj_delivery_related and obj_CustomField under it point
	 * to the most recently opened element of each kind, so child values go to that element.
	 */
	Retail_Object_CDS_LeafCategory_Content_Parent leafCategInf;

	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
	Global_Category obj_category = new Global_Category();
	boolean currentElement;
	String currentValue;
	String result;
	boolean isParent = true;

	/**
	 * Static and shared by every instance. It is refilled only when a Response closes, so between
	 * parses it holds the contents of the last response.
	 */
	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Clearing the buffer at every start tag drops any parent text that comes before a child
		// tag, so only leaf values are kept.
		currentValue = "";
		currentElement = true;

		if (localName.equalsIgnoreCase("Content")) {
			leafCategInf.obj_content = new Retail_Object_Content_Class();
		}

		if (localName.equalsIgnoreCase("Delivery")) {
			leafCategInf.obj_content.obj_delivery_related = new Delivery_Related();
		}

		if (localName.equalsIgnoreCase("CustomField")) {
			leafCategInf.obj_content.obj_CustomField = new CustomField();
		}

		// Response must be the outermost element. Content, Delivery and CustomField all hang
		// objects off leafCategInf, so leafCategInf has to exist before any of them start.
		if (localName.equalsIgnoreCase("Response")) {
			leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {

		currentElement = false;
		// Each ITSHOULDREMOVE becomes "&" before a value is stored.
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		// Matching ignores where a tag sits, so a Name anywhere inside a Content, even inside its
		// Delivery, overwrites obj_content.Name.
		if (localName.equalsIgnoreCase("Name"))
			leafCategInf.obj_content.Name = currentValue;

		if (localName.equalsIgnoreCase("DeviceIconUrl"))
			leafCategInf.obj_content.DeviceIconUrl = currentValue;

		if (localName.equalsIgnoreCase("SmallIconUrl"))
			leafCategInf.obj_content.SmallIconUrl = currentValue;

		if (localName.equalsIgnoreCase("LargeIconUrl"))
			leafCategInf.obj_content.LargeIconUrl = currentValue;

		if (localName.equalsIgnoreCase("IsPurchaseRequired"))
			leafCategInf.obj_content.IsPurchaseRequired = currentValue;

		if (localName.equalsIgnoreCase("ShortDescription"))
			leafCategInf.obj_content.ShortDescription = currentValue;

		if (localName.equalsIgnoreCase("ParentCategory"))
			leafCategInf.obj_content.ParentCategory = currentValue;

		if (localName.equalsIgnoreCase("EpgId"))
			leafCategInf.obj_content.EpgId = currentValue;

		if (localName.equalsIgnoreCase("EnableRecording"))
			leafCategInf.obj_content.EnableRecording = currentValue;

		if (localName.equalsIgnoreCase("AdaptiveUrl"))
			leafCategInf.obj_content.obj_delivery_related.AdaptiveUrl = currentValue;

		if (localName.equalsIgnoreCase("ContClassId"))
			leafCategInf.obj_content.obj_delivery_related.ContClassId = currentValue;

		if (localName.equalsIgnoreCase("ContId"))
			leafCategInf.obj_content.obj_delivery_related.ContId = currentValue;

		if (localName.equalsIgnoreCase("DeliveryType"))
			leafCategInf.obj_content.obj_delivery_related.DeliveryType = currentValue;

		if (localName.equalsIgnoreCase("DeliveryUrl"))
			leafCategInf.obj_content.obj_delivery_related.DeliveryUrl = currentValue;

		if (localName.equalsIgnoreCase("StreamingUrl"))
			leafCategInf.obj_content.obj_delivery_related.StreamingUrl = currentValue;

		// Adds the Delivery_Related object created at this Delivery's start tag. A Content with
		// two Delivery elements therefore gets two separate entries in vect_Delivery_Related.
		if (localName.equalsIgnoreCase("Delivery"))
			leafCategInf.obj_content.vect_Delivery_Related.add(leafCategInf.obj_content.obj_delivery_related);

		if (localName.equalsIgnoreCase("Key"))
			leafCategInf.obj_content.obj_CustomField.Key = currentValue;

		if (localName.equalsIgnoreCase("Label"))
			leafCategInf.obj_content.obj_CustomField.Label = currentValue;

		if (localName.equalsIgnoreCase("Scope"))
			leafCategInf.obj_content.obj_CustomField.Scope = currentValue;

		// Type is stored on the content item, not on the CustomField, even when the Type tag sits
		// inside a CustomField.
		if (localName.equalsIgnoreCase("Type"))
			leafCategInf.obj_content.Type = currentValue;

		if (localName.equalsIgnoreCase("Text"))
			leafCategInf.obj_content.obj_CustomField.Text = currentValue;

		// Same pattern as Delivery: the CustomField object filled since the CustomField start tag
		// is added once that element closes.
		if (localName.equalsIgnoreCase("CustomField"))
			leafCategInf.obj_content.vect_CustomField.add(leafCategInf.obj_content.obj_CustomField);

		if (localName.equalsIgnoreCase("Content"))
			leafCategInf.vect_Content.add(leafCategInf.obj_content);

		// Clearing first keeps entries from an earlier parse out of vector. A response with three
		// Content elements leaves exactly those three in vector, in document order.
		if (localName.equalsIgnoreCase("Response")) {
			vector.clear();
			uv.set_uv_o_sub_category_leaf(leafCategInf);
			vector.addAll(leafCategInf.vect_Content);
		}
	}

	public void characters(char ch[], int start, int length) throws SAXException {
		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}
}
