/*
 * Fills the profile form on start, saves the form, changes the password, and swaps in fragments
 * for the other tabs. All requests go through one ProfileSettingsNetworkCallHandler, whose replies
 * return to the callbacks below. Every request carries action, the stored userId and secure=true
 * from params. A new e-mail takes two requests in a row: checkEmailId, then updateUserProfile only
 * when the address is free. The progress dialog stays up across both.
 */
package com.brarario.launcher.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brarario.launcher.R;
import com.brarario.launcher.adapter_and_fragments.fragments.BlockedUserFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.NotificationSettingsFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.SetPreferencesFragment;
import com.brarario.launcher.beans.CheckEmailIdBean;
import com.brarario.launcher.beans.ForgotPasswordBean;
import com.brarario.launcher.beans.GetUserProfileBean;
import com.brarario.launcher.beans.ResetPasswordBean;
import com.brarario.launcher.beans.UpdateUserProfileBean;
import com.brarario.launcher.network.networkcallhandler.ProfileSettingsNetworkCallHandler;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.ProfileSettingsNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.CustomProgressDialog;

import java.util.HashMap;

/**
 * The profile settings: the profile and its password (tab 0), the categories, the notification
 * settings and the blocked users. The tab_pos extra picks the tab shown first.
 */
public class EditProfileActivity extends AppCompatActivity implements ProfileSettingsNetworkCallbackHandler {

    /**
     * Tab titles in position order. showTab maps positions 1 to 3 to fragments by number, so
     * changing this order means changing showTab too.
     */
    private static final int[] TABS = {R.string.tab_profile, R.string.tab_categories, R.string.view_notification, R.string.title_blocked};

