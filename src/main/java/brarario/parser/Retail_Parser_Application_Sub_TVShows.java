/*
 * Reads a category-list XML reply through SAX events, creating a parent record when Response opens
 * and a child record for each Category it contains. Text is gathered between start and end tags,
 * then assigned on the end tag to the parent or child field named by that tag. On the closing
 * Response tag, the parent and its kept children are passed to the shared application scope
 * through the videos setter.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_Application_Sub_TVShows extends DefaultHandler {
	
	@SuppressWarnings("rawtypes")
	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables.getInstance();	
	String ParentCategory;
	String result;
	Global_Category obj_category = new Global_Category();
	/**
	 * Current parent record. It is only set once a Response start tag arrives, so Category
	 * handling depends on Response opening first.
	 */
	Retail_Object_Sub_Category_Parent_Operator leafCategInf;
	public Retail_Parser_Application_Sub_TVShows(){}
	
	/**
	 * Accumulated text of the open element. It is reset at each start tag and consumed at each end
	 * tag.
	 */
	String currentValue;
	/**
	 * Set on a start tag and cleared on an end tag, so text that follows a closing tag is ignored.
	 */
	boolean currentElement;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentValue="";
		currentElement=true;
		if(localName.equalsIgnoreCase("Category")){
			// A new child per Category keeps the previously added child from being overwritten.
			leafCategInf.obj_subcat_child= new Retail_Object_Sub_Category_Child_Operator();
		}
		if(localName.equalsIgnoreCase("Response")){
			System.out.println();
			leafCategInf= new Retail_Object_Sub_Category_Parent_Operator();
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement=false;
			
			// The marker string is turned back into an ampersand before the value is stored.
			currentValue = currentValue.replace("ITSHOULDREMOVE","&");
					// Matching compares whole tag names ignoring case, so CategoryId never
					// triggers the Id branch.
					if(localName.equalsIgnoreCase("Start")){
						leafCategInf.Start = currentValue;
			      	}
			      	
			      	if(localName.equalsIgnoreCase("TotalResults")){
			    	  leafCategInf.TotalResults = currentValue;
			      	}
			      	if(localName.equalsIgnoreCase("Results")){
			    	  leafCategInf.Results = currentValue;
			      	}        
			      	if(localName.equalsIgnoreCase("ErrorCode")){
			    	  leafCategInf.ErrorCode = currentValue;
			      	}  
			      	if(localName.equalsIgnoreCase("ErrorMessage")){
			    	  leafCategInf.ErrorMessage = currentValue;
			      	}
			      	
			        
			        if(localName.equalsIgnoreCase("CategoryId")){
			        	leafCategInf.obj_subcat_child.CategoryId = currentValue;
			      	}
			      	if(localName.equalsIgnoreCase("Id")){
			      		leafCategInf.obj_subcat_child.Id = currentValue;
			      	}
			      	if(localName.equalsIgnoreCase("IsLeaf")){
			      		leafCategInf.obj_subcat_child.IsLeaf = currentValue;	
			      	}
			      	if(localName.equalsIgnoreCase("Name")){
			      		leafCategInf.obj_subcat_child.Name = currentValue;	
			      	}
			      	if(localName.equalsIgnoreCase("ParentId")){
			      		leafCategInf.obj_subcat_child.ParentId = currentValue;		      		
			      	}
			      	if(localName.equalsIgnoreCase("WapUrl")){
			      		leafCategInf.obj_subcat_child.WapUrl = currentValue;	
			      	}
			      	if(localName.equalsIgnoreCase("WebUrl")){
			      		leafCategInf.obj_subcat_child.WebUrl = currentValue;
			      	}
			      	
			      	
			        
			        
			        // Only children whose name has no underscore and no Special Categories text
			        // are added. For example, News is added and Kids_Extra is skipped. A Name
			        // element must precede the Category end tag.
			        if(localName.equalsIgnoreCase("Category") && !leafCategInf.obj_subcat_child.Name.contains("_") && !leafCategInf.obj_subcat_child.Name.contains("Special Categories") ){
			      		leafCategInf.vect_subcat_child.add(leafCategInf.obj_subcat_child);
			      	}
			       
			        if(localName.equalsIgnoreCase("Response")){
			        	// The parent is handed over once, when Response ends, carrying every child
			        	// kept from that reply.
			        	uv.obj_application_scope.set_as_o_cds_sub_category_videos(leafCategInf);
			        	
			        }
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentElement) {
			// Every text chunk after a start tag is appended until the element ends.
			currentValue = currentValue + new String(ch, start, length);
		}
	}

}
