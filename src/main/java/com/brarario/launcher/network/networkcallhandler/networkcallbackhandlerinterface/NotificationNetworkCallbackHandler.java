/*
 * Declares success and failure callbacks for three notification requests: the notification list,
 * notification types and the notification count. Each success gets its own bean type, and each
 * failure a message with a toast flag.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.GetNotificationsBean;
import com.brarario.launcher.beans.NotificationTypeBean;
import com.brarario.launcher.beans.NotificationsCountBean;

public interface NotificationNetworkCallbackHandler {

    void onFailureNotificationData(String message, Boolean toast);

    void onSuccessNotificationData(GetNotificationsBean response);

    void onFailureNotificationTypeData(String message, Boolean toast);

    void onSuccessNotificationTypeData(NotificationTypeBean response);

    void onFailureNotificationCount(String message, Boolean toast);

    void onSuccessNotificationCount(NotificationsCountBean response);

}
