package com.brarario.launcher;

import static com.brarario.launcher.OlderSectionsTest.page;
import static com.brarario.launcher.OlderSectionsTest.tap;
import static com.brarario.launcher.OlderSectionsTest.texts;
import static com.brarario.launcher.OlderStartTest.nextStarted;
import static com.brarario.launcher.ServerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.global.Global;
import com.global.constant.StaticConstants;
import com.global.ui.ToastDialogCustomized;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Accounts;
import stubs.server.StandInServer;

/** Playing older content, favourites, watch later, the house ad, subscriptions, recordings and downloads. */
@RunWith(RobolectricTestRunner.class)
public class OlderPlayContentTest {

    private StandInServer server;
    private LauncherActivity home;

    @Before
    public void loadTheConfiguration() throws Exception {
        // Every media source reports a 1000 ms duration with no preparation delay, so the players
        // can prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = StandInServer.shared();
        // Set before the home activity is built; clearTheSetting removes it again after each test.
        System.setProperty("brarario.server", server.base());
        home = OlderStartTest.home(new Intent());
    }

    @After
    public void clearTheSetting() {
        // In this class only the subscription test sets the flag; putting it back keeps the
        // following tests unpaid.
        server.purchases.paid = false;
        System.clearProperty("brarario.server");
    }

    /** Signs a new user in on the device. */
    private Accounts.Account user(String name) {
        // The email and the phone come from the name, the phone being "98" followed by the
        // absolute value of the name's hash code, so each name used here gets its own account
        // details.
        Accounts.Account user = server.accounts.create(name, name + "@example.com", "98" + Math.abs(name.hashCode()), "secret");
        // Storing the user id in the "BraraRio" preferences signs the user in for the screens
        // built next; commit writes it before they are created.
        home.getSharedPreferences("BraraRio", Context.MODE_PRIVATE).edit().putString("uId", user.userId).commit();
        return user;
    }

    /** The player ShowDetailsPage opens for the item, with its related list loaded. */
    private Videos_Content_Display_Free play(String classId) throws InterruptedException {
        new ShowDetailsPage(home).decideDetailsPage("Videos", classId);
        // nextStarted gives the intent the home activity just started, and the check confirms that
        // decideDetailsPage chose the free video player.
        Intent intent = nextStarted(home);
        assertEquals(Videos_Content_Display_Free.class.getName(), intent.getComponent().getClassName());
        Videos_Content_Display_Free player = Robolectric.buildActivity(Videos_Content_Display_Free.class, intent).setup().get();
        // The related list arrives asynchronously, and the grid has no adapter until it does.
        waitFor(() -> player.gridview.getAdapter() != null);
        return player;
    }

