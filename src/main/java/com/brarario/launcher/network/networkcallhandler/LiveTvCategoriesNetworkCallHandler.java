/*
 * Fetches live TV category hashtag data for a caller-supplied parameter map and delivers it to the
 * callback handler given at construction. getLiveTvCategoriesData enqueues one asynchronous
 * Retrofit call and returns at once. A non-null body later goes to the success callback. An error
 * status, empty body, thrown exception or transport error goes to the failure callback with a
 * message.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.LiveTvCategoriesHashTagsBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.LiveTvCategoriesNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveTvCategoriesNetworkCallHandler {

    LiveTvCategoriesNetworkCallbackHandler liveTvCategoriesNetworkCallbackHandler;

    public LiveTvCategoriesNetworkCallHandler(LiveTvCategoriesNetworkCallbackHandler liveTvCategoriesNetworkCallbackHandler) {
        this.liveTvCategoriesNetworkCallbackHandler = liveTvCategoriesNetworkCallbackHandler;
    }

    public void getLiveTvCategoriesData(HashMap<String,String> hashMap) {

        // Uses the same preference-stored base URL as the like and related-content requests, read
        // afresh on each call.
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<LiveTvCategoriesHashTagsBean> callCategories = apiInterface.getLiveTvCategoriesData(hashMap);
        callCategories.enqueue(new Callback<LiveTvCategoriesHashTagsBean>() {
            @Override
            public void onResponse(Call<LiveTvCategoriesHashTagsBean> call, Response<LiveTvCategoriesHashTagsBean> response) {
                try {
                    // An HTTP status outside 200 to 299, or a 2xx reply with no body, is reported
                    // as a failure carrying the HTTP reason phrase.
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            liveTvCategoriesNetworkCallbackHandler.onSuccessLiveTvHashTag(response.body());
                        } else {
                            liveTvCategoriesNetworkCallbackHandler.onFailureLiveTvHashTag(response.message(), false);
                        }
                    } else {
                        liveTvCategoriesNetworkCallbackHandler.onFailureLiveTvHashTag(response.message(), false);
                    }
                } catch (Exception e) {
                    // Also reached when onSuccessLiveTvHashTag throws, so the handler may receive
                    // a failure after a success.
                    liveTvCategoriesNetworkCallbackHandler.onFailureLiveTvHashTag(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<LiveTvCategoriesHashTagsBean> call, Throwable t) {
                try {
                    // Timeouts are reported as the literal text "timeout", and exceptions thrown
                    // by the failure method itself are caught and dropped.
                    if (t instanceof SocketTimeoutException) {
                        liveTvCategoriesNetworkCallbackHandler.onFailureLiveTvHashTag("timeout", false);
                    } else {
                        liveTvCategoriesNetworkCallbackHandler.onFailureLiveTvHashTag(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });

    }




}
