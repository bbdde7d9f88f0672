/*
 * Holds the reply to blocking or unblocking a notification type: an error code, a message and a
 * status.
 */
package com.brarario.launcher.beans;

/** Block / unblock notification type response. */
public class NotificationBlockUnBlockBean {
    private String errorCode;
    private String errorMessage;
    private String status;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }
}
