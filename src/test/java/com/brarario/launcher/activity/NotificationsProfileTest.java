/*
 * Robolectric tests of notifications and profile settings against the stub server, whose account
 * and block stores the tests inspect directly. configure runs the splash and creates two accounts.
 * signIn writes a user into Preferences without going through a login screen, and cds posts
 * queries to the content API as another user's app would, to create follows, likes and blocks. The
 * tests cover push data messages turned into notifications and their tap intents, the unread badge
 * and taps in the notification list, and blocking notification types. They also cover editing the
 * profile, changing the password, and blocking users from the settings tabs. settings(tab) opens
 * EditProfileActivity on the tab given by tab_pos: 0 for the profile, 2 for notification types, 3
 * for blocked users.
 */
package com.brarario.launcher.activity;

import static com.brarario.launcher.activity.ContentListsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.fcm.VuRollInstanceIDListenerService;
import com.brarario.launcher.preferences.Preferences;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Accounts;

/** Push messages, the notification list and its settings, the profile and its password, blocked users. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsProfileTest extends ServerTest {

    /**
     * The invite entry shows in the notification list with or without other notifications, so the
     * tests wait on it as the sign that the list has loaded.
     */
    private static final String INVITE = "Invite your friends and earn with every friend who joins.";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the tests can sign in with the account's userId and read its password from the
     * server's store.
     */
    private Accounts.Account nina;

    @Before
    public void configure() throws Exception {
        StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Creates nina and asha with the same password; asha's email is later used as an address
        // that is already registered.
        nina = server.accounts.create("nina", "nina@mail.example", "9800000005", "secret1");
        server.accounts.create("asha", "asha@mail.example", "9800000001", "secret1");
    }

    private void signIn(String userName, String userId) {
        Preferences.setUserName(app, userName);
        Preferences.setUserId(app, userId);
        Preferences.setUserRegistered(app, true);
    }

    // What another user's app asks the content API, and the reply.
    private String cds(String query) throws IOException {
        // Sends a POST with the whole query in the URL and no body, as the app's own calls to this
        // endpoint do.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.base() + "/cdsapis/SubscriberApiSevice?" + query).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes Scanner return the whole reply as one token; an empty reply
            // would make next throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private EditProfileActivity settings(int tab) {
        return Robolectric.buildActivity(EditProfileActivity.class, new Intent(app, EditProfileActivity.class).putExtra("tab_pos", tab)).setup().get();
    }

    private NotificationViewActivity notifications() {
        return Robolectric.buildActivity(NotificationViewActivity.class).setup().get();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(EditProfileActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void shownError(EditProfileActivity screen, int id, String message) throws InterruptedException {
        // Waits until the error view is on screen and its text equals the message exactly.
        waitFor(() -> screen.findViewById(id).isShown() && text(screen.getWindow().getDecorView(), id).equals(message));
    }

    private static void toasted(String message) throws InterruptedException {
        // Compares against the text of the latest toast that Robolectric's toast shadow recorded.
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Notification posted(String title) {
        // Scans every notification recorded by the NotificationManager shadow and returns the
        // first one whose content title matches, or null if none does.
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (title.equals(shadowOf(notification).getContentTitle())) {
                return notification;
            }
        }
        return null;
    }

    @Test
    public void aDataMessageBecomesANotificationWhoseTapOpensTheSplashWithItsExtras() throws Exception {
        // Sends three data messages: a simple user-follow message, a promotion carrying a URL, and
        // a new-content message sent while no main activity is registered.
        VuRollInstanceIDListenerService service = Robolectric.setupService(VuRollInstanceIDListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("title", "New follower")
                .addData("message", "started following you.").addData("type", "userfollow").addData("nType", "simple")
                .addData("screenName", "user").addData("userName", "ravi").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("title", "New shows")
                .addData("type", "promotion").addData("url", "https://shows.example/new").build());
        // New content flags the dashboard for a refresh, also when the main screen is not open.
        VURollApplication.setMainActivity(null);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("title", "New Vu")
                .addData("type", "newcontent").addData("classId", "5004").build());
        // The new-content message sets the published flag in Preferences even though no main
        // screen is registered.
        assertTrue(Preferences.isNewContentPublished(app));

        Notification follow = posted("New follower");
        // The content text is the userName followed by a space and the message.
        assertEquals("ravi started following you.", shadowOf(follow).getContentText());
        // The PendingIntent shadow gives back the intent that a tap would send, here aimed at the
        // splash and carrying the screen name as an extra.
        Intent tap = shadowOf(follow.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("user", tap.getStringExtra("screenName"));
        // A splash built from the tap intent goes on to open ravi's profile, passing the name as
        // user_name.
        Intent profile = StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class, tap).setup().get());
        assertEquals("ravi", profile.getStringExtra("user_name"));
        // Clears the flag again after this splash run, so later steps do not start as if from a
        // notification.
        SplashActivity.isNotificationEnable = false;

        Intent promotion = shadowOf(posted("New shows").contentIntent).getSavedIntent();
        // A tap on the promotion opens its URL with ACTION_VIEW instead of opening the splash.
        assertEquals(Intent.ACTION_VIEW, promotion.getAction());
        assertEquals("https://shows.example/new", promotion.getDataString());
    }

    @Test
    public void followsAndLikesBecomeUnreadNotificationsWhoseTapOpensTheirTarget() throws Exception {
        signIn("asha", "1");
        // The same follow is sent twice, and asha likes content 5001 herself; the badge still
        // shows 2, so the duplicate and asha's own like add nothing.
        cds("action=followuser&userName=meera&followUser=asha");
        cds("action=followuser&userName=meera&followUser=asha");
        cds("action=setlike&userName=ravi&cId=5001");
        cds("action=setlike&userName=asha&cId=5001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Waits until the badge view exists and is on screen before reading its count.
        waitFor(() -> main.findViewById(R.id.notification_count) != null && main.findViewById(R.id.notification_count).isShown());
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.notification_count));
        ((View) main.findViewById(R.id.notification_count).getParent()).performClick();
        assertEquals(NotificationViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        NotificationViewActivity list = notifications();
        // The list shows ravi's like, then meera's follow, then the invite entry, in that order.
        waitFor(() -> shows(list, "ravi liked your Vu.", "meera started following you.", INVITE));
        ListView items = list.findViewById(R.id.listView);
        // Row 0 opens the player with class_id 5001, row 1 opens meera's profile through
        // user_name, and row 2 opens the invite screen.
        items.performItemClick(null, 0, 0);
        Intent player = shadowOf(list).getNextStartedActivity();
        assertEquals(Videos_Content_Display_Free.class.getName(), player.getComponent().getClassName());
        assertEquals("5001", player.getStringExtra("class_id"));
        items.performItemClick(null, 1, 1);
        assertEquals("meera", shadowOf(list).getNextStartedActivity().getStringExtra("user_name"));
        items.performItemClick(null, 2, 2);
        assertEquals(InviteFriendsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Once the list has been viewed, pausing and resuming the main screen hides the badge.
        controller.pause().resume();
        waitFor(() -> !main.findViewById(R.id.notification_count).isShown());
    }

    @Test
    public void aBlockedNotificationTypeIsNotSent() throws Exception {
        signIn("tara", "1");
        EditProfileActivity screen = settings(2);
        ListView types = screen.findViewById(R.id.notificationListView);
        // The settings list holds four notification types, the first of which is New followers.
        waitFor(() -> types.getChildCount() == 4);
        assertEquals("New followers", text(types.getChildAt(0), R.id.notification_type_name));
        // Turning off the first type's switch is confirmed by the success toast before ravi
        // follows tara.
        types.getChildAt(0).findViewById(R.id.notification_selector).performClick();
        toasted("BlockNotification success");
        cds("action=followuser&userName=ravi&followUser=tara");
        NotificationViewActivity list = notifications();
        // Waits for the invite entry as the sign that the list has loaded, then checks that the
        // blocked follow is absent.
        waitFor(() -> shows(list, INVITE));
        assertFalse(shows(list, "ravi started following you."));

        // Read back: that type is off, the others on; turning all off leaves the list empty.
        EditProfileActivity again = settings(2);
        ListView typesAgain = again.findViewById(R.id.notificationListView);
        waitFor(() -> typesAgain.getChildCount() == 4);
        // Reading the settings back shows only the blocked type switched off, while the master
        // switch is still on.
        assertFalse(((SwitchCompat) typesAgain.getChildAt(0).findViewById(R.id.notification_selector)).isChecked());
        assertTrue(((SwitchCompat) typesAgain.getChildAt(1).findViewById(R.id.notification_selector)).isChecked());
        SwitchCompat all = again.findViewById(R.id.notification_on_phone_selector);
        assertTrue(all.isChecked());
        // Turning the master switch off leaves the notification list empty, shown as the no_result
        // text.
        all.performClick();
        toasted("BlockNotification success");
        NotificationViewActivity none = notifications();
        waitFor(() -> shows(none, none.getString(R.string.no_result)));
    }

    @Test
    public void theProfileIsEditedAndReadBack() throws Exception {
        signIn("nina", nina.userId);
        EditProfileActivity screen = settings(0);
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.edt_email).equals("nina@mail.example"));
        // The header shows the user name and the phone number separated by two spaces.
        assertEquals("nina  9800000005", text(screen.getWindow().getDecorView(), R.id.txt_user_name));
        type(screen, R.id.edt_first_name, "Nina");
        type(screen, R.id.edt_last_name, "Rao");
        type(screen, R.id.edt_dob, "1999-04-01");
        ((RadioGroup) screen.findViewById(R.id.gender_group)).check(R.id.radio_female);
        // A malformed address fails on save with the invalid-email error, and asha's address then
        // fails as already registered; only the third address saves.
        type(screen, R.id.edt_email, "nina.mail.example");
        screen.findViewById(R.id.btn_save_profile).performClick();
        shownError(screen, R.id.txt_profile_error, screen.getString(R.string.invalid_email_id));
        type(screen, R.id.edt_email, "asha@mail.example");
        screen.findViewById(R.id.btn_save_profile).performClick();
        shownError(screen, R.id.txt_profile_error, screen.getString(R.string.email_already_registered));
        type(screen, R.id.edt_email, "nina.rao@mail.example");
        screen.findViewById(R.id.btn_save_profile).performClick();
        toasted(screen.getString(R.string.profile_saved));

        EditProfileActivity again = settings(0);
        // Opening the screen again loads the saved values back, including the chosen gender
        // button.
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.edt_email).equals("nina.rao@mail.example"));
        assertEquals("Nina", text(again.getWindow().getDecorView(), R.id.edt_first_name));
        assertEquals("Rao", text(again.getWindow().getDecorView(), R.id.edt_last_name));
        assertEquals("1999-04-01", text(again.getWindow().getDecorView(), R.id.edt_dob));
        assertEquals(R.id.radio_female, ((RadioGroup) again.findViewById(R.id.gender_group)).getCheckedRadioButtonId());
    }

    @Test
    public void aWrongOldPasswordChangesNothing() throws Exception {
        signIn("nina", nina.userId);
        EditProfileActivity screen = settings(0);
        type(screen, R.id.edt_old_password, "secret9");
        type(screen, R.id.edt_new_password, "secret22");
        // A mismatched confirmation is caught first; only with matching new passwords does the
        // wrong old password reach the server, which leaves nina's password unchanged.
        type(screen, R.id.edt_confirm_password, "secret23");
        screen.findViewById(R.id.btn_change_password).performClick();
        shownError(screen, R.id.txt_password_error, screen.getString(R.string.mismatch_password_try_again));
        type(screen, R.id.edt_confirm_password, "secret22");
        screen.findViewById(R.id.btn_change_password).performClick();
        shownError(screen, R.id.txt_password_error, "The old password is wrong");
        assertEquals("secret1", nina.password);

        type(screen, R.id.edt_old_password, "secret1");
        screen.findViewById(R.id.btn_change_password).performClick();
        toasted(screen.getString(R.string.password_changed));
        assertEquals("secret22", nina.password);
    }

    @Test
    public void aBlockedUserIsUnblockedAndBlockedAgainAndTellsNothingMeanwhile() throws Exception {
        signIn("tara", "1");
        // tara blocks ravi, so ravi's follow afterwards gives tara an unread count of 0.
        cds("action=userblock&userName=tara&userBlock=ravi");
        cds("action=followuser&userName=ravi&followUser=tara");
        assertEquals("{\"count\":\"0\"}", cds("action=getNotificationCount&userName=tara"));

        EditProfileActivity screen = settings(3);
        waitFor(() -> shows(screen, "ravi", screen.getString(R.string.text_unblock)));
        // Unblocking asks for confirmation in an alert dialog, and the positive button carries it
        // out.
        screen.findViewById(R.id.follow_unfollow_lay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shows(screen, "ravi", screen.getString(R.string.text_block)));
        assertFalse(server.blocks.blocked("tara", "ravi"));
        // Blocking again needs no dialog press, and the server's block store shows tara blocking
        // ravi once more.
        screen.findViewById(R.id.follow_unfollow_lay).performClick();
        waitFor(() -> shows(screen, screen.getString(R.string.text_unblock)));
        assertTrue(server.blocks.blocked("tara", "ravi"));

        BlockedUserActivity blocked = Robolectric.buildActivity(BlockedUserActivity.class,
                new Intent(app, BlockedUserActivity.class).putExtra("blockUserCount", "1")).setup().get();
        waitFor(() -> shows(blocked, "ravi", blocked.getString(R.string.text_blocked)));
    }

    @Test
    public void theBlockedTabShownAgainListsItsUsersFromTheFirstPage() throws Exception {
        signIn("tara", "1");
        cds("action=userblock&userName=tara&userBlock=ravi");
        EditProfileActivity screen = settings(3);
        waitFor(() -> shows(screen, "ravi"));

        FragmentManager fragments = screen.getSupportFragmentManager();
        Fragment blocked = fragments.findFragmentById(R.id.frame_layout);
        // Detaching and attaching the fragment brings its view back, and the list must again show
        // ravi from the first page.
        fragments.beginTransaction().detach(blocked).commitNow();
        fragments.beginTransaction().attach(blocked).commitNow();
        waitFor(() -> shows(screen, "ravi"));
    }
}
