/*
 * Holds login identifiers, an error code and the latest Android app version and version code, each
 * empty until set.
 */
package brarario.objects;

public class UserInfo {
	
	public String AuthKey = "";
	public String LoginType = "";
	public String MobileId = "";
	public String UserId = "";
	public String UserKey = "";
	public String ErrorCode = "";

	public String LatestAndroidAppVersion = "";
	public String LatestAndroidAppVersionCode = "";

}
