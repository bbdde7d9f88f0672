/*
 * Reads User elements from an XML preferences response into objects stored in the static
 * StaticConstants.get_user_preferences vector, through SAX callbacks. The first User start in a
 * parser instance replaces that vector with an empty one. Every User start creates a new entry,
 * end tags copy genre, adult flag, user id and error values into it, and the User end tag appends
 * it. A response with no User element leaves the static vector as it was.
 */
package brarario.parser;

import com.global.Global_Category;
import com.global.constant.StaticConstants;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_CDS_LeafCategory_Content_Parent;
import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Get_User_preferences_Parser extends DefaultHandler{
	String result;

	Retail_Object_CDS_LeafCategory_Content_Parent leafCategInf;

	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
			.getInstance();
	Global_Category obj_category = new Global_Category();
	public Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();

	boolean currentElement;
	String currentValue;
	boolean isParent = true;
	/**
	 * This guard is never reset, so a parser reused for a second document appends to the vector
	 * made for the first.
	 */
	boolean userVectorCreated = false;

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		currentValue = "";
		this.currentElement = true;


		// A new static vector is created at the first User start, so it holds every User
		// element of the response.
		if (localName.equalsIgnoreCase("User")) {
			leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
			if (!userVectorCreated) {
				StaticConstants.get_user_preferences=new Vector<Retail_Object_CDS_LeafCategory_Content_Parent>();
				userVectorCreated = true;
			}
			
			
		}
		
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;

		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		// Field tags need a User to have started, since leafCategInf is null until then. Names
		// match ignoring case, so UserID or userid both fill UserId.
		if (localName.equalsIgnoreCase("Genre")) {
			leafCategInf.Genre = currentValue;
		}

		if (localName.equalsIgnoreCase("IsAdult")) {
			leafCategInf.IsAdult = currentValue;

		}
		
		if (localName.equalsIgnoreCase("UserID")) {
			leafCategInf.UserId = currentValue;
		}
		
		if (localName.equalsIgnoreCase("ErrorCode")) {
			leafCategInf.ErrorCode = currentValue;
		}
		
		if (localName.equalsIgnoreCase("ErrorMessage")) {
			leafCategInf.ErrorMessage = currentValue;
		}
		
		// The entry becomes visible in the shared vector only after all its field tags have been
		// copied.
		if (localName.equalsIgnoreCase("User")) {
			StaticConstants.get_user_preferences.add(leafCategInf);
		}

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Every text chunk after a start tag is appended until the element ends.
		if (this.currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}

}
