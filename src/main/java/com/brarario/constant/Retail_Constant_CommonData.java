/*
 * Public static fields that are not final, holding network codes, forgot-password response values
 * and category id strings. Any code can overwrite them, and a change is seen everywhere for the
 * life of the process.
 */
package com.brarario.constant;

public class Retail_Constant_CommonData {

	public static String networkOperator;
	public static int mcc = 0;
	public static int mnc = 0;
	public static String email = "";
	public static String password_forgtresp = "";
	/**
	 * Starts as "1" rather than empty, unlike the other response fields.
	 */
	public static String resultcode_forgtresp = "1";
	public static String transactionId_forgtresp = "";
	public static String resultTitle = "";
	public static String rootCat = "1006"; // Brarario
	public static String specielCat = "1034"; // special_tag_1
	public static String homeCat = "1055";// H_Screen_cate
	public static String LiveTVHome = "1057";// LiveTVHome
}
