/*
 * Covers the main screen's Discover and dashboard tabs, the popular-users screen, and the winners
 * and campaign screens that a main start opens. Tabs are selected through the TabLayout, and their
 * fragment views are taken from the pager's adapter. The screens keep their lists in static fields
 * (mCategoriesList, myContentsList, isAlreadyHit, mUsersList), so the tests read those fields and
 * the setup empties the first two. Changes on the server are checked through server.lists and
 * server.profiles. Helpers are shared by several tests: signIn sets the name and registered flag,
 * shows searches views, started names the next started screen.
 */
package com.brarario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.adapter_and_fragments.fragments.DiscoverFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.MyVuDashboardFragmentNew;
import com.brarario.launcher.preferences.Preferences;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Discover, popular users, the dashboard, the daily winners and the campaign. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverDashboardTest extends ServerTest {

    @Before
    public void configure() throws Exception {
        // The splash runs first so the configuration a start stores is present.
        StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The tabs keep what they showed in static fields: each test starts with none.
        DiscoverFragment.mCategoriesList.clear();
        MyVuDashboardFragmentNew.myContentsList.clear();
    }

    private static void signIn(String userName) {
        Preferences.setUserName(RuntimeEnvironment.getApplication(), userName);
        Preferences.setUserRegistered(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * Searches only this view's subtree, which is used for a single tab's view.
     */
    private static boolean shows(View view, String... texts) {
        return shownTexts(view, new ArrayList<>()).containsAll(Arrays.asList(texts));
    }

    private static boolean shows(Activity activity, String... texts) {
        return shows(activity.getWindow().getDecorView(), texts);
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the next
     * one.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static MainActivity main() throws InterruptedException {
        return MainScreenTest.mainWithWinners(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * In these tests index 4 is Discover and index 5 the dashboard.
     */
    private static View tab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(position).select();
        ViewPager pager = main.findViewById(R.id.viewpager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void theDiscoverTabListsUsersHashtagsAndCategoriesAndEachOpensItsScreen() throws Exception {
        signIn("tara");
        MainActivity main = main();
        View discover = tab(main, 4);
        // Users, hashtags and categories all come from the server.
        waitFor(() -> shows(discover, "asha", "ravi", "meera", "kiran", "#music", "#standup", "Trending", "Music", "Travel"));
        GridView users = discover.findViewById(R.id.grid);
        // Position 1 is ravi. tara follows him, so the profile intent carries isFollwed as the
        // string "true".
        users.performItemClick(null, 1, 1);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals("ravi", profile.getStringExtra("user_name"));
        assertEquals("true", profile.getStringExtra("isFollwed"));

        GridView tags = discover.findViewById(R.id.gridHasTag);
        // Position 2 is #cover, a tag that the wait above does not name.
        tags.performItemClick(null, 2, 2);
        assertEquals("#cover", shadowOf(main).getNextStartedActivity().getStringExtra("tag_name"));
        ListView categories = discover.findViewById(R.id.categories_listView);
        String[] apis = {"category_trending_api", "category_api"};
        for (int i = 0; i < 2; i++) {
            categories.performItemClick(null, i, i);
            Intent list = shadowOf(main).getNextStartedActivity();
            assertEquals(CategoryWiseContentActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(apis[i], list.getStringExtra("Api_Type"));
            // Row 0 is Trending (101, trending api) and row 1 is Music (102, category api), so 101
            // + i gives the id.
            assertEquals(String.valueOf(101 + i), list.getStringExtra("Category_ID"));
        }
        discover.findViewById(R.id.viewMoreUsers).performClick();
        assertEquals(TopUsersActivity.class.getName(), started(main));
    }

    @Test
    public void popularUsersComePageByPageMostFollowedFirstAndCanBeFollowed() throws Exception {
        signIn("tara");
        TopUsersActivity top = Robolectric.buildActivity(TopUsersActivity.class).setup().get();
        ListView rows = top.findViewById(R.id.comments_listView);
        // The first page holds ten users, ordered by follower count.
        waitFor(() -> TopUsersActivity.mUsersList.size() == 10);
        assertTrue(shows(top, "asha", "3 Followers", "newsdesk", "ravi"));
        waitFor(() -> {
            rows.setSelection(rows.getCount() - 1);
            // Selecting the last row asks for page two, which adds one user, tara, for eleven in
            // all.
            return TopUsersActivity.mUsersList.size() == 11;
        });
        assertEquals("tara", TopUsersActivity.mUsersList.get(10).getName());

        // meera (row 3) is not followed yet, asha (row 0) is.
        rows.setSelection(0);
        // Waits until the top rows are laid out, so that child indexes match list positions.
        waitFor(() -> rows.getFirstVisiblePosition() == 0 && rows.getChildAt(3) != null);
        rows.getChildAt(3).findViewById(R.id.follow_unfollow_lay).performClick();
        // Following needs no confirmation.
        waitFor(() -> server.profiles.follows("tara", "meera"));
        rows.getChildAt(0).findViewById(R.id.follow_unfollow_lay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !server.profiles.follows("tara", "asha"));
        waitFor(() -> ((TextView) rows.getChildAt(0).findViewById(R.id.txt_following_follow)).getText().toString().equals("Follow"));

        // A screen opened again starts from the first page.
        Robolectric.buildActivity(TopUsersActivity.class).setup();
        // A new screen drops back to the first page, from eleven users to ten.
        waitFor(() -> TopUsersActivity.mUsersList.size() == 10);
    }

    @Test
    public void theDashboardShowsOnesUploadsAndCountersAndDeletingRemovesThem() throws Exception {
        signIn("kiran");
        MainActivity main = main();
        View dashboard = tab(main, 5);
        // kiran's counters and uploads as the server reports them.
        waitFor(() -> shows(dashboard, "kiran", "0", "1", "2", "967", "Rooftop dance challenge", "950 Rolls"));
        assertEquals("Stand-up night highlights", MyVuDashboardFragmentNew.myContentsList.get(1).getTitle());
        ListView list = dashboard.findViewById(R.id.list_view);
        for (int left = 1; left >= 0; left--) {
            // The lambda can only capture an effectively final variable, so the loop counter is
            // copied.
            int expected = left;
            // Deletes the top row twice: first down to one upload, then to none.
            list.getChildAt(0).findViewById(R.id.deleteContentLay).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> MyVuDashboardFragmentNew.myContentsList.size() == expected);
        }
        // Both deletions reached the server.
        assertTrue(server.lists.content("5007") == null && server.lists.content("5006") == null);
        // With no uploads left the head stands alone and offers the first upload.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.headerViewOnly).getVisibility());
        dashboard.findViewById(R.id.start_upload).performClick();
        // The first-upload button starts video capture for a result.
        assertEquals("android.media.action.VIDEO_CAPTURE", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    // Adds an upload of kiran's to the server, a copy of 5006 under another id and title.
    private void upload(String classId, String title) {
        JsonObject upload = server.lists.content("5006");
        upload.addProperty("classId", classId);
        upload.addProperty("title", title);
        server.state.data.getAsJsonArray("contents").add(upload);
    }

    @Test
    public void theDashboardReloadsItsUploadsWhenNewContentWasPublished() throws Exception {
        signIn("kiran");
        MainActivity main = main();
        waitFor(() -> shows(tab(main, 5), "Rooftop dance challenge"));
        upload("5201", "Open mic night");
        // The published flag tells the dashboard to reload its uploads the next time its view is
        // made.
        Preferences.setNewContentPublished(RuntimeEnvironment.getApplication(), true);
        // Back from another tab, the dashboard's view is made again.
        tab(main, 0);
        tab(main, 5);
        // Three uploads now, with the new one last at index 2.
        waitFor(() -> MyVuDashboardFragmentNew.myContentsList.size() == 3);
        assertEquals("Open mic night", MyVuDashboardFragmentNew.myContentsList.get(2).getTitle());
    }

    @Test
    public void theDashboardStopsPagingAtAnEmptyLastPage() throws Exception {
        // Eight more uploads give kiran ten, exactly one full page.
        for (int i = 1; i <= 8; i++) {
            upload(String.valueOf(5200 + i), "Clip " + i);
        }
        signIn("kiran");
        ListView list = tab(main(), 5).findViewById(R.id.list_view);
        waitFor(() -> MyVuDashboardFragmentNew.myContentsList.size() == 10);
        // Scrolled to the end: the second page comes back empty, and the end asks for none again.
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // First 0, ten visible, ten in total: the end is reached, so the next page is requested.
        scroll.onScroll(list, 0, 10, 10);
        // The flag drops back to false once the empty page has been handled.
        waitFor(() -> !MyVuDashboardFragmentNew.isAlreadyHit);
        scroll.onScroll(list, 0, 10, 10);
        // A second scroll to the end leaves the flag false, so no request is made.
        assertFalse(MyVuDashboardFragmentNew.isAlreadyHit);
    }

    @Test
    public void aGuestsDashboardOffersLogInAndSignUp() throws Exception {
        // Not signed in, so the dashboard shows only the login message and buttons.
        MainActivity main = main();
        View dashboard = tab(main, 5);
        assertTrue(shows(dashboard, main.getString(R.string.dashboard_login_message)));
        dashboard.findViewById(R.id.loginButton).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        dashboard.findViewById(R.id.signupButton).performClick();
        assertEquals(SignUpActivity.class.getName(), started(main));
    }

    @Test
    public void theWinnersAndTheCampaignShowWhatTheServerSentAndOpenTheirTargets() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent first = StartJobTest.nextStarted(main);
        Intent second = StartJobTest.nextStarted(main);
        // A main start opens winners and the campaign in either order, so each intent is picked by
        // its class name.
        Intent winners = first.getComponent().getClassName().equals(WinnersActivity.class.getName()) ? first : second;
        Intent campaign = winners == first ? second : first;

        WinnersActivity list = Robolectric.buildActivity(WinnersActivity.class, winners).setup().get();
        waitFor(() -> shows(list, "Talent winners of the day", "Raga in the evening", "meera", "Bhangra solo", "ravi"));
        ListView rows = list.findViewById(R.id.list_view);
        // Row 1 is "Bhangra solo", item 5103, which the player receives as class_id.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent played = shadowOf(list).getNextStartedActivity();
        assertEquals(Videos_Content_Display_Free.class.getName(), played.getComponent().getClassName());
        assertEquals("5103", played.getStringExtra("class_id"));

        // The campaign image is an absolute address on the test server.
        assertEquals(server.base() + "/images/campaign.png", campaign.getStringExtra("imageUrl"));
        InterstitialCampaignActivity banner = Robolectric.buildActivity(InterstitialCampaignActivity.class, campaign).setup().get();
        banner.findViewById(R.id.image_banner).performClick();
        Intent page = shadowOf(banner).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.base() + "/pages/campaign", page.getStringExtra("url"));
        // After opening the page, the banner screen finishes itself.
        assertTrue(banner.isFinishing());
        // Once a day each: a second start the same day opens neither.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nextStarted returns null when the screen started nothing.
        assertEquals(null, StartJobTest.nextStarted(again));
    }
}
