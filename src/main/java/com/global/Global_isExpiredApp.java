/*
 * Decides whether a server-supplied timestamp has passed by comparing it with the device clock. It
 * also provides helpers that return the current time as a formatted string or as a Date.
 */
package com.global;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Global_isExpiredApp {
	
	public boolean check(String CDS_Date){
		boolean isExpire = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS+HH:mm");
		try{
			/**parsing String to date**/
			String s_parse_date = CDS_Date;
			// The "T" separator is replaced because the parse pattern expects a space between date
			// and time.
			s_parse_date = s_parse_date.replace("T", " ");
			Date d_parse_date = sdf.parse(s_parse_date);
			
			/**current date in Date format**/
			Date d_current_date = getCurrentdate();
			
			// A current time equal to or after the parsed time counts as expired. A null or
			// unparseable input goes to the catch block and returns false.
			if(d_current_date.compareTo(d_parse_date) > 0){
				isExpire = true;
			}else if(d_current_date.compareTo(d_parse_date) < 0){
				isExpire = false;
			}else if(d_current_date.compareTo(d_parse_date) == 0){
				isExpire = true;
			}else{
				isExpire = true;
			}
		}catch(Exception e){}
		return isExpire;
	}
	
	/**
	 * Returns the current time formatted to millisecond precision, or null if formatting throws.
	 */
	public String getDate(){
		String s;
	try{	
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	Date date = new Date();
	 s = dateFormat.format(date);
	}catch(Exception e)
	{
		System.out.println("1");
		 s=null;
	}
	return s;
	}
	
	/**
	 * Returns a new Date for the current instant. The formatter built here is never applied to it.
	 */
	public Date getCurrentdate(){
		Date date = null;
		try{
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		date = new Date();
		}catch(Exception e){}
		return date;
	}
}
