package com.global.objects;

/**
 * Use common class for some parameter like label for home page category, sub category and main page  sub-category
 *
 */
public class Common_Object {
	
	public String CategoryId = "";
	public String Name = "";
	public String ActualName = "";
	/**
	 * A string, so text sorting puts "10" before "9" unless it is parsed first.
	 */
	public String Order = "";
	public String IsLeaf = "";
	public boolean isHeading = false;	
	
}
