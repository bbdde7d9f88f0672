/*
 * Collects purchase results from SAX events into Retail_Object_PurchaseDetails objects held in the
 * static purchase_details_vect of Retail_Constant_UserVariables. A Purchase opening tag creates a
 * new vector and a new object. endElement copies the text into the field for each known tag, and
 * the Purchase closing tag appends the object to the vector. Text is stored as received, with no
 * placeholder replacement.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_PurchaseDetails;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_ChannelPurchase extends DefaultHandler {

	/**
	 * Null until the first Purchase opens, so any handled tag that comes before it throws
	 * NullPointerException.
	 */
	Retail_Object_PurchaseDetails purchaseDetails;
	String result;
	String currentValue;
	boolean currentElement;

	// =========== Start Section =====================
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentValue = "";
		currentElement = true;
		if (localName.equalsIgnoreCase("Purchase")) {
			// The static vector is replaced at every Purchase opening tag, so after parsing it
			// holds only the object from the last Purchase element. Any other code reading the
			// field sees the new, empty vector as soon as this line runs.
			Retail_Constant_UserVariables.purchase_details_vect = new Vector<Retail_Object_PurchaseDetails>();
			purchaseDetails = new Retail_Object_PurchaseDetails();
		}

	}

	// =========== End Section =====================
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;

		// The else-if chain sets at most one of these nine fields per tag. ErrorCode, ErrorMessage
		// and Purchase are tested separately afterwards; their names don't overlap with the chain.
		if (localName.equalsIgnoreCase("Result")) {

			purchaseDetails.result = currentValue;
		} else if (localName.equalsIgnoreCase("ParentId")) {
			purchaseDetails.parentId = currentValue;
		} else if (localName.equalsIgnoreCase("ParentClassId")) {
			purchaseDetails.parentClassId = currentValue;
		} else if (localName.equalsIgnoreCase("CampaignId")) {
			purchaseDetails.campaignId = currentValue;
		} else if (localName.equalsIgnoreCase("CdsTransId")) {
			purchaseDetails.cdsTransId = currentValue;
		} else if (localName.equalsIgnoreCase("DeliveryUrl")) {
			purchaseDetails.deliveryUrl = currentValue;
		} else if (localName.equalsIgnoreCase("ContClassId")) {
			purchaseDetails.contClassId = currentValue;
		} else if (localName.equalsIgnoreCase("ContId")) {
			purchaseDetails.contId = currentValue;
		} else if (localName.equalsIgnoreCase("IsSMSContent")) {
			purchaseDetails.isSMSContent = currentValue;
		}
		if(localName.equalsIgnoreCase("ErrorCode")) {
			purchaseDetails.errorcode = currentValue;
		}
		if(localName.equalsIgnoreCase("ErrorMessage")) {
			purchaseDetails.errorMessage = currentValue;
		}
		// The object is added by reference at its close, after all its fields have been set.
		if (localName.equalsIgnoreCase("Purchase")) {
			Retail_Constant_UserVariables.purchase_details_vect
					.add(purchaseDetails);
		}

	}

	/**
	 * All text pieces of an element are joined until the element ends.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Every text chunk of the current element is appended
		if (currentElement) {
			// Chunks are concatenated in arrival order, so text split as "ab" and "c" is stored as
			// "abc".
			currentValue = currentValue + new String(ch, start, length);
		}

	}
}
