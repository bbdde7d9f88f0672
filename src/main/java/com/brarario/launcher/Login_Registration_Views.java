/*
 * Builds either a log-in form or a sign-up form, chosen by the "current_page" argument. On the
 * sign-up page the one submit button first requests an OTP and then creates the account; whether
 * the OTP field is visible decides which of the two happens. Every server call goes through post,
 * which parses the reply on a background thread and then runs a callback on the UI thread. Each
 * callback reads a static result vector from its parser, and that vector is set to null just
 * before the request. On success, loggedIn saves the account to preferences and sets RESULT_OK,
 * then the host activity finishes.
 */
package com.brarario.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.constant.Retail_Constant_UserVariables;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.global.Global_URLs;
import com.global.Retail_PostData;

import brarario.objects.Object_LoginInfo_FB;
import brarario.objects.Retail_Object_LoginCredentials;
import brarario.objects.Retail_Objects_User_Login_Info;
import brarario.objects.Retail_Objects_User_SignUp_Info;
import brarario.parser.Login_WithFacebook;
import brarario.parser.Retail_Parser_Genrate_Otp;
import brarario.parser.Retail_Parser_User_Login;
import brarario.parser.Retail_Parser_User_SignUp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One page of LoginActivityTabView, by its "current_page": log in with e-mail or mobile number and
 * password (or Facebook), or create an account, confirmed by an OTP sent to the mobile number.
 * The user's id and auth key go to the "BraraRio" preferences.
 */
public class Login_Registration_Views extends Fragment {

