/*
 * Pairs a user id with a result code, both starting as empty strings.
 */
package brarario.objects;

public class Retail_Objects_User_Mobile_Info {
	
	public String userId = "";
	public String resultcode = "";

}
