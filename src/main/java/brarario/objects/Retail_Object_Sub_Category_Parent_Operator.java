/*
 * Holds one category read from a category response: a description and name, seven child holders
 * created eagerly, five status strings and eight vectors of child entries.
 * Generic_Category_HomePage_Parser fills Desc, the Live_home child and its vector. The status
 * strings start empty, so reading one before any response is parsed gives "" rather than null.
 */
package brarario.objects;

import java.util.Vector;

public class Retail_Object_Sub_Category_Parent_Operator {
	
	/**
	 * Names the five String status fields declared below, in the same order.
	 */
	static String [] fields = {"Results","Start","TotalResults","ErrorCode","ErrorMessage"};

	public  Retail_Object_Content_Class obj_content = new Retail_Object_Content_Class();
	public  String Desc;
	public  String Name;
	
	public 	Retail_Object_Sub_Category_Child_Operator obj_subcat_child = new Retail_Object_Sub_Category_Child_Operator();
	public  Retail_Object_Sub_Category_Child_Operator obj_Tvs_subcat =new Retail_Object_Sub_Category_Child_Operator();
	public Retail_Object_Sub_Category_Child_Operator obj_subcat_child_all = new Retail_Object_Sub_Category_Child_Operator(); 
	public Retail_Object_Sub_Category_Child_Operator obj_subcat_child2 = new Retail_Object_Sub_Category_Child_Operator();
	/**
	 * Generic_Category_HomePage_Parser swaps in a new child at each SubCatContents start. Tags
	 * seen before that start fill the child created here.
	 */
	public Retail_Object_Sub_Category_Child_Operator obj_subcat_Live_home = new Retail_Object_Sub_Category_Child_Operator();
	public Retail_Object_Sub_Category_Child_Operator obj_Live_AllChannels = new Retail_Object_Sub_Category_Child_Operator();
	public Retail_Object_Sub_Category_Child_Operator obj_Video_AllVideos = new Retail_Object_Sub_Category_Child_Operator();

	
	
	
	public String Results = "";
	public String Start = "";
	public String TotalResults = "";
	public String ErrorCode = "";
	public String ErrorMessage = "";
	
	
	public Vector<Retail_Object_Sub_Category_Child_Operator> vect_subcat_child = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	public Vector<Retail_Object_Sub_Category_Child_Operator> vect_subcat_child_all = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	public Vector<Retail_Object_Sub_Category_Child_Operator> vect_subcat_child2 = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	/**
	 * Receives each finished SubCatContents child in document order when its end tag is read.
	 */
	public Vector<Retail_Object_Sub_Category_Child_Operator> vect_subcat_Live_home = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	public Vector<Retail_Object_Sub_Category_Child_Operator> vect_LiveTV_Pack = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	public Vector<Retail_Object_Sub_Category_Child_Operator> vect_Live_Allchannels = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	public Vector<Retail_Object_Sub_Category_Child_Operator> vect_Video_AllVideos = new Vector<Retail_Object_Sub_Category_Child_Operator>();
	public Vector<Retail_Object_Sub_Category_Child_Operator> vect_TVs_subcat = new Vector<Retail_Object_Sub_Category_Child_Operator>();

}
