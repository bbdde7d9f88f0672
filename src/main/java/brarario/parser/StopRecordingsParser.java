/*
 * Parses a stop-recording reply with SAX into StopRecordings objects holding the recording id,
 * recurring flag, status and user id. A Record start creates the object and a fresh static vect.
 * endElement stores child tags by tag name without case, and the Record end adds the object to
 * vect.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.StopRecordings;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StopRecordingsParser extends DefaultHandler {
	 public static Vector<StopRecordings> vect;
	 String result;
	
	 boolean currentElement;
	 String currentValue;
	 StopRecordings info;
	 Retail_Constant_UserVariables<?> uv=Retail_Constant_UserVariables.getInstance();
		
	 
	
	  
	 	
	   @Override
	   public void startElement(String namespaceURI, String localName,		      
	      String qName, Attributes atts)throws SAXException 
	   {
				currentValue = "";			
      			currentElement=true; 	
			
      			if(localName.equalsIgnoreCase("Record")){
					// Because vect is remade for each Record, after parsing it contains only the
					// last Record. A field tag before any Record start finds info null.
					vect=new Vector<StopRecordings>();
					info=new StopRecordings();

					
				}
				
			
			
				
	 	}
			 	       @Override
			 	   public void endElement(String uri, String localName, String qName)  throws SAXException {
			 		currentElement=false;	
			 		// The text ITSHOULDREMOVE in a value is turned into "&" before it is assigned.
			 		currentValue=currentValue.replace("ITSHOULDREMOVE", "&");
			 		if(localName.equalsIgnoreCase("UserRecordingId")){
			 			info.UserRecordingId=currentValue;
			 		}
			 		
			 		if(localName.equalsIgnoreCase("IsRecuring")){
			 			info.IsRecuring=currentValue;
			 		}
			 		
			 		if(localName.equalsIgnoreCase("Status")){
			 			info.Status=currentValue;
			 		}
			 		
			 		if(localName.equalsIgnoreCase("UserId")){
			 			info.UserId=currentValue;
			 		}
			 		
			 		
			 		
			 	
			 		if(localName.equalsIgnoreCase("Record")){
			 			vect.add(info);
			 			
			 			
			 		}
			 	

				
		   }
			 

			   @Override
			   public void characters(char[] ch, int start, int length) throws SAXException {


				   // Every text chunk after a start tag is appended until the element ends.
				   if(currentElement){
							currentValue = currentValue + new String(ch, start, length);
						}
				    
					
				}
		
			
		
  	
  
	

}
