/*
 * Holds one user from a search reply as Strings: the name, the follower count, wapUrl and the
 * isFollwing and isBlocked flags.
 */
package com.brarario.launcher.beans;

/** One user of the search response. */
public class SearchUserBean {
    private String name;
    private String followers;
    private String wapUrl;
    private String isFollwing;
    private String isBlocked;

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
     * Only the follow and block flags have setters; every other field keeps the value it was read
     * with.
     */
    public void setIsFollwing(String isFollwing) {
        this.isFollwing = isFollwing;
    }

    public String getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(String isBlocked) {
        this.isBlocked = isBlocked;
    }
}
