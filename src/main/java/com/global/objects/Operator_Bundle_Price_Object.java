/*
 * Holds one bundle's price details as strings that start empty, including validity days, price and
 * the renewable flag, which readers must parse themselves.
 */
package com.global.objects;

/**
 * Bundle price details of an operator
 * 
 *
 */
public class Operator_Bundle_Price_Object {
	
	public String BundleId = "";
	public String bundleName = "";
	public String ProductId = "";
	public String PriceId = "";
	public String ValidityDays = "";
	public String price = "";
	public String ParentCategory = "";
	public String ShortDescription = "";
	public String SubscriptionType = "";
    public String IsRenewable = "";


}
