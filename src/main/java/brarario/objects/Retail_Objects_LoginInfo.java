/*
 * Holds temporary login inputs plus an error code and message, each defaulting to an empty string.
 */
package brarario.objects;

public class Retail_Objects_LoginInfo {
	
	
	public String temp_mobileNO = "";
	public String temp_authKey = "";
	public String temp_userAgent = "";
	public String temp_modelId = "";
	
	
	public String errorcode = "";
	public String errorMessage = "";

	

}
