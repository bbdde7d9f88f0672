/*
 * Robolectric tests of the download job against the stub server that ServerTest provides. A click
 * on the player's download button adds one entry to MainActivity.vector_download, and the file
 * ends up in the external download folder with no temporary copy left. The tabs screen shows both
 * the queue and the files list until every entry is completed. A second test shows that a start
 * without an active network sends the splash to the download tabs. A third drives the file list
 * into the offline player and through a cancelled and a confirmed delete, and mount resets the
 * shared static download state around each test.
 */
package com.brarario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free;
import com.brarario.launcher.activity_player.Videos_Content_Display_Free_Offline;
import com.brarario.launcher.ui.ToastDialogCustomized;
import com.global.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTabHost;

/** Downloading a video from the player, the downloads tabs, the offline player and deleting a file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadJobTest.TabHostWithIndicators.class)
public class DownloadJobTest extends ServerTest {

    /** Robolectric's tab host shows the tabs' indicators in itself; Android's, in its tab widget. */
    @Implements(TabHost.class)
    public static class TabHostWithIndicators extends ShadowTabHost {
        /**
         * Lets the superclass shadow add the tab first, so the indicator view exists and has a
         * parent, then moves that indicator into the tab widget, whose child count tabs() reads as
         * the number of tabs.
         */
        @Override
        @Implementation
        protected void addTab(TabHost.TabSpec spec) {
            super.addTab(spec);
            // The indicator must leave its current parent before it is added to the tab widget,
            // because Android refuses to add a view that already has a parent.
            View indicator = ((ShadowTabSpec) Shadow.extract(spec)).getIndicatorAsView();
            ((ViewGroup) indicator.getParent()).removeView(indicator);
            getTabWidget().addView(indicator);
        }
    }

    // After each test too: the download statics outlive the test class.
    @Before
    @After
    public void mount() {
        // Reports external storage as mounted through Robolectric's environment shadow, since
        // these tests write to and read from the external download folders.
        ShadowEnvironment.setExternalStorageState("mounted");
        // Clears the static queue, the open flag, the cached adapter and the notification flag,
        // which a previous test's activities may have changed.
        MainActivity.vector_download.clear();
        MainActivity.isDownLoadFileOpen = false;
        MyDownloads.adapter = null;
        SplashActivity.isNotificationEnable = false;
    }

    /**
     * Gathers the texts shown anywhere under the activity's decor view into a fresh list, using
     * the shownTexts helper.
     */
    private static List<String> texts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    // The screens of the download tabs, in their order.
    private static List<String> tabs() {
        // A fresh tabs activity is built on each call, so the set of tabs matches the state of the
        // queue at that moment.
        TabHost host = Robolectric.buildActivity(MyDownloadsTab_Main_Activity.class).setup().get().getTabHost();
        List<String> screens = new ArrayList<>();
        // Each tab is made current in turn, so that its spec's content intent can be read through
        // the shadows.
        for (int i = 0; i < host.getTabWidget().getChildCount(); i++) {
            host.setCurrentTab(i);
            // The class named by the content intent's component identifies which screen the tab
            // shows.
            screens.add(((ShadowTabHost.ShadowTabSpec) Shadow.extract(((ShadowTabHost) Shadow.extract(host)).getCurrentTabSpec())).getContentAsIntent().getComponent().getClassName());
        }
        return screens;
    }

    @Test
    public void aDownloadFromThePlayerFillsTheQueueLandsInTheFolderAndTheTabsShowIt() throws Exception {
        // Runs the splash and takes the activity it starts, so the app has gone through its start
        // before the player opens.
        StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Videos_Content_Display_Free player = Robolectric.buildActivity(Videos_Content_Display_Free.class,
                new Intent().putExtra("class_id", "5004")).setup().get();
        // The player fills in its title after setup, so the test waits for the title of class 5004
        // before it clicks download.
        waitFor(() -> ((TextView) player.findViewById(R.id.video_name)).getText().toString().equals("The cat who opens doors"));
        player.findViewById(R.id.video_download).performClick();
        // One click gives exactly one queue entry, and its URL points at the stub server's stream
        // for 5004 and carries a query string.
        assertEquals(1, MainActivity.vector_download.size());
        assertTrue(MainActivity.vector_download.get(0).downlaodUrl.startsWith(server.base() + "/streams/5004.mp4?"));

        // The saved file is named after the video title with .mp4 appended, inside the external
        // download folder.
        File file = new File(Global.getExternalDirectoryFolder(), "The cat who opens doors.mp4");
        // The download counts as done when the saved file has the byte length of the stub clip and
        // no file of the same name is left in the temporary folder.
        waitFor(() -> file.length() == new File("stubs/server/streams/clip.mp4").length() && !new File(Global.getExternalDirectoryFolderTemporary(), file.getName()).exists());
        // The queue entry is not marked completed until its row is shown: both tabs, the list first.
        assertEquals(Arrays.asList(MyDownloads.class.getName(), MyDownloaded_FileExplorer.class.getName()), tabs());
        MyDownloads downloading = Robolectric.buildActivity(MyDownloads.class).setup().get();
        // The row shows both the title and the Completed status.
        assertTrue(texts(downloading).containsAll(Arrays.asList("The cat who opens doors", "Completed")));
        MyDownloaded_FileExplorer files = Robolectric.buildActivity(MyDownloaded_FileExplorer.class).setup().get();
        waitFor(() -> texts(files).contains("The cat who opens doors"));
        // Once every entry is completed the tabs open on the files alone.
        assertEquals(Arrays.asList(MyDownloaded_FileExplorer.class.getName()), tabs());
    }

    @Test
    public void theOfflineStartOpensTheDownloadTabs() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline to the splash.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        // Instead of the usual start path, the next activity the splash starts is the download
        // tabs screen.
        assertEquals(MyDownloadsTab_Main_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFileOpensInTheOfflinePlayerAndDeletingItRemovesItFromDiskAndList() throws Exception {
        File folder = new File(Global.getExternalDirectoryFolder());
        // Creates the download folder, because a fresh test environment may not have it yet.
        folder.mkdirs();
        File first = new File(folder, "First clip.mp4");
        // A download whose address had no extension is saved without one.
        File second = new File(folder, "Second clip");
        new FileOutputStream(first).close();
        new FileOutputStream(second).close();
        // Makes the second file one second newer than the first, so the newest-first order puts it
        // at row 0 and the first file at row 1.
        second.setLastModified(first.lastModified() + 1000);
        MyDownloaded_FileExplorer files = Robolectric.buildActivity(MyDownloaded_FileExplorer.class).setup().get();
        // The list view may not exist right after setup, so the test waits until it exists and
        // holds both rows.
        waitFor(() -> files.findViewById(R.id.listView_downloads) != null && ((ListView) files.findViewById(R.id.listView_downloads)).getChildCount() == 2);
        ListView list = files.findViewById(R.id.listView_downloads);

        // Newest first: the second file opens in the offline player, the other one offered beside it.
        list.getChildAt(0).performClick();
        // Tapping a row starts the offline player as a new activity, and the file name goes in the
        // VIDEO_NAME extra.
        Intent open = shadowOf(files).getNextStartedActivity();
        assertEquals("Second clip", open.getStringExtra("VIDEO_NAME"));
        Videos_Content_Display_Free_Offline offline = Robolectric.buildActivity(Videos_Content_Display_Free_Offline.class, open).setup().get();
        assertEquals("Second clip", ((TextView) offline.findViewById(R.id.video_name)).getText().toString());
        // sdCardVideoVector holds the folder's other files, here only the first clip, named with
        // its extension.
        assertEquals(1, offline.sdCardVideoVector.length);
        assertEquals("First clip.mp4", offline.sdCardVideoVector[0].file);

        // A cancelled delete keeps the file; a confirmed one removes it from disk and the list.
        list.getChildAt(1).findViewById(R.id.video_delete).performClick();
        // The delete confirmation is an activity started from the list, and it is built from that
        // intent so its static negative and positive listeners can be called directly.
        Robolectric.buildActivity(ToastDialogCustomized.class, shadowOf(files).getNextStartedActivity()).setup();
        ToastDialogCustomized.onNegativeClickListener.onClick(null);
        assertTrue(first.exists());
        // Row 1 still holds the first clip after the cancel, so the same row's delete button is
        // pressed again.
        list.getChildAt(1).findViewById(R.id.video_delete).performClick();
        Robolectric.buildActivity(ToastDialogCustomized.class, shadowOf(files).getNextStartedActivity()).setup();
        ToastDialogCustomized.onPositiveClickListener.onClick(null);
        // The delete is checked both on disk and in the list, which must fall to one row.
        waitFor(() -> !first.exists() && ((ListView) files.findViewById(R.id.listView_downloads)).getChildCount() == 1);
        assertFalse(texts(files).contains("First clip"));
    }
}
