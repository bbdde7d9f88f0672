package com.global.objects;

/**
 * One day entry of the EPG week
 *
 */
public class EPG_Week {
	
	/**
	 * Strings start null and both ints start at 0.
	 */
	public String start_time;
	public String end_time;
	public String day;
    public String month;
	public int dayOfMonth;
	public int date;

}
