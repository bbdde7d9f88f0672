/*
 * Collects a mobile number, asks the server to send a one-time code to it, then opens the
 * code-verification screen. Pressing enter runs checkValidation, then verificationDialog shows the
 * number for confirmation; confirming calls send, which shows progressDialog and passes the
 * request to OTPNetworkCallHandler. The handler answers through the OTPNetworkCallbackHandler
 * callbacks, which dismiss that shared dialog and either show a toast or start
 * OTPVerificationActivity for otpRequestCode. When that screen returns RESULT_OK, this screen
 * opens MyWalletActivity and finishes with RESULT_OK itself.
 */
package com.brarario.launcher.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.beans.OtpGenerateBean;
import com.brarario.launcher.network.networkcallhandler.OTPNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.OTPNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.utils.Validation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtpGenerateActivity extends AppCompatActivity implements OTPNetworkCallbackHandler {

    /**
     * Holds the number being entered; the confirmation dialog, the request and the verification
     * screen all read it from here.
     */
    EditText mMobileEditTxt;
    String pattern = "^[a-zA-Z0-9]*$";
    /**
     * Created fresh in showOTPProgressDialog and dismissed by the generate callbacks, so it stays
     * null until the first send.
     */
    ProgressDialog progressDialog;
    private Activity activity;
    boolean isWrongPromoCode = true;
    boolean isRefUser = false;
    boolean isFromWallet = false;
    boolean isFromContest = false;
    boolean isFromContentPage = false;
    /**
     * Built with this activity as the callback target, so network results come back to the
     * onSuccess and onFailure methods below.
     */
    private OTPNetworkCallHandler otpNetworkCallHandler;
    private Context context;
    /**
     * Request code for the verification screen; onActivityResult matches on it to tell that result
     * from the one for code 2.
     */
    private static final int otpRequestCode = 1;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Exceptions from tracking are caught and ignored so a tracking problem cannot stop
            // the screen from resuming.
            VURollApplication.getInstance().trackScreen("OTP Generate");
        }catch (Exception ae){}
        if (!Utils.isNetworkConnected(this))
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_generate_activity);
        activity = this;
        context = this;
        otpNetworkCallHandler = new OTPNetworkCallHandler(this);
        overridePendingTransition(R.anim.slide_left_in,
                R.anim.slide_left_out);
        dialogRegister = new ProgressDialog(this);

        Intent intent = getIntent();
        isFromWallet = intent.getBooleanExtra("fromWallet", false);
        isFromContest = getIntent().getBooleanExtra("isFromContest", false);
        isFromContentPage = getIntent().getBooleanExtra("isFromContentPage",false);
        mMobileEditTxt = (EditText) findViewById(R.id.mobile_no_editTxt);
        // Clears the hint while the field has focus and restores it on losing focus only if
        // nothing was typed, so a typed number is never hidden.
        mMobileEditTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mMobileEditTxt.setHint("");
                } else {
                    if (mMobileEditTxt.getText().toString().isEmpty()) {
                        mMobileEditTxt.setHint(R.string.mobile_edit_hint);
                    }
                }
            }
        });

        Button enter_btn = (Button) findViewById(R.id.enter_btn);
        TextView textView_skip = (TextView) findViewById(R.id.textView_skip);
        // ORs the underline flag into the existing paint flags, keeping any flags already set.
        textView_skip.setPaintFlags(textView_skip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mMobileEditTxt.requestFocus();

        TextView textView = (TextView) findViewById(R.id.privacy_policy_txt);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = textView.getText();
        // Link replacement runs only when the layout text already carries spans; plain text is
        // left as it is.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The builder copies every span from the text, so clearing them first stops the old
            // URLSpans from firing next to the new click handlers.
            style.clearSpans();
            for (URLSpan url : urls) {

                LinkClicked myURLSpan = new LinkClicked(this, url.getURL());
                // Each new span covers the same start and end as the URLSpan it replaces; with two
                // links in the text, two LinkClicked spans are set.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(style);
        }

        if (!Utils.isNetworkConnected(this))
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        // Called on every creation; it requests only the permissions that are still missing.
        askPermissionForAndroidM();

        enter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog opens only after validation passes, so the network
                // request never sees a number starting with zero.
                if (checkValidation()) {
                    verificationDialog();
                }
            }
        });

        textView_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    boolean sendClicked = false;

    /**
     * Checks connectivity again at the moment of sending, because the connection may have dropped
     * since the screen opened.
     */
    void send() {
        if (Utils.isNetworkConnected(this)) {
            // Set before the request goes out and reset in onActivityResult when the verification
            // screen returns.
            sendClicked = true;
            sendRequestForOTP(mMobileEditTxt.getText().toString().trim());
        } else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG)
                    .show();
        }
    }

    void verificationDialog() {
        try {

            final Dialog dialog1 = new Dialog(this);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setContentView(R.layout.number_verification_dialog);
            TextView tv = (TextView) dialog1.findViewById(R.id.textView2);
            tv.setText(mMobileEditTxt.getText().toString());
            dialog1.setTitle(null);
            // Outside touches do not dismiss the dialog, so the user has to choose OK or Edit.
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.findViewById(R.id.textViewOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    // The dialog is dismissed before sending so the progress dialog shown by send
                    // is not stacked under it.
                    send();
                }
            });
            dialog1.findViewById(R.id.textViewEdit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    mMobileEditTxt.requestFocus();
                }
            });
            dialog1.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void showOTPProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.Text_LOADING_PLEASE_WAIT));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * A leading zero fails with a fixed error message before Validation.isPhoneNumber is
     * consulted; otherwise that call alone decides the result.
     */
    public boolean checkValidation() {
        boolean status = true;

        if (mMobileEditTxt.getText().toString().startsWith("0")) {
            mMobileEditTxt.setError(activity.getResources().getString(R.string.enter_your_mobile_number_error));
            status = false;
        } else if (!Validation.isPhoneNumber(mMobileEditTxt, true)) {
            status = false;
        }

        return status;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == otpRequestCode) {
            // Reset for any result code from the verification screen, cancelled included.
            sendClicked = false;
        }
        // otpRequestCode is the OTP verification screen. Only its RESULT_OK opens the wallet;
        // this screen then finishes with RESULT_OK so its own caller also sees success.
        if (requestCode == otpRequestCode && resultCode == RESULT_OK) {
            Intent intent = new Intent(OtpGenerateActivity.this, MyWalletActivity.class);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.slide_right_in,
                    R.anim.slide_right_out);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.slide_right_in,
                    R.anim.slide_right_out);
        }
    }

    static final int REQUEST_PERMISSIONS = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Results for this screen's own permission request are not acted on; any other request
        // code goes to the superclass.
        if (requestCode != REQUEST_PERMISSIONS) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so a caller that started this screen for a result
        // receives RESULT_CANCELED.
        activity.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    ProgressDialog dialogRegister;

    private void sendRequestForOTP(String strUserMobileNo) {
        // The progress dialog is shown before the emptiness check, so it appears even when no
        // request is sent.
        showOTPProgressDialog();
        if (!strUserMobileNo.isEmpty()) {
            otpNetworkCallHandler.generateOTPCode(getRequestParams(strUserMobileNo));
        }
    }

    /**
     * For input 9876543210 the map holds action=generateOtp, mobileId=9876543210 and userId set to
     * the stored user id from Preferences.
     */
    private HashMap<String, String> getRequestParams(String strUserMobileNo) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("action", "generateOtp");
        requestParams.put("mobileId", strUserMobileNo);
        requestParams.put("userId", Preferences.getUserId(this));
        return requestParams;
    }

    /**
     * Ask permission for android 6.0 and above
     */
    void askPermissionForAndroidM() {
        // Below API 23 permissions are granted at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int getAccount = checkSelfPermission(Manifest.permission.GET_ACCOUNTS);
            int camera = checkSelfPermission(Manifest.permission.CAMERA);
            int networkState = checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
            int locationFine = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            int locationCoarse = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);

            List<String> permissions = new ArrayList<>();
            if (getAccount != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.GET_ACCOUNTS);
            }
            if (camera != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (networkState != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
            }
            if (locationFine != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (locationCoarse != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // All missing permissions go out in one request; if only CAMERA and
            // ACCESS_FINE_LOCATION are denied, the array holds those two in that order.
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_PERMISSIONS);
            }
        }
    }

    /**
     * Replaces the plain link handling in the privacy text so a tap opens the in-app web view
     * instead of an outside browser.
     */
    private static class LinkClicked extends ClickableSpan {
        String mUrl;
        Context mContext;

        LinkClicked(Context mContext, String url) {
            this.mUrl = url;
            this.mContext = mContext;
        }

        @Override
        public void onClick(View widget) {
            try {
                // The web view is always given the terms URL from Preferences and the terms title,
                // whatever URL the span was built with.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("is_from_reg_page", true);
                intent.putExtra("title", mContext.getString(R.string.term_condition));
                intent.putExtra("url", Preferences.getTermAndConditionUrl(mContext));
                mContext.startActivity(intent);
            } catch (Exception ae) {

            }
        }
    }

    @Override
    public void onSuccessGenerateOTPCode(OtpGenerateBean otpGenerateBean, String mobileId) {
        // A non-null error code counts as failure even if other fields are filled; only a null
        // code reaches the register-status check.
        if (otpGenerateBean.getErrorCode()!=null) {
            try {
                // Track event
                VURollApplication.getInstance().trackEvent(
                         "OTP Generate","Failed",
                        mobileId);
            } catch (Exception e) {
            }
            try {
                // The catch covers a dialog that was never created or is already gone, so a late
                // callback does not crash the screen.
                progressDialog.dismiss();
            } catch (Exception ae) {
            }

            Toast.makeText(activity,R.string.otp_could_not_send,
                    Toast.LENGTH_LONG).show();
        } else {

            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only a status equal to success, ignoring case, moves on; null or any other value is
            // treated as an unregistered number.
            if (otpGenerateBean.getRegisterStatus() != null && otpGenerateBean.getRegisterStatus().equalsIgnoreCase("success")) {
                Intent intent = new Intent(activity, OTPVerificationActivity.class);
                // The number comes from the field as it reads now, untrimmed, not from the
                // mobileId value passed to this callback.
                intent.putExtra("mobileNo", mMobileEditTxt.getText().toString());
                // Started for a result so onActivityResult can open the wallet and finish this
                // screen after verification.
                startActivityForResult(intent, otpRequestCode);
                try {
                    // Track event
                    VURollApplication.getInstance().trackEvent(
                            "OTP Generate","Success",
                            mobileId);
                } catch (Exception e) {
                }
            } else {
                Toast.makeText(activity, R.string.enter_valid_registered_number, Toast.LENGTH_LONG).show();
                try {
                    // Track event
                    VURollApplication.getInstance().trackEvent(
                             "OTP Generate","Failed:UnRegistered number",
                            mobileId);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onFailureGenerateOTPCode(String message, Boolean isInternetFailure) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
        // The same message is shown whatever the failure message is and whether or not it came
        // from a lost connection.
        Toast.makeText(this, R.string.otp_could_not_send_went_wrong,
                Toast.LENGTH_LONG).show();
    }

    /**
     * The callback interface requires this method; this screen only generates codes and takes no
     * action here.
     */
    @Override
    public void onSuccessVerifyOTPCode(OtpGenerateBean otpGenerateBean) {

    }

    /**
     * Required by the same interface and, like the success case, does nothing on this screen.
     */
    @Override
    public void onFailureVerifyOTPCode(String message, Boolean isInternetFailure) {

    }
}
