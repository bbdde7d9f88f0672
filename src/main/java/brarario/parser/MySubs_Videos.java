/*
 * Turns SAX events for category XML into a list of child category records held in the static
 * vect_my_videos. The list is filled at the Response end tag. A Response start tag resets the list
 * and the parent holder. Each SubCatContents start tag begins a new child, and leaf end tags such
 * as Id, ClassId and the icon URLs write their text into it. Each SubCatContents end then appends
 * the child to the parent list. No SubCatContents is filtered out.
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

public class MySubs_Videos extends DefaultHandler {

	/**
	 * Cleared at every start tag; characters adds to it only while currentElement is true.
	 */
	String currentValue;
	boolean currentElement;
	String result;
	/**
	 * Static, so it is shared by all instances, swapped for a new Vector by each parse and
	 * populated only at the Response end tag.
	 */
	public static Vector<Retail_Object_Sub_Category_Child_Operator> vect_my_videos;
	Retail_Object_Sub_Category_Parent_Operator leafCategInf;

	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
			.getInstance();

	Global_Category obj_category = new Global_Category();

	/**
	 * Set from each Desc end tag; ends up holding the final one.
	 */
	String ParentCategory = "";

	@Override
	public void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes)
			throws SAXException {
		currentValue = "";
		currentElement = true;

		// This branch creates leafCategInf, so a Response start tag must precede any
		// SubCatContents.
		if (localName.equalsIgnoreCase("Response")) {
			System.out.println();
			vect_my_videos = new Vector<Retail_Object_Sub_Category_Child_Operator>();
			leafCategInf = new Retail_Object_Sub_Category_Parent_Operator();
		}

		if (localName.equalsIgnoreCase("SubCatContents")) {
			System.out.println();
			leafCategInf.obj_subcat_Live_home = new Retail_Object_Sub_Category_Child_Operator();
		}
	}

	@Override
	public void endElement(final String uri, final String localName,
			final String qName) throws SAXException {
		currentElement = false;

		// Stored text has every ITSHOULDREMOVE replaced by "&".
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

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
		// Name end tags always write into the child currently open.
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
		// Each closed SubCatContents becomes one entry, so n blocks yield n children in document
		// order.
		if (localName.equalsIgnoreCase("SubCatContents")) {

			leafCategInf.vect_subcat_Live_home
					.add(leafCategInf.obj_subcat_Live_home);
			// A following Category's own tags then fill a fresh child, not this listed entry.
			leafCategInf.obj_subcat_Live_home = new Retail_Object_Sub_Category_Child_Operator();

		}

		// Fills the public list from the parent list once the Response element closes.
		if (localName.equalsIgnoreCase("Response")) {
			vect_my_videos.addAll(leafCategInf.vect_subcat_Live_home);
		}

	}

	@Override
	public void characters(final char[] ch, final int start, final int length)
			throws SAXException {
		if (currentElement) {
			// Every text chunk after a start tag is appended until the element ends.
			currentValue = currentValue + new String(ch, start, length);
		}
	}

}
