package com.brarario.launcher.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.activity.VURollApplication;

import java.util.regex.Pattern;

/**
 * Static checks for form fields. Most clear any earlier error, then mark a bad field through
 * setError or a red hint and return false.
 */
public class Validation {

	// Regular Expression
	// you can change the expression based on your need
	private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * Exactly ten digits. Pattern.matches needs the whole string to match.
	 */
	private static final String PHONE_REGEX ="\\d{3}\\d{7}";

/**
 * Exactly four digits, e.g. "1234".
 */
private static final String PERCENTAGE_REGEX ="\\d{1}\\d{3}";

	// Error Messages
	private static final String REQUIRED_MSG = "Required";
	private static final String EMAIL_MSG = "Invalid E-Mail";

private static final String PERCENTAGE_MSG = "###.##";

	/**
	 * These read string resources during static init, so the application instance must exist
	 * before this class loads. The text is fixed at that moment.
	 */
	private static final String UNSELECTED_OPERATOR_MSG = VURollApplication.getInstance().getString(R.string.select_operator);
	private static final String UNSELECTED_CIRCLE_MSG = VURollApplication.getInstance().getString(R.string.select_circle);
	private static final String ENTER_AMOUNT_MSG = VURollApplication.getInstance().getString(R.string.enter_amount);
	private static final String inValidMoMsg = VURollApplication.getInstance().getString(R.string.invalid_mobile_number);
	private static final String PHONE_MSG = VURollApplication.getInstance().getString(R.string.require_ten_digit);



	/**
	 * Sets no error on the field, unlike isEmailAddress. Empty text fails the pattern.
	 */
	public static boolean isEmailAddressInSignUp(EditText editText) {
		return isValidEmail(editText,EMAIL_REGEX);
	}

	// call this method when you need to check email validation
	public static boolean isEmailAddress(EditText editText, boolean required) {
		return isValid(editText, EMAIL_REGEX, EMAIL_MSG, required);
	}
	public static boolean isPhoneNumber(EditText editText, boolean required) {
		return isValid(editText, PHONE_REGEX, PHONE_MSG, required);
	}

	public static boolean hasSelectedOperator(TextView operator) {
		String text = operator.getText().toString().trim();
		operator.setError(null);

		// length 0 means there is no text
		if (text.length() == 0) {
			operator.setError(UNSELECTED_OPERATOR_MSG);
			return false;
		}

		return true;
	}

	public static boolean hasSelectedCircle(TextView circle) {
		String text = circle.getText().toString().trim();
		circle.setError(null);

		// length 0 means there is no text
		if (text.length() == 0) {
			circle.setError(UNSELECTED_CIRCLE_MSG);
			return false;
		}

		return true;
	}

	/**
	 * Only checks that the field is non-empty.
	 */
	public static boolean hasTruRechargeAmount(EditText editText,String maxRechargeAmount) {
		String text = editText.getText().toString().trim();
		editText.setError(null);

		// length 0 means there is no text
		if (text.length() == 0) {
			editText.setError(ENTER_AMOUNT_MSG);
			return false;
		}

		return true;
	}

	/**
	 * Marks the error through hint text and colour rather than setError, and restores the grey
	 * hint colour when text is present.
	 */
	public static boolean hasTruRechargeAmount(EditText editText,Context context) {
		String text = editText.getText().toString().trim();
		editText.setError(null);

		// length 0 means there is no text
		if (text.length() == 0) {
			editText.setHintTextColor(ContextCompat.getColor(context, R.color.error));
			editText.setHint("Please Enter Amount");
			return false;
		}
		else {
			editText.setHintTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
		}

		return true;
	}

	public static boolean hasTruPrepaidRechargeAmount(EditText editText,TextView amountView,Context context) {
		String text = editText.getText().toString().trim();
		editText.setError(null);
		amountView.setError(null);

		// length 0 means there is no text
		if (text.length() == 0) {
			editText.setHintTextColor(ContextCompat.getColor(context, R.color.error));
			editText.setHint("Please Select Amount");
			amountView.setHintTextColor(ContextCompat.getColor(context, R.color.error));
			amountView.setHint("Please Select Amount");
			return false;
		}
		else {
			editText.setHintTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
			amountView.setHintTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
		}

		return true;
	}

