/*
 * Holds one free content item as public String properties, plus nested collections for custom
 * fields, previews, bundles and pricing. Its declarations match Retail_Object_Free_content, except
 * that it declares no MimeType or Type String field. There are no methods. Every String starts as
 * an empty string, and each Vector starts empty per instance.
 */
package brarario.objects;

import java.util.Vector;

public class Retail_Object_Free_Stuff {
	
	static String[] fields = {"ClassId", "Date","DevName","DeviceIconUrl","DownloadLeft","Downloads",
		"Id","IsActive","IsBundle","IsBundledItem","IsLimitedTimeExpired","IsPurchaseRequired","IsPurchased",
		"IsSubscriptionExpired","IsSubscriptionTerminated","IsUnSubscribed","IsUnsubscribeAvailable","IsUsageConsumed",
		"LargeIconUrl","LongDesc","MimeType","Name","ParentCategory","PricingId","Rating","RatingCount",
		"ShortDescription","Size","SmallIconUrl","Type","UserGuideUrl","Version","ErrorCode",
		"ErrorMessage","Key","Label","Scope","Type","Text","Extension","Index","LastModDate",
		"MimeType","Target","Url", "BundleClassId","BundleName", "BasePrice", "IsFree" , "IsTrial",
		"LabelLine" , "Price", "PriceLine", "PricingID", "TermsLine"};
	
	/**
	 * Single instances created with the object. Each matching vect_ list starts empty and does not
	 * contain them.
	 */
	public CustomField  obj_CustomField  = new CustomField();
	public Preview  obj_Previews  = new Preview();
	public Bundle_Content  obj_Bundles  = new Bundle_Content();
	public Pricing  obj_Pricings = new Pricing();
	
	/**
	 * Every String defaults to "", so calling equals on these fields of a new object does not
	 * throw.
	 */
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
	public String Name = "";
	public String ParentCategory = "";
	public String PricingId = "";
	public String Rating = "";
	public String RatingCount = "";
	public String ShortDescription = "";
	public String Size = "";
	public String SmallIconUrl = "";
	public String UserGuideUrl = "";
	public String Version = "";
	public String ErrorCode = "";
	public String ErrorMessage = "";
	
	/**
	 * Each Vector is created per instance, so by default no two Free_Stuff objects share a list.
	 */
	public Vector<CustomField> vect_CustomField = new Vector<CustomField>();
	public Vector<Preview> vect_Previews = new Vector<Preview>();
	public Vector<Bundle_Content> vect_Bundles = new Vector<Bundle_Content>();
	public Vector<Pricing> vect_Pricings = new Vector<Pricing>(); 


}
