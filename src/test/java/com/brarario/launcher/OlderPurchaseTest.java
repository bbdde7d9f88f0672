/*
 * Runs the purchase screens against the shared server under Robolectric. Each test first logs in a
 * newly created account by writing its id and auth key to the "BraraRio" preferences. Tests click
 * price buttons and then check the toast, the next started intent and what the purchase history
 * shows. The server approves a charge only while `server.purchases.paid` is true; the @After sets
 * it back to false, so each test starts with declines. The `pack()` and `history()` helpers open a
 * screen and wait until its reply has reached the views before returning.
 */
package com.brarario.launcher;

import static com.brarario.launcher.OlderStartTest.nextStarted;
import static com.brarario.launcher.ServerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.global.Global;
import com.global.ui.ToastDialogCustomized;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import retail.estel.EstelCall;
import stubs.server.Accounts;
import stubs.server.Estel;
import stubs.server.StandInServer;

/** Buying packs through the billing stand-in, the purchase history and the settings of the older classes. */
@RunWith(RobolectricTestRunner.class)
public class OlderPurchaseTest {

    /**
     * Comes from `StandInServer.shared()`, so its accounts and purchases outlive each test and are
     * seen by every other test class that shares it.
     */
    private StandInServer server;
    private SharedPreferences prefs;

    @Before
    public void logIn() throws Exception {
        server = StandInServer.shared();
        // Has to be set before `home` below creates any activity, because that is how the app
        // finds the server's base URL.
        System.setProperty("brarario.server", server.base());
        prefs = OlderStartTest.home(new Intent()).getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
        // Appending `System.nanoTime()` to the name, email and number keeps each login from
        // reusing the details of an account made earlier on the shared server.
        Accounts.Account user = server.accounts.create("buyer" + System.nanoTime(), "b" + System.nanoTime() + "@example.com", "97" + System.nanoTime(), "secret");
        // `commit()` writes synchronously, so the screens opened next already see the logged-in
        // state.
        prefs.edit().putBoolean("isLogin", true).putString("uId", user.userId).putString("AUTH_KEY", server.accounts.newAuthKey(user)).commit();
    }

    @After
    public void declineAgain() {
        // Without this, a test that turned payment on would let later tests' purchases succeed on
        // the shared server.
        server.purchases.paid = false;
        System.clearProperty("brarario.server");
    }

    /**
     * Opens the detail page of pack "pk-301". The channel count turns visible once the pack's
     * reply is applied, so checks on the price buttons read the loaded state.
     */
    static LiveTV_ChannelPackDetail pack() throws InterruptedException {
        LiveTV_ChannelPackDetail pack = Robolectric.buildActivity(LiveTV_ChannelPackDetail.class,
                new Intent().putExtra("classId", "pk-301")).setup().get();
        waitFor(() -> pack.findViewById(R.id.channels_count).getVisibility() == View.VISIBLE);
        return pack;
    }

