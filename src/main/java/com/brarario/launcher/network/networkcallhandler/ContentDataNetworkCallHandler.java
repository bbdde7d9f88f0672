/*
 * Loads player-related content data for the given parameters with one asynchronous Retrofit
 * request. It passes the parsed PlayerRelatedBean, or a failure message, to the listener supplied
 * at construction. The service is rebuilt on every call from the base URL stored in preferences.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.PlayerRelatedBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.ContentDataNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentDataNetworkCallHandler {
    /**
     * Set once in the constructor. Every request from this instance reports here.
     */
    ContentDataNetworkCallbackHandler contentDataNetworkCallbackHandler;

    public ContentDataNetworkCallHandler(ContentDataNetworkCallbackHandler contentDataNetworkCallbackHandler) {
        this.contentDataNetworkCallbackHandler = contentDataNetworkCallbackHandler;
    }

    public void getContentData(HashMap<String, String> params) {
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(
                Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        // The call is created and enqueued at once, so getContentData returns before any network
        // work completes.
        Call<PlayerRelatedBean> contentCall = apiInterface.getContentData(params);
        contentCall.enqueue(new Callback<PlayerRelatedBean>() {
            @Override
            public void onResponse(Call<PlayerRelatedBean> call, Response<PlayerRelatedBean> response) {
                try {
                    if (response.isSuccessful()) {
                        // A null body is treated as a failure, so on success the listener only
                        // sees a non-null PlayerRelatedBean.
                        if (null != response.body()) {
                            contentDataNetworkCallbackHandler.onSuccessContentData(response.body());
                        } else {
                            contentDataNetworkCallbackHandler.onFailureContentData(response.message(), false);
                        }
                    } else {
                        contentDataNetworkCallbackHandler.onFailureContentData(response.message(), false);
                    }
                } catch (Exception e) {
                    // Exceptions thrown while handling the reply, including those from the success
                    // callback, are reported as a failure with their message.
                    contentDataNetworkCallbackHandler.onFailureContentData(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<PlayerRelatedBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        // Timeouts get the fixed text "timeout" instead of the exception's own
                        // message.
                        contentDataNetworkCallbackHandler.onFailureContentData("timeout", false);
                    } else {
                        contentDataNetworkCallbackHandler.onFailureContentData(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
