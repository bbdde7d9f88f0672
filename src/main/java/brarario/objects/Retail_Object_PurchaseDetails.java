/*
 * Holds a purchase outcome. The result field starts as "fail" and every other field starts null,
 * so a caller that never sets result still reads a failure.
 */
package brarario.objects;

public class Retail_Object_PurchaseDetails {

	public String result = "fail";
	public String errorMessage;
	public String errorcode;
	public String contClassId;
	public String deliveryUrl;
	public String cdsTransId;
	public String isSMSContent;
	public String contId;
	public String parentId;
	public String parentClassId;
	public String campaignId;
}
