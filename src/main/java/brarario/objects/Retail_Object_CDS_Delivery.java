/*
 * Holds the delivery result for one content item as public String fields, each defaulting to an
 * empty string.
 */
package brarario.objects;

public class Retail_Object_CDS_Delivery {

	public String  DeliveryUrl = "";
	public String ContId = "";
	public String ContClassId = "";
	public String ErrorCode = ""; 
	public String ErrorMessage= "";
	public String DeliveryType = "";
	public String StreamingUrl = "";
	
}
