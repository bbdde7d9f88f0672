/*
 * Fetches banner ad data from the server asynchronously and passes the outcome to the callback
 * interface given at construction. getBannerAds reads the VURoll API base URL from preferences,
 * builds a Retrofit call, enqueues it and returns at once; the result later reaches the callback's
 * success or failure method.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.BannerBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.BannerAdsNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerAdsNetworkCallHandler {

    BannerAdsNetworkCallbackHandler bannerAdsNetworkCallbackHandler;

    public BannerAdsNetworkCallHandler(BannerAdsNetworkCallbackHandler bannerAdsNetworkCallbackHandler) {
        this.bannerAdsNetworkCallbackHandler = bannerAdsNetworkCallbackHandler;
    }

    public void getBannerAds(HashMap<String, String> hashMap)
    {
        // The base URL is read from preferences on every call, so a changed setting applies to the
        // next request; the map is passed unchanged to the API method.
        Call<BannerBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class).getBannerAds(hashMap);
        call.enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                try {
                    // Success needs both a 2xx status and a non-null parsed body; a body-less 2xx
                    // or any other status reports the HTTP status message with false.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            bannerAdsNetworkCallbackHandler.onSuccessBannerAds(response.body());
                        } else {
                            bannerAdsNetworkCallbackHandler.onFailureBannerAds(response.message(), false);
                        }
                    } else {
                        bannerAdsNetworkCallbackHandler.onFailureBannerAds(response.message(), false);
                    }
                } catch (Exception e) {
                    bannerAdsNetworkCallbackHandler.onFailureBannerAds(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {
                try {
                    // Socket timeouts become the fixed text "timeout"; other errors pass the
                    // throwable's message, which may be null, and anything the callback throws
                    // here is dropped.
                    if (t instanceof SocketTimeoutException) {
                        bannerAdsNetworkCallbackHandler.onFailureBannerAds("timeout", false);
                    } else {
                        bannerAdsNetworkCallbackHandler.onFailureBannerAds(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
