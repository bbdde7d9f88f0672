/*
 * Builds the live TV channel list from a SAX stream of sub-category contents. A Response start tag
 * creates the parent holder, each SubCatContents start tag creates a child entry, and endElement
 * copies the collected text into the child field named by the closing tag. Each closed
 * SubCatContents is appended to the parent's channel vector, and the closing Response hands the
 * parent to the application scope of the user-variables singleton.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LiveTV_AllChannels_Parser extends DefaultHandler{

	 boolean currentElement;		
 	 String currentValue; 	 
 	 Retail_Constant_UserVariables<?> uv;
 	 Retail_Object_Sub_Category_Parent_Operator leafCategInf; 
 	 String result;
 	 Global_Category obj_category = new Global_Category();
 	 /**
 	  * Holds the Desc text of the most recent channel entry.
 	  */
 	 String ParentCategory="";
	  public LiveTV_AllChannels_Parser() {
		 uv = Retail_Constant_UserVariables.getInstance();
	 }

	  @Override
	  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	  {
		currentValue="";
		currentElement=true; 
		
		if(localName.equalsIgnoreCase("Response")){
			System.out.println();
			leafCategInf = new Retail_Object_Sub_Category_Parent_Operator();
			}
		// Needs the parent from an earlier Response start tag; the child fields below are written
		// into the entry made here.
		if(localName.equalsIgnoreCase("SubCatContents")){
			System.out.println();
			leafCategInf.obj_Live_AllChannels = new Retail_Object_Sub_Category_Child_Operator();
			}

	  }

    @Override
	  public void endElement(String uri, String localName, String qName)throws SAXException
	  {
    	
    
    	  currentElement = false;
    	  // The ITSHOULDREMOVE token becomes an ampersand before the text is stored.
    	  currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
    	  if(localName.equalsIgnoreCase("Desc")){leafCategInf.obj_Live_AllChannels.Desc = currentValue; ParentCategory= currentValue;}
    	  if(localName.equalsIgnoreCase("Id")){leafCategInf.obj_Live_AllChannels.Id = currentValue;}
    	  if(localName.equalsIgnoreCase("IsLeaf")){leafCategInf.obj_Live_AllChannels.IsLeaf = currentValue;}
    	  if(localName.equalsIgnoreCase("Name")){leafCategInf.obj_Live_AllChannels.Name= currentValue;}
    	  if(localName.equalsIgnoreCase("ParentId")){leafCategInf.obj_Live_AllChannels.ParentId = currentValue;}
    	  if(localName.equalsIgnoreCase("WapUrl")){leafCategInf.obj_Live_AllChannels.WapUrl = currentValue;}
    	  if(localName.equalsIgnoreCase("ClassId")){leafCategInf.obj_Live_AllChannels.ClassId = currentValue;}
    	  if(localName.equalsIgnoreCase("WebUrl")){leafCategInf.obj_Live_AllChannels.WebUrl = currentValue;}
    	  if(localName.equalsIgnoreCase("DeviceIconUrl")){leafCategInf.obj_Live_AllChannels.DeviceIconUrl = currentValue;}
    	  
    	  
    	  // Entries are appended in document order when their element closes, after all their
    	  // fields have been set.
    	  if(localName.equalsIgnoreCase("SubCatContents")){leafCategInf.vect_Live_Allchannels.add(leafCategInf.obj_Live_AllChannels);} 
    	  // The parent is handed over only after the whole Response closes, with every channel
    	  // already added.
    	  if(localName.equalsIgnoreCase("Response")){uv.obj_application_scope.set_as_o_cds_sub_category_liveTv(leafCategInf);}

  
	  }
@Override
	  public void characters(char[] ch, int start, int length)throws SAXException
	  {
	        // Text chunks after a start tag are joined until its end tag.
	        if(currentElement){
	        	currentValue = currentValue + new String(ch,start,length);
	        	
	        	
	        }
     }
}
