/*
 * Holds one user row as six strings, each with a plain getter and setter. The follow and block
 * states are kept as text rather than booleans, so callers must compare or parse them. A field
 * that was never set reads as null.
 */
package com.brarario.launcher.beans;

public class BlockedUsersItemBean {
    private String user;
    private String follower;
    private String wapIconUrl;
    private String webIconUrl;
    /**
     * Stored exactly as given, with no check or conversion.
     */
    private String isFollowing;
    private String isBlocked;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getFollower() {
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public String getWapIconUrl() {
        return wapIconUrl;
    }

    public void setWapIconUrl(String wapIconUrl) {
        this.wapIconUrl = wapIconUrl;
    }

    public String getWebIconUrl() {
        return webIconUrl;
    }

    public void setWebIconUrl(String webIconUrl) {
        this.webIconUrl = webIconUrl;
    }

    public String getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(String isFollowing) {
        this.isFollowing = isFollowing;
    }

    public String getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(String isBlocked) {
        this.isBlocked = isBlocked;
    }
}
