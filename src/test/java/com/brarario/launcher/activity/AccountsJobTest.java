/*
 * Drives the newer account screens against a fresh server replacement that ServerTest starts on a
 * loopback port for each test. Before each test the splash runs once and the user asha is created
 * on the server. Each test types into fields as a person would, clicks, and waits on the main
 * looper for server replies. It then checks errors, toasts, dialogs, started screens, Preferences
 * and the server's account, OTP, reset and wallet records. Sign-up is split across two screens:
 * the OTP screen only verifies the number, and the sign-up screen creates the user once it
 * receives the OTP screen's result.
 */
package com.brarario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.preferences.Preferences;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Accounts;

/** Accounts: sign-up with a mobile number and OTP, log-in, a forgotten password and the home feed's categories. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobTest extends ServerTest {

    /**
     * Application context used for every Preferences read and write and for building intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Recreated before each test on the new server, with user name asha, mobile 9800000001 and
     * password secret1.
     */
    private Accounts.Account asha;

    /** The configuration as a first start stores it, and a user who signed up before. */
    @Before
    public void configure() throws Exception {
        // Waiting until the splash starts its next screen means its configuration load has
        // finished before the test begins.
        StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        asha = server.accounts.create("asha", "asha@mail.example", "9800000001", "secret1");
    }

    /** Types into a field as a person does: it takes the focus, so the field before it loses it. */
    private static void type(Activity activity, int field, String text) {
        EditText edit = activity.findViewById(field);
        // Focus comes before the text, so the previous field's focus-loss handling has already
        // run. In the sign-up form that handling starts the name and e-mail server checks awaited
        // in signUpForm.
        edit.requestFocus();
        edit.setText(text);
    }

    private static String shown(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Null for a hidden view, so a test can wait for an error to appear and assert that none
        // is shown.
        return view.isShown() ? view.getText().toString() : null;
    }

    private static String started(Intent intent) {
        assertNotNull("no screen was started", intent);
        return intent.getComponent().getClassName();
    }

    /** Fills the sign-up form and leaves it with both server checks answered. */
    private SignUpActivity signUpForm(String name, String mobile, String referralCode) throws InterruptedException {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.username, name);
        type(signUp, R.id.mobile_number, mobile);
        type(signUp, R.id.password, "secret2");
        type(signUp, R.id.retypePassword, "secret2");
        type(signUp, R.id.referral_code, referralCode);
        // Both progress bars hidden means the name and e-mail checks have replied, so a following
        // click sees their results.
        waitFor(() -> signUp.findViewById(R.id.progressBarForName).getVisibility() != View.VISIBLE
                && signUp.findViewById(R.id.progressBarForEmail).getVisibility() != View.VISIBLE);
        return signUp;
    }

    @Test
    public void signingUpConfirmsTheNumberVerifiesTheOtpAndCreatesTheUser() throws Exception {
        // The referral code is the existing user's name.
        SignUpActivity signUp = signUpForm("ravi", "9800000002", "asha");
        signUp.findViewById(R.id.sign_up_layout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("9800000002", ((TextView) confirm.findViewById(R.id.textView2)).getText().toString());
        confirm.findViewById(R.id.textViewOk).performClick();

        Intent otpIntent = StartJobTest.nextStarted(signUp);
        assertEquals(OTPVerificationActivitySignUp.class.getName(), started(otpIntent));
        OTPVerificationActivitySignUp otp = Robolectric.buildActivity(OTPVerificationActivitySignUp.class, otpIntent).setup().get();
        type(otp, R.id.otp_edittxt, server.accounts.otp("9800000002"));
        otp.findViewById(R.id.verify_otp_btn).performClick();
        waitFor(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());

        // Robolectric does not return results by itself, so the OTP screen's RESULT_OK is handed
        // to the sign-up screen. Only then does it create the user and open the category choice.
        shadowOf(signUp).receiveResult(otpIntent, Activity.RESULT_OK, new Intent());
        assertEquals(EditSelectedNewsCategoryActivity.class.getName(), started(StartJobTest.nextStarted(signUp)));
        Accounts.Account ravi = server.accounts.find("ravi");
        assertEquals("9800000002", ravi.mobile);
        assertTrue(Preferences.isUserRegistered(app));
        assertEquals(ravi.userId, Preferences.getUserId(app));
        // The number the OTP verified opens the wallet, and the referral earns both users what the invitation texts name.
        VURollApplication.hitForCheckMobileNumberVerified(signUp);
        assertEquals(MyWalletActivity.class.getName(), started(StartJobTest.nextStarted(signUp)));
        assertEquals(5, server.wallet.earned("ravi"));
        assertEquals(190 + 10, server.wallet.earned("asha"));

        // A fresh form: its terms link opens a WebViewActivity that loads base + "/pages/terms"
        // under the term_condition title.
        signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.findViewById(R.id.term_condition_textView).performClick();
        Intent terms = shadowOf(signUp).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertEquals(server.base() + "/pages/terms", shadowOf((android.webkit.WebView) page.findViewById(R.id.news_webview)).getLastLoadedUrl());
        assertEquals(page.getString(R.string.term_condition), shown(page, R.id.title));
    }

    @Test
    public void signUpRefusesATakenUserNameAnUnknownReferralCodeAndAWrongOtp() throws Exception {
        // "Asha" differs from the existing "asha" only in case, yet the name check is expected to
        // report it as taken.
        SignUpActivity signUp = signUpForm("Asha", "9800000002", "");
        assertEquals(signUp.getString(R.string.already_username), shown(signUp, R.id.txt_error1));
        // Submitting while the name error stands replaces it with user_name_not_validate and opens
        // no confirmation dialog.
        signUp.findViewById(R.id.sign_up_layout).performClick();
        assertEquals(signUp.getString(R.string.user_name_not_validate), shown(signUp, R.id.txt_error1));
        assertNull(ShadowDialog.getLatestDialog());

        signUp = signUpForm("ravi", "9800000002", "nobody");
        signUp.findViewById(R.id.sign_up_layout).performClick();
        SignUpActivity form = signUp;
        // The referral check replies from the server, so the error is awaited rather than read at
        // once.
        waitFor(() -> shown(form, R.id.txt_error_referral) != null);
        assertEquals(signUp.getString(R.string.enter_valid_code), shown(signUp, R.id.txt_error_referral));
        assertNull(ShadowDialog.getLatestDialog());

        // Issues an OTP for the number without going through the form.
        server.accounts.newOtp("9800000002");
        // A four-digit code one above the real one, wrapping at 10000: "0412" becomes "0413", and
        // "9999" becomes 10000 % 10000, so "0000".
        String wrong = String.format("%04d", (Integer.parseInt(server.accounts.otp("9800000002")) + 1) % 10000);
        Intent intent = new Intent(app, OTPVerificationActivitySignUp.class).putExtra("mobileNo", "9800000002");
        OTPVerificationActivitySignUp otp = Robolectric.buildActivity(OTPVerificationActivitySignUp.class, intent).setup().get();
        type(otp, R.id.otp_edittxt, wrong);
        otp.findViewById(R.id.verify_otp_btn).performClick();
        waitFor(() -> otp.getString(R.string.incorrect_otp_text).equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays for another try: the right code then verifies the number.
        assertFalse(otp.isFinishing());
        assertTrue(otp.findViewById(R.id.resend_otp_btn).isShown());
        type(otp, R.id.otp_edittxt, server.accounts.otp("9800000002"));
        otp.findViewById(R.id.verify_otp_btn).performClick();
        waitFor(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        // Verifying the OTP alone creates no user; without the sign-up screen receiving the
        // result, no "ravi" account exists.
        assertNull(server.accounts.find("ravi"));
    }

    @Test
    public void logInWithUserNameAndPasswordOpensTheCategoriesAndAWrongPasswordIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userName, "asha");
        // secret2 is not asha's password (secret1), so the first try is refused.
        type(login, R.id.password, "secret2");
        login.findViewById(R.id.bottom_layout).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Login Failed,Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(Preferences.isUserRegistered(app));
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.password, "secret1");
        login.findViewById(R.id.bottom_layout).performClick();
        assertEquals(EditSelectedNewsCategoryActivity.class.getName(), started(StartJobTest.nextStarted(login)));
        assertTrue(Preferences.isUserRegistered(app));
        assertEquals(asha.userId, Preferences.getUserId(app));
        assertEquals("asha", Preferences.getUserName(app));
    }

    @Test
    public void aForgottenPasswordSendsAResetToAKnownEmailOnly() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // Leaving the field checks the address and sends no reset before submit.
        type(forgot, R.id.email_id, "asha@mail.example");
        // Losing focus starts the address check, whose check mark shows for a known address
        // without sending a reset.
        forgot.findViewById(R.id.email_id).clearFocus();
        waitFor(() -> forgot.findViewById(R.id.check_mark_email).isShown());
        type(forgot, R.id.email_id, "nobody@mail.example");
        forgot.findViewById(R.id.submit).performClick();
        waitFor(() -> shown(forgot, R.id.txt_error2) != null);
        assertEquals(forgot.getString(R.string.please_enter_your_registered_email_id), shown(forgot, R.id.txt_error2));
        assertNull(ShadowDialog.getLatestDialog());
        // A null reset shows that neither the focus check nor the refused submit asked the server
        // for a reset.
        assertNull(server.accounts.reset("asha@mail.example"));

        type(forgot, R.id.email_id, "asha@mail.example");
        forgot.findViewById(R.id.submit).performClick();
        // Waits until the latest dialog is the support AlertDialog that carries the sent message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog sent = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(forgot.getString(R.string.forgot_password_success_send_message),
                ((TextView) sent.findViewById(android.R.id.message)).getText().toString());
        assertNotNull(server.accounts.reset("asha@mail.example"));
        // The positive button closes the forgot-password screen.
        sent.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(forgot::isFinishing);
    }

    private static ViewGroup tags(Activity activity) {
        // One child per category. In these tests child i stands for category id 102 + i: children
        // 0 and 1 are 102 and 103, and child 2, "Travel", is 104.
        return activity.findViewById(R.id.category_flowlayout);
    }

    @Test
    public void aUserChoosesCategoriesOnTheServerStartingFromTheKeptOnes() throws Exception {
        asha.categoryIds = "102,103";
        // Marked registered with asha's id, so the screen loads her categories from the server and
        // starts from 102,103.
        Preferences.setUserRegistered(app, true);
        Preferences.setUserId(app, asha.userId);
        EditSelectedNewsCategoryActivity choose = Robolectric.buildActivity(EditSelectedNewsCategoryActivity.class).setup().get();
        // Four tags are awaited because they arrive with the server's reply.
        waitFor(() -> tags(choose).getChildCount() == 4);
        assertTrue(tags(choose).getChildAt(0).isSelected() && tags(choose).getChildAt(1).isSelected());
        assertEquals("Travel", ((TextView) tags(choose).getChildAt(2)).getText().toString());

        // Adding Travel to the kept 102,103 saves "102,103,104" both on the server and in
        // Preferences.
        tags(choose).getChildAt(2).performClick();
        choose.findViewById(R.id.buttonSave).performClick();
        assertEquals(MainActivity.class.getName(), started(StartJobTest.nextStarted(choose)));
        assertEquals("102,103,104", asha.categoryIds);
        assertEquals("102,103,104", Preferences.getSelectedCategoryIds(app));
    }

    @Test
    public void theProfilesCategoriesTabOpenedOfflineShowsTheKeptOnesAfterTryAgain() throws Exception {
        asha.categoryIds = "102,103";
        Preferences.setUserRegistered(app, true);
        Preferences.setUserId(app, asha.userId);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // No active network makes the categories tab (tab_pos 1) open on the no-internet view.
        shadowOf(manager).setActiveNetworkInfo(null);
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class,
                new Intent(app, EditProfileActivity.class).putExtra("tab_pos", 1)).setup().get();
        // Runs the work the screen posted during setup before its views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(profile.findViewById(R.id.no_internet_view).isShown());

        // The saved network info is restored, so try again loads the four tags with the kept two
        // selected.
        shadowOf(manager).setActiveNetworkInfo(online);
        profile.findViewById(R.id.try_again_btn).performClick();
        waitFor(() -> tags(profile).isShown() && tags(profile).getChildCount() == 4);
        assertFalse(profile.findViewById(R.id.no_internet_view).isShown());
        assertTrue(tags(profile).getChildAt(0).isSelected() && tags(profile).getChildAt(1).isSelected());
    }

    @Test
    public void aGuestKeepsAtLeastThreeCategoriesInThePreferencesWithoutTheServer() throws Exception {
        // With the server stopped and no registered user, the guest's choice is kept in
        // Preferences only; "103" selects child 1.
        server.stop();
        Preferences.setSelectedCategoryIds(app, "103");
        EditSelectedNewsCategoryActivity choose = Robolectric.buildActivity(EditSelectedNewsCategoryActivity.class).setup().get();
        assertTrue(tags(choose).getChildAt(1).isSelected());

        // Child 2 makes the selection 103,104; two are too few, so the save shows this toast and
        // starts nothing.
        tags(choose).getChildAt(2).performClick();
        choose.findViewById(R.id.buttonSave).performClick();
        assertEquals(choose.getString(R.string.TOAST_PLEASE_SELECT_1_MORE_OPTION), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());

        // Child 0 brings the selection to three, so the save stores "102,103,104" and starts
        // MainActivity, which is read with no waiting.
        tags(choose).getChildAt(0).performClick();
        choose.findViewById(R.id.buttonSave).performClick();
        assertEquals(MainActivity.class.getName(), started(shadowOf(choose).getNextStartedActivity()));
        assertEquals("102,103,104", Preferences.getSelectedCategoryIds(app));
    }
}
