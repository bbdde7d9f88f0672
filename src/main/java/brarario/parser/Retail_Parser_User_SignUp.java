/*
 * Parses a sign-up reply with SAX into a Retail_Objects_User_SignUp_Info. The child tags of each
 * User element fill the object, and it is added to the static vect when that User element closes.
 * startElement clears the text buffer, characters appends text, and endElement stores the text
 * under the field named by the tag, matched without case. Nothing is passed to an application
 * scope, so callers read vect.
 */
package brarario.parser;

import brarario.objects.Retail_Objects_User_SignUp_Info;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_User_SignUp extends DefaultHandler {

	 public static Vector<Retail_Objects_User_SignUp_Info> vect;
	 String result;
	 static int start_tag=0;
	 static int end_tag=0;
	 boolean currentElement;
	 String currentValue;
	 Retail_Objects_User_SignUp_Info user_SignUp;

	@Override
	public void startElement(String namespaceURI, String localName,
		      String qName, Attributes atts)throws SAXException 
	{
 
		start_tag++;
		currentValue = "";			
		currentElement=true; 	
	
	
		if(localName.equalsIgnoreCase("User")){
			user_SignUp=new Retail_Objects_User_SignUp_Info();	
			// A fresh vector is made at every User start, so vect ends up holding only the last
			// User. A field tag before any User tag finds user_SignUp null.
			vect=new Vector<Retail_Objects_User_SignUp_Info>();
		}
					
	
	}
	public void endElement(String uri, String localName, String qName)  throws SAXException {
		currentElement=false;	
		// The text ITSHOULDREMOVE is replaced with "&", so stored values carry the ampersand.
		currentValue=currentValue.replace("ITSHOULDREMOVE", "&");
		end_tag++;
		if(localName.equalsIgnoreCase("Country")){
			user_SignUp.country=currentValue;
		}
		
		
		if(localName.equalsIgnoreCase("ErrorCode")){
			user_SignUp.ErrorCode=currentValue;
		}
		
		if(localName.equalsIgnoreCase("EmailId")){
			user_SignUp.emailId=currentValue;
		}
		
		if(localName.equalsIgnoreCase("LoginType")){	
			user_SignUp.loginType=currentValue;			
		}
	
		if(localName.equalsIgnoreCase("MobileId")){
			user_SignUp.mobileId=currentValue;		
		}
	
		if(localName.equalsIgnoreCase("Name")){
			user_SignUp.name=currentValue;		
		}
	
		if(localName.equalsIgnoreCase("RegisterStatus")){
			user_SignUp.registerStatus=currentValue;		
		}
	
		if(localName.equalsIgnoreCase("UserID")){
			user_SignUp.userId=currentValue;
		}
		
		if(localName.equalsIgnoreCase("UserKey")){
			user_SignUp.userKey=currentValue;
		}
		if(localName.equalsIgnoreCase("AuthKey")){
			user_SignUp.AuthKey=currentValue;
		}
		 	if(localName.equalsIgnoreCase("User")){
			vect.add(user_SignUp);
		}	
   }
	@Override
	   public void characters(char[] ch, int start, int length) throws SAXException {
		   // All text chunks after a start tag are appended. Text after a child's
		   // end tag is ignored.
		   if(currentElement){
				currentValue = currentValue + new String(ch, start, length);
			}
			
	}
			
}
