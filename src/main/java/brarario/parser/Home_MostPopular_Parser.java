/*
 * Turns a SAX stream of a most-popular response into content objects and spreads them over shared
 * lists. startElement opens the holder objects, characters collects the text of the element in
 * progress, and endElement copies that text into the field matching the closing tag. A Response
 * element starts a fresh leaf-category holder and fresh movie, live TV, video and TV show lists in
 * StaticConstants. Each PopularContentBeans element becomes one content item, filed by its parent
 * category text. When Response closes, the holder goes to the user-variables singleton and its
 * items are copied into the static vector.
 */
package brarario.parser;

import com.global.Global_Category;
import com.global.constant.StaticConstants;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.CustomField;
import brarario.objects.Retail_Object_CDS_LeafCategory_Content_Parent;
import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * most popular content parser
 */
public class Home_MostPopular_Parser extends DefaultHandler {

	/**
	 * True only between a start tag and the next end tag, so text that arrives after an end tag,
	 * such as whitespace before a sibling, is not collected.
	 */
	boolean currentElement;
	/**
	 * Reset at every start tag, so when a parent element closes this still holds the text of its
	 * last child rather than the parent's own text.
	 */
	String currentValue;
	Retail_Constant_UserVariables<?> uv;
	Retail_Object_CDS_LeafCategory_Content_Parent leafCategInf;
	/**
	 * Static, so every instance shares it; it is cleared and refilled only when a Response closes,
	 * and then holds that response's items in document order.
	 */
	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();
	String result;
	Global_Category obj_category = new Global_Category();
	boolean isParent;
	/**
	 * Text of the most recent ParentCategory element; it is not reset per item, so an item without
	 * that element is filed like the one before it, and the starting empty value matches no list.
	 */
	String Seprator = "";

	/**
	 *  Default Constructor
	 */
	public Home_MostPopular_Parser() {
		// Shared user-variables instance that receives the finished holder when a Response closes.
		uv = Retail_Constant_UserVariables.getInstance();
		isParent = true;
	}