    private static String toast(View button) throws InterruptedException {
        // Cleared first, so the wait sees only the toast this click raises.
        ShadowToast.reset();
        button.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aTappedVideoPlaysWithItsStreamAndItsCategorysVideosFirstInTheRelatedList() throws Exception {
        Videos_Content_Display_Free player = play("5004");
        assertEquals("The cat who opens doors", ((TextView) player.findViewById(R.id.video_name)).getText().toString());
        assertTrue(player.streamingUrl.startsWith(server.base() + "/streams/5004.mp4?token=5004&htvandroid="));
        // Thirteen related items, led by videos of the same category, as the "comedy" custom field
        // on the first one shows.
        assertEquals(13, player.gridview.getAdapter().getCount());
        assertEquals("Stand-up night highlights", player.vector_related_content.get(0).Name);
        assertEquals("comedy", player.vector_related_content.get(0).vect_CustomField.get(0).Text);
        assertEquals("Office prank gone right", player.vector_related_content.get(1).Name);

        // Tapping a related video replays in this same player: the name changes, and the item id
        // and the YouTube stream follow the tapped item.
        tap(player.gridview, 0);
        waitFor(() -> !"The cat who opens doors".equals(((TextView) player.findViewById(R.id.video_name)).getText().toString()));
        assertEquals("5006", player.itemId);
        assertTrue(player.streamingUrl.startsWith("https://www.youtube.com/watch?v=Stand5006Up&token=5006&"));

        // A related video or movie to buy opens its subscribe page.
        Videos_Content_Display_Free travel = play("5008");
        // The first related item here must be bought, so tapping it starts the subscribe page
        // instead of playing it.
        assertEquals("A night in the desert camp", travel.vector_related_content.get(0).Name);
        tap(travel.gridview, 0);
        assertEquals(Videos_Content_Display_Subscribe.class.getName(), nextStarted(travel).getComponent().getClassName());
        // A related movie behaves the same way in the free movie player.
        new ShowDetailsPage(home).decideDetailsPage("Movies", "7001");
        Movies_Content_Display_Free movie = Robolectric.buildActivity(Movies_Content_Display_Free.class, nextStarted(home)).setup().get();
        waitFor(() -> movie.gridview.getAdapter() != null);
        assertEquals("Wedding Season", movie.vector_related_content.get(0).Name);
        tap(movie.gridview, 0);
        assertEquals(Movies_Content_Display_Subscribe.class.getName(), nextStarted(movie).getComponent().getClassName());
    }

    @Test
    public void aLiveChannelPlaysWithTheOtherChannelsAndATappedOnePlaysInstead() throws Exception {
        new ShowDetailsPage(home).decideDetailsPage("Live TV", "6001");
        LiveTv_Content_Display_Free live = Robolectric.buildActivity(LiveTv_Content_Display_Free.class, nextStarted(home)).setup().get();
        assertEquals("City News 24", ((TextView) live.findViewById(R.id.video_name)).getText().toString());
        // The live stream is the channel's HLS playlist, with the channel id as its token.
        assertEquals(server.base() + "/streams/6001.m3u8?token=6001", live.streamingUrl);
        waitFor(() -> live.gallery.getAdapter() != null);
        // Two other channels are listed; tapping the second makes 6003 the selected channel and
        // shows its name.
        assertEquals(2, live.gallery.getAdapter().getCount());
        tap(live.gallery, 1);
        assertEquals("6003", LiveTv_Content_Display_Free.selectedChannelId);
        assertEquals("Cricket Live", ((TextView) live.findViewById(R.id.video_name)).getText().toString());
    }

    @Test
    public void thePlayersShareButtonSendsTheItemsNameAndLinkToWhatsApp() throws Exception {
        Videos_Content_Display_Free player = play("5004");
        // Share opens ShareWithFacebook, whose title fills in once the item's details have loaded.
        player.findViewById(R.id.video_share).performClick();
        ShareWithFacebook share = Robolectric.buildActivity(ShareWithFacebook.class, nextStarted(player)).setup().get();
        waitFor(() -> ((TextView) share.findViewById(R.id.title1)).getText().length() > 0);
        ((TextView) share.findViewById(R.id.user_comments)).setText("So funny");
        share.findViewById(R.id.layout_share_whatsapp).performClick();
        // The started intent carries the actual send under EXTRA_INTENT, as a chooser does.
        Intent sent = nextStarted(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The text is the typed comment, a blank line, the item's name, a blank line, and then the
        // link after "Watch it here: ".
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("So funny\n\nThe cat who opens doors\n\nWatch it here: "));
    }

    @Test
    public void aFavouriteAndAWatchLaterItemAreAddedOnceAndAFavouriteCanBeRemoved() throws Exception {
        user("nina");
        Videos_Content_Display_Free player = play("5001");
        assertEquals("You favourited a great video! Watch it anytime from My Account.", toast(player.findViewById(R.id.video_favourite)));
        // A second tap on favourite, and likewise on like, reports the earlier action instead of
        // adding it again.
        assertEquals("This one\u2019s already a favourite! Access it from my Account.", toast(player.findViewById(R.id.video_favourite)));
        assertEquals("You liked Street drummers at dawn.", toast(player.findViewById(R.id.video_like)));
        assertEquals("You already like this one.", toast(player.findViewById(R.id.video_like)));

        // Cleared before the first watch-later tap, whose toast is not checked; only the repeat
        // tap's message is asserted.
        StaticConstants.watchLater = "";
        toast(player.findViewById(R.id.video_watch_later));
        assertEquals("This one\u2019s already to Watch Later!", toast(player.findViewById(R.id.video_watch_later)));
        My_WatchLater later = Robolectric.setupActivity(My_WatchLater.class);
        // The watch-later screen then lists the item.
        waitFor(() -> texts(later.getWindow().getDecorView()).contains("Street drummers at dawn"));

        GetMy_Favourites favourites = Robolectric.setupActivity(GetMy_Favourites.class);
        AdapterView<?> videos = favourites.findViewById(R.id.videos_gallary);
        waitFor(() -> videos.getAdapter() != null);
        // Favourites hold just this video, and the empty movies gallery is hidden.
        assertEquals(1, videos.getAdapter().getCount());
        assertFalse(favourites.findViewById(R.id.movies_gallary).isShown());
        View tile = videos.getAdapter().getView(0, null, videos);
        assertEquals("Street drummers at dawn", ((TextView) tile.findViewById(R.id.text)).getText().toString());
        tile.findViewById(R.id.threeDots).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        ShadowToast.reset();
        // The tile's three-dot menu removes the favourite; its click listener is invoked directly
        // through the shadow popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.removeFromFavourite));
        waitFor(() -> "Removed from your favourites.".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // Removing the same item a second time fails with the retry toast.
        new RemoveFavourites(home).setRemoveFavourite("5001", "Videos");
        waitFor(() -> "Please try again...".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theHouseAdShowsItsCategorysAdAndATapOpensItsPromotedItem() throws Exception {
        // The ad screen picks its ad by this parent category.
        Intent intent = new Intent().putExtra("key_ad_parent_category", "Videos");
        InterstitialAdsFinal ad = Robolectric.buildActivity(InterstitialAdsFinal.class, intent).setup().get();
        waitFor(() -> ad.imgurl != null && ad.imgurl.length() > 0);
        assertEquals(server.base() + "/images/ad-videos.png", ad.imgurl);
        // Tapping the image finishes the ad and opens the promoted video, 5004, in the free
        // player.
        ad.imageview.performClick();
        assertTrue(ad.isFinishing());
        assertEquals("Videos_Content_Display_Free 5004", OlderSectionsTest.opened(nextStarted(ad)));
    }

    @Test
    public void myRecordingsStopAnActiveOneListTheRecordedOnesPlayOneAndDeleteTheChosen() throws Exception {
        user("omar");
        // Drawer entry 10 opens My Recordings in the pages activity.
        tap(home.findViewById(R.id.left_drawer), 10);
        Intent intent = nextStarted(home);
        My_PagesActivity recordings = Robolectric.buildActivity(My_PagesActivity.class, intent).setup().get();
        View active = page(recordings, "ACTIVE");
        waitFor(() -> texts(active).contains("News Around the Clock"));
        assertTrue(texts(active).contains("Prime Time"));
        AdapterView<?> list = active.findViewById(R.id.list_view_active_recordings);
        ShadowToast.reset();
        // Cancelling the first active recording stops it, confirms with a toast and leaves one
        // entry in the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.program_cancel).performClick();
        waitFor(() -> "Stopped recording for \"News Around the Clock\".".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getAdapter().getCount() == 1);

        // Rebuilt from the same intent, so the completed page loads afresh.
        recordings = Robolectric.buildActivity(My_PagesActivity.class, intent).setup().get();
        View done = page(recordings, "COMPLETED");
        AdapterView<?> recorded = done.findViewById(R.id.list_view_recorded);
        waitFor(() -> recorded.getAdapter() != null && recorded.getAdapter().getCount() == 3);
        tap(recorded, 0);
        Recorded_Content_Display playing = Robolectric.buildActivity(Recorded_Content_Display.class, nextStarted(recordings)).setup().get();
        waitFor(() -> playing.streamingUrl.length() > 0);
        assertTrue(playing.streamingUrl.startsWith(server.base() + "/streams/"));
        assertEquals(2, ((AdapterView<?>) playing.findViewById(R.id.list_content_recordings)).getAdapter().getCount());

        done.findViewById(R.id.edit).performClick();
        recorded.getAdapter().getView(1, null, recorded).findViewById(R.id.checkbox_edit).performClick();
        // Delete asks for confirmation in a dialog; calling the static positive listener answers
        // yes.
        done.findViewById(R.id.delete).performClick();
        Robolectric.buildActivity(ToastDialogCustomized.class, nextStarted(recordings)).setup();
        ToastDialogCustomized.onPositiveClickListener.onClick(null);
        waitFor(() -> recorded.getAdapter().getCount() == 2);

        // With every recording deleted, the page opens empty and its edit mode still opens and closes.
        done.findViewById(R.id.checkbox_select_all).performClick();
        done.findViewById(R.id.delete).performClick();
        Robolectric.buildActivity(ToastDialogCustomized.class, nextStarted(recordings)).setup();
        ToastDialogCustomized.onPositiveClickListener.onClick(null);
        // Selecting all and deleting empties the list completely.
        waitFor(() -> recorded.getAdapter().getCount() == 0);
        View none = page(Robolectric.buildActivity(My_PagesActivity.class, intent).setup().get(), "COMPLETED");
        waitFor(() -> texts(none).contains("No recording available"));
        none.findViewById(R.id.edit).performClick();
        none.findViewById(R.id.cancel).performClick();
        assertTrue(none.findViewById(R.id.edit).isShown());
    }

    /** My Subscriptions from the menu, its pages shown once the user's purchases have loaded. */
    private My_PagesActivity subscriptions() throws InterruptedException {
        // Drawer entry 9 opens My Subscriptions.
        tap(home.findViewById(R.id.left_drawer), 9);
        My_PagesActivity subscriptions = Robolectric.buildActivity(My_PagesActivity.class, nextStarted(home)).setup().get();
        waitFor(() -> subscriptions.findViewById(R.id.pager) != null);
        return subscriptions;
    }

    @Test
    public void mySubscriptionsShowNoPackToAnUnpaidUser() throws Exception {
        user("pia");
        // Without a purchase, the Videos page shows the no-subscription message.
        assertTrue(texts(page(subscriptions(), "Videos")).contains("You have no active subscriptions!"));
    }

    @Test
    public void mySubscriptionsShowABoughtPackOnItsSectionsPageWithItsItemsAndATapOpensOne() throws Exception {
        Accounts.Account user = user("ravi");
        home.getSharedPreferences("BraraRio", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true)
                .putString("AUTH_KEY", server.accounts.newAuthKey(user)).commit();
        server.purchases.paid = true;
        Movies_PackDetail pack = Robolectric.buildActivity(Movies_PackDetail.class, new Intent().putExtra("classId", "pk-401")).setup().get();
        View price = pack.findViewById(R.id.price1);
        // The price button appears once the details of pack pk-401 load; buying leads to the
        // invite-friends page.
        waitFor(() -> price.getVisibility() == View.VISIBLE);
        price.performClick();
        assertEquals(InviteFriendsAfterSubscription.class.getName(), nextStarted(pack).getComponent().getClassName());

        My_PagesActivity subscriptions = subscriptions();
        View movies = page(subscriptions, "Movies");
        AdapterView<?> grid = movies.findViewById(R.id.grid_my);
        // The Movies page lists the bought pack's header and its two items.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertTrue(texts(movies).containsAll(Arrays.asList("My Movie Pack", "Comedy movies pack", "Everything in Comedy for 30 days.",
                "Movies in Comedy movies pack", "Wedding Season")));
        assertTrue(texts(grid.getAdapter().getView(1, null, grid)).contains("The Lost Umbrella"));
        // Tapping an item of the pack opens the free movie player, while the Videos page, which
        // has no pack, still shows no subscription.
        tap(grid, 0);
        assertEquals(Movies_Content_Display_Free.class.getName(), nextStarted(subscriptions).getComponent().getClassName());
        assertTrue(texts(page(subscriptions, "Videos")).contains("You have no active subscriptions!"));
    }

    @Test
    public void aDownloadedVideoLandsInTheDownloadsFolder() throws Exception {
        // A file named after the item id is placed in Downloads first, and the download, saved
        // under the item's name, must leave it unchanged.
        Videos_Content_Display_Free player = play("5004");
        // A file that already has the download's name stays as it is.
        File mine = new File(Global.getExternalDirectoryFolder(), "5004.mp4");
        // mkdirs creates the Downloads folder when it does not exist yet.
        mine.getParentFile().mkdirs();
        Files.write(mine.toPath(), "mine".getBytes());
        player.findViewById(R.id.video_download).performClick();
        Robolectric.buildActivity(ToastDialogCustomized.class, nextStarted(player)).setup();
        // The download asks for confirmation first, and the positive listener accepts it.
        ToastDialogCustomized.onPositiveClickListener.onClick(null);
        File saved = new File(Global.getExternalDirectoryFolder(), "The cat who opens doors.mp4");
        waitFor(saved::isFile);
        assertEquals(new File(StandInServer.DIR, "streams/clip.mp4").length(), saved.length());
        assertEquals("mine", new String(Files.readAllBytes(mine.toPath())));

        // Watch Offline saves through the download list.
        new WatchOffline("5001", home).addToWatchOffline();
        // Watch Offline for 5001 saves the video under its name, and the last entry in the
        // download list ends at 100 percent.
        File offline = new File(Global.getExternalDirectoryFolder(), "Street drummers at dawn.mp4");
        waitFor(offline::isFile);
        assertEquals("100", SplashLauncher.vector_download.lastElement().percentage);
    }
}
