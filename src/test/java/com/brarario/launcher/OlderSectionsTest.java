/*
 * Exercises the content sections under Robolectric, against the shared server's canned catalogue.
 * `open` starts a section by its "ActualName" and `page` locates a tab's fragment view. `texts`
 * flattens the visible text of a view tree in depth-first order, and `tap` fires an adapter view's
 * item listener directly. `opened` condenses a started intent to "ScreenName classId". The
 * language filter is kept in static fields of `BraraRio_Views`, so a language chosen on one tab or
 * screen applies to others until the @After clears it. `forYou` holds back the recommendations
 * reply to show that a FOR YOU tab opens without waiting for it.
 */
package com.brarario.launcher;

import static com.brarario.launcher.OlderStartTest.nextStarted;
import static com.brarario.launcher.ServerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Accounts;
import stubs.server.StandInServer;
import stubs.server.XmlApi;

/** The older Videos, Movies, TV Shows, generic and Live TV sections, channel packs, the guide and For-you preferences. */
@RunWith(RobolectricTestRunner.class)
public class OlderSectionsTest {

    private StandInServer server;

    @Before
    public void loadTheConfiguration() throws Exception {
        // Every test class gets this same instance, so accounts created here persist for later
        // tests.
        server = StandInServer.shared();
        System.setProperty("brarario.server", server.base());
        // Runs the start flow, which loads the configuration the section screens rely on.
        OlderStartTest.home(new Intent());
    }

    @After
    public void clearTheLanguageFilter() {
        // These are static, so without this reset a language chosen in one test would filter the
        // lists of the next.
        BraraRio_Views.selectedFilterName = "";
        BraraRio_Views.selectedFilterQuery = "";
        BraraRio_Views.selectedFilterLanguage = "";
        System.clearProperty("brarario.server");
    }

    static <T extends Activity> T open(Class<T> screen, String actualName) {
        // "ActualName" tells the screen which menu section it is showing; for example,
        // `LauncherActivity` with "Kids movies" becomes that category's list.
        return Robolectric.buildActivity(screen, new Intent().putExtra("ActualName", actualName)).setup().get();
    }

