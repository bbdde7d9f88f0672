/*
 * Builds login results from an XML reply parsed with SAX, filling one
 * Retail_Objects_User_Login_Info per response or User element. startElement clears the text buffer
 * and creates the object. characters collects text while an element is open. endElement copies the
 * finished text into the field named by the tag, matched without case. At a response or User end
 * tag the object goes to the shared application scope from Retail_Constant_UserVariables, and User
 * objects are also added to the static vect. Field tags must follow a response or User start tag,
 * or user_loginInfo is still null.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Objects_User_Login_Info;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_User_Login extends DefaultHandler  {
	
	

	 /**
	  * Static, so it is shared by every instance. It is remade at each User start tag, so after a
	  * parse it holds only the last User read.
	  */
	 public static Vector<Retail_Objects_User_Login_Info> vect;
	 String result;
	 /**
	  * Static counters are shared across all instances and parses, and this class only increments
	  * them.
	  */
	 static int start_tag=0;
	 static int end_tag=0;
	 boolean currentElement;
	 String currentValue;
	 Retail_Objects_User_Login_Info user_loginInfo;
	 Retail_Constant_UserVariables<?> uv=Retail_Constant_UserVariables.getInstance();
		
	 
	
	  
	 	
	   @Override
	   public void startElement(String namespaceURI, String localName,		      
	      String qName, Attributes atts)throws SAXException 
	   {
				start_tag++;
				currentValue = "";			
				currentElement=true; 	
			
				if(localName.equalsIgnoreCase("response")){
					user_loginInfo=new Retail_Objects_User_Login_Info();	
				}
			
				
				if(localName.equalsIgnoreCase("User")){
					user_loginInfo=new Retail_Objects_User_Login_Info();	
					vect=new Vector<Retail_Objects_User_Login_Info>();
				}
				
				
	    	    
	    	   
			
			
				
	 	}
			 	       @Override
			 	   public void endElement(String uri, String localName, String qName)  throws SAXException {
			 		currentElement=false;	
			 		// The text ITSHOULDREMOVE is turned into "&" before any field is set.
			 		currentValue=currentValue.replace("ITSHOULDREMOVE", "&");
			 		end_tag++;
			 		if(localName.equalsIgnoreCase("ErrorCode")){
			 			user_loginInfo.ErrorCode=currentValue;
			 		}
			 		
			 		if(localName.equalsIgnoreCase("MobileNumber")){
			 			user_loginInfo.user_mobilenumber=currentValue;
			 		}
			 		
			 		// Tag names are compared without case, so this branch and the UserId branch
			 		// below both run for either spelling, and user_userId and UserId get the same
			 		// text. The same holds for authKey and AuthKey.
			 		if(localName.equalsIgnoreCase("userId")){
			 			user_loginInfo.user_userId=currentValue;
			 		}
			 		
			 		if(localName.equalsIgnoreCase("resultcode")){
			 			user_loginInfo.resultcode=currentValue;
			 		}
			 		if(localName.equalsIgnoreCase("authKey")){
			 			user_loginInfo.user_authkye=currentValue;
			 			
			 		}
			 		
			 		
			 	
			 		if(localName.equalsIgnoreCase("otp")){
			 			user_loginInfo.user_otp=currentValue;
			 			
			 		}
			 		if(localName.equalsIgnoreCase("UserId")){
			 			user_loginInfo.UserId=currentValue;
			 			
			 		}
			 		if(localName.equalsIgnoreCase("Name")){
			 			user_loginInfo.Name=currentValue;
			 			
			 		}
			 		if(localName.equalsIgnoreCase("MobileId")){
			 			user_loginInfo.MobileId=currentValue;
			 			
			 		}
			 		if(localName.equalsIgnoreCase("AuthKey")){
			 			user_loginInfo.AuthKey=currentValue;
			 			
			 		}
			 		if(localName.equalsIgnoreCase("EmailId")){
			 			user_loginInfo.EmailId=currentValue;
			 			
			 		}
			 		
			 		
			 		if(localName.equalsIgnoreCase("transactionid")){
			 			user_loginInfo.user_transactionid=currentValue;
			 			
			 		}
			 		
			 	if(localName.equalsIgnoreCase("response")){
			 		uv.obj_application_scope.set_as_o_juventus_obj_user_login_info(user_loginInfo);	 
			 	}
			 	
			 	if(localName.equalsIgnoreCase("User")){
			 		uv.obj_application_scope.set_as_o_juventus_obj_user_login_info(user_loginInfo);
			 		vect.add(user_loginInfo);
			 	}
			 	
			 	

				
		   }
			 

			   @Override
			   public void characters(char[] ch, int start, int length) throws SAXException {


				   // Text chunks after a start tag are joined, so a value that the parser splits
				   // across calls is kept whole.
				   if(currentElement){
							currentValue = currentValue + new String(ch, start, length);
						}
				    
					
				}
		
			
		
  	
  
	

}