    private ProfileSettingsNetworkCallHandler profileSettingsNetworkCallHandler;
    private ProgressDialog progressDialog;
    private View profileForm;
    private TextView txtUserName, txtProfileError, txtPasswordError;
    private EditText edtFirstName, edtLastName, edtEmail, edtDob, edtOldPassword, edtNewPassword, edtConfirmPassword;
    private RadioGroup genderGroup;
    // The e-mail the profile had when loaded; only another one is checked before saving.
    private String loadedEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.txt_edit_profile);
        profileSettingsNetworkCallHandler = new ProfileSettingsNetworkCallHandler(this);
        progressDialog = CustomProgressDialog.createProgressDialog(this);
        profileForm = findViewById(R.id.profile_form);
        txtUserName = findViewById(R.id.txt_user_name);
        txtProfileError = findViewById(R.id.txt_profile_error);
        txtPasswordError = findViewById(R.id.txt_password_error);
        edtFirstName = findViewById(R.id.edt_first_name);
        edtLastName = findViewById(R.id.edt_last_name);
        edtEmail = findViewById(R.id.edt_email);
        edtDob = findViewById(R.id.edt_dob);
        edtOldPassword = findViewById(R.id.edt_old_password);
        edtNewPassword = findViewById(R.id.edt_new_password);
        edtConfirmPassword = findViewById(R.id.edt_confirm_password);
        genderGroup = findViewById(R.id.gender_group);

        findViewById(R.id.btn_save_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });
        findViewById(R.id.btn_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });

        TabLayout tabs = findViewById(R.id.tabs);
        for (int title : TABS) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        int tabPos = getIntent().getIntExtra("tab_pos", 0);
        // tab_pos must be 0 to 3, or getTabAt gives no tab. The listener is only added afterwards,
        // so this select does not reach it, and showTab is called directly for the starting tab.
        tabs.getTabAt(tabPos).select();
        showTab(tabPos);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Dismissed in either profile-details callback.
        progressDialog.show();
        profileSettingsNetworkCallHandler.getUserProfileDetails(params("getUserProfile"));
    }

    // The profile form, or the fragment of another tab in its place.
    private void showTab(int position) {
        profileForm.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Looked up before the transaction, so that going back to tab 0 can remove the fragment
        // another tab left in the frame.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        Fragment fragment = position == 1 ? new SetPreferencesFragment()
                : position == 2 ? new NotificationSettingsFragment()
                : position == 3 ? new BlockedUserFragment() : null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tabs 1 to 3 always get a fresh fragment, so going back to one of them rebuilds it. Tab 0
        // with no fragment shown commits an empty transaction.
        if (fragment != null) {
            transaction.replace(R.id.frame_layout, fragment);
        } else if (shown != null) {
            transaction.remove(shown);
        }
        transaction.commit();
    }

    private HashMap<String, String> params(String action) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", action);
        params.put("userId", Preferences.getUserId(this));
        params.put("secure", "true");
        return params;
    }

    // A new e-mail is checked first (onSuccessCheckEmailId saves when it is free).
    private void saveProfile() {
        String email = edtEmail.getText().toString().trim();
        txtProfileError.setVisibility(View.GONE);
        // An empty e-mail skips both checks and is saved as empty. A malformed one stops here and
        // sends no request.
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError(txtProfileError, getString(R.string.invalid_email_id));
        } else if (!email.isEmpty() && !email.equalsIgnoreCase(loadedEmail)) {
            HashMap<String, String> params = params("checkEmailId");
            params.put("emailId", email);
            progressDialog.show();
            profileSettingsNetworkCallHandler.getCheckEmailId(params);
        } else {
            updateProfile();
        }
    }

    private void updateProfile() {
        HashMap<String, String> params = params("updateUserProfile");
        params.put("fName", edtFirstName.getText().toString().trim());
        params.put("lName", edtLastName.getText().toString().trim());
        params.put("email", edtEmail.getText().toString().trim());
        // With neither button checked, an empty gender is sent.
        params.put("gender", genderGroup.getCheckedRadioButtonId() == R.id.radio_male ? "male"
                : genderGroup.getCheckedRadioButtonId() == R.id.radio_female ? "female" : "");
        params.put("dob", edtDob.getText().toString().trim());
        progressDialog.show();
        profileSettingsNetworkCallHandler.getUpdateUserProfileDetails(params);
    }

    private void changePassword() {
        String password = edtNewPassword.getText().toString();
        String confirm = edtConfirmPassword.getText().toString();
        // The first rule that fails picks the message, in this order. For example, "abc.de" has
        // six characters and passes the length rule, then stops at the rule against dots and
        // spaces. The confirm box is only looked at once the new password passes. 0 means every
        // rule passed, since no resource id is 0.
        int error = edtOldPassword.getText().toString().isEmpty() ? R.string.enter_vuroll_password
                : password.isEmpty() ? R.string.please_enter_password
                : password.length() < 6 ? R.string.password_must_contain_6_characters
                : password.contains(".") || password.contains(" ") ? R.string.password_should_not_contain_space
                : confirm.isEmpty() ? R.string.please_enter_confirm_password
                : !password.equals(confirm) ? R.string.mismatch_password_try_again : 0;
        // The previous error is hidden first, so a form that passes shows none.
        txtPasswordError.setVisibility(View.GONE);
        if (error != 0) {
            showError(txtPasswordError, getString(error));
            return;
        }
        HashMap<String, String> params = params("changePassword");
        // Passwords are sent as typed, without the trim the profile fields get.
        params.put("oldPassword", edtOldPassword.getText().toString());
        params.put("newPassword", password);
        progressDialog.show();
        profileSettingsNetworkCallHandler.getChangedPassword(params);
    }

    private static void showError(TextView view, String message) {
        view.setText(message);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccessUserProfileDetails(GetUserProfileBean getUserProfileBean) {
        progressDialog.dismiss();
        // After an error reply, loadedEmail stays "", so any e-mail entered later is checked
        // before saving.
        if (getUserProfileBean.getErrorCode() != null) {
            showError(txtProfileError, getUserProfileBean.getErrorMessage());
            return;
        }
        txtUserName.setText(getUserProfileBean.getUserName() + "  " + getUserProfileBean.getMobile());
        edtFirstName.setText(getUserProfileBean.getFName());
        edtLastName.setText(getUserProfileBean.getLName());
        edtEmail.setText(getUserProfileBean.getEmail());
        edtDob.setText(getUserProfileBean.getDob());
        // check(-1) clears the group when the gender is neither "male" nor "female".
        genderGroup.check("male".equals(getUserProfileBean.getGender()) ? R.id.radio_male
                : "female".equals(getUserProfileBean.getGender()) ? R.id.radio_female : -1);
        loadedEmail = getUserProfileBean.getEmail();
    }

    @Override
    public void onFailureUserProfileDetails(String message, Boolean error_code) {
        progressDialog.dismiss();
        showError(txtProfileError, getString(R.string.something_went_wrong_try_again));
    }

    @Override
    public void onSuccessCheckEmailId(CheckEmailIdBean checkEmailIdBean) {
        // When the address is free, the dialog stays up, because updateProfile shows it again and
        // its reply dismisses it. An error reply counts the address as taken.
        if (checkEmailIdBean.getErrorCode() == null && "true".equalsIgnoreCase(checkEmailIdBean.getAvailable())) {
            updateProfile();
        } else {
            progressDialog.dismiss();
            showError(txtProfileError, getString(R.string.email_already_registered));
        }
    }

    @Override
    public void onFailureCheckEmailId(String message, Boolean error_code) {
        // Dismisses the dialog and shows the generic message under the profile form.
        onFailureUserProfileDetails(message, error_code);
    }

    @Override
    public void onSuccessUpdateUserProfileDetails(UpdateUserProfileBean updateUserProfileBean) {
        progressDialog.dismiss();
        if (updateUserProfileBean.getErrorCode() != null) {
            showError(txtProfileError, updateUserProfileBean.getErrorMessage());
        } else {
            // The saved address becomes the new baseline, so saving again without editing it skips
            // the e-mail check.
            loadedEmail = edtEmail.getText().toString().trim();
            Toast.makeText(this, R.string.profile_saved, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailureUpdateUserProfileDetails(String message, Boolean error_code) {
        onFailureUserProfileDetails(message, error_code);
    }

    @Override
    public void onSuccessChangedPassword(ResetPasswordBean resetPasswordBean) {
        progressDialog.dismiss();
        if (resetPasswordBean.getErrorCode() != null) {
            showError(txtPasswordError, resetPasswordBean.getErrorMessage());
        } else {
            // The password fields are cleared only on success; after an error reply they stay for
            // correction.
            edtOldPassword.setText("");
            edtNewPassword.setText("");
            edtConfirmPassword.setText("");
            Toast.makeText(this, R.string.password_changed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailureChangedPassword(String message, Boolean error_code) {
        progressDialog.dismiss();
        showError(txtPasswordError, getString(R.string.something_went_wrong_try_again));
    }

    /**
     * The interface requires these, but no request sent from this screen leads here.
     */
    @Override
    public void onSuccessForgotPassword(ForgotPasswordBean forgotPasswordBean) {
    }

    @Override
    public void onFailureForgotPassword(String message, Boolean error_code) {
    }
}
