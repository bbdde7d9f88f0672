/*
 * Reads a content-list XML response through SAX callbacks into a parent object holding page
 * counters and a list of content items. startElement creates a new item at each Content tag, plus
 * new custom field, preview, bundle and pricing objects inside that item. endElement stores
 * buffered text into the field named by the tag and appends finished sub-objects to the item's
 * lists and finished items to the parent list. When Response closes, the category passed to the
 * constructor decides which application-scope setter gets the parent. That same branch replaces
 * the static vector's contents with the parsed items.
 */
package brarario.parser;

import com.global.Global_Category;
import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Bundle_Content;
import brarario.objects.CustomField;
import brarario.objects.Preview;
import brarario.objects.Pricing;
import brarario.objects.Retail_Object_CDS_LeafCategory_Content_Parent;
import brarario.objects.Retail_Object_Content_Class;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_Home_Content extends DefaultHandler
{
	
	// ===========================================================
	// Fields
	// ===========================================================
	 
    Retail_Object_CDS_LeafCategory_Content_Parent 	leafCategInf;
	boolean 	currentElement;
	String		currentValue,result;
	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables.getInstance();
	Global_Category obj_category = new Global_Category();
 	/**
 	 * Static and shared by all instances. Each matched Response end replaces its contents with
 	 * that response's content items.
 	 */
 	public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();
 	/**
 	 * Category given at construction; it is compared only when Response closes, to pick where the
 	 * result is stored.
 	 */
 	String ParentCategory;
 
// ===========================================================
// Methods
// ===========================================================
 
 public Retail_Parser_Home_Content(String ParentCategory)
{
	 // The category is fixed per handler instance, so a response for a different category needs
	 // its own instance.
	 this.ParentCategory = ParentCategory;
}

/////////////////////////////////////////////////////////////////////////////////////
/* Called when tag starts ( ex:- <name>value</name> 
 * -- <name> )*/ 
/////////////////////////////////////////////////////////////////////////////////////
@Override
public void startElement(String uri, String localName,
     String qName, Attributes attributes ) throws SAXException
     {
     // Each start tag clears the text buffer, so a value holds only the text read after its own
     // start tag.
     currentValue = "";
     currentElement = true;
     //创建节点对象
	 if (localName.equalsIgnoreCase("Content")) 
	 {
		 // Each Content start creates a new item. The CustomField, Preview, Bundle and Pricing
		 // branches below write into this item, so they depend on a Content element being open.
		 leafCategInf.obj_content  = new Retail_Object_Content_Class();
	 }
	 if (localName.equalsIgnoreCase("CustomField")) 
	 {
		 // Created inside the current item, so each item keeps its own custom fields.
		 leafCategInf.obj_content.obj_CustomField  = new CustomField();
	 }
	 if (localName.equalsIgnoreCase("Preview")) 
	 {
		 leafCategInf.obj_content.obj_Previews  = new Preview();
	 } 
	  if (localName.equalsIgnoreCase("Bundle")) 
	  {
		  leafCategInf.obj_content.obj_Bundles  = new Bundle_Content();
	  }
	  if (localName.equalsIgnoreCase("Pricing")) 
	  {
		  leafCategInf.obj_content.obj_Pricings  = new Pricing();
	  }

	 if (localName.equalsIgnoreCase("Response")) 
	  {
	  
		 // Creates the parent object, which every other branch depends on; Response must open
		 // before any other handled tag closes.
		 leafCategInf = new  Retail_Object_CDS_LeafCategory_Content_Parent();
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
      // The marker text is turned back into an ampersand in every value before it is stored.
      currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
      //if any parent tags are avilable like <Result> as <Response> <Result>
      if (localName.equalsIgnoreCase("Results") ) 
  	  {
  		  // Results, Start and TotalResults are stored on the parent object rather than on the
  		  // current content item.
  		  leafCategInf.Results = currentValue;
  	  }	
 	  
	  
	if (localName.equalsIgnoreCase("Start")) {
				leafCategInf.Start = currentValue;
			}	
	  
	  
	if (localName.equalsIgnoreCase("TotalResults")) {
		leafCategInf.TotalResults = currentValue;
	}	
	  
	  //these are sub tags
	  if (localName.equalsIgnoreCase("BundledCount")) 
	  {		
		  // Item-level tags are matched by name at any depth and overwrite the current item's
		  // field each time they appear. For example, a second Name inside the same Content
		  // replaces the first.
		  leafCategInf.obj_content.BundledCount = currentValue;
	  } 
	  if (localName.equalsIgnoreCase("ClassId")) 
	  {			
		  leafCategInf.obj_content.ClassId = currentValue;
	  } 
	  if (localName.equalsIgnoreCase("Date")) 
	  {
		  leafCategInf.obj_content.Date = currentValue; 
	  }
	  if (localName.equalsIgnoreCase("DevName")) {
		  leafCategInf.obj_content.DevName = currentValue;
	  }
	  if (localName.equalsIgnoreCase("DeviceIconUrl")) {
		  leafCategInf.obj_content.DeviceIconUrl = currentValue;
	  }
	  if (localName.equalsIgnoreCase("DownloadLeft")) {
		  leafCategInf.obj_content.DownloadLeft = currentValue;
	  }
	  if (localName.equalsIgnoreCase("Downloads")) {
		  leafCategInf.obj_content.Downloads= currentValue;
	  }			
	  if (localName.equalsIgnoreCase("Id")) {
		  leafCategInf.obj_content.Id= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsActive")) {
		  leafCategInf.obj_content.IsActive= currentValue;
	  } 

	  if (localName.equalsIgnoreCase("IsBundle")) {
		  leafCategInf.obj_content.IsBundle= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsBundledItem")) {
		  leafCategInf.obj_content.IsBundledItem= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsLimitedTimeExpired")) {
		  leafCategInf.obj_content.IsLimitedTimeExpired= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsPurchaseRequired")) {
		  leafCategInf.obj_content.IsPurchaseRequired= currentValue;
	  } 
	  if (localName.equalsIgnoreCase("IsPurchased")) {
		  leafCategInf.obj_content.IsPurchased= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsSubscriptionExpired")) {
		  leafCategInf.obj_content.IsSubscriptionExpired= currentValue;
	  }

	  if (localName.equalsIgnoreCase("IsSubscriptionTerminated")) {
		  leafCategInf.obj_content.IsSubscriptionTerminated= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsUnSubscribed")) {
		  leafCategInf.obj_content.IsUnSubscribed= currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsUnsubscribeAvailable")) {
		  leafCategInf.obj_content.IsUnsubscribeAvailable= currentValue;
	  }

	  if (localName.equalsIgnoreCase("IsUsageConsumed")) {
		  leafCategInf.obj_content.IsUsageConsumed= currentValue;
	  }
	  if (localName.equalsIgnoreCase("LargeIconUrl")) {
		  leafCategInf.obj_content.LargeIconUrl= currentValue;
	  }
	  if (localName.equalsIgnoreCase("LongDesc")) {
		  leafCategInf.obj_content.LongDesc= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Name")) {
		  leafCategInf.obj_content.Name= currentValue;
	  }
	  if (localName.equalsIgnoreCase("ParentCategory")) {
		  leafCategInf.obj_content.ParentCategory= currentValue;
	  }

	  // Case-sensitive: "PricingId" sets the item's field, while "PricingID" sets the pricing
	  // object's field below.
	  if (localName.equals("PricingId")) {
		  leafCategInf.obj_content.PricingId= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Rating")) {
		  leafCategInf.obj_content.Rating= currentValue;
	  }
	  if (localName.equalsIgnoreCase("RatingCount")) {
		  leafCategInf.obj_content.RatingCount= currentValue;
	  }
	  if (localName.equalsIgnoreCase("ShortDescription")) {
		  leafCategInf.obj_content.ShortDescription= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Size")) {
		  leafCategInf.obj_content.Size= currentValue;
	  }
	  if (localName.equalsIgnoreCase("SmallIconUrl")) {
		  leafCategInf.obj_content.SmallIconUrl= currentValue;
	  }
	  if (localName.equalsIgnoreCase("UserGuideUrl")) {
		  leafCategInf.obj_content.UserGuideUrl= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Version")) {
		  leafCategInf.obj_content.Version= currentValue;
	  }


	  if (localName.equalsIgnoreCase("ErrorCode")) {
		  leafCategInf.obj_content.ErrorCode= currentValue;
	  }
	  if (localName.equalsIgnoreCase("ErrorMessage")) {
		  leafCategInf.obj_content.ErrorMessage= currentValue;
	  }
	  //custom field sub tag
	  if (localName.equalsIgnoreCase("Key")) {
		  // Key, Label, Scope and Text go into the current custom field; Type is stored on the
		  // item itself.
		  leafCategInf.obj_content.obj_CustomField.Key = currentValue;
	  }
	  if (localName.equalsIgnoreCase("Label")) {
		  leafCategInf.obj_content.obj_CustomField.Label= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Scope")) {
		  leafCategInf.obj_content.obj_CustomField.Scope= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Type")) {
		  leafCategInf.obj_content.Type= currentValue;
	  }
	  if (localName.equalsIgnoreCase("Text")) {
		  leafCategInf.obj_content.obj_CustomField.Text= currentValue;
	  }
	  
	  //preview tag
	  if (localName.equalsIgnoreCase("Extension")) 
	  {							 
		  // Extension, Index, LastModDate, Target and Url fill the current preview; MimeType is
		  // kept on the item.
		  leafCategInf.obj_content.obj_Previews.Extension = currentValue;
	  }
	  if (localName.equalsIgnoreCase("Index")) {
		  leafCategInf.obj_content.obj_Previews.Index= currentValue;
	  }
	  if (localName.equalsIgnoreCase("LastModDate")) {
		  leafCategInf.obj_content.obj_Previews.LastModDate= currentValue;
	  }
	  if (localName.equalsIgnoreCase("MimeType")) {
		  leafCategInf.obj_content.MimeType = currentValue;
	  }
	  if (localName.equalsIgnoreCase("Target")) {
		  leafCategInf.obj_content.obj_Previews.Target = currentValue;
	  }

	  if (localName.equalsIgnoreCase("Url")) 
	  {							 
		  leafCategInf.obj_content.obj_Previews.Url = currentValue;
	  }
	  if (localName.equalsIgnoreCase("BundleClassId")) 
	   {		   
		   // Bundle tags fill the bundle created by the latest Bundle start inside the current
		   // item.
		   leafCategInf.obj_content.obj_Bundles.BundleClassId = currentValue;
	   } 
	  if (localName.equalsIgnoreCase("BundleName")) {
		  leafCategInf.obj_content.obj_Bundles.BundleName = currentValue;
	  }
	  
	  //custom Pricing class
	   if (localName.equalsIgnoreCase("BasePrice")) 
 {
	  // Pricing tags fill the pricing created by the latest Pricing start inside the current item.
	  leafCategInf.obj_content.obj_Pricings.BasePrice = currentValue;
   }

	  if (localName.equalsIgnoreCase("IsFree")) 
	  {
		  leafCategInf.obj_content.obj_Pricings.IsFree = currentValue;
	  }
	  if (localName.equalsIgnoreCase("IsTrial")) 
	  {
		  leafCategInf.obj_content.obj_Pricings.IsTrial = currentValue;
	  }
	  if (localName.equalsIgnoreCase("LabelLine")) {
		  leafCategInf.obj_content.obj_Pricings.LabelLine = currentValue;
	  }
	  if (localName.equalsIgnoreCase("Price")) 
	  {
		  leafCategInf.obj_content.obj_Pricings.Price = currentValue;
	  }
	  
	  if (localName.equalsIgnoreCase("PriceLine")) 
	  {
		  leafCategInf.obj_content.obj_Pricings.PriceLine = currentValue;
	  }
	  

	  if (localName.equals("PricingID")) 
	  {
		  leafCategInf.obj_content.obj_Pricings.PricingID = currentValue;
	  }
	  if (localName.equalsIgnoreCase("TermsLine")) {
		  leafCategInf.obj_content.obj_Pricings.TermsLine = currentValue;
	  }
	 
	  /// nested class
	  
	  if (localName.equalsIgnoreCase("CustomField")) {
		  
		  // Sub-objects are added when their element closes, after their child tags have been
		  // stored. Because each start tag made a new instance, list entries stay separate.
		  leafCategInf.obj_content.vect_CustomField.add(leafCategInf.obj_content.obj_CustomField);
	   }
	  else if (localName.equalsIgnoreCase("Preview")) {
		  leafCategInf.obj_content.vect_Previews.add(leafCategInf.obj_content.obj_Previews);
	   	  }
	  else if (localName.equalsIgnoreCase("Bundle")) {

		 leafCategInf.obj_content.vect_Bundles.add(leafCategInf.obj_content.obj_Bundles);
		} 

	  else if (localName.equalsIgnoreCase("Pricing")) {
		  leafCategInf.obj_content.vect_Pricings.add(leafCategInf.obj_content.obj_Pricings);
		}
	  
	  
	else if (localName.equalsIgnoreCase("Content")) {
		// A finished item joins the parent's list only when its Content tag closes. The item
		// object is replaced at the next Content start, so earlier entries are not touched.
		leafCategInf.vect_Content.add(leafCategInf.obj_content);
	}  
	  
	  if (localName.equalsIgnoreCase("Response")) 
	  {		
		  // store the parsed content under the matching category
		  if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_HOME()))
	        {
	    	  // Each category branch clears the shared vector before refilling it. If no category
	    	  // matches, the vector keeps whatever the previous parse left there.
	    	  vector.clear();
	    	  // The whole parent object, counters included, is handed to the application-scope
	    	  // setter for the home category.
	    	  uv.obj_application_scope.set_as_o_cds_leaf_category_home(leafCategInf);
	    	  System.out.println("????????"+leafCategInf.vect_Content.size()+" nad 1st elemnt "+(leafCategInf.vect_Content.isEmpty() ? "" : leafCategInf.vect_Content.get(0).Name));
	    	  // Copies the parsed items into the shared vector, so it ends with the same order and
	    	  // count as vect_Content.
	    	  vector.addAll(leafCategInf.vect_Content);
	    	  
	        }
		  else if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_LIVE_TV()))
	        {
	    	  vector.clear();
	    	  // The Live TV branch follows the same clear, store, copy steps, with the parent
	    	  // going to the Live TV setter.
	    	  uv.obj_application_scope.set_as_o_cds_leaf_category_liveTv(leafCategInf);
	    	  System.out.println("????????"+leafCategInf.vect_Content.size()+" nad 1st elemnt "+(leafCategInf.vect_Content.isEmpty() ? "" : leafCategInf.vect_Content.get(0).Name));
	    	  vector.addAll(leafCategInf.vect_Content);
	    	
	        }
		  else if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_MOVIES()))
	        {
	    	  vector.clear();
	    	  // Only the setter differs in this branch: the movies slot receives the parent.
	    	  uv.obj_application_scope.set_as_o_cds_leaf_category_movies(leafCategInf);
	    	  System.out.println("????????"+leafCategInf.vect_Content.size()+" nad 1st elemnt "+(leafCategInf.vect_Content.isEmpty() ? "" : leafCategInf.vect_Content.get(0).Name));
	    	  vector.addAll(leafCategInf.vect_Content);
	    	
		  }
		  else if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_MUSIC()))
	        {
	    	  vector.clear();
	    	  // The music slot receives the parent; the vector then holds the same items as
	    	  // vect_Content.
	    	  uv.obj_application_scope.set_as_o_cds_leaf_category_music(leafCategInf);
	    	  System.out.println("????????"+leafCategInf.vect_Content.size()+" nad 1st elemnt "+(leafCategInf.vect_Content.isEmpty() ? "" : leafCategInf.vect_Content.get(0).Name));
	    	  vector.addAll(leafCategInf.vect_Content);
	    	
	        }
		  else if(obj_category.isCategoryMatches(ParentCategory, obj_category.getCategory_VIDEOS()))
	        {
	    	  vector.clear();
	    	  // The videos slot receives the parent; this is the last category checked.
	    	  uv.obj_application_scope.set_as_o_cds_leaf_category_videos(leafCategInf);
	    	  System.out.println("????????"+leafCategInf.vect_Content.size()+" nad 1st elemnt "+(leafCategInf.vect_Content.isEmpty() ? "" : leafCategInf.vect_Content.get(0).Name));
	    	  vector.addAll(leafCategInf.vect_Content);
	    	
	        }
	  } 
      }  
 ///////////////////////////////////////////////////////////////////
 //Called to get tag characters
 ////////////////////////////////////////////////////////////////////
 @Override
 public void characters(char[] ch, int start, int length)
     throws SAXException {

     // All text chunks after a start tag are appended until the next end tag. The flag is cleared
     // on every end tag, so text after a child element closes is dropped.
     if (currentElement) {
         currentValue = currentValue + new String(ch, start, length);
     }
    
 } 
 

}
