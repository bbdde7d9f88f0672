/*
 * SAX handler that reads a login response into a Retail_Objects_LoginInfo and stores it in the
 * application-scope object of the user-variables singleton when the User element closes.
 * startElement counts tags, clears the text buffer and creates the info object on User. characters
 * gathers the text, and endElement copies it into the matching temp or error field.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Objects_LoginInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_Login_Temp  extends DefaultHandler{

	boolean currentElement;

	String currentValue;

	String result;

	/**
	 * These counters are static, so every instance of this handler shares them and they keep
	 * rising across parses. This class never resets them.
	 */
	static int start_tag = 0;
	static int end_tag   = 0;

	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables.getInstance();

	Retail_Objects_LoginInfo loginInfo;

	public void startElement(String uri, String localName, String qName,

	Attributes attributes) throws SAXException {

		start_tag ++;

		currentValue = "";
		currentElement = true;

		// User must open before any handled field closes, because loginInfo is only created here.
		if (localName.equalsIgnoreCase("User")) {
			loginInfo = new Retail_Objects_LoginInfo();
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {

		end_tag ++;

		currentElement = false;

		currentValue=currentValue.replace("ITSHOULDREMOVE","&");

		if (localName.equalsIgnoreCase("MobileNumber")) {
			loginInfo.temp_mobileNO = currentValue;
		}
		if (localName.equalsIgnoreCase("AuthKey")) {
			loginInfo.temp_authKey = currentValue;
		}
		if (localName.equalsIgnoreCase("UserAgent")) {
			loginInfo.temp_userAgent = currentValue;
		}
		if (localName.equalsIgnoreCase("ModelId")) {
			loginInfo.temp_modelId = currentValue;
		}				
		if (localName.equalsIgnoreCase("ErrorCode")) {
			loginInfo.errorcode = currentValue;;
		}
		if(localName.equalsIgnoreCase("ErrorMessage")){
			loginInfo.errorMessage = currentValue;
		}
		
		// The object is handed over only when User closes, after all of its fields have been set.
		if(localName.equalsIgnoreCase("User")){
			uv.obj_application_scope.set_as_o_juventus_obj_login_info(loginInfo);
		}
	}

	public void characters(char[] ch, int start, int length) throws SAXException {

		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}
}
