/*
 * Holds a login result: mobile number, auth key, user agent, model id and error details, each
 * defaulting to an empty string.
 */
package brarario.objects;

public class Retail_Object_LoginInfo {

	public String MobileNumber = "";
	public String AuthKey = "";
	public String UserAgent = "";	
	public String ModelId = "";
	public String errorcode = "";	
	public String errorMessage = "";	
}
