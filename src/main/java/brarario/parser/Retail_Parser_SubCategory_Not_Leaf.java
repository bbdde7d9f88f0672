package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for a non-leaf category response. It collects child categories into one
 * Retail_Object_Sub_Category_Parent_Operator and hands it to uv at the Response end tag.
 */
public class Retail_Parser_SubCategory_Not_Leaf extends DefaultHandler {

	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables
			.getInstance();
	boolean currentElement;
	String currentValue, result;
	
	Retail_Object_Sub_Category_Parent_Operator leafCategInf;

	Global_Category obj_category = new Global_Category();

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentValue = "";
		currentElement = true;

		if (localName.equalsIgnoreCase("Category")) {

			// A new child is made per Category. Response must have opened first, since
			// leafCategInf is created there.
			leafCategInf.obj_subcat_child = new Retail_Object_Sub_Category_Child_Operator();

		}

		if (localName.equalsIgnoreCase("Response")) {
			leafCategInf = new Retail_Object_Sub_Category_Parent_Operator();
		}
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		currentElement = false;

		// The server sends '&' as a placeholder token; restore it
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		if (localName.equalsIgnoreCase("Start")) {
			leafCategInf.Start = currentValue;
		}

		if (localName.equalsIgnoreCase("TotalResults")) {
			leafCategInf.TotalResults = currentValue;
		}

		if (localName.equalsIgnoreCase("Results")) {
			leafCategInf.Results = currentValue;
		}

		if (localName.equalsIgnoreCase("ErrorCode")) {
			leafCategInf.ErrorCode = currentValue;
		}

		if (localName.equalsIgnoreCase("ErrorMessage")) {
			leafCategInf.ErrorMessage = currentValue;
		}
		/**************************** CATEGORY ***********************/

		if (localName.equalsIgnoreCase("Desc")) {
			leafCategInf.obj_subcat_child.Desc = currentValue;
		}

		if (localName.equalsIgnoreCase("Id")) {
			leafCategInf.obj_subcat_child.Id = currentValue;
		}

		if (localName.equalsIgnoreCase("IsLeaf")) {
			leafCategInf.obj_subcat_child.IsLeaf = currentValue;
		}

		if (localName.equalsIgnoreCase("Name")) {
			leafCategInf.obj_subcat_child.Name = currentValue;
		}

		if (localName.equalsIgnoreCase("ParentId")) {
			leafCategInf.obj_subcat_child.ParentId = currentValue;
		}

		if (localName.equalsIgnoreCase("WapUrl")) {
			leafCategInf.obj_subcat_child.WapUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("WebUrl")) {
			leafCategInf.obj_subcat_child.WebUrl = currentValue;
		}
		
		if (localName.equalsIgnoreCase("Category")) {
			
			// Categories whose Name contains "_" are left out of the list. A Name element with no
			// text gives "", and that category is kept.
			if (!leafCategInf.obj_subcat_child.Name.contains("_")){
				
				leafCategInf.vect_subcat_child.add(leafCategInf.obj_subcat_child);
			}
			
		}

		if (localName.equalsIgnoreCase("Response")) {
			
			uv.set_uv_o_sub_category_not_leaf(leafCategInf);
		}

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentElement) {
			// Every text chunk after a start tag is appended until the element ends.
			currentValue = currentValue + new String(ch, start, length);
		}
	}
}
