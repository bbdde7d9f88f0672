/*
 * Requests two kinds of player content, related and cross-genre, and routes each result to its own
 * pair of methods on the callback handler given at construction. Both public methods call the same
 * getYouTubeData endpoint. The caller's parameter map decides what the server returns; the method
 * chosen decides only which callbacks receive it. Each call is enqueued asynchronously, so both
 * requests can be in flight at once and their results may arrive in either order.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.PlayerRelatedBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.LiveTvContentDisplayNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTvContentDisplayNetworkCallHandler {

    /**
     * Both requests share this handler, and each result reaches it only through the method pair
     * belonging to the request that produced it.
     */
    LiveTvContentDisplayNetworkCallbackHandler liveTvContentDisplayNetworkCallbackHandler;

    public LiveTvContentDisplayNetworkCallHandler(LiveTvContentDisplayNetworkCallbackHandler liveTvContentDisplayNetworkCallbackHandler) {
        this.liveTvContentDisplayNetworkCallbackHandler = liveTvContentDisplayNetworkCallbackHandler;
    }

    /**
     * Sends the map as given. A successful non-empty body goes to onSuccessRelatedContent; every
     * other outcome goes to onFailureRelatedContent with false as its second argument.
     */
    public void getRelatedContent(HashMap<String, String> hashMap) {

        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        // The endpoint is the same one getCrossGenreContent uses below.
        Call<PlayerRelatedBean> relatedContent = apiInterface.getYouTubeData(hashMap);
        relatedContent.enqueue(new Callback<PlayerRelatedBean>() {
            @Override
            public void onResponse(Call<PlayerRelatedBean> call, Response<PlayerRelatedBean> response) {
                try {
                    // For example, a 404 reply skips the body check and reports its HTTP reason
                    // phrase, and a 2xx reply with no body is reported the same way.
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            liveTvContentDisplayNetworkCallbackHandler.onSuccessRelatedContent(response.body());
                        } else {
                            liveTvContentDisplayNetworkCallbackHandler.onFailureRelatedContent(response.message(), false);
                        }
                    } else {
                        liveTvContentDisplayNetworkCallbackHandler.onFailureRelatedContent(response.message(), false);
                    }
                } catch (Exception e) {
                    // Reached when the success callback throws, so the related failure method can
                    // follow a related success for the same request.
                    liveTvContentDisplayNetworkCallbackHandler.onFailureRelatedContent(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<PlayerRelatedBean> call, Throwable t) {
                try {
                    // A socket timeout becomes the fixed text "timeout". Other errors pass their
                    // message, which can be null, and anything the handler throws here is dropped.
                    if (t instanceof SocketTimeoutException) {
                        liveTvContentDisplayNetworkCallbackHandler.onFailureRelatedContent("timeout", false);
                    } else {
                        liveTvContentDisplayNetworkCallbackHandler.onFailureRelatedContent(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });

    }


    /**
     * Same flow as getRelatedContent, but results go to the cross-genre success and failure
     * methods.
     */
    public void getCrossGenreContent(HashMap<String, String> hashMap) {

        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<PlayerRelatedBean> crossGenreContent = apiInterface.getYouTubeData(hashMap);
        crossGenreContent.enqueue(new Callback<PlayerRelatedBean>() {
            @Override
            public void onResponse(Call<PlayerRelatedBean> call, Response<PlayerRelatedBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            liveTvContentDisplayNetworkCallbackHandler.onSuccessCrossGenreContent(response.body());
                        } else {
                            liveTvContentDisplayNetworkCallbackHandler.onFailureCrossGenreContent(response.message(), false);
                        }
                    } else {
                        liveTvContentDisplayNetworkCallbackHandler.onFailureCrossGenreContent(response.message(), false);
                    }
                } catch (Exception e) {
                    liveTvContentDisplayNetworkCallbackHandler.onFailureCrossGenreContent(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<PlayerRelatedBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        liveTvContentDisplayNetworkCallbackHandler.onFailureCrossGenreContent("timeout", false);
                    } else {
                        liveTvContentDisplayNetworkCallbackHandler.onFailureCrossGenreContent(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });

    }
}
