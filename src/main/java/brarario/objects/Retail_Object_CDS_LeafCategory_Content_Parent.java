/*
 * Holds one page of leaf-category results: paging counters, descriptive fields for the category
 * itself, and a Vector of content records that starts empty.
 */
package brarario.objects;

import java.util.Vector;

public class Retail_Object_CDS_LeafCategory_Content_Parent {

	 /**
	  * Names only the five paging and error properties. The category properties declared below
	  * have no entry.
	  */
	 static String[] fields = {"Results","Start","TotalResults","ErrorCode","ErrorMessage"};
	 
	 public Retail_Object_Content_Class obj_content = new Retail_Object_Content_Class();
	 
	 public String Results = ""; 
	 public String Start = "";
	 public String TotalResults = "";
	 public String ErrorCode = "";
	 public String ErrorMessage = "";
	 public String LargeIconUrl = "";
	 public String LongDesc = "";
	 public String Name = "";
	 public String ShortDescription = "";
	 /**
	  * These values stay raw strings, and flags such as IsAdult are not converted to booleans in
	  * this class.
	  */
	 public String Genre = "";
	 public String Status = "";
	 public String UserId = "";
	 public String IsAdult = "";
	 public String Id = "";
	 
	 public Vector<Retail_Object_Content_Class> vect_Content = new Vector<Retail_Object_Content_Class>();
}
