package com.brarario.launcher.beans;

/** Count of the notifications that came since the list was last read. */
public class NotificationsCountBean {
    private String errorCode;
    private String errorMessage;
    private String count;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getCount() {
        return count;
    }
}
