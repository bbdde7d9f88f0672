/*
 * Holds a preview's class id, id, protocol, URL and error details, each defaulting to an empty
 * string.
 */
package brarario.objects;

public class Retail_Object_Preview_Delivery {
	public String ClassId = "";
	public String Id = "";
	public String Protocol = "";
	public String Url = "";
	public String ErrorCode = ""; 
	public String ErrorMessage= "";
	 
}
