/*
 * Reads an OTP generation reply and collects one Retail_Object_Generate_Otp_Info per response
 * element into the shared static Retail_Constant_UserVariables.otp_vect. A Juventus start tag
 * replaces that vector with an empty one, so it has to come before the first response closes;
 * otherwise entries are added to whatever otp_vect already holds.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Retail_Object_Generate_Otp_Info;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_Genrate_Otp extends DefaultHandler{
	/**
	 * True from a start tag until the next end tag; characters only appends text while it is set.
	 */
	boolean currentElement;
	String result,currentValue;
	Retail_Object_Generate_Otp_Info gen_otpInfo;
	
	public void startElement(String uri, String localName,String qName, 
            Attributes attributes) throws SAXException {
		currentValue="";
		currentElement = true;
		if (localName.equalsIgnoreCase("Juventus")) {
			Retail_Constant_UserVariables.otp_vect=new Vector<Retail_Object_Generate_Otp_Info>();
			// Also created here so that fields appearing before any response element have an
			// object to fill.
			gen_otpInfo=new Retail_Object_Generate_Otp_Info();
		}if (localName.equalsIgnoreCase("response")) {
			// Each response gets its own object, so entries already in otp_vect keep their values.
			gen_otpInfo=new Retail_Object_Generate_Otp_Info();
		}
		
	}
	
	 public void endElement(String uri, String localName, String qName) 
             throws SAXException {
		 currentElement = false;
		 // the placeholder token stands for an ampersand
		 currentValue=currentValue.replace("ITSHOULDREMOVE", "&");
		 if (localName.equalsIgnoreCase("MobileNumber")){
			gen_otpInfo.mobilenumber = currentValue;
		 }if (localName.equalsIgnoreCase("resultcode")) {
			gen_otpInfo.resultcode = currentValue;
		 }if (localName.equalsIgnoreCase("otp")) {
			gen_otpInfo.otp = currentValue;
		 }if (localName.equalsIgnoreCase("transactionid")) {
			gen_otpInfo.transactionid = currentValue;
		 }if (localName.equalsIgnoreCase("response")) {
			 // Only a closing response adds to the vector; fields read outside one stay on
			 // gen_otpInfo and are never added.
			 Retail_Constant_UserVariables.otp_vect.add(gen_otpInfo);
		 }
	 }
	 
	 public void characters(char[] ch, int start, int length)
             throws SAXException {
		 if (currentElement) {
			 currentValue = currentValue + new String(ch, start, length);
		}
	 }
}
