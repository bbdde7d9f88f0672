/*
 * Runs the older screens against the shared server replacement under Robolectric: the splash loads
 * the configuration and opens the home with its drawer menu, then the log-in and sign-up pages,
 * pack pages and legacy GCM pushes are driven. Before each test the brarario.server setting is
 * pointed at the shared server, and after it the setting is cleared. The static helpers are reused
 * by other classes; Start calls broadcastGcm. Anything that waits on a network reply goes through
 * waitFor, which idles the main looper until a condition holds or fails with "timed out".
 */
package com.brarario.launcher;

import static com.brarario.launcher.ServerTest.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.global.Global_LogOut;
import com.global.Global_URLs;
import com.global.objects.Common_Object;
import com.global.ui.ToastDialogCustomized;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Accounts;
import stubs.server.StandInServer;

/** The older classes' start (outer configuration, home and its menu), log-in and push, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class OlderStartTest {

    /**
     * Static and reassigned before each test from StandInServer.shared(), so the accounts each
     * test creates are made on that instance.
     */
    private static StandInServer server;

    @Before
    public void useTheSharedServer() throws Exception {
        server = StandInServer.shared();
        // The log-in URL asserted in the first test is built from this base, which shows the app
        // reads the setting.
        System.setProperty("brarario.server", server.base());
    }

    @After
    public void clearTheSetting() {
        // Cleared so the setting does not carry into a later test that expects to set its own.
        System.clearProperty("brarario.server");
    }

    /**
     * Polls until the activity has started another screen, idling the main looper between tries,
     * and fails with "timed out" after about five seconds.
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the one-element array keeps
        // the intent the lambda found, since a lambda cannot assign a local.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Loads the configuration through SplashLauncher and returns the home it opens. */
    static LauncherActivity home(Intent splashIntent) throws InterruptedException {
        // setup runs the splash to resumed; its configuration load replies on the main looper,
        // hence the polling in nextStarted.
        SplashLauncher splash = Robolectric.buildActivity(SplashLauncher.class, splashIntent).setup().get();
        Intent home = nextStarted(splash);
        assertEquals(LauncherActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(LauncherActivity.class, home).setup().get();
    }

    @Test
    public void theSplashLoadsTheConfigurationAndTheHomeMenuOpensItsSections() throws Exception {
        // An empty intent is a plain launch; the push test instead passes the intent saved in a
        // notification.
        LauncherActivity home = home(new Intent());

        assertEquals(server.base() + "/xmlapi/login?v=1&source=htvandroid", Global_URLs.Login);
        assertEquals("demotv", SplashLauncher.operator);
        assertEquals(3, SplashLauncher.adFrequencyFirstTime);
        ListView menu = home.findViewById(R.id.left_drawer);
        // The menu has 11 entries: position 4 is "TV Shows" and position 3 opens Movies below.
        assertEquals(11, menu.getAdapter().getCount());
        assertEquals("TV Shows", ((Common_Object) menu.getAdapter().getItem(4)).ActualName);
        assertEquals("Home", ((TextView) home.findViewById(R.id.logo_text)).getText().toString());

        shadowOf(menu).performItemClick(3);
        // Read with no waiting: the click starts the screen directly.
        Intent movies = shadowOf(home).getNextStartedActivity();
        assertEquals(Movies_HomeActivity.class.getName(), movies.getComponent().getClassName());
        assertEquals("Movies", movies.getStringExtra("ActualName"));
    }

    @Test
    public void withoutTheServerTheSplashOffersTryAgain() throws Exception {
        // Port 0 takes any free port; starting and then stopping the server leaves a base URL
        // where nothing listens, so the splash's request fails.
        StandInServer down = new StandInServer(0);
        down.start();
        System.setProperty("brarario.server", down.base());
        down.stop();
        SplashLauncher splash = Robolectric.buildActivity(SplashLauncher.class).setup().get();
        View noInternet = splash.findViewById(R.id.no_internet_view);
        waitFor(() -> noInternet.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Pointed back at the live server before try again, so the retry reaches it.
        System.setProperty("brarario.server", server.base());
        splash.findViewById(R.id.try_again_btn).performClick();
        assertEquals(LauncherActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** The page of the older log-in screen named key. */
    static View page(LoginActivityTabView login, String key) {
        // Matches each fragment's "current_page" argument against key and returns null when no
        // page has that key.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (key.equals(fragment.getArguments().getString("current_page"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    static void type(View page, int field, String text) {
        ((EditText) page.findViewById(field)).setText(text);
    }

    /** Taps the page's button and returns the toast it leads to. */
    static String submit(View page) throws InterruptedException {
        // Reset so the wait below sees the toast from this click rather than an earlier one.
        ShadowToast.reset();
        page.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anOlderLogInWithAWrongAndThenTheRightPasswordAndANewAuthKey() throws Exception {
        // The home runs first so the configuration, and with it Global_URLs.Login, is loaded
        // before logging in.
        home(new Intent());
        Accounts.Account account = server.accounts.create("asha", "asha@example.com", "9800000001", "secret");
        // A pack page asks a guest to log in; OK in the prompt opens the log-in screen.
        Activity pack = Robolectric.setupActivity(Activity.class);
        // The prompt opens as a ToastDialogCustomized screen; its positive button starts
        // LoginActivityTabView from the pack activity.
        new Global_LogOut().login_alert(pack, pack);
        Robolectric.buildActivity(ToastDialogCustomized.class, shadowOf(pack).getNextStartedActivity()).setup().get()
                .findViewById(R.id.btn_positive).performClick();
        Intent opened = shadowOf(pack).getNextStartedActivity();
        assertEquals(LoginActivityTabView.class.getName(), opened.getComponent().getClassName());
        LoginActivityTabView login = Robolectric.buildActivity(LoginActivityTabView.class, opened).setup().get();
        View page = page(login, Login_Registration_Adapter.key_login);
        type(page, R.id.edt_email, "9800000001");
        type(page, R.id.edt_password, "wrong");
        assertEquals("Wrong e-mail, mobile number or password.", submit(page));
        assertFalse(login.isFinishing());

        type(page, R.id.edt_password, "secret");
        assertEquals("Successfully logged in.", submit(page));
        assertTrue(login.isFinishing());
        // The "BraraRio" preferences hold uId, AUTH_KEY and isLogin after a successful log-in.
        SharedPreferences prefs = login.getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
        assertEquals(account.userId, prefs.getString("uId", ""));
        assertEquals(account.authKey, prefs.getString("AUTH_KEY", ""));
        assertTrue(prefs.getBoolean("isLogin", false));

        // The key is kept before authKeyGenrate; afterwards the stored key must differ from it and
        // equal the one the server's account now holds. Both are read right after the call, with
        // no waiting.
        String first = account.authKey;
        new AuthkeyGenrator(login).authKeyGenrate();
        assertNotEquals(first, prefs.getString("AUTH_KEY", ""));
        assertEquals(account.authKey, prefs.getString("AUTH_KEY", ""));
    }

    @Test
    public void anOlderSignUpNeedsTheOtpSentToTheMobileNumber() throws Exception {
        home(new Intent());
        LoginActivityTabView login = Robolectric.buildActivity(LoginActivityTabView.class).setup().get();
        View page = page(login, Login_Registration_Adapter.key_create_new_account);
        type(page, R.id.edt_name, "ravi");
        type(page, R.id.edt_email, "ravi@example.com");
        // Only name and e-mail are filled, so the missing mobile number and password give this
        // toast.
        assertEquals("Please fill in every field.", submit(page));

        type(page, R.id.edt_mobile, "9800000002");
        type(page, R.id.edt_password, "pass");
        assertEquals("An OTP has been sent to 9800000002.", submit(page));
        String otp = server.accounts.otp("9800000002");
        // A code that cannot match the real OTP: "1111" when the OTP is "0000", otherwise "0000".
        type(page, R.id.edt_otp, otp.equals("0000") ? "1111" : "0000");
        assertEquals("Wrong OTP.", submit(page));

        type(page, R.id.edt_otp, otp);
        assertEquals("Successfully logged in.", submit(page));
        // The uId stored after sign-up is the id the server gave the new account.
        assertEquals(server.accounts.find("ravi@example.com").userId,
                login.getSharedPreferences("BraraRio", Context.MODE_PRIVATE).getString("uId", ""));
    }

    @Test
    public void aPackOpensThePackPageOfItsParentCategory() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Each pair is a parent category and the pack page class it must open, with the pack id
        // passed as classId; "Radio" has no pack page and starts nothing.
        String[][] cases = {{"Live TV", "LiveTV_ChannelPackDetail"}, {"Movies", "Movies_PackDetail"},
                {"TV Shows", "TV_Shows_PackDetail"}, {"Videos", "Videos_PackDetail"}};
        for (String[] c : cases) {
            new ShowDetailsPage(activity).decidePackDetailsPage(c[0], "p-1");
            Intent pack = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.brarario.launcher." + c[1], pack.getComponent().getClassName());
            assertEquals("p-1", pack.getStringExtra("classId"));
        }
        new ShowDetailsPage(activity).decidePackDetailsPage("Radio", "p-1");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Broadcasts a legacy GCM message as the host does and runs the GCMIntentService that the manifest's receiver started. */
    static void broadcastGcm(Intent message) {
        // The RECEIVE action with the app's package as category reaches the receiver; idling the
        // main looper delivers it. The started service is then run by calling handleIntent
        // directly.
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(message.setAction("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensItsItemThroughTheSplash() throws Exception {
        // Cid and PCat travel into the notification's intent and come back through the splash as
        // classId and parentCategory.
        broadcastGcm(new Intent().putExtra("message", "New on Movies").putExtra("Cid", "42").putExtra("PCat", "Movies"));

        NotificationManager manager = (NotificationManager) Robolectric.setupActivity(Activity.class)
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The push is expected under notification id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull(notification);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashLauncher.class.getName(), tap.getComponent().getClassName());

        // The splash started from the tap forwards the item to the home it opens.
        Intent home = nextStarted(Robolectric.buildActivity(SplashLauncher.class, tap).setup().get());
        assertEquals("42", home.getStringExtra("classId"));
        assertEquals("Movies", home.getStringExtra("parentCategory"));
    }
}
