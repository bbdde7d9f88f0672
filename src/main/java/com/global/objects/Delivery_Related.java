package com.global.objects;

/**
 * Delivery details of a content item
 *
 */
public class Delivery_Related {
	
	/**
	 * Every field defaults to "" rather than null.
	 */
	public String ContId = "";
	public String ContClassId = "";
	public String DeliveryType = "";
	public String DeliveryUrl = "";
	public String StreamingUrl = "";
	public String AdaptiveUrl = "";

	
}
