/*
 * Holds one popular user as Strings: the name, the follower count, wapUrl and the isFollwing flag.
 */
package com.brarario.launcher.beans;

/** One user of the popular users list. */
public class TopUsersItemsBean {
    private String name;
    private String followers;
    private String wapUrl;
    private String isFollwing;

    public String getName() {
        return name;
    }

    public String getFollowers() {
        return followers;
    }

    public String getWapUrl() {
        return wapUrl;
    }

    public String getIsFollwing() {
        return isFollwing;
    }

    /**
     * This is the only setter, so only the follow flag can change after the item is read; the
     * other fields stay as read.
     */
    public void setIsFollwing(String isFollwing) {
        this.isFollwing = isFollwing;
    }
}
