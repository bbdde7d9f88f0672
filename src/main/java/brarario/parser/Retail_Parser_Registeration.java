/*
 * SAX handler that reads registration responses into Retail_Object_Registration_info objects and
 * appends each one to the static registration_vect of the user-variables class. A Juventus start
 * replaces that vector, and each response start creates a new info object. characters gathers the
 * text, and endElement copies it into the mobile number, result code, otp or transaction id field.
 * The object is added to the vector when response closes.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Registration_info;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_Registeration extends DefaultHandler {

	boolean currentElement;

	String currentValue, result;

	Retail_Object_Registration_info regiInfo;

	public void startElement(String uri, String localName, String qName,

	Attributes attributes) throws SAXException {

		currentValue = "";
		currentElement = true;

		// The vector is replaced, not cleared, so code still holding the previous vector keeps its
		// old contents. Without a Juventus element, results are appended to whatever vector
		// already exists.
		if (localName.equalsIgnoreCase("Juventus")) {
			Retail_Constant_UserVariables.registration_vect = new Vector<Retail_Object_Registration_info>();
		}
		if (localName.equalsIgnoreCase("response")) {
			// response must open before any of its fields close, since regiInfo is only created
			// here.
			regiInfo = new Retail_Object_Registration_info();
		}
	}
	public void endElement(String uri, String localName, String qName) throws SAXException {

		currentElement = false;
		currentValue=currentValue.replace("ITSHOULDREMOVE","&");

		if (localName.equalsIgnoreCase("MobileNumber")) {
			regiInfo.mobilenumber = currentValue;
		}
		if (localName.equalsIgnoreCase("resultcode")) {
			regiInfo.resultcode = currentValue;
		}
		if (localName.equalsIgnoreCase("otp")) {
			regiInfo.otp = currentValue;
		}
		if(localName.equalsIgnoreCase("transactionid")){
			regiInfo.transactionid = currentValue;
		}
		// The object is appended only after all of its fields have closed. Each response element
		// adds one entry, so the vector grows by one per response.
		if(localName.equalsIgnoreCase("response")){
			Retail_Constant_UserVariables.registration_vect.add(regiInfo);
		}
	}
	public void characters(char[] ch, int start, int length) throws SAXException {

		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}
}
