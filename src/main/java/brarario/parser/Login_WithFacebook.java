/*
 * Parses a SAX login response into an Object_LoginInfo_FB and stores it in the public static
 * loginFb_vect. Each User start makes a new info object and a new list, so after a parse the list
 * holds only the last User element, and it stays null if no User element has been seen. Leaf
 * elements fill the current info object, which is added to the list when its User element closes.
 */
package brarario.parser;

import brarario.objects.Object_LoginInfo_FB;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Login_WithFacebook extends DefaultHandler {
	Object_LoginInfo_FB loginInfo;
	boolean currentElement;
	String currentValue;
	String result;

	public static Vector<Object_LoginInfo_FB> loginFb_vect = null;

	public Login_WithFacebook() {
	}

	/**
	 * Static counters of element starts and ends, shared by all instances and never reset in this
	 * class.
	 */
	static int start_tag = 0, end_tag = 0;

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		start_tag++;
		currentValue = "";
		currentElement = true;

		if (localName.equalsIgnoreCase("User")) {
			loginInfo = new Object_LoginInfo_FB();
			loginFb_vect = new Vector<Object_LoginInfo_FB>();
		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		end_tag++;
		currentElement = false;

		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
		if (localName.equalsIgnoreCase("EmailId")) {
			loginInfo.EmailId = currentValue;
		}

		if (localName.equalsIgnoreCase("Name")) {
			loginInfo.name = currentValue;
		}

		if (localName.equalsIgnoreCase("AuthKey")) {
			loginInfo.AuthKey = currentValue;
		}
		if (localName.equalsIgnoreCase("MobileId")) {
			loginInfo.MobileId = currentValue;
		}
		if (localName.equalsIgnoreCase("LoginType")) {
			loginInfo.LoginType = currentValue;
		}
		if (localName.equalsIgnoreCase("RegisterStatus")) {
			loginInfo.RegisterStatus = currentValue;
		}

		if (localName.equalsIgnoreCase("UserID")) {
			loginInfo.UserID = currentValue;
		}
		// Error fields are written to the most recently created info object, so they need a User
		// start before them to have an object to fill.
		if (localName.equalsIgnoreCase("ErrorCode")) {
			loginInfo.errorcode = currentValue;
		}

		if (localName.equalsIgnoreCase("ErrorMessage")) {
			loginInfo.errorMessage = currentValue;
		}

		if (localName.equalsIgnoreCase("User")) {

			loginFb_vect.add(loginInfo);

		}

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);

		}
	}
}
