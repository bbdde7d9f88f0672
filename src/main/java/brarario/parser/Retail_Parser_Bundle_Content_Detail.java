/*
 * Builds one bundle content detail object from a stream of SAX events and passes it to the
 * user-variables singleton when the Response element closes. startElement creates the parent at
 * Response and a child at BundledItem, along with fresh CustomField, Preview, Bundle and Pricing
 * holders at their opening tags; each holder goes on the child while isBundleChild is set and on
 * the parent otherwise. characters gathers the element's text into currentValue. endElement copies
 * that text into the field named after the closing tag, then appends finished holders and children
 * to their vectors. All state lives in instance fields that each callback reads and updates, so
 * the callbacks must arrive in document order from a single parse.
 */
package brarario.parser;

import com.brarario.constant.Retail_Constant_UserVariables;

import brarario.objects.Bundle_Content;
import brarario.objects.CustomField;
import brarario.objects.Preview;
import brarario.objects.Pricing;
import brarario.objects.Retail_Object_Bundle_Content_Detail_Child;
import brarario.objects.Retail_Object_Bundle_Content_Detail_Parent;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Retail_Parser_Bundle_Content_Detail extends DefaultHandler {

	/**
	 * Object under construction. It stays null until a Response element opens, so Response must
	 * open before any other handled tag, or the field access throws NullPointerException.
	 */
	Retail_Object_Bundle_Content_Detail_Parent leafCategInf;
	String result;
	/**
	 * Singleton that receives the finished parent at the closing Response tag; it is fetched once,
	 * when the handler is created.
	 */
	Retail_Constant_UserVariables uv = Retail_Constant_UserVariables.getInstance();
	/**
	 * Text of the element being read. startElement resets it to the empty string, so an element
	 * with no text stores an empty string rather than a leftover value.
	 */
	String currentValue;
	/**
	 * Set at every opening tag and cleared at every closing tag, so text that follows a nested
	 * element's close inside its parent is not added to currentValue.
	 */
	boolean currentElement;
	
	// True while parsing inside a BundledItem element
	boolean isBundleChild = false;
	
	// =========== Start Section =====================
	@Override
	public void startElement(String uri, String localName, String qName,
	Attributes attributes) throws SAXException {
		currentValue = "";
		currentElement = true;
		
		// The previous child, if any, was added to the parent's vector at its closing tag, so
		// replacing the reference here loses nothing already stored.
		if(localName.equalsIgnoreCase("BundledItem")){
			isBundleChild = true;
			leafCategInf.obj_bundle_child = new Retail_Object_Bundle_Content_Detail_Child();
		}
		
		
		// Each holder is created fresh at its opening tag, so values read for one CustomField
		// don't carry into the next. The isBundleChild test decides whether the holder hangs off
		// the current child or the parent.
		if(localName.equalsIgnoreCase("CustomField")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_CustomField = new CustomField();
			}
			else 
				leafCategInf.obj_CustomField = new CustomField();			
		}
		
		if(localName.equalsIgnoreCase("Preview")) {			
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Previews = new Preview();
			}
			else 
			leafCategInf.obj_Previews = new Preview();
		}
		
		// equalsIgnoreCase compares the whole name, so BundledItem, BundledCount and BundleName
		// don't match here; only a Bundle element, in any letter case, creates a Bundle_Content.
		if(localName.equalsIgnoreCase("Bundle")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Bundles = new Bundle_Content();
			}
			else 
			leafCategInf.obj_Bundles = new Bundle_Content();
		}
		
		if(localName.equalsIgnoreCase("Pricing")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Pricings = new Pricing();
			}
			else 
			leafCategInf.obj_Pricings = new Pricing();
		}
		
		if(localName.equalsIgnoreCase("Response")) {
			// A new parent replaces any earlier one; the object already passed to uv at the
			// previous Response close is not changed by this reassignment.
			leafCategInf = new Retail_Object_Bundle_Content_Detail_Parent();
		}

	}
	
	// =========== End Section =====================
	@Override
	public void endElement(String uri, String localName, String qName)
	throws SAXException {
		// The flag is cleared before the text is used, so no later characters call adds to this
		// value. The replace below turns each placeholder into '&', so Tom ITSHOULDREMOVE Jerry
		// becomes Tom & Jerry.
		currentElement = false;	
		// Restore '&' characters that were sent as a placeholder
		currentValue = currentValue.replace("ITSHOULDREMOVE", "&");
		
		

		// Every closing tag runs through all the tests below, and none are chained with else.
		// BundledCount has no child branch, so it always lands on the parent, even inside a
		// BundledItem.
		if(localName.equalsIgnoreCase("BundledCount")) {
			
			leafCategInf.BundledCount = currentValue;
		} 
		// From here on, the isBundleChild branch sends the value to the current child while a
		// BundledItem is open; that child exists because the BundledItem opening tag created it.
		if(localName.equalsIgnoreCase("ClassId")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.ClassId = currentValue;
			}
			else
				leafCategInf.ClassId = currentValue;
		} 		
		// This matches only a whole tag named Date in any letter case, not LastModDate, which the
		// Preview block handles.
		if(localName.equalsIgnoreCase("Date")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.Date = currentValue;
			}			
			else
				leafCategInf.Date = currentValue;
		} 
		if(localName.equalsIgnoreCase("DevName")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.DevName = currentValue;
			}
			else
			leafCategInf.DevName = currentValue;
		} 
		if(localName.equalsIgnoreCase("DeviceIconUrl")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.DeviceIconUrl = currentValue;
			}
			else
			leafCategInf.DeviceIconUrl = currentValue;
		} 
		
		if(localName.equalsIgnoreCase("DownloadLeft")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.DownloadLeft = currentValue;
			}
			else
			leafCategInf.DownloadLeft = currentValue;
		} 
		if(localName.equalsIgnoreCase("Downloads")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.Downloads = currentValue;
			}
			else
			leafCategInf.Downloads = currentValue;
		} 
		// This matches Id, ID or id as a whole name; ClassId and BundleClassId are separate tags
		// with their own tests.
		if(localName.equalsIgnoreCase("Id")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.Id = currentValue;
			}
			else
			leafCategInf.Id = currentValue;
		} 
		if(localName.equalsIgnoreCase("IsActive")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.IsActive = currentValue;
			}
			else
			leafCategInf.IsActive = currentValue;
		} 
		if(localName.equalsIgnoreCase("SubscriptionExpiration")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.SubscriptionExpiration= currentValue ;
			}
			else
				leafCategInf.SubscriptionExpiration= currentValue ;
		} 
		if(localName.equalsIgnoreCase("IsBundle")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.IsBundle = currentValue;
			}
			else
			leafCategInf.IsBundle = currentValue;
		} 
		// IsBundledItem is a text field copied like the others; it has no effect on isBundleChild,
		// which only the BundledItem element sets and clears.
		if(localName.equalsIgnoreCase("IsBundledItem")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.IsBundledItem = currentValue;
			}
			else
			leafCategInf.IsBundledItem = currentValue;
		} 
		if(localName.equalsIgnoreCase("IsLimitedTimeExpired")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.IsLimitedTimeExpired = currentValue;
			}
			else
			leafCategInf.IsLimitedTimeExpired = currentValue;
		} 
		if(localName.equalsIgnoreCase("IsPurchaseRequired")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.IsPurchaseRequired= currentValue;
			}
			else
				leafCategInf.IsPurchaseRequired = currentValue;
		} 
		if(localName.equalsIgnoreCase("IsPurchased")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.IsPurchased = currentValue;
			}
			else
			leafCategInf.IsPurchased = currentValue;
		} 
		if(localName.equalsIgnoreCase("IsSubscriptionExpired")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.IsSubscriptionExpired = currentValue;
			}			
			else
				leafCategInf.IsSubscriptionExpired = currentValue;
		} 
		if(localName.equalsIgnoreCase("IsSubscriptionTerminated")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.IsSubscriptionTerminated = currentValue;
			}
			else
			leafCategInf.IsSubscriptionTerminated = currentValue;
		} 
		if(localName.equalsIgnoreCase("IsUnSubscribed")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.IsUnSubscribed = currentValue;
			}
			else
			leafCategInf.IsUnSubscribed = currentValue;
		} 
		if(localName.equalsIgnoreCase("IsUnsubscribeAvailable")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.IsUnsubscribeAvailable= currentValue;
			}
			else
				leafCategInf.IsUnsubscribeAvailable = currentValue;
		} 
		if(localName.equalsIgnoreCase("IsUsageConsumed")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.IsUsageConsumed = currentValue;
			}
			else
			leafCategInf.IsUsageConsumed = currentValue;
		} 
		// Keyword has no child branch, so a Keyword inside a BundledItem writes to the parent's
		// field.
		if(localName.equalsIgnoreCase("Keyword")) {
			leafCategInf.Keyword = currentValue;
		} 
		if(localName.equalsIgnoreCase("LargeIconUrl")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.LargeIconUrl = currentValue;
			}
			else
			leafCategInf.LargeIconUrl = currentValue;
		} 
		if(localName.equalsIgnoreCase("LongDesc")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.LongDesc = currentValue;
			}
			else
			leafCategInf.LongDesc = currentValue;
		} 
		// This is a whole-name match, so BundleName, DevName and other longer tags reach their own
		// blocks instead.
		if(localName.equalsIgnoreCase("Name")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.Name = currentValue;
			}
			else
			leafCategInf.Name = currentValue;
		} 
		if(localName.equalsIgnoreCase("ParentCategory")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.ParentCategory = currentValue;
			}
			else
			leafCategInf.ParentCategory = currentValue;
		} 
		// equalsIgnoreCase also matches this tag at the PricingID test below. One PricingId
		// element fills both this field and the PricingID of the current Pricing object, which
		// must already exist there; a Pricing's PricingID stays with the Pricing.
		if(localName.equals("PricingId")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.PricingId = currentValue;
			}
			else
			leafCategInf.PricingId = currentValue;
		} 
		// Rating and RatingCount are separate whole-name tests, so a RatingCount tag doesn't also
		// set Rating.
		if(localName.equalsIgnoreCase("Rating")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.Rating = currentValue;
			}
			else
			leafCategInf.Rating = currentValue;
		} 
		if(localName.equalsIgnoreCase("RatingCount")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.RatingCount = currentValue;
			}
			else
			leafCategInf.RatingCount = currentValue;
		} 
		if(localName.equalsIgnoreCase("ShortDescription")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.ShortDescription = currentValue;
			}
			else
			leafCategInf.ShortDescription = currentValue;
		} 
		if(localName.equalsIgnoreCase("Size")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.Size = currentValue;
			}
			else
			leafCategInf.Size = currentValue;
		} 
		if(localName.equalsIgnoreCase("SmallIconUrl")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.SmallIconUrl = currentValue;
			}
			else
			leafCategInf.SmallIconUrl = currentValue;
		} 
		if(localName.equalsIgnoreCase("UserGuideUrl")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.UserGuideUrl = currentValue;
			}
			else
			leafCategInf.UserGuideUrl = currentValue;
		} 
		if(localName.equalsIgnoreCase("Version")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.Version = currentValue;
			}
			else
			leafCategInf.Version = currentValue;
		} 
		
		// Both error fields go to the parent whether or not a BundledItem is open.
		if(localName.equalsIgnoreCase("ErrorCode")) {
			leafCategInf.ErrorCode = currentValue;
		}
		if(localName.equalsIgnoreCase("ErrorMessage")) {
			leafCategInf.ErrorMessage = currentValue;
		}
		
		
		// Key, Label, Scope and Text write into the CustomField holder that the CustomField
		// opening tag created on the same target; a Label before any CustomField on that target
		// finds no holder. LabelLine is a different tag and goes to Pricing.
		if(localName.equalsIgnoreCase("Key")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_CustomField.Key = currentValue;
			}
			else
			leafCategInf.obj_CustomField.Key = currentValue;
		} 
		if(localName.equalsIgnoreCase("Label")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_CustomField.Label = currentValue;
			}
			else
			leafCategInf.obj_CustomField.Label = currentValue;
		} 
		if(localName.equalsIgnoreCase("Scope")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_CustomField.Scope = currentValue;
			}
			else
			leafCategInf.obj_CustomField.Scope = currentValue;
		} 
		// Type always goes to the parent, even inside a CustomField or a BundledItem.
		if(localName.equalsIgnoreCase("Type")) {
			leafCategInf.Type = currentValue;
		} 
		if(localName.equalsIgnoreCase("Text")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_CustomField.Text = currentValue;
			}
			else
			leafCategInf.obj_CustomField.Text = currentValue;
		} 
		
		// Extension, Index, LastModDate, Target and Url fill the current Preview holder, so a
		// Preview opening tag must come before them on the same target.
		if(localName.equalsIgnoreCase("Extension")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Previews.Extension = currentValue;
			}
			else
			leafCategInf.obj_Previews.Extension = currentValue;
		} 		
		if(localName.equalsIgnoreCase("Index")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Previews.Index = currentValue;
			}
			else
			leafCategInf.obj_Previews.Index = currentValue;
		} 		
		if(localName.equalsIgnoreCase("LastModDate")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Previews.LastModDate = currentValue;
			}
			else
			leafCategInf.obj_Previews.LastModDate = currentValue;
		} 		
		// MimeType is stored on the parent in every case, not on the Preview holder that receives
		// its neighbouring fields.
		if(localName.equalsIgnoreCase("MimeType")) {
			leafCategInf.MimeType = currentValue;
		} 		
		if(localName.equalsIgnoreCase("Target")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Previews.Target = currentValue;
			}
			else
			leafCategInf.obj_Previews.Target = currentValue;
		} 		
		if(localName.equalsIgnoreCase("Url")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Previews.Url = currentValue;
			}
			else
			leafCategInf.obj_Previews.Url = currentValue;
		}
		
		
		// BundleClassId and BundleName fill the Bundle_Content holder created at the Bundle
		// opening tag.
		if(localName.equalsIgnoreCase("BundleClassId")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Bundles.BundleClassId = currentValue;
			}
			else
			leafCategInf.obj_Bundles.BundleClassId = currentValue;
		} 		
		if(localName.equalsIgnoreCase("BundleName")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Bundles.BundleName = currentValue;
			}
			else
			leafCategInf.obj_Bundles.BundleName = currentValue;
		} 
		
		// BasePrice through TermsLine fill the current Pricing holder. Price and PriceLine are
		// separate whole-name tests, so a PriceLine tag doesn't overwrite Price.
		if(localName.equalsIgnoreCase("BasePrice")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Pricings.BasePrice = currentValue;
			}
			else
			leafCategInf.obj_Pricings.BasePrice = currentValue;
		} 		
		if(localName.equalsIgnoreCase("IsFree")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Pricings.IsFree = currentValue;
			}
			else
			leafCategInf.obj_Pricings.IsFree = currentValue;
		} 		
		if(localName.equalsIgnoreCase("IsTrial")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Pricings.IsTrial = currentValue;
			}
			else
			leafCategInf.obj_Pricings.IsTrial = currentValue;
		} 		
		if(localName.equalsIgnoreCase("LabelLine")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Pricings.LabelLine = currentValue;
			}
			else
			leafCategInf.obj_Pricings.LabelLine = currentValue;
		} 		
		if(localName.equalsIgnoreCase("Price")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Pricings.Price = currentValue;
			}
			else
			leafCategInf.obj_Pricings.Price = currentValue;
		} 		
		if(localName.equalsIgnoreCase("PriceLine")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Pricings.PriceLine = currentValue;
			}
			else
			leafCategInf.obj_Pricings.PriceLine = currentValue;
		} 		
		if(localName.equalsIgnoreCase("PricingID")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Pricings.PricingID = currentValue;
			}
			else
			leafCategInf.obj_Pricings.PricingID = currentValue;
		} 		
		if(localName.equalsIgnoreCase("TermsLine")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.obj_Pricings.TermsLine = currentValue;
			}
			else
			leafCategInf.obj_Pricings.TermsLine = currentValue;
		}
		
		// Closing a container element stores the finished object in its list
		if(localName.equalsIgnoreCase("CustomField")) {
			// The holder is added by reference when its tag closes. The next opening tag of the
			// same kind creates a new object, so entries already in the vector keep their values.
			if(isBundleChild){
				leafCategInf.obj_bundle_child.vect_CustomField.add(leafCategInf.obj_bundle_child.obj_CustomField);
			}
			else
				leafCategInf.vect_CustomField.add(leafCategInf.obj_CustomField);			
		}
		
		if(localName.equalsIgnoreCase("Preview")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.vect_Previews.add(leafCategInf.obj_bundle_child.obj_Previews);
			}
			else
			leafCategInf.vect_Previews.add(leafCategInf.obj_Previews);	 
		}
		
		if(localName.equalsIgnoreCase("Bundle")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.vect_Bundles.add(leafCategInf.obj_bundle_child.obj_Bundles);	
			}
			else
			leafCategInf.vect_Bundles.add(leafCategInf.obj_Bundles);
		}
		
		if(localName.equalsIgnoreCase("Pricing")) {
			if(isBundleChild){
				leafCategInf.obj_bundle_child.vect_Pricings.add(leafCategInf.obj_bundle_child.obj_Pricings);	
			}
			else
			leafCategInf.vect_Pricings.add(leafCategInf.obj_Pricings);	
		}
		
		// The child is added before the flag is cleared, because the add is guarded by
		// isBundleChild; swapping these two steps would drop every child.
		if(localName.equalsIgnoreCase("BundledItem")) {
			if(isBundleChild){
				leafCategInf.vect_bundle_child.add(leafCategInf.obj_bundle_child);	
			}			
			isBundleChild = false;
		}
		
		// The finished parent reaches the singleton only when Response closes; a stream that stops
		// earlier never calls the setter from this handler.
		if(localName.equalsIgnoreCase("Response")) {
						
			uv.set_uv_o_bundle_content_detail(leafCategInf);
		}
				
	}

	/**
	 * When the parser splits one text value over several calls, for example around entity
	 * references, the pieces are joined. The flag is cleared when the element closes.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
	throws SAXException {
		// Every text chunk of each element is appended
		if(currentElement) {
			  // Each chunk is concatenated into a new string, so chunks "Tom ", "&" and " Jerry"
			  // join to "Tom & Jerry".
			  currentValue += new String(ch, start, length);
			  }

	}
}
