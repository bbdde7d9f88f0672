/*
 * Parses a SAX XML response into one flat public static list of pack entries. A single parent
 * object is created per Response, each SubCatContents element adds one child to it, and the
 * closing Response copies every child into vect_LiveTV_Pack. The expectCategoryName flag decides
 * whether a Name element names the category or the current child. The list is null before the
 * first Response, is replaced by a new empty list at each Response start, and is filled only at
 * the Response end.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LiveTV_PackPage_Parser extends DefaultHandler {
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
			.getInstance();
	Global_Category obj_category = new Global_Category();

	boolean currentElement;
	String currentValue;
	String result;
	String ParentCategory = "";
	/**
	 * True from a Category start until the first Name end or SubCatContents start that follows it.
	 */
	boolean expectCategoryName=false;

	Retail_Object_Sub_Category_Parent_Operator leafCategInf;

	/**
	 * Shared by every instance of this parser; each parse assigns a new Vector rather than
	 * clearing the old one, so earlier references keep the old contents.
	 */
	public static Vector<Retail_Object_Sub_Category_Child_Operator> vect_LiveTV_Pack = null;

	public LiveTV_PackPage_Parser() {
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		currentValue = "";
		currentElement = true;

		if (localName.equalsIgnoreCase("Response")) {
			System.out.println();
			vect_LiveTV_Pack = new Vector<Retail_Object_Sub_Category_Child_Operator>();
			// Only one parent is made per Response, so children of several Category elements all
			// go into the same list and a later Category Name overwrites an earlier one.
			leafCategInf = new Retail_Object_Sub_Category_Parent_Operator();
			expectCategoryName=false;
		}

		if (localName.equalsIgnoreCase("Category")) {

			System.out.println();
			expectCategoryName=true;
		}

		if (localName.equalsIgnoreCase("SubCatContents")) {

			System.out.println();
			expectCategoryName=false;
			leafCategInf.obj_subcat_Live_home = new Retail_Object_Sub_Category_Child_Operator();
		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;

		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
		// For example, a Category holding Name Sports and then a SubCatContents holding Name A
		// gives the parent Name Sports and the child Name A, because the first Name ends while the
		// flag is still set.
		if (localName.equalsIgnoreCase("Name")) {
			if(expectCategoryName){
			leafCategInf.Name=currentValue;
			expectCategoryName=false;
			System.out.println("name "+currentValue);
			}
			else{
			leafCategInf.obj_subcat_Live_home.Name = currentValue;
			System.out.println("name "+currentValue);
			}

		}
		if (localName.equalsIgnoreCase("ErrorCode")) {

			leafCategInf.obj_subcat_Live_home.ErrorCode = currentValue;

		}
		// Desc goes only to the current child here, and ParentCategory keeps the last Desc seen in
		// the whole response.
		if (localName.equalsIgnoreCase("Desc")) {

			leafCategInf.obj_subcat_Live_home.Desc = currentValue;
			ParentCategory = currentValue;

		}

		if (localName.equalsIgnoreCase("Id")) {

			leafCategInf.obj_subcat_Live_home.Id = currentValue;

		}

		if (localName.equalsIgnoreCase("IsLeaf")) {

			leafCategInf.obj_subcat_Live_home.IsLeaf = currentValue;

		}

		if (localName.equalsIgnoreCase("ParentCategory")) {

			leafCategInf.obj_subcat_Live_home.ParentCategory = currentValue;
			System.out.println("name "+currentValue);
		}

		if (localName.equalsIgnoreCase("ParentId")) {

			leafCategInf.obj_subcat_Live_home.ParentId = currentValue;

		}

		if (localName.equalsIgnoreCase("WapUrl")) {

			leafCategInf.obj_subcat_Live_home.WapUrl = currentValue;

		}
		
		if (localName.equalsIgnoreCase("ClassId")) {

			leafCategInf.obj_subcat_Live_home.ClassId = currentValue;

		}

		if (localName.equalsIgnoreCase("WebUrl")) {

			leafCategInf.obj_subcat_Live_home.WebUrl = currentValue;

		}
		
		if (localName.equalsIgnoreCase("DeviceIconUrl")) {

			leafCategInf.obj_subcat_Live_home.DeviceIconUrl = currentValue;

		}
		if (localName.equalsIgnoreCase("SmallIconUrl")) {

			leafCategInf.obj_subcat_Live_home.SmallIconUrl = currentValue;

		}
		if (localName.equalsIgnoreCase("LargeIconUrl")) {

			leafCategInf.obj_subcat_Live_home.LargeIconUrl = currentValue;

		}

		if (localName.equalsIgnoreCase("SubCatContents")) {

			leafCategInf.vect_subcat_Live_home
					.add(leafCategInf.obj_subcat_Live_home);
		}

		// addAll copies the child references from the parent's list, so the static list holds the
		// same child objects in document order.
		if (localName.equalsIgnoreCase("Response")) {

			vect_LiveTV_Pack.addAll(leafCategInf.vect_subcat_Live_home);
		}

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);

		}
	}
}
