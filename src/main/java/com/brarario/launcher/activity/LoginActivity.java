/*
 * Runs a login screen that checks the user name and password fields, sends them to the server
 * through LoginNetworkCallHandler and reacts to the reply through the callbacks of this activity.
 * Tapping the bottom layout checks network and empty fields, then hitForLoginApi shows a progress
 * dialog and passes the map built by getRequestParams to getLogin. onSuccessLogin looks at the
 * error code first and then the status; on success it stores the user data in Preferences, clears
 * static fragment lists and opens EditSelectedNewsCategoryActivity. The remaining listeners toggle
 * password visibility, open sign-up or forgot-password screens, or skip login.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.fragments.DiscoverFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.MyVuDashboardFragmentNew;
import com.brarario.launcher.beans.LoginBean;
import com.brarario.launcher.network.networkcallhandler.LoginNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.LoginNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;

import java.util.HashMap;

/**
 * Implements the login callback interface so the handler, built with this activity, delivers
 * results to onSuccessLogin and onFailureLogin.
 */
public class LoginActivity extends AppCompatActivity implements LoginNetworkCallbackHandler {

    private Activity activity;
    private TextView text_forgot_password, txtSkip, header_txt_under_logo;
    private EditText edtUserName, edtPassword;
    private LinearLayout signUpLayout;
    private Context context;
    private ImageView showPassword;
    private Gson gson;
    private ProgressDialog progressDialog;
    private LoginNetworkCallHandler loginNetworkCallHandler;
    private LinearLayout bottom_layoutLogin;
    /**
     * True means the next tap on the eye icon reveals the password; each tap flips it.
     */
    private boolean isShowPassword = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity = this;
        context = this;
        gson = new Gson();
        // The handler gets this activity as its callback target, so every login result arrives
        // back in this class.
        loginNetworkCallHandler = new LoginNetworkCallHandler(this);
        edtPassword = (EditText) findViewById(R.id.password);
        edtUserName = (EditText) findViewById(R.id.userName);
        txtSkip = (TextView) findViewById(R.id.textView_skip);
        signUpLayout = (LinearLayout) findViewById(R.id.sign_up_layout);
        text_forgot_password = (TextView) findViewById(R.id.text_forgot_password);
        header_txt_under_logo = (TextView) findViewById(R.id.header_txt_under_logo);
        showPassword = (ImageView) findViewById(R.id.show_password);
        bottom_layoutLogin = (LinearLayout) findViewById(R.id.bottom_layout);
        // Html.fromHtml renders the small red bars between the three words as separators.
        String tag1 = "Watch <font color=#ec1b23  ><small>|</small></font> ";
        String tag2 = "Show Talent <font color=#ec1b23 ><small>|</small></font> ";
        String tag3 = "Earn";
        header_txt_under_logo.setText(Html.fromHtml(tag1 + tag2 + tag3));

