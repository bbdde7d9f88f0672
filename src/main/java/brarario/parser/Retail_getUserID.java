/*
 * Parses a user reply with SAX into a UserInfo. A User start creates the object and a new
 * sc.userVector. Child tags fill the auth key, login type, mobile id, user id, user key and error
 * code, matched by tag name without case, and the User end adds the object to the vector.
 */
package brarario.parser;

import com.global.constant.StaticConstants;

import brarario.objects.UserInfo;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_getUserID extends DefaultHandler {
	
	String result;
	/**
	 * Static tag counters are shared across all instances and are only incremented here.
	 */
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
		sc.userVector=new Vector<UserInfo>();
		userInfo=new UserInfo();
	}
				

}
public void endElement(String uri, String localName, String qName)  throws SAXException {
	currentElement=false;	
	// The text ITSHOULDREMOVE becomes "&" before the value is stored. A field tag outside a User
	// element meets a null userInfo.
	currentValue=currentValue.replace("ITSHOULDREMOVE", "&");
  		end_tag++;
  		
		
  		
  		if(localName.equalsIgnoreCase("AuthKey")){
  			userInfo.AuthKey=currentValue;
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


		   // Text chunks after a start tag are collected until the element ends.
		   if(currentElement){
					currentValue = currentValue + new String(ch, start, length);
				}
		    
			
		}

}
