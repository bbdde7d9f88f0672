/*
 * Holds fields from login and registration <UserDetail> responses as public strings, each starting
 * as "" so a missing tag reads as empty rather than null.
 */
package brarario.objects;

public class Object_LoginInfo_FB {
	// <UserDetail><UserID/><AuthKey/><LoginType>Registered</LoginType></UserDetail>
	// <UserDetail><RegisterStatus>Success</RegisterStatus>
	// <ErrorCode>0</ErrorCode><EmailId/><MobileId/></UserDetail>

	public String UserID = "";
	public String AuthKey = "";
	public String LoginType = "";
	public String RegisterStatus = "";
	public String EmailId = "";
	public String MobileId = "";
	public String errorcode = "";
	public String errorMessage = "";
	public String name = "";

}
