/*
 * Sends like and dislike requests built from a caller-supplied parameter map through Retrofit, and
 * reports each outcome to the callback handler given at construction. Each public method builds
 * the API interface from the base URL stored in preferences, enqueues the call asynchronously and
 * returns at once. The result arrives later through the handler's like methods or its dislike
 * methods, depending on which request was sent.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.LikeBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.LikeDislikeNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeDislikeNetworkCallHandler {

    /**
     * Both requests report to this handler; they differ only in whether the like or the dislike
     * methods are called.
     */
    LikeDislikeNetworkCallbackHandler likeDislikeNetworkCallbackHandler;

    public LikeDislikeNetworkCallHandler(LikeDislikeNetworkCallbackHandler networkCallbackHandler) {
        this.likeDislikeNetworkCallbackHandler = networkCallbackHandler;
    }

    public void setLike(HashMap<String, String> hashMap) {

        // The base URL is read from preferences on every call, so a changed setting applies to the
        // next request without rebuilding this object.
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<LikeBean> like = apiInterface.getSetLike(hashMap);
        // enqueue returns immediately, and the handler is called later from Retrofit's callback,
        // not from inside setLike.
        like.enqueue(new Callback<LikeBean>() {
            @Override
            public void onResponse(Call<LikeBean> call, Response<LikeBean> response) {
                try {
                    // isSuccessful covers HTTP codes 200 to 299. A 2xx reply with no body fails
                    // the null check, and a status such as 500 skips it. Both are reported as
                    // failures carrying the HTTP reason phrase.
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            likeDislikeNetworkCallbackHandler.onSuccessLike(response.body());
                        } else {
                            likeDislikeNetworkCallbackHandler.onFailureLike(response.message(), false);
                        }
                    } else {
                        likeDislikeNetworkCallbackHandler.onFailureLike(response.message(), false);
                    }
                } catch (Exception e) {
                    // Also reached when onSuccessLike itself throws, so the handler can see a
                    // success followed by a failure for the same request.
                    likeDislikeNetworkCallbackHandler.onFailureLike(e.getMessage(), false);
                }

            }

            @Override
            public void onFailure(Call<LikeBean> call, Throwable t) {
                // Any exception thrown by the handler's failure method is caught below and
                // discarded.
                try {
                    // A socket timeout is reported with the fixed text "timeout". Every other
                    // transport error passes its own message, which may be null.
                    if (t instanceof SocketTimeoutException) {
                        likeDislikeNetworkCallbackHandler.onFailureLike("timeout", false);
                    } else {
                        likeDislikeNetworkCallbackHandler.onFailureLike(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }

            }
        });

    }

    /**
     * Mirrors setLike against the dislike endpoint and reports through the dislike methods of the
     * same handler. Every failure path passes false as the second argument.
     */
    public void setDisLike(HashMap<String, String> hashMap) {

        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

          Call<LikeBean> dislike = apiInterface.getDisSetLike(hashMap);
          dislike.enqueue(new Callback<LikeBean>() {
            @Override
            public void onResponse(Call<LikeBean> call, Response<LikeBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            likeDislikeNetworkCallbackHandler.onSuccessDisLike(response.body());
                        } else {
                            likeDislikeNetworkCallbackHandler.onFailureDisLike(response.message(), false);
                        }
                    } else {
                        likeDislikeNetworkCallbackHandler.onFailureDisLike(response.message(), false);
                    }
                } catch (Exception e) {
                    likeDislikeNetworkCallbackHandler.onFailureDisLike(e.getMessage(), false);
                }

            }

            @Override
            public void onFailure(Call<LikeBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        likeDislikeNetworkCallbackHandler.onFailureDisLike("timeout", false);
                    } else {
                        likeDislikeNetworkCallbackHandler.onFailureDisLike(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }

            }
        });


    }

}
