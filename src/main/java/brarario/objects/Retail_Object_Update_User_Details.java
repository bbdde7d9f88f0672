/*
 * Holds the transaction id and result code of a user-details update, both null by default.
 */
package brarario.objects;

public class Retail_Object_Update_User_Details {
	

	public String transactionid;

	public String resultcode;

}
