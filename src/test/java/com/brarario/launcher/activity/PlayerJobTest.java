/*
 * Drives the free video player and the YouTube player as Robolectric activities against the test
 * server, reading back from each screen's views what it shows. Each test starts from the state
 * configure leaves: the splash start job has run through to its next screen and the static like
 * and dislike map is empty. The helpers open a player for a class id, read text and the
 * VideoView's stream path, and wait for or tap rows of the related list. A row must be scrolled
 * into view and laid out before it has a view holder. Later steps in each test depend on the
 * earlier ones, so their order matters.
 */
package com.brarario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.adapter_and_fragments.fragments.HomeFragment;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.ui.StreamingQualityDialogCustomized;
import com.brarario.launcher.youtube_player.YouTube_Custom_Player;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Playing a video or a YouTube item: its stream, related items, like and dislike, report spam, ReVU and the quality choice. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobTest extends ServerTest {

    @Before
    public void configure() throws Exception {
        // Runs the splash screen until it starts its next screen, so configuration and a user id
        // are in place before any player opens; the intent it returns is not used here.
        StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        SplashActivity.isNotificationEnable = false;
        // The map is static and so outlives each test; clearing it keeps one test's entries from
        // reaching the next.
        VURollApplication.mapSinglePlayerLikeDislike.clear();
    }

    /**
     * Casts the view to TextView, so an id pointing at another kind of view fails with a
     * ClassCastException rather than a failed assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String stream(Videos_Content_Display_Free player) {
        // Relies on the VideoView being the first child of the video_player container; the tests
        // compare the path only by its ending, leaving out the server's base address.
        return shadowOf((VideoView) ((ViewGroup) player.findViewById(R.id.video_player)).getChildAt(0)).getVideoPath();
    }

    private static Videos_Content_Display_Free open(String classId) {
        // Only class_id is passed, so the player must load the item by itself; setup takes the
        // activity through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Videos_Content_Display_Free.class).putExtra("class_id", classId);
        return Robolectric.buildActivity(Videos_Content_Display_Free.class, intent).setup().get();
    }

    // Waits until the related list holds the items with these titles.
    private static void showsRelated(Activity player, String... titles) throws Exception {
        RecyclerView list = player.findViewById(R.id.gallary);
        for (int i = 0; i < titles.length; i++) {
            // A copy of i, because the lambda needs an effectively final value.
            int position = i;
            waitFor(() -> {
                // Scrolling first lets the row at this position be bound; a row off screen has no
                // view holder, and the check would stay false.
                list.scrollToPosition(position);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
                // The count check also makes an extra or a missing item fail; for five titles,
                // positions 0 to 4 are each waited for in turn.
                return list.getAdapter().getItemCount() == titles.length && row != null
                        && ((TextView) row.itemView.findViewById(R.id.text_description)).getText().toString().equals(titles[position]);
            });
        }
    }

    private static void tapRelated(Activity player, int position) {
        RecyclerView list = player.findViewById(R.id.gallary);
        // Idling the main looper after the scroll lets the list lay out the row; without it the
        // view holder below could be null and the click would throw.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aHomeItemPlaysWithItsRelatedItemsATapOnWhichPlaysHereOrOpensTheYouTubePlayer() throws Exception {
        MainActivity main = MainScreenTest.mainWithWinners(MainScreenTest.laterStart("103"));
        RecyclerView home = ((HomeFragment) MainScreenTest.tab(main, 0)).getView().findViewById(R.id.recyclerview);
        waitFor(() -> home.findViewHolderForAdapterPosition(0) != null);
        // Tapping the carousel item in the first home row only records a started intent; the test
        // builds the player from that intent itself.
        home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gallery_list_carousel_item).performClick();
        Videos_Content_Display_Free player = Robolectric.buildActivity(Videos_Content_Display_Free.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("The cat who opens doors", text(player, R.id.video_name));
        assertTrue(stream(player).endsWith("/streams/5004.mp4"));
        // The most rolled of the trending category's videos, without the one playing.
        showsRelated(player, "Rooftop dance challenge", "Street drummers at dawn", "Office prank gone right",
                "Acoustic cover in the park", "Stand-up night highlights");

        // The tap stays in this activity: the same player now shows the tapped item, and the
        // related list takes the previous item back in while leaving out the new one.
        tapRelated(player, 2);
        assertEquals("Office prank gone right", text(player, R.id.video_name));
        assertTrue(stream(player).endsWith("/streams/5005.mp4"));
        showsRelated(player, "Rooftop dance challenge", "The cat who opens doors", "Street drummers at dawn",
                "Acoustic cover in the park", "Stand-up night highlights");

        // The item at position 4 is a YouTube item, so the tap starts the YouTube player instead
        // of changing this one, and that player loads the watch URL in its WebView.
        tapRelated(player, 4);
        Intent youtube = shadowOf(player).getNextStartedActivity();
        assertEquals(YouTube_Custom_Player.class.getName(), youtube.getComponent().getClassName());
        YouTube_Custom_Player youTubePlayer = Robolectric.buildActivity(YouTube_Custom_Player.class, youtube).setup().get();
        assertEquals("https://www.youtube.com/watch?v=Stand5006Up",
                shadowOf((WebView) youTubePlayer.findViewById(R.id.youtube_player_view)).getLastLoadedUrl());
        waitFor(() -> text(youTubePlayer, R.id.video_name).equals("Stand-up night highlights"));
        showsRelated(youTubePlayer, "Rooftop dance challenge", "The cat who opens doors", "Street drummers at dawn",
                "Office prank gone right", "Acoustic cover in the park");
        // From the YouTube player, a tap on an ordinary related video starts the free player again
        // and hands it the item as a serialized bean under myContentsList.
        tapRelated(youTubePlayer, 0);
        Intent video = shadowOf(youTubePlayer).getNextStartedActivity();
        assertEquals(Videos_Content_Display_Free.class.getName(), video.getComponent().getClassName());
        assertEquals("5007", ((CategoryWiseContentListItemBean) video.getSerializableExtra("myContentsList")).getClassId());
    }

    @Test
    public void likeAndDislikeChangeTheCountsTheServerThenReturns() throws Exception {
        // Likes need a signed-in user; the guest case at the end of this test shows the other
        // path.
        ContentListsTest.signIn("tara");
        Videos_Content_Display_Free player = open("5004");
        waitFor(() -> text(player, R.id.video_name).equals("The cat who opens doors"));
        assertEquals("0", text(player, R.id.txt_like_count));
        player.findViewById(R.id.video_like).performClick();
        waitFor(() -> text(player, R.id.txt_like_count).equals("1"));
        // The dislike also takes back the earlier like, so one user's like and dislike exclude
        // each other: like 1 becomes dislike 1 and like 0.
        player.findViewById(R.id.video_dislike).performClick();
        waitFor(() -> text(player, R.id.txt_dislike_count).equals("1"));
        assertEquals("0", text(player, R.id.txt_like_count));

        // A new activity for the same item loads the counts again, which shows that the server
        // kept them and not only the screen.
        Videos_Content_Display_Free again = open("5004");
        waitFor(() -> text(again, R.id.txt_dislike_count).equals("1") && text(again, R.id.txt_like_count).equals("0"));

        // A guest logs in first; an item the server no longer has says so.
        Preferences.setUserRegistered(RuntimeEnvironment.getApplication(), false);
        // With the user marked as unregistered, the like tap starts LoginActivity.
        again.findViewById(R.id.video_like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The server has no item for this id, so the player puts the no-longer-exists message in
        // the title view.
        Videos_Content_Display_Free gone = open("404");
        waitFor(() -> text(gone, R.id.video_name).equals(gone.getString(R.string.this_vu_no_longer_exists_message)));
    }

    @Test
    public void aReportIsStoredAndAReVUJoinsTheRollers() throws Exception {
        ContentListsTest.signIn("tara");
        Videos_Content_Display_Free player = open("5005");
        waitFor(() -> text(player, R.id.video_name).equals("Office prank gone right"));
        // Tapping report opens a list dialog; clicking the entry at position 1 sends the report,
        // which the server records with the spam type Abusive.
        player.findViewById(R.id.txt_report).performClick();
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(null, 1, 1);
        waitFor(() -> server.reactions.reports.size() == 1);
        assertEquals(Arrays.asList("5005", "tara", "Abusive"), Arrays.asList(server.reactions.reports.get(0).classId,
                server.reactions.reports.get(0).userName, server.reactions.reports.get(0).spamType));

        // The revuer count is read through the formatted player_revuers string, so the compared
        // text includes its wording.
        assertEquals(player.getString(R.string.player_revuers, "0"), text(player, R.id.txt_rollers));
        player.findViewById(R.id.txt_revu).performClick();
        waitFor(() -> text(player, R.id.txt_rollers).equals(player.getString(R.string.player_revuers, "1")));
        // A user revues an item once.
        player.findViewById(R.id.txt_revu).performClick();
        // A second revu by the same user is not counted: the third toast of the test marks the
        // answer to this tap, and the count still reads one.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(player.getString(R.string.player_revuers, "1"), text(player, R.id.txt_rollers));
        // Tapping the count opens RollersActivity, whose views should come to show tara among the
        // revuers.
        player.findViewById(R.id.txt_rollers).performClick();
        RollersActivity rollers = Robolectric.buildActivity(RollersActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
        waitFor(() -> shownTexts(rollers.getWindow().getDecorView(), new ArrayList<>()).contains("tara"));
    }

    @Test
    public void theQualityChosenInTheDialogReachesThePlayerAndTheEndOffersTheRelatedVideos() throws Exception {
        // With a stored quality position of 1, the first stream is the 720 one, as the wait below
        // checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("BraraRio", 0).edit()
                .putString("key_streaming_selected_position_video_movie_tvshow", "1").commit();
        // The controller is kept so that the player can be paused and resumed around the quality
        // dialog.
        ActivityController<Videos_Content_Display_Free> controller = Robolectric.buildActivity(Videos_Content_Display_Free.class,
                new Intent().putExtra("class_id", "5003")).setup();
        Videos_Content_Display_Free player = controller.get();
        waitFor(() -> stream(player) != null && stream(player).endsWith("/streams/5003-720.mp4"));

        player.findViewById(R.id.txt_quality).performClick();
        Intent choose = shadowOf(player).getNextStartedActivityForResult().intent;
        StreamingQualityDialogCustomized dialog = Robolectric.buildActivity(StreamingQualityDialogCustomized.class, choose).setup().get();
        ListView qualities = dialog.findViewById(R.id.list_quality);
        // Pausing the player before the choice, then delivering a cancelled result with no data
        // and resuming, mirrors the dialog activity covering the player; the 360 stream expected
        // afterwards therefore comes from the row tapped, not from the result.
        controller.pause();
        qualities.performItemClick(qualities.getChildAt(0), 0, 0);
        // A tap on a quality closes the dialog by itself.
        assertTrue(dialog.isFinishing());
        shadowOf(player).receiveResult(choose, Activity.RESULT_CANCELED, null);
        controller.resume();
        assertTrue(stream(player).endsWith("/streams/5003-360.mp4"));

        // At the end the related videos show over it; a tap plays one.
        RecyclerView related = player.findViewById(R.id.gallary);
        // Waits until the five related items have loaded, so the end grid has them to show.
        waitFor(() -> related.getAdapter().getItemCount() == 5);
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.video_player)).getChildAt(0);
        // Invokes the completion listener that the player registered on its VideoView, as playback
        // reaching its end would.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        GridView end = player.findViewById(R.id.grid_content);
        assertEquals(View.VISIBLE, end.getVisibility());
        // Tapping the first grid item plays the first related video in place and hides the grid
        // again.
        end.performItemClick(null, 0, 0);
        assertEquals("Rooftop dance challenge", text(player, R.id.video_name));
        assertEquals(View.GONE, end.getVisibility());
    }
}
