/*
 * Parses a user-details XML response with SAX into one Retail_Objects_View_User_Details and stores
 * it in the application scope of the user-variable singleton. A Juventus or response start tag
 * creates the object, each end tag copies its text into the matching field, and the response end
 * tag publishes the object.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Objects_View_User_Details;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_User_Details extends DefaultHandler {

	/**
	 * Raw use of the generic singleton; only its obj_application_scope member is used here.
	 */
	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables
			.getInstance();
	boolean currentElement;
	String currentValue, result;

	/**
	 * Created at a Juventus or response start; the field tags below dereference it, so one of
	 * those must open first.
	 */
	Retail_Objects_View_User_Details user_detailInfo;

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentValue = "";
		currentElement = true;

		// Either tag creates a new object, so when both appear, the one opened later replaces the
		// first and receives the fields that follow.
		if (localName.equalsIgnoreCase("Juventus")) {
			user_detailInfo = new Retail_Objects_View_User_Details();
		}

		if (localName.equalsIgnoreCase("response")) {
			user_detailInfo = new Retail_Objects_View_User_Details();
		}
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		currentElement = false;

		// The server sends '&' as a placeholder token; restore it
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		if (localName.equalsIgnoreCase("username")) {
			user_detailInfo.name = currentValue;
		}

		if (localName.equalsIgnoreCase("email")) {
			user_detailInfo.email = currentValue;
		}

		if (localName.equalsIgnoreCase("username")) {
			user_detailInfo.name = currentValue;
		}

		if (localName.equalsIgnoreCase("dob")) {
			user_detailInfo.dob = currentValue;
		}

		if (localName.equalsIgnoreCase("gender")) {
			user_detailInfo.gender = currentValue;
		}

		if (localName.equalsIgnoreCase("password")) {
			user_detailInfo.password = currentValue;
		}

		if (localName.equalsIgnoreCase("resultcode")) {
			user_detailInfo.resultcode = currentValue;
		}

		if (localName.equalsIgnoreCase("transactionid")) {
			user_detailInfo.transactionid = currentValue;
		}

		// Publishing happens only when a response element closes; a document without one fills the
		// object but never stores it.
		if (localName.equalsIgnoreCase("response")) {
			uv.obj_application_scope.set_as_o_juventus_obj_user_details(user_detailInfo);
		}

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentElement) {
			// Text chunks after a start tag are joined until the element ends.
			currentValue = currentValue + new String(ch, start, length);
		}
	}
}
