/*
 * Parses the home page category response with SAX into the application scope's category vector.
 * The Response start tag empties that vector and the vect_subcat_Live_home lists of the home,
 * movies and videos objects. Each Category becomes a parent object holding its SubCatContents
 * children, and CustomField entries are attached to the current child. Each parent is appended to
 * the vector when its Category tag closes, in document order.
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

public class Retail_HomePage_Parser extends DefaultHandler {

	Retail_Object_Sub_Category_Parent_Operator leafCategInf;

	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
	Global_Category obj_category = new Global_Category();
	boolean currentElement;
	String currentValue;
	String result;
	String ParentCategory = "";

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		currentValue = "";
		currentElement = true;

		// Clearing at the start of each response means the vector and the three lists hold only
		// what the document being parsed adds.
		if (localName.equalsIgnoreCase("Response")) {
			uv.obj_application_scope.as_o_cds_sub_category_vector.clear();
			uv.obj_application_scope.get_as_o_cds_sub_category_home().vect_subcat_Live_home.clear();
			uv.obj_application_scope.get_as_o_cds_sub_category_movies().vect_subcat_Live_home.clear();
			uv.obj_application_scope.get_as_o_cds_sub_category_videos().vect_subcat_Live_home.clear();
		}

		if (localName.equalsIgnoreCase("Category")) {
			System.out.println();
			leafCategInf = new Retail_Object_Sub_Category_Parent_Operator();
		}

		if (localName.equalsIgnoreCase("SubCatContents")) {
			System.out.println();
			leafCategInf.obj_subcat_child_all = new Retail_Object_Sub_Category_Child_Operator();
		}

		// This handler never assigns obj_content, so the CustomField is hung on whatever
		// obj_content the parent object already holds. A new CustomField for every tag keeps
		// earlier entries separate.
		if (localName.equalsIgnoreCase("CustomField"))
			leafCategInf.obj_content.obj_CustomField = new CustomField();
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {

		currentElement = false;

		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		// Desc is written to the child, the parent and ParentCategory at once, so the parent's
		// Desc ends up as the last Desc closed inside that Category.
		if (localName.equalsIgnoreCase("Desc")) {
			leafCategInf.obj_subcat_child_all.Desc = currentValue;
			leafCategInf.Desc = currentValue;
			ParentCategory = currentValue;
		}

		if (localName.equalsIgnoreCase("Id")) {
			leafCategInf.obj_subcat_child_all.Id = currentValue;
		}

		// ErrorCode goes only to the parent, never to a child.
		if (localName.equalsIgnoreCase("ErrorCode")) {
			leafCategInf.ErrorCode = currentValue;
		}

		if (localName.equalsIgnoreCase("IsLeaf")) {
			leafCategInf.obj_subcat_child_all.IsLeaf = currentValue;
		}

		if (localName.equalsIgnoreCase("Name")) {
			leafCategInf.obj_subcat_child_all.Name = currentValue;
		}

		if (localName.equalsIgnoreCase("ParentId")) {
			leafCategInf.obj_subcat_child_all.ParentId = currentValue;
		}

		if (localName.equalsIgnoreCase("WapUrl")) {
			leafCategInf.obj_subcat_child_all.WapUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("ClassId")) {
			leafCategInf.obj_subcat_child_all.ClassId = currentValue;
		}

		if (localName.equalsIgnoreCase("WebUrl")) {
			leafCategInf.obj_subcat_child_all.WebUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("DeviceIconUrl")) {
			leafCategInf.obj_subcat_child_all.DeviceIconUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("LargeIconUrl")) {
			leafCategInf.obj_subcat_child_all.LargeIconUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("SmallIconUrl")) {
			leafCategInf.obj_subcat_child_all.SmallIconUrl = currentValue;
		}

		if (localName.equalsIgnoreCase("Key"))
			leafCategInf.obj_content.obj_CustomField.Key = currentValue;

		if (localName.equalsIgnoreCase("Label"))
			leafCategInf.obj_content.obj_CustomField.Label = currentValue;

		if (localName.equalsIgnoreCase("Scope"))
			leafCategInf.obj_content.obj_CustomField.Scope = currentValue;

		// Type is stored on obj_content, not on the CustomField being built.
		if (localName.equalsIgnoreCase("Type"))
			leafCategInf.obj_content.Type = currentValue;

		if (localName.equalsIgnoreCase("Text"))
			leafCategInf.obj_content.obj_CustomField.Text = currentValue;

		if (localName.equalsIgnoreCase("ParentCategory")) {
			leafCategInf.obj_subcat_child_all.ParentCategory = currentValue;
		}

		// The CustomField is filed under the current child, not under obj_content. For example,
		// two CustomField tags inside one SubCatContents give that child two entries.
		if (localName.equalsIgnoreCase("CustomField")) {
			leafCategInf.obj_subcat_child_all.vect_CustomField.add(leafCategInf.obj_content.obj_CustomField);
		}

		if (localName.equalsIgnoreCase("SubCatContents"))
			leafCategInf.vect_subcat_child_all.add(leafCategInf.obj_subcat_child_all);

		if (localName.equalsIgnoreCase("Category")) {
			uv.obj_application_scope.as_o_cds_sub_category_vector.add(leafCategInf);
		}

	}

	public void characters(char ch[], int start, int length) throws SAXException {
		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}

	}

}
