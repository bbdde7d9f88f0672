/*
 * One row of a followers or following list: the user, the follower, an icon address and the follow
 * state.
 */
package com.brarario.launcher.beans;

/** One user of a followers or following list. */
public class FollowingItemBean {
    private String user;
    private String follower;
    private String wapIconUrl;
    private String isFollowing;

    public String getUser() {
        return user;
    }

    public String getFollower() {
        return follower;
    }

    public String getWapIconUrl() {
        return wapIconUrl;
    }

    public String getIsFollowing() {
        return isFollowing;
    }

    /**
     * The only setter, so the follow state of a row can be changed in place without reloading the
     * list.
     */
    public void setIsFollowing(String isFollowing) {
        this.isFollowing = isFollowing;
    }
}
