/*
 * Reads a content delivery response from SAX events into one delivery object and passes it to the
 * user-variables singleton when DeliveryList closes. A DeliveryList opening tag replaces the
 * object, characters gathers element text, and endElement copies that text into the field named by
 * the closing tag.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_CDS_Delivery;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_CDS_Delivery extends DefaultHandler {

	Global_Category obj_category;
	Retail_Object_CDS_Delivery leafCategInf ;
	String result;
	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables.getInstance();
	String currentValue;
	boolean currentElement;
	
	/**
	 * An object is made up front, so tags read before any DeliveryList don't throw. Their values
	 * go into this object, which the DeliveryList opening tag then replaces.
	 */
	public Retail_Parser_CDS_Delivery()
	{	
		obj_category = new Global_Category();
		leafCategInf = new Retail_Object_CDS_Delivery();
	}
	
	// =========== Start Section =====================
	@Override
	public void startElement(String uri, String localName, String qName,
	Attributes attributes) throws SAXException {
		currentValue = "";
		currentElement = true;
		if(localName.equalsIgnoreCase("DeliveryList")) {
			leafCategInf = new Retail_Object_CDS_Delivery();
		} 

	}
	
	// =========== End Section =====================
	@Override
	public void endElement(String uri, String localName, String qName)
	throws SAXException {
		// Each test below stands alone with no else, and all the compared names differ, so at most
		// one field is set per closing tag.
		currentElement = false;	
		// Restore '&' characters that were sent as a placeholder
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
		
		 if(localName.equalsIgnoreCase("DeliveryUrl")) {
			leafCategInf.DeliveryUrl = currentValue;
		 }
		 if(localName.equalsIgnoreCase("ContId")) {
			leafCategInf.ContId = currentValue;
		 }
		 if(localName.equalsIgnoreCase("ContClassId")) {
			 leafCategInf.ContClassId = currentValue;
		}
		 if(localName.equalsIgnoreCase("ErrorCode")) {
				leafCategInf.ErrorCode = currentValue;
		}
		if(localName.equalsIgnoreCase("ErrorMessage")) {
			leafCategInf.ErrorMessage = currentValue;
		}
		if(localName.equalsIgnoreCase("DeliveryType")) {
			leafCategInf.DeliveryType = currentValue;
		}
		if(localName.equalsIgnoreCase("StreamingUrl")) {
			leafCategInf.StreamingUrl = currentValue;
		}		
		
		
		// Publishing happens at the close, after all child values are set. With two DeliveryList
		// elements, the setter is called twice, once for each object.
		if(localName.equalsIgnoreCase("DeliveryList")) {
			uv.set_uv_o_cds_delivery(leafCategInf);
		
		}
				
	}

	/**
	 * When text arrives in several pieces, the pieces are joined.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
	throws SAXException {
		// Every text chunk of each element is kept, in order
		if(currentElement) {
			  currentValue = currentValue + new String(ch, start, length);
			  }

	}
}
