/*
 * Holds the reply to a like or dislike: an error code, a message and both counts after the change,
 * as strings.
 */
package com.brarario.launcher.beans;

/** Like / dislike response: the item's counts after the reaction. */
public class LikeBean {
    private String errorCode;
    private String errorMessage;
    private String likeCount;
    private String dislikeCount;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getDislikeCount() {
        return dislikeCount;
    }
}
