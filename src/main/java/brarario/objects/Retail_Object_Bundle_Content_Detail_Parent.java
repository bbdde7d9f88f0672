/*
 * Holds one bundle content record as public, mutable String properties, plus nested collections
 * for custom fields, previews, bundled items, pricing and child records. There are no methods, so
 * other code writes and reads the fields directly. Each String starts as an empty string, so an
 * unset value reads as "" rather than null. Each Vector is created empty for every instance.
 */
package brarario.objects;

import java.util.Vector;

public class Retail_Object_Bundle_Content_Detail_Parent {

	/**
	 * Static and package-private, so only classes in brarario.objects can read it. Type and
	 * MimeType each appear twice, and names such as Key, Label, Url and Price have no String field
	 * in this class.
	 */
	static String[] fields = {"BundledCount","ClassId","Date","DevName","DeviceIconUrl",
			"DownloadLeft","Downloads","Id","IsActive","IsBundle","IsBundledItem","IsLimitedTimeExpired",
			"IsPurchaseRequired","IsPurchased","IsSubscriptionExpired","IsSubscriptionTerminated","IsUnSubscribed",
			"IsUnsubscribeAvailable","IsUsageConsumed","Keyword","LargeIconUrl","LongDesc","MimeType","Name",
			"ParentCategory","PricingId","Rating","RatingCount","ShortDescription","Size",
			"SmallIconUrl","Type","UserGuideUrl","Version","ErrorCode","ErrorMessage","Key","Label","Scope","Type",
			"Text","Extension","Index","LastModDate","MimeType","Target","Url","BundleClassId","BundleName",
			"BasePrice","IsFree","IsTrial","LabelLine","Price","PriceLine","PricingID","TermsLine"};
	/**
	 * Each obj_ field is a new single instance created with its parent object. At construction it
	 * is not in the matching vect_ list, which starts empty.
	 */
	public Retail_Object_Bundle_Content_Detail_Child  obj_bundle_child = new Retail_Object_Bundle_Content_Detail_Child();
	public CustomField  obj_CustomField  = new CustomField();
	public Preview  obj_Previews  = new Preview();
	public Bundle_Content  obj_Bundles  = new Bundle_Content();
	public Pricing  obj_Pricings = new Pricing();
	
	/**
	 * Every String property defaults to "", so calling equals or length on it before it is set
	 * does not throw.
	 */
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
	public String SubscriptionExpiration = "";
	public String IsSubscriptionExpired = "";
	public String IsSubscriptionTerminated = "";
	public String IsUnSubscribed = "";
	public String IsUnsubscribeAvailable = "";
	public String IsUsageConsumed = "";
	public String Keyword = "";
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
	/**
	 * The error fields sit beside the content fields, so error details are read from the same
	 * instance as the record data.
	 */
	public String ErrorCode = "";
	public String ErrorMessage = "";
	
	
	/**
	 * Vector synchronizes each call on its own. Iterating while another thread adds elements still
	 * needs outside locking.
	 */
	public Vector<Retail_Object_Bundle_Content_Detail_Child> vect_bundle_child = new Vector<Retail_Object_Bundle_Content_Detail_Child>();
	public Vector<CustomField> vect_CustomField = new Vector<CustomField>();
	public Vector<Preview> vect_Previews = new Vector<Preview>();
	public Vector<Bundle_Content> vect_Bundles = new Vector<Bundle_Content>();
	public Vector<Pricing> vect_Pricings = new Vector<Pricing>();; 
}
