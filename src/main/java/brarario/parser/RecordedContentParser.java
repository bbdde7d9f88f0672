/*
 * Collects the text of one recording's XML into the static RecordedContent info, acting as a SAX
 * handler. startElement opens an empty text buffer, characters appends to it while an element is
 * open, and endElement copies the finished text into the info field that matches the closing tag's
 * name. A Record start tag must come before any field tag closes, because every field write goes
 * straight to info.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.RecordedContent;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RecordedContentParser extends DefaultHandler
{

	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();

	/**
	 * True from any start tag until the next end tag, so text that follows a child's end tag
	 * inside its parent is not collected.
	 */
	boolean currentElement;
	String currentValue;
	/**
	 * Static, so a caller can read the parsed record after parsing without holding the handler.
	 * Each Record start tag replaces it, so only the last Record in a document is kept.
	 */
	public static RecordedContent info;
	String result;


	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// Resetting the buffer at every start tag drops any parent text that comes before a child
		// tag, so only leaf elements give values.
		currentValue = "";
		currentElement = true;

		if (localName.equalsIgnoreCase("Record"))
		{
			info = new RecordedContent();
		}

	}

	public void endElement(String uri, String localName, String qName) throws SAXException
	{

		currentElement = false;
		// Each occurrence of ITSHOULDREMOVE becomes an ampersand before a field is set, e.g. "A
		// ITSHOULDREMOVE B" is stored as "A & B".
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

		// Tags match case-insensitively against localName, which SAX fills only for a
		// namespace-aware parser. A tag with no branch here, such as Record, changes nothing.
		if (localName.equalsIgnoreCase("AdaptiveUrl"))
			info.AdaptiveUrl = currentValue;

		if (localName.equalsIgnoreCase("ChannelName"))
			info.ChannelName = currentValue;
		
		if (localName.equalsIgnoreCase("Description"))
			info.Description = currentValue;

		if (localName.equalsIgnoreCase("DeviceIconUrl"))
			info.DeviceIconUrl = currentValue;
		
		if (localName.equalsIgnoreCase("ChannelId"))
			info.ChannelId = currentValue;
		
		if (localName.equalsIgnoreCase("LargeIconUrl"))
			info.LargeIconUrl = currentValue;
		
		if (localName.equalsIgnoreCase("SmallIconUrl"))
			info.SmallIconUrl = currentValue;
		
		if (localName.equalsIgnoreCase("CreateTime"))
			info.CreateTime = currentValue;
		
		if (localName.equalsIgnoreCase("Duration"))
			info.Duration = currentValue;
		
		if (localName.equalsIgnoreCase("EndTime"))
			info.EndTime = currentValue;
		
		if (localName.equalsIgnoreCase("HighHlsUrl"))
			info.HighHlsUrl = currentValue;
		
		if (localName.equalsIgnoreCase("HighRtspUrl"))
			info.HighRtspUrl = currentValue;
		
		if (localName.equalsIgnoreCase("UserRecordingId"))
			info.UserRecordingId = currentValue;
		
		if (localName.equalsIgnoreCase("IsRecuring"))
			info.IsRecuring = currentValue;
		
		if (localName.equalsIgnoreCase("LowHlsUrl"))
			info.LowHlsUrl = currentValue;
		
		if (localName.equalsIgnoreCase("LowRtspUrl"))
			info.LowRtspUrl = currentValue;
		
		if (localName.equalsIgnoreCase("Originator"))
			info.Originator = currentValue;
		
		if (localName.equalsIgnoreCase("ProgramId"))
			info.ProgramId = currentValue;
		
		if (localName.equalsIgnoreCase("ProgramName"))
			info.ProgramName = currentValue;
		
		if (localName.equalsIgnoreCase("Quality"))
			info.Quality = currentValue;
		
		if (localName.equalsIgnoreCase("RecordId"))
			info.RecordId = currentValue;
		
		if (localName.equalsIgnoreCase("Record_limit"))
			info.Record_limit = currentValue;
		
		if (localName.equalsIgnoreCase("StartTime"))
			info.StartTime = currentValue;
		
		if (localName.equalsIgnoreCase("Status"))
			info.Status = currentValue;
		
		if (localName.equalsIgnoreCase("UserId"))
			info.UserId = currentValue;
		
		if (localName.equalsIgnoreCase("WebHlsUrl"))
			info.WebHlsUrl = currentValue;
		
		if (localName.equalsIgnoreCase("WebRtspUrl"))
			info.WebRtspUrl = currentValue;
	}

	/**
	 * For <Duration>30</Duration> delivered as "3" then "0", currentValue grows from "" to "3" to
	 * "30", and endElement stores "30".
	 */
	public void characters(char ch[], int start, int length) throws SAXException
	{
		if (currentElement)
		{
			// Every text chunk after a start tag is appended until the element ends.
			currentValue = currentValue + new String(ch, start, length);
		}

	}

}
