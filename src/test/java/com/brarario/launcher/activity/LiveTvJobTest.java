/*
 * Robolectric tests of the live TV player against the stub server. The first test reaches a
 * channel through the main screen's fourth tab and checks the title and the stream path of the
 * VideoView. It then switches channel from the grid and from the related list, and opens a related
 * video in the video player. The second test opens a channel directly by class id, with the live
 * TV root set to a category that has no live channels, and checks the empty state. The helpers
 * read the title, the stream path and the first bound item of a RecyclerView.
 */
package com.brarario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.activity_player.LiveTv_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.beans.CategoryWiseContentListItemBean;
import com.brarario.launcher.preferences.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Watching live TV: a channel's stream, the live channels a tap on which switches channel, the related channels and videos. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvJobTest extends ServerTest {

    @Before
    public void configure() throws Exception {
        // Clears the static notification flag, so no test starts as if it came from a
        // notification.
        SplashActivity.isNotificationEnable = false;
    }

    private static String title(LiveTv_Content_Display_Free player) {
        return ((TextView) player.findViewById(R.id.video_name)).getText().toString();
    }

    private static String stream(LiveTv_Content_Display_Free player) {
        // The stream is read from the first child of the player container, a VideoView, through
        // Robolectric's VideoView shadow.
        return shadowOf((VideoView) ((ViewGroup) player.findViewById(R.id.video_player)).getChildAt(0)).getVideoPath();
    }

    private static View firstOf(RecyclerView list) throws Exception {
        // findViewHolderForAdapterPosition returns null until position 0 has been laid out, so the
        // test waits for it before reading the view.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aChannelOfTheLiveTvTabPlaysWithTheChannelsATapOnWhichSwitchesChannel() throws Exception {
        // Reaches the main screen through a later start with category 102, after the daily winners
        // and campaign screens have opened.
        MainActivity main = MainScreenTest.mainWithWinners(MainScreenTest.laterStart("102"));
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Tab 3 is the Live TV gallery; its first row is the News subcategory, and the first item
        // of that row's carousel is tapped.
        View news = firstOf(MainScreenTest.tab(main, 3).getView().findViewById(R.id.recyclerview));
        firstOf(news.findViewById(R.id.recycler_view_gallery_list_carousel)).findViewById(R.id.gallery_list_carousel_item).performClick();
        // The player is built from the intent that the carousel tap made the main screen start.
        LiveTv_Content_Display_Free player = Robolectric.buildActivity(LiveTv_Content_Display_Free.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("City News 24", title(player));
        assertTrue(stream(player).endsWith("/streams/6001.m3u8"));

        // Every live channel of the Live TV categories; a tap plays one here.
        GridView channels = player.findViewById(R.id.grid_content);
        // The grid holds three live channels; a tap at position 2 switches this same player to
        // Cricket Live without starting a new activity.
        waitFor(() -> channels.getAdapter().getCount() == 3);
        assertEquals(View.GONE, player.findViewById(R.id.no_channel_layout).getVisibility());
        channels.performItemClick(null, 2, 2);
        assertEquals("Cricket Live", title(player));
        assertTrue(stream(player).endsWith("/streams/6003.m3u8"));

        // Related: the other channels of its category (the trending one's: of every live category), then the
        // trending videos; a channel plays here, a video in its player.
        RecyclerView related = player.findViewById(R.id.gallary);
        // The related list holds five items for the channel at grid position 2 and seven for the
        // one at position 0.
        waitFor(() -> related.getAdapter().getItemCount() == 5);
        channels.performItemClick(null, 0, 0);
        waitFor(() -> related.getAdapter().getItemCount() == 7);
        // The first related item is a channel, so tapping it plays World Report here instead of
        // opening another screen.
        firstOf(related).performClick();
        assertEquals("World Report", title(player));
        assertTrue(stream(player).endsWith("/streams/6002.m3u8"));
        // Switching channel reloads the related list, so the test waits for its seven items again
        // before using position 2.
        waitFor(() -> related.getAdapter().getItemCount() == 7);
        // Scrolls first so that position 2 gets a view holder; that item is a video and opens the
        // video player with a serialized bean carrying class id 5007.
        related.scrollToPosition(2);
        waitFor(() -> related.findViewHolderForAdapterPosition(2) != null);
        related.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent video = shadowOf(player).getNextStartedActivity();
        assertEquals(Videos_Content_Display_Free.class.getName(), video.getComponent().getClassName());
        assertEquals("5007", ((CategoryWiseContentListItemBean) video.getSerializableExtra("myContentsList")).getClassId());
    }

    @Test
    public void aChannelByItsClassIdPlaysOnceTheServerSendsItAndNoChannelsShowTheEmptyState() throws Exception {
        StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // A category without live channels.
        Preferences.setLiveTvRootCategoryId(RuntimeEnvironment.getApplication(), "100");
        // Only the class id is passed in, so the title and the stream appear once the server's
        // reply for 6002 has arrived.
        LiveTv_Content_Display_Free player = Robolectric.buildActivity(LiveTv_Content_Display_Free.class,
                new Intent().putExtra("class_id", "6002")).setup().get();
        waitFor(() -> title(player).equals("World Report"));
        assertTrue(stream(player).endsWith("/streams/6002.m3u8"));
        // With no live channels in root 100, the no-channel layout becomes visible and the grid
        // adapter stays empty.
        waitFor(() -> player.findViewById(R.id.no_channel_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, ((GridView) player.findViewById(R.id.grid_content)).getAdapter().getCount());
    }
}
