/*
 * Turns a Records list into the static Vector vect of Recorded objects, one per Record element,
 * acting as a SAX handler. Start tags reset the text buffer and create the containers. Field end
 * tags copy text into the current Recorded, and the Record end tag appends that object to vect.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Recorded;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RecordedParser extends DefaultHandler
{

	Recorded info;

	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();

	boolean currentElement;
	String currentValue;
	String result;
	/**
	 * Static and replaced at every Records start tag, so after a parse it holds only the records
	 * of the last list read.
	 */
	public static Vector<Recorded> vect;

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		currentValue = "";
		currentElement = true;
		if (localName.equalsIgnoreCase("Records"))
		{
			vect = new Vector<Recorded>();
		}
		if (localName.equalsIgnoreCase("Record"))
		{
			info = new Recorded();
		}

	}

	public void endElement(String uri, String localName, String qName) throws SAXException
	{

		currentElement = false;
		// Each ITSHOULDREMOVE in the text becomes "&" before it is stored.
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");

	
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
		
		if (localName.equalsIgnoreCase("Duration"))
			info.Duration = currentValue;
				
		if (localName.equalsIgnoreCase("UserRecordingId"))
			info.UserRecordingId = currentValue;
		
		if (localName.equalsIgnoreCase("ProgramName"))
			info.ProgramName = currentValue;
		
		if (localName.equalsIgnoreCase("RecordId"))
			info.RecordId = currentValue;
		
		if (localName.equalsIgnoreCase("StartTime"))
			info.StartTime = currentValue;
		
		
		
		// A record's field tags close before the Record tag does, so info is complete when it is
		// added. For example, three Record elements give vect three entries in document order.
		if (localName.equalsIgnoreCase("Record"))
		{
			vect.add(info);
		}

	}

	public void characters(char ch[], int start, int length) throws SAXException
	{
		if (currentElement)
		{
			currentValue = currentValue + new String(ch, start, length);
		}

	}

}
