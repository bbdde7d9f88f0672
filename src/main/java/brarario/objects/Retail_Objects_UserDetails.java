/*
 * Stores user profile values in static fields, so the whole program shares one copy, each starting
 * empty.
 */
package brarario.objects;

public class Retail_Objects_UserDetails {


public static String Name = "";
public static String Email = "";
public static String Gender = "";
public static String State = "";
public static String DOB = "";

public static String ImageUrl = "";
public static String WalletMoney = "";


}
