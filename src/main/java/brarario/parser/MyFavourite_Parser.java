/*
 * Parses a SAX favourites response into content objects grouped by category. A User start resets
 * four shared favourite lists in StaticConstants and creates one parent object, and each Content
 * element creates a content object that the following leaf elements fill. On each Content end the
 * object is placed in at most one favourite list, chosen from its ParentCategory text, and always
 * in the parent's full content list. On the User end the parent is handed to the user-variables
 * singleton and its contents are copied into the static vector.
 */
package brarario.parser;

import com.global.Global_Category;
import com.global.constant.StaticConstants;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_CDS_LeafCategory_Content_Parent;
import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyFavourite_Parser extends DefaultHandler {
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();

	/**
	 * Shared by all instances; it is cleared and refilled in place on each User end, so existing
	 * references to it see the new contents.
	 */
	public static Vector<Retail_Object_Content_Class> vector= new Vector<>();
	
	Global_Category obj_category = new Global_Category();
	boolean currentElement;
	String currentValue;
	/**
	 * Seprator holds the last ParentCategory value and is not reset per Content, so a Content
	 * without its own ParentCategory is sorted by the previous one's value, or into no favourite
	 * list while the value is still empty.
	 */
	String result;String Seprator="";
	boolean isParent=true;
	


	Retail_Object_CDS_LeafCategory_Content_Parent leafCategInf;

	public MyFavourite_Parser() {

	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		currentValue = "";
		currentElement = true;

		

		// A Content start needs the parent created by an earlier User start.
		if (localName.equalsIgnoreCase("Content")) {

			leafCategInf.obj_content = new Retail_Object_Content_Class();

		}
		
		if (localName.equalsIgnoreCase("User")) {
			StaticConstants.myFav_Movies= new Vector<Retail_Object_Content_Class>();
			StaticConstants.myFav_Tv= new Vector<Retail_Object_Content_Class>();
			StaticConstants.myFav_Videos= new Vector<Retail_Object_Content_Class>();
			StaticConstants.myFav_TvShows= new Vector<>();
			leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();

		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;

		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		if (localName.equalsIgnoreCase("Results")) {

			leafCategInf.Results = currentValue;

		}
		if (localName.equalsIgnoreCase("Start")) {

			leafCategInf.Start = currentValue;

		}

		if (localName.equalsIgnoreCase("TotalResults")) {

			leafCategInf.TotalResults = currentValue;

		}

		if (localName.equalsIgnoreCase("LargeIconUrl")) {

			leafCategInf.LargeIconUrl = currentValue;

		}

		// ShortDescription and LongDesc each match two branches in this method, so one such value
		// is written to both the parent and the current content object.
		if (localName.equalsIgnoreCase("ShortDescription")) {

			leafCategInf.ShortDescription = currentValue;

		}

		if (localName.equalsIgnoreCase("LongDesc")) {

			leafCategInf.LongDesc = currentValue;

		}

		if (localName.equalsIgnoreCase("Genre")) {

			leafCategInf.obj_content.Genre = currentValue;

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
		
		if (localName.equalsIgnoreCase("ParentCategory")) {
			Seprator=currentValue;
			leafCategInf.obj_content.ParentCategory = currentValue;

		}
		if (localName.equalsIgnoreCase("ShortDescription")) {

			leafCategInf.obj_content.ShortDescription = currentValue;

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

			leafCategInf.obj_content.Type= currentValue;

		}
		
		if (localName.equalsIgnoreCase("MimeType")) {

			leafCategInf.obj_content.MimeType = currentValue;

		}

	
		
		
		// The checks are case-sensitive substring tests taken in order, so a ParentCategory of
		// Movies and Videos goes only to the Movies list, while a value matching none, such as
		// movies, is kept only in vect_Content.
		if (localName.equalsIgnoreCase("Content")) {

			
			if (Seprator.contains("Movies")) {
				StaticConstants.myFav_Movies.add(leafCategInf.obj_content);
			}
			else if (Seprator.contains("Live TV")) {
				StaticConstants.myFav_Tv.add(leafCategInf.obj_content);
			}
			else if (Seprator.contains("Videos")) {
				StaticConstants.myFav_Videos.add(leafCategInf.obj_content);
			}
			else if (Seprator.contains("TV Shows")) {
				StaticConstants.myFav_TvShows.add(leafCategInf.obj_content);
			}
			leafCategInf.vect_Content.add(leafCategInf.obj_content);
			
			
		}
		
		
		// Clearing before addAll means contents from an earlier User element are not carried over
		// into the static vector.
		if (localName.equalsIgnoreCase("User")) {
			vector.clear();
			uv.set_uv_o_sub_category_leaf(leafCategInf);
			vector.addAll(leafCategInf.vect_Content);
					
		}
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);

		}
	}
}
