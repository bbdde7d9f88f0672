/*
 * Fetches recharge history asynchronously from the base URL derived from the stored generic Cds
 * APIs HTTPS URL and reports it to the callback handler given at construction. The caller's map
 * goes to getRechargeHistoryData unchanged, and the reply is delivered through the handler's
 * RedeemHistroy pair of methods.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.RechargeHistoryBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.RechargeHistoryNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeHistoryNetworkCallHandler {

    /**
     * Set once by the constructor and not null-checked.
     */
    RechargeHistoryNetworkCallbackHandler rechargeHistoryNetworkCallbackHandler;

    public RechargeHistoryNetworkCallHandler(RechargeHistoryNetworkCallbackHandler rechargeHistoryNetworkCallbackHandler) {
        this.rechargeHistoryNetworkCallbackHandler = rechargeHistoryNetworkCallbackHandler;
    }

    /**
     * Returns at once, and the reply is handled later by one of two paths. A 200 with a body calls
     * onSuccessRedeemHistroy. A 500, a 204 without a body, or an exception thrown in the success
     * callback calls onFailureRedeemHistroy with false.
     */
    public void getRechargeHistory(HashMap<String, String> hashMap) {
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        apiInterface.getRechargeHistoryData(hashMap).enqueue(new Callback<RechargeHistoryBean>() {
            @Override
            public void onResponse(Call<RechargeHistoryBean> call, Response<RechargeHistoryBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            rechargeHistoryNetworkCallbackHandler.onSuccessRedeemHistroy(response.body());
                        } else {
                            rechargeHistoryNetworkCallbackHandler.onFailureRedeemHistroy(response.message(),false);
                        }
                    } else {
                        rechargeHistoryNetworkCallbackHandler.onFailureRedeemHistroy(response.message(),false);
                    }
                } catch (Exception e) {
                    rechargeHistoryNetworkCallbackHandler.onFailureRedeemHistroy(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<RechargeHistoryBean> call, Throwable t) {

                try {
                    // Timeouts report the fixed text "timeout"; other transport errors report the
                    // Throwable's message, which may be null. Any exception thrown by the handler
                    // here is swallowed.
                    if (t instanceof SocketTimeoutException) {
                        rechargeHistoryNetworkCallbackHandler.onFailureRedeemHistroy("timeout", false);
                    } else {
                        rechargeHistoryNetworkCallbackHandler.onFailureRedeemHistroy(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
