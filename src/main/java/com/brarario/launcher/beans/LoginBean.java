/*
 * Holds the login reply: an error code and message, a status, and the user's name, model id, user
 * id and icon address, all as strings.
 */
package com.brarario.launcher.beans;

/** Login response. */
public class LoginBean {
    private String errorCode;
    private String errorMessage;
    /**
     * The status is kept apart from the error code, so a reply can carry both.
     */
    private String status;
    private String userName;
    private String modelId;
    private String userId;
    private String userIconUrl;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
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