	// return true if the input field is valid, based on the parameter passed
	public static boolean isValid(EditText editText, String regex, String errMsg, boolean isRequired) {

		// When isRequired is false this always returns true and the regex is not applied.
		String text = editText.getText().toString().trim();
		// clearing the error, if it was previously set by some other values
		editText.setError(null);

		// text required and editText is blank, so return false
		if ( isRequired && !hasText(editText) ) return false;

		// pattern doesn't match so returning false
		if (isRequired && !Pattern.matches(regex, text)) {
			// The blank case already got "Required" from hasText. This message is for text that
			// fails the pattern.
			editText.setError(errMsg);
			return false;
		};

		return true;
	}

	// return true if the input field is valid, based on the parameter passed
	public static boolean isValidEmail(EditText editText, String regex) {

		String text = editText.getText().toString().trim();
	
		// pattern doesn't match so returning false
		if (!(Pattern.matches(regex, text))) {
			return false;
		};

		return true;
	}
	
	// check the input field has any text or not
	// return true if it contains text otherwise false
	public static boolean hasText(EditText editText) {

		String text = editText.getText().toString().trim();
		editText.setError(null);

		// length 0 means there is no text
		if (text.length() == 0) {
			editText.setError(REQUIRED_MSG);
			return false;
		}

		return true;
	}

	// check the input field has a 4 digit OTP
	// return true if it does otherwise false
	public static boolean hasOTPCode(EditText editText) {

		String text = editText.getText().toString().trim();
		editText.setError(null);

		// length 0 means there is no text
		if (text.length() == 0) {
			editText.setError("Enter OTP");
			return false;
		}

		// Only the length is checked, so any four characters pass.
		if(text.length() != 4)
		{
			editText.setError("Enter 4 digit OTP");
			return false;
		}

		return true;
	}

	public static boolean isPhoneNumberAutoCompleteTextview(AutoCompleteTextView editText, boolean required, Context context) {
		return isValidPhoneNumber(editText, PHONE_REGEX, PHONE_MSG, required,context, "");
	}

	public static boolean isValidPhoneNumber(AutoCompleteTextView editText, String regex, String errMsg, boolean isRequired,Context context, String hint) {

		// Order: empty check with red hint, then first digit 7 or higher, then length, then no
		// inner spaces. Trim already removed outer ones.
		String text = editText.getText().toString().trim();
		editText.setError(null);

		if (isRequired && !hasMobileNo(editText,context)) return false;

		if ( isRequired && !validNo(text)) {
			editText.setError(inValidMoMsg);
			return false;
		}

		// pattern doesn't match so returning false
		if (isRequired && !Pattern.matches(regex, text))
		{
			// Text shorter than 10 gets the length message. Longer text that fails the regex, e.g.
			// 11 digits, gets the invalid number message.
			if(text.length() < 10)
			{
				editText.setError(errMsg);
				return false;
			}
			editText.setError(inValidMoMsg);
			return false;
		};

		// Runs even when isRequired is false.
		if (text.contains(" ")) {
			editText.setError(inValidMoMsg);
			return false;
		};

		return true;
	}

	private static boolean hasMobileNo(EditText editText , Context context) {

		String text = editText.getText().toString().trim();
		editText.setError(null);

		// length 0 means there is no text
		if (text.length() == 0) {
			editText.setHintTextColor(ContextCompat.getColor(context,R.color.red_button_color));
			editText.setHint("Please Enter Mobile No.");
			return false;
		}
		else {
			editText.setHintTextColor(ContextCompat.getColor(context, R.color.text_color_light_gray));
		}

		return true;
	}

	/**
	 * True only when the first character is 7, 8 or 9. A non-digit first character throws inside
	 * the try and gives false. Callers check for empty text first.
	 */
	private static boolean validNo(String no) {
		try {
			int n = Integer.parseInt(String.valueOf(no.charAt(0)));
			if(n >= 7) {
				return true;
			} else {
				return false;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
