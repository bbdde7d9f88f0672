/*
 * Reads a SAX XML response into parent category objects, each holding a list of child sub-category
 * objects, and stores them in the shared application-scope list reached through the user-variables
 * singleton. The Response start empties that list and three other shared sub-category lists before
 * any new entry is added. A Category start creates the parent, a SubCatContents start creates the
 * child, and leaf end tags copy text into the child. The SubCatContents and Category end tags then
 * attach the child to the parent and the parent to the shared list.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Sub_Category_Child_Operator;
import brarario.objects.Retail_Object_Sub_Category_Parent_Operator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Movies_HomePage_Parser extends DefaultHandler {
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();

	Global_Category obj_category = new Global_Category();
	
	boolean currentElement;
	String currentValue;
	String result;
	String ParentCategory = "";

	Retail_Object_Sub_Category_Parent_Operator leafCategInf;

	public Movies_HomePage_Parser() {
	}

	/**
	 * Resetting currentValue here means only text after the most recent start tag is kept when an
	 * end tag arrives.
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

		// The child is created on the parent made by the latest Category start, so a
		// SubCatContents outside any Category has no fresh parent to attach to.
		if (localName.equalsIgnoreCase("SubCatContents")) {

			System.out.println();
			leafCategInf.obj_subcat_Live_home = new Retail_Object_Sub_Category_Child_Operator();
		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// With the flag cleared, characters() ignores text between this end tag and the next start
		// tag, such as indentation.
		currentElement = false;

		// Marker text ITSHOULDREMOVE in a value becomes an ampersand, so RockITSHOULDREMOVERoll is
		// stored as Rock&Roll.
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		// Desc also sets the parent's Desc, which each later Desc in the same Category overwrites,
		// and ParentCategory keeps the latest value across categories.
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
		
		if (localName.equalsIgnoreCase("LargeIconUrl")) {

			leafCategInf.obj_subcat_Live_home.LargeIconUrl = currentValue;

		}
		
		if (localName.equalsIgnoreCase("DeviceIconUrl")) {

			leafCategInf.obj_subcat_Live_home.DeviceIconUrl = currentValue;

		}
		if (localName.equalsIgnoreCase("SmallIconUrl")) {

			leafCategInf.obj_subcat_Live_home.SmallIconUrl = currentValue;

		}
		if (localName.equalsIgnoreCase("ShortDescription")) {

			leafCategInf.obj_subcat_Live_home.ShortDesc = currentValue;

		}
		
		if (localName.equalsIgnoreCase("ParentCategory")) {

			leafCategInf.obj_subcat_Live_home.ParentCategory = currentValue;

		}
		
		

		// A child is kept only once its end tag is seen; a later SubCatContents start replaces the
		// parent's current child reference without touching children already in the list.
		if (localName.equalsIgnoreCase("SubCatContents")) {

			leafCategInf.vect_subcat_Live_home
					.add(leafCategInf.obj_subcat_Live_home);
		}

		if (localName.equalsIgnoreCase("Category")) {

			uv.obj_application_scope.as_o_cds_sub_category_vector
					.add(leafCategInf);
		}

	}

	/**
	 * SAX may deliver an element's text in several calls, so each chunk is appended to
	 * currentValue while the flag is set.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);

		}
	}
}
