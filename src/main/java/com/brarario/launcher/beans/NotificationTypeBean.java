/*
 * Wraps the notification types reply: an error code, a message and the list of types.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Notification types response. */
public class NotificationTypeBean {
    private String errorCode;
    private String errorMessage;
    private List<NotificationTypeItemsBean> notification;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<NotificationTypeItemsBean> getNotification() {
        return notification;
    }
}
