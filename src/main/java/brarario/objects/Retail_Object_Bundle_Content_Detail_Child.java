/*
 * Holds one content-detail record: flat string fields for the content's own tags, plus one object
 * and one Vector for each repeated child element (custom fields, previews, bundles, pricing).
 * Every string starts as "" and every object and Vector is created with the record, so a record
 * built without a matching tag reads as empty, never null. The static fields array lists tag names
 * from all these element kinds in a single list, with "Type" and "MimeType" each appearing twice.
 */
package brarario.objects;

import java.util.Vector;

public class Retail_Object_Bundle_Content_Detail_Child {

	/*
	 * <ContentDetails> <Content> <ClassId/> <Date/> <DevName/>
	 * <DeviceIconUrl/> <DownloadLeft /> <Downloads>0</Downloads> <Id />
	 * <IsActive>true</IsActive> <IsBundle>false</IsBundle>
	 * <IsBundledItem>false</IsBundledItem>
	 * <IsLimitedTimeExpired>false</IsLimitedTimeExpired>
	 * <IsPurchaseRequired>true</IsPurchaseRequired>
	 * <IsPurchased>false</IsPurchased>
	 * <IsSubscriptionExpired>false</IsSubscriptionExpired></Content>
	 * 
	 * <CustomFields /> <Previews /> <Bundles /> <Pricing /> <IsSubscriptionTerminated /> <IsUnSubscribed /> <IsUnsubscribeAvailable /> <IsUsageConsumed /> <LargeIconUrl /> <LongDesc /> <MimeType /> <Name /> <ParentCategory /> <PricingId /> <Rating /> <RatingCount /> <ShortDescription /> <Size /> <SmallIconUrl /> <Type /> <UserGuideUrl /> <Version /> <ErrorCode /> <ErrorMessage />
	 * 
	 * </ContentDetails>
	 */

	static String[] fields = { "ClassId", "Date", "DevName", "DeviceIconUrl",
			"DownloadLeft", "Downloads", "Id", "IsActive", "IsBundle",
			"IsBundledItem", "IsLimitedTimeExpired", "IsPurchaseRequired",
			"IsPurchased", "IsSubscriptionExpired",

			"IsSubscriptionTerminated", "IsUnSubscribed",
			"IsUnsubscribeAvailable", "IsUsageConsumed", "LargeIconUrl",
			"LongDesc", "MimeType", "Name", "ParentCategory", "PricingId",
			"Rating", "RatingCount", "ShortDescription", "Size",
			"SmallIconUrl", "Type", "UserGuideUrl", "Version", "ErrorCode",
			"ErrorMessage",

			"Key", "Label", "Scope", "Type", "Text",
			
			"Extension", "Index", "LastModDate", "MimeType", "Target", "Url",
			
			"BundleClassId","BundleName","BasePrice","IsFree","IsTrial","LabelLine","Price","PriceLine","PricingID","TermsLine"};

	/**
	 * Values stay as the raw text of their tags; flags such as IsPurchased and counts such as
	 * Downloads hold strings like "false" or "0", not parsed types.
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
	public String SubscriptionExpiration = "";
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
	public String ErrorCode = "";
	public String ErrorMessage = "";

	/**
	 * Each child element kind gets one object and a Vector of that type, all created up front, so
	 * callers can iterate the Vectors without null checks.
	 */
	public CustomField obj_CustomField = new CustomField();
	public Vector<CustomField> vect_CustomField = new Vector<CustomField>();
	
	public Preview obj_Previews = new Preview();
	public Vector<Preview> vect_Previews = new Vector<Preview>();
	
	public Bundle_Content obj_Bundles = new Bundle_Content();
	public Vector<Bundle_Content> vect_Bundles = new Vector<Bundle_Content>();
	
	public Pricing obj_Pricings=new Pricing();
	public Vector<Pricing> vect_Pricings = new Vector<Pricing>();

}
