package com.brarario.launcher.beans;

/** Change password response: an error (a wrong old password), or none when changed. */
public class ResetPasswordBean {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
