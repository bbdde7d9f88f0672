/*
 * Reads a search-count XML response into one Retail_Object_Search_Count. The Response start tag
 * creates the object, and the closing tags Results, Start, TotalResults, ErrorCode and
 * ErrorMessage store the buffered text in the matching fields. The Response end tag passes the
 * object to the shared user-variables singleton.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Search_Count;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_Search_Count extends DefaultHandler {

	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables
			.getInstance();

	String result;
	Global_Category obj_category = new Global_Category();
	boolean currentElement;
	String currentValue;
	/**
	 * Fields are written to this object only after a Response start tag has created it.
	 */
	Retail_Object_Search_Count leafCategInf;

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// Cleared on every start tag, so each field receives only the text of its own element.
		currentValue = "";
		currentElement = true;
		if (localName.equalsIgnoreCase("Response")) {
			leafCategInf = new Retail_Object_Search_Count();
		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		currentElement = false;
		// turn the placeholder back into '&'
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		if (localName.equalsIgnoreCase("Results")) {
			leafCategInf.Results = currentValue;
		}
		if (localName.equalsIgnoreCase("Start")) {
			leafCategInf.Start = currentValue;
		}
		if (localName.equalsIgnoreCase("TotalResults")) {
			leafCategInf.TotalResults = currentValue;
		}
		if (localName.equalsIgnoreCase("ErrorCode")) {
			leafCategInf.ErrorCode = currentValue;
		}
		if (localName.equalsIgnoreCase("ErrorMessage")) {
			leafCategInf.ErrorMessage = currentValue;
		}

		// Handed to the singleton once Response closes, when all of its fields have been read.
		if(localName.equalsIgnoreCase("Response")){
			uv.set_uv_o_search_count(leafCategInf);
		}
	}

	/**
	 * Text split across several calls is joined into one value.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// every chunk of text after a start tag is appended until its end tag
		if (currentElement) {
			// Unlike the Content handler, no nested objects exist here, so each stored value is
			// exactly the text between one start and end tag.
			currentValue += new String(ch, start, length);
		}
	}
}