	/**
	 *  handles the start of an element
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		currentValue = "";
		currentElement = true;
		// Depends on a Response having opened first, because leafCategInf is only created there; a
		// bean before any Response would reach a null holder.
		if (localName.equalsIgnoreCase("PopularContentBeans")) {
			leafCategInf.obj_content = new Retail_Object_Content_Class();
		}
		// The four StaticConstants lists are replaced with new vectors rather than cleared, so a
		// list taken from an earlier parse keeps its items.
		if (localName.equalsIgnoreCase("Response")) {
			StaticConstants.most_popular_movies = new Vector<Retail_Object_Content_Class>();
			StaticConstants.most_popular_tv = new Vector<Retail_Object_Content_Class>();
			StaticConstants.most_popular_videos = new Vector<Retail_Object_Content_Class>();
			StaticConstants.most_popular_tv_shows = new Vector<Retail_Object_Content_Class>();
			leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
		}
		
		// The custom field hangs off the current item, so a CustomField must open inside a
		// PopularContentBeans.
		if (localName.equalsIgnoreCase("CustomField")) {
			leafCategInf.obj_content.obj_CustomField = new CustomField();
		}
	}

	/**
	 *  handles the end of an element
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		currentElement = false;
		// Turns the ITSHOULDREMOVE token back into an ampersand, so 'Tom ITSHOULDREMOVE Jerry' is
		// stored as 'Tom & Jerry'.
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
		// Each closing tag is tested against every name, so one tag can fill several fields:
		// ShortDescription and LongDesc set both the holder and the current item.
		if (localName.equalsIgnoreCase("Results")) {
			leafCategInf.Results = currentValue;
		}
		if (localName.equalsIgnoreCase("Start")) {
			leafCategInf.Start = currentValue;
		}
		if (localName.equalsIgnoreCase("TotalResults")) {
			leafCategInf.TotalResults = currentValue;
		}
		// LargeIconUrl goes to the holder, while LargeIcon below is stored as the item's
		// LargeIconUrl.
		if (localName.equalsIgnoreCase("LargeIconUrl")) {
			leafCategInf.LargeIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("ShortDescription")) {
			leafCategInf.ShortDescription = currentValue;
		}
		if (localName.equalsIgnoreCase("LongDesc")) {
			leafCategInf.LongDesc = currentValue;
		}
		if (localName.equalsIgnoreCase("ClassId")) {
			leafCategInf.obj_content.ClassId = currentValue;
		}
		if (localName.equalsIgnoreCase("DevName")) {
			leafCategInf.obj_content.DevName = currentValue;
		}
		if (localName.equalsIgnoreCase("DeviceIcon")) {
			leafCategInf.obj_content.DeviceIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("Id")) {
			leafCategInf.obj_content.Id = currentValue;
		}
		if (localName.equalsIgnoreCase("IsPurchaseRequired")) {
			leafCategInf.obj_content.IsPurchaseRequired = currentValue;
		}
		if (localName.equalsIgnoreCase("IsPurchased")) {
			leafCategInf.obj_content.IsPurchased = currentValue;
		}
		if (localName.equalsIgnoreCase("LargeIcon")) {
			leafCategInf.obj_content.LargeIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("LongDesc")) {
			leafCategInf.obj_content.LongDesc = currentValue;
		}
		// Copied into Seprator as well so the item can be filed when its bean closes.
		if (localName.equalsIgnoreCase("ParentCategory")) {
			Seprator = currentValue;
			leafCategInf.obj_content.ParentCategory = currentValue;
		}
		if (localName.equalsIgnoreCase("ShortDescription")) {
			leafCategInf.obj_content.ShortDescription = currentValue;
		}
		if (localName.equalsIgnoreCase("Genre")) {
			leafCategInf.obj_content.Genre = currentValue;
		}
		if (localName.equalsIgnoreCase("ContentName")) {
			leafCategInf.obj_content.Name = currentValue;
		}
		if (localName.equalsIgnoreCase("SmallIcon")) {
			leafCategInf.obj_content.SmallIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("ErrorCode")) {
			leafCategInf.obj_content.ErrorCode = currentValue;
		}
		if (localName.equalsIgnoreCase("ErrorMessage")) {
			leafCategInf.obj_content.ErrorMessage = currentValue;
		}
		if (localName.equalsIgnoreCase("Type")) {
			leafCategInf.obj_content.Type = currentValue;
		}
		if (localName.equalsIgnoreCase("MimeType")) {
			leafCategInf.obj_content.MimeType = currentValue;
		}

		// Key, Label, Scope and Text fill the custom field opened at the last CustomField start
		// tag.
		if (localName.equalsIgnoreCase("Key")) {
			leafCategInf.obj_content.obj_CustomField.Key = currentValue;
		}
		if (localName.equalsIgnoreCase("Label")) {
			leafCategInf.obj_content.obj_CustomField.Label = currentValue;
		}
		if (localName.equalsIgnoreCase("Scope")) {
			leafCategInf.obj_content.obj_CustomField.Scope = currentValue;
		}
		if (localName.equalsIgnoreCase("Type")) {
			leafCategInf.obj_content.Type = currentValue;
		}
		if (localName.equalsIgnoreCase("Text")) {
			leafCategInf.obj_content.obj_CustomField.Text = currentValue;
		}
		// The custom field is added only when its element closes, after its parts have been set.
		if (localName.equalsIgnoreCase("CustomField")) {
			leafCategInf.obj_content.vect_CustomField
					.add(leafCategInf.obj_content.obj_CustomField);
		}

	
		if (localName.equalsIgnoreCase("PopularContentBeans")) {
		
			// Checks run in order and the first substring match wins: 'Live TV Shows' contains
			// 'Live TV' and goes to the live TV list, not TV shows, and 'Movies and Videos' goes
			// to movies. Every item also joins vect_Content below, whether or not any list
			// matched.
			if(Seprator.contains("Movies"))StaticConstants.most_popular_movies.add(leafCategInf.obj_content);
			else if(Seprator.contains("Live TV"))StaticConstants.most_popular_tv.add(leafCategInf.obj_content);
			else if(Seprator.contains("Videos"))StaticConstants.most_popular_videos.add(leafCategInf.obj_content);
			else if(Seprator.contains("TV Shows"))StaticConstants.most_popular_tv_shows.add(leafCategInf.obj_content);
			
			leafCategInf.vect_Content.add(leafCategInf.obj_content);
		
		}
		// The static vector is cleared before the copy so it holds only this response's items; the
		// holder itself is passed on whole.
		if (localName.equalsIgnoreCase("Response")) {
			vector.clear();
			uv.set_uv_o_sub_category_leaf(leafCategInf);
			vector.addAll(leafCategInf.vect_Content);
		}
	}

	/**
	 *  it is used to get the characters
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Every text chunk after a start tag is appended until the element ends.
		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}
}
