/*
 * Holds login-flow values such as mobile number, ids, auth key, OTP, result and error codes,
 * balance and email, each starting as an empty string.
 */
package brarario.objects;

public class Retail_Objects_User_Login_Info {
	
	public String user_mobilenumber = "";
	public String user_userId = "";
	public String user_transactionid = "";
	public String user_authkye = "";
	public String user_otp = "";
	public String resultcode = "";
	public String AuthKey = "";
	public String MobileId = "";
	public String Name = "";
	public String UserId = "";
	public String ErrorCode = "";
	
	public String Balance = "";
	public String EmailId="";

}
