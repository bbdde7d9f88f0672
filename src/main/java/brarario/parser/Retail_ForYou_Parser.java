/*
 * Reads a category list with SAX and files each category under one of three application-scope
 * slots. A Category start tag creates a parent object, and each SubCatContents start tag creates a
 * child under it. Field end tags fill that child, and the SubCatContents end tag appends it to the
 * parent's list. At the Category end tag, the most recent Desc text decides which slot receives
 * the parent.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_ForYou_Parser extends DefaultHandler {

	Retail_Object_Sub_Category_Parent_Operator leafCategInf;
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
	Global_Category obj_category = new Global_Category();
	boolean currentElement;
	String currentValue;
	String result;
	/**
	 * Holds the text of the last Desc that closed. It is not reset at a Category start, so a
	 * Category with no Desc of its own is routed by the previous Desc.
	 */
	String ParentCategory = "";

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		currentValue = "";
		currentElement = true;

		if (localName.equalsIgnoreCase("Category")) {
			System.out.println();
			leafCategInf = new Retail_Object_Sub_Category_Parent_Operator();
		}

		if (localName.equalsIgnoreCase("SubCatContents")) {
			System.out.println();
			leafCategInf.obj_subcat_child = new Retail_Object_Sub_Category_Child_Operator();
		}

	}

	public void endElement(String uri, String localName, String qName) throws SAXException {

		currentElement = false;

		// Each ITSHOULDREMOVE becomes "&" before a value is stored.
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		if (localName.equalsIgnoreCase("Desc")) {
			leafCategInf.obj_subcat_child.Desc = currentValue;
			ParentCategory = currentValue;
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

		if (localName.equalsIgnoreCase("ClassId")) {
			leafCategInf.obj_subcat_child.ClassId = currentValue;
		}

		if (localName.equalsIgnoreCase("WebUrl")) {
			leafCategInf.obj_subcat_child.WebUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("DeviceIconUrl")) {
			leafCategInf.obj_subcat_child.DeviceIconUrl = currentValue;
		}

		// Every field above goes to the child opened by the latest SubCatContents start tag, so
		// the child is complete when it is appended here.
		if (localName.equalsIgnoreCase("SubCatContents"))
			leafCategInf.vect_subcat_child.add(leafCategInf.obj_subcat_child);

		if (localName.equalsIgnoreCase("Category")) {

			// The checks run in this order and are case-sensitive. "Movie Video Picks" goes to
			// movies, because Movie is tested before Video, and "live tv" matches none, so that
			// category is stored nowhere.
			if (ParentCategory.contains("Live"))
				uv.obj_application_scope.set_as_o_cds_sub_category_liveTv(leafCategInf);
			else if (ParentCategory.contains("Movie"))
				uv.obj_application_scope.set_as_o_cds_sub_category_movies(leafCategInf);
			else if (ParentCategory.contains("Video"))
				uv.obj_application_scope.set_as_o_cds_sub_category_videos(leafCategInf);
		}

	}

	public void characters(char ch[], int start, int length) throws SAXException {
		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}

	}

}