	/**
	 * Passed to the Facebook SDK object that logInWithFacebook creates for each attempt.
	 */
	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * One poster shared by post and the Facebook path, both of which call it from their own
	 * background threads.
	 */
	private final Retail_PostData psData = new Retail_PostData();
	/**
	 * Cached in onCreateView so the callbacks from background threads can reach the host activity
	 * for toasts, preferences and finish.
	 */
	private Activity activity;
	private EditText name, email, mobile, password, otp;
	private TextView submit;
	/**
	 * Empty until sendOtp succeeds; it then holds the server's transaction id, which signUp sends
	 * back with the OTP the user typed.
	 */
	private String transactionId = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.login_registration_views, container, false);
		activity = getActivity();
		name = (EditText) v.findViewById(R.id.edt_name);
		email = (EditText) v.findViewById(R.id.edt_email);
		mobile = (EditText) v.findViewById(R.id.edt_mobile);
		password = (EditText) v.findViewById(R.id.edt_password);
		otp = (EditText) v.findViewById(R.id.edt_otp);
		submit = (TextView) v.findViewById(R.id.btn_submit);
		// getArguments() must not be null here. Any value other than key_login, including a
		// missing one, gives the sign-up page, because equals(null) is false.
		final boolean loginPage = Login_Registration_Adapter.key_login.equals(getArguments().getString("current_page"));
		if (loginPage) {
			// On the log-in page, name and mobile are hidden and the e-mail field accepts either
			// an e-mail address or a mobile number.
			name.setVisibility(View.GONE);
			mobile.setVisibility(View.GONE);
			email.setHint("E-mail or mobile number");
			submit.setText("LOG IN");
		} else {
			v.findViewById(R.id.btn_facebook).setVisibility(View.GONE);
			submit.setText("SEND OTP");
		}
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The log-in page always logs in. The sign-up page sends an OTP while the OTP
				// field is hidden, and creates the account once sendOtp's success has made that
				// field visible.
				if (loginPage) {
					logIn();
				} else if (otp.getVisibility() == View.GONE) {
					sendOtp();
				} else {
					signUp();
				}
			}
		});
		v.findViewById(R.id.btn_facebook).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				logInWithFacebook();
			}
		});
		return v;
	}

	/**
	 * Trims surrounding spaces. The password is read untrimmed everywhere, so any spaces around it
	 * are part of the password.
	 */
	private static String text(EditText field) {
		return field.getText().toString().trim();
	}

	private void logIn() {
		Retail_Object_LoginCredentials credentials = new Retail_Object_LoginCredentials();
		List<NameValuePair> fields = new ArrayList<NameValuePair>();
		// The user-name field carries the trimmed e-mail or mobile number as typed; the server
		// tells the two apart.
		fields.add(new BasicNameValuePair(credentials.KEY_UserName, text(email)));
		fields.add(new BasicNameValuePair(credentials.KEY_Password, password.getText().toString()));
		// Cleared first so that a request that parses nothing leaves null, and the callback shows
		// "try again" instead of reading an earlier user.
		Retail_Parser_User_Login.vect = null;
		post(Global_URLs.Login, fields, new Retail_Parser_User_Login(), new Runnable() {
			@Override
			public void run() {
				if (Retail_Parser_User_Login.vect == null || Retail_Parser_User_Login.vect.isEmpty()) {
					toast("Please try again...");
					return;
				}
				Retail_Objects_User_Login_Info user = Retail_Parser_User_Login.vect.get(0);
				// A non-empty ErrorCode or an empty UserId counts as a failed log-in, even if the
				// other field looks valid.
				if (user.ErrorCode.length() > 0 || user.UserId.length() == 0) {
					toast("Wrong e-mail, mobile number or password.");
				} else {
					loggedIn(user.UserId, user.AuthKey, user.Name, user.EmailId, user.MobileId);
					activity.finish();
				}
			}
		});
	}

	private void sendOtp() {
		// All four fields are required here although only the mobile number is sent for the OTP;
		// the rest are read again by signUp. The password check is untrimmed, so a password of
		// spaces passes.
		if (text(name).length() == 0 || text(email).length() == 0 || text(mobile).length() == 0
				|| password.getText().length() == 0) {
			toast("Please fill in every field.");
			return;
		}
		List<NameValuePair> fields = new ArrayList<NameValuePair>();
		fields.add(new BasicNameValuePair("mobileNumber", text(mobile)));
		Retail_Constant_UserVariables.otp_vect = null;
		post(Global_URLs.reGenerateOtp, fields, new Retail_Parser_Genrate_Otp(), new Runnable() {
			@Override
			public void run() {
				if (Retail_Constant_UserVariables.otp_vect == null || Retail_Constant_UserVariables.otp_vect.isEmpty()
						|| !"0".equals(Retail_Constant_UserVariables.otp_vect.get(0).resultcode)) {
					toast("The OTP could not be sent. Please try again.");
					return;
				}
				transactionId = Retail_Constant_UserVariables.otp_vect.get(0).transactionid;
				// Showing the OTP field switches the next tap of the submit button from sendOtp to
				// signUp.
				otp.setVisibility(View.VISIBLE);
				submit.setText("CREATE ACCOUNT");
				toast("An OTP has been sent to " + text(mobile) + ".");
			}
		});
	}

	private void signUp() {
		List<NameValuePair> fields = new ArrayList<NameValuePair>();
		fields.add(new BasicNameValuePair("name", text(name)));
		fields.add(new BasicNameValuePair("emailId", text(email)));
		fields.add(new BasicNameValuePair("mobileNumber", text(mobile)));
		fields.add(new BasicNameValuePair("password", password.getText().toString()));
		// Every field is read at tap time, so edits made after the OTP was sent are the ones
		// submitted.
		fields.add(new BasicNameValuePair("otp", text(otp)));
		fields.add(new BasicNameValuePair("transactionId", transactionId));
		Retail_Parser_User_SignUp.vect = null;
		post(Global_URLs.getSignUpUrl, fields, new Retail_Parser_User_SignUp(), new Runnable() {
			@Override
			public void run() {
				if (Retail_Parser_User_SignUp.vect == null || Retail_Parser_User_SignUp.vect.isEmpty()) {
					toast("Please try again...");
					return;
				}
				Retail_Objects_User_SignUp_Info user = Retail_Parser_User_SignUp.vect.get(0);
				// The order matters: an OTP error is reported first, then an existing account,
				// then any other error or a registerStatus other than "Success" (case ignored).
				if (user.ErrorCode.contains("OTP")) {
					toast("Wrong OTP.");
				} else if (user.ErrorCode.contains("ALLREADY_EXIST")) {
					toast("An account with this e-mail or mobile number exists already.");
				} else if (user.ErrorCode.length() > 0 || !user.registerStatus.equalsIgnoreCase("Success")) {
					toast("Please try again...");
				} else {
					loggedIn(user.userId, user.AuthKey, user.name, user.emailId, user.mobileId);
					activity.finish();
				}
			}
		});
	}

	// Facebook's own dialog signs the user in; the server then gives the account, which still
	// needs a mobile number when it has none.
	private void logInWithFacebook() {
		// A new SDK object for each attempt; its session is used by the "me" request below.
		final Facebook facebook = new Facebook(FACEBOOK_APP_ID);
		facebookLogIn(activity, facebook, new Runnable() {
			@Override
			public void run() {
				// facebook.request is a network call, so it runs on its own thread, without the
				// progress dialog that post shows.
				new Thread(new Runnable() {
					@Override
					public void run() {
						List<NameValuePair> fields = new ArrayList<NameValuePair>();
						try {
							// Any failure here is only printed; the fields gathered so far,
							// possibly none, are still posted to the server.
							JSONObject me = new JSONObject(facebook.request("me"));
							fields.add(new BasicNameValuePair("fbId", me.optString("id")));
							fields.add(new BasicNameValuePair("name", me.optString("name")));
							fields.add(new BasicNameValuePair("emailId", me.optString("email")));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Cleared so that facebookAccount sees null when nothing was parsed.
						Login_WithFacebook.loginFb_vect = null;
						psData.GetAndParse_XML(Global_URLs.loginwithFB, fields, new Login_WithFacebook(), activity);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								facebookAccount();
							}
						});
					}
				}).start();
			}
		});
	}

	// Facebook's log-in dialog; loggedIn runs once the user signed in, a failure shows a toast.
	public static void facebookLogIn(final Activity activity, Facebook facebook, final Runnable loggedIn) {
		// Asks for the "email" permission, which the "me" reply needs for its email field.
		// FORCE_DIALOG_AUTH always shows Facebook's dialog. A cancel does nothing, so no toast
		// appears.
		facebook.authorize(activity, new String[] {"email"}, Facebook.FORCE_DIALOG_AUTH, new Facebook.DialogListener() {
			@Override
			public void onComplete(Bundle values) {
				loggedIn.run();
			}

			@Override
			public void onFacebookError(FacebookError e) {
				Toast.makeText(activity, "Facebook connection failed", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onError(DialogError e) {
				Toast.makeText(activity, "Facebook connection failed", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancel() {
			}
		});
	}

	private void facebookAccount() {
		// A missing reply, an empty reply or a non-empty errorcode all end the attempt with a
		// toast.
		if (Login_WithFacebook.loginFb_vect == null || Login_WithFacebook.loginFb_vect.isEmpty()
				|| Login_WithFacebook.loginFb_vect.get(0).errorcode.length() > 0) {
			toast("Please try again...");
			return;
		}
		Object_LoginInfo_FB user = Login_WithFacebook.loginFb_vect.get(0);
		// The account is saved before the mobile number is checked, so the user is logged in even
		// when the number must still be added.
		loggedIn(user.UserID, user.AuthKey, user.name, user.EmailId, user.MobileId);
		if (user.MobileId.length() == 0) {
			// The hosting activity's CURRENT_MAIN_PAGE extra is passed on, so the mobile-number
			// screen can reopen that section.
			Intent intent = new Intent(activity, MobileDialougeFacebook.class);
			intent.putExtra("CURRENT_MAIN_PAGE", activity.getIntent().getStringExtra("CURRENT_MAIN_PAGE"));
			startActivity(intent);
		}
		// The host finishes in both cases; with no mobile number, the screen started just before
		// stays open.
		activity.finish();
	}

	private void loggedIn(String userId, String authKey, String userName, String emailId, String mobileId) {
		// These keys are read elsewhere from the "BraraRio" preferences. commit() writes
		// synchronously on the UI thread before the toast is shown.
		activity.getSharedPreferences("BraraRio", Context.MODE_PRIVATE).edit()
				.putBoolean("isLogin", true)
				.putString("uId", userId)
				.putString("AUTH_KEY", authKey)
				.putString("key_name", userName)
				.putString("key_email_id", emailId)
				.putString("key_mobile_id", mobileId)
				.commit();
		toast("Successfully logged in.");
		// Only sets the result; each caller calls finish itself afterwards.
		activity.setResult(Activity.RESULT_OK);
	}

	// Posts the fields off the UI thread behind a progress dialog, then runs done on the UI thread.
	private void post(final String url, final List<NameValuePair> fields, final DefaultHandler parser, final Runnable done) {
		// Shown on the UI thread before the worker starts, and dismissed after the reply only if
		// it is still showing.
		final ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage("Please wait...");
		pd.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Blocks this worker thread until the reply has been parsed into the parser's
				// static vector, which done then reads.
				psData.GetAndParse_XML(url, fields, parser, activity);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (pd.isShowing()) {
							pd.dismiss();
						}
						// Runs after the dialog is gone, so a toast or a finish in done is not
						// hidden behind it.
						done.run();
					}
				});
			}
		}).start();
	}

	private void toast(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
