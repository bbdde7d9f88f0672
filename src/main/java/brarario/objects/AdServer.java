package brarario.objects;

/**
 * Keeps only the image, promo id and click URL. The adtype in the sample is not stored.
 */
public class AdServer {
	/*
	 * <adserver> <imgurl>banner image url</imgurl> <promoid>21</promoid><!-- in
	 * case of Service Id, The Redirection page will be main menu--> <!--
	 * Redirection_url would be used in case user wants to redirect to external
	 * Url from ad by specifying it in response. Otherwise it would be blank -->
	 * <clickurl>redirection url</clickurl> <!-- ad type value can be
	 * service,ClassId,game,clouddvr,radiogaanaSongid -->
	 * <adtype>service</adtype> </adserver>
	 */

	public String imgurl = "";
	public String promoid = "";
	public String clickurl = "";

}
