/*
 * Wraps the blocked-users reply: an error code and the list of blocked users, kept under the field
 * developer.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Blocked users list response. */
public class BlockedUserBean {
    private String errorCode;
    private List<BlockedUsersItemBean> developer;

    public String getErrorCode() {
        return errorCode;
    }

    public List<BlockedUsersItemBean> getDeveloper() {
        return developer;
    }
}
