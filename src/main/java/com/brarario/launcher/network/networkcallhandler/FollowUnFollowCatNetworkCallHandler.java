/*
 * Follows or unfollows a category on the server. Both methods have the same shape: build a
 * Retrofit service from the base URL in preferences, call the matching endpoint with the caller's
 * params, and route the FollowUserBean reply or a failure message to the listener's follow or
 * unfollow callbacks. The two requests are independent and asynchronous, so a follow and an
 * unfollow issued back to back may complete in either order. This class does not sequence them.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.FollowUserBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.FollowUnFollowCatNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowUnFollowCatNetworkCallHandler {
    /**
     * Set once in the constructor. It receives the outcomes of both the follow and the unfollow
     * requests, each through its own callback pair.
     */
    FollowUnFollowCatNetworkCallbackHandler followUnFollowCatNetworkCallbackHandler;

    public FollowUnFollowCatNetworkCallHandler(FollowUnFollowCatNetworkCallbackHandler followUnFollowCatNetworkCallbackHandler) {
        this.followUnFollowCatNetworkCallbackHandler = followUnFollowCatNetworkCallbackHandler;
    }

    /**
     * Sends the params map unchanged to the follow endpoint and returns before the reply arrives.
     */
    public void getForFollowCategory(HashMap<String, String> params) {

        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<FollowUserBean> call = apiInterface.getFollowCategory(params);
        call.enqueue(new Callback<FollowUserBean>() {
            @Override
            public void onResponse(Call<FollowUserBean> call, Response<FollowUserBean> response) {
                try {
                    if (response.isSuccessful()) {
                        // A 2xx reply with a non-null body is the only path to
                        // onSuccessFollowCategory. An empty body or a non-2xx status gives
                        // onFailureFollowCategory with the HTTP status message.
                        if (null != response.body()) {
                            followUnFollowCatNetworkCallbackHandler.onSuccessFollowCategory(response.body());
                        } else {
                            followUnFollowCatNetworkCallbackHandler.onFailureFollowCategory(response.message(), false);
                        }
                    } else {
                        followUnFollowCatNetworkCallbackHandler.onFailureFollowCategory(response.message(), false);
                    }
                } catch (Exception e) {
                    followUnFollowCatNetworkCallbackHandler.onFailureFollowCategory(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<FollowUserBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        // A timeout is reported as the fixed text "timeout". Other errors pass the
                        // throwable's message, which may be null.
                        followUnFollowCatNetworkCallbackHandler.onFailureFollowCategory("timeout", false);
                    } else {
                        followUnFollowCatNetworkCallbackHandler.onFailureFollowCategory(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Mirrors getForFollowCategory, and only the endpoint and callbacks differ. Both requests
     * return the same FollowUserBean type, so the caller can tell which action a result belongs to
     * only by which callback fires.
     */
    public void getForUnFollowCategory(HashMap<String, String> params) {

        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<FollowUserBean> call = apiInterface.getUnFollowCategory(params);
        call.enqueue(new Callback<FollowUserBean>() {
            @Override
            public void onResponse(Call<FollowUserBean> call, Response<FollowUserBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            followUnFollowCatNetworkCallbackHandler.onSuccessUnFollowCategory(response.body());
                        } else {
                            followUnFollowCatNetworkCallbackHandler.onFailureUnFollowCategory(response.message(), false);
                        }
                    } else {
                        followUnFollowCatNetworkCallbackHandler.onFailureUnFollowCategory(response.message(), false);
                    }
                } catch (Exception e) {
                    // Exceptions thrown while handling the reply, including those from the
                    // listener's success callback, are reported as an unfollow failure.
                    followUnFollowCatNetworkCallbackHandler.onFailureUnFollowCategory(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<FollowUserBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        // Every failure here passes false as the second argument, the same as the
                        // timeout and error cases in the follow request.
                        followUnFollowCatNetworkCallbackHandler.onFailureUnFollowCategory("timeout", false);
                    } else {
                        followUnFollowCatNetworkCallbackHandler.onFailureUnFollowCategory(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });

    }
}
