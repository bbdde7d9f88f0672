/*
 * Turns one XML response into a single detail object using SAX callbacks. startElement clears the
 * text buffer and creates fresh delivery, bundle, pricing and custom-field sub-objects on the
 * current object. characters gathers the element text, and endElement stores that text in a field
 * chosen by tag name; when a sub-object's element closes, endElement adds that sub-object to its
 * list. Response must open before any other handled tag, because it creates the object the other
 * branches write into. When Response closes, that object becomes the only entry of the static
 * vector, which every instance shares.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Bundle_Content;
import brarario.objects.CustomField;
import brarario.objects.DeliveryContent;
import brarario.objects.Pricing;
import brarario.objects.Retail_Object_Leaf_Content_Detail_Parent;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_HomeContent_Detail extends DefaultHandler
{
	
	// ===========================================================
	// Fields
	// ===========================================================
	 
    Retail_Object_Leaf_Content_Detail_Parent 	leafCategInf;
	/**
	 * True between a start tag and the next end tag; characters only adds text to the buffer while
	 * this is set.
	 */
	boolean 	currentElement;
	String		currentValue,result;
	Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
	Global_Category obj_category = new Global_Category();
 	/**
 	 * Static, so every instance of this handler and every parse share one list, and each finished
 	 * Response replaces its contents.
 	 */
 	public static Vector<Retail_Object_Leaf_Content_Detail_Parent> vector = new Vector<Retail_Object_Leaf_Content_Detail_Parent>();
	/**
	 * Starts true and is set to false when Delivery, Bundle, Pricing or CustomField opens; nothing
	 * in this handler sets it back to true.
	 */
	boolean isParent = true;
 
// ===========================================================
// Methods
// ===========================================================
/////////////////////////////////////////////////////////////////////////////////////
/* Called when tag starts ( ex:- <name>value</name> 
 * -- <name> )*/ 
