/*
 * Groups the discover reply into three lists (users, hashtags and categories) plus an error code.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Discover response: users, hashtags and categories. */
public class DiscoverBean {
    private String errorCode;
    private List<DiscoverUser> user;
    /**
     * Hashtags come as bare strings, not objects, unlike users and categories.
     */
    private List<String> hasTag;
    private List<DiscoverCategory> category;

    public String getErrorCode() {
        return errorCode;
    }

    public List<DiscoverUser> getUser() {
        return user;
    }

    public List<String> getHasTag() {
        return hasTag;
    }

    public List<DiscoverCategory> getCategory() {
        return category;
    }
}
