/*
 * Holds one subscription entry as public String properties. It also acts as a container whose four
 * Vectors hold further entries of this same class, split into live TV, movies, TV shows and videos
 * lists.
 */
package brarario.objects;

import java.util.Vector;

public class Retail_Object_My_SubsInfo {
	
	/**
	 * Creating these Vectors builds no child objects, so constructing an entry does not recurse.
	 * Each nested entry gets its own four empty lists.
	 */
	public Vector<Retail_Object_My_SubsInfo> vect_my_sub_liveTv = new Vector<Retail_Object_My_SubsInfo>();
	public Vector<Retail_Object_My_SubsInfo> vect_my_sub_movies = new Vector<Retail_Object_My_SubsInfo>();
	public Vector<Retail_Object_My_SubsInfo> vect_my_sub_tvshows = new Vector<Retail_Object_My_SubsInfo>();
	public Vector<Retail_Object_My_SubsInfo> vect_my_sub_videos = new Vector<Retail_Object_My_SubsInfo>();
	public Vector<CustomField> vect_CustomField = new Vector<CustomField>();
	
	/**
	 * Every String starts as "". This includes PriceAmt, which is kept as text and not parsed
	 * here.
	 */
	public String  ContClassId = "";
	public String ContentId = "";
	public String ContTicket = "";
	public String ContName = "";
	public String CdsTransId = "";
	public String DownloadLeft = "";
	public String Type = "";
	public String MimeType = "";
	public String PurchaseDate = "";
	public String IsValidOnCurrentModel = "";
	public String IsSubscriptionExpired = "";
	public String IsUnSubscribed = "";
	public String IsSubscriptionTerminated = "";
	public String IsUsageConsumed = "";
	public String IsLimitedTimeExpired = "";
	public String IsUpdateAvailable = "";
	public String IsDownloaded = "";
	public String IsOnDevice = "";
	public String IsBundle = "";
	public String PricingId = "";
	public String ParentCategory = "";
	public String PriceAmt = "";
	public String DeviceIconUrl = "";
	public String SmallIconUrl = "";
	public String LargeIconUrl = "";
	public String UserGuideUrl = "";
	public String LongDesc = "";
	public String Genre = "";
	public String SubscriptionExpiration = "";
	public String ErrorCode = "";
	public String ErrorMessage = "";
	
}
