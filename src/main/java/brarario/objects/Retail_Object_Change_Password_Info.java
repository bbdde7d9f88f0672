/*
 * Holds the result code and transaction id of a password change. Both start as null, not as empty
 * strings.
 */
package brarario.objects;

public class Retail_Object_Change_Password_Info {

	public String resultcode;
	public String transactionid;
}
