/*
 * Holds one content item as public String properties, plus nested collections for custom fields,
 * previews, bundles, pricing and two kinds of delivery data. There are no methods, so other code
 * writes and reads the fields directly. Every String starts as an empty string and every Vector
 * starts empty for each new instance, so a fresh object needs no null checks on these fields.
 * Retail_Object_CDS_Free_Content_Child and Retail_Object_Firewall_Content_Class extend it without
 * adding members.
 */
package brarario.objects;

import com.global.objects.Delivery_Related;

import java.util.Vector;

public class Retail_Object_Content_Class {

	/**
	 * Static, so subclasses share this one array rather than each holding a copy.
	 */
	static String[] fields = {"ClassId", "Date","DevName","DeviceIconUrl","DownloadLeft","Downloads",
		"Id","IsActive","IsBundle","IsBundledItem","IsLimitedTimeExpired","IsPurchaseRequired","IsPurchased","IsSubscriptionExpired",
		"IsSubscriptionTerminated","IsUnSubscribed","IsUnsubscribeAvailable","IsUsageConsumed","LargeIconUrl","LongDesc",
		"MimeType","Name","ParentCategory","PricingId","Rating","RatingCount","ShortDescription","Size",
		"SmallIconUrl","Type","UserGuideUrl","Version","ErrorCode","ErrorMessage","Key","Label","Scope","Type",
		"Text","Extension","Index","LastModDate","MimeType","Target","Url", 
		"BundleClassId", "BundleName", "BasePrice", "IsFree" , "IsTrial", "LabelLine", "Price", "PriceLine", "PricingID",
		"TermsLine"
		};
	
	/**
	 * Each obj_ field is created new for every instance and is inherited by subclasses. It is not
	 * placed in the matching vect_ list at construction.
	 */
	public CustomField  obj_CustomField  = new CustomField();
	public Preview  obj_Previews  = new Preview();
	public DeliveryContent   obj_delivery   = new DeliveryContent();
	public Bundle_Content  obj_Bundles  = new Bundle_Content();
	public Pricing  obj_Pricings = new Pricing();
	/**
	 * Delivery_Related comes from com.global.objects, the only type used here from outside
	 * brarario.objects.
	 */
	public Delivery_Related   obj_delivery_related   = new Delivery_Related();
	
	public String BundledCount = "";
	public String ClassId = "";
	public String Date = "";
	public String DevName = "";
	public String DeviceIconUrl = "";
	public String DownloadLeft = "";
	public String Downloads = "";
	public String Id = "";
	public String IsActive = "";
	public String IsBundle = "";
	public String IsBundledItem = "";
	public String IsLimitedTimeExpired = "";
	public String IsPurchaseRequired = "";
	public String IsPurchased = "";
	public String IsSubscriptionExpired = "";
	public String IsSubscriptionTerminated = "";
	public String IsUnSubscribed = "";
	public String IsUnsubscribeAvailable = "";
	public String IsUsageConsumed = "";
	public String LargeIconUrl = "";
	public String LongDesc = "";
	public String MimeType = "";
	public String Name = "";
	public String ParentCategory = "";
	public String PricingId = "";
	public String Rating = "";
	public String RatingCount = "";
	public String ShortDescription = "";
	public String Size = "";
	public String SmallIconUrl = "";
	public String Type = "";
	public String UserGuideUrl = "";
	public String Version = "";
	public String WapUrl = "";
	public String WebUrl = "";
	public String Genre = "";
	public String EpgId = "";
	/**
	 * Language, Duration and similar values are kept as raw strings, and this class does no
	 * parsing of them.
	 */
	public String Language = "";
	public String Duration = "";
	public String EnableRecording = "";
	public String ErrorCode = "";
	public String ErrorMessage = "";
	public String StreamingUrl = "";
	

	public Vector<CustomField> vect_CustomField = new Vector<CustomField>();
	public Vector<Preview> vect_Previews = new Vector<Preview>();
	public Vector<Bundle_Content> vect_Bundles = new Vector<Bundle_Content>();
	public Vector<Pricing> vect_Pricings = new Vector<Pricing>(); 
	/**
	 * Each Vector is a separate instance per object, so adding to one record's list does not
	 * change another record's list.
	 */
	public Vector<DeliveryContent> vect_Delivery = new Vector<DeliveryContent>();
	public Vector<Delivery_Related> vect_Delivery_Related = new Vector<Delivery_Related>(); 
}
