/*
 * Holds one sub-category entry, with its names, links, icons and counts as public Strings, plus
 * custom fields in a Vector that starts empty.
 */
package brarario.objects;

import java.util.Vector;

public class Retail_Object_Sub_Category_Child_Operator {
	public String ClassId = "";
	public String CategoryId = "";
	public String Id = "";
	public String IsLeaf = "";
	public String Name = "";
	public String ParentId = "";
	public String WapUrl = "";
	public String WebUrl = "";
	public String Desc = "";
	public String ShortDesc = "";
	public String DeviceIconUrl = "";
	public String ContentCount = "";
	public String LargeIconUrl = "";
	public String SmallIconUrl = "";
	public String ParentCategory = "";
	/**
	 * Emf has no initializer, so unlike the other Strings here it stays null until set.
	 */
	public String Emf;
	public String language = "";
	public String ErrorCode = "";
	
	public CustomField obj_CustomField = new CustomField();    
	public Vector<CustomField> vect_CustomField = new Vector<CustomField>();
	
}
