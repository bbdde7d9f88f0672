/*
 * Parses an EPG reply with SAX. startElement clears the text buffer and starts a new list or
 * programme, characters appends text, and endElement stores the buffered text in the programme
 * field named by the closing tag. A closing Programme appends the programme to the list, and a
 * closing EPG publishes that list.
 */
package brarario.parser;

import com.global.objects.EPG_Day;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a channel's programme guide for a day (EPG with a Programme each: EpgId, Name, StartTime,
 * EndTime) into vector, replaced when the EPG element closes.
 */
public class LiveTV_EPG_Parser extends DefaultHandler {

	/**
	 * Static and replaced by reference, so every parser instance shares it. Readers keep seeing
	 * the previous guide until an EPG element closes.
	 */
	public static Vector<EPG_Day> vector = new Vector<EPG_Day>();
	private Vector<EPG_Day> programmes = new Vector<EPG_Day>();
	private EPG_Day programme = new EPG_Day();
	private String currentValue = "";

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		currentValue = "";
		if (localName.equalsIgnoreCase("EPG")) {
			programmes = new Vector<EPG_Day>();
		}
		if (localName.equalsIgnoreCase("Programme")) {
			programme = new EPG_Day();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Every field gets the placeholder text turned back into an ampersand before it is stored.
		String value = currentValue.replace("ITSHOULDREMOVE", "&");
		if (localName.equalsIgnoreCase("EpgId")) {
			programme.epgId = value;
		}
		if (localName.equalsIgnoreCase("Name")) {
			programme.name = value;
		}
		if (localName.equalsIgnoreCase("StartTime")) {
			programme.start_time = value;
		}
		if (localName.equalsIgnoreCase("EndTime")) {
			programme.end_time = value;
		}
		if (localName.equalsIgnoreCase("Programme")) {
			programmes.add(programme);
		}
		if (localName.equalsIgnoreCase("EPG")) {
			vector = programmes;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may deliver one element's text in several calls, so the pieces are appended here and
		// cleared at the next start tag.
		currentValue += new String(ch, start, length);
	}
}
