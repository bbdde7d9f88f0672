/*
 * Holds only the paging counts and error details of a search, each defaulting to an empty string.
 */
package brarario.objects;

public class Retail_Object_Search_Count {
	
	public String Results = ""; 
	public String Start = "";
	public String TotalResults = "";
	public String ErrorCode = "";
	public String ErrorMessage = "";

}
