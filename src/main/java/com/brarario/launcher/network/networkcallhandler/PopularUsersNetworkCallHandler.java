/*
 * Fetches the top or popular users list and hands the result to the callback handler given at
 * construction. The single method builds a call against the CDS base URL from Preferences,
 * enqueues it and returns. The anonymous callback then reports exactly one success or failure.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.TopUsersBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.PopularUsersNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularUsersNetworkCallHandler {
    /**
     * It is set only by the constructor and must be non-null, because every callback branch calls
     * it.
     */
    PopularUsersNetworkCallbackHandler popularUsersNetworkCallbackHandler;

    public PopularUsersNetworkCallHandler(PopularUsersNetworkCallbackHandler popularUsersNetworkCallbackHandler) {
        this.popularUsersNetworkCallbackHandler = popularUsersNetworkCallbackHandler;
    }

    /**
     * The public name says "popular", but the request goes to getTopUsersData and results come
     * back through the TopUser callbacks.
     */
    public void getPopularUser(HashMap<String, String> requestParams) {
        // The base URL is read from preferences on every call.
        Call<TopUsersBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getTopUsersData(requestParams);
        call.enqueue(new Callback<TopUsersBean>() {
            @Override
            public void onResponse(Call<TopUsersBean> call, Response<TopUsersBean> response) {
                try {
                    // A 2xx status with a null body is reported as a failure using the response's
                    // reason message.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            popularUsersNetworkCallbackHandler.onSuccessTopUser(response.body());
                        } else {
                            popularUsersNetworkCallbackHandler.onFailureTopUser(response.message(), false);
                        }
                    } else {
                        popularUsersNetworkCallbackHandler.onFailureTopUser(response.message(), false);
                    }
                } catch (Exception e) {
                    popularUsersNetworkCallbackHandler.onFailureTopUser(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<TopUsersBean> call, Throwable t) {
                try {
                    // Socket timeouts are passed on as "timeout", and exceptions from the handler
                    // here are caught and dropped.
                    if (t instanceof SocketTimeoutException)
                        popularUsersNetworkCallbackHandler.onFailureTopUser("timeout", false);
                    else {
                        popularUsersNetworkCallbackHandler.onFailureTopUser(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


}
