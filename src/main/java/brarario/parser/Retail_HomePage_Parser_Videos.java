/*
 * Parses a video home-page XML response into category objects and stores them in the shared
 * application scope instead of returning them. startElement resets the text buffer and creates the
 * object the next tags will fill: a parent at Category, a child at SubCatContents, a custom field
 * at CustomField. It also empties the stored lists when Response opens. characters collects
 * element text, and endElement copies it into the current child or custom field by tag name. Each
 * object is appended to its container only when its own end tag closes, so field tags must sit
 * inside a Category, where leafCategInf is first set.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.CustomField;
import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_HomePage_Parser_Videos extends DefaultHandler
{
	/**
	 * Set by every start tag and cleared by every end tag, so text that follows a closing tag,
	 * such as indentation before the next opening tag, is never collected.
	 */
	boolean currentElement;
	String currentValue;
	/**
	 * Shared singleton whose application-scope vectors receive the parsed categories; callers read
	 * the result from there.
	 */
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance(); 
	Retail_Object_Sub_Category_Parent_Operator leafCategInf;
	String result;
	
	Global_Category obj_category = new Global_Category();
	/**
	 * Holds the last Desc value read; this handler only writes it.
	 */
	String ParentCategory = "";
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentValue = "";
		currentElement = true;
		if (localName.equalsIgnoreCase("Response")) {
			// Clearing at Response start makes each parse replace the previous videos list rather
			// than add to it, and it also empties the home, movies and videos live lists.
			uv.obj_application_scope.as_o_cds_sub_category_vector_videos.clear();
			uv.obj_application_scope.get_as_o_cds_sub_category_home().vect_subcat_Live_home.clear();
			uv.obj_application_scope.get_as_o_cds_sub_category_movies().vect_subcat_Live_home.clear();
			uv.obj_application_scope.get_as_o_cds_sub_category_videos().vect_subcat_Live_home.clear();
		}
		if (localName.equalsIgnoreCase("Category") ) 
		{
			System.out.println();
			leafCategInf = new Retail_Object_Sub_Category_Parent_Operator();
		}
		if (localName.equalsIgnoreCase("SubCatContents")) 
		{
			System.out.println();
			leafCategInf.obj_subcat_child_all = new Retail_Object_Sub_Category_Child_Operator();
		}
		if (localName.equalsIgnoreCase("CustomField") ) 
		{
			// A new CustomField for each element keeps values of the previous field, already added
			// to the child's vector, from being overwritten by the next one.
			leafCategInf.obj_content.obj_CustomField = new CustomField();
			
		}
		
		}
		
	
	
	
	//THIS MEHTOD FOR READ END ELEMENT
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException 
	{
		currentElement = false;
		// Every value has the placeholder ITSHOULDREMOVE turned back into & before it is stored,
		// so "Tom ITSHOULDREMOVE Jerry" is saved as "Tom & Jerry".
		currentValue=currentValue.replace("ITSHOULDREMOVE", "&");
		if (localName.equalsIgnoreCase("Desc")) 
		{
			// Desc is written to the child, the parent and ParentCategory at once, so the parent
			// keeps whichever Desc closes last in its Category.
			leafCategInf.obj_subcat_child_all.Desc = currentValue;
			leafCategInf.Desc=currentValue;
		    ParentCategory = currentValue;
		}
		if (localName.equalsIgnoreCase("Id")) 
		{
			leafCategInf.obj_subcat_child_all.Id = currentValue;
		}
		
		if (localName.equalsIgnoreCase("ErrorCode")) 
		{
			leafCategInf.ErrorCode=currentValue;
		}
		
		if (localName.equalsIgnoreCase("IsLeaf")) 
		{
			leafCategInf.obj_subcat_child_all.IsLeaf = currentValue;
		}
		if (localName.equalsIgnoreCase("Name")) 
		{
			leafCategInf.obj_subcat_child_all.Name = currentValue;
		}
		if (localName.equalsIgnoreCase("ParentId")) 
		{
			leafCategInf.obj_subcat_child_all.ParentId = currentValue;
		}
		
		if (localName.equalsIgnoreCase("WapUrl")) 
		{
			leafCategInf.obj_subcat_child_all.WapUrl = currentValue;
		}
		
		if (localName.equalsIgnoreCase("ClassId")) 
		{
			leafCategInf.obj_subcat_child_all.ClassId = currentValue;
		}
		if (localName.equalsIgnoreCase("WebUrl")) 
		{
			leafCategInf.obj_subcat_child_all.WebUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("DeviceIconUrl")) 
		{
			leafCategInf.obj_subcat_child_all.DeviceIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("LargeIconUrl")) 
		{
			leafCategInf.obj_subcat_child_all.LargeIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("SmallIconUrl")) 
		{
			leafCategInf.obj_subcat_child_all.SmallIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("Key")) 
		{
			leafCategInf.obj_content.obj_CustomField.Key = currentValue;
		}
		if (localName.equalsIgnoreCase("Label")) 
		{
			leafCategInf.obj_content.obj_CustomField.Label = currentValue;
		}
		if (localName.equalsIgnoreCase("Scope")) 
		{
			leafCategInf.obj_content.obj_CustomField.Scope = currentValue;
		}
		if (localName.equalsIgnoreCase("Type")) 
		{
			// Type goes onto obj_content rather than the custom field, so all custom fields of one
			// category share the last Type read.
			leafCategInf.obj_content.Type = currentValue;
		}
		if (localName.equalsIgnoreCase("Text")) 
		{

			leafCategInf.obj_content.obj_CustomField.Text = currentValue;
		}
		if (localName.equalsIgnoreCase("ParentCategory")) 
		{
			leafCategInf.obj_subcat_child_all.ParentCategory = currentValue;
		}
		
		if((localName).equalsIgnoreCase("CustomField")) 
		{
			// Appending at the end tag means Key, Label, Scope and Text have already closed, so
			// the stored field holds them.
			leafCategInf.obj_subcat_child_all.vect_CustomField.add(leafCategInf.obj_content.obj_CustomField);
		}
		
		if((localName).equalsIgnoreCase("SubCatContents")) 
		{
			// The child is appended once its own fields are filled; the next SubCatContents start
			// makes a new child, leaving this one intact.
			leafCategInf.vect_subcat_child_all.add(leafCategInf.obj_subcat_child_all);
		}
		
		if((localName).equalsIgnoreCase("Category")) 
		{
			// A category is published only when it closes, so the list grows one finished category
			// at a time.
			uv.obj_application_scope.as_o_cds_sub_category_vector_videos.add(leafCategInf);
		}
	}

	
	
	
	//This mehotd used to read characters
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text chunks after a start tag are appended until the end tag clears the flag, so a value
		// split across several callbacks is kept whole.
		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}
	
}
