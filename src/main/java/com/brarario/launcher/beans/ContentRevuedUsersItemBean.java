/*
 * Holds one user entry as six strings with plain getters and setters, the same fields as
 * BlockedUsersItemBean. Follow and block states stay as text, and a field that was never set reads
 * as null.
 */
package com.brarario.launcher.beans;

public class ContentRevuedUsersItemBean {
    private String user;
    private String follower;
    private String wapIconUrl;
    private String webIconUrl;
    private String isFollowing;
    /**
     * Stored exactly as given, with no check or conversion.
     */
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
