/*
 * Holds the guest user-id reply as read-only Strings: an error code, a model id, a user id and an
 * icon URL, under the same names SignUpBean uses.
 */
package com.brarario.launcher.beans;

/** Guest user id response. */
public class UserBean {
    private String errorCode;
    private String modelId;
    private String userId;
    private String userIconUrl;

    public String getErrorCode() {
        return errorCode;
    }

    public String getModelId() {
        return modelId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }
}
