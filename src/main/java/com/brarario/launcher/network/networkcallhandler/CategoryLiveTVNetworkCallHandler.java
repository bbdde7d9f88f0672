/*
 * Fetches category-wise live TV content and hands the outcome to the listener given at
 * construction. getRelatedContentData builds a Retrofit service on a base URL read from
 * preferences, enqueues the request and returns at once. The Retrofit callbacks later turn the
 * reply into either a success call with the parsed bean or a failure call with a message.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.CategoryWiseContentBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.CategoryLiveTVNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryLiveTVNetworkCallHandler {
    CategoryLiveTVNetworkCallbackHandler categoryLiveTVNetworkCallbackHandler;

    public CategoryLiveTVNetworkCallHandler(CategoryLiveTVNetworkCallbackHandler categoryLiveTVNetworkCallbackHandler) {
        this.categoryLiveTVNetworkCallbackHandler = categoryLiveTVNetworkCallbackHandler;
    }

    public void getRelatedContentData(HashMap<String, String> params) {

        // The base URL is read from preferences on every call, so a changed setting takes effect
        // on the next request without creating a new handler.
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(
                Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<CategoryWiseContentBean> contentCall = apiInterface.getLiveTVData(params);
        contentCall.enqueue(new Callback<CategoryWiseContentBean>() {
            @Override
            public void onResponse(Call<CategoryWiseContentBean> call, Response<CategoryWiseContentBean> response) {
                try {
                    if (response.isSuccessful()) {
                        // A 2xx reply with no body is reported as a failure carrying the HTTP
                        // status message, so the success callback never receives null.
                        if (null != response.body()) {
                            categoryLiveTVNetworkCallbackHandler.onSuccessCategoryWiseLiveTVData(response.body());
                        } else {
                            categoryLiveTVNetworkCallbackHandler.onFailureCategoryWiseLiveTVData(response.message(), false);
                        }
                    } else {
                        categoryLiveTVNetworkCallbackHandler.onFailureCategoryWiseLiveTVData(response.message(), false);
                    }
                } catch (Exception e) {
                    // Reached when reading the response or the listener's own success callback
                    // throws, so the listener can get a failure right after a success.
                    categoryLiveTVNetworkCallbackHandler.onFailureCategoryWiseLiveTVData(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<CategoryWiseContentBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        // Timeouts are reported with the fixed text "timeout". Any other error
                        // passes its own message, which may be null.
                        categoryLiveTVNetworkCallbackHandler.onFailureCategoryWiseLiveTVData("timeout", false);
                    } else {
                        categoryLiveTVNetworkCallbackHandler.onFailureCategoryWiseLiveTVData(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });

    }
}
