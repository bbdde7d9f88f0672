/*
 * Turns an XML stream of Record elements into ActiveRecordings objects collected in a static
 * vector, through SAX callbacks. startElement clears the text buffer and creates the vector or a
 * new recording. characters buffers text while an element is open. endElement copies that text
 * into the field whose tag name matches, ignoring case. A recording is appended to the vector only
 * when its Record end tag is reached.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.ActiveRecordings;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ActiveRecordingsParser extends DefaultHandler{
	String result;
	ActiveRecordings info;
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
	/**
	 * Static, so every instance and caller sees the latest list. Each Records start replaces it
	 * with an empty vector, so a new response drops the previous recordings.
	 */
	public static Vector<ActiveRecordings> vect;
	/**
	 * Set at a start tag and cleared at every end tag, so whitespace between a closing tag and the
	 * next opening tag is never buffered.
	 */
	boolean currentElement;
	String currentValue;

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException 
	{

		currentValue = "";this.currentElement = true ;


		// Records must start before the first Record ends, because the vector exists only after
		// this point.
		if (localName.equalsIgnoreCase("Records")) {
			vect = new Vector<ActiveRecordings>();
		}
		// Each Record gets a new object, so values from one recording never carry into the next.
		if (localName.equalsIgnoreCase("Record")) {
			info = new ActiveRecordings();
		}

	}
	public void endElement(String uri, String localName, String qName)
			throws SAXException
	{ 
		currentElement = false; 
		// Turns the marker text back into an ampersand before any field is set: "Tom
		// ITSHOULDREMOVE Jerry" is stored as "Tom & Jerry".
		currentValue = currentValue.replace( "ITSHOULDREMOVE", "&");
		// Field tags need a Record to have started, since info stays null until then. A tag of any
		// letter case, such as channelname, fills the same field.
		if (localName.equalsIgnoreCase("ChannelName")) {
			info.ChannelName = currentValue;
		}
		if (localName.equalsIgnoreCase("Description")) {
			info.Description = currentValue;
		}
		if (localName.equalsIgnoreCase("DeviceIconUrl")) {
			info.DeviceIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("ChannelId")) {
			info.ChannelId = currentValue;
		}
		if (localName.equalsIgnoreCase("LargeIconUrl")) {
			info.LargeIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("SmallIconUrl")) {
			info.SmallIconUrl = currentValue;
		}
		if (localName.equalsIgnoreCase("CreateTime")) {
			info.CreateTime = currentValue;
		}
		if (localName.equalsIgnoreCase("EndTime")) {
			info.EndTime = currentValue;
		}
		if (localName.equalsIgnoreCase("UserRecordingId")) {
			info.UserRecordingId = currentValue;
		}
		if (localName.equalsIgnoreCase("IsRecuring")) {
			info.IsRecuring = currentValue;
		}
		if (localName.equalsIgnoreCase("Originator")) {
			info.Originator = currentValue;
		}
		if (localName.equalsIgnoreCase("ProgramId")) {
			info.ProgramId = currentValue;
		}
		if (localName.equalsIgnoreCase("ProgramName")) {
			info.ProgramName = currentValue;
		}
		if (localName.equalsIgnoreCase("Quality")) {
			info.Quality = currentValue;
		}
		if (localName.equalsIgnoreCase("RecordId")) {
			info.RecordId = currentValue;
		}
		if (localName.equalsIgnoreCase("Record_limit")) {
			info.Record_limit = currentValue;
		}
		if (localName.equalsIgnoreCase("StartTime")) {
			info.StartTime = currentValue;
		}
		if (localName.equalsIgnoreCase("Status")) {
			info.Status = currentValue;
		}
		if (localName.equalsIgnoreCase("UserId")) {
			info.UserId = currentValue;
		}
		// Added only at the end tag, after every field tag inside the Record has been copied.
		if (localName.equalsIgnoreCase("Record")) {
			vect.add(info);
		}
	}
	
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// Every text chunk after a start tag is appended until the element ends.
		if (this.currentElement) {
			currentValue = currentValue + new String (ch, start, length);
		}
	}
	
}
