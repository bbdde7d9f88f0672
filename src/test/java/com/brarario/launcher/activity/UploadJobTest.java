/*
 * Drives the upload screens under Robolectric and checks what reaches the server object inherited
 * from ServerTest. Each test first calls signedIn, which runs the splash start and stores a user
 * name. The test then builds each activity from the intent the one before it started, and hands
 * activity results back by hand. Results are read from the server's contents through contentsOf
 * and from its uploads record. These arrive on the server's thread, so the tests poll with waitFor
 * before asserting. The invite test also registers share targets in the package manager before it
 * builds its screen.
 */
package com.brarario.launcher.activity;

import static com.brarario.launcher.activity.MainScreenTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarario.launcher.R;
import com.brarario.launcher.ServerTest;
import com.brarario.launcher.preferences.Preferences;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Uploading a video, submitting a YouTube link, sending feedback and inviting friends, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobTest extends ServerTest {

    // The configuration of a first start, then a signed-in user.
    private static Context signedIn(String userName) throws Exception {
        // The splash start runs to its next screen before the name is set, and the application
        // context returned is the one whose preferences now hold that name.
        StartJobTest.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Context context = RuntimeEnvironment.getApplication();
        Preferences.setUserName(context, userName);
        return context;
    }

    // Read under the uploads' lock: the server's thread adds an upload's item to the contents meanwhile.
    private List<JsonObject> contentsOf(String userName) {
        // Matches are copied into a new list inside the lock, so callers can count and index it
        // later without holding the lock; an empty list means nothing of that user has arrived
        // yet.
        List<JsonObject> items = new ArrayList<>();
        synchronized (server.uploads) {
            for (JsonObject item : server.state.contents(server.base())) {
                // Every item is expected to carry a userName field: Gson's get returns null for a
                // missing member, and getAsString on it would throw.
                if (item.get("userName").getAsString().equals(userName)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    // Title, the category at a position of the form's list, the terms box, then Save.
    private static void fillAndSave(Activity form, String title, int category) {
        ((EditText) form.findViewById(R.id.videoTitle)).setText(title);
        ((EditText) form.findViewById(R.id.videoTags)).setText("#mine");
        ((Spinner) form.findViewById(R.id.categorySpinner)).setSelection(category);
        ((CheckBox) form.findViewById(R.id.checkboxAgreeTC)).setChecked(true);
        // Running the queued main-looper work before the click lets the widgets finish reacting to
        // the text, selection and checkbox just set, so Save sees the filled form.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.saveLayout).performClick();
    }

    /**
     * Reads the whole body at a URL, here an image the server serves; try-with-resources closes
     * the stream even when reading fails.
     */
    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Writes the bytes to a new temporary file whose name starts with the given prefix;
     * File.createTempFile needs a prefix of at least three characters, which clip, cover and shot
     * all meet.
     */
    private static File file(String name, byte[] bytes) throws Exception {
        File file = File.createTempFile(name, null);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Walks a video through the review screen, the details form and the thumbnail pick. Checks the
     * server item, the uploaded bytes and the cover, then checks that a daily limit of 1 refuses a
     * second upload.
     */
    @Test
    public void aReviewedVideoBecomesContentOfTheUserUntilTheDailyLimit() throws Exception {
        signedIn("tester");
        byte[] bytes = "recorded video".getBytes();
        // The intent carries a path to a temporary file holding known bytes, later compared with
        // what the server stored, and isTalent set to false.
        Intent recorded = new Intent().putExtra("filePath", file("clip", bytes).getPath()).putExtra("isTalent", false);
        VideoReviewActivityNew review = Robolectric.buildActivity(VideoReviewActivityNew.class, recorded).setup().get();
        review.findViewById(R.id.saveLayout).performClick();
        // Save on the review screen starts the details form; its intent is kept because the second
        // half of the test builds another form from it.
        Intent details = shadowOf(review).getNextStartedActivity();
        FillVideoDetailsActivity form = Robolectric.buildActivity(FillVideoDetailsActivity.class, details).setup().get();
        form.findViewById(R.id.editThumbnailLay).performClick();
        // The thumbnail tap starts a request for a result; the test answers that same request with
        // RESULT_OK and a file URI holding the server's cover image.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("cover", read(server.base() + "/images/cover.png")))));
        // On this form spinner position 2 is expected to be saved as categoryId 103, as the
        // assertion below checks.
        fillAndSave(form, "My first clip", 2);

        // The upload completes off the main thread, so the test polls until exactly one item of
        // the user exists before reading it.
        waitFor(() -> contentsOf("tester").size() == 1);
        JsonObject item = contentsOf("tester").get(0);
        assertEquals("My first clip", item.get("title").getAsString());
        assertEquals("103", item.get("categoryId").getAsString());
        assertEquals("video", item.get("contentType").getAsString());
        // The uploaded file is looked up by the item's classId, so this checks that the stored
        // bytes are the recorded ones unchanged.
        assertArrayEquals(bytes, server.uploads.files.get(item.get("classId").getAsString()));
        // The chosen cover is the item's picture.
        ByteArrayOutputStream cover = new ByteArrayOutputStream();
        // The cover is compared with the form's prepared image body rather than the picked file,
        // and the server must serve back exactly those bytes at largeIconUrl.
        form.imageByteArrayBody.writeTo(cover);
        assertArrayEquals(cover.toByteArray(), read(item.get("largeIconUrl").getAsString()));
        // The success dialog appears once the upload is done; its positive button is expected to
        // finish both the review screen and the form.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(review.isFinishing() && form.isFinishing());

        // With one upload already made, a server limit of 1 makes the next save end in a toast
        // naming the limit, and the user's item count stays at 1.
        server.state.data.addProperty("dailyUploadLimit", 1);
        // The same details intent is reused, so the second form starts with the same recorded
        // file.
        form = Robolectric.buildActivity(FillVideoDetailsActivity.class, details).setup().get();
        fillAndSave(form, "My second clip", 2);
        waitFor(() -> "You have reached today's limit of 1 uploads.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, contentsOf("tester").size());
    }

    /**
     * Fills the YouTube form of a talent upload and picks a city through the place search. Then
     * checks the saved item's type, link, category and city.
     */
    @Test
    public void aYouTubeLinkWithAPickedCityBecomesYouTubeContent() throws Exception {
        signedIn("tester");
        FillYoutubeVideoDetailsActivity form = Robolectric.buildActivity(FillYoutubeVideoDetailsActivity.class,
                new Intent().putExtra("isTalent", true)).setup().get();
        form.findViewById(R.id.addLocationLay).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        PlaceNameAutoCompleteActivity places = Robolectric.buildActivity(PlaceNameAutoCompleteActivity.class, pick.intent).setup().get();
        ((EditText) places.findViewById(R.id.search_bar)).setText("mu");
        ListView list = places.findViewById(R.id.listView);
        // Suggestions arrive after the search text changes, so the test waits; two entries are
        // expected for this text, the second being the one picked below.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Munnar, Kerala, India", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        // The place screen's own result code and intent are handed back to the form, so whatever
        // it set on the item click is exactly what the form receives.
        shadowOf(form).receiveResult(pick.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("Munnar, Kerala, India", ((TextView) form.findViewById(R.id.place_details)).getText().toString());

        ((EditText) form.findViewById(R.id.videoSrc)).setText("https://youtu.be/abcdefghijk");
        // On this form position 1 is expected to be saved as categoryId 201, a mapping separate
        // from the video form's position 2 to 103.
        fillAndSave(form, "A link", 1);
        waitFor(() -> contentsOf("tester").size() == 1);
        JsonObject item = contentsOf("tester").get(0);
        assertEquals("youtube_video", item.get("contentType").getAsString());
        assertEquals("https://youtu.be/abcdefghijk", item.get("streamingUrl").getAsString());
        assertEquals("201", item.get("categoryId").getAsString());
        assertEquals("Munnar, Kerala, India", item.get("city").getAsString());
    }

    /**
     * Opens feedback from the main menu, attaches two images, fills e-mail, type and text, and
     * sends. Then checks the fields and files the server recorded.
     */
    @Test
    public void feedbackReachesTheServerWithItsTextAndImages() throws Exception {
        signedIn("tester");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        byte[][] images = {"first screenshot".getBytes(), "second screenshot".getBytes()};
        int[] attach = {R.id.addImage1, R.id.addImage2};
        // Each attach button starts its own request; answering it with a file of distinct bytes
        // lets the assertions tell imageSrc1 from imageSrc2.
        for (int i = 0; i < 2; i++) {
            feedback.findViewById(attach[i]).performClick();
            shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(file("shot", images[i]))));
        }
        ((EditText) feedback.findViewById(R.id.userEmail)).setText("tester@example.com");
        ((Spinner) feedback.findViewById(R.id.feedbackTypeSpinner)).setSelection(1);
        ((EditText) feedback.findViewById(R.id.input_text)).setText("The upload works well");
        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.sendLayout).performClick();

        // The screen finishing marks that the send completed; only then are the recorded feedbacks
        // read.
        waitFor(() -> feedback.isFinishing());
        assertEquals(1, server.uploads.feedbacks.size());
        assertEquals("tester", server.uploads.feedbacks.get(0).fields.get("userName"));
        // Type position 1 is sent as Positive; the feedBack field holds more than the typed text,
        // so the next check only requires the text after its Feedback Input: label.
        assertEquals("Positive", server.uploads.feedbacks.get(0).fields.get("feedBackType"));
        assertTrue(server.uploads.feedbacks.get(0).fields.get("feedBack").contains("Feedback Input:The upload works well"));
        assertArrayEquals(images[0], server.uploads.feedbacks.get(0).files.get("imageSrc1"));
        assertArrayEquals(images[1], server.uploads.feedbacks.get(0).files.get("imageSrc2"));
        assertEquals(main.getString(R.string.feedback_send), ShadowToast.getTextOfLatestToast());
    }

    // An installed app whose activity takes ACTION_SEND of a type.
    private static void sharer(Context context, String packageName, String type) throws Exception {
        // The activity is named after the package plus .Share; addActivityIfNotPresent keeps a
        // repeated package from being added twice, and the filter matches ACTION_SEND only for the
        // given MIME type.
        ComponentName activity = new ComponentName(packageName, packageName + ".Share");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType(type);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /**
     * Checks that the referral code equals the user name and that tapping it copies it to the
     * clipboard. Then checks that the share grid sends the invitation text to the app tapped.
     */
    @Test
    public void theInviteScreenShowsTheReferralCodeAndSharesTheInvitation() throws Exception {
        Context context = signedIn("tester");
        // Three apps answer ACTION_SEND, one for message/rfc822 and two for text/plain; the grid
        // below is expected to hold two entries.
        sharer(context, "com.example.mail", "message/rfc822");
        sharer(context, "com.whatsapp", "text/plain");
        sharer(context, "com.example.notes", "text/plain");
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        TextView code = invite.findViewById(R.id.referral_code_text);
        assertEquals("tester", code.getText().toString());
        assertEquals("Invite friends and earn.", ((TextView) invite.findViewById(R.id.display_msg)).getText().toString());
        code.performClick();
        assertEquals("tester", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        GridView grid = invite.findViewById(R.id.apps_list);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping position 1 is expected to start an intent aimed at the package registered
        // second, carrying the invitation with the referral code inside it.
        shadowOf(grid).performItemClick(1);
        Intent shared = shadowOf(invite).getNextStartedActivity();
        assertEquals("com.whatsapp", shared.getComponent().getPackageName());
        assertEquals("Join me and share your videos. Use my code tester and get Rs. 5.", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
