/*
 * Pairs each login value with a fixed name string: the KEY_ fields hold literals and the VAL_
 * fields start empty.
 */
package brarario.objects;

public class Retail_Object_LoginCredentials {

	public String VAL_UserName = "";public String VAL_Password = "";
	public String KEY_UserName = "username";public String KEY_Password = "password";
}
