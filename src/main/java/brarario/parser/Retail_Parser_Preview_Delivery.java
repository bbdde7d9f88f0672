/*
 * SAX handler that reads a preview-delivery response into a Retail_Object_Preview_Delivery and
 * passes it to the user-variables singleton each time a Preview element closes. startElement
 * clears the text buffer and starts a new object on Preview, characters gathers the text, and
 * endElement copies it into the field named by the element.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Preview_Delivery;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_Preview_Delivery extends DefaultHandler {

	boolean currentElement;

	String currentValue, result;

	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables.getInstance();

	Global_Category obj_category = new Global_Category();

	/**
	 * Created up front, so fields that close outside any Preview still have an object to go into.
	 * However, a later Preview start discards that object along with any values it holds.
	 */
	Retail_Object_Preview_Delivery leafCategInf = new Retail_Object_Preview_Delivery();

	public void startElement(String uri, String localName, String qName,

	Attributes attributes) throws SAXException {

		currentValue = "";
		currentElement = true;

		if (localName.equalsIgnoreCase("Preview")) {
			leafCategInf = new Retail_Object_Preview_Delivery();
		}
	}
	public void endElement(String uri, String localName, String qName) throws SAXException {

		currentElement = false;
		// The placeholder token is turned back into an ampersand before the text is stored.
		currentValue=currentValue.replace("ITSHOULDREMOVE","&");

		if (localName.equalsIgnoreCase("ClassId")) {
			leafCategInf.ClassId = currentValue;
		}
		if (localName.equalsIgnoreCase("Id")) {
			leafCategInf.Id = currentValue;
		}
		if (localName.equalsIgnoreCase("Protocol")) {
			leafCategInf.Protocol = currentValue;
		}		
		if (localName.equalsIgnoreCase("Url")) {
			leafCategInf.Url = currentValue;
		}
		if (localName.equalsIgnoreCase("ErrorCode")) {
			leafCategInf.ErrorCode = currentValue;
		}		
		if (localName.equalsIgnoreCase("ErrorMessage")) {
			leafCategInf.ErrorMessage = currentValue;
		}
		
		// Each closing Preview passes its own object to the singleton, so with several Preview
		// elements the setter is called once per element.
		if (localName.equalsIgnoreCase("Preview")) {
			
			uv.set_uv_o_preview_delivery(leafCategInf);
		}
	}
	public void characters(char[] ch, int start, int length) throws SAXException {

		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}

}
