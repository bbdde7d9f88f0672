/*
 * Lets a user request a password-reset mail for a registered address. The address is checked with
 * the server when the field loses focus holding new text, and again when submit passes its local
 * checks; the answer drives a tick or cross mark and the inline error. A check started by submit
 * that finds the address registered goes on to send the forgot-password request under a progress
 * dialog, and a successful answer shows a dialog whose OK button closes the screen. Both answers
 * arrive through the profile-settings callback interface, whose other callbacks do nothing here.
 */
package com.brarario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.fragments.DiscoverFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.MyVuDashboardFragmentNew;
import com.brarario.launcher.beans.CheckEmailIdBean;
import com.brarario.launcher.beans.ForgotPasswordBean;
import com.brarario.launcher.beans.GetUserProfileBean;
import com.brarario.launcher.beans.ResetPasswordBean;
import com.brarario.launcher.beans.UpdateUserProfileBean;
import com.brarario.launcher.network.networkcallhandler.ProfileSettingsNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.ProfileSettingsNetworkCallbackHandler;
import com.brarario.launcher.utils.CustomProgressDialog;
import com.brarario.launcher.utils.Utils;
import com.brarario.launcher.utils.Validation;

import java.util.HashMap;

public class ForgotPasswordActivity extends AppCompatActivity implements
        ProfileSettingsNetworkCallbackHandler
{

    private EditText edtEmail_id;
    private TextView btnSubmit;
    private TextView txt_error2;
    private View line;
    /**
     * Set from the latest check answer and true only after the server reports an account for the
     * address; it decides whether tapping the mark clears the field.
     */
    private boolean isEmailIdRegistered = false;
    /**
     * Set by submit. Only a check started by submit goes on to the forgot-password request.
     */
    private boolean isSubmitRequested = false;
    /**
     * Text of the last address sent for checking from the focus path; an empty value makes the
     * next focus loss send a check again.
     */
    private String lastEmailId = "";
    private ProfileSettingsNetworkCallHandler profileSettingsNetworkCallHandler;
    private Activity activity;
    private ImageView imgEmailIdVerified;
    private ProgressBar progressBarEmail;
    private ProgressDialog pd;
    private TextView txt_error;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        activity = this;
        context=this;
        // Answers to requests made through this handler come back to this activity's callback
        // methods.
        profileSettingsNetworkCallHandler = new ProfileSettingsNetworkCallHandler(this);

        edtEmail_id = (EditText) findViewById(R.id.email_id);
        imgEmailIdVerified = (ImageView) findViewById(R.id.check_mark_email);
        progressBarEmail = (ProgressBar) findViewById(R.id.progressBarForEmail);
        btnSubmit = (TextView) findViewById(R.id.submit);
        txt_error2 = (TextView) findViewById(R.id.txt_error2);
        line = findViewById(R.id.line);
        txt_error = (TextView) findViewById(R.id.txt_error);

        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Resets the submit error state before validating; the checks then run in the
                // order network, empty, format, and the first one that fails ends the click
                // without sending anything.
                line.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
                txt_error.setVisibility(View.GONE);
                // Check Network Availability
                if (!Utils.isNetworkConnected(activity))
                {
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.no_internet_connection_and_check),
                            Toast.LENGTH_LONG).show();
                } else if (edtEmail_id.getText().toString().equalsIgnoreCase(""))
                {
                    line.setBackgroundColor(activity.getResources()
                            .getColor(R.color.error));
                    txt_error.setText(activity.getResources()
                            .getString(R.string.enter_email_id));
                    txt_error.setVisibility(View.VISIBLE);
                }
                else if (!Validation.isEmailAddressInSignUp(edtEmail_id))
                {
                    line.setBackgroundColor(activity.getResources()
                            .getColor(R.color.error));
                    txt_error.setText(activity.getResources()
                            .getString(R.string.invalid_email_id));
                    txt_error.setVisibility(View.VISIBLE);

                }
                else
                {
                    // The focus path never sets this flag. Unlike that path, submit does not
                    // update lastEmailId.
                    isSubmitRequested = true;
                    hitIsRegisteredEmailId();
                }
            }
        });

        edtEmail_id.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i,
                                          int i2, int i3)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i,
                                      int i2, int i3)
            {
                // Any edit clears the inline focus error and restores the normal underline; the
                // submit error in txt_error stays until the next submit.
                line.setBackgroundColor(ContextCompat.getColor(
                        context, R.color.line_color));
                txt_error2.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // An emptied field hides the mark, since the mark no longer describes the text.
                if (editable.length() == 0)
                {
                    imgEmailIdVerified.setVisibility(ImageView.INVISIBLE);
                }
            }
        });

        edtEmail_id.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Validation here runs only when focus leaves the field, in the order empty,
                // format, network, and unlike submit its messages go to txt_error2.
                if (!hasFocus)
                {
                    if (edtEmail_id.getText().toString()
                            .equalsIgnoreCase(""))
                    {
                        line.setBackgroundColor(ContextCompat.getColor(
                                context, R.color.error));
                        txt_error2.setText(activity.getResources()
                                .getString(R.string.enter_email_id));
                        txt_error2.setVisibility(View.VISIBLE);

                    } else if (!Validation.isEmailAddressInSignUp(edtEmail_id))
                    {
                        line.setBackgroundColor(ContextCompat.getColor(
                                context, R.color.error));
                        txt_error2.setText(activity.getResources()
                                .getString(
                                        R.string.please_enter_your_registered_email_id));
                        txt_error2.setVisibility(View.VISIBLE);
                    } else if (!Utils.isNetworkConnected(activity))
                    {
                        Toast.makeText(
                                activity,
                                activity.getResources()
                                        .getString(
                                                R.string.no_internet_connection_and_check),
                                Toast.LENGTH_LONG).show();
                    } else if (!lastEmailId
                            .equalsIgnoreCase(edtEmail_id.getText()
                                    .toString()))
                    {
                        hitIsRegisteredEmailId();
                        // Recorded when the request is sent, not when it answers. Leaving the
                        // field again with the same text sends nothing, unless that check
                        // failed.
                        lastEmailId = edtEmail_id.getText().toString();

                    }
                }
            }
        });

        // Runs on every edit alongside the earlier watcher, applying the same reset of the
        // underline, the inline error and the mark.
        edtEmail_id.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                          int i3)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2,
                                      int i3)
            {
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color));
                txt_error2 .setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                if (editable.length() == 0)
                {
                    imgEmailIdVerified.setVisibility(ImageView.INVISIBLE);
                }
            }
        });
        // The mark acts as a clear button only while isEmailIdRegistered is false, that is while
        // it shows the cross; tapping the tick does nothing.
        imgEmailIdVerified.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!isEmailIdRegistered)
                {
                    line.setBackgroundColor(ContextCompat.getColor(
                            context, R.color.line_color));
                    txt_error2.setVisibility(View.GONE);
                    edtEmail_id.setText("");
                    // Focus returns to the field, so leaving it again runs the focus validation on
                    // the new text.
                    edtEmail_id.requestFocus();
                    imgEmailIdVerified.setVisibility(ImageView.INVISIBLE);
                }
            }
        });
    }

    /**
     * No-op: this screen sends only check-email and forgot-password requests, so no
     * password-change answer comes from it.
     */
    @Override
    public void onFailureChangedPassword(String errorMsg,
                                         Boolean isConnectionProblem)
    {

    }

    /**
     * The spinner is hidden and the error shown. isEmailIdRegistered and the mark keep their
     * previous state.
     */
    @Override
    public void onFailureCheckEmailId(String errorMsg, Boolean isConnectionProblem)
    {
        progressBarEmail.setVisibility(ProgressBar.INVISIBLE);
        lastEmailId = "";
        // Dropping the submit flag means the user must press submit again; a later check from the
        // focus path will not send the reset request.
        isSubmitRequested = false;
        Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailureForgotPassword(String errorMsg,
                                        Boolean isConnectionProblem)
    {
        // pd is the dialog hitForForgotPassword showed before sending this request.
        pd.dismiss();
        Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Profile-update and profile-detail answers are likewise not used by this screen.
     */
    @Override
    public void onFailureUpdateUserProfileDetails(String errorMsg,
                                                  Boolean isConnectionProblem)
    {

    }

    @Override
    public void onFailureUserProfileDetails(String errorMsg, Boolean isConnectionProblem)
    {

    }

    @Override
    public void onSuccessChangedPassword(ResetPasswordBean bean)
    {

    }

    /**
     * A non-null error code counts the same as an unregistered address. A registered address goes
     * straight on to the forgot-password request when the check was started by submit.
     */
    @Override
    public void onSuccessCheckEmailId(CheckEmailIdBean checkEmailIdBean)
    {
        if (checkEmailIdBean.getErrorCode() != null)
        {
            isEmailIdRegistered = false;
            imgEmailIdVerified.setVisibility(ImageView.VISIBLE);
            imgEmailIdVerified
                    .setImageResource(R.drawable.ic_action_cancel);
            line.setBackgroundColor(ContextCompat.getColor(
                    context, R.color.error));
            txt_error2.setText(activity.getResources()
                    .getString(
                            R.string.please_enter_your_registered_email_id));
            txt_error2.setVisibility(View.VISIBLE);
            Toast.makeText(
                    activity,
                    activity.getResources()
                            .getString(
                                    R.string.please_enter_your_registered_email_id),
                    Toast.LENGTH_LONG).show();
        }
        else
        {
            // getAvailable reports whether the address is still free, so "true" in any case means
            // no account uses it; any other value, e.g. "false", is treated as registered and gets
            // the tick.
            if (checkEmailIdBean.getAvailable().equalsIgnoreCase("true"))
            {
                isEmailIdRegistered = false;
                imgEmailIdVerified.setVisibility(ImageView.VISIBLE);
                imgEmailIdVerified
                        .setImageResource(R.drawable.ic_action_cancel);
                line.setBackgroundColor(ContextCompat.getColor(
                        context, R.color.error));
                txt_error2.setText(activity.getResources()
                        .getString(
                                R.string.please_enter_your_registered_email_id));
                txt_error2.setVisibility(View.VISIBLE);
                Toast.makeText(
                        activity,
                        activity.getResources()
                                .getString(
                                        R.string.please_enter_your_registered_email_id),
                        Toast.LENGTH_LONG).show();
            }
            else
            {
                isEmailIdRegistered = true;
                imgEmailIdVerified.setVisibility(ImageView.VISIBLE);
                imgEmailIdVerified
                        .setImageResource(R.drawable.ic_action_accept);
                line.setBackgroundColor(ContextCompat.getColor(
                        context, R.color.line_color));
                txt_error2.setVisibility(View.GONE);
                if (isSubmitRequested)
                {
                    isSubmitRequested = false;
                    hitForForgotPassword();
                }
            }
        }
        // Reset after every answer, including the unregistered and error-code ones, so a check
        // started by submit gets exactly one chance to continue.
        isSubmitRequested = false;
        // The spinner shown by hitIsRegisteredEmailId is hidden whichever branch ran.
        progressBarEmail.setVisibility(ProgressBar.INVISIBLE);
    }

    @Override
    public void onSuccessForgotPassword(ForgotPasswordBean forgotPasswordBean)
    {
        // A non-null error code means the mail was not sent; the raw code goes into the toast and
        // the screen stays open for another try.
        if (forgotPasswordBean.getErrorCode() != null)
        {
            Toast.makeText(activity,
                    "Forgot password,send mail failed message:"+forgotPasswordBean.getErrorCode(),
                    Toast.LENGTH_LONG).show();
        }
        else
        {
            showDialog();
        }
        // The progress dialog is dismissed in both branches, after the success dialog has been
        // built and shown.
        pd.dismiss();
    }

    private void showDialog()
    {
        // Not cancelable, so back or a tap outside cannot close it; OK is the only way out, and it
        // closes the whole activity.
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setCancelable(false);
        adb.setMessage(getResources().getString(R.string.forgot_password_success_send_message));
        adb.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                ForgotPasswordActivity.this.finish();
                dialog.dismiss();
            }
        });
        adb.show();
    }


    @Override
    public void onSuccessUpdateUserProfileDetails(UpdateUserProfileBean updateUserProfileBean)
    {

    }

    @Override
    public void onSuccessUserProfileDetails(GetUserProfileBean getUserProfileBean)
    {

    }

    private void hitIsRegisteredEmailId()
    {
        // The spinner stays up until one of the check callbacks hides it.
        progressBarEmail.setVisibility(ProgressBar.VISIBLE);
        profileSettingsNetworkCallHandler.getCheckEmailId(getRequestParamsForRegisteredEmailId());
    }
    /**
     * Built afresh on each call from the field's current text, so the request carries the address
     * exactly as typed at the moment it is sent.
     */
    private HashMap<String, String> getRequestParamsForRegisteredEmailId()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        // Add parameters
        params.put("action", "checkEmailId");
        params.put("emailId", edtEmail_id.getText().toString());
        params.put("secure", "true");
        return params;
    }
    private void hitForForgotPassword()
    {
        // Show Progress Bar
        try
        {
            // Created on the first call and reused afterwards; a failure to create or show it is
            // swallowed so the request at the end is still sent.
            if (pd == null)
            {
                pd = CustomProgressDialog.createProgressDialog(activity);
                pd.show();
            }
            else
            {
                pd.show();
            }
        }
        catch (Exception e)
        {
        }
        // The answer comes back through onSuccessForgotPassword or onFailureForgotPassword, both
        // of which dismiss pd.
        profileSettingsNetworkCallHandler.getForgotPassword(getRequestParamsForForgotPassword());
    }

    /**
     * Same keys as the check request, differing only in the action value.
     */
    private HashMap<String, String> getRequestParamsForForgotPassword()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        // Add parameters
        params.put("action", "forgotPassword");
        params.put("emailId", edtEmail_id.getText().toString());
        params.put("secure", "true");
        return params;
    }

    /**
     * Empties the shared static lists of the dashboard and discover fragments, then opens
     * MainActivity and finishes this screen.
     */
    private void launchHomeScreen()
    {

        try{
            // Any exception here is ignored so the navigation below still runs; a failure part-way
            // leaves the later lists uncleared.
            MyVuDashboardFragmentNew.myContentsList.clear();
            DiscoverFragment.mCategoriesList.clear();
            DiscoverFragment.mDiscoverUsersList.clear();
            DiscoverFragment.mHashTagList.clear();
        }catch(Exception e){}
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task instead of
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        activity.finish();
    }
}
