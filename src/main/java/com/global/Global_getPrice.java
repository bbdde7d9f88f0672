/*
 * Turns a raw price and a billing-period description into a display string such as "Rs.99 /
 * month", or "Free" when there is nothing chargeable.
 */
package com.global;

public class Global_getPrice {
	
	public static String current_Category=null;
	private final String Price_DAY = "day",
						 Price_WEEK = "week",
						 Price_MONTH = "month",
						 Price_YEAR = "year";
	
		
		public String getPrice(String Price, String PriceLine){
			
			String temp_Price = Price;
			String temp_PriceLine = PriceLine;
			
			temp_Price = temp_Price == null ? null : temp_Price.toLowerCase();
			temp_PriceLine = temp_PriceLine == null ? null : temp_PriceLine.toLowerCase();
			
			float f_price;
			int i_Price = 0;
			try{
				 // This parses the original argument. A null or non-numeric price leaves i_Price
				 // at 0, which yields "Free", and the cast truncates, so "9.99" shows as 9.
				 f_price = Float.parseFloat(Price);
				 i_Price = (int) f_price;
			}catch(Exception e){
				
			}
			
			String PriceFormat;
			
			
			if(temp_Price == null || temp_PriceLine ==null || i_Price <=0){
				PriceFormat = "Free";
			}else{

				// The first period word found wins, checked in the order day, week, month, year,
				// case-insensitively.
				if(temp_PriceLine.contains(Price_DAY)){
					PriceFormat = i_Price + " / " + Price_DAY;
				}else if(temp_PriceLine.contains(Price_WEEK)){
					PriceFormat = i_Price + " / " + Price_WEEK;
				}else if(temp_PriceLine.contains(Price_MONTH)){
					PriceFormat = i_Price + " / " + Price_MONTH;
				}else if(temp_PriceLine.contains(Price_YEAR)){
					PriceFormat = i_Price + " / " + Price_YEAR;
				}else{
					// If no period word matches, the raw price text is kept untruncated, so "49.5"
					// becomes "Rs.49.5".
					PriceFormat = Price;
				}
			}
			// Any result containing "Free" is left without the currency prefix.
			if(!PriceFormat.contains("Free")){
				PriceFormat = "Rs." + PriceFormat;
			}
			return PriceFormat;
		}
}
