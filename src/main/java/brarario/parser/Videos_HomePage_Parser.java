/*
 * Parses a category listing with SAX into parent category objects, each holding child sub-category
 * entries with their own custom fields. Each finished parent is appended to the shared
 * application-scope vector reached through uv. startElement creates objects as container tags
 * open, characters gathers text, and endElement writes the text into the current child by tag name
 * and adds finished objects to their owners at closing tags. A Response tag first empties the
 * shared vector and three section lists, so each parse replaces earlier results.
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

public class Videos_HomePage_Parser extends DefaultHandler {

	/**
	 * Singleton holding application-wide state; parsed categories are stored in its
	 * obj_application_scope.
	 */
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
			.getInstance();
	Global_Category obj_category = new Global_Category();

	// =========== Variables =========== //
	boolean currentElement;
	/**
	 * currentValue is the text of the element being read; it is reset at every start tag, so text
	 * before a nested child tag is dropped.
	 */
	String currentValue, result;
	Retail_Object_Sub_Category_Parent_Operator leafCategInf;
	String ParentCategory = "";

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentValue = "";
		currentElement = true;

		// Clearing at the root tag keeps an earlier parse's entries out; only the shared vector is
		// refilled below.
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
		if (localName.equalsIgnoreCase("SubCatContents")) {
			System.out.println();
			// A fresh child per SubCatContents; it joins the parent only when SubCatContents
			// closes.
			leafCategInf.obj_subcat_Live_home = new Retail_Object_Sub_Category_Child_Operator();
		}
		if (localName.equalsIgnoreCase("CustomField")) {
			// Filled by Key, Label, Scope and Text, then added to the current child when
			// CustomField closes.
			leafCategInf.obj_content.obj_CustomField = new CustomField();

		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;
		// Runs before every assignment below, so each stored value gets the substitution.
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&"); // replacing
																	// back the
																	// & character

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

		if (localName.equalsIgnoreCase("ShortDescription")) {
			leafCategInf.obj_subcat_Live_home.ShortDesc = currentValue;
		}

		if (localName.equalsIgnoreCase("SmallIconUrl")) {
			leafCategInf.obj_subcat_Live_home.SmallIconUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("ParentCategory")) {
			leafCategInf.obj_subcat_Live_home.ParentCategory = currentValue;
		}

		if (localName.equalsIgnoreCase("Key")) {
			leafCategInf.obj_content.obj_CustomField.Key = currentValue;
		}
		if (localName.equalsIgnoreCase("Label")) {
			leafCategInf.obj_content.obj_CustomField.Label = currentValue;
		}
		if (localName.equalsIgnoreCase("Scope")) {
			leafCategInf.obj_content.obj_CustomField.Scope = currentValue;
		}
		// Type goes onto obj_content itself, not onto the custom field.
		if (localName.equalsIgnoreCase("Type")) {
			leafCategInf.obj_content.Type = currentValue;
		}
		if (localName.equalsIgnoreCase("Text")) {
			leafCategInf.obj_content.obj_CustomField.Text = currentValue;
		}
		if (localName.equalsIgnoreCase("CustomField")) {
			// Adds the object just filled; a new one is made at the next CustomField start.
			leafCategInf.obj_subcat_Live_home.vect_CustomField
					.add(leafCategInf.obj_content.obj_CustomField);
		}

		if (localName.equalsIgnoreCase("SubCatContents")) {
			leafCategInf.vect_subcat_Live_home
					.add(leafCategInf.obj_subcat_Live_home);
		}

		if (localName.equalsIgnoreCase("Category")) {
			// Parents reach the shared vector only when their Category closes, in document order.
			uv.obj_application_scope.as_o_cds_sub_category_vector
					.add(leafCategInf);

		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// All characters() calls after a start tag are appended, so every chunk of a split text
		// node is kept.
		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);

		}
	}

	public Videos_HomePage_Parser() {
	}
}