    /**
     * Gives the history title, followed by a space and the pack name of row 0 when the list has an
     * adapter. For example, it gives "No purchases done from this account." with no purchases, and
     * "Last Purchase History News pack" after one.
     */
    static String history() throws InterruptedException {
        PurchaseHistory history = Robolectric.setupActivity(PurchaseHistory.class);
        ListView list = history.findViewById(R.id.listview_recharge_history);
        TextView title = history.findViewById(R.id.txt_title);
        // The title is empty until the history reply arrives, which is why it serves as the signal
        // that loading is done.
        waitFor(() -> !title.getText().toString().isEmpty());
        return title.getText() + (list.getAdapter() == null ? "" : " " + ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.txt_pack_name)).getText());
    }

    @Test
    public void aDeclinedPurchaseLeavesThePackLockedAndAPaidOneUnlocksItAndShowsInTheHistory() throws Exception {
        // First pass with payment declined: the pack page closes itself and shows the
        // insufficient-balance toast.
        LiveTV_ChannelPackDetail pack = pack();
        assertEquals(View.VISIBLE, pack.findViewById(R.id.price1).getVisibility());
        pack.findViewById(R.id.price1).performClick();
        // The purchase reply comes asynchronously, so the screen only finishes after it arrives.
        waitFor(pack::isFinishing);
        assertEquals(Global.msg_insufficient_balance, ShadowToast.getTextOfLatestToast());
        // A channel's price list buys through the same billing.
        LiveTV_ChannelPackDetail locked = pack();
        assertEquals(View.VISIBLE, locked.findViewById(R.id.price1).getVisibility());
        OlderSectionsTest.tap(locked.findViewById(R.id.channel_gallary), 0);
        // Tapping the channel starts the price list; `nextStarted` hands over the intent so that
        // screen can be built by hand.
        SubscribeByContent prices = Robolectric.buildActivity(SubscribeByContent.class, nextStarted(locked)).setup().get();
        ListView rows = prices.findViewById(R.id.List_subs);
        // Cleared so that the check below reads the toast from this click and not the one left
        // over from the pack page.
        ShadowToast.reset();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.price1).performClick();
        waitFor(prices::isFinishing);
        assertEquals(Global.msg_insufficient_balance, ShadowToast.getTextOfLatestToast());
        assertEquals("No purchases done from this account.", history());

        // From here on the server approves charges.
        server.purchases.paid = true;
        LiveTV_ChannelPackDetail again = pack();
        again.findViewById(R.id.price1).performClick();
        // A paid purchase leads to the invite screen, whose text names the pack and its channel
        // count.
        Intent invite = nextStarted(again);
        assertEquals(InviteFriendsAfterSubscription.class.getName(), invite.getComponent().getClassName());
        InviteFriendsAfterSubscription after = Robolectric.buildActivity(InviteFriendsAfterSubscription.class, invite).setup().get();
        assertEquals("You subscribed to News pack (2 channels). Invite your friends to join you!",
                ((TextView) after.findViewById(R.id.txt_credit_amount)).getText().toString());
        // A newly opened page hides the price button once the pack is bought.
        assertEquals(View.GONE, pack().findViewById(R.id.price1).getVisibility());
        assertEquals("Last Purchase History News pack", history());

        // A bought pack of videos opens the videos it holds that need a purchase.
        Videos_PackDetail travel = Robolectric.buildActivity(Videos_PackDetail.class, new Intent().putExtra("classId", "pk-104")).setup().get();
        TextView price = travel.findViewById(R.id.price1);
        waitFor(() -> price.getVisibility() == View.VISIBLE);
        // "pk-104" is a pack of videos, and buying it follows the same paid flow as the channel
        // pack.
        assertEquals("Rs. 19 for 7 days", price.getText().toString());
        price.performClick();
        assertEquals(InviteFriendsAfterSubscription.class.getName(), nextStarted(travel).getComponent().getClassName());
        // Video "5009" opens the free display screen rather than its pack page, because the pack
        // now counts as bought.
        new ShowDetailsPage(travel).decideDetailsPage("Videos", "5009");
        assertEquals("Videos_Content_Display_Free 5009", OlderSectionsTest.opened(nextStarted(travel)));
    }

    @Test
    public void theOperatorsConsentGatewayChargesOnlyAfterConsentAndTheStandInDeclines() throws Exception {
        // Operator users get the separate price button that goes through the consent gateway.
        prefs.edit().putBoolean("IsOperatorUser", true).commit();
        LiveTV_ChannelPackDetail pack = pack();
        pack.findViewById(R.id.price_operator).performClick();
        Intent intent = nextStarted(pack);
        Operator_Charging_Buy_Consent_Gateway gateway = Robolectric.buildActivity(Operator_Charging_Buy_Consent_Gateway.class, intent).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The gateway finishes only after the positive consent button is pressed and the declined
        // reply has come back.
        waitFor(gateway::isFinishing);
        assertEquals("The purchase was declined.", ShadowToast.getTextOfLatestToast());
        // The operator price stays visible, which shows that nothing was bought.
        assertEquals(View.VISIBLE, pack().findViewById(R.id.price_operator).getVisibility());
    }

    @Test
    public void theEstelCallGetsTheGatewaysReplyWhichRechargesOnlyWhenPaid() throws Exception {
        // Uses the same purchases state, so the `paid` flag decides the Estel replies too.
        Estel.open(server.purchases);
        String request = "<estel><destmsisdn>9700000001</destmsisdn><amount>20</amount></estel>";
        // A declined 20 comes back with result code 1, a destination balance of 0 and an empty
        // transaction id.
        assertEquals("<estel><resultcode>1</resultcode><resultdescription>Recharge declined</resultdescription><amount>20</amount>"
                + "<destbalance>0</destbalance><transid></transid></estel>", EstelCall.getXmlFromEstel(request));
        server.purchases.paid = true;
        // A paid 20 gives result code 0 and a balance of 20. The check stops at the "ES" prefix of
        // the transaction id.
        assertTrue(EstelCall.getXmlFromEstel(request).startsWith("<estel><resultcode>0</resultcode><resultdescription>Recharge successful"
                + "</resultdescription><amount>20</amount><destbalance>20</destbalance><transid>ES"));
    }

    @Test
    public void settingsStoreTheStreamingQuality() throws Exception {
        Settings settings = Robolectric.setupActivity(Settings.class);
        settings.findViewById(R.id.txt_change_quality).performClick();
        Robolectric.buildActivity(ToastDialogCustomized.class, nextStarted(settings)).setup();
        // The listener is static, so the test calls it directly with a null view; the negative
        // choice stores "low" and shows "Normal".
        ToastDialogCustomized.onNegativeClickListener.onClick(null);
        assertEquals("low", prefs.getString("key_streaming_type", ""));
        assertEquals("Normal", ((TextView) settings.findViewById(R.id.txt_selected_quality)).getText().toString());
    }

    @Test
    public void turningPushOnRegistersTheDevicesTokenForTheUser() throws Exception {
        // A SIM whose operator is named with an ampersand.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("AT&T");
        // Stored before `Settings` is created, which is when the screen can read the token it
        // sends.
        prefs.edit().putString("key_device_gcm_id", "token-1").commit();
        Settings settings = Robolectric.setupActivity(Settings.class);
        ((ToggleButton) settings.findViewById(R.id.btn_toggle_notification)).setChecked(true);
        // Registration is asynchronous, so the test polls the server's account record until its
        // push token matches.
        waitFor(() -> "token-1".equals(server.accounts.byId(prefs.getString("uId", "")).pushToken));
    }

    @Test
    public void theFreeRechargePageShowsTheOfferVaultAndAnInvitationGoesToTheChosenApp() throws Exception {
        Get_Free_Recharge offers = Robolectric.setupActivity(Get_Free_Recharge.class);
        // The offer page loads from the server's base URL, which was set in the @Before.
        assertEquals(server.base() + "/pages/offers", shadowOf((WebView) offers.findViewById(R.id.webview)).getLastLoadedUrl());

        InviteFriends invite = Robolectric.setupActivity(InviteFriends.class);
        invite.findViewById(R.id.layout_whatsapp).performClick();
        Intent sent = nextStarted(invite);
        // The WhatsApp layout aims the share intent at this package, and its text ends with the
        // store details link for the app's own package.
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + invite.getPackageName()));
    }
}