    /** The view of the section's tab named key, brought on screen. */
    static View page(FragmentActivity section, String key) {
        // The key may match a tab's title, or its fragment's "current_page" argument, or both. If
        // no title matches, the pager stays where it is and only the fragment search below
        // applies; "tab2" in the Talent test, whose title is "Dance", works this way.
        ViewPager pager = section.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (key.equals(pager.getAdapter().getPageTitle(i).toString())) {
                // Selecting the tab makes the pager create its fragment, so the search below can
                // find it.
                pager.setCurrentItem(i);
            }
        }
        for (Fragment fragment : section.getSupportFragmentManager().getFragments()) {
            // Every fragment in the manager must have arguments, or this call throws.
            if (key.equals(fragment.getArguments().getString("current_page"))) {
                return fragment.getView();
            }
        }
        // The error is raised when no fragment carries the key.
        throw new AssertionError("no page " + key);
    }

    /** The texts the view shows. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is GONE or INVISIBLE hides its whole subtree, so text on hidden panels never
        // counts.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons extend `TextView`, so labels such as "Done" are counted as well.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children come after their parent in order, which is what the Live TV test relies on when
        // it compares the full list.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static List<String> shown(View view, int id) {
        // Throws if the id is not under `view`.
        return texts(view.findViewById(id));
    }

    static void tap(View list, int position) {
        AdapterView<?> view = (AdapterView<?>) list;
        // Bypasses touch entirely: the row view is null and the id equals the position, so this
        // works even for rows off screen. It relies on the listener ignoring both the view and the
        // id.
        view.getOnItemClickListener().onItemClick(view, null, position, position);
    }

    static String opened(Intent intent) {
        // For example, ".Videos_Content_Display_Free" with classId "5004" turns into
        // "Videos_Content_Display_Free 5004". Removing every dot leaves the simple name for
        // classes in the app's package.
        return intent.getComponent().getShortClassName().replace(".", "") + " " + intent.getStringExtra("classId");
    }

    @Test
    public void theVideosTabsShowTheNewestOfEachCategoryTheForYouFormAndACategorysVideos() throws Exception {
        Videos_HomeActivity videos = open(Videos_HomeActivity.class, "Videos");
        View hot = page(videos, "HOT & NEW");
        // The HOT & NEW tab fills in asynchronously; this video title marks its reply as loaded.
        waitFor(() -> texts(hot).contains("Street drummers at dawn"));
        assertEquals("Trending", ((TextView) hot.findViewById(R.id.textview1)).getText().toString());
        assertEquals(3, ((AdapterView<?>) hot.findViewById(R.id.gallary2)).getAdapter().getCount());
        View form = page(videos, "FOR YOU");
        waitFor(() -> texts(form).contains("Done"));

        View all = page(videos, "ALL VIDEOS");
        // ALL VIDEOS begins on its first category, Trending, which has one video.
        waitFor(() -> texts(all).contains("Showing 1 of 1 Result for \"Trending\""));
        // Position 2 of the category list is Comedy, with three videos; position 3 below is
        // Travel, with two.
        tap(all.findViewById(R.id.list_all_videos), 2);
        waitFor(() -> texts(all).contains("Showing 3 of 3 Result for \"Comedy\""));
        tap(all.findViewById(R.id.list_videos_contents), 0);
        assertEquals("Videos_Content_Display_Free 5004", opened(nextStarted(videos)));
        // A video to buy opens the page of its pack.
        tap(all.findViewById(R.id.list_all_videos), 3);
        waitFor(() -> texts(all).contains("Showing 2 of 2 Result for \"Travel\""));
        tap(all.findViewById(R.id.list_videos_contents), 1);
        // Video 1 of Travel needs a purchase, so it opens the pack page instead of the player.
        assertEquals("Videos_PackDetail pk-104", opened(nextStarted(videos)));

        // No video is in Hindi.
        tap(hot.findViewById(R.id.allLanguageList), 2);
        waitFor(() -> texts(hot).contains("No content available for the selected Language."));
    }

    @Test
    public void theMoviesTabsFollowTheChosenLanguage() throws Exception {
        Movies_HomeActivity movies = open(Movies_HomeActivity.class, "Movies");
        View hot = page(movies, "HOT & NEW");
        waitFor(() -> texts(hot).contains("Space Pups"));
        assertEquals(Arrays.asList("Comedy movies pack", "Wedding Season"), shown(hot, R.id.gallary1).subList(0, 2));
        tap(hot.findViewById(R.id.gallary1), 0);
        // The first gallery item is a pack, which opens its own detail page.
        assertEquals("Movies_PackDetail pk-401", opened(nextStarted(movies)));

        tap(hot.findViewById(R.id.allLanguageList), 2);
        // Switching to Hindi drops "Space Pups" and keeps "Wedding Season".
        waitFor(() -> !texts(hot).contains("Space Pups") && texts(hot).contains("Wedding Season"));
        assertEquals("Hindi", ((TextView) hot.findViewById(R.id.textview_category)).getText().toString());

        View all = page(movies, "ALL MOVIES");
        // The ALL MOVIES tab is opened after Hindi was chosen, so its Comedy list shows only the
        // one Hindi comedy.
        waitFor(() -> texts(all).contains("Showing 1 of 1 Result for \"Comedy\""));
        assertTrue(shown(all, R.id.list_movies_contents).contains("Wedding Season"));
        assertTrue(texts(all).contains("Hindi Movies | Comedy"));
    }

    @Test
    public void aCategoryWithoutItemsEmptiesTheVideosAndMoviesLists() throws Exception {
        View videos = page(open(Videos_HomeActivity.class, "Videos"), "ALL VIDEOS");
        waitFor(() -> texts(videos).contains("Showing 1 of 1 Result for \"Trending\""));
        // No video is in Hindi.
        tap(videos.findViewById(R.id.allLanguageList), 2);
        waitFor(() -> texts(videos).contains("No content available."));
        assertEquals(0, ((AdapterView<?>) videos.findViewById(R.id.list_videos_contents)).getCount());

        // The Hindi choice made on the videos screen still applies, because the filter is static
        // and is cleared only after the test.
        View movies = page(open(Movies_HomeActivity.class, "Movies"), "ALL MOVIES");
        // The chosen language stays: one comedy, and no movie for children, is in Hindi.
        waitFor(() -> texts(movies).contains("Showing 1 of 1 Result for \"Comedy\""));
        // Position 1 is the category for children, which has no Hindi movie, so the list empties.
        tap(movies.findViewById(R.id.list_all_movies), 1);
        waitFor(() -> texts(movies).contains("No content available."));
        assertEquals(0, ((AdapterView<?>) movies.findViewById(R.id.list_movies_contents)).getCount());
    }

    @Test
    public void aTvShowOpensItsSeasonsAnEpisodeAndThenItIsLastViewed() throws Exception {
        Accounts.Account user = server.accounts.create("meera", "meera@example.com", "9800000011", "secret");
        // A bare activity serves only to reach the app's preferences. A set "uId" makes the shows
        // the user watches count as last viewed for this account.
        SharedPreferences prefs = Robolectric.setupActivity(Activity.class).getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
        prefs.edit().putString("uId", user.userId).commit();
        TV_Shows_HomeActivity shows = open(TV_Shows_HomeActivity.class, "TV Shows");
        View popular = page(shows, "POPULAR");
        waitFor(() -> texts(popular).contains("Cricket Talk 1.1: The new season"));
        assertEquals("Kitchen Tales", ((TextView) popular.findViewById(R.id.textview1)).getText().toString());

        View all = page(shows, "ALL SHOWS");
        // The tab opens at once; its list comes with the reply.
        assertNull(all.findViewById(R.id.list_videos_contents));
        waitFor(() -> all.findViewById(R.id.list_videos_contents) != null);
        assertEquals(2, ((AdapterView<?>) all.findViewById(R.id.list_videos_contents)).getAdapter().getCount());
        tap(all.findViewById(R.id.list_videos_contents), 0);
        Intent show = nextStarted(shows);
        // The shows list passes the show's category id on to the seasons screen.
        assertEquals("510", show.getStringExtra(TV_Shows_Sub_Categories.KEY_CATEGORY_ID));
        TV_Shows_Sub_Categories seasons = Robolectric.buildActivity(TV_Shows_Sub_Categories.class, show).setup().get();
        ListView seasonList = seasons.findViewById(R.id.list_videos_contents);
        waitFor(() -> texts(seasonList).contains("Kitchen Tales: Season 1"));
        assertEquals(2, seasonList.getAdapter().getCount());
        tap(seasonList, 0);
        TV_Shows_Episodes episodes = Robolectric.buildActivity(TV_Shows_Episodes.class, nextStarted(seasons)).setup().get();
        waitFor(() -> texts(episodes.findViewById(R.id.textView_tolal_results)).contains("Showing 2 of 2 Result for \"Kitchen Tales: Season 1\""));
        assertTrue(shown(episodes.getWindow().getDecorView(), R.id.list_videos_contents).contains("Kitchen Tales 1.1: Breakfast"));
        tap(episodes.findViewById(R.id.list_videos_contents), 0);
        assertEquals("TV_Shows_Content_Display_Free 7101", opened(nextStarted(episodes)));

        // An episode to buy opens the page of its pack; before another screen loads, as the list's total is read from a result all lists share.
        tap(seasonList, 1);
        TV_Shows_Episodes toBuy = Robolectric.buildActivity(TV_Shows_Episodes.class, nextStarted(seasons)).setup().get();
        waitFor(() -> texts(toBuy.findViewById(R.id.textView_tolal_results)).contains("Showing 1 of 1 Result for \"Kitchen Tales: Season 2\""));
        tap(toBuy.findViewById(R.id.list_videos_contents), 0);
        assertEquals("TV_Shows_PackDetail pk-512", opened(nextStarted(toBuy)));

        // With "Preferences" set, the FOR YOU tab shows the last-viewed list instead of the form.
        prefs.edit().putBoolean("Preferences", true).commit();
        View forYou = page(open(TV_Shows_HomeActivity.class, "TV Shows"), "FOR YOU");
        waitFor(() -> texts(forYou).contains("Last Viewed Shows"));
        assertEquals(2, ((AdapterView<?>) forYou.findViewById(R.id.gallary1)).getAdapter().getCount());
        // Both tapped episodes appear, the free one and the one to buy, so a tap records a view
        // whether or not the episode opened.
        assertTrue(texts(forYou.findViewById(R.id.gallary1)).containsAll(Arrays.asList("Kitchen Tales 1.1: Breakfast", "Kitchen Tales 2.1: Sweets")));
    }

    @Test
    public void aGenericItemOfTheMenuShowsItsSubCategoriesAsTabsOrItsOwnItems() throws Exception {
        LauncherActivity home = open(LauncherActivity.class, "Home_home");
        // Position 7 of the menu drawer opens the Talent section in a new launcher screen.
        tap(home.findViewById(R.id.left_drawer), 7);
        LauncherActivity talent = Robolectric.buildActivity(LauncherActivity.class, nextStarted(home)).setup().get();
        assertEquals("Talent", ((TextView) talent.findViewById(R.id.logo_text)).getText().toString());
        // The pager's tabs are added only after the sub-categories arrive, so the count starts at
        // 0.
        waitFor(() -> ((ViewPager) talent.findViewById(R.id.pager)).getAdapter().getCount() > 0);
        View dance = page(talent, "tab2");
        assertEquals("Dance", ((ViewPager) talent.findViewById(R.id.pager)).getAdapter().getPageTitle(1).toString());
        assertTrue(shown(dance, R.id.list_special_contents).contains("Bhangra solo"));
        tap(dance.findViewById(R.id.list_special_contents), 0);
        assertEquals("Videos_Content_Display_Free 5103", opened(nextStarted(talent)));

        LauncherActivity kids = open(LauncherActivity.class, "Kids movies");
        View list = page(kids, "Kids movies");
        // A category without sub-categories shows its own items in a single page keyed by its
        // name.
        waitFor(() -> texts(list).contains("Showing 1 of 1 Result for \"Kids movies\""));
        assertTrue(texts(list).contains("Space Pups"));
    }

    @Test
    public void aGenericItemsTabsLoadWhileItsProgressDialogShows() throws Exception {
        FragmentActivity screen = Robolectric.setupActivity(FragmentActivity.class);
        // Builds the tab adapter directly, for category "200". The constructor itself shows a
        // progress dialog.
        Generic_Category_Tiles_Populate tabs = new Generic_Category_Tiles_Populate(screen.getSupportFragmentManager(), screen, "200");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The dialog is dismissed once the tabs have loaded, after which the titles can be read.
        waitFor(() -> !progress.isShowing());
        assertEquals("Dance", tabs.getPageTitle(1).toString());
    }

    @Test
    public void theLiveTvPageListsChannelsAndPacksAndTheGuideADaysProgrammes() throws Exception {
        LiveTV_HomeActivity live = open(LiveTV_HomeActivity.class, "Live TV");
        ViewGroup page = live.findViewById(R.id.live_sections);
        waitFor(() -> texts(page).contains("Cricket Live"));
        // Each section title comes first, then its packs, then its channels, following the
        // depth-first order of `texts`.
        assertEquals(Arrays.asList("News", "News pack", "City News 24", "World Report", "Sports", "Cricket Live"),
                texts(page));
        View guide = live.findViewById(R.id.epg_programmes);
        // Channel 0 has three programmes today, listed as "start - end   title".
        waitFor(() -> texts(guide).size() == 3);
        assertEquals("06:00 - 09:00   Morning Headlines", texts(guide).get(0));

        tap(live.findViewById(R.id.channel_gallary), 1);
        // Channel 1 has nothing today, so the empty-guide view shows instead.
        waitFor(() -> texts(live.findViewById(R.id.epg_empty)).contains("No programmes on this day."));
        tap(live.findViewById(R.id.channel_gallary), 2);
        waitFor(() -> texts(guide).contains("19:00 - 20:00   Cricket Tonight"));
        // The test match is on at the weekend only.
        Calendar day = Calendar.getInstance();
        // Counts the days from today to the next Saturday, giving 0 on a Saturday. On a Wednesday,
        // DAY_OF_WEEK is 4, so (7 - 4 + 7) % 7 = 3. The week list's positions count days from
        // today.
        int saturday = (Calendar.SATURDAY - day.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        tap(live.findViewById(R.id.epg_week), saturday);
        waitFor(() -> texts(guide).size() == 2);
        assertEquals("09:30 - 17:30   Test Match Day", texts(guide).get(0));
        // Two days after Saturday is Monday, a weekday with only the evening programme; on a
        // Wednesday, (3 + 2) % 7 = 5.
        tap(live.findViewById(R.id.epg_week), (saturday + 2) % 7);
        waitFor(() -> texts(guide).equals(Arrays.asList("19:00 - 20:00   Cricket Tonight")));

        // Item 0 of the first section's gallery is the News pack.
        tap(((ViewGroup) page.getChildAt(0)).findViewById(R.id.section_gallery), 0);
        assertEquals("LiveTV_ChannelPackDetail pk-301", opened(nextStarted(live)));
    }

    @Test
    public void aChannelPackShowsItsChannelsAndToAnOperatorsUserTheConfigurationsPrice() throws Exception {
        Intent intent = new Intent().putExtra("classId", "pk-301");
        LiveTV_ChannelPackDetail pack = Robolectric.buildActivity(LiveTV_ChannelPackDetail.class, intent).setup().get();
        TextView price = pack.findViewById(R.id.price1);
        waitFor(() -> price.getVisibility() == View.VISIBLE);
        assertEquals("Rs. 59 for 30 days", price.getText().toString());
        // The channel count text begins with a space.
        assertEquals(" (2 Channels)", ((TextView) pack.findViewById(R.id.channels_count)).getText().toString());
        assertEquals("News pack", ((TextView) pack.findViewById(R.id.text)).getText().toString());
        // A channel's packs and their prices, for the price list.
        tap(pack.findViewById(R.id.channel_gallary), 0);
        assertEquals(SubscribeByContent.class.getName(), nextStarted(pack).getComponent().getClassName());
        // The price list keeps its parsed reply in a static vector, which the test reads directly
        // after the tap.
        assertEquals("Rs. 59 for 30 days", brarario.parser.Retail_Parser_Contentprice_.vector.get(0).vect_Pricings.get(0).PriceLine);
        assertEquals("Everything in News for 30 days.", brarario.parser.Retail_Parser_Contentprice_.vector.get(0).LongDesc);

        // Operator users get a second, lower price, taken from the configuration.
        pack.getSharedPreferences("BraraRio", Context.MODE_PRIVATE).edit().putBoolean("IsOperatorUser", true).commit();
        LiveTV_ChannelPackDetail operator = Robolectric.buildActivity(LiveTV_ChannelPackDetail.class, intent).setup().get();
        TextView operatorPrice = operator.findViewById(R.id.price_operator);
        waitFor(() -> operatorPrice.getVisibility() == View.VISIBLE);
        assertEquals("Rs. 49 for 30 days", operatorPrice.getText().toString());
    }

    /** Ticks the genres of the For-you form and taps Done; returns the toast. */
    static String choose(View form, int... genres) throws InterruptedException {
        for (int genre : genres) {
            // Each click toggles a box, so a genre passed when it is already ticked ends up
            // unticked.
            form.findViewById(genre).performClick();
        }
        // Reset so that the wait below stops only at the toast from Done.
        ShadowToast.reset();
        form.findViewById(R.id.btn_done).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A section's FOR YOU tab, opened while the server holds back its recommendations: the tab must
     * not wait for them, and its form or list comes when they arrive.
     */
    View forYou(Class<? extends FragmentActivity> section, String name) throws InterruptedException {
        // Keeps the normal handler, to answer through it and to restore it in the finally block.
        XmlApi.Action recommendations = server.xmlApi.action("MyRecommendation");
        CountDownLatch opened = new CountDownLatch(1);
        AtomicBoolean waited = new AtomicBoolean();
        server.xmlApi.on("MyRecommendation", r -> {
            try {
                // Blocks the server's reply until the tab is open, for up to ten seconds; a
                // timeout means the tab waited for the reply, and it is recorded.
                if (!opened.await(10, TimeUnit.SECONDS)) {
                    waited.set(true);
                }
            } catch (InterruptedException e) {
                // Rethrown as `IOException`, which the handler's interface must allow, since the
                // lambda throws it as a checked exception.
                throw new IOException(e);
            }
            return recommendations.answer(r);
        });
        try {
            View page = page(open(section, name), "FOR YOU");
            // Releases the held reply only after `page` has returned. If opening the tab blocked
            // on the reply, the handler would time out first and the assertion below would fail.
            opened.countDown();
            assertFalse("the tab waited for its recommendations", waited.get());
            // Once the reply arrives, the tab shows either the genre form or the recommendation
            // list.
            waitFor(() -> page.findViewById(R.id.btn_done) != null || page.findViewById(R.id.list_videos_contents) != null);
            return page;
        } finally {
            // Restored so that other tests and calls get the normal reply.
            server.xmlApi.on("MyRecommendation", recommendations);
        }
    }

    View forYou() throws InterruptedException {
        return forYou(Videos_HomeActivity.class, "Videos");
    }

    @Test
    public void forYouFollowsTheGenresTheUserSavedAndSavesNothingForAGuest() throws Exception {
        SharedPreferences prefs = Robolectric.setupActivity(Activity.class).getSharedPreferences("BraraRio", Context.MODE_PRIVATE);
        // With no "uId" set the save fails, and the preference is written false; the default of
        // true in the check proves the write.
        assertEquals("Error in Your Setting Preferences please try After Some Time", choose(forYou(), R.id.checkbox_music));
        assertFalse(prefs.getBoolean("Preferences", true));

        Accounts.Account user = server.accounts.create("tara", "tara@example.com", "9800000012", "secret");
        prefs.edit().putString("uId", user.userId).commit();
        // Once a user is set, the same form saves the genres to the account.
        assertEquals("Preferences saved. Update them anytime from My Account.", choose(forYou(), R.id.checkbox_music));
        View music = forYou();
        // Three items; the total after "of" is read from a result that the other tabs' loads share.
        waitFor(() -> texts(music).stream().anyMatch(text -> text.startsWith("Showing 3 of ")));
        assertTrue(texts(music).contains("Street drummers at dawn"));

        SetPreferences settings = Robolectric.setupActivity(SetPreferences.class);
        CheckBox box = settings.findViewById(R.id.checkbox_music);
        // The settings screen loads the saved genres, so music shows ticked once its reply
        // arrives.
        waitFor(box::isChecked);
        // Clicking music again unticks it, which leaves comedy as the only saved genre; Done then
        // returns to the launcher.
        choose(settings.getWindow().getDecorView(), R.id.checkbox_music, R.id.checkbox_comedy);
        assertEquals(LauncherActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        View comedy = forYou();
        waitFor(() -> texts(comedy).stream().anyMatch(text -> text.startsWith("Showing 3 of ")));
        assertTrue(texts(comedy).contains("The cat who opens doors"));
        assertFalse(texts(comedy).contains("Street drummers at dawn"));
        // The movies FOR YOU tab follows the same saved genres but lists movies only.
        View movies = forYou(Movies_HomeActivity.class, "Movies");
        waitFor(() -> texts(movies).contains("The Lost Umbrella"));
        assertFalse(texts(movies).contains("The cat who opens doors"));
    }

    @Test
    public void videosMoviesAndTvShowsOpenOnTheStartPageTheForYouFormChose() throws Exception {
        // The radio button makes FOR YOU the start page of these sections.
        choose(forYou(), R.id.checkbox_music, R.id.radio_button_for_you);
        for (Class<? extends FragmentActivity> screen : Arrays.asList(Videos_HomeActivity.class, Movies_HomeActivity.class, TV_Shows_HomeActivity.class)) {
            // Only `create()` is run, so the pager's first position is set while the screen is
            // being created, before any tab is chosen.
            ViewPager pager = Robolectric.buildActivity(screen).create().get().findViewById(R.id.pager);
            assertEquals("FOR YOU", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        }
    }
}
