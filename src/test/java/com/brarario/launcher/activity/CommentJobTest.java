/*
 * Drives the comment screen under Robolectric against the test server: opening it from a comment
 * notification through the splash, posting a comment, paging, and an item the server does not
 * know. Before each test the splash runs once, so the configuration a start stores is in place.
 * The comments are read from the screen's static mCommentsList rather than from one screen
 * instance. That list holds what the most recently loaded screen fetched, so the order in which
 * screens are opened decides what comments() returns.
 */
package com.brarario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.beans.CommentsItemBean;
import com.brarario.launcher.preferences.Preferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comments on a content item: the list, paging, posting one, the guest's login. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest extends ServerTest {

    /**
     * setup() takes the screen through create, start and resume, so it begins loading the item's
     * comments at once.
     */
    private static CommentActivity open(String classId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("classId", classId);
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    /**
     * Flattens the static list into "user: text" strings, for example "meera: Where is this?". It
     * reflects whichever screen loaded last.
     */
    private static List<String> comments() {
        List<String> comments = new ArrayList<>();
        for (CommentsItemBean comment : CommentActivity.mCommentsList) {
            comments.add(comment.getUserName() + ": " + comment.getComment());
        }
        return comments;
    }

    @Before
    public void configure() throws Exception {
        // Runs the splash once and takes the intent it starts next, so the stored configuration
        // exists before the test builds any screen.
        StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void aCommentNotificationOpensTheItemsCommentsNewestFirst() throws Exception {
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("screenName", "comment").putExtra("classId", "5001");
        // The splash reads screenName "comment" and the classId and starts the comment screen. The
        // intent it starts is then used to build that screen.
        Intent opened = StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class, notification).setup().get());
        SplashActivity.isNotificationEnable = false;
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, opened).setup().get();
        waitFor(() -> shownTexts(screen.getWindow().getDecorView(), new ArrayList<>())
                .containsAll(Arrays.asList("meera", "Where is this?", "ravi", "What a rhythm!")));
        // Newest first: meera's comment comes before ravi's.
        assertEquals(Arrays.asList("meera: Where is this?", "ravi: What a rhythm!"), comments());
    }

    @Test
    public void aPostedCommentShowsFirstAndTheServerKeepsItAGuestLogsInFirst() throws Exception {
        // Signed in, a post goes to the server instead of to the login screen.
        ContentListsTest.signIn("tara");
        CommentActivity screen = open("5001");
        // Both existing comments must be loaded first, so that the post can be seen to make a
        // third.
        waitFor(() -> CommentActivity.mCommentsList.size() == 2);
        ((EditText) screen.findViewById(R.id.comment_text)).setText("Lovely!");
        screen.findViewById(R.id.post_comment).performClick();
        waitFor(() -> CommentActivity.mCommentsList.size() == 3);
        // The posted comment is put at index 0, ahead of the older two.
        assertEquals("tara: Lovely!", comments().get(0));
        // The third text collected in the list view is the first row's time, which reads "just
        // now" for a comment that was just posted.
        assertEquals(screen.getString(R.string.just_now), shownTexts(screen.findViewById(R.id.comments_listView), new ArrayList<>()).get(2));

        // A fresh screen reloads from the server into the same static list. Finding tara's comment
        // first there shows that the server kept it.
        open("5001");
        waitFor(() -> comments().equals(Arrays.asList("tara: Lovely!", "meera: Where is this?", "ravi: What a rhythm!")));

        // With the registered flag cleared, tapping post on the first screen starts the login
        // screen instead.
        Preferences.setUserRegistered(RuntimeEnvironment.getApplication(), false);
        screen.findViewById(R.id.post_comment).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentsComeInPagesAndAnUnknownItemOffersTryAgain() throws Exception {
        JsonArray many = new JsonArray();
        for (int i = 1; i <= 12; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("userName", "asha");
            comment.addProperty("comment", "Comment " + i);
            // Minutes run from 10:11 for i = 1 to 10:22 for i = 12, always two digits, so Comment
            // 12 is the newest.
            comment.addProperty("date", "2026-12-12 10:" + (10 + i) + ":00");
            many.add(comment);
        }
        // Stored in the server's data under item 5002, beside the comments the server already has.
        server.state.data.getAsJsonObject("comments").add("5002", many);
        CommentActivity screen = open("5002");
        // The first page holds ten comments, newest first, so Comment 12 leads and Comments 2 and
        // 1 are still to come.
        waitFor(() -> CommentActivity.mCommentsList.size() == 10);
        assertEquals("asha: Comment 12", comments().get(0));
        ListView list = screen.findViewById(R.id.comments_listView);
        list.setSelection(9);
        waitFor(() -> {
            // Each poll reselects the last loaded row, which asks for the next page, until the
            // remaining two arrive and the list reaches 12 with the oldest last.
            list.setSelection(CommentActivity.mCommentsList.size() - 1);
            return CommentActivity.mCommentsList.size() == 12;
        });
        assertEquals("asha: Comment 1", comments().get(11));

        // For item 404 the load fails and the try-again view is shown.
        CommentActivity unknown = open("404");
        waitFor(() -> unknown.findViewById(R.id.no_internet_view).getVisibility() == View.VISIBLE);
    }
}
