/*
 * Sends block and unblock notification requests to the server and relays each outcome to the
 * callback supplied at construction. Both methods read the CDS HTTPS base URL from preferences,
 * build a Retrofit call from the given map and enqueue it, so they return at once and results
 * arrive later. Each method has its own success and failure callback methods, but both share the
 * one callback object and the same response rules. Both requests may be in flight together, and
 * nothing here orders their results.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.NotificationBlockUnBlockBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.BlockUnBlockNotificationNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockUnBlockNotificationNetworkCallHandler {

    /**
     * Shared target for results of both methods; every result path calls it, so it must be
     * non-null.
     */
    BlockUnBlockNotificationNetworkCallbackHandler blockUnBlockNotificationNetworkCallbackHandler;

    public BlockUnBlockNotificationNetworkCallHandler(BlockUnBlockNotificationNetworkCallbackHandler blockUnBlockNotificationNetworkCallbackHandler) {
        this.blockUnBlockNotificationNetworkCallbackHandler = blockUnBlockNotificationNetworkCallbackHandler;
    }

    public void unBlockNotification(HashMap<String, String> hashMap) {
        // The map goes unchanged to the unblock endpoint, and the base URL is looked up again on
        // every call.
        Call<NotificationBlockUnBlockBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getUnBlockNotification(hashMap);
        call.enqueue(new Callback<NotificationBlockUnBlockBean>() {
            @Override
            public void onResponse(Call<NotificationBlockUnBlockBean> call, Response<NotificationBlockUnBlockBean> response) {
                try {
                    // A result counts as success only for a 2xx status with a non-null body;
                    // otherwise the HTTP status message goes to the failure callback with false.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            blockUnBlockNotificationNetworkCallbackHandler.onSuccessUnblockNotification(response.body());
                        } else {
                            blockUnBlockNotificationNetworkCallbackHandler.onFailureUnblockNotification(response.message(), false);
                        }
                    } else {
                        blockUnBlockNotificationNetworkCallbackHandler.onFailureUnblockNotification(response.message(), false);
                    }
                } catch (Exception e) {
                    blockUnBlockNotificationNetworkCallbackHandler.onFailureUnblockNotification(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<NotificationBlockUnBlockBean> call, Throwable t) {
                try {
                    // A SocketTimeoutException becomes the fixed text "timeout"; any other
                    // throwable passes its own message, which can be null. Errors thrown by the
                    // failure callback are dropped.
                    if (t instanceof SocketTimeoutException) {
                        blockUnBlockNotificationNetworkCallbackHandler.onFailureUnblockNotification("timeout", false);
                    } else {
                        blockUnBlockNotificationNetworkCallbackHandler.onFailureUnblockNotification(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public void blockNotification(HashMap<String, String> hashMap) {
        // Same flow as unBlockNotification, but against the block endpoint and reporting through
        // the block-specific callback methods.
        Call<NotificationBlockUnBlockBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getBlockNotification(hashMap);
        call.enqueue(new Callback<NotificationBlockUnBlockBean>() {
            @Override
            public void onResponse(Call<NotificationBlockUnBlockBean> call, Response<NotificationBlockUnBlockBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            blockUnBlockNotificationNetworkCallbackHandler.onSuccessBlockNotification(response.body());
                        } else {
                            blockUnBlockNotificationNetworkCallbackHandler.onFailureBlockNotification(response.message(), false);
                        }
                    } else {
                        blockUnBlockNotificationNetworkCallbackHandler.onFailureBlockNotification(response.message(), false);
                    }
                } catch (Exception e) {
                    blockUnBlockNotificationNetworkCallbackHandler.onFailureBlockNotification(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<NotificationBlockUnBlockBean> call, Throwable t) {
                try {
                    // Uses the same timeout check as the unblock path, so callers can treat
                    // "timeout" the same way for both.
                    if (t instanceof SocketTimeoutException) {
                        blockUnBlockNotificationNetworkCallbackHandler.onFailureBlockNotification("timeout", false);
                    } else {
                        blockUnBlockNotificationNetworkCallbackHandler.onFailureBlockNotification(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });
    }


}
