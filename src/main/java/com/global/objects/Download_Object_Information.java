package com.global.objects;

/**
 * Use Download information for download screen
 *
 */
public class Download_Object_Information {
	
	public String name = "";
	public String imageUrl = "";
	public String downlaodUrl = "";
	public String status = "";
	/**
	 * Text starting at "0", not a number; convert it before arithmetic.
	 */
	public String percentage = "0";
	public boolean isShow = false;
	
}
