/*
 * Runs a sign-up form. The user name and mobile number are checked against the server when their
 * fields lose focus. Pressing the sign-up area runs local checks in a fixed order, then an
 * optional referral-code check, a confirmation dialog, an OTP request, an OTP screen opened for a
 * result, and finally the sign-up request. The activity is its own network callback handler: each
 * request method shows a progress indicator, and the matching onSuccess/onFailure method hides it
 * and sets the verification flags. Those flags, and the last-checked values, are shared by the
 * text watchers, focus listeners and callbacks, and submit relies on the flags instead of checking
 * again.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.fragments.DiscoverFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.MyVuDashboardFragmentNew;
import com.brarario.launcher.beans.CheckEmailIdBean;
import com.brarario.launcher.beans.CheckUserNameBean;
import com.brarario.launcher.beans.OtpGenerateBean;
import com.brarario.launcher.beans.SignUpBean;
import com.brarario.launcher.network.networkcallhandler.SignUPNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.SignUPNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.RootUtil;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.utils.Validation;

import java.util.HashMap;

public class SignUpActivity extends AppCompatActivity implements SignUPNetworkCallbackHandler {

 private EditText edtUserName, edtMobileNumber, edtPassword, edtRetypePassword, edtReferralCode;
 /**
  * Underline views under the five fields, in field order. Each is set to the error color when its
  * field fails and back to line_color on the next edit or submit.
  */
 private View line1, line2, line3, line4, line5;
 /**
  * txt_error1 to txt_error4 hold the messages for user name, mobile number, password and retyped
  * password; txt_error_referral holds the message for the referral code.
  */
 private TextView txt_error1, txt_error2, txt_error3, txt_error4, txt_error_referral, txtSkip, txtLogin, term_condition_textView, header_txt_under_logo;
 private ImageView imgUserVerified, imgMobileNoVerified, showPassword, imgCheck_mark_referral_code;
 private ProgressBar progressBarUser, progressBarMobileNumber, progressBarForCode;
 private LinearLayout bottom_layoutSignUp;
 private Activity activity;
 /**
  * These flags are set in the server check callbacks. Editing the user name or mobile number
  * clears its flag until the next check result arrives.
  */
 private boolean isUserNameVerified = false, isMobileIdVerified = false, isReferralCodeVerified = false;
 /**
  * Last value sent for checking, cleared when the field is edited. A blur without edits since the
  * last check sends no new request.
  */
 private String lastUserName = "", lastMobileNumber = "";
 /**
  * True means the next tap on the eye icon reveals the password; each tap flips it.
  */
 private boolean isShowPassword = true;
 private Context context;
 /**
  * Built with this activity, so every server response comes back through the onSuccess and
  * onFailure methods below.
  */
 private SignUPNetworkCallHandler signUPNetworkCallHandler;
 private Gson gson;
 /**
  * Shared by the OTP request and the sign-up request. showOTPProgressDialog replaces it with a new
  * dialog, and hitForSignUpApi shows whichever dialog it already holds.
  */
 private ProgressDialog progressDialog;
 /**
  * Request code for the OTP screen; onActivityResult matches results against it.
  */
 private static final int otpRequestCode = 1;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_sign_up_new);
  activity =this;
  context = this;
  gson = new Gson();
  signUPNetworkCallHandler = new SignUPNetworkCallHandler(this);
  edtUserName = (EditText) findViewById(R.id.username);
  edtMobileNumber = (EditText) findViewById(R.id.mobile_number);
  edtPassword = (EditText) findViewById(R.id.password);
  edtRetypePassword = (EditText) findViewById(R.id.retypePassword);
  edtReferralCode = (EditText) findViewById(R.id.referral_code);
  line1 = findViewById(R.id.line1);
  line2 = findViewById(R.id.line2);
  line3 = findViewById(R.id.line3);
  line4 = findViewById(R.id.line4);
  line5 = findViewById(R.id.line5);
  txt_error1 = (TextView) findViewById(R.id.txt_error1);
  txt_error2 = (TextView) findViewById(R.id.txt_error2);
  txt_error3 = (TextView) findViewById(R.id.txt_error3);
  txt_error4 = (TextView) findViewById(R.id.txt_error4);
  txt_error_referral = (TextView) findViewById(R.id.txt_error_referral);
  imgUserVerified = (ImageView) findViewById(R.id.check_mark_name);
  imgMobileNoVerified = (ImageView) findViewById(R.id.check_mark_email);
  showPassword = (ImageView) findViewById(R.id.show_password);
  imgCheck_mark_referral_code = (ImageView) findViewById(R.id.check_mark_referral_code);
  bottom_layoutSignUp = (LinearLayout) findViewById(R.id.sign_up_layout);
  txtLogin = (TextView) findViewById(R.id.login);
  txtSkip = (TextView) findViewById(R.id.textView_skip);
  term_condition_textView = (TextView) findViewById(R.id.term_condition_textView);
  progressBarUser = (ProgressBar) findViewById(R.id.progressBarForName);
  progressBarMobileNumber = (ProgressBar) findViewById(R.id.progressBarForEmail);
  progressBarForCode = (ProgressBar) findViewById(R.id.progressBarForCode);
  header_txt_under_logo = (TextView) findViewById(R.id.header_txt_under_logo);

  // The font tag colors only the policy words, once Html.fromHtml has turned the markup into
  // styled text.
  String term_and_condition = "By using BraraRio, you agree to our <font color=#ec1b23>Term of Service And Privacy Policy</font>";
  term_condition_textView.setText(Html.fromHtml(term_and_condition));

  String header_txt = "Watch <font color=#ec1b23  ><small>|</small></font> Show Talent <font color=#ec1b23 ><small>|</small></font> Earn";
  header_txt_under_logo.setText(Html.fromHtml(header_txt));

  // Acts only while the name is unverified, when the mark is hidden or shows the cancel icon. It
  // clears the rejected name. Clearing the text also fires the user-name watcher, which resets the
  // flag and lastUserName.
  imgUserVerified.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    if (!isUserNameVerified) {
     line1.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
     txt_error1.setVisibility(View.GONE);
     edtUserName.setText("");
     edtUserName.requestFocus();
     imgUserVerified.setVisibility(View.INVISIBLE);
     lastUserName = "";
    }
   }
  });
  // Same as the user-name mark: a tap on the cancel icon clears the rejected number and puts the
  // cursor back in the field.
  imgMobileNoVerified.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    if (!isMobileIdVerified) {
     line2.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
     txt_error2.setVisibility(View.GONE);
     edtMobileNumber.setText("");
     edtMobileNumber.requestFocus();
     imgMobileNoVerified.setVisibility(View.INVISIBLE);
     lastMobileNumber = "";
    }

   }
  });
  // The referral code has no last-checked value, because it is checked only on submit, so clearing
  // the field is enough here.
  imgCheck_mark_referral_code.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    if (!isReferralCodeVerified) {
     line5.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
     txt_error_referral.setVisibility(View.GONE);
     edtReferralCode.setText("");
     edtReferralCode.requestFocus();
     imgCheck_mark_referral_code.setVisibility(View.INVISIBLE);
    }
   }
  });
  // The first tap swaps in a transformation that shows the characters; the second tap sets the
  // input type back to a text password.
  showPassword.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    if (isShowPassword) {
     edtPassword.setTransformationMethod(
       HideReturnsTransformationMethod.getInstance());
     showPassword.setImageResource(R.drawable.ic_eye_grey600_24dp);
     isShowPassword = false;
    } else {
     edtPassword.setInputType(InputType.TYPE_CLASS_TEXT
       | InputType.TYPE_TEXT_VARIATION_PASSWORD);
     showPassword.setImageResource(R.drawable.ic_eye_off_grey600_24dp);
     isShowPassword = true;
    }
   }
  });
  // Example: the user types "abc" and leaves the field. lastUserName "" differs from "abc", so a
  // check is sent and lastUserName becomes "abc". If the user returns and leaves again without
  // editing, no request is sent; if the name was verified, the accept mark is shown again.
  edtUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
   @Override
   public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
     if (edtUserName.getText().toString().equalsIgnoreCase("")) {
      line1.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
      txt_error1.setText(activity.getResources().getString(R.string.enter_user_name));
      txt_error1.setVisibility(View.VISIBLE);

     } else {
      // When offline, only a toast is shown and lastUserName is left unchanged, so the next blur
      // while online sends the check.
      if (!Utils.isNetworkConnected(activity)) {
       Toast.makeText(activity, activity.getResources().getString(R.string.no_internet_connection_and_check), Toast.LENGTH_LONG).show();
      } else {
       if (!lastUserName.equalsIgnoreCase(edtUserName.getText().toString())) {
        hitForCheckUserName();
        // Recorded after the request starts. The result arrives later in onSuccessCheckUserName or
        // onFailureCheckUserName.
        lastUserName = edtUserName.getText().toString();
       } else if (isUserNameVerified) {
        imgUserVerified.setVisibility(View.VISIBLE);
        imgUserVerified.setImageResource(R.drawable.ic_action_accept);
       }
      }
     }
    }
   }
  });
  // The format is checked on the device before any server call, so an invalid number never reaches
  // checkMobileId. Unlike the user-name listener, leaving the field unchanged does not bring the
  // mark back.
  edtMobileNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
   @Override
   public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
     if (edtMobileNumber.getText().toString().equalsIgnoreCase("")) {
      line2.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
      txt_error2.setText(activity.getResources().getString(R.string.mobile_edit_hint));
      txt_error2.setVisibility(View.VISIBLE);
     } else {
      if (!checkMobileNumberValidation()) {
       line2.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
       txt_error2.setText(activity.getResources().getString(R.string.invalid_mobile_number));
       txt_error2.setVisibility(View.VISIBLE);
      } else {
       if (!Utils.isNetworkConnected(activity)) {
        Toast.makeText(activity, activity.getResources().getString(R.string.no_internet_connection_and_check), Toast.LENGTH_LONG).show();
       } else {
        if (!lastMobileNumber.equalsIgnoreCase(edtMobileNumber.getText().toString())) {
         hitForCheckMobileNumber();
         lastMobileNumber = edtMobileNumber.getText().toString();
        }
       }
      }
     }
    }
   }
  });
  // Editing the referral code clears its error display but not isReferralCodeVerified; submit
  // checks any non-empty code with the server again anyway.
  edtReferralCode.addTextChangedListener(new TextWatcher() {
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
    line5.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    txt_error_referral.setVisibility(View.GONE);
   }

   @Override
   public void afterTextChanged(Editable s) {
    if (s.length() == 0) {
     imgCheck_mark_referral_code.setVisibility(View.INVISIBLE);
    }
   }
  });
  // Any edit to the name drops its verification and forgets the last-checked value, so submit
  // cannot pass until a fresh check succeeds for the current text.
  edtUserName.addTextChangedListener(new TextWatcher() {
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
    line1.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    txt_error1.setVisibility(View.GONE);
    isUserNameVerified = false;
    lastUserName = "";
   }

   @Override
   public void afterTextChanged(Editable s) {
    if (s.length() == 0) {
     imgUserVerified.setVisibility(View.INVISIBLE);
    }
   }
  });
  // Mirrors the user-name watcher: an edit invalidates the number's server check, so the next blur
  // checks it again.
  edtMobileNumber.addTextChangedListener(new TextWatcher() {
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
    line2.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    txt_error2.setVisibility(View.GONE);
    isMobileIdVerified = false;
    lastMobileNumber = "";
   }

   @Override
   public void afterTextChanged(Editable s) {
    if (s.length() == 0) {
     imgMobileNoVerified.setVisibility(View.INVISIBLE);
    }
   }
  });
  // The password fields only clear their error display on edit; they are validated on submit
  // alone.
  edtPassword.addTextChangedListener(new TextWatcher() {
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
    line3.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    txt_error3.setVisibility(View.GONE);
   }

   @Override
   public void afterTextChanged(Editable s) {

   }
  });
  edtRetypePassword.addTextChangedListener(new TextWatcher() {
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
    line4.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    txt_error4.setVisibility(View.GONE);
   }

   @Override
   public void afterTextChanged(Editable s) {

   }
  });
  // Submit first resets every field's error display. The else-if chain then reports only the first
  // failing rule, in this order: name empty, number empty, number format, name unverified, number
  // unverified, password empty, too short, contains a dot or space, retyped password empty,
  // mismatch, and finally the referral or confirmation step.
  bottom_layoutSignUp.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    line1.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    line2.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    line3.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    line4.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    line5.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    txt_error1.setVisibility(View.GONE);
    txt_error2.setVisibility(View.GONE);
    txt_error3.setVisibility(View.GONE);
    txt_error4.setVisibility(View.GONE);
    txt_error_referral.setVisibility(View.GONE);

    if (edtUserName.getText().toString().equalsIgnoreCase("")) {
     line1.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
     txt_error1.setText(activity.getResources().getString(R.string.enter_user_name));
     txt_error1.setVisibility(View.VISIBLE);

    } else if (edtMobileNumber.getText().toString().equalsIgnoreCase("")) {
     line2.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
     txt_error2.setText(activity.getResources().getString(R.string.mobile_edit_hint));
     txt_error2.setVisibility(View.VISIBLE);

    } else if (!checkMobileNumberValidation()) {
     line2.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
     txt_error2.setText(activity.getResources().getString(R.string.invalid_mobile_number));
     txt_error2.setVisibility(View.VISIBLE);

    } else if (!isUserNameVerified) {
     line1.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
     txt_error1.setText(activity.getResources().getString(R.string.user_name_not_validate));
     txt_error1.setVisibility(View.VISIBLE);

    } else if (!isMobileIdVerified) {
     line2.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
     txt_error2.setText(activity.getResources().getString(R.string.mobile_number_not_validate));
     txt_error2.setVisibility(View.VISIBLE);
    } else if (edtPassword.getText().toString().equalsIgnoreCase("")) {
     line3.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
     txt_error3.setText(activity.getResources().getString(R.string.please_enter_password));
     txt_error3.setVisibility(View.VISIBLE);

    } else if (edtPassword.getText().toString().length() < 6) {
     line3.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
     txt_error3.setText(activity.getResources().getString(R.string.password_must_contain_6_characters));
     txt_error3.setVisibility(View.VISIBLE);
    } else if (edtPassword.getText().toString().contains(".") || edtPassword.getText().toString().contains(" ")) {
     line3.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
     txt_error3.setText(activity.getResources().getString(R.string.password_should_not_contain_space));
     txt_error3.setVisibility(View.VISIBLE);

    } else if (edtRetypePassword.getText().toString().equalsIgnoreCase("")) {
     line4.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
     txt_error4.setText(activity.getResources().getString(R.string.please_enter_confirm_password));
     txt_error4.setVisibility(View.VISIBLE);

    } else if (!edtPassword.getText().toString().equals(edtRetypePassword.getText().toString())) {
     line4.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
     txt_error4.setText(activity.getResources().getString(R.string.mismatch_password_try_again));
     txt_error4.setVisibility(View.VISIBLE);

    } else if (!edtReferralCode.getText().toString().equalsIgnoreCase("")) {
     if (!Utils.isNetworkConnected(activity)) {
      Toast.makeText(activity, activity.getResources().getString(R.string.no_internet_connection_check), Toast.LENGTH_LONG).show();
     } else {
      hitForCheckReferralCode();
     }
    } else {
     if (!Utils.isNetworkConnected(activity)) {
      Toast.makeText(activity, activity.getResources().getString(R.string.no_internet_connection_check), Toast.LENGTH_LONG).show();
     } else {
      showMobileNoConfirmationDialog();
     }
    }
   }
  });
  txtLogin.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // Finishing here means the back key from the login screen does not return to this form.
    Intent intent = new Intent(activity, LoginActivity.class);
    startActivity(intent);
    activity.finish();
   }
  });

  txtSkip.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // On the app's first launch, skipping goes to the category screen; otherwise this screen
    // simply closes.
    if (Preferences.isAppFirstTimeOpened(context)) {
     launchMainActivity();
    } else {
     activity.finish();
    }
   }
  });

  term_condition_textView.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    // Any exception while building or starting the web view is ignored, so a tap on the terms may
    // do nothing.
    try {
     Intent intent = new Intent(SignUpActivity.this, WebViewActivity.class);
     intent.putExtra("is_from_reg_page", true);
     intent.putExtra("title", getString(R.string.term_condition));
     intent.putExtra("url", Preferences.getTermAndConditionUrl(context));
     startActivity(intent);
    } catch (Exception e) {
    }
   }
  });

 }

 /**
  * A number starting with "0" fails right away and gets an inline error on the field. Any other
  * number is judged by Validation.isPhoneNumber. Both the blur listener and submit call this, so
  * either can set the field error.
  */
 public boolean checkMobileNumberValidation() {
  boolean isValid = false;
  String phoneNumber = edtMobileNumber.getText()
    .toString();
  if (phoneNumber.startsWith("0")) {
   edtMobileNumber.setError(activity.getResources().getString(R.string.enter_your_mobile_number_error));
  } else {
   isValid = Validation.isPhoneNumber(edtMobileNumber, true);
  }
  return isValid;
 }

 /**
  * Empties the static lists held by the dashboard and discover fragments before navigating. An
  * exception from any clear is ignored, so navigation still happens.
  */
 private void launchHomeScreen() {

  try {
   MyVuDashboardFragmentNew.myContentsList.clear();
   DiscoverFragment.mCategoriesList.clear();
   DiscoverFragment.mDiscoverUsersList.clear();
   DiscoverFragment.mHashTagList.clear();
  } catch (Exception e) {
  }
  launchMainActivity();
 }

 /**
  * Opens EditSelectedNewsCategoryActivity and closes this screen, so back does not return to
  * sign-up.
  */
 private void launchMainActivity() {
  Intent i = new Intent(activity, EditSelectedNewsCategoryActivity.class);
  startActivity(i);
  finish();
 }

 /**
  * Shows the entered number for confirmation. OK dismisses the dialog and starts the OTP request
  * through send; Edit dismisses it and returns focus to the number field. A touch outside does not
  * close it.
  */
 void verificationDialog() {
  try {

   final Dialog dialog = new Dialog(this);
   dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
   dialog.setContentView(R.layout.number_verification_dialog);
   TextView tvMobileNo = (TextView) dialog.findViewById(R.id.textView2);
   tvMobileNo.setText(edtMobileNumber.getText().toString());
   dialog.setTitle(null);
   dialog.setCanceledOnTouchOutside(false);

   View tvOK = dialog.findViewById(R.id.textViewOk);
   tvOK.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
     dialog.dismiss();
     send();
    }
   });
   View dialogBoxCancel = dialog.findViewById(R.id.textViewEdit);
   dialogBoxCancel.setOnClickListener(new View.OnClickListener() {

    @Override
    public void onClick(View v) {
     dialog.dismiss();
     edtMobileNumber.requestFocus();
    }
   });
   dialog.show();
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 private void showMobileNoConfirmationDialog() {
  verificationDialog();

 }

 /**
  * If an OTP progress dialog was already created, that same dialog is shown again; otherwise a
  * custom one is built. The sign-up request is sent even if showing the dialog throws.
  */
 private void hitForSignUpApi() {
  try {
   if (progressDialog == null) {
    progressDialog = CustomProgressDialog.createProgressDialog(activity);
    progressDialog.show();
   } else {
    progressDialog.show();
   }
  } catch (Exception e) {
   e.printStackTrace();
  }
  signUPNetworkCallHandler.hitForSignUpApi(getRequestParamsForSignUpApi());

 }

 /**
  * Collects the form values with device and agent details for the signupv2 action. An empty
  * referral code is sent as an empty string.
  */
 private HashMap<String, String> getRequestParamsForSignUpApi() {
  HashMap<String, String> params = new HashMap<>();
  params.put("action", "signupv2");
  params.put("userName", edtUserName.getText().toString());
  params.put("mobileId", edtMobileNumber.getText().toString());
  params.put("password", edtPassword.getText().toString());
  params.put("userAgent", Preferences.getUserAgent(activity));
  params.put("referredCode", edtReferralCode.getText().toString());
  params.put("key", Utils.getDeviceId(context));
  params.put("portalType", "AndroidApp");
  params.put("secure", "true");
  try {
   // The token is made for the same action name sent above. If getToken throws, the j key is left
   // out and the request still goes ahead.
   params.put("j", Utils.getToken(activity, "signupv2"));
  } catch (Exception e) {

  }
  try {
   // The package name is added before getDeviceType is called, so if getDeviceType throws, only
   // device_type is missing.
   params.put("app_pkg_name", "com.brarario.launcher");
   params.put("device_type", RootUtil.getDeviceType());
  } catch (Exception ex) {
  }
  return params;
 }

 private void hitForCheckUserName() {
  // The spinner stays visible until onSuccessCheckUserName or onFailureCheckUserName hides it.
  progressBarUser.setVisibility(View.VISIBLE);
  signUPNetworkCallHandler.hitForCheckUserName(getRequestParamsForCheckUserName());
 }

 private HashMap<String, String> getRequestParamsForCheckUserName() {
  HashMap<String, String> params = new HashMap<>();
  params.put("action", "checkUserName");
  params.put("userName", edtUserName.getText().toString());
  params.put("secure", "true");
  return params;
 }

 /**
  * The spinner is hidden by onSuccessCheckMailNumber or onFailureCheckMailNumber.
  */
 private void hitForCheckMobileNumber() {
  progressBarMobileNumber.setVisibility(View.VISIBLE);
  signUPNetworkCallHandler.hitForCheckMobileNumber(getRequestParamsForCheckMobileNumber());
 }

 private HashMap<String, String> getRequestParamsForCheckMobileNumber() {
  HashMap<String, String> params = new HashMap<>();
  params.put("action", "checkMobileId");
  params.put("mobileId", edtMobileNumber.getText().toString());
  return params;
 }

 /**
  * Called only from submit. A successful result opens the confirmation dialog from
  * onSuccessCheckReferralCode.
  */
 private void hitForCheckReferralCode() {
  progressBarForCode.setVisibility(View.VISIBLE);
  signUPNetworkCallHandler.hitForCheckReferralCode(getRequestParamsForCheckReferralCode());
 }

 private HashMap<String, String> getRequestParamsForCheckReferralCode() {
  HashMap<String, String> params = new HashMap<>();
  params.put("action", "checkReferredCode");
  params.put("referredCode", edtReferralCode.getText().toString());
  return params;
 }

 /**
  * Sends the trimmed number. sendClicked is set here and cleared when the OTP screen returns a
  * result. Offline, only a toast is shown and the flow stops.
  */
 void send() {
  if (Utils.isNetworkConnected(this)) {
   sendClicked = true;
   sendRequestForOTP(edtMobileNumber.getText().toString().trim());
  } else {
   Toast.makeText(SignUpActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
  }
 }

 boolean sendClicked = false;

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
  // Any return from the OTP screen clears sendClicked, whatever its result code.
  if (requestCode == otpRequestCode) {
   sendClicked = false;
  }

  // Sign-up is sent only when the OTP screen reports RESULT_OK. A cancelled verification leaves
  // the form as it was.
  if (requestCode == otpRequestCode && resultCode == RESULT_OK) {
   hitForSignUpApi();
  } else if (requestCode == 2 && resultCode == RESULT_OK) {
   Toast.makeText(this, "Msg 2", Toast.LENGTH_LONG)
     .show();
  }
 }

 /**
  * Creates a new dialog each time and stores it in progressDialog, replacing any earlier one.
  * hitForSignUpApi later shows this same instance.
  */
 void showOTPProgressDialog() {
  progressDialog = new ProgressDialog(this);
  progressDialog.setMessage(getString(R.string.Text_LOADING_PLEASE_WAIT));
  progressDialog.setCanceledOnTouchOutside(false);
  progressDialog.show();
 }

 /**
  * The dialog is shown before the request is sent and is dismissed in onSuccessRequestForOTP or
  * onFailureRequestForOTP.
  */
 private void sendRequestForOTP(String mobileNo) {
  showOTPProgressDialog();
  if (!mobileNo.isEmpty()) {
   signUPNetworkCallHandler.sendRequestForOTP(getRequestParamsForRequestOTP(mobileNo));
  }
 }

 private HashMap<String, String> getRequestParamsForRequestOTP(String mobileNo) {
  HashMap<String, String> params = new HashMap<>();
  params.put("action", "generateOtpv2");
  params.put("mobileId", mobileNo);
  return params;
 }

 /**
  * Three outcomes. If an error code is present, the name is marked unverified and lastUserName is
  * cleared, so the next blur checks it again. If the status equals "Success" in any case, the
  * returned user details are saved, shared lists are cleared and the category screen opens. Any
  * other status marks the user as not registered.
  */
 @Override
 public void onSuccessSignUpAPI(SignUpBean signUpBean) {
  try {
   if (signUpBean.getErrorCode() != null) {
    isUserNameVerified = false;
    lastUserName = "";
    try {
     VURollApplication.getInstance().trackEvent("Sign Up", "Failed", signUpBean.getErrorCode());
    } catch (Exception ex) {
    }
   } else if (signUpBean.getRegisterStatus().equalsIgnoreCase("Success")) {
    Toast.makeText(activity, activity.getResources().getString(R.string.sign_up_success), Toast.LENGTH_LONG).show();
    Preferences.setUserRegistered(activity, true);
    Preferences.setUserName(activity, signUpBean.getUserName());
    Preferences.setModelId(activity, signUpBean.getModelId());
    Preferences.setUserId(activity, signUpBean.getUserId());
    Preferences.setUserProfileUrl(activity, signUpBean.getUserIconUrl());
    VURollApplication.getInstance().trackUid();
    try {
     VURollApplication.getInstance().trackEvent("Sign Up", "Success", "OK");
    } catch (Exception ex) {
    }
    Preferences.setGcmUserStatus(SignUpActivity.this, "");
    launchHomeScreen();
    activity.finish();

   } else {
    Preferences.setUserRegistered(activity, false);
    Preferences.setUserName(activity, "");
    Toast.makeText(activity, activity.getResources().getString(R.string.sign_up_failed), Toast.LENGTH_LONG).show();

   }
   // Only Resources.NotFoundException is caught around this block.
   progressDialog.dismiss();
  } catch (Resources.NotFoundException e) {
  }
 }

 @Override
 public void onFailureSignUpAPI(String errorMsg, Boolean isServerError) {
  try {
   progressDialog.dismiss();
  } catch (Exception e) {
  }
 }

 /**
  * An error code hides the mark. An available value of "true" in any case marks the name verified
  * and shows the accept icon. Any other value shows the cancel icon and the name-taken message. In
  * every case the spinner is hidden afterwards.
  */
 @Override
 public void onSuccessCheckUserName(CheckUserNameBean checkUserNameBean) {
  try {
   if (checkUserNameBean.getErrorCode() != null) {
    isUserNameVerified = false;
    imgUserVerified.setVisibility(View.INVISIBLE);
   } else if (checkUserNameBean.getAvailable().equalsIgnoreCase("true")) {
    isUserNameVerified = true;
    imgUserVerified.setVisibility(View.VISIBLE);
    imgUserVerified.setImageResource(R.drawable.ic_action_accept);
    line1.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    txt_error1.setVisibility(View.GONE);
   } else {
    isUserNameVerified = false;
    imgUserVerified.setVisibility(View.VISIBLE);
    imgUserVerified.setImageResource(R.drawable.ic_action_cancel);
    line1.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
    txt_error1.setText(activity.getResources().getString(R.string.already_username));
    txt_error1.setVisibility(View.VISIBLE);

   }
   progressBarUser.setVisibility(View.INVISIBLE);
  } catch (Resources.NotFoundException e) {
  }
 }

 @Override
 public void onFailureCheckUserName(String errorMsg, Boolean isServerError) {
  try {
   progressBarUser.setVisibility(View.INVISIBLE);
  } catch (Exception e) {
  }
 }

 /**
  * Same three cases as the user-name check. When the number is unavailable, the server's message
  * is shown inline and as a toast only if it is non-empty; otherwise only the cancel icon appears.
  * Any exception is caught here.
  */
 @Override
 public void onSuccessCheckMailNumber(CheckEmailIdBean checkEmailIdBean) {
  try {
   if (checkEmailIdBean.getErrorCode() != null) {
    isMobileIdVerified = false;
    imgMobileNoVerified.setVisibility(View.INVISIBLE);
   } else if (checkEmailIdBean.getAvailable().equalsIgnoreCase("true")) {
    isMobileIdVerified = true;
    imgMobileNoVerified.setVisibility(View.VISIBLE);
    imgMobileNoVerified.setImageResource(R.drawable.ic_action_accept);
    line2.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    txt_error2.setVisibility(View.GONE);
   } else {
    isMobileIdVerified = false;
    imgMobileNoVerified.setVisibility(View.VISIBLE);
    imgMobileNoVerified.setImageResource(R.drawable.ic_action_cancel);
    String errorMsg = checkEmailIdBean.getMessage();
    if (errorMsg != null && !errorMsg.equalsIgnoreCase("")) {
     line2.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
     txt_error2.setText(errorMsg);
     txt_error2.setVisibility(View.VISIBLE);
     Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
    }
   }
   progressBarMobileNumber.setVisibility(View.INVISIBLE);
  } catch (Exception e) {
  }
 }

 @Override
 public void onFailureCheckMailNumber(String errorMsg, Boolean isServerError) {
  try {
   progressBarMobileNumber.setVisibility(View.INVISIBLE);
  } catch (Exception e) {
  }
 }

 /**
  * When the code is available, this callback opens the confirmation dialog itself, so the referral
  * check is what moves submit forward for forms with a code. When it is not available, the server
  * message is toasted if present, or a default text if not.
  */
 @Override
 public void onSuccessCheckReferralCode(CheckUserNameBean checkReferralCodeBean) {
  try {
   if (checkReferralCodeBean.getErrorCode() != null) {
    isReferralCodeVerified = false;
    imgCheck_mark_referral_code.setVisibility(View.INVISIBLE);
   } else if (checkReferralCodeBean.getAvailable().equalsIgnoreCase("true")) {
    isReferralCodeVerified = true;
    imgCheck_mark_referral_code.setVisibility(View.VISIBLE);
    imgCheck_mark_referral_code.setImageResource(R.drawable.ic_action_accept);
    line5.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
    txt_error_referral.setVisibility(View.GONE);
    showMobileNoConfirmationDialog();
   } else {
    isReferralCodeVerified = false;
    imgCheck_mark_referral_code.setVisibility(View.VISIBLE);
    imgCheck_mark_referral_code.setImageResource(R.drawable.ic_action_cancel);
    line5.setBackgroundColor(ContextCompat.getColor(context, R.color.error));
    txt_error_referral.setText(activity.getResources().getString(R.string.enter_valid_code));
    txt_error_referral.setVisibility(View.VISIBLE);

    String errorMsg = checkReferralCodeBean.getMessage();
    if (errorMsg != null && !errorMsg.equalsIgnoreCase("")) {
     Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
    } else {
     Toast.makeText(activity, activity.getResources().getString(R.string.enter_valid_code), Toast.LENGTH_LONG).show();

    }
   }
   progressBarForCode.setVisibility(View.INVISIBLE);
  } catch (Resources.NotFoundException e) {
  }
 }

 @Override
 public void onFailureCheckReferralCode(String errorMsg, Boolean isServerError) {
  try {
   progressBarForCode.setVisibility(View.INVISIBLE);
  } catch (Exception e) {
  }
 }

 /**
  * An error code ends the flow with a toast. Otherwise a registerStatus of "success" in any case
  * opens the OTP screen for a result, passing the number; any other status, including null, shows
  * a registered-number message. The progress dialog is dismissed on every path, and analytics
  * failures are ignored.
  */
 @Override
 public void onSuccessRequestForOTP(OtpGenerateBean otpGenerateBean, String mobileNo) {
  if (otpGenerateBean.getErrorCode() != null) {
   try {
    VURollApplication.getInstance().trackEvent("OTP Generate", "Failed", mobileNo);
   } catch (Exception ex) {
   }
   try {
    progressDialog.dismiss();
   } catch (Exception e) {
   }
   Toast.makeText(SignUpActivity.this, R.string.otp_could_not_send, Toast.LENGTH_LONG).show();
  } else {
   try {
    progressDialog.dismiss();
   } catch (Exception e) {
    e.printStackTrace();
   }
   if (otpGenerateBean.getRegisterStatus() != null && otpGenerateBean.getRegisterStatus().equalsIgnoreCase("success")) {
    Intent intent = new Intent(SignUpActivity.this,
      OTPVerificationActivitySignUp.class);
    intent.putExtra("mobileNo", edtMobileNumber.getText().toString());
    startActivityForResult(intent, otpRequestCode);

    try {
     VURollApplication.getInstance().trackEvent("OTP Generate", "Success", mobileNo);
    } catch (Exception ex) {
    }
   } else {
    Toast.makeText(SignUpActivity.this, R.string.enter_valid_registered_number, Toast.LENGTH_LONG)
      .show();
    try {
     VURollApplication.getInstance().trackEvent("OTP Generate", "Failed:UnRegistered number", mobileNo);
    } catch (Exception ex) {
    }
   }
  }
 }

 /**
  * Transport or server failure: the progress dialog is dismissed and a generic toast is shown, and
  * the user can press submit to try again.
  */
 @Override
 public void onFailureRequestForOTP(String errorMsg, Boolean isServerError) {
  try {
   progressDialog.dismiss();
  } catch (Exception e) {
  }
  Toast.makeText(SignUpActivity.this, R.string.otp_could_not_send_went_wrong, Toast.LENGTH_LONG).show();
 }

}
