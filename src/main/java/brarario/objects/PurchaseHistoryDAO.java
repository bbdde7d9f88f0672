/*
 * Holds one purchase record as public string fields, each defaulting to "" so unset values are
 * never null.
 */
package brarario.objects;

public class PurchaseHistoryDAO {

	public String ClassId = "";
	public String ContentName = "";
	public String ExpiryDate = "";
	public String ParentCategory = "";
	public String Price = "";
	public String PurchaseDate = "";
	public String PurchaseSource = "";
	public String PurchaseStatus = "";
	public String TransactionType = "";
	public String Validity = "";
}
