/*
 * Wraps the notification list reply: an error code and the notification items.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Notification list response. */
public class GetNotificationsBean {
    private String errorCode;
    private List<NotificationItemsBean> notification;

    public String getErrorCode() {
        return errorCode;
    }

    public List<NotificationItemsBean> getNotification() {
        return notification;
    }
}
