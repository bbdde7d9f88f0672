/*
 * Builds one content-detail object from an XML response and hands it to the shared user-variable
 * singleton. The Response start tag creates the detail object. CustomField, Preview, Bundle and
 * Pricing start tags each create a new nested object, which the following field tags fill. When
 * the nested object's end tag arrives, it is appended to the matching vector. The finished object
 * is passed to set_uv_o_leaf_content_detail only at the Response end tag, so a caller sees nothing
 * until the whole document has been parsed. Because leafCategInf is only created at Response,
 * every other tag must be nested inside a Response.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Bundle_Content;
import brarario.objects.CustomField;
import brarario.objects.Preview;
import brarario.objects.Pricing;
import brarario.objects.Retail_Object_Leaf_Content_Detail_Parent;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_Ad_Content_Detail extends DefaultHandler 
{

	/**
	 * Set by each start tag and cleared by each end tag, so text between a closing tag and the
	 * next opening tag is not collected.
	 */
	boolean currentElement;
	String currentValue;
	String result;
	/**
	 * Singleton that receives the finished detail object at the Response end tag.
	 */
	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables.getInstance();
	
	/**
	 * Replaced at each Response start, so a reused handler begins each document with a new object,
	 * while the one handed over earlier keeps its values.
	 */
	Retail_Object_Leaf_Content_Detail_Parent leafCategInf;
	
	 @Override
		public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException
		{
			currentValue="";
			currentElement=true;
			// Nested objects are created at their start tags so the field tags closing inside them
			// write into a new instance; otherwise a second Preview would overwrite the first one
			// already held in vect_Previews.
			if(localName.equalsIgnoreCase("CustomField"))
			{leafCategInf.obj_CustomField = new CustomField(); }
			
			if(localName.equalsIgnoreCase("Preview"))
			{leafCategInf.obj_Previews = new Preview(); } 
			
			if(localName.equalsIgnoreCase("Bundle"))
			{leafCategInf.obj_Bundles = new Bundle_Content(); } 
			
			if(localName.equalsIgnoreCase("Pricing"))
			{leafCategInf.obj_Pricings = new Pricing(); }
			
			// Every check above dereferences leafCategInf, which is null until a Response has
			// started, so Response must be the outermost element.
			if(localName.equalsIgnoreCase("Response"))
			{leafCategInf = new Retail_Object_Leaf_Content_Detail_Parent();}
		}
	 
	 
	 
	 
	 @Override
		public void endElement(String uri, String localName, String qName) throws SAXException 
	  {
			currentElement=false;
			// Values have the placeholder ITSHOULDREMOVE turned back into &, so "A ITSHOULDREMOVE
			// B" is stored as "A & B".
			currentValue=currentValue.replace("ITSHOULDREMOVE", "&");
			// Names are compared ignoring case (except PricingId, matched exactly) and every check
			// runs, so one tag can set more than one field.
			if((localName).equalsIgnoreCase("ClassId"))
		{leafCategInf.ClassId = currentValue;}
			
			if((localName).equalsIgnoreCase("Date"))
		{leafCategInf.Date = currentValue;}
			
			if((localName).equalsIgnoreCase("DevName"))
		{leafCategInf.DevName = currentValue;}
			
			if((localName).equalsIgnoreCase("DeviceIconUrl"))
		{leafCategInf.DeviceIconUrl = currentValue;}
			
			if((localName).equalsIgnoreCase("DownloadLeft"))
		{leafCategInf.DownloadLeft = currentValue;}
			
			if((localName).equalsIgnoreCase("Downloads"))
		{leafCategInf.Downloads = currentValue;}
			
			// Any element named Id in any case and at any depth, including one inside a nested
			// element, is written to this top-level field.
			if((localName).equalsIgnoreCase("Id"))
		{leafCategInf.Id = currentValue;}
			
			if((localName).equalsIgnoreCase("IsActive"))
		{leafCategInf.IsActive = currentValue;}
			
			if((localName).equalsIgnoreCase("IsBundle"))
		{leafCategInf.IsBundle = currentValue;}
			
			if((localName).equalsIgnoreCase("IsBundledItem"))
		{leafCategInf.IsBundledItem = currentValue;}
			
			if((localName).equalsIgnoreCase("IsLimitedTimeExpired"))
		{leafCategInf.IsLimitedTimeExpired = currentValue;}
			
			if((localName).equalsIgnoreCase("IsPurchaseRequired"))
		{leafCategInf.IsPurchaseRequired = currentValue;}
			
			if((localName).equalsIgnoreCase("IsPurchased"))
		{leafCategInf.IsPurchased = currentValue;}
			
			if((localName).equalsIgnoreCase("IsSubscriptionExpired"))
		{leafCategInf.IsSubscriptionExpired = currentValue;}
			
			if((localName).equalsIgnoreCase("IsSubscriptionTerminated"))
		{leafCategInf.IsSubscriptionTerminated = currentValue;}
			
			if((localName).equalsIgnoreCase("IsUnSubscribed"))
		{leafCategInf.IsUnSubscribed = currentValue;}
			
			if((localName).equalsIgnoreCase("IsUnsubscribeAvailable"))
		{leafCategInf.IsUnsubscribeAvailable = currentValue;}
			
			if((localName).equalsIgnoreCase("IsUsageConsumed"))
		{leafCategInf.IsUsageConsumed = currentValue;}
			
			if((localName).equalsIgnoreCase("LargeIconUrl"))
		{leafCategInf.LargeIconUrl = currentValue;}
			
			if((localName).equalsIgnoreCase("LongDesc"))
		{leafCategInf.LongDesc = currentValue;}
			
			if((localName).equalsIgnoreCase("Name"))
		{leafCategInf.Name = currentValue;}
			
			if((localName).equalsIgnoreCase("ParentCategory"))
		{leafCategInf.ParentCategory = currentValue;}
			
			// A PricingId element also passes the PricingID check below, which ignores case, and
			// both fields receive the value; a Pricing's PricingID stays with the Pricing.
			if((localName).equals("PricingId"))
		{leafCategInf.PricingId = currentValue;}
			
			if((localName).equalsIgnoreCase("Rating"))
		{leafCategInf.Rating = currentValue;}
			
			if((localName).equalsIgnoreCase("RatingCount"))
		{leafCategInf.RatingCount = currentValue;}
			
			if((localName).equalsIgnoreCase("ShortDescription"))
		{leafCategInf.ShortDescription = currentValue;}
			
			if((localName).equalsIgnoreCase("Size"))
		{leafCategInf.Size = currentValue;}
			
			if((localName).equalsIgnoreCase("SmallIconUrl"))
		{leafCategInf.SmallIconUrl = currentValue;}
			
			if((localName).equalsIgnoreCase("UserGuideUrl"))
		{leafCategInf.UserGuideUrl = currentValue;}
			
			if((localName).equalsIgnoreCase("Version"))
		{leafCategInf.Version = currentValue;}
			
			if((localName).equalsIgnoreCase("ErrorCode"))
		{leafCategInf.ErrorCode = currentValue;}
			
			if((localName).equalsIgnoreCase("ErrorMessage"))
		{leafCategInf.ErrorMessage = currentValue;}
			
			if((localName).equalsIgnoreCase("Key"))
		{leafCategInf.obj_CustomField.Key = currentValue;}
			
			if((localName).equalsIgnoreCase("Label"))
		{leafCategInf.obj_CustomField.Label = currentValue;}
			
			if((localName).equalsIgnoreCase("Scope"))
		{leafCategInf.obj_CustomField.Scope = currentValue;}
			
			// Type and MimeType are stored on the detail itself, not on the current custom field
			// or preview, so with several previews only the last MimeType to close remains.
			if((localName).equalsIgnoreCase("Type"))
		{leafCategInf.Type = currentValue;}
			
			if((localName).equalsIgnoreCase("Text"))
		{leafCategInf.obj_CustomField.Text = currentValue;}
			
			// Preview fields write into obj_Previews, which exists only after a Preview start tag,
			// so these tags must be nested inside a Preview.
			if((localName).equalsIgnoreCase("Extension"))
		{leafCategInf.obj_Previews.Extension = currentValue;}
			
			if((localName).equalsIgnoreCase("Index"))
		{leafCategInf.obj_Previews.Index = currentValue;}
			
			if((localName).equalsIgnoreCase("LastModDate"))
		{leafCategInf.obj_Previews.LastModDate = currentValue;}
			
			if((localName).equalsIgnoreCase("MimeType"))
		{leafCategInf.MimeType = currentValue;}
			
			if((localName).equalsIgnoreCase("Target"))
		{leafCategInf.obj_Previews.Target = currentValue;}
			
			if((localName).equalsIgnoreCase("Url"))
		{leafCategInf.obj_Previews.Url = currentValue;}
			
			if((localName).equalsIgnoreCase("BundleClassId"))
		{leafCategInf.obj_Bundles.BundleClassId = currentValue;}
			
			if((localName).equalsIgnoreCase("BundleName"))
		{leafCategInf.obj_Bundles.BundleName = currentValue;}
			
			// Pricing fields likewise need an enclosing Pricing element to have created
			// obj_Pricings.
			if((localName).equalsIgnoreCase("BasePrice"))
		{leafCategInf.obj_Pricings.BasePrice = currentValue;}
			
			if((localName).equalsIgnoreCase("IsFree"))
		{leafCategInf.obj_Pricings.IsFree = currentValue;}
			
			if((localName).equalsIgnoreCase("IsTrial"))
		{leafCategInf.obj_Pricings.IsTrial = currentValue;}
			
			if((localName).equalsIgnoreCase("LabelLine"))
		{leafCategInf.obj_Pricings.LabelLine = currentValue;}
			
			if((localName).equalsIgnoreCase("Price"))
		{leafCategInf.obj_Pricings.Price = currentValue;}
			
			if((localName).equalsIgnoreCase("PriceLine"))
		{leafCategInf.obj_Pricings.PriceLine = currentValue;}
			
			if((localName).equalsIgnoreCase("PricingID"))
		{leafCategInf.obj_Pricings.PricingID = currentValue;}
			
			if((localName).equalsIgnoreCase("TermsLine"))
		{leafCategInf.obj_Pricings.TermsLine = currentValue;}
			
			
			// Appended at the end tag, after Key, Label, Scope and Text have closed, so the stored
			// field holds their values.
			if((localName).equalsIgnoreCase("CustomField"))
		{leafCategInf.vect_CustomField.add(leafCategInf.obj_CustomField);}
			
			if((localName).equalsIgnoreCase("Preview"))
		{leafCategInf.vect_Previews.add(leafCategInf.obj_Previews);}
			
			if((localName).equalsIgnoreCase("Bundle"))
		{leafCategInf.vect_Bundles.add(leafCategInf.obj_Bundles);}
			
			if((localName).equalsIgnoreCase("Pricing"))
		{leafCategInf.vect_Pricings.add(leafCategInf.obj_Pricings);}
			
			// Hand-over happens only here, after all nested vectors have been filled.
			if((localName).equalsIgnoreCase("Response"))
		{uv.set_uv_o_leaf_content_detail(leafCategInf);}
			
		} 
	  
		
	 
	 @Override
		public void characters(char[] ch, int start, int length) throws SAXException
		{
			// Every text chunk after a start tag is appended until the end tag clears the flag,
			// so a value split across several calls is kept whole.
			if (currentElement) 
			{
				currentValue = currentValue + new String(ch, start, length);
			}
		}		
	 
	 

}
