/*
 * SAX handler that reads a purchased-content list into a parent Retail_Object_My_SubsInfo holding
 * vectors of child entries, one vector per category, and stores the parent in the user-variables
 * singleton. A Content element starts a child object that the following field elements fill. When
 * Content closes, the child's ParentCategory decides which of the parent's vectors receives it.
 * CustomField elements build a CustomField that is added to the current child. The parent is
 * created when PurchaseDetails or Response starts and is published when either one closes. If
 * PurchaseDetails sits inside Response, the object made at the Response start is replaced, and the
 * PurchaseDetails object is published twice.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.CustomField;
import brarario.objects.Retail_Object_My_SubsInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_MySubscription_Content extends DefaultHandler {

	boolean currentElement;

	String currentValue, result;

	Retail_Constant_UserVariables uv_retail = Retail_Constant_UserVariables.getInstance();

	Retail_Object_My_SubsInfo leafCategInf_parent,leafCategInf_child;

	/**
	 * Supplies the category names and the matching test used to sort each Content entry.
	 */
	Global_Category obj_category = new Global_Category();

	/**
	 * Holds the CustomField being filled between its start and end tags.
	 */
	public CustomField obj_CustomField;
	
	public void startElement(String uri, String localName, String qName,

	Attributes attributes) throws SAXException {

		currentValue = "";
		currentElement = true;

		// A new child is created for each Content, so entries already in a vector are not changed
		// by the next entry.
		if (localName.equalsIgnoreCase("Content")) {
			leafCategInf_child = new Retail_Object_My_SubsInfo();
		}
		if (localName.equalsIgnoreCase("PurchaseDetails")) {
			leafCategInf_parent = new Retail_Object_My_SubsInfo();
		}
		
		if (localName.equalsIgnoreCase("Response")) {
			leafCategInf_parent = new Retail_Object_My_SubsInfo();
		}
		if (localName.equalsIgnoreCase("CustomField")) {
			obj_CustomField = new CustomField();
		}
		
	}
	public void endElement(String uri, String localName, String qName) throws SAXException {

		currentElement = false;
		currentValue=currentValue.replace("ITSHOULDREMOVE","&");

		// ClassId and ContClassId both set ContClassId, and Name and ContName both set ContName.
		// Whichever of the pair closes last inside a Content decides the value.
		if (localName.equalsIgnoreCase("ContClassId")) {
			leafCategInf_child.ContClassId = currentValue;
		}
		if (localName.equalsIgnoreCase("ClassId")) {
			leafCategInf_child.ContClassId = currentValue;
		}
		if (localName.equalsIgnoreCase("ContentId")) {
			leafCategInf_child.ContentId = currentValue;
		}
		if (localName.equalsIgnoreCase("SubscriptionExpiration")) {
			leafCategInf_child.SubscriptionExpiration = currentValue;
		}		
		if (localName.equalsIgnoreCase("ContTicket")) {
			leafCategInf_child.ContTicket = currentValue;
		}
		if (localName.equalsIgnoreCase("ContName")) {
			leafCategInf_child.ContName = currentValue;
		}
		if (localName.equalsIgnoreCase("Name")) {
			leafCategInf_child.ContName = currentValue;
		}
		if (localName.equalsIgnoreCase("CdsTransId")) {
			leafCategInf_child.CdsTransId = currentValue;
		}
		if (localName.equalsIgnoreCase("DownloadLeft")) {
			leafCategInf_child.DownloadLeft = currentValue;
		}
		if (localName.equalsIgnoreCase("Type")) {
			leafCategInf_child.Type = currentValue;
		}		
		if (localName.equalsIgnoreCase("MimeType")) {
			leafCategInf_child.MimeType = currentValue;
		}
		if (localName.equalsIgnoreCase("PurchaseDate")) {
			leafCategInf_child.PurchaseDate = currentValue;
		}
		if (localName.equalsIgnoreCase("IsValidOnCurrentModel")) {
			leafCategInf_child.IsValidOnCurrentModel = currentValue;
		}
		if (localName.equalsIgnoreCase("IsSubscriptionExpired")) {
			leafCategInf_child.IsSubscriptionExpired = currentValue;
		}		
		if (localName.equalsIgnoreCase("IsUnSubscribed")) {
			leafCategInf_child.IsUnSubscribed = currentValue;
		}
		if (localName.equalsIgnoreCase("IsSubscriptionTerminated")) {
			leafCategInf_child.IsSubscriptionTerminated = currentValue;
		}		
		if (localName.equalsIgnoreCase("IsUsageConsumed")) {
			leafCategInf_child.IsUsageConsumed = currentValue;
		}
		if (localName.equalsIgnoreCase("IsLimitedTimeExpired")) {
			leafCategInf_child.IsLimitedTimeExpired = currentValue;
		}		
		if(localName.equalsIgnoreCase("IsUpdateAvailable")){
			leafCategInf_child.IsUpdateAvailable = currentValue;
		}
		if (localName.equalsIgnoreCase("IsDownloaded")) {
			leafCategInf_child.IsDownloaded = currentValue;
		}
		if (localName.equalsIgnoreCase("IsOnDevice")) {
			leafCategInf_child.IsOnDevice = currentValue;
		}		
		if (localName.equalsIgnoreCase("IsBundle")) {
			leafCategInf_child.IsBundle = currentValue;
		}
		if (localName.equalsIgnoreCase("PricingId")) {
			leafCategInf_child.PricingId = currentValue;
		}
		if (localName.equalsIgnoreCase("ParentCategory")) {
			leafCategInf_child.ParentCategory = currentValue;
		}		
		if (localName.equalsIgnoreCase("PriceAmt")) {
			leafCategInf_child.PriceAmt = currentValue;
		}
		if (localName.equalsIgnoreCase("LongDesc")) {
			leafCategInf_child.LongDesc = currentValue;
		}
		if (localName.equalsIgnoreCase("DeviceIconUrl")){
			leafCategInf_child.DeviceIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("SmallIconUrl")) {
			leafCategInf_child.SmallIconUrl = currentValue;
		}		
		if (localName.equalsIgnoreCase("LargeIconUrl")) {
			leafCategInf_child.LargeIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("UserGuideUrl")) {
			leafCategInf_child.UserGuideUrl = currentValue;
		}		
		// These fill the CustomField created at the last CustomField start tag.
		if (localName.equalsIgnoreCase("Key")) {
			obj_CustomField.Key = currentValue;
		}
		if (localName.equalsIgnoreCase("Label")) {
			obj_CustomField.Label = currentValue;
		}
		if (localName.equalsIgnoreCase("Scope")) {
			obj_CustomField.Scope = currentValue;
		}
		if (localName.equalsIgnoreCase("Text")) {
			obj_CustomField.Text = currentValue;
		}
		// The CustomField is added to the current child, so a CustomField has to sit inside a
		// Content that has already opened.
		if (localName.equalsIgnoreCase("CustomField")) {
			leafCategInf_child.vect_CustomField.add(obj_CustomField);
		}
		// Errors are stored on the parent, not on a child entry.
		if (localName.equalsIgnoreCase("ErrorCode")) {
			leafCategInf_parent.ErrorCode = currentValue;
		}
		if (localName.equalsIgnoreCase("ErrorMessage")) {
			leafCategInf_parent.ErrorMessage = currentValue;
		}
		
		// Sorting uses the child's ParentCategory as it stands when Content closes, so that field
		// must close inside the Content. The tests run in order and the first match wins. An entry
		// that matches none of the four categories is added to no vector.
		if(localName.equalsIgnoreCase("Content")){
			String ParentCategory = leafCategInf_child.ParentCategory;
			if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_LIVE_TV())){
				leafCategInf_parent.vect_my_sub_liveTv.add(leafCategInf_child);
			}else if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_MOVIES())){
				leafCategInf_parent.vect_my_sub_movies.add(leafCategInf_child);
			}else if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_MUSIC())){
				leafCategInf_parent.vect_my_sub_tvshows.add(leafCategInf_child);
			}else if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_VIDEOS())){
				leafCategInf_parent.vect_my_sub_videos.add(leafCategInf_child);
			}
		}
		// Publishing here and again when Response closes means the value set last is whatever
		// leafCategInf_parent holds at that moment.
		if (localName.equalsIgnoreCase("PurchaseDetails")) {
			uv_retail.set_as_o_cds_mysub_category(leafCategInf_parent);
			uv_retail.get_as_o_cds_mysub_category();
			System.out.println();
		}
		if (localName.equalsIgnoreCase("Response")) {
			uv_retail.set_as_o_cds_mysub_category(leafCategInf_parent);
			uv_retail.get_as_o_cds_mysub_category();
			System.out.println();
		}
	}

	/**
	 * All text chunks after a start tag are joined until the next tag. Whitespace after a child
	 * closes never overwrites it.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {

		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}

}
