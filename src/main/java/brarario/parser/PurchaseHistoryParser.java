/*
 * Collects purchase history records from SAX-parsed XML into the static vect. A
 * PurchaseHistoryList start tag creates the list. Each PurchaseHistory start tag opens a record,
 * its leaf end tags fill the record's fields, and the PurchaseHistory end tag appends it.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.PurchaseHistoryDAO;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PurchaseHistoryParser extends DefaultHandler {

	String currentValue;
	boolean currentElement;
	String result;
	Retail_Constant_UserVariables<?> uv = 
			Retail_Constant_UserVariables.getInstance();
	/**
	 * Static, so it is shared by all instances; each PurchaseHistoryList start tag replaces it.
	 */
	public static Vector<PurchaseHistoryDAO> vect;
	PurchaseHistoryDAO info;
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentValue = "";
		currentElement = true;

		// A PurchaseHistoryList start tag must come before any PurchaseHistory end tag, since that
		// end tag adds to this list.
		if (localName.equalsIgnoreCase("PurchaseHistoryList")) {
			vect = new Vector<PurchaseHistoryDAO>();
		}
		if (localName.equalsIgnoreCase("PurchaseHistory")) {
			info = new PurchaseHistoryDAO();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;

		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		// Field tags write into the record opened by the latest PurchaseHistory start tag.
		if (localName.equalsIgnoreCase("ClassId")) {
			info.ClassId = currentValue;
		}
		if (localName.equalsIgnoreCase("ContentName")) {
			info.ContentName = currentValue;
		}
		if (localName.equalsIgnoreCase("ExpiryDate")) {
			info.ExpiryDate = currentValue;
		}
		if (localName.equalsIgnoreCase("Price")) {
			info.Price = currentValue;
		}
		if (localName.equalsIgnoreCase("PurchaseDate")) {
			info.PurchaseDate = currentValue;
		}
		if (localName.equalsIgnoreCase("PurchaseSource")) {
			info.PurchaseSource = currentValue;
		}
		if (localName.equalsIgnoreCase("PurchaseStatus")) {
			info.PurchaseStatus = currentValue;
		}
		if (localName.equalsIgnoreCase("TransactionType")) {
			info.TransactionType = currentValue;
		}
		if (localName.equalsIgnoreCase("Validity")) {
			info.Validity = currentValue;
		}
		// Records are appended in closing order; for example, three PurchaseHistory elements give
		// three entries.
		if (localName.equalsIgnoreCase("PurchaseHistory")) {
			vect.add(info);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentElement) {
			// Every text chunk after a start tag is appended until the element ends.
			currentValue = currentValue + new String(ch, start, length);
		}
	}

}
