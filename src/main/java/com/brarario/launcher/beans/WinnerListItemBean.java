/*
 * Holds one daily winner as read-only Strings: the class id, the title, the developer name and
 * three image URLs.
 */
package com.brarario.launcher.beans;

import java.io.Serializable;

/** One daily winner; passed in a Bundle as part of an ArrayList. */
public class WinnerListItemBean implements Serializable {
    private String classId;
    private String title;
    private String developerName;
    private String developerImageUrl;
    private String imageUrl;
    private String winnerPriceImageUrl;

    public String getClassId() {
        return classId;
    }

    public String getTitle() {
        return title;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getDeveloperImageUrl() {
        return developerImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWinnerPriceImageUrl() {
        return winnerPriceImageUrl;
    }
}
