/*
 * Parses a user reply with SAX into a UserInfo carrying the auth key, latest Android app version
 * and version code, login type, mobile id, user id, user key and error code. The object is created
 * at the User start tag and added to sc.userVector at the User end tag. Text is gathered in
 * characters and stored in endElement by tag name, ignoring case.
 */
package brarario.parser;

import com.global.constant.StaticConstants;

import brarario.objects.UserInfo;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_getAuthKey extends DefaultHandler {
	
	String result;
	static int start_tag=0;
   	static int end_tag=0;
   	boolean currentElement;
   	String currentValue;
   	UserInfo userInfo;
   	StaticConstants sc=new StaticConstants();
	
  public void startElement(String namespaceURI, String localName,
	      String qName, Attributes atts)throws SAXException 
{
	
	start_tag++;
	currentValue = "";			
	currentElement=true; 	

	
	
	if(localName.equalsIgnoreCase("User")){
		// userVector is replaced at each User start, so it keeps only the last User of the reply
		// and earlier contents are dropped.
		sc.userVector=new Vector<UserInfo>();
		userInfo=new UserInfo();
	}
				

}
public void endElement(String uri, String localName, String qName)  throws SAXException {
	currentElement=false;	
	currentValue=currentValue.replace("ITSHOULDREMOVE", "&");
		end_tag++;
  		
		if(localName.equalsIgnoreCase("AuthKey")){
  			userInfo.AuthKey=currentValue;
  		}
  		
  		if(localName.equalsIgnoreCase("LatestAndroidAppVersion")){
  			userInfo.LatestAndroidAppVersion=currentValue;
  		}
  		if(localName.equalsIgnoreCase("LatestAndroidAppVersionCode")){
  			userInfo.LatestAndroidAppVersionCode=currentValue;
  		}
  		
  		if(localName.equalsIgnoreCase("LoginType")){
  			userInfo.LoginType=currentValue;
  		}
  		
  		if(localName.equalsIgnoreCase("MobileId")){
  			userInfo.MobileId=currentValue;
  		}
  		
  		if(localName.equalsIgnoreCase("UserId")){
  			userInfo.UserId=currentValue;
  		}
  		
  		if(localName.equalsIgnoreCase("UserKey")){
  			userInfo.UserKey=currentValue;
  		}
  		
  		if(localName.equalsIgnoreCase("ErrorCode")){
  			userInfo.ErrorCode=currentValue;
  		}
  		
	  	if(localName.equalsIgnoreCase("User")){
	  		sc.userVector.add(userInfo);
  		}
  		
  		
  }
	   @Override
	   public void characters(char[] ch, int start, int length) throws SAXException {


		   // Only text seen while an element is open is kept, and text after a closing tag is
		   // dropped.
		   if(currentElement){
					currentValue = currentValue + new String(ch, start, length);
				}
		    
			
		}

}
