package com.brarario.launcher.beans;

/** Get user profile response; nothing reads it yet, so it has only the error fields. */
public class GetUserProfileBean {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
