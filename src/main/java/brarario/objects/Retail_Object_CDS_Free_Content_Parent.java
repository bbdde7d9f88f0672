/*
 * Holds one page of content results: paging counters kept as strings, plus a Vector of content
 * records that starts empty.
 */
package brarario.objects;

import java.util.Vector;

public class Retail_Object_CDS_Free_Content_Parent {

	 /**
	  * Static and package-private, so all instances share one array and only brarario.objects
	  * classes can read it.
	  */
	 static String[] fields = {"Results","Start","TotalResults","ErrorCode","ErrorMessage"};
	 
	 public Retail_Object_Content_Class obj_content = new Retail_Object_Content_Class();
	 
	 public String Results = ""; 
	 public String Start = "";
	 public String TotalResults = "";
	 public String ErrorCode = "";
	 public String ErrorMessage = "";
	 
	 public Vector<Retail_Object_Content_Class> vect_Content = new Vector<Retail_Object_Content_Class>();
}
