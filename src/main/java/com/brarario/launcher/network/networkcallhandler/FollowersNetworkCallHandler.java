/*
 * Fetches follower data asynchronously through Retrofit and hands the outcome to the callback
 * handler supplied at construction. getFollowerInfo builds the service from the stored CDS base
 * URL and enqueues the request. A non-null 2xx body goes to onSuccessFollowerData. Empty bodies,
 * non-2xx responses, transport errors and exceptions thrown during dispatch all go to
 * onFailureFollowerData.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.FollowingBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.FollowersNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowersNetworkCallHandler {
    /**
     * Single receiver for follower results. It is assigned only in the constructor and used
     * without a null check.
     */
    FollowersNetworkCallbackHandler followersNetworkCallbackHandler;

    public FollowersNetworkCallHandler(FollowersNetworkCallbackHandler followersNetworkCallbackHandler) {
        this.followersNetworkCallbackHandler = followersNetworkCallbackHandler;
    }

    /**
     * Returns before the request completes, so callers must wait for the handler. Every failure
     * report here carries false as its second argument, whatever the cause.
     */
    public void getFollowerInfo(HashMap<String, String> params) {
        APIInterface apiService = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        Call<FollowingBean> call = apiService.getFollowersData(params);
        call.enqueue(new Callback<FollowingBean>() {
            @Override
            public void onResponse(Call<FollowingBean> call, Response<FollowingBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            followersNetworkCallbackHandler.onSuccessFollowerData(response.body());
                        } else {
                            followersNetworkCallbackHandler.onFailureFollowerData(response.message(), false);
                        }
                    } else {
                        followersNetworkCallbackHandler.onFailureFollowerData(response.message(), false);
                    }
                } catch (Exception e) {
                    followersNetworkCallbackHandler.onFailureFollowerData(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<FollowingBean> call, Throwable t) {
                try {
                    // Timeouts are reported as the literal "timeout". Other failures carry the
                    // throwable's message, which may be null, and any exception from the failure
                    // handler is swallowed.
                    if (t instanceof SocketTimeoutException) {
                        followersNetworkCallbackHandler.onFailureFollowerData("timeout", false);
                    } else {
                        followersNetworkCallbackHandler.onFailureFollowerData(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
