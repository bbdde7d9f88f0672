/*
 * Sends one request type with the caller's parameter map and routes the answer to one of two
 * callback pairs, depending on which method started it. Both methods build a Retrofit client
 * against a base URL read from preferences through the application instance, create the
 * APIInterface, and enqueue getYouTubeData, so each call returns at once and the outcome arrives
 * later. The callback handler given to the constructor is shared by both methods. A success
 * callback fires only for a 2xx response with a non-null body; every other outcome goes to the
 * matching failure callback with a message and false.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.PlayerRelatedBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.VideosContentDisplayNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosContentDisplayNetworkCallHandler {

    /**
     * Receives the results of both getYoutubeData and getRelatedContent; it is set once in the
     * constructor and never null-checked before use.
     */
    VideosContentDisplayNetworkCallbackHandler videosContentDisplayNetworkCallbackHandler;

    public VideosContentDisplayNetworkCallHandler(VideosContentDisplayNetworkCallbackHandler videosContentDisplayNetworkCallbackHandler) {
        this.videosContentDisplayNetworkCallbackHandler = videosContentDisplayNetworkCallbackHandler;
    }

    /**
     * Passes obj unchanged as the request parameters and returns before the response arrives; the
     * result lands on onSuccessLoadYoutubeData or onFailureLoadYoutubeData. The base URL is read
     * again on every call, so a changed preference applies to the next request.
     */
    public void getYoutubeData(HashMap<String, String> obj) {
        ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance())))
                .create(APIInterface.class).getYouTubeData(obj).enqueue(new Callback<PlayerRelatedBean>() {
            @Override
            public void onResponse(Call<PlayerRelatedBean> call, Response<PlayerRelatedBean> response) {
                try {
                    // isSuccessful is true only for status 200 to 299; a 404, for example, goes to
                    // the else branch, where response.message() carries the HTTP reason phrase.
                    if (response.isSuccessful()) {
                        // A 2xx answer with no body, such as a 204, leaves body() null and is
                        // reported as a failure with the status message rather than as success.
                        if (response.body() != null) {
                            videosContentDisplayNetworkCallbackHandler.onSuccessLoadYoutubeData(response.body());
                        } else {
                            videosContentDisplayNetworkCallbackHandler.onFailureLoadYoutubeData(response.message(), false);
                        }
                    } else {
                        videosContentDisplayNetworkCallbackHandler.onFailureLoadYoutubeData(response.message(), false);
                    }
                } catch (Exception e) {
                    // Any exception thrown during dispatch, including one thrown by the receiver's
                    // own success callback, becomes a failure callback carrying the exception's
                    // message, which may be null.
                    videosContentDisplayNetworkCallbackHandler.onFailureLoadYoutubeData(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<PlayerRelatedBean> call, Throwable t) {
                try {
                    // A socket timeout is reported as the fixed string "timeout" so the receiver
                    // can tell it apart; any other transport error passes t.getMessage(), which
                    // may be null.
                    if (t instanceof SocketTimeoutException) {
                        videosContentDisplayNetworkCallbackHandler.onFailureLoadYoutubeData("timeout", false);
                    } else {
                        videosContentDisplayNetworkCallbackHandler.onFailureLoadYoutubeData(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Issues the same getYouTubeData request as getYoutubeData; only the receiving callbacks
     * differ, so both can be in flight at once without their results mixing.
     */
    public void getRelatedContent(HashMap<String, String> obj) {
        ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance())))
                .create(APIInterface.class).getYouTubeData(obj).enqueue(new Callback<PlayerRelatedBean>() {
            @Override
            public void onResponse(Call<PlayerRelatedBean> call, Response<PlayerRelatedBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            videosContentDisplayNetworkCallbackHandler.onSuccessRelatedContent(response.body());
                        } else {
                            videosContentDisplayNetworkCallbackHandler.onFailureRelatedContent(response.message(), false);
                        }
                    } else {
                        videosContentDisplayNetworkCallbackHandler.onFailureRelatedContent(response.message(), false);
                    }
                } catch (Exception e) {
                    videosContentDisplayNetworkCallbackHandler.onFailureRelatedContent(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<PlayerRelatedBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        videosContentDisplayNetworkCallbackHandler.onFailureRelatedContent("timeout", false);
                    } else {
                        videosContentDisplayNetworkCallbackHandler.onFailureRelatedContent(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
