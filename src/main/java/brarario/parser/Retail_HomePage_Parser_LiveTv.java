/*
 * Turns category XML read through SAX into parent objects with child and custom-field lists, and
 * stores them in as_o_cds_sub_category_vector_live_tv of the object from
 * Retail_Constant_UserVariables.getInstance(). startElement opens new objects, characters()
 * collects text, and endElement fills fields or links finished objects upward, so one instance
 * holds the parse state and is meant for one document at a time. A Response start tag resets the
 * target list plus three vect_subcat_Live_home lists shared with the other handlers in this
 * package.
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

public class Retail_HomePage_Parser_LiveTv extends DefaultHandler{
		
		Retail_Constant_UserVariables<?>uv;
		Global_Category obj_category;
		String result;
		String ParentCategory;
		/**
		 * Current Category object; every field tag below writes into it or into its current child,
		 * so such tags must occur inside a Category.
		 */
		Retail_Object_Sub_Category_Parent_Operator leafCategInf;
		boolean currentElement;
		String currentValue;
		public Retail_HomePage_Parser_LiveTv()
		{
			uv = Retail_Constant_UserVariables.getInstance();
			obj_category = new Global_Category();
			ParentCategory = "";
		}
		public void startElement(String uri, String localName,
				String qName, Attributes attributes) throws SAXException {
			
			currentValue = "";
			currentElement = true;
			
			if(localName.equalsIgnoreCase("Response"))
			{
				// Emptied here so the list holds only the categories of the response now being
				// parsed.
				uv.obj_application_scope.as_o_cds_sub_category_vector_live_tv.clear();
				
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
				 // A fresh child per SubCatContents; child tags that close later write into this
				 // object until the next SubCatContents start.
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
			// The replacement runs on every end tag before any branch, so every stored field sees
			// "&" where the text held ITSHOULDREMOVE.
			currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
			if(localName.equalsIgnoreCase("Desc"))
			{
				leafCategInf.obj_subcat_child_all.Desc = currentValue;
				leafCategInf.Desc = currentValue;
				// ParentCategory keeps the last Desc read, whether it came from a child or from
				// the Category itself.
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
			// Key, Label, Scope and Text need a prior CustomField start, because they write into
			// the object that start created.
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
			if(localName.equalsIgnoreCase("CustomField"))
			{
				leafCategInf.obj_subcat_child_all.vect_CustomField.add(leafCategInf.obj_content.obj_CustomField);
				
			}
			// Children are attached at their end tag, so a parent's vect_subcat_child_all lists
			// them in document order.
			if(localName.equalsIgnoreCase("SubCatContents"))
			{
				leafCategInf.vect_subcat_child_all.add( leafCategInf.obj_subcat_child_all);
				
			}
			
			if(localName.equalsIgnoreCase("Category"))
			{
				// The parent joins the live_tv list only when its Category closes, after all its
				// children and custom fields were attached.
				uv.obj_application_scope.as_o_cds_sub_category_vector_live_tv.add(leafCategInf);
			}
		}
		/**
		 * The flag is set by startElement and cleared by endElement, so every chunk of an
		 * element's text is kept. Whitespace after an end tag is ignored.
		 */
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			if (currentElement) {
				currentValue = currentValue + new String(ch, start, length);
			}
		}

}
