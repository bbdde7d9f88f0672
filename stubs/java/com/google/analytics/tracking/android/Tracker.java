// Stand-in for Google Analytics v2's Tracker (not served by any registry): only what this app calls; records nothing.
package com.google.analytics.tracking.android;

public class Tracker {

    public void trackEvent(String category, String action, String label, Long value) {
    }
}
