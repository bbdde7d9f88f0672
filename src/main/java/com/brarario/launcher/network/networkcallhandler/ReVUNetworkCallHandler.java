/*
 * Requests a ReVU result asynchronously and hands the outcome to the callback handler given at
 * construction. Unlike the profile handlers, it builds its APIInterface for the base URL derived
 * from the stored generic Cds APIs HTTPS URL, and it sends the caller's map unchanged.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.ReVUBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.ReVUNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReVUNetworkCallHandler {

    /**
     * Set once by the constructor; it is not null-checked.
     */
    ReVUNetworkCallbackHandler reVUNetworkCallbackHandler;

    public ReVUNetworkCallHandler(ReVUNetworkCallbackHandler reVUNetworkCallbackHandler) {
        this.reVUNetworkCallbackHandler = reVUNetworkCallbackHandler;
    }

    /**
     * Returns at once; a 2xx reply with a body goes to onSuccessShareReVU, while a non-2xx reply,
     * an empty body or an exception raised here goes to onFailureShareReVU with false as the
     * second argument.
     */
    public void getReVU(HashMap<String, String> hashMap) {
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        apiInterface.getReVU(hashMap).enqueue(new Callback<ReVUBean>() {
            @Override
            public void onResponse(Call<ReVUBean> call, Response<ReVUBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            reVUNetworkCallbackHandler.onSuccessShareReVU(response.body());
                        } else {
                            reVUNetworkCallbackHandler.onFailureShareReVU(response.message(),false);
                        }
                    } else {
                        reVUNetworkCallbackHandler.onFailureShareReVU(response.message(),false);
                    }
                } catch (Exception e) {
                    // This also catches an exception from onSuccessShareReVU, so a failure call
                    // can follow a success call for one request.
                    reVUNetworkCallbackHandler.onFailureShareReVU(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<ReVUBean> call, Throwable t) {

                try {
                    if (t instanceof SocketTimeoutException) {
                        // A timeout is reported as "timeout"; other errors pass their possibly
                        // null message, and handler exceptions here are dropped.
                        reVUNetworkCallbackHandler.onFailureShareReVU("timeout", false);
                    } else {
                        reVUNetworkCallbackHandler.onFailureShareReVU(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
