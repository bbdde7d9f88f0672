/*
 * Requests three kinds of notification data (a count, the notification list and the notification
 * types) and reports each outcome to the callback handler supplied at construction. Each public
 * method builds a call against the base URL read from Preferences at that moment, enqueues it, and
 * returns at once. The result later arrives in an anonymous Retrofit Callback, which picks exactly
 * one success or failure method on the handler. All three methods share only the handler field, so
 * they can be called in any order and can overlap.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.GetNotificationsBean;
import com.brarario.launcher.beans.NotificationTypeBean;
import com.brarario.launcher.beans.NotificationsCountBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.NotificationNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationNetworkCallHandler {
    /**
     * Receives every outcome from all three requests. It is set only in the constructor and must
     * be non-null, because every callback path calls it.
     */
    NotificationNetworkCallbackHandler notificationNetworkCallbackHandler;

    public NotificationNetworkCallHandler(NotificationNetworkCallbackHandler notificationNetworkCallbackHandler) {
        this.notificationNetworkCallbackHandler = notificationNetworkCallbackHandler;
    }

    /**
     * Fire-and-forget: the result is reported later through onSuccessNotificationCount or
     * onFailureNotificationCount, never returned.
     */
    public void getNotificationCount(HashMap<String, String> requestParams) {
        // The base URL is looked up again on each call, so a changed preference applies to the
        // next request without building a new handler.
        Call<NotificationsCountBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getNotificationCount(requestParams);
        // enqueue runs the request off the caller's thread and returns immediately; requests are
        // not cancelled or de-duplicated here.
        call.enqueue(new Callback<NotificationsCountBean>() {
            @Override
            public void onResponse(Call<NotificationsCountBean> call, Response<NotificationsCountBean> response) {
                try {
                    // Success needs both a 2xx status and a non-null body. For example, a 204 with
                    // no body goes to the failure branch with the HTTP reason message.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            notificationNetworkCallbackHandler.onSuccessNotificationCount(response.body());
                        } else {
                            notificationNetworkCallbackHandler.onFailureNotificationCount(response.message(), false);
                        }
                    } else {
                        notificationNetworkCallbackHandler.onFailureNotificationCount(response.message(), false);
                    }
                } catch (Exception e) {
                    notificationNetworkCallbackHandler.onFailureNotificationCount(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<NotificationsCountBean> call, Throwable t) {
                // Any exception thrown by the handler while handling a transport failure is caught
                // here and dropped, with no further report.
                try {
                    // A socket timeout is reported with the fixed text "timeout" so handlers can
                    // tell it apart from other errors. The boolean argument is false on every path
                    // in this class.
                    if (t instanceof SocketTimeoutException)
                        notificationNetworkCallbackHandler.onFailureNotificationCount("timeout", false);
                    else {
                        notificationNetworkCallbackHandler.onFailureNotificationCount(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same flow as getNotificationCount, but for the notification list, reported through
     * onSuccessNotificationData or onFailureNotificationData.
     */
    public void getNotificationData(HashMap<String, String> requestParams) {
        Call<GetNotificationsBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getNotificationData(requestParams);
        call.enqueue(new Callback<GetNotificationsBean>() {
            @Override
            public void onResponse(Call<GetNotificationsBean> call, Response<GetNotificationsBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            notificationNetworkCallbackHandler.onSuccessNotificationData(response.body());
                        } else {
                            notificationNetworkCallbackHandler.onFailureNotificationData(response.message(), false);
                        }
                    } else {
                        notificationNetworkCallbackHandler.onFailureNotificationData(response.message(), false);
                    }
                } catch (Exception e) {
                    notificationNetworkCallbackHandler.onFailureNotificationData(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<GetNotificationsBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException)
                        notificationNetworkCallbackHandler.onFailureNotificationData("timeout", false);
                    else {
                        notificationNetworkCallbackHandler.onFailureNotificationData(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same flow again for notification types, reported through the TypeData pair of handler
     * methods.
     */
    public void getNotificationTypeData(HashMap<String, String> requestParams) {
        Call<NotificationTypeBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getNotificationTypeData(requestParams);
        call.enqueue(new Callback<NotificationTypeBean>() {
            @Override
            public void onResponse(Call<NotificationTypeBean> call, Response<NotificationTypeBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            notificationNetworkCallbackHandler.onSuccessNotificationTypeData(response.body());
                        } else {
                            notificationNetworkCallbackHandler.onFailureNotificationTypeData(response.message(), false);
                        }
                    } else {
                        notificationNetworkCallbackHandler.onFailureNotificationTypeData(response.message(), false);
                    }
                } catch (Exception e) {
                    notificationNetworkCallbackHandler.onFailureNotificationTypeData(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<NotificationTypeBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException)
                        notificationNetworkCallbackHandler.onFailureNotificationTypeData("timeout", false);
                    else {
                        notificationNetworkCallbackHandler.onFailureNotificationTypeData(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
