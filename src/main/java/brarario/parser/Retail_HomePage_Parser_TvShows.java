/*
 * Parses category XML through SAX callbacks into parent objects that carry child objects and
 * custom fields, and appends each finished parent to as_o_cds_sub_category_vector_tv_shows of the
 * object from Retail_Constant_UserVariables.getInstance(). startElement creates whatever a tag
 * opens, characters() accumulates text, and endElement writes that text into the open objects or
 * links a finished object to its parent. The instance fields carry this state between callbacks,
 * so the order of tags decides which object each value reaches. A Response start tag empties the
 * tv_shows list together with three vect_subcat_Live_home lists that other handlers here clear as
 * well.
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

public class Retail_HomePage_Parser_TvShows extends DefaultHandler{
			
			Retail_Constant_UserVariables<?>uv;
			Global_Category obj_category;
			String result;
			String ParentCategory;
			/**
			 * Current parent; created at Category start and handed to the shared list at Category
			 * end.
			 */
			Retail_Object_Sub_Category_Parent_Operator leafCategInf;
			/**
			 * Set at each start tag and cleared at each end tag, so only text directly before an
			 * end tag is kept.
			 */
			boolean currentElement;
			String currentValue;
			public Retail_HomePage_Parser_TvShows()
			{
				uv = Retail_Constant_UserVariables.getInstance();
				obj_category = new Global_Category();
				ParentCategory = "";
			}
			public void startElement(String uri, String localName,
					String qName, Attributes attributes) throws SAXException {
				
				// A new start tag discards old text and re-arms characters() to collect the
				// element's text.
				currentValue = "";
				currentElement = true;
				
				if(localName.equalsIgnoreCase("Response"))
				{
					// A new response replaces the previous tv_shows categories rather than adding
					// to them.
					uv.obj_application_scope.as_o_cds_sub_category_vector_tv_shows.clear();
					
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
					 // New child per SubCatContents, later attached to the current parent when its
					 // end tag arrives.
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
				// Runs before the tag checks, so each stored value already has ITSHOULDREMOVE
				// replaced by "&", e.g. "RockITSHOULDREMOVERoll" becomes "Rock&Roll".
				currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
				if(localName.equalsIgnoreCase("Desc"))
				{
					// Desc is copied to three places: the open child, the parent and the handler's
					// ParentCategory field.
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
				// Type is written to the parent's obj_content, while Key, Label, Scope and Text go
				// to the CustomField object inside it.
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
					// Attaches the custom field built since its start tag to the current child.
					leafCategInf.obj_subcat_child_all.vect_CustomField.add(leafCategInf.obj_content.obj_CustomField);
					
				}
				if(localName.equalsIgnoreCase("SubCatContents"))
				{
					// Closing SubCatContents links the child to the parent; fields closed after
					// this still write to the same child until a new one is made.
					leafCategInf.vect_subcat_child_all.add( leafCategInf.obj_subcat_child_all);
					
				}
				
				if(localName.equalsIgnoreCase("Category"))
				{
					// Only a closed Category reaches the shared list, complete with its children.
					uv.obj_application_scope.as_o_cds_sub_category_vector_tv_shows.add(leafCategInf);
				}
			}
			public void characters(char[] ch, int start, int length)
					throws SAXException {
				// Every chunk up to the end tag is appended, since the parser may split text.
				// Text arriving after an end tag is ignored.
				if (currentElement) {
					currentValue = currentValue + new String(ch, start, length);
				}
			}
}
