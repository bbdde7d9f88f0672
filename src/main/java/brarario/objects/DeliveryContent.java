package brarario.objects;

/**
 * WatchOffline reads Url from this to build the download URL.
 */
public class DeliveryContent {

	/*
	 * <delivery> <DeliveryType>WebView</DeliveryType> <Url>manifest url</Url>
	 * <DeliveryUrl>manifest url</DeliveryUrl> <StreamingUrl>manifest
	 * url</StreamingUrl> </delivery>
	 */
	public String DeliveryType = "";
	public String Url = "";
	public String DeliveryUrl = "";
	public String StreamingUrl = "";

}
