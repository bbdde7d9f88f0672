/*
 * Holds a free-content delivery URL, content ids and error details, each defaulting to an empty
 * string.
 */
package brarario.objects;

public class Retail_Object_Free_DeliveryInfo {

	public String dilivary_url = "";
	public String contClassId = "";
	public String cont_Id = "";
	public String error_code = ""; 
	public String error_message= ""; 
}
