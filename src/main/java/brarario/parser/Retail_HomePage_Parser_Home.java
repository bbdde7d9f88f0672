/*
 * Builds category objects from a SAX stream of category XML and stores them in the
 * as_o_cds_sub_category_vector_home list of the object returned by
 * Retail_Constant_UserVariables.getInstance(). Start tags create the objects, characters() gathers
 * text, and end tags copy the text into the open object or attach a finished object to its parent.
 * Nesting must be CustomField inside SubCatContents inside Category, since each end tag writes to
 * whatever the latest matching start tag created. A Response start empties this list and three
 * vect_subcat_Live_home lists that the other handlers here also clear.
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

public class Retail_HomePage_Parser_Home extends DefaultHandler{
	
	Retail_Constant_UserVariables<?>uv;
	Global_Category obj_category;
	String result;
	String ParentCategory;
	/**
	 * Parent object for the Category being read; replaced at every Category start and null before
	 * the first, so a field tag outside any Category throws NullPointerException.
	 */
	Retail_Object_Sub_Category_Parent_Operator leafCategInf;
	boolean currentElement;
	String currentValue;
	public Retail_HomePage_Parser_Home()
	{
		uv = Retail_Constant_UserVariables.getInstance();
		obj_category = new Global_Category();
		ParentCategory = "";
	}
	public void startElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXException {
		
		// Reset on every start tag so characters() collects the text chunks after this tag.
		currentValue = "";
		currentElement = true;
		
		// Clearing at Response means a second parse replaces the stored list instead of appending
		// to the first result.
		if(localName.equalsIgnoreCase("Response"))
		{
			uv.obj_application_scope.as_o_cds_sub_category_vector_home.clear();
			uv.obj_application_scope.get_as_o_cds_sub_category_home().vect_subcat_Live_home.clear();
			uv.obj_application_scope.get_as_o_cds_sub_category_movies().vect_subcat_Live_home.clear();
			uv.obj_application_scope.get_as_o_cds_sub_category_videos().vect_subcat_Live_home.clear();
		}
		if(localName.equalsIgnoreCase("Category"))
		{
			System.out.println();
			 leafCategInf = new Retail_Object_Sub_Category_Parent_Operator();
			
		}
		if(localName.equalsIgnoreCase("SubCatContents"))
		{
			System.out.println();
			 leafCategInf.obj_subcat_child_all = new Retail_Object_Sub_Category_Child_Operator();
			
		}
		if(localName.equalsIgnoreCase("CustomField"))
		{
			leafCategInf.obj_content.obj_CustomField = new CustomField();
			
		}
		
	}
	public void endElement(String uri, String localName,
			String qName) throws SAXException {
		currentElement = false;
		// Each occurrence of the marker text ITSHOULDREMOVE becomes "&" before storing, e.g.
		// "TomITSHOULDREMOVEJerry" is stored as "Tom&Jerry".
		currentValue  = currentValue.replace("ITSHOULDREMOVE", "&");
		// Names are compared ignoring case; Desc goes to the current child, to the parent and to
		// ParentCategory at once.
		if(localName.equalsIgnoreCase("Desc"))
		{
			leafCategInf.obj_subcat_child_all.Desc = currentValue;
			leafCategInf.Desc = currentValue;
			ParentCategory = currentValue;
		}
		if(localName.equalsIgnoreCase("Id"))
		{
			leafCategInf.obj_subcat_child_all.Id = currentValue;
			
		}
		if(localName.equalsIgnoreCase("ErrorCode"))
		{
			leafCategInf.ErrorCode = currentValue;
			
		}
		if(localName.equalsIgnoreCase("IsLeaf"))
		{
			leafCategInf.obj_subcat_child_all.IsLeaf = currentValue;
			
		}
		if(localName.equalsIgnoreCase("Name"))
		{
			leafCategInf.obj_subcat_child_all.Name = currentValue;
			
		}
		if(localName.equalsIgnoreCase("ParentId"))
		{
			leafCategInf.obj_subcat_child_all.ParentId = currentValue;
			
		}
		if(localName.equalsIgnoreCase("WapUrl"))
		{
			leafCategInf.obj_subcat_child_all.WapUrl = currentValue;
			
		}
		if(localName.equalsIgnoreCase("ClassId"))
		{
			leafCategInf.obj_subcat_child_all.ClassId = currentValue;
			
		}
		if(localName.equalsIgnoreCase("WebUrl"))
		{
			leafCategInf.obj_subcat_child_all.WebUrl = currentValue;
			 
		}
		if(localName.equalsIgnoreCase("DeviceIconUrl"))
		{
			leafCategInf.obj_subcat_child_all.DeviceIconUrl = currentValue;
			
		}
		if(localName.equalsIgnoreCase("LargeIconUrl"))
		{
			leafCategInf.obj_subcat_child_all.LargeIconUrl = currentValue;
			
		}
		if(localName.equalsIgnoreCase("SmallIconUrl"))
		{
			leafCategInf.obj_subcat_child_all.SmallIconUrl = currentValue;
			
		}
		if(localName.equalsIgnoreCase("Key"))
		{
			leafCategInf.obj_content.obj_CustomField.Key = currentValue;
			
		}
		if(localName.equalsIgnoreCase("Label"))
		{
			leafCategInf.obj_content.obj_CustomField.Label = currentValue;
			
		}
		if(localName.equalsIgnoreCase("Scope"))
		{
			leafCategInf.obj_content.obj_CustomField.Scope = currentValue;
			
		}
		// Type is kept on obj_content, not on the CustomField object, so within one parent a later
		// Type overwrites an earlier one.
		if(localName.equalsIgnoreCase("Type"))
		{
			leafCategInf.obj_content.Type = currentValue;
			
		}
		if(localName.equalsIgnoreCase("Text"))
		{
			leafCategInf.obj_content.obj_CustomField.Text = currentValue;
			
		}
		
		if(localName.equalsIgnoreCase("ParentCategory"))
		{
			leafCategInf.obj_subcat_child_all.ParentCategory = currentValue;
			
		}
		// A CustomField is added at its end tag, after Key, Label, Scope and Text were filled; the
		// next CustomField start makes a new object.
		if(localName.equalsIgnoreCase("CustomField"))
		{
			leafCategInf.obj_subcat_child_all.vect_CustomField.add(leafCategInf.obj_content.obj_CustomField);
			
		}
		if(localName.equalsIgnoreCase("SubCatContents"))
		{
			leafCategInf.vect_subcat_child_all.add( leafCategInf.obj_subcat_child_all);
			
		}
		
		if(localName.equalsIgnoreCase("Category"))
		{
			uv.obj_application_scope.as_o_cds_sub_category_vector_home.add(leafCategInf);
		}
	}
	/**
	 * Example: <Name>Foo Bar</Name> delivered as "Foo " and "Bar" gives "" then "Foo " then "Foo
	 * Bar", which endElement stores.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}
}
