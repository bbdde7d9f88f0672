/*
 * Exercises the category-wise content screen in each of its modes: category, trending, hashtag,
 * one item with its related items, and user and own profiles. It also covers the quality picker
 * and player, shared links handled by the splash, following categories and users, the followers,
 * following and rollers lists, and the live-TV hashtags. The setup sets pages of two, so every
 * list arrives over several requests, and showsPages scrolls until each one is complete. Items are
 * read from the fragment's mContentList. Follow state is read from the header's txt_option text
 * and checked against server.profiles. signIn is also used by the comment tests.
 */
package com.brarario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.adapter_and_fragments.fragments.CategoryWiseContentLoadMoreFragment;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.ui.StreamingQualityDialogCustomized;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Content lists (category, trending, hashtag, one item with its related items), profiles, follows and follower lists. */
@RunWith(RobolectricTestRunner.class)
public class ContentListsTest extends ServerTest {

    @Before
    public void configure() throws Exception {
        // The configuration a start stores (server addresses, trending and live-TV categories), and pages of two.
        StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // With two per page, three items take two requests and eleven take six.
        Preferences.setMaxResultsCount(RuntimeEnvironment.getApplication(), 2);
        SplashActivity.isNotificationEnable = false;
    }

    /**
     * Sets both the name and the registered flag. The screens check the flag to choose between
     * acting and opening the login screen.
     */
    static void signIn(String userName) {
        Preferences.setUserName(RuntimeEnvironment.getApplication(), userName);
        Preferences.setUserRegistered(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * True when every given text appears somewhere in the window's view tree. Order and any extra
     * texts are ignored.
     */
    static boolean shows(Activity activity, String... texts) {
        return shownTexts(activity.getWindow().getDecorView(), new ArrayList<>()).containsAll(Arrays.asList(texts));
    }

    /**
     * The api type selects the screen's mode. The one key and value name the category, tag, item
     * or user that the mode needs.
     */
    private static Intent list(String apiType, String screen, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), CategoryWiseContentActivity.class)
                .putExtra("Api_Type", apiType).putExtra("screen_name", screen).putExtra(key, value);
    }

