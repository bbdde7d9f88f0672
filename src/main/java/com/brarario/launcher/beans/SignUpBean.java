/*
 * Holds the sign-up reply as read-only Strings: an error code, a register status, the user name, a
 * model id, a user id and an icon URL.
 */
package com.brarario.launcher.beans;

/** Sign-up response. */
public class SignUpBean {
    private String errorCode;
    private String registerStatus;
    private String userName;
    private String modelId;
    /**
     * These are the same id fields UserBean carries.
     */
    private String userId;
    private String userIconUrl;

    public String getErrorCode() {
        return errorCode;
    }

    public String getRegisterStatus() {
        return registerStatus;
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
