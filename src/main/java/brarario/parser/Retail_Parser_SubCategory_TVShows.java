/*
 * Parses a category-list XML document with SAX into a Retail_Objects_Sub_Category_Parent_Operator
 * and copies its sub-categories into the static StaticConstants.TV_Sub_Cat list. A Response start
 * replaces that list and the parent, and each Category start creates a child. End tags fill fields
 * of the parent or the current child, and a Category end adds the child unless its name is
 * filtered out. The Response end appends all kept children to TV_Sub_Cat.
 */
package brarario.parser;

import com.global.Global_Category;
import com.global.constant.StaticConstants;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_SubCategory_TVShows extends DefaultHandler 
{

	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
	boolean currentElement;
	String currentValue, result;

	String ParentCategory;
	/**
	 * Created at Response start; every other handled tag dereferences it, so Response must open
	 * first.
	 */
	Retail_Object_Sub_Category_Parent_Operator leafCategInf;

	Global_Category obj_category = new Global_Category();

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentValue = "";
		currentElement = true;

		if (localName.equalsIgnoreCase("Category")) {

			// Each Category gets a new child object; field tags that close before the next
			// Category start are written to it.
			leafCategInf.obj_Tvs_subcat = new Retail_Object_Sub_Category_Child_Operator();

		}

		if (localName.equalsIgnoreCase("Response")) {

			System.out.println();
			// A new Vector is assigned instead of clearing the old one, so a caller still holding
			// the previous list keeps its old entries.
			StaticConstants.TV_Sub_Cat = new Vector<Retail_Object_Sub_Category_Child_Operator>();
			leafCategInf = new Retail_Object_Sub_Category_Parent_Operator();

		}
	}

	@SuppressWarnings("unchecked")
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

		if (localName.equalsIgnoreCase("CategoryId")) {
			leafCategInf.obj_Tvs_subcat.CategoryId = currentValue;
		}

		if (localName.equalsIgnoreCase("Id")) {
			leafCategInf.obj_Tvs_subcat.Id = currentValue;
		}

		if (localName.equalsIgnoreCase("IsLeaf")) {
			leafCategInf.obj_Tvs_subcat.IsLeaf = currentValue;
		}

		if (localName.equalsIgnoreCase("Name")) {
			leafCategInf.obj_Tvs_subcat.Name = currentValue;
		}

		if (localName.equalsIgnoreCase("ParentId")) {
			leafCategInf.obj_Tvs_subcat.ParentId = currentValue;
		}

		if (localName.equalsIgnoreCase("WapUrl")) {
			leafCategInf.obj_Tvs_subcat.WapUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("WebUrl")) {
			leafCategInf.obj_Tvs_subcat.WebUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("Category")) {

			// Children whose Name contains an underscore or the text "Special Categories" are
			// dropped; for example "Drama" is kept, while "Kids_Old" and "Special Categories
			// Extra" are not. Name is read without a null check.
			if (!leafCategInf.obj_Tvs_subcat.Name.contains("_")
					&& !leafCategInf.obj_Tvs_subcat.Name
							.contains("Special Categories")) {
				leafCategInf.vect_TVs_subcat
						.add(leafCategInf.obj_Tvs_subcat);
			}

		}

		if (localName.equalsIgnoreCase("Response")) {

			// Adds the kept children to the list created at Response start, so the list is filled
			// only when the document's Response closes.
			StaticConstants.TV_Sub_Cat.addAll(leafCategInf.vect_TVs_subcat);

		}

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentElement) {
			// All text chunks after a start tag are joined until its end tag.
			currentValue = currentValue + new String(ch, start, length);
		}
	}
}
