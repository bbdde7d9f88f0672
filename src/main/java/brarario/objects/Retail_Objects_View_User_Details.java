/*
 * Holds viewable user details plus a result code and transaction id, each an empty string until
 * set.
 */
package brarario.objects;

public class Retail_Objects_View_User_Details {

public String email = "";
public String dob = "";
public String gender = "";
public String password = "";
public String resultcode = "";
public String transactionid = "";
public String name = "";

}
