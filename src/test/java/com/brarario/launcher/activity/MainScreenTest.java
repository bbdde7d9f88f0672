/*
 * Robolectric tests of MainActivity, fed by the stub server. laterStart stores the chosen
 * categories, runs the splash and returns the intent it starts for the main screen.
 * mainWithWinners builds the main screen from that intent and consumes the two daily screens it
 * opens, and tab reads a pager fragment by position. The tests cover the home feed's order, paging
 * and banner, the empty result for an unknown category, gallery tabs 1 to 3, the try-again path
 * after a failed call, and the menu's launches, including the upload capture that leads to review.
 * LiveTvJobTest reuses these helpers.
 */
package com.brarario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.adapter_and_fragments.fragments.HomeFragment;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.preferences.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen: its home feed, the Featured, Talent and Live TV galleries and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest {

    /** A later start (the category choice stored): the splash opens the main screen. */
    static Intent laterStart(String chosenCategories) throws InterruptedException {
        // The category choice is stored before the splash runs, which makes the splash open the
        // main screen; the assertion below checks that.
        Preferences.setSelectedCategoryIds(RuntimeEnvironment.getApplication(), chosenCategories);
        Intent intent = StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The main screen once it has opened the daily winners and the campaign, which the server sends each user once a day. */
    static MainActivity mainWithWinners(Intent intent) throws InterruptedException {
        return opensTheDailyScreens(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
    }

    /**
     * Consumes exactly two started activities and compares them as a set, so the winners screen
     * and the campaign screen may start in either order.
     */
    static MainActivity opensTheDailyScreens(MainActivity main) throws InterruptedException {
        Set<String> opened = new HashSet<>();
        opened.add(StartJobTest.nextStarted(main).getComponent().getClassName());
        opened.add(StartJobTest.nextStarted(main).getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList(WinnersActivity.class.getName(), InterstitialCampaignActivity.class.getName())), opened);
        return main;
    }

    static Fragment tab(MainActivity main, int position) {
        // Takes the fragment from the view pager's adapter by position, casting the adapter to the
        // support FragmentPagerAdapter.
        return ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(position);
    }

    private static List<String> titles(List<CategoryWiseContentListItemBean> items) {
        // Keeps the titles in list order, so the assertions compare whole sequences, order
        // included.
        List<String> titles = new ArrayList<>();
        for (CategoryWiseContentListItemBean item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void theHomeFeedListsTheChosenCategoriesNewestFirstPagesAtItsEndAndShowsTheBanner() throws Exception {
        Intent intent = laterStart("102,103");
        // With a page size of four and six items expected for categories 102 and 103, the first
        // page brings four items and the second brings two.
        Preferences.setMaxResultsCount(RuntimeEnvironment.getApplication(), 4);
        MainActivity main = mainWithWinners(intent);
        HomeFragment home = (HomeFragment) tab(main, 0);
        // The first page's four rows lie within the list's three-row threshold of its end, so the next page follows.
        waitFor(() -> home.mContentList.size() == 6);
        assertEquals(Arrays.asList("The cat who opens doors", "Street drummers at dawn", "Acoustic cover in the park",
                "Office prank gone right", "Lullaby on the sitar", "Stand-up night highlights"), titles(home.mContentList));
        assertTrue(shownTexts(home.getView(), new ArrayList<>()).contains("The cat who opens doors"));

        View banner = home.getView().findViewById(R.id.layout_banner);
        // The banner becomes visible after the home data loads; tapping its image opens the video
        // player with class_id 5004.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        home.getView().findViewById(R.id.img_banner).performClick();
        Intent played = shadowOf(main).getNextStartedActivity();
        assertEquals(Videos_Content_Display_Free.class.getName(), played.getComponent().getClassName());
        assertEquals("5004", played.getStringExtra("class_id"));

        // Category 999 gives no content from the stub server, so the home tab shows its no-result
        // text.
        main = Robolectric.buildActivity(MainActivity.class, laterStart("999")).setup().get();
        View empty = tab(main, 0).getView().findViewById(R.id.textViewNoResult);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachGalleryTabShowsTheSubCategoriesOfItsRootWithTheirContent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, laterStart("102")).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        List<List<String>> shown = Arrays.asList(
                Arrays.asList("Trending", "Rooftop dance challenge", "Music", "Street drummers at dawn"),
                Arrays.asList("Singing", "Raga in the evening", "Duet with my sister", "Dance"),
                Arrays.asList("News", "City News 24", "World Report", "Sports"));
        // Tabs 1 to 3 map to the three expected lists in order; each tab is selected, its page
        // must show those names, and the pager's current item must equal the tab index.
        for (int position = 1; position <= 3; position++) {
            tabs.getTabAt(position).select();
            View page = tab(main, position).getView();
            List<String> expected = shown.get(position - 1);
            waitFor(() -> shownTexts(page, new ArrayList<>()).containsAll(expected));
            assertEquals(position, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        }
    }

    @Test
    public void aFailedHomeCallShowsTryAgainWhichReloads() throws Exception {
        Intent intent = laterStart("102");
        // Stopping the server before the main screen is built makes the home call fail, which
        // brings up the no-internet view.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        HomeFragment home = (HomeFragment) tab(main, 0);
        View offline = home.getView().findViewById(R.id.no_internet_view);
        waitFor(() -> offline.getVisibility() == View.VISIBLE);

        restartServer();
        home.getView().findViewById(R.id.try_again_btn).performClick();
        // After the restart, try again reloads category 102's three items and hides the
        // no-internet view.
        waitFor(() -> home.mContentList.size() == 3);
        assertEquals(View.GONE, offline.getVisibility());
    }

    @Test
    public void theMenuOpensTheScreensOnlyTheMainScreenStarts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, laterStart("102")).setup().get();
        // The two arrays run in parallel: the menu item at index i must start the screen at index
        // i.
        int[] items = {R.id.action_search, R.id.action_notification, R.id.action_live_tv_categories, R.id.action_invite,
                R.id.action_feedback, R.id.action_youtube_upload};
        Class<?>[] screens = {SearchActivity.class, NotificationViewActivity.class, LiveTvCategoriesActivity.class,
                InviteFriendsActivity.class, FeedBackActivity.class, FillYoutubeVideoDetailsActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        // With tab 2, the Talent gallery, selected, the upload item starts a capture for a result.
        shadowOf(main).clickMenuItem(R.id.action_upload);
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        // Feeds a result back as if the capture had returned a video at that URI, which leads to
        // the review screen flagged as talent.
        shadowOf(main).receiveResult(capture, MainActivity.RESULT_OK, new Intent().setData(android.net.Uri.parse("file:///v.mp4")));
        Intent review = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoReviewActivityNew.class.getName(), review.getComponent().getClassName());
        assertEquals(true, review.getBooleanExtra("isTalent", false));
    }
}
