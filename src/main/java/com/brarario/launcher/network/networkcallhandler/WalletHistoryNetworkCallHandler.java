/*
 * Fetches wallet history asynchronously and hands the outcome to the callback handler supplied at
 * construction. getWalletHistoryData builds a Retrofit client from the base URL stored in
 * preferences, enqueues getWalletHistory with the caller's map, and returns at once.
 * onSuccessWalletHistory fires only for a 2xx response with a non-null body. Non-2xx responses,
 * empty bodies, exceptions during dispatch and transport errors all go to onFailureWalletHistory
 * with false.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.WalletHistoryBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.WalletHistoryNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletHistoryNetworkCallHandler {

    /**
     * Target of every outcome of getWalletHistoryData; it is assigned only in the constructor.
     */
    WalletHistoryNetworkCallbackHandler walletHistoryNetworkCallbackHandler;

    public WalletHistoryNetworkCallHandler(WalletHistoryNetworkCallbackHandler walletHistoryNetworkCallbackHandler) {
        this.walletHistoryNetworkCallbackHandler = walletHistoryNetworkCallbackHandler;
    }

    /**
     * obj is sent unchanged as the request parameters; the base URL is looked up again on each
     * call.
     */
    public void getWalletHistoryData(HashMap<String, String> obj) {
        ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance())))
                .create(APIInterface.class).getWalletHistory(obj).enqueue(new Callback<WalletHistoryBean>() {
            @Override
            public void onResponse(Call<WalletHistoryBean> call, Response<WalletHistoryBean> response) {
                try {
                    // Only 200 to 299 counts as success; an empty 2xx body is still treated as
                    // failure, with the HTTP status message.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            walletHistoryNetworkCallbackHandler.onSuccessWalletHistory(response.body());
                        } else {
                            walletHistoryNetworkCallbackHandler.onFailureWalletHistory(response.message(), false);
                        }
                    } else {
                        walletHistoryNetworkCallbackHandler.onFailureWalletHistory(response.message(), false);
                    }
                } catch (Exception e) {
                    walletHistoryNetworkCallbackHandler.onFailureWalletHistory(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<WalletHistoryBean> call, Throwable t) {
                try {
                    // A timeout is reported as the literal "timeout"; other transport errors pass
                    // their own message, possibly null.
                    if (t instanceof SocketTimeoutException) {
                        walletHistoryNetworkCallbackHandler.onFailureWalletHistory("timeout", false);
                    } else {
                        walletHistoryNetworkCallbackHandler.onFailureWalletHistory(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
