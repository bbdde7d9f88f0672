/*
 * Wraps the list of users who revued a content item, kept under the field developer, with an error
 * code.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Users who revued a content. */
public class ContentRevuedUsersBean {
    private String errorCode;
    private List<ContentRevuedUsersItemBean> developer;

    public String getErrorCode() {
        return errorCode;
    }

    public List<ContentRevuedUsersItemBean> getDeveloper() {
        return developer;
    }
}
