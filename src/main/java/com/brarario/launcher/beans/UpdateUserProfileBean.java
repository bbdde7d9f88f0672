package com.brarario.launcher.beans;

/** Update user profile response: an error, or none when saved. */
public class UpdateUserProfileBean {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
