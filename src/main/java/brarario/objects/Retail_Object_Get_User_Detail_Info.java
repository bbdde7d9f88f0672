/*
 * Holds user profile details and the result code and transaction id of the lookup, each defaulting
 * to an empty string.
 */
package brarario.objects;

public class Retail_Object_Get_User_Detail_Info {
	public String name = "";
	public String email = "";
	public String dob = "";
	public String gender = "";
	public String password = "";
	
	public String resultcode = "";
	public String transactionid = "";


}
