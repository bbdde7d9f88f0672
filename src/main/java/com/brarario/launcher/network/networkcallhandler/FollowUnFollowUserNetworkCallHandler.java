/*
 * Sends follow and unfollow requests asynchronously through Retrofit and reports each outcome to
 * the one callback handler given at construction. Each method builds an API service from the
 * stored CDS base URL and enqueues its call. A non-null 2xx body goes to the matching success
 * method along with the caller's position, and every other outcome goes to the matching failure
 * method. The two methods share only that handler.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.FollowUserBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.FollowUnFollowUserNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowUnFollowUserNetworkCallHandler {

    /**
     * Receives every result from both request methods. It is set once in the constructor and never
     * null-checked, so it must be non-null before any request is made.
     */
    FollowUnFollowUserNetworkCallbackHandler followUnFollowNetworkCallbackHandler;

    public FollowUnFollowUserNetworkCallHandler(FollowUnFollowUserNetworkCallbackHandler followUnFollowUserNetworkCallbackHandler) {
        this.followUnFollowNetworkCallbackHandler = followUnFollowUserNetworkCallbackHandler;
    }

    /**
     * Returns at once, and the result arrives later through the handler. pos is captured as final
     * so the callback can hand it back: passing 3 leads to onSuccessFollowUser(body, 3), which
     * lets the caller update the row that started the request.
     */
    public void getForFollowUser(HashMap<String, String> params, final int pos) {
        APIInterface apiService = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        Call<FollowUserBean> call = apiService.getForFollowUser(params);
        call.enqueue(new Callback<FollowUserBean>() {
            @Override
            public void onResponse(Call<FollowUserBean> call, Response<FollowUserBean> response) {
                try {
                    if (response.isSuccessful()) {
                        // response.message() is the HTTP status text, not a server error body. A
                        // 200 with an empty body therefore reports a short phrase such as OK as
                        // its failure message.
                        if (response.body() != null) {
                            followUnFollowNetworkCallbackHandler.onSuccessFollowUser(response.body(), pos);
                        } else {
                            followUnFollowNetworkCallbackHandler.onFailureFollowUser(response.message(), false);
                        }
                    } else {
                        followUnFollowNetworkCallbackHandler.onFailureFollowUser(response.message(), false);
                    }
                } catch (Exception e) {
                    followUnFollowNetworkCallbackHandler.onFailureFollowUser(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<FollowUserBean> call, Throwable t) {
                // A timeout is reported with the fixed text "timeout", and other transport errors
                // pass their own message. Exceptions thrown by the failure method are caught and
                // dropped here.
                try {
                    if (t instanceof SocketTimeoutException) {
                        followUnFollowNetworkCallbackHandler.onFailureFollowUser("timeout", false);
                    } else {
                        followUnFollowNetworkCallbackHandler.onFailureFollowUser(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Works like getForFollowUser against the unfollow endpoint. Results go only to the UnFollow
     * success and failure methods, and pos comes back on success.
     */
    public void getForUnFollowUser(HashMap<String, String> params, final int pos) {
        APIInterface apiService = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        Call<FollowUserBean> call = apiService.getForUnFollowUser(params);
        call.enqueue(new Callback<FollowUserBean>() {
            @Override
            public void onResponse(Call<FollowUserBean> call, Response<FollowUserBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            followUnFollowNetworkCallbackHandler.onSuccessUnFollowUser(response.body(), pos);
                        } else {
                            followUnFollowNetworkCallbackHandler.onFailureUnFollowUser(response.message(), false);
                        }
                    } else {
                        followUnFollowNetworkCallbackHandler.onFailureUnFollowUser(response.message(), false);
                    }
                } catch (Exception e) {
                    followUnFollowNetworkCallbackHandler.onFailureUnFollowUser(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<FollowUserBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        followUnFollowNetworkCallbackHandler.onFailureUnFollowUser("timeout", false);
                    } else {
                        followUnFollowNetworkCallbackHandler.onFailureUnFollowUser(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
