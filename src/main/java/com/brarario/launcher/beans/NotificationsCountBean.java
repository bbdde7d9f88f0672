package com.brarario.launcher.beans;

/** Notification count response; nothing reads it yet, so it has only the error fields. */
public class NotificationsCountBean {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
