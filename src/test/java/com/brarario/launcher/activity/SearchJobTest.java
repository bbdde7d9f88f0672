/*
 * Exercises the search screen against the test server: the screen is opened from the main screen's
 * search menu item, and configure signs tara in. Searches go through the search helper, which
 * clears the static searchDataBean and then waits until a new result is set and no search is
 * running. The tests read results from static lists on SearchActivity and from static views on
 * each tab's fragment, so each check depends on its own latest search having overwritten them. The
 * cds helper talks to the server directly, both to set up other users' state and to check what the
 * app sent.
 */
package com.brarario.launcher.activity;

import static com.brarario.launcher.activity.ContentListsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.adapter_and_fragments.fragments.SearchHashTagTabFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.SearchVuRollerTabFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.SearchedLiveTVTabListFragment;
import com.brarario.launcher.adapter_and_fragments.fragments.SearchedVideoListFragmentNew;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.beans.SearchUserBean;
import com.brarario.launcher.preferences.Preferences;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Search: suggestions, results by tab, follows and unblocks from the results, the stats sent on leaving. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends ServerTest {

    @Before
    public void configure() throws Exception {
        // The start job runs first so that the app has its server address and a user id before
        // tara is signed in.
        StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        SplashActivity.isNotificationEnable = false;
        signIn("tara");
    }

    // Another user's request to the content API, and the reply.
    private String cds(String query) throws Exception {
        // The request goes straight to the server without passing through the app; it is sent as a
        // POST with its parameters left in the query string.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.base() + "/cdsapis/SubscriberApiSevice?" + query).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes the whole body one token, so next returns all of it; an empty
            // body would make next throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    // The search screen as the main screen's menu opens it.
    private static ActivityController<SearchActivity> open() throws Exception {
        MainActivity main = MainScreenTest.mainWithWinners(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Clicking the menu item only records the started intent; the search screen is built from
        // that intent after checking that it names SearchActivity.
        shadowOf(main).clickMenuItem(R.id.action_search);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup();
    }

    private static void search(SearchActivity screen, String keyword) throws InterruptedException {
        ((AutoCompleteTextView) screen.findViewById(R.id.search_bar)).setText(keyword);
        // The bean is static and would still hold the previous search's result, so it is cleared;
        // the wait below then sees only this search's reply.
        SearchActivity.searchDataBean = null;
        screen.findViewById(R.id.searchBtn).performClick();
        waitFor(() -> !SearchActivity.alreadySearching && SearchActivity.searchDataBean != null);
    }

    private static List<String> titles(List<CategoryWiseContentListItemBean> items) {
        List<String> titles = new ArrayList<>();
        // Keeps list order, so the assertions also check the order in which the results arrive.
        items.forEach(item -> titles.add(item.getTitle()));
        return titles;
    }

    private static List<String> names(List<SearchUserBean> users) {
        List<String> names = new ArrayList<>();
        users.forEach(user -> names.add(user.getName()));
        return names;
    }

    @Test
    public void typingSuggestsAndASearchFillsEachTabWithItsMatchesOnly() throws Exception {
        SearchActivity screen = open().get();
        AutoCompleteTextView bar = screen.findViewById(R.id.search_bar);
        bar.setText("dr");
        // The bar has no adapter until the suggestions for the two typed letters arrive, so the
        // test waits before reading the terms.
        waitFor(() -> bar.getAdapter() != null);
        ListAdapter suggestions = bar.getAdapter();
        List<Object> terms = new ArrayList<>();
        for (int i = 0; i < suggestions.getCount(); i++) {
            terms.add(suggestions.getItem(i));
        }
        // Suggestions mix video titles and hashtags in one list, here with the title first.
        assertEquals(Arrays.asList("Street drummers at dawn", "#drums"), terms);

        // The keyword news matches live TV, a user and a hashtag but no video, so the video tab
        // shows its no-result text while the hashtag tab lists one row.
        search(screen, "news");
        assertEquals(Arrays.asList("City News 24", "World Report"), titles(SearchActivity.searchedLiveTVContentList));
        assertEquals(Arrays.asList("newsdesk"), names(SearchActivity.searchUserList));
        assertEquals(Arrays.asList("#news"), SearchActivity.hashTagsList);
        assertTrue(SearchActivity.searchContentsList.isEmpty());
        assertTrue(SearchedVideoListFragmentNew.textViewNoResult.isShown());
        assertEquals(1, SearchHashTagTabFragment.recyclerView.getAdapter().getItemCount());

        // A second search replaces every list: music has three videos and no users or live TV.
        search(screen, "music");
        assertEquals(Arrays.asList("Street drummers at dawn", "Acoustic cover in the park", "Lullaby on the sitar"),
                titles(SearchActivity.searchContentsList));
        assertFalse(SearchedVideoListFragmentNew.textViewNoResult.isShown());
        assertTrue(SearchActivity.searchUserList.isEmpty() && SearchActivity.searchedLiveTVContentList.isEmpty());
        assertEquals(Arrays.asList("#music"), SearchActivity.hashTagsList);

        // A keyword with no matches leaves all four tabs showing their no-result text.
        search(screen, "zzz");
        for (TextView empty : new TextView[]{SearchedVideoListFragmentNew.textViewNoResult, SearchVuRollerTabFragment.textViewNoResult,
                SearchHashTagTabFragment.textViewNoResult, SearchedLiveTVTabListFragment.textViewNoResult}) {
            assertEquals(View.VISIBLE, empty.getVisibility());
        }
    }

    @Test
    public void aSearchTheServerRefusesEndsTheLoadingOnEveryTab() throws Exception {
        // Replaces the server's searchv2 reply with an error object for this test only.
        server.cds("searchv2", q -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("errorCode", "500");
            reply.addProperty("errorMessage", "Search is down.");
            return reply;
        });
        SearchActivity screen = open().get();
        search(screen, "news");
        ViewGroup tabs = screen.findViewById(R.id.viewpager);
        // The pager's children are the tab pages it has created; each must have hidden its loading
        // overlay even though no results came.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals(View.GONE, tabs.getChildAt(i).findViewById(R.id.progressBar_Lay).getVisibility());
        }
    }

    @Test
    public void aUserResultIsFollowedABlockedOneUnblockedAndWhoBlockedTheViewerIsLeftOut() throws Exception {
        // Sets up the blocks as the server sees them: tara has blocked newsdesk, and sportsdesk
        // has blocked tara.
        cds("action=userblock&userName=tara&userBlock=newsdesk");
        cds("action=userblock&userName=sportsdesk&userBlock=tara");
        SearchActivity screen = open().get();
        search(screen, "desk");
        // Both users match desk, but sportsdesk, who blocked the viewer, is dropped from the
        // results.
        assertEquals(Arrays.asList("newsdesk"), names(SearchActivity.searchUserList));
        RecyclerView users = SearchVuRollerTabFragment.recyclerView;
        waitFor(() -> users.getChildCount() == 1);
        TextView state = users.getChildAt(0).findViewById(R.id.txt_following_follow);
        // A user whom the viewer has blocked is offered Unblock in place of Follow.
        assertEquals("Unblock", state.getText().toString());

        // The same button first unblocks and then, on the next tap, follows; its label moves from
        // Unblock to Follow to Following as the server applies each step.
        users.getChildAt(0).findViewById(R.id.follow_unfollow_lay).performClick();
        waitFor(() -> "User unblocked.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.blocks.blocked("tara", "newsdesk"));
        waitFor(() -> "Follow".equals(((TextView) users.getChildAt(0).findViewById(R.id.txt_following_follow)).getText().toString()));

        users.getChildAt(0).findViewById(R.id.follow_unfollow_lay).performClick();
        waitFor(() -> server.profiles.follows("tara", "newsdesk"));
        waitFor(() -> "Following".equals(((TextView) users.getChildAt(0).findViewById(R.id.txt_following_follow)).getText().toString()));
    }

    @Test
    public void leavingSendsThePendingLikesAndFollowsWhichTheServerApplies() throws Exception {
        ActivityController<SearchActivity> screen = open();
        // Pending search likes and follows wait in static maps until the screen stops; each value
        // names the action to apply to its key.
        VURollApplication.mapSearchLikeDislike.put("5001", "like");
        VURollApplication.mapSearchLikeDislike.put("5004", "dislike");
        VURollApplication.mapSearchFollowedUnFollowed.put("102", "catFollowed");
        // Stopping the screen sends them; the server then applies the category follow and the
        // counts read below.
        screen.pause().stop();
        waitFor(() -> server.profiles.followsCategory("tara", "102"));
        // The counts are read back as tara through the content API, so they show that the server
        // applied the like and the dislike.
        assertTrue(cds("action=cont&cId=5001&userName=tara").contains("\"likeCount\":\"1\""));
        assertTrue(cds("action=cont&cId=5004&userName=tara").contains("\"dislikeCount\":\"1\""));
        // Once the likes are sent, the stored pending likes are cleared.
        waitFor(() -> Preferences.getSearchLike(RuntimeEnvironment.getApplication()).isEmpty());

        // A guest's stats stay pending: the server applies only a user's.
        Preferences.setUserRegistered(RuntimeEnvironment.getApplication(), false);
        VURollApplication.mapSearchLikeDislike.put("5002", "like");
        // A fresh search screen for the guest is stopped at once, so it takes its turn at sending
        // the new pending like.
        Robolectric.buildActivity(SearchActivity.class).setup().pause().stop();
        // A check that something did not happen has no condition to wait for, so the test sleeps
        // and idles the looper to let any send finish before asserting.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The like stays stored for later, and the server's count stays at zero.
        assertEquals("5002", Preferences.getSearchLike(RuntimeEnvironment.getApplication()));
        assertTrue(cds("action=cont&cId=5002&userName=tara").contains("\"likeCount\":\"0\""));
    }
}
