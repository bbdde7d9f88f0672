/*
 * Exercises the wallet screens under Robolectric against the server object from ServerTest.
 * configure resets the first-start state and the static lists that the dashboard and wallet
 * fragment keep between tests. tapWallet then signs in a fresh account, opens the dashboard tab of
 * the main screen and returns the intent the wallet tap starts, either the OTP screen or the
 * wallet itself. Tests build each following activity from that intent with open, select wallet
 * tabs with tab, and look for texts with shows, polling with waitFor where the server answers
 * later. The transfer test changes the default locale, which restoreTheLocale puts back after
 * every test.
 */
package com.brarario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.adapter_and_fragments.fragments.MyVuDashboardFragmentNew;
import com.brarario.launcher.adapter_and_fragments.fragments.MyWalletFragment;
import com.brarario.launcher.preferences.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet: the mobile number gate, balance and histories, recharge, PayTM and the rewarded-video credit. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends ServerTest {

    private final Locale locale = Locale.getDefault();

    @Before
    public void configure() throws Exception {
        StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The dashboard's contents list is static and would keep earlier tests' rows, so it is
        // emptied before the next dashboard is built.
        MyVuDashboardFragmentNew.myContentsList.clear();
        // A dashboard an earlier test left shown (its statics outlive it) is stopped, so the next one builds its list.
        new MyVuDashboardFragmentNew().onStop();
        // Resetting the static operator list to null means the recharge test's wait for a non-null
        // list can only end after a fresh load.
        MyWalletFragment.operatorsList = null;
    }

    // Signs in as an account of the user and taps the wallet on the dashboard; returns the screen it opens.
    private Intent tapWallet(String user) throws Exception {
        Preferences.setUserName(RuntimeEnvironment.getApplication(), user);
        // Each call creates a new server account with password pw, then stores its userId, the
        // name and the registered flag in preferences.
        Preferences.setUserId(RuntimeEnvironment.getApplication(), server.accounts.create(user, "", "", "pw").userId);
        Preferences.setUserRegistered(RuntimeEnvironment.getApplication(), true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Tab 5 of the returned main activity holds the dashboard, whose list's first row carries
        // the wallet entry.
        MainActivity main = MainScreenTest.opensTheDailyScreens(controller.get());
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(5).select();
        ViewPager pager = main.findViewById(R.id.viewpager);
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(5).getView().findViewById(R.id.list_view);
        // The list fills after a server answer, so the test waits for a first row before tapping
        // it.
        waitFor(() -> list.getChildAt(0) != null);
        list.getChildAt(0).findViewById(R.id.wallet_layout).performClick();
        // Which screen starts depends on the account: in these tests one user gets
        // OtpGenerateActivity and the other goes straight to MyWalletActivity.
        Intent started = StartJobTest.nextStarted(main);
        // The screen it opens covers the main screen, whose dashboard then starts afresh next time.
        controller.pause().stop();
        return started;
    }

    /**
     * Selecting the tab and idling the main looper lets the pager show that fragment before its
     * view is read. Position 0 holds the recharge form, 1 the transfer entry, and 2 to 4 the
     * histories.
     */
    private static View tab(MyWalletActivity wallet, int position) {
        ((TabLayout) wallet.findViewById(R.id.tabs)).getTabAt(position).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager pager = wallet.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * True when every given text is among those shownTexts collects from the view; with no texts
     * given it is always true.
     */
    private static boolean shows(View view, String... texts) {
        return shownTexts(view, new ArrayList<>()).containsAll(Arrays.asList(texts));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early when the intent targets a different class than expected, instead of building
        // the wrong screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * An account without a verified number gets the OTP screen. Entering a number, confirming the
     * dialog and typing the server's OTP verifies it, and the returned result leads on to the
     * wallet.
     */
    @Test
    public void anUnverifiedUserVerifiesTheMobileNumberByOtpAndReachesTheWallet() throws Exception {
        OtpGenerateActivity generate = open(OtpGenerateActivity.class, tapWallet("kiran"));
        ((EditText) generate.findViewById(R.id.mobile_no_editTxt)).setText("9822200002");
        generate.findViewById(R.id.enter_btn).performClick();
        // The latest dialog is the number's confirmation; its OK is what leads to the verification
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewOk).performClick();
        Intent verify = StartJobTest.nextStarted(generate);
        // nextStarted is asked again until it yields an intent with an explicit component, the one
        // that names the verification screen.
        while (verify.getComponent() == null) {
            verify = StartJobTest.nextStarted(generate);
        }
        OTPVerificationActivity verification = open(OTPVerificationActivity.class, verify);
        ((EditText) verification.findViewById(R.id.otp_edittxt)).setText(server.accounts.otp("9822200002"));
        verification.findViewById(R.id.verify_otp_btn).performClick();
        waitFor(verification::isFinishing);
        // The server keeps the number as verified for the user name once the app's verify call has
        // gone through.
        assertEquals("9822200002", server.wallet.verifiedMobile("kiran"));
        // The verification screen's result is handed back by hand as the answer to the intent that
        // started it; on RESULT_OK the OTP screen goes on to the wallet.
        shadowOf(generate).receiveResult(verify, Activity.RESULT_OK, shadowOf(verification).getResultIntent());
        assertEquals(MyWalletActivity.class.getName(), shadowOf(generate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aResentOtpComesFromTheServerAndVerifiesTheNumber() throws Exception {
        Preferences.setUserId(RuntimeEnvironment.getApplication(), server.accounts.create("kiran", "", "", "pw").userId);
        OTPVerificationActivity verification = open(OTPVerificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OTPVerificationActivity.class).putExtra("mobileNo", "9822200002"));
        verification.findViewById(R.id.resend_otp_btn).performClick();
        waitFor(() -> server.accounts.otp("9822200002") != null);
        ((EditText) verification.findViewById(R.id.otp_edittxt)).setText(server.accounts.otp("9822200002"));
        verification.findViewById(R.id.verify_otp_btn).performClick();
        waitFor(verification::isFinishing);
        assertEquals("9822200002", server.wallet.verifiedMobile("kiran"));
    }

    /**
     * A verified account's wallet: both balance tabs and the three histories show the server's
     * records. A rewarded-video credit of Rs. 2 then raises the server balance from 120 to 122.
     */
    @Test
    public void theBalanceAndEachHistoryShowTheServersRecordsAndARewardedVideoEarns() throws Exception {
        MyWalletActivity wallet = open(MyWalletActivity.class, tapWallet("asha"));
        assertTrue(shows(tab(wallet, 0), "Rs.120.0", "Rs.190.0"));
        assertTrue(shows(tab(wallet, 1), "Rs.120.0", "Rs.190.0"));
        View earnings = tab(wallet, 2);
        // History rows load from the server after a tab is shown, so each check polls; dates read
        // as day, short month and year.
        waitFor(() -> shows(earnings, "Your upload was watched", "Rs. 40", "Invited kiran", "11 Feb, 2025"));
        View recharges = tab(wallet, 3);
        waitFor(() -> shows(recharges, "Prepaid\n9811100001", "Rs.20", "20 Feb, 2025"));
        View payTm = tab(wallet, 4);
        waitFor(() -> shows(payTm, "Sent to PayTM 9811100001", "Rs. 50"));

        // The rewarded video's reward (the ad itself is off) credits the wallet.
        VURollApplication.giveMoneyToUser(wallet);
        waitFor(() -> "Rs. 2 was added to your wallet.".equals(ShadowToast.getTextOfLatestToast()));
        // 120 before plus the credit of 2 gives 122 on the server.
        assertEquals(122, server.wallet.balance("asha"));
    }

    @Test
    public void aRechargeOnAChosenOperatorAndCircleIsDeclinedByBillingUnlessPaid() throws Exception {
        MyWalletActivity wallet = open(MyWalletActivity.class, tapWallet("asha"));
        View form = tab(wallet, 0);
        // The operator tap waits until the static operator list, reset to null in configure, has
        // loaded again.
        waitFor(() -> MyWalletFragment.operatorsList != null);
        form.findViewById(R.id.operatorRL).performClick();
        Intent pick = shadowOf(wallet).getNextStartedActivityForResult().intent;
        SelectOperatorActivity operators = open(SelectOperatorActivity.class, pick);
        ((ListView) operators.findViewById(R.id.listViewSelectOperator)).performItemClick(null, 1, 1);
        shadowOf(wallet).receiveResult(pick, Activity.RESULT_OK, shadowOf(operators).getResultIntent());
        form.findViewById(R.id.circleRL).performClick();
        pick = shadowOf(wallet).getNextStartedActivityForResult().intent;
        SelectCircleActivity circles = open(SelectCircleActivity.class, pick);
        ListView circleList = circles.findViewById(R.id.listViewSelectOperator);
        // The circle list fills once its adapter is set from the server answer; two circles are
        // expected, and row 1 carries the code KL.
        waitFor(() -> circleList.getAdapter() != null && circleList.getCount() == 2);
        circleList.performItemClick(null, 1, 1);
        shadowOf(wallet).receiveResult(pick, Activity.RESULT_OK, shadowOf(circles).getResultIntent());
        assertTrue(shows(form, "Jio", "Kerala"));
        assertEquals("KL", MyWalletFragment.selectedCircleCode);

        ((EditText) form.findViewById(R.id.editTextPhoneNo)).setText("9811100009");
        Spinner amounts = form.findViewById(R.id.spinnerRechargeAmount);
        // Spinner position 2 is the amount that takes 120 down to 100 once paid, so Rs. 20.
        amounts.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.buttonSubmit).performClick();
        // With billing unpaid the recharge is refused: the toast appears and neither the server
        // balance nor the stored preference moves from 120.
        waitFor(() -> "Failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120, server.wallet.balance("asha"));
        assertEquals("120", Preferences.getWalletBalance(wallet));

        // Setting paid on the server's wallet lets the same filled form be submitted again, now
        // succeeding.
        server.wallet.paid = true;
        form.findViewById(R.id.buttonSubmit).performClick();
        // The stored balance changes when the server's answer is handled, so the test waits for
        // 100 there before checking the server and the form's Rs.100.0.
        waitFor(() -> "100".equals(Preferences.getWalletBalance(wallet)));
        assertEquals(100, server.wallet.balance("asha"));
        assertTrue(shows(form, "Rs.100.0"));
        View recharges = tab(wallet, 3);
        ListView history = recharges.findViewById(R.id.comments_listView);
        // The recharge history is expected to reach three rows, the new one showing the recharged
        // number under Prepaid.
        waitFor(() -> history.getCount() == 3 && shows(recharges, "Prepaid\n9811100009"));

    }

    @After
    public void restoreTheLocale() {
        // Restoring the captured locale keeps the German default set by the transfer test from
        // reaching later tests in the same JVM.
        Locale.setDefault(locale);
    }

    /**
     * Under a German default locale, rejects an eleven-digit number, then sends Rs. 50 once
     * refused and once paid. Checks both screens' titles, the rate-us link, and that only 50 comes
     * off 120.
     */
    @Test
    public void aPayTmTransferIsConfirmedAndEndsOnTheThankYouScreenWhenPaidAndTooMuchIsRefused() throws Exception {
        // On a phone set to German, where numbers are written with a decimal comma.
        Locale.setDefault(Locale.GERMANY);
        MyWalletActivity wallet = open(MyWalletActivity.class, tapWallet("asha"));
        tab(wallet, 1).findViewById(R.id.paytmView).performClick();
        PayTMActivity payTm = open(PayTMActivity.class, shadowOf(wallet).getNextStartedActivity());
        // Eleven digits are no mobile number.
        EditText number = payTm.findViewById(R.id.editTextPhoneNo);
        number.setText("98111000011");
        // checkValidation reports failure and sets the invalid-number error on the field instead
        // of submitting.
        assertFalse(payTm.checkValidation());
        assertEquals(payTm.getString(R.string.invalid_mobile_number), String.valueOf(number.getError()));
        number.setText("9811100001");
        Spinner amounts = payTm.findViewById(R.id.spinnerRechargeAmount);
        String[] titles = {"Sorry", "Thank you"};
        PaytmThankyouActivity thankYou = null;
        for (int i = 0; i < 2; i++) {
            // The first pass runs with billing unpaid and the second with it paid, so titles[i]
            // and the rate-us visibility follow i.
            server.wallet.paid = i == 1;
            // Position 1 is Rs. 50, as the confirmation text shows; it is set again on each pass
            // and the looper idled before Submit.
            amounts.setSelection(1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            payTm.findViewById(R.id.buttonSubmit).performClick();
            // The wait needs the confirmation dialog itself, the one holding txt_ok, to be
            // showing, not just any earlier dialog.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok) != null
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("Rs. 50 will be sent to the PayTM wallet of 9811100001.", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
            confirm.findViewById(R.id.txt_ok).performClick();
            // Confirming starts the thank-you screen on both passes; each pass builds a new one,
            // and only the last is kept for the rate-us tap.
            thankYou = open(PaytmThankyouActivity.class, StartJobTest.nextStarted(payTm));
            assertEquals(titles[i], thankYou.<TextView>findViewById(R.id.title).getText().toString());
            // Only a transfer that went through offers rate-us, which opens the app's store page.
            assertEquals(i == 1, thankYou.findViewById(R.id.rate_us_layout).isShown());
        }
        thankYou.findViewById(R.id.rate_us).performClick();
        assertEquals("market://details?id=com.brarario.launcher", shadowOf(thankYou).getNextStartedActivity().getDataString());
        // One paid transfer of 50 leaves 120 - 50 = 70, so the refused pass took nothing; the
        // stored copy reads 70.00 with a dot even under the German locale.
        assertEquals(70, server.wallet.balance("asha"));
        assertEquals("70.00", Preferences.getWalletBalance(payTm));

        // A balance seen before another redeem does not let the server pay more than is left.
        Preferences.setWalletBalance(payTm, "500");
        amounts.setSelection(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        payTm.findViewById(R.id.buttonSubmit).performClick();
        waitFor(() -> "The amount is more than your wallet balance".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(70, server.wallet.balance("asha"));
    }
}
