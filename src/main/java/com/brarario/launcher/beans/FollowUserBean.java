/*
 * Holds the reply to a follow or unfollow request for a user or a category: an error code, a
 * message and a result.
 */
package com.brarario.launcher.beans;

/** Follow / unfollow (user or category) response. */
public class FollowUserBean {
    private String errorCode;
    private String errorMessage;
    private String result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResult() {
        return result;
    }
}
