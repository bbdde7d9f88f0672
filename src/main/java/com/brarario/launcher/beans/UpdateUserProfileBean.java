package com.brarario.launcher.beans;

/** Update user profile response; nothing reads it yet, so it has only the error fields. */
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
