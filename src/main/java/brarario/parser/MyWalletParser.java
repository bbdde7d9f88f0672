/*
 * Maps the fields of a User XML element, read through SAX, onto a login-info object. When the User
 * element ends, that object is stored in the application-scope holder from
 * Retail_Constant_UserVariables and added to the static vect. Each User start tag replaces both
 * the object and the list. Tag names are compared case-insensitively, so some end tags fill two
 * fields at once.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Objects_User_Login_Info;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyWalletParser extends DefaultHandler {

	String currentValue;
	boolean currentElement;
	String result;
	Retail_Objects_User_Login_Info user_loginInfo;
	Retail_Constant_UserVariables<?> uv = 
			Retail_Constant_UserVariables.getInstance();
	/**
	 * Static and recreated at every User start tag, so after parsing it holds only the last User.
	 */
	public static Vector<Retail_Objects_User_Login_Info> vect;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentValue = "";
		currentElement = true;

		if (localName.equalsIgnoreCase("User")) {
			user_loginInfo = new Retail_Objects_User_Login_Info();
			// Leaf tags outside a User element write into whichever object was created last.
			vect = new Vector<Retail_Objects_User_Login_Info>();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;

		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		if (localName.equalsIgnoreCase("ErrorCode")) {
			user_loginInfo.ErrorCode = currentValue;
		}
		if (localName.equalsIgnoreCase("MobileNumber")) {
			user_loginInfo.user_mobilenumber = currentValue;
		}
		// equalsIgnoreCase also matches this test for a UserId end tag, so that text goes into
		// both user_userId and UserId; authKey and AuthKey behave the same way.
		if (localName.equalsIgnoreCase("userId")) {
			user_loginInfo.user_userId = currentValue;
		}

		if (localName.equalsIgnoreCase("resultcode")) {
			user_loginInfo.resultcode = currentValue;
		}
		if (localName.equalsIgnoreCase("authKey")) {
			user_loginInfo.user_authkye = currentValue;
		}
		if (localName.equalsIgnoreCase("otp")) {
			user_loginInfo.user_otp = currentValue;

		}
		if (localName.equalsIgnoreCase("UserId")) {
			user_loginInfo.UserId = currentValue;

		}
		if (localName.equalsIgnoreCase("Name")) {
			user_loginInfo.Name = currentValue;

		}
		if (localName.equalsIgnoreCase("MobileId")) {
			user_loginInfo.MobileId = currentValue;

		}
		if (localName.equalsIgnoreCase("AuthKey")) {
			user_loginInfo.AuthKey = currentValue;

		}
		if (localName.equalsIgnoreCase("Balance")) {
			user_loginInfo.Balance = currentValue;

		}
		// Publishes the object to application scope before listing it, so that holder keeps the
		// latest User parsed.
		if (localName.equalsIgnoreCase("User")) {
			uv.obj_application_scope
			.set_as_o_juventus_obj_user_login_info(user_loginInfo);
			vect.add(user_loginInfo);

		}

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentElement) {
			// Every text chunk after a start tag is appended until the element ends.
			currentValue = currentValue + new String(ch, start, length);
		}
	}

}
