/*
 * Builds a list of child category records from category XML read through SAX and publishes it in
 * the static vect_my_movies when the Response element closes. A Response start tag resets the list
 * and the parent holder. Each SubCatContents start tag opens a fresh child, and leaf tags such as
 * Desc, Id, Name and the URL fields copy their text into it as their end tags arrive. At each
 * SubCatContents end the child is filed under the parent unless the category name contains
 * "_hide". The expectCategoryName flag makes the first Name after a Category tag name the parent
 * instead of a child.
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

public class MySubs_Movies extends DefaultHandler {

	/**
	 * Cleared at every start tag and extended only while currentElement is true, so it holds the
	 * text of the innermost element just opened.
	 */
	String currentValue;
	boolean currentElement;
	String result;
	/**
	 * Static, so every instance shares it and each new parse replaces it; it stays empty until a
	 * Response end tag fills it.
	 */
	public static Vector<Retail_Object_Sub_Category_Child_Operator> vect_my_movies;
	Retail_Object_Sub_Category_Parent_Operator leafCategInf;

	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
			.getInstance();

	Global_Category obj_category = new Global_Category();

	/**
	 * Holds the text of the last Desc end tag seen.
	 */
	String ParentCategory = "";

	/**
	 * True from a Category start tag until either the next Name end tag or a SubCatContents start
	 * tag, whichever comes first.
	 */
	boolean expectCategoryName = false;

	@Override
	public void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes)
			throws SAXException {
		currentValue = "";
		currentElement = true;

		// Tags are matched on localName, which SAX reports as empty unless the parser is
		// namespace-aware.
		if (localName.equalsIgnoreCase("Response")) {
			System.out.println();
			vect_my_movies = new Vector<Retail_Object_Sub_Category_Child_Operator>();
			leafCategInf = new Retail_Object_Sub_Category_Parent_Operator();
			expectCategoryName = false;

		}

		if (localName.equalsIgnoreCase("Category")) {
			System.out.println();
			expectCategoryName = true;

		}

		if (localName.equalsIgnoreCase("SubCatContents")) {
			System.out.println();
			expectCategoryName = false;
			leafCategInf.obj_subcat_Live_home = new Retail_Object_Sub_Category_Child_Operator();
		}
	}

	@Override
	public void endElement(final String uri, final String localName,
			final String qName) throws SAXException {
		currentElement = false;

		// Every stored value first has each ITSHOULDREMOVE occurrence replaced by "&".
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		// The early return keeps the category name off the current child. For example,
		// <Category><Name>Drama</Name> sets leafCategInf.Name to Drama and leaves the child's Name
		// unchanged.
		if (localName.equalsIgnoreCase("Name") && expectCategoryName) {
			leafCategInf.Name = currentValue;
			expectCategoryName = false;
			System.out.println("name " + currentValue);
			return;
		}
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
		if (localName.equalsIgnoreCase("Name")) {

			leafCategInf.obj_subcat_Live_home.Name = currentValue;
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
		// Example: under a category named Kids_hide, each SubCatContents is dropped rather than
		// listed, and its child stays in place until the next SubCatContents start tag replaces
		// it.
		if (localName.equalsIgnoreCase("SubCatContents")
				&& !leafCategInf.Name.contains("_hide")) {
			leafCategInf.vect_subcat_Live_home
					.add(leafCategInf.obj_subcat_Live_home);
			// A following Category's own tags then fill a fresh child, not this listed entry.
			leafCategInf.obj_subcat_Live_home = new Retail_Object_Sub_Category_Child_Operator();

		}

		if (localName.equalsIgnoreCase("Response")) {
			// Copies every collected child into the public list in document order.
			vect_my_movies.addAll(leafCategInf.vect_subcat_Live_home);
		}

	}

	@Override
	public void characters(final char[] ch, final int start, final int length)
			throws SAXException {
		// All text chunks after a start tag are joined until the element ends.
		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}

}
