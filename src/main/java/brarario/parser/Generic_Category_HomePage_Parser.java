/*
 * Builds the home category list in application scope from an XML response through SAX callbacks. A
 * Response start empties the shared category vector and three Live_home lists. Each Category gets
 * a new parent object, and each SubCatContents inside it gets a new child. Field end tags fill the
 * current child, and the child joins its parent's Live_home vector when SubCatContents ends. The
 * parent joins the shared vector when its Category ends.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Generic_Category_HomePage_Parser extends DefaultHandler {
	String result;

	Retail_Object_Sub_Category_Parent_Operator leafCategInf;

	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
			.getInstance();
	Global_Category obj_category = new Global_Category();

	boolean currentElement;
	String currentValue;
	/**
	 * Holds the most recent Desc text; it is not reset per Category, so the value carries across
	 * categories.
	 */
	String ParentCategory = "";

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		currentValue = "";
		this.currentElement = true;

		// Clears earlier results so a new Response is not mixed with them: the shared category
		// vector and the Live_home lists of the home, movies and videos holders.
		if (localName.equalsIgnoreCase("Response")) {

			uv.obj_application_scope.as_o_cds_sub_category_vector.clear();

			uv.obj_application_scope.get_as_o_cds_sub_category_home().vect_subcat_Live_home
					.clear();
			uv.obj_application_scope.get_as_o_cds_sub_category_movies().vect_subcat_Live_home
					.clear();
			uv.obj_application_scope.get_as_o_cds_sub_category_videos().vect_subcat_Live_home
					.clear();
		}

		if (localName.equalsIgnoreCase("Category")) {
			System.out.println();
			// A new parent per Category; its field initializers already supply an empty Live_home
			// child and vector.
			leafCategInf = new Retail_Object_Sub_Category_Parent_Operator();
		}

		if (localName.equalsIgnoreCase("SubCatContents")) {
			System.out.println();
			// A new child for each block keeps sibling entries apart, since every field tag writes
			// into whatever object this field holds.
			leafCategInf.obj_subcat_Live_home = new Retail_Object_Sub_Category_Child_Operator();
		}
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;

		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		// Desc updates both the current child and the parent, so the parent keeps the last Desc in
		// its Category. Category Desc "News" followed by sub-contents "Local" and "World" leaves
		// the parent's Desc as "World".
		if (localName.equalsIgnoreCase("Desc")) {

			leafCategInf.obj_subcat_Live_home.Desc = currentValue;

			leafCategInf.Desc = currentValue;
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

		if (localName.equalsIgnoreCase("LargeIconUrl")) {
			leafCategInf.obj_subcat_Live_home.LargeIconUrl = currentValue;

		}

		if (localName.equalsIgnoreCase("SmallIconUrl")) {
			leafCategInf.obj_subcat_Live_home.SmallIconUrl = currentValue;

		}

		if (localName.equalsIgnoreCase("ParentCategory")) {
			leafCategInf.obj_subcat_Live_home.ParentCategory = currentValue;

		}

		// The child joins the parent's list only when its block closes, after every field tag
		// inside it.
		if (localName.equalsIgnoreCase("SubCatContents")) {
			leafCategInf.vect_subcat_Live_home
					.add(leafCategInf.obj_subcat_Live_home);

		}
		// The Category and its collected sub-contents are added to application scope only at its
		// end tag.
		if (localName.equalsIgnoreCase("Category")) {
			uv.obj_application_scope.as_o_cds_sub_category_vector
					.add(leafCategInf);

		}

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Collects every text chunk between a start tag and its end tag.
		if (this.currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}

}