/////////////////////////////////////////////////////////////////////////////////////
@Override
public void startElement(String uri, String localName,
     String qName, Attributes attributes ) throws SAXException
     {
     // Clearing the buffer on each start tag means an element's value holds only text read after
     // its own start tag. For <Price>5</Price>, the buffer is "" at the start tag and "5" when the
     // end tag arrives.
     currentValue = "";
     currentElement = true;
     //创建节点对象
	 if (localName.equalsIgnoreCase("Delivery")) 
	 {	
		 // Each Delivery start creates a new instance, so the object added to the list when this
		 // element closes is distinct from earlier entries.
		 leafCategInf.obj_delivery  = new DeliveryContent();
		 isParent = false;
	 }
	 if (localName.equalsIgnoreCase("Bundle")) 
	 {	
		 isParent = false;
		 leafCategInf.obj_Bundles =  new Bundle_Content();
	 }
	 if (localName.equalsIgnoreCase("Pricing")) 
	 {	
		 leafCategInf.obj_Pricings  = new Pricing();
		 isParent = false;
	 }
	 if (localName.equalsIgnoreCase("CustomField")) 
	 {
		 leafCategInf.obj_CustomField  = new CustomField();
		 isParent = false;
	 } 
	

	 if (localName.equalsIgnoreCase("Response")) 
	  {
	  
		 // Creates the object every other branch writes into; any handled tag that closes before a
		 // Response start tag would dereference a null reference.
		 leafCategInf = new  Retail_Object_Leaf_Content_Detail_Parent();
	  }     
     } 
   ////////////////////////////////////////////////////////////////////
   /* Called when tag closing ( ex:- <name>value</name> 
    * -- </name> )*/ 
   ////////////////////////////////////////////////////////////////////
 @Override
 public void endElement(String uri, String localName, String qName)
      throws SAXException 
      {
      currentElement = false;
      // Every occurrence of the marker text is turned back into an ampersand before the value is
      // stored, so all fields below receive the restored text.
      currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
      //if any parent tags are avilable like <Result> as <Response> <Result>
      if (localName.equalsIgnoreCase("LargeIconUrl") && isParent) 
  	  {
  		  // The isParent-guarded branches stop running once a nested block has opened. The
  		  // unguarded branches further down still store LargeIconUrl, ShortDescription, Name,
  		  // LongDesc, ErrorCode and ErrorMessage whatever its value.
  		  leafCategInf.LargeIconUrl = currentValue;
  	  }	 
	  if (localName.equalsIgnoreCase("ShortDescription") && isParent) 
	  {
		  leafCategInf.ShortDescription = currentValue;
	  }
	  if (localName.equalsIgnoreCase("Name") && isParent) 
	  {
		  leafCategInf.Name = currentValue;
	  }
	  if (localName.equalsIgnoreCase("LongDesc") && isParent) 
	  {
		  leafCategInf.LongDesc = currentValue;
	  }

	  if (localName.equalsIgnoreCase("ErrorCode") && isParent) {
		  leafCategInf.ErrorCode = currentValue;
	  } 
	  if (localName.equalsIgnoreCase("ErrorMessage") && isParent) {
		  leafCategInf.ErrorMessage = currentValue;
	  } 
	  //these are sub tags
	  if (localName.equalsIgnoreCase("ClassId")) 
	  {			
		  // These tags are matched by name alone at any depth, so a later element with the same
		  // name overwrites the earlier value. For example, a second Id inside a Bundle replaces
		  // the first Id on the parent.
		  leafCategInf.ClassId = currentValue;
	  } 
	  if (localName.equalsIgnoreCase("Date")) 
	  {
		  leafCategInf.Date = currentValue; 
	  }
	  if (localName.equalsIgnoreCase("DevName")) {
		  leafCategInf.DevName = currentValue;
	  }
	  if (localName.equalsIgnoreCase("DeviceIconUrl")) {
		  leafCategInf.DeviceIconUrl = currentValue;
	  }
	  if (localName.equalsIgnoreCase("DownloadLeft")) {
		  leafCategInf.DownloadLeft = currentValue;
	  }
	  if (localName.equalsIgnoreCase("Downloads")) {
		  leafCategInf.Downloads= currentValue;
	  }			
	  if (localName.equalsIgnoreCase("Id")) {
		  leafCategInf.Id= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsActive")) {
		  leafCategInf.IsActive= currentValue;
	  } 

	  if (localName.equalsIgnoreCase("IsBundle")) {
		  leafCategInf.IsBundle= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsBundledItem")) {
		  leafCategInf.IsBundledItem= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsLimitedTimeExpired")) {
		  leafCategInf.IsLimitedTimeExpired= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsPurchaseRequired")) {
		  leafCategInf.IsPurchaseRequired= currentValue;
	  } 
	  if (localName.equalsIgnoreCase("IsPurchased")) {
		  leafCategInf.IsPurchased= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsSubscriptionExpired")) {
		  leafCategInf.IsSubscriptionExpired= currentValue;
	  }

	  if (localName.equalsIgnoreCase("IsSubscriptionTerminated")) {
		  leafCategInf.IsSubscriptionTerminated= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsUnSubscribed")) {
		  leafCategInf.IsUnSubscribed= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsUnsubscribeAvailable")) {
		  leafCategInf.IsUnsubscribeAvailable= currentValue;
	  }

	  if (localName.equalsIgnoreCase("IsUsageConsumed")) {
		  leafCategInf.IsUsageConsumed= currentValue;
	  }
	  if (localName.equalsIgnoreCase("LargeIconUrl")) {
		  leafCategInf.LargeIconUrl= currentValue;
	  }
	  if (localName.equalsIgnoreCase("LongDesc")) {
		  leafCategInf.LongDesc= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Name")) {
		  leafCategInf.Name= currentValue;
	  }
	  if (localName.equalsIgnoreCase("ParentCategory")) {
		  leafCategInf.ParentCategory= currentValue;
	  }

	  // Uses case-sensitive equals, so "PricingId" goes to the parent object while "PricingID"
	  // goes to the pricing object further down. With equalsIgnoreCase, both tags would match both
	  // branches.
	  if (localName.equals("PricingId")) {
		  leafCategInf.PricingId= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Rating")) {
		  leafCategInf.Rating= currentValue;
	  }
	  if (localName.equalsIgnoreCase("RatingCount")) {
		  leafCategInf.RatingCount= currentValue;
	  }
	  if (localName.equalsIgnoreCase("ShortDescription")) {
		  leafCategInf.ShortDescription= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Size")) {
		  leafCategInf.Size= currentValue;
	  }
	  if (localName.equalsIgnoreCase("SmallIconUrl")) {
		  leafCategInf.SmallIconUrl= currentValue;
	  }
	  if (localName.equalsIgnoreCase("UserGuideUrl")) {
		  leafCategInf.UserGuideUrl= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Version")) {
		  leafCategInf.Version= currentValue;
	  }


	  if (localName.equalsIgnoreCase("ErrorCode")) {
		  leafCategInf.ErrorCode= currentValue;
	  }
	  if (localName.equalsIgnoreCase("ErrorMessage")) {
		  leafCategInf.ErrorMessage= currentValue;
	  }
	  //custom field sub tag
	  if (localName.equalsIgnoreCase("Key")) {
		  // Key, Label, Scope and Text go into the custom field created by the most recent
		  // CustomField start tag, while Type is stored on the parent object.
		  leafCategInf.obj_CustomField.Key = currentValue;
	  }
	  if (localName.equalsIgnoreCase("Label")) {
		  leafCategInf.obj_CustomField.Label= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Scope")) {
		  leafCategInf.obj_CustomField.Scope= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Type")) {
		  leafCategInf.Type= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Text")) {
		  leafCategInf.obj_CustomField.Text= currentValue;
	  }
	  
	  //preview tag
	  if (localName.equalsIgnoreCase("Extension")) 
	  {							 
		  // Extension, Index, LastModDate and Target write into the parent's preview object;
		  // MimeType is stored on the parent itself.
		  leafCategInf.obj_Previews.Extension = currentValue;
	  }
	  if (localName.equalsIgnoreCase("Index")) {
		  leafCategInf.obj_Previews.Index= currentValue;
	  }
	  if (localName.equalsIgnoreCase("LastModDate")) {
		  leafCategInf.obj_Previews.LastModDate= currentValue;
	  }
	  if (localName.equalsIgnoreCase("MimeType")) {
		  leafCategInf.MimeType = currentValue;
	  }
	  if (localName.equalsIgnoreCase("Target")) {
		  leafCategInf.obj_Previews.Target = currentValue;
	  }
	  

	  //custom delivery class
	   if (localName.equalsIgnoreCase("DeliveryUrl")) {
		  // The DeliveryUrl tag's text is stored in the delivery object's Url field.
		  leafCategInf.obj_delivery.Url = currentValue;
	  }
	   
	   if (localName.equalsIgnoreCase("DeliveryType")) 
	   {
		  leafCategInf.obj_delivery.DeliveryType = currentValue;
	   }
 
	   if (localName.equalsIgnoreCase("StreamingUrl")) {
		  leafCategInf.obj_delivery.StreamingUrl = currentValue;
	  }   
	   
	   //custom Bundles class
	   if (localName.equalsIgnoreCase("BundleClassId")) 
	   {		   
		   // BundleClassId and BundleName fill the bundle created by the most recent Bundle start
		   // tag.
		   leafCategInf.obj_Bundles.BundleClassId = currentValue;
	   } 
	  if (localName.equalsIgnoreCase("BundleName")) {
		  leafCategInf.obj_Bundles.BundleName = currentValue;
	  }
	  
	  //custom Pricing class
	   if (localName.equalsIgnoreCase("BasePrice")) 
	   {
		  // BasePrice through TermsLine fill the pricing created by the most recent Pricing start
		  // tag.
		  leafCategInf.obj_Pricings.BasePrice = currentValue;
	   }

	  if (localName.equalsIgnoreCase("IsFree")) 
	  {
		  leafCategInf.obj_Pricings.IsFree = currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsTrial")) 
	  {
		  leafCategInf.obj_Pricings.IsTrial = currentValue;
	  }
	  if (localName.equalsIgnoreCase("LabelLine")) {
		  leafCategInf.obj_Pricings.LabelLine = currentValue;
	  }
	  if (localName.equalsIgnoreCase("Price")) 
	  {
		  leafCategInf.obj_Pricings.Price = currentValue;
	  }
	  
	  if (localName.equalsIgnoreCase("PriceLine")) 
	  {
		  leafCategInf.obj_Pricings.PriceLine = currentValue;
	  }
	  

	  if (localName.equals("PricingID")) 
	  {
		  leafCategInf.obj_Pricings.PricingID = currentValue;
	  }
	  if (localName.equalsIgnoreCase("TermsLine")) {
		  leafCategInf.obj_Pricings.TermsLine = currentValue;
	  }
	 
	  /// nested class
	  
	  if (localName.equalsIgnoreCase("CustomField")) {
		  // Appending on the closing tag adds a sub-object only after all its child tags have
		  // filled it. Because these names are mutually exclusive, at most one branch of this
		  // chain runs for a given end tag.
		  leafCategInf.vect_CustomField.add(leafCategInf.obj_CustomField);
	   }
	  else if (localName.equalsIgnoreCase("Delivery")) {
	   		 leafCategInf.vect_Delivery.add(leafCategInf.obj_delivery);
	   	  }
	  else if (localName.equalsIgnoreCase("Bundle")) {

			leafCategInf.vect_Bundles.add(leafCategInf.obj_Bundles);
		} 

	  else if (localName.equalsIgnoreCase("Pricing")) {
		  leafCategInf.vect_Pricings.add(leafCategInf.obj_Pricings);
		} 
	  
	  if (localName.equalsIgnoreCase("Response")) 
	  {		
		  // Clear-then-add leaves exactly one entry, the object just parsed, in the shared vector.
		  vector.clear();
		  vector.add(leafCategInf);
		  System.out.println(">>>>>>>>>>>>>>>>"+vector.size());
		  
	  } 
      }  
 ///////////////////////////////////////////////////////////////////
 //Called to get tag characters
 ////////////////////////////////////////////////////////////////////
 @Override
 public void characters(char[] ch, int start, int length)
     throws SAXException {

     // Every text chunk after a start tag is appended until the next end tag. The flag is cleared
     // on every end tag, so text after a child element closes is dropped.
     if (currentElement) {
         currentValue += new String(ch, start, length);
     }
    
 } 
 

}
