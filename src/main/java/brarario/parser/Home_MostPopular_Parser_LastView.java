/*
 * Reads a last-viewed response and builds the StaticConstants.last_viewed list of content items. A
 * User start tag puts a new empty list in place, each Content start tag opens a new holder whose
 * current item endElement fills field by field, and closing tags add each item to this handler's
 * vector in document order. Error entries are added when their ErrorMessage closes, and a closing
 * User copies the whole vector into last_viewed.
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

public class Home_MostPopular_Parser_LastView  extends DefaultHandler{

	 /**
	  * True only between a start tag and the next end tag; characters ignores text outside that
	  * window.
	  */
	 boolean currentElement;		
 	 String currentValue; 	 
 	 Retail_Constant_UserVariables<?> uv;
 	 Retail_Object_CDS_LeafCategory_Content_Parent leafCategInf; 
 	 /**
 	  * Created once per handler in the constructor and only appended to; nothing here clears it.
 	  */
 	 public Vector<Retail_Object_Content_Class> vector;
 	 String result;
 	 Global_Category obj_category = new Global_Category();

 	 boolean isParent;
	  public Home_MostPopular_Parser_LastView() {
		 uv = Retail_Constant_UserVariables.getInstance();
		 vector = new Vector<Retail_Object_Content_Class>();
		 isParent = true;
	 }

	  @Override
	  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	  {
		
		currentValue="";
		currentElement=true; 
		// A new vector replaces last_viewed, so any list handed out from an earlier parse keeps
		// its items.
		if(localName.equalsIgnoreCase("User"))
			{
			StaticConstants.last_viewed = new Vector<Retail_Object_Content_Class>();
			StaticConstants.last_viewed.clear();
			}
		// Fields closed inside a Content land on the holder made here, so tags such as ClassId
		// must sit inside a Content.
		if(localName.equalsIgnoreCase("Content")){
			leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
		}
	  }

    @Override
	  public void endElement(String uri, String localName, String qName)throws SAXException
	  {
		
	       currentElement = false;
	       // Restores ampersands that arrive as the ITSHOULDREMOVE token.
	       currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
	      if(localName.equalsIgnoreCase("Results")){leafCategInf.Results = currentValue;}
	      if(localName.equalsIgnoreCase("Start")){
	    	  leafCategInf.Start = currentValue;
		}
	      if(localName.equalsIgnoreCase("TotalResults")){leafCategInf.TotalResults= currentValue;}
	      if(localName.equalsIgnoreCase("LargeIconUrl")){leafCategInf.LargeIconUrl = currentValue;}
	      if(localName.equalsIgnoreCase("ShortDescription")){leafCategInf.ShortDescription = currentValue;}
	      if(localName.equalsIgnoreCase("LongDesc")){leafCategInf.LongDesc = currentValue;}
	      if(localName.equalsIgnoreCase("ClassId")){leafCategInf.obj_content.ClassId = currentValue;}
	      if(localName.equalsIgnoreCase("DevName")){leafCategInf.obj_content.DevName = currentValue;}
	      if(localName.equalsIgnoreCase("DeviceIcon")){leafCategInf.obj_content.DeviceIconUrl = currentValue;}
	      if(localName.equalsIgnoreCase("Id")){leafCategInf.obj_content.Id = currentValue;}
	      if(localName.equalsIgnoreCase("IsPurchaseRequired")){leafCategInf.obj_content.IsPurchaseRequired = currentValue;}
	      if(localName.equalsIgnoreCase("IsPurchased")){leafCategInf.obj_content.IsPurchased = currentValue;}
	      if(localName.equalsIgnoreCase("LargeIcon")){leafCategInf.obj_content.LargeIconUrl = currentValue;}
	      if(localName.equalsIgnoreCase("LongDesc")){leafCategInf.obj_content.LongDesc = currentValue;}
	      if(localName.equalsIgnoreCase("ParentCategory")){leafCategInf.obj_content.ParentCategory = currentValue;}
	      if(localName.equalsIgnoreCase("ShortDescription")){leafCategInf.obj_content.ShortDescription = currentValue;}
		
	      if(localName.equalsIgnoreCase("ContentName")){leafCategInf.obj_content.Name = currentValue;}
	      if(localName.equalsIgnoreCase("SmallIcon")){leafCategInf.obj_content.SmallIconUrl= currentValue;}
	      // An ErrorCode swaps in a fresh holder, so the error fields go to a new item rather than
	      // the content in progress; ErrorMessage writes to that same holder and so must follow
	      // ErrorCode.
	      if(localName.equalsIgnoreCase("ErrorCode")){
	    	  leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
	    	  leafCategInf.obj_content.ErrorCode = currentValue;}
	      if(localName.equalsIgnoreCase("ErrorMessage")){leafCategInf.obj_content.ErrorMessage = currentValue;
	      // An error entry is added at ErrorMessage; if it sits inside a Content, the closing
	      // Content tag does not add the same obj_content again.
	      vector.add(leafCategInf.obj_content);
	      }
	      if(localName.equalsIgnoreCase("Type")){leafCategInf.obj_content.Type= currentValue;}
	      if(localName.equalsIgnoreCase("MimeType")){leafCategInf.obj_content.MimeType= currentValue;}
	     
	      
	      // Copies the collected items, in the order they were added, into the list created at the
	      // User start tag.
	      if(localName.equalsIgnoreCase("User")){
	    	  StaticConstants.last_viewed.addAll(vector);

	      }
	      if(localName.equalsIgnoreCase("Content")){
	    	  // isEmpty is checked first because Vector.lastElement throws on an empty vector; !=
	    	  // compares references, so only the very same item object is skipped, not an equal
	    	  // one.
	    	  if(vector.isEmpty() || vector.lastElement() != leafCategInf.obj_content)
	    	  	vector.add(leafCategInf.obj_content);
	      }

  
	  }
     @Override
	  public void characters(char[] ch, int start, int length)throws SAXException
	  {
	        // Chunks are joined because a SAX parser may split one text node over several calls.
	        if(currentElement){
	        	currentValue = currentValue + new String(ch,start,length);
	        }
     }
}
