/*
 * Holds an OTP request result: mobile number, OTP, result code and transaction id, all null until
 * set.
 */
package brarario.objects;

public class Retail_Object_Generate_Otp_Info {

	public String mobilenumber;
	public String otp;
	public String resultcode;
	public String transactionid;
}