    /**
     * The list lives in the fragment placed in frame_layout.
     */
    private static CategoryWiseContentLoadMoreFragment fragment(CategoryWiseContentActivity activity) {
        return (CategoryWiseContentLoadMoreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * Titles in list order, including items that are loaded but not yet scrolled into view.
     */
    private static List<String> titles(CategoryWiseContentActivity activity) {
        List<String> titles = new ArrayList<>();
        for (CategoryWiseContentListItemBean item : fragment(activity).mContentList) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    // Opens the list and scrolls to its end until it holds the items, page after page, and shows the last.
    private static CategoryWiseContentActivity showsPages(Intent intent, String... titles) throws Exception {
        CategoryWiseContentActivity activity = Robolectric.buildActivity(CategoryWiseContentActivity.class, intent).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recyclerview);
        waitFor(() -> {
            // Math.max keeps the position at 0 while nothing is loaded, rather than -1. Scrolling
            // to the last loaded item asks for the next page.
            recycler.scrollToPosition(Math.max(0, titles(activity).size() - 1));
            // The comparison is exact, so extra, missing or reordered items never satisfy it.
            return titles(activity).equals(Arrays.asList(titles));
        });
        // The items can all be in the list before the last row is drawn, so this waits until its
        // title is shown.
        waitFor(() -> shows(activity, titles[titles.length - 1]));
        return activity;
    }

    // The followers count on the profile card of the list's first row.
    private static TextView followersCount(CategoryWiseContentActivity activity) throws Exception {
        RecyclerView recycler = activity.findViewById(R.id.recyclerview);
        // showsPages left the list at its end, so row 0 may have no view holder until it is
        // scrolled back into view.
        recycler.scrollToPosition(0);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        return recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtFollowers);
    }

    /**
     * The header's follow button text: "Follow", or "Following" once followed.
     */
    private static String option(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txt_option)).getText().toString();
    }

    /**
     * Unfollowing asks for confirmation, and this taps the positive button of the newest dialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void eachListModeShowsItsItemsPageByPage() throws Exception {
        // Category 102 has three items, which arrive over two pages.
        CategoryWiseContentActivity music = showsPages(list("category_api", "Category Screen", "Category_ID", "102"),
                "Street drummers at dawn", "Acoustic cover in the park", "Lullaby on the sitar");
        // Trending for category 101 has eleven items across categories, which arrive over six
        // pages.
        showsPages(list("category_trending_api", "Category Screen", "Category_ID", "101"), "Rooftop dance challenge",
                "The cat who opens doors", "Street drummers at dawn", "Office prank gone right", "Acoustic cover in the park",
                "Stand-up night highlights", "Lullaby on the sitar", "Backwaters by boat", "A night in the desert camp",
                "Street food trail", "Grandma's mango pickle");
        CategoryWiseContentActivity tag = showsPages(list("searchwithhashtag_api", "#Tag Screen", "tag_name", "#comedy  "),
                "The cat who opens doors", "Office prank gone right", "Stand-up night highlights");
        // The header shows the tag exactly as it was passed, trailing spaces included.
        assertEquals("#comedy  ", ((TextView) tag.findViewById(R.id.txt_title)).getText().toString());

        // An item with several qualities asks for one, then opens the player with the item.
        RecyclerView recycler = music.findViewById(R.id.recyclerview);
        // Row 2 is "Lullaby on the sitar", item 5003. Because it has several qualities, tapping it
        // opens the quality picker rather than the player.
        recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.gallery_list_carousel_item).performClick();
        Intent choose = shadowOf(music).getNextStartedActivity();
        assertEquals(StreamingQualityDialogCustomized.class.getName(), choose.getComponent().getClassName());
        StreamingQualityDialogCustomized dialog = Robolectric.buildActivity(StreamingQualityDialogCustomized.class, choose).setup().get();
        ListView qualities = dialog.findViewById(R.id.list_quality);
        assertTrue(shows(dialog, "Normal", "High"));
        // Picks the second quality row, and the picker then starts the player.
        qualities.performItemClick(qualities.getChildAt(1), 1, 1);
        Intent played = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Videos_Content_Display_Free.class.getName(), played.getComponent().getClassName());
        // The chosen item reaches the player whole, as the serializable extra myContentsList.
        assertEquals("5003", ((CategoryWiseContentListItemBean) played.getSerializableExtra("myContentsList")).getClassId());

        CategoryWiseContentActivity none = Robolectric.buildActivity(CategoryWiseContentActivity.class,
                list("category_api", "Category Screen", "Category_ID", "999")).setup().get();
        // Category 999 has no items, so the no-result message is shown.
        waitFor(() -> shows(none, none.getString(R.string.no_result)));
    }

    @Test
    public void aSharedLinkReachesTheSplashWhichOpensOneItemThenItsRelatedItemsWithoutIt() throws Exception {
        // The player's link to an item: the web site's address and the item's id; the host hands it to the splash.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(Preferences.getBraraRioWebSiteUrl(RuntimeEnvironment.getApplication()) + "5004"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest resolves a browsable link to the web site's address to the splash.
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Intent opened = StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        // The splash turns the id at the end of the link into the class_id extra.
        assertEquals("5004", opened.getStringExtra("class_id"));
        // Item 5004 comes first, followed by its related items, which do not repeat it: eleven
        // titles over six pages.
        showsPages(opened, "The cat who opens doors", "Rooftop dance challenge", "Street drummers at dawn",
                "Office prank gone right", "Acoustic cover in the park", "Stand-up night highlights", "Lullaby on the sitar",
                "Backwaters by boat", "A night in the desert camp", "Street food trail", "Grandma's mango pickle");

        CategoryWiseContentActivity gone = Robolectric.buildActivity(CategoryWiseContentActivity.class,
                list("content_api", "Content Screen", "class_id", "404")).setup().get();
        // For an item the server does not have, the screen shows the "no longer exists" message.
        waitFor(() -> shows(gone, gone.getString(R.string.this_vu_no_longer_exists_message)));

        // A link that names the app itself, as its store page does, opens the app as its icon does: on a first run, the guide.
        Intent own = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarario.launcher"));
        assertEquals(GuideActivity.class.getName(),
                StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class, own).setup().get()).getComponent().getClassName());
    }

    @Test
    public void followingACategoryChangesItsHeaderAndWhatTheServerThenReturns() throws Exception {
        Intent music = list("category_api", "Category Screen", "Category_ID", "102").putExtra("Category_Name", "Music");
        // Not signed in yet, so following opens the login screen.
        CategoryWiseContentActivity guest = Robolectric.buildActivity(CategoryWiseContentActivity.class, music).setup().get();
        guest.findViewById(R.id.follow_unFollowLay).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn("tara");
        String[] items = {"Street drummers at dawn", "Acoustic cover in the park", "Lullaby on the sitar"};
        // Each showsPages call builds a new screen from the same intent, so the header reflects
        // what the server returns at that moment.
        CategoryWiseContentActivity screen = showsPages(music, items);
        assertEquals("Follow", option(screen));
        screen.findViewById(R.id.follow_unFollowLay).performClick();
        // The follow is sent to the server, and the header changes once it succeeds.
        waitFor(() -> option(screen).equals("Following"));

        // A fresh screen also shows Following, which shows that the follow state comes from the
        // server.
        CategoryWiseContentActivity again = showsPages(music, items);
        assertEquals("Following", option(again));
        again.findViewById(R.id.follow_unFollowLay).performClick();
        // Unfollowing needs confirmation, unlike following.
        confirm();
        waitFor(() -> option(again).equals("Follow"));
        assertEquals("Follow", option(showsPages(music, items)));
    }

    @Test
    public void aUserNotificationOpensTheProfileWhereFollowingChangesTheHeaderAndTheCounters() throws Exception {
        signIn("kiran");
        // screenName "user" with a userName makes the splash open that user's profile.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("screenName", "user").putExtra("userName", "ravi");
        Intent opened = StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class, notification).setup().get());
        String[] uploads = {"The cat who opens doors", "Acoustic cover in the park", "Bhangra solo"};
        CategoryWiseContentActivity profile = showsPages(opened, uploads);
        assertEquals("Follow", option(profile));
        // ravi has two followers before kiran follows him.
        assertEquals("2", followersCount(profile).getText().toString());

        profile.findViewById(R.id.follow_unFollowLay).performClick();
        waitFor(() -> option(profile).equals("Following"));
        CategoryWiseContentActivity again = showsPages(opened, uploads);
        assertEquals("Following", option(again));
        // The new screen's count of three comes from the server after the follow.
        assertEquals("3", followersCount(again).getText().toString());
        SplashActivity.isNotificationEnable = false;

        ((View) followersCount(again).getParent()).performClick();
        // The controller is kept so that this screen can be paused and resumed around the second
        // one.
        ActivityController<FollowersActivity> list = Robolectric.buildActivity(FollowersActivity.class, shadowOf(again).getNextStartedActivity()).setup();
        FollowersActivity followers = list.get();
        waitFor(() -> shows(followers, "asha", "kiran", "tara"));
        // Another followers screen opened over the first and closed again leaves the first its rows.
        list.pause();
        // The server knows no user named "nobody", so the try-again view appears.
        ActivityController<FollowersActivity> unknown = Robolectric.buildActivity(FollowersActivity.class, new Intent().putExtra("profileUserName", "nobody")).setup();
        waitFor(() -> unknown.get().findViewById(R.id.no_internet_view).getVisibility() == View.VISIBLE);
        unknown.pause().stop().destroy();
        list.resume();
        // The three rows are asha, kiran and tara.
        assertEquals(3, ((ListView) followers.findViewById(R.id.comments_listView)).getAdapter().getCount());

        // A profile without uploads shows its counters alone; its own owner gets the profile settings.
        signIn("tara");
        // Own profile mode for the signed-in user.
        CategoryWiseContentActivity own = Robolectric.buildActivity(CategoryWiseContentActivity.class,
                list("my_profile_api", "Own Profile Screen", "user_name", "tara")).setup().get();
        // tara follows two users, asha and ravi, and the list confirms this below.
        waitFor(() -> shows(own, "2", "0", own.getString(R.string.txt_edit_profile)));
        own.findViewById(R.id.txtFollowing).performClick();
        FollowingActivity following = Robolectric.buildActivity(FollowingActivity.class, shadowOf(own).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(following, "asha", "ravi"));
        // On the user's own profile the header button opens profile editing instead of following.
        own.findViewById(R.id.follow_unFollowLay).performClick();
        assertEquals(EditProfileActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unfollowingOnAProfileOpenedBeforeAnotherChangesItsOwnHeader() throws Exception {
        signIn("tara");
        // tara already follows both ravi and asha, so each header starts as Following.
        CategoryWiseContentActivity ravi = Robolectric.buildActivity(CategoryWiseContentActivity.class,
                list("my_profile_api", "User Profile Screen", "user_name", "ravi")).setup().get();
        waitFor(() -> option(ravi).equals("Following"));
        CategoryWiseContentActivity asha = Robolectric.buildActivity(CategoryWiseContentActivity.class,
                list("my_profile_api", "User Profile Screen", "user_name", "asha")).setup().get();
        waitFor(() -> option(asha).equals("Following"));
        ravi.findViewById(R.id.follow_unFollowLay).performClick();
        confirm();
        waitFor(() -> option(ravi).equals("Follow"));
        // Unfollowing on ravi's screen changes only that screen's header.
        assertEquals("Following", option(asha));
    }

    @Test
    public void followAndUnfollowFromTheFollowingListAndTheRollers() throws Exception {
        signIn("tara");
        // tara's own following list, with asha in row 0 and ravi in row 1.
        FollowingActivity following = Robolectric.buildActivity(FollowingActivity.class,
                new Intent().putExtra("profileUserName", "tara")).setup().get();
        ListView rows = following.findViewById(R.id.comments_listView);
        waitFor(() -> shows(following, "asha", "ravi"));
        // Row 1 is ravi. Unfollowing from a row needs confirmation too.
        rows.getChildAt(1).findViewById(R.id.follow_unfollow_lay).performClick();
        confirm();
        waitFor(() -> ((TextView) rows.getChildAt(1).findViewById(R.id.txt_following_follow)).getText().toString().equals("Follow"));
        assertTrue(!server.profiles.follows("tara", "ravi"));

        // The rollers of item 5004 are asha, meera and tara.
        ActivityController<RollersActivity> opened = Robolectric.buildActivity(RollersActivity.class, new Intent().putExtra("classId", "5004")).setup();
        RollersActivity rollers = opened.get();
        ListView revuers = rollers.findViewById(R.id.comments_listView);
        waitFor(() -> shows(rollers, "asha", "meera", "tara"));
        // Row 2 is tara herself, and her row hides the follow button.
        assertEquals(View.INVISIBLE, revuers.getChildAt(2).findViewById(R.id.follow_unfollow_lay).getVisibility());
        // meera is not followed yet, and following her needs no confirmation.
        revuers.getChildAt(1).findViewById(R.id.follow_unfollow_lay).performClick();
        waitFor(() -> ((TextView) revuers.getChildAt(1).findViewById(R.id.txt_following_follow)).getText().toString().equals("Following"));
        assertTrue(server.profiles.follows("tara", "meera"));

        // A second rollers screen opened over the first and closed again leaves the first its rows.
        opened.pause();
        ActivityController<RollersActivity> unknown = Robolectric.buildActivity(RollersActivity.class, new Intent().putExtra("classId", "404")).setup();
        waitFor(() -> unknown.get().findViewById(R.id.no_internet_view).getVisibility() == View.VISIBLE);
        unknown.pause().stop().destroy();
        opened.resume();
        // The first screen keeps its three rows after the unknown item's empty result.
        assertEquals(3, revuers.getAdapter().getCount());
    }

    @Test
    public void aLiveTvHashtagOpensItsList() throws Exception {
        // The hashtags come from the live-TV categories that the start stored.
        LiveTvCategoriesActivity tags = Robolectric.buildActivity(LiveTvCategoriesActivity.class).setup().get();
        waitFor(() -> shows(tags, "#news", "#sports", "#cricket"));
        ListView list = tags.findViewById(R.id.listView);
        // The third hashtag, #cricket, opens a list whose one item is "Cricket Live".
        list.performItemClick(list.getChildAt(2), 2, 2);
        showsPages(shadowOf(tags).getNextStartedActivity(), "Cricket Live");
    }
}
