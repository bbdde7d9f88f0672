/*
 * Parses Record elements into DeleteRecordings objects held in the static vector, using the same
 * start, characters and end pattern as ActiveRecordingsParser. Only the user recording id,
 * recurring flag, status and user id are copied. Each Records start replaces the shared vector,
 * each Record start creates a new object, and each Record end appends that object.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.DeleteRecordings;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DeleteRecordingsParser extends DefaultHandler {

	String result;
	DeleteRecordings info;
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables
			.getInstance();

	/**
	 * Shared across instances and callers, and null until the first Records element starts.
	 */
	public static Vector<DeleteRecordings> vect;
	boolean currentElement;
	String currentValue;

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		currentValue = "";
		this.currentElement = true;

		if (localName.equalsIgnoreCase("Records")) {
			vect = new Vector<DeleteRecordings>();
		}
		if (localName.equalsIgnoreCase("Record")) {
			info = new DeleteRecordings();
		}

	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = false;
		// Ampersands written as the marker text are restored before any field is assigned.
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		if (localName.equalsIgnoreCase("UserRecordingId")) {
			info.UserRecordingId = currentValue;
		}
		if (localName.equalsIgnoreCase("IsRecuring")) {
			info.IsRecuring = currentValue;
		}
		if (localName.equalsIgnoreCase("Status")) {
			info.Status = currentValue;
		}
		if (localName.equalsIgnoreCase("UserId")) {
			info.UserId = currentValue;
		}
		if (localName.equalsIgnoreCase("Record")) {
			vect.add(info);
		}
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Every text chunk after a start tag is appended until the element ends.
		if (this.currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
	}

}