        /***
         * Login button click event
         */
        bottom_layoutLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, network, then user name, then password, and only the first
                // failing one is reported; a field holding only spaces, such as "  ", is not equal
                // to "" and passes.
                if (!Utils.isNetworkConnected(activity)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_internet_connection_and_check), Toast.LENGTH_LONG).show();
                } else if (edtUserName.getText().toString().equalsIgnoreCase("")) {
                    edtUserName.setError(activity.getResources().getString(R.string.enter_user_name));
                } else if (edtPassword.getText().toString().equalsIgnoreCase("")) {
                    edtPassword.setError(activity.getResources().getString(R.string.enter_vuroll_password));
                    // Hides the eye icon while the password is empty; the text watcher makes it
                    // visible again on the next edit.
                    showPassword.setVisibility(View.GONE);
                } else {
                    hitForLoginApi();
                }
            }
        });

        /**
         * detect user input password change
         */
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including deleting characters, shows the eye icon again.
                showPassword.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         * Skip button behavior: on first app launch go on to the next screen,
         * otherwise just close this screen.
         */
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On first launch the skip goes forward to the next screen, which also finishes
                // this one; otherwise finishing returns to whatever screen opened login.
                if (Preferences.isAppFirstTimeOpened(context)) {
                    launchMainActivity();
                } else {
                    activity.finish();
                }
            }
        });

        signUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                // Finishing here removes login from the back stack, unlike the forgot-password
                // screen below, where pressing back returns to login.
                finish();
            }
        });
        text_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });

        /**
         * handle showPassword icon click event
         */
        showPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowPassword) {
                    // HideReturnsTransformationMethod shows the typed characters as plain text;
                    // the other branch resets the input type to a text password, which masks them
                    // again.
                    edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPassword.setImageResource(R.drawable.ic_eye_grey600_24dp);
                    isShowPassword = false;
                } else {
                    edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    showPassword.setImageResource(R.drawable.ic_eye_off_grey600_24dp);
                    isShowPassword = true;
                }
            }
        });
    }

    /***
     * clears the cached dashboard and discover lists, then launches the next screen
     */
    private void launchHomeScreen() {
        try {
            // These lists are static and shared by the fragments, so clearing them makes the
            // dashboard and discover screens reload for the logged-in user; any exception, such as
            // a list still being null, is swallowed so the next screen still opens.
            MyVuDashboardFragmentNew.myContentsList.clear();
            DiscoverFragment.mCategoriesList.clear();
            DiscoverFragment.mDiscoverUsersList.clear();
            DiscoverFragment.mHashTagList.clear();
        } catch (Exception e) {

        }

        launchMainActivity();
    }

    private void launchMainActivity() {
        // Both the skip path and a successful login end here, and finishing keeps login off the
        // back stack.
        startActivity(new Intent(activity, EditSelectedNewsCategoryActivity.class));
        activity.finish();
    }

    /***
     * this method will hit server and send user name and password data to server for login purpose.
     */
    private void hitForLoginApi() {
        try {
            // The dialog is created once and reused on later attempts; any exception while showing
            // it is ignored so the request is still sent.
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createProgressDialog(activity);
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } catch (Exception e) {

        }

        loginNetworkCallHandler.getLogin(getRequestParams());
    }

    /**
     * Builds the form fields for the login call: the password as typed, the fixed action "login"
     * and secure "true", plus the user agent and model id read from Preferences.
     */
    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "login");
        hashMap.put("userName", edtUserName.getText().toString());
        hashMap.put("password", edtPassword.getText().toString());
        hashMap.put("userAgent", Preferences.getUserAgent(activity));
        hashMap.put("modelId", Preferences.getModelId(activity));
        hashMap.put("secure", "true");
        return hashMap;
    }

    /***
     * this callback returns successful response of login method
     *
     * @param loginBean login response from the server
     */
    @Override
    public void onSuccessLogin(LoginBean loginBean) {
        // A non-null error code wins over the status, so a reply with error code "E1" and status
        // "Success" still counts as a failed login and shows the server's message.
        if (loginBean.getErrorCode() != null) {
            Toast.makeText(activity, "Login Failed," + loginBean.getErrorMessage(), Toast.LENGTH_LONG).show();
            try {
                VURollApplication.getInstance().trackEvent("Login", "Failed", loginBean.getErrorCode());
            } catch (Exception e) {

            }

        } else if (loginBean.getStatus().equalsIgnoreCase("Success")) {
            // Stores the registered flag, user name, model id, user id and profile icon URL so
            // later screens can read them from Preferences.
            Toast.makeText(activity, "Login Success", Toast.LENGTH_LONG).show();
            Preferences.setUserRegistered(activity, true);
            Preferences.setUserName(activity, loginBean.getUserName());
            /**
             * set modelId from server response to its storage in app.
             */
            Preferences.setModelId(activity, loginBean.getModelId());
            /***
             * set userId from server response to its storage in app.
             */
            Preferences.setUserId(activity, loginBean.getUserId());

            loginBean.getUserIconUrl();
            Preferences.setUserProfileUrl(activity, loginBean.getUserIconUrl());

            // Tracks the user id with the application after the new user id has been stored.
            VURollApplication.getInstance().trackUid();

            try {
                VURollApplication.getInstance().trackEvent("Login", "Success", "OK");
            } catch (Exception e) {

            }

            Preferences.setGcmUserStatus(LoginActivity.this, "");
            launchHomeScreen();
            activity.finish();
        } else {
            // Any status other than "Success" without an error code clears the registered flag and
            // stored user name.
            Preferences.setUserRegistered(activity, false);
            Preferences.setUserName(activity, "");
            Toast.makeText(activity, "Login Failed", Toast.LENGTH_LONG).show();
        }
        // Dismissal runs after every branch, so the dialog closes whether login succeeded or
        // failed.
        progressDialog.dismiss();
    }

    /**
     * callback to failure login method response received from server failure.
     *
     * @param message failure message
     * @param status  failure status
     */
    @Override
    public void onFailureLogin(String message, Boolean status) {
        // A failed network call only closes the progress dialog, leaving the fields as they were
        // so the user can try again.
        progressDialog.dismiss();
    }
}
