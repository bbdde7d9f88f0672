/*
 * Holds a profile reply as Strings: an error code; the follower and following counts, the
 * isFollowing flag, wapIconUrl and blockedCount shown in the header; and the user's contents as a
 * list of CategoryWiseContentListItemBean.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Profile response: header counters and the user's contents. */
public class UserProfileBean {
    private String errorCode;
    private String followers;
    private String following;
    private String isFollowing;
    private String wapIconUrl;
    private String blockedCount;
    private List<CategoryWiseContentListItemBean> contents;

    public String getErrorCode() {
        return errorCode;
    }

    public String getFollowers() {
        return followers;
    }

    public String getFollowing() {
        return following;
    }

    public String getIsFollowing() {
        return isFollowing;
    }

    public String getWapIconUrl() {
        return wapIconUrl;
    }

    public String getBlockedCount() {
        return blockedCount;
    }

    /**
     * blockedCount is the only writable field, so a caller can replace the shown count while every
     * other field keeps the value read.
     */
    public void setBlockedCount(String blockedCount) {
        this.blockedCount = blockedCount;
    }

    public List<CategoryWiseContentListItemBean> getContents() {
        return contents;
    }
}
