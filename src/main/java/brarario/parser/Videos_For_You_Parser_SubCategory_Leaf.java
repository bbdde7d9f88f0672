/*
 * Parses a leaf-category contents or recommendations response with SAX into one parent object
 * holding a flat list of content items. Each item carries lists of custom fields, previews,
 * bundles and pricings. startElement creates objects as their container tags open, characters
 * gathers text, and endElement writes the text into the parent, the current item or its current
 * sub-object by tag name, then appends finished objects to their lists at closing tags. When
 * Response or Recommendations closes, the parent is handed to the shared uv state. Response also
 * refills the static vector with the parsed items.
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

public class Videos_For_You_Parser_SubCategory_Leaf extends DefaultHandler {

    /**
     * Singleton holding application-wide state; the finished parent is passed to it through
     * set_uv_o_sub_category_leaf.
     */
    Retail_Constant_UserVariables<?> uv = Retail_Constant_UserVariables.getInstance();
    Global_Category obj_category = new Global_Category();

    // =========== Variables =========== //
    boolean currentElement;
    /**
     * currentValue is the text of the element being read; each start tag empties it, so text
     * before a nested child tag is lost.
     */
    String currentValue, result;
    /**
     * Parent being built; replaced whenever a Response or Recommendations tag opens, so any
     * earlier parent held here is dropped.
     */
    Retail_Object_CDS_LeafCategory_Content_Parent leafCategInf;
    /**
     * Gates the parent-level tags in endElement. It starts true and is only ever set to false, so
     * once any CustomField, Preview, Bundle, Pricing, BundledItem or Recommendations tag opens,
     * later parent-level tags in the same handler are ignored.
     */
    boolean isParent = true;
    /**
     * Static, so one list is shared by every instance of this handler and survives between parses;
     * only a Response end tag clears and refills it.
     */
    public static Vector<Retail_Object_Content_Class> vector = new Vector<Retail_Object_Content_Class>();


    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        currentValue = "";
        currentElement = true;

        // A new content item per PopularContentBeans; the content tags below fill it and its end
        // tag appends it to vect_Content.
        if (localName.equalsIgnoreCase("PopularContentBeans")) {
            leafCategInf.obj_content = new Retail_Object_Content_Class();
        }

        // Each sub-object is created when its tag opens, filled by its field tags and added to the
        // item's matching list when it closes.
        if (localName.equalsIgnoreCase("CustomField")) {
            leafCategInf.obj_content.obj_CustomField = new CustomField();
            isParent = false;
        }

        if (localName.equalsIgnoreCase("Preview")) {
            leafCategInf.obj_content.obj_Previews = new Preview();
            isParent = false;
        }

        if (localName.equalsIgnoreCase("Bundle")) {
            isParent = false;
            leafCategInf.obj_content.obj_Bundles = new Bundle_Content();
        }

        if (localName.equalsIgnoreCase("Pricing")) {
            leafCategInf.obj_content.obj_Pricings = new Pricing();
            isParent = false;
        }

        // A bundled item replaces the current content item outright and, like a
        // PopularContentBeans entry, is appended to the same vect_Content list.
        if (localName.equalsIgnoreCase("BundledItem")) {
            leafCategInf.obj_content = new Retail_Object_Content_Class();
            isParent = false;
        }

        // A Response or Recommendations tag opening starts a fresh parent, so fields and items
        // from an earlier one are not carried over.
        if (localName.equalsIgnoreCase("Response")) {
            leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
        }
        
        if (localName.equalsIgnoreCase("Recommendations")) {
            leafCategInf = new Retail_Object_CDS_LeafCategory_Content_Parent();
            isParent = false;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        currentElement = false;
        // Runs before every assignment below, so each stored value gets the substitution.
        currentValue = currentValue.replace("ITSHOULDREMOVE", "&"); //replacing back the & character


        // Response
        if (localName.equalsIgnoreCase("Results") && isParent) {
            leafCategInf.Results = currentValue;

        }

        if (localName.equalsIgnoreCase("Start") && isParent) {
            leafCategInf.Start = currentValue;
        }

        if (localName.equalsIgnoreCase("TotalResults") && isParent) {
            leafCategInf.TotalResults = currentValue;
        }

        if (localName.equalsIgnoreCase("LargeIconUrl") && isParent) {
            leafCategInf.LargeIconUrl = currentValue;
        }

        // ShortDescription is also written to the current content item further down, so while
        // isParent holds, one tag fills both the parent and the item. LongDesc is handled the same
        // way.
        if (localName.equalsIgnoreCase("ShortDescription") && isParent) {
            leafCategInf.ShortDescription = currentValue;
        }

        if (localName.equalsIgnoreCase("Name") && isParent) {
            leafCategInf.Name = currentValue;
        }
        
        if (localName.equalsIgnoreCase("LongDesc") && isParent) {
            leafCategInf.LongDesc = currentValue;
        }
        
        //==========================================================================================================

        if (localName.equalsIgnoreCase("BundledCount")) {
            leafCategInf.obj_content.BundledCount = currentValue;
        }

        if (localName.equalsIgnoreCase("ClassId")) {
            leafCategInf.obj_content.ClassId = currentValue;
        }

        if (localName.equalsIgnoreCase("Date")) {
            leafCategInf.obj_content.Date = currentValue;
        }

        if (localName.equalsIgnoreCase("DevName")) {
            leafCategInf.obj_content.DevName = currentValue;
        }

        if (localName.equalsIgnoreCase("DeviceIcon")) {
            leafCategInf.obj_content.DeviceIconUrl = currentValue;
        }

        if (localName.equalsIgnoreCase("DownloadLeft")) {
            leafCategInf.obj_content.DownloadLeft = currentValue;
        }

        if (localName.equalsIgnoreCase("Downloads")) {
            leafCategInf.obj_content.Downloads = currentValue;
        }

        if (localName.equalsIgnoreCase("Id")) {
            leafCategInf.obj_content.Id = currentValue;
        }

        if (localName.equalsIgnoreCase("IsActive")) {
            leafCategInf.obj_content.IsActive = currentValue;
        }

        if (localName.equalsIgnoreCase("IsBundle")) {
            leafCategInf.obj_content.IsBundle = currentValue;
        }

        if (localName.equalsIgnoreCase("IsBundledItem")) {
            leafCategInf.obj_content.IsBundledItem = currentValue;
        }

        if (localName.equalsIgnoreCase("IsLimitedTimeExpired")) {
            leafCategInf.obj_content.IsLimitedTimeExpired = currentValue;
        }

        if (localName.equalsIgnoreCase("IsPurchaseRequired")) {
            leafCategInf.obj_content.IsPurchaseRequired = currentValue;
        }

        if (localName.equalsIgnoreCase("IsPurchased")) {
            leafCategInf.obj_content.IsPurchased = currentValue;
        }

        if (localName.equalsIgnoreCase("IsSubscriptionExpired")) {
            leafCategInf.obj_content.IsSubscriptionExpired = currentValue;
        }

        if (localName.equalsIgnoreCase("IsSubscriptionTerminated")) {
            leafCategInf.obj_content.IsSubscriptionTerminated = currentValue;
        }

        if (localName.equalsIgnoreCase("IsUnSubscribed")) {
            leafCategInf.obj_content.IsUnSubscribed = currentValue;
        }

        if (localName.equalsIgnoreCase("IsUnsubscribeAvailable")) {
            leafCategInf.obj_content.IsUnsubscribeAvailable = currentValue;
        }

        if (localName.equalsIgnoreCase("IsUsageConsumed")) {
            leafCategInf.obj_content.IsUsageConsumed = currentValue;
        }

        if (localName.equalsIgnoreCase("LargeIcon")) {
            leafCategInf.obj_content.LargeIconUrl = currentValue;
        }
        if (localName.equalsIgnoreCase("LongDesc")) {
            leafCategInf.obj_content.LongDesc = currentValue;
        }

        // The item's name comes from ContentName; a Name tag goes only to the parent.
        if (localName.equalsIgnoreCase("ContentName")) {
            leafCategInf.obj_content.Name = currentValue;
        }
        
        if (localName.equalsIgnoreCase("Genre")) {
            leafCategInf.obj_content.Genre = currentValue;
        }
        
        if (localName.equalsIgnoreCase("Language")) {
            leafCategInf.obj_content.Language = currentValue;
        }
        
        if (localName.equalsIgnoreCase("Duration")) {
            leafCategInf.obj_content.Duration = currentValue;
        }

        if (localName.equalsIgnoreCase("ParentCategory")) {
            leafCategInf.obj_content.ParentCategory = currentValue;
        }

        // Matched with exact case, unlike most tags: PricingId fills the item while PricingID
        // fills the pricing object, so the two never collide as equalsIgnoreCase would make them.
        if (localName.equals("PricingId")) {
            leafCategInf.obj_content.PricingId = currentValue;
        }

        if (localName.equalsIgnoreCase("Rating")) {
            leafCategInf.obj_content.Rating = currentValue;
        }

        if (localName.equalsIgnoreCase("RatingCount")) {
            leafCategInf.obj_content.RatingCount = currentValue;
        }

        if (localName.equalsIgnoreCase("ShortDescription")) {
            leafCategInf.obj_content.ShortDescription = currentValue;
        }

        if (localName.equalsIgnoreCase("Size")) {
            leafCategInf.obj_content.Size = currentValue;
        }

        if (localName.equalsIgnoreCase("SmallIcon")) {
            leafCategInf.obj_content.SmallIconUrl = currentValue;
        }

        if (localName.equalsIgnoreCase("UserGuideUrl")) {
            leafCategInf.obj_content.UserGuideUrl = currentValue;
        }

        if (localName.equalsIgnoreCase("Version")) {
            leafCategInf.obj_content.Version = currentValue;
        }

        if (localName.equalsIgnoreCase("ErrorCode")) {
            leafCategInf.obj_content.ErrorCode = currentValue;
        }

        if (localName.equalsIgnoreCase("ErrorMessage")) {
            leafCategInf.obj_content.ErrorMessage = currentValue;
        }

        //=====================CustomField==============================
        if (localName.equalsIgnoreCase("Key")) {
            leafCategInf.obj_content.obj_CustomField.Key = currentValue;
        }

        if (localName.equalsIgnoreCase("Label")) {
            leafCategInf.obj_content.obj_CustomField.Label = currentValue;
        }

        if (localName.equalsIgnoreCase("Scope")) {
            leafCategInf.obj_content.obj_CustomField.Scope = currentValue;
        }
        // Type and MimeType go onto the content item itself, not onto the custom field or preview
        // being read.
        if (localName.equalsIgnoreCase("Type")) {
            leafCategInf.obj_content.Type = currentValue;
        }
        
        if (localName.equalsIgnoreCase("Text")) {
            leafCategInf.obj_content.obj_CustomField.Text = currentValue;
        }
//====================Preview==============================
        if (localName.equalsIgnoreCase("Extension")) {
            leafCategInf.obj_content.obj_Previews.Extension = currentValue;

        }
        if (localName.equalsIgnoreCase("Index")) {
            leafCategInf.obj_content.obj_Previews.Index = currentValue;
        }

        if (localName.equalsIgnoreCase("LastModDate")) {
            leafCategInf.obj_content.obj_Previews.LastModDate = currentValue;
        }

        if (localName.equalsIgnoreCase("MimeType")) {
            leafCategInf.obj_content.MimeType = currentValue;
        }
        if (localName.equalsIgnoreCase("Target")) {
            leafCategInf.obj_content.obj_Previews.Target = currentValue;
        }
        if (localName.equalsIgnoreCase("Url")) {
            leafCategInf.obj_content.obj_Previews.Url = currentValue;
        }
//========================Bundles============================
        if (localName.equalsIgnoreCase("BundleClassId")) {
            leafCategInf.obj_content.obj_Bundles.BundleClassId = currentValue;
        }
        
        if (localName.equalsIgnoreCase("BundleName")) {
            leafCategInf.obj_content.obj_Bundles.BundleName = currentValue;
        }
//========================Pricing============================
        if (localName.equalsIgnoreCase("BasePrice")) {
            leafCategInf.obj_content.obj_Pricings.BasePrice = currentValue;
        }
        if (localName.equalsIgnoreCase("IsFree")) {
            leafCategInf.obj_content.obj_Pricings.IsFree = currentValue;
        }
        if (localName.equalsIgnoreCase("IsTrial")) {
            leafCategInf.obj_content.obj_Pricings.IsTrial = currentValue;
        }
        if (localName.equalsIgnoreCase("LabelLine")) {
            leafCategInf.obj_content.obj_Pricings.LabelLine = currentValue;
        }
        if (localName.equalsIgnoreCase("Price")) {
            leafCategInf.obj_content.obj_Pricings.Price = currentValue;
        }
        if (localName.equalsIgnoreCase("PriceLine")) {
            leafCategInf.obj_content.obj_Pricings.PriceLine = currentValue;
        }
        if (localName.equals("PricingID")) {
            leafCategInf.obj_content.obj_Pricings.PricingID = currentValue;
        }
        if (localName.equalsIgnoreCase("TermsLine")) {
            leafCategInf.obj_content.obj_Pricings.TermsLine = currentValue;
        }

        //=================================vectors populating=============================================================

        if (localName.equalsIgnoreCase("CustomField")) {
            // Adds the object just filled; the next opening tag of the same kind makes a new one,
            // so list entries never share one instance.
            leafCategInf.obj_content.vect_CustomField.add(leafCategInf.obj_content.obj_CustomField);
        }

        if (localName.equalsIgnoreCase("Preview")) {
            leafCategInf.obj_content.vect_Previews.add(leafCategInf.obj_content.obj_Previews);
        }

        if (localName.equalsIgnoreCase("Bundle")) {
            leafCategInf.obj_content.vect_Bundles.add(leafCategInf.obj_content.obj_Bundles);
        }

        if (localName.equalsIgnoreCase("Pricing")) {
            leafCategInf.obj_content.vect_Pricings.add(leafCategInf.obj_content.obj_Pricings);
        }
        if (localName.equalsIgnoreCase("PopularContentBeans")) {
            leafCategInf.vect_Content.add(leafCategInf.obj_content);
        }
        if (localName.equalsIgnoreCase("BundledItem")) {
            leafCategInf.vect_Content.add(leafCategInf.obj_content);
        }

        // =========================vector reset and paste==============================================================
        if (localName.equalsIgnoreCase("Response")) {
            // The static vector is emptied, the parent is handed over, then the vector is loaded
            // with the parent's items. The vector's list is distinct from vect_Content, but both
            // refer to the same content objects.
            vector.clear();
            uv.set_uv_o_sub_category_leaf(leafCategInf);
            vector.addAll(leafCategInf.vect_Content);
        }
        
        if (localName.equalsIgnoreCase("Recommendations")) {
        	// Recommendations hand over their parent but leave the static vector as the last
        	// Response left it.
        	uv.set_uv_o_sub_category_leaf(leafCategInf);
        }

    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Every characters() call up to the next end tag is appended, so a text node that SAX
        // splits into chunks is kept whole.
        if (currentElement) {
            currentValue = currentValue + new String(ch, start, length);

        }
    }

}
