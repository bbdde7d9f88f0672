/*
 * Holds a registration step's mobile number, OTP, result code and transaction id, all null until
 * set.
 */
package brarario.objects;

public class Retail_Object_Registration_info {

	public String mobilenumber;
	public String otp;
	public String resultcode;
	public String transactionid;

}
