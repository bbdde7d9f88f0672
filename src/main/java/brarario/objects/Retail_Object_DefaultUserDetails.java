/*
 * Holds one public static demo mobile number. It is not final, so any assignment changes it for
 * every reader.
 */
package brarario.objects;

public class Retail_Object_DefaultUserDetails {

	public static String MOBILE_DEMO = "919000000002";
}
