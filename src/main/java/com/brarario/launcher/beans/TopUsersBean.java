/*
 * Holds the popular-users reply: an error code and a list of TopUsersItemsBean held in the field
 * named user.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Popular users response. */
public class TopUsersBean {
    private String errorCode;
    private List<TopUsersItemsBean> user;

    public String getErrorCode() {
        return errorCode;
    }

    public List<TopUsersItemsBean> getUser() {
        return user;
    }
}
