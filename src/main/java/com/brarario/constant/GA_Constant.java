/*
 * String labels grouped by flow: login, automatic registration, form-fill registration, Facebook
 * login and forgot password. Each group starts with a flow name constant, followed by constants
 * for that flow's outcomes. The outcome values repeat across groups, so an outcome only identifies
 * its flow when paired with the group's name constant.
 */
package com.brarario.constant;

public class GA_Constant {

	public static final String LOGIN = "Login";
	/**
	 * The values "Failed" and "Success" also belong to the registration and forgot-password
	 * groups, so comparing against this constant matches those outcomes too.
	 */
	public static final String LOGIN_FAILED = "Failed";
	public static final String LOGIN_SUCCESS = "Success";
	
	

	public static final String REGISTRATION_AUTO = "Auto Registration";
	public static final String REGISTRATION_AUTO_FAILED = "Failed";
	public static final String REGISTRATION_AUTO_SUCCESS = "Success";
	/**
	 * Same value as REGISTRATION_FORM_FILL_ALREADY_REGISTERED; the flow name constant is what
	 * separates the two.
	 */
	public static final String REGISTRATION_AUTO_ALREADY_REGISTERED = "Already Registered";

	public static final String REGISTRATION_FORM_FILL = "Form Fill Registration";
	public static final String REGISTRATION_FORM_FILL_FAILED = "Failed";
	/**
	 * A successful form fill is reported as one of two values, Indian or Abroad, rather than a
	 * single "Success".
	 */
	public static final String REGISTRATION_FORM_FILL_INDIAN_SUCCESS = "Indian Success";
	public static final String REGISTRATION_FORM_FILL_ABROAD_SUCCESS = "Abroad Success";
	public static final String REGISTRATION_FORM_FILL_OTP_RESEND = "OTP Resend";
	public static final String REGISTRATION_FORM_FILL_OTP_FAILED = "OTP Failed";
	public static final String REGISTRATION_FORM_FILL_OTP_SUCCESS = "OTP Success";
	public static final String REGISTRATION_FORM_FILL_ALREADY_REGISTERED = "Already Registered";

	
	
	
	public static final String LOGIN_WITH_FACEBOOK = "Login with Facebook";
	public static final String LOGIN_WITH_FACEBOOK_SUCCESS = "Success";
	/**
	 * These outcome values carry a "Registration" prefix, unlike the other groups.
	 */
	public static final String LOGIN_WITH_FACEBOOK_REGISTRATION_CANCEL = "Registration Cancel";
	public static final String LOGIN_WITH_FACEBOOK_REGISTRATION_FAILED = "Registration Failed";
	public static final String LOGIN_WITH_FACEBOOK_REGISTRATION_AND_LOGIN_SUCCESS = "Registration and Login Success";
	public static final String LOGIN_WITH_FACEBOOK_REGISTRATION_INCOMPLETE = "Registration Incomplete";

	
	public static final String FORGOT_PASSWORD = "Forgot Password";
	public static final String FORGOT_PASSWORD_FAILED = "Failed";
	public static final String FORGOT_PASSWORD_SUCCESS = "Success";
}
