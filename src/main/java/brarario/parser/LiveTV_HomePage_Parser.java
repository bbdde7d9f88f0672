/*
 * Parses a SAX XML response into category objects kept in the application-wide scope held by the
 * user-variables singleton. A Response start first empties that shared category list and three
 * other shared sub-category lists, so each parse replaces earlier results. Each Category element
 * opens a parent object, each SubCatContents inside it opens a child, and the leaf elements that
 * close afterwards fill that child. Closing SubCatContents appends the child to its parent, and
 * closing Category appends the parent to the shared list.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LiveTV_HomePage_Parser extends DefaultHandler {
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();

	Global_Category obj_category = new Global_Category();
	
	boolean currentElement;
	String currentValue;
	String result;
	String ParentCategory = "";

	Retail_Object_Sub_Category_Parent_Operator leafCategInf;

	public LiveTV_HomePage_Parser() {
	}

	/**
	 * Every element start discards any text gathered so far, so text of an enclosing element that
	 * comes before a nested start tag is not kept.
	 */
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		currentValue = "";
		currentElement = true;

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
			leafCategInf = new Retail_Object_Sub_Category_Parent_Operator();
		}

		// A SubCatContents start relies on leafCategInf set by an earlier Category start; the new
		// child replaces the parent's current child reference, while children whose end tag was
		// already seen stay in the parent's list.
		if (localName.equalsIgnoreCase("SubCatContents")) {

			System.out.println();
			leafCategInf.obj_subcat_Live_home = new Retail_Object_Sub_Category_Child_Operator();
		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Clearing the flag stops characters() from collecting text, such as indentation, that
		// appears after this end tag and before the next start tag.
		currentElement = false;

		// Each value has the marker text ITSHOULDREMOVE replaced by an ampersand before it is
		// stored, so AITSHOULDREMOVEB is stored as A&B.
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		// Desc is written to both the current child and the parent, so the parent's Desc ends up
		// with the last Desc seen inside that Category.
		if (localName.equalsIgnoreCase("Desc")) {

			leafCategInf.obj_subcat_Live_home.Desc = currentValue;
			leafCategInf.Desc = currentValue;
			ParentCategory = currentValue;

		}

		// Each field branch writes into whichever child the current Category holds, so these
		// elements are expected after a SubCatContents start; tag matching ignores case.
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
		if (localName.equalsIgnoreCase("ParentCategory")) {

			leafCategInf.obj_subcat_Live_home.ParentCategory = currentValue;

		}

		if (localName.equalsIgnoreCase("ClassId")) {

			leafCategInf.obj_subcat_Live_home.ClassId = currentValue;

		}

		if (localName.equalsIgnoreCase("WebUrl")) {

			leafCategInf.obj_subcat_Live_home.WebUrl = currentValue;

		}
		if (localName.equalsIgnoreCase("ShortDescription")) {

			leafCategInf.obj_subcat_Live_home.ShortDesc = currentValue;

		}
		if (localName.equalsIgnoreCase("DeviceIconUrl")) {

			leafCategInf.obj_subcat_Live_home.DeviceIconUrl = currentValue;

		}
		if (localName.equalsIgnoreCase("LargeIconUrl")) {

			leafCategInf.obj_subcat_Live_home.LargeIconUrl = currentValue;

		}

		if (localName.equalsIgnoreCase("SubCatContents")) {

			leafCategInf.vect_subcat_Live_home
					.add(leafCategInf.obj_subcat_Live_home);
		}

		// The parent is added on the end tag, so a Category whose end tag is never reached is not
		// put in the shared list.
		if (localName.equalsIgnoreCase("Category")) {

			uv.obj_application_scope.as_o_cds_sub_category_vector
					.add(leafCategInf);
		}

	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (currentElement) {
			// The parser may split the text into several chunks, so each chunk is appended
			// until the element ends.
			currentValue = currentValue + new String(ch, start, length);

		}
	}
}
