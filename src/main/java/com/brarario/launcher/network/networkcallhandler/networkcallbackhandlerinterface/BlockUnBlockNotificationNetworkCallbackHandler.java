/*
 * Declares success and failure callbacks for blocking and unblocking notifications; both successes
 * deliver NotificationBlockUnBlockBean, so only the method called tells them apart.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.NotificationBlockUnBlockBean;

public interface BlockUnBlockNotificationNetworkCallbackHandler {

    void onFailureBlockNotification(String message, Boolean toast);

    void onFailureUnblockNotification(String message, Boolean toast);

    void onSuccessBlockNotification(NotificationBlockUnBlockBean response);

    void onSuccessUnblockNotification(NotificationBlockUnBlockBean response);
}
