/*
 * Wraps a followers or following list, kept under the field developer, with an error code.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Followers / following list response. */
public class FollowingBean {
    private String errorCode;
    private List<FollowingItemBean> developer;

    public String getErrorCode() {
        return errorCode;
    }

    public List<FollowingItemBean> getDeveloper() {
        return developer;
    }
}
