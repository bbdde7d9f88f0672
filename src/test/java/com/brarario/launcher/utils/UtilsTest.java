/*
 * Checks two Utils helpers directly. getDateDifference is given timestamps built relative to now
 * in the yyyy-MM-dd HH:mm:ss form, and isValidYouTubeUrl is given accepted and rejected links.
 */
package com.brarario.launcher.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks the screens call: the age of a server date, and the YouTube link check. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Formats the moment the given number of minutes before now, with Locale.US digits; a negative
     * count gives a time in the future.
     */
    private static String minutesAgo(long minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - minutes * 60000));
    }

    @Test
    public void aServerDateReadsAsItsAge() {
        assertEquals("5 minutes ago", Utils.getDateDifference(minutesAgo(5)));
        // 61 minutes reads as 1 hour and three days plus one minute as 3 days, so partial units
        // are dropped.
        assertEquals("1 hour ago", Utils.getDateDifference(minutesAgo(61)));
        assertEquals("3 days ago", Utils.getDateDifference(minutesAgo(3 * 24 * 60 + 1)));
        // A future time and text that is no date both give an empty string.
        assertEquals("", Utils.getDateDifference(minutesAgo(-10)));
        assertEquals("", Utils.getDateDifference("yesterday"));
    }

    @Test
    public void onlyYouTubeVideoLinksPassTheLinkCheck() {
        assertTrue(Utils.isValidYouTubeUrl("https://www.youtube.com/watch?v=abcdefghijk"));
        // Surrounding spaces and a missing scheme are accepted; another host or a five-letter
        // video id is not.
        assertTrue(Utils.isValidYouTubeUrl(" youtu.be/abcdefghijk "));
        assertFalse(Utils.isValidYouTubeUrl("https://vimeo.com/watch?v=abcdefghijk"));
        assertFalse(Utils.isValidYouTubeUrl("https://www.youtube.com/watch?v=short"));
    }
}
