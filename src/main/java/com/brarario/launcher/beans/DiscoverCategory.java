/*
 * One discover category: its id, name, follow state, a color code and an image address, all kept
 * as strings.
 */
package com.brarario.launcher.beans;

/** One category of the discover response. */
public class DiscoverCategory {
    private String categoryId;
    private String name;
    /**
     * The follow state is text, not a boolean, so callers compare strings.
     */
    private String alreadyFollow;
    private String colorCode;
    private String wapUrl;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getAlreadyFollow() {
        return alreadyFollow;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getWapUrl() {
        return wapUrl;
    }
}
