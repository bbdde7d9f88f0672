/*
 * Holds sign-up values such as email, login type, user id and key, register status, error code and
 * auth key, each empty by default.
 */
package brarario.objects;

public class  Retail_Objects_User_SignUp_Info 
{
	
	public String country = "";
	public String emailId = "";
	public String loginType = "";
	public String mobileId = "";
	public String name = "";
	public String registerStatus = "";
	public String userId = "";
	public String userKey = "";
	public String ErrorCode = "";
	public String AuthKey = "";
}
