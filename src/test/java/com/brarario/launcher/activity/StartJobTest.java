/*
 * Checks what the splash screen's start job does against the test server, and how the first-run
 * guide leads to sign-up. nextStarted is the shared driver: it idles the main looper and polls the
 * activity for a started intent, and the other test classes call it in their setup to get past the
 * splash. started turns a missing intent into a named assertion failure before reading its class.
 */
package com.brarario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.preferences.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start job: configuration, guest id and the first-run guide, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest extends ServerTest {

    /** Runs the main looper until the activity starts another one. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // Allows at most 500 rounds, each an idle followed by a 10 ms sleep, so it waits at least
        // five seconds before giving up and returning null.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static String started(Intent intent) {
        assertNotNull("no screen was started", intent);
        return intent.getComponent().getClassName();
    }

    @Test
    public void aFirstStartStoresTheConfigurationAndAGuestIdThenOpensTheGuide() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(GuideActivity.class.getName(), started(nextStarted(splash)));
        assertEquals(server.base(), Preferences.getGenericVuRollApisUrl(splash));
        assertEquals(server.state.guestOf("").userId, Preferences.getUserId(splash));
    }

    @Test
    public void aDeviceKeepsItsGuestIdAndAnotherDeviceGetsItsOwn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only the splash screen's side effects matter here, so the started intent is ignored.
        nextStarted(splash);
        String first = Preferences.getUserId(splash);

        Preferences.setUserId(splash, "");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        nextStarted(splash);
        // Started again with its stored id cleared, the same device gets the same guest id back
        // from the server.
        assertEquals(first, Preferences.getUserId(splash));

        // A new ANDROID_ID makes the device look like another one, and that device gets a
        // different id.
        Settings.Secure.putString(splash.getContentResolver(), Settings.Secure.ANDROID_ID, "another-device");
        Preferences.setUserId(splash, "");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        nextStarted(splash);
        assertNotEquals(first, Preferences.getUserId(splash));
    }

    @Test
    public void aFailedConfigurationCallShowsTryAgainWhichRetries() throws Exception {
        // With the server stopped, the configuration call fails.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View noInternet = splash.findViewById(R.id.no_internet_view);
        // Polls the same way as nextStarted, for up to 500 rounds, until the no-internet view
        // shows.
        for (int i = 0; i < 500 && noInternet.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, noInternet.getVisibility());

        restartServer();
        // Try again repeats the start job against the restarted server, and this time it reaches
        // the guide.
        splash.findViewById(R.id.try_again_btn).performClick();
        assertEquals(GuideActivity.class.getName(), started(nextStarted(splash)));
    }

    @Test
    public void theGuideOpensSignUpFromSkipAndFromDoneOnItsLastPage() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.skipguide).performClick();
        assertEquals(SignUpActivity.class.getName(), started(shadowOf(guide).getNextStartedActivity()));

        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView next = guide.findViewById(R.id.nextguide);
        int pages = 0;
        // The label is compared ignoring case, so Next and NEXT both count; the loop ends when the
        // label changes on the last page.
        while (next.getText().toString().equalsIgnoreCase("NEXT")) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            pages++;
            // No screen may start before the last page.
            assertEquals(null, shadowOf(guide).getNextStartedActivity());
        }
        assertEquals(guide.getString(R.string.Text_Done), next.getText().toString());
        // Every page but the last needs one tap: with four pages, three taps reach Done.
        assertEquals(guideCount(guide) - 1, pages);
        next.performClick();
        assertEquals(SignUpActivity.class.getName(), started(shadowOf(guide).getNextStartedActivity()));
    }

    private static int guideCount(GuideActivity guide) {
        // Reads the page count from the adapter of the guide's ViewPager.
        return ((android.support.v4.view.ViewPager) guide.findViewById(R.id.view_pager)).getAdapter().getCount();
    }
}
