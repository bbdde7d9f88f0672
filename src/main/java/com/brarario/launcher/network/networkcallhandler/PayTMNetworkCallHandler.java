/*
 * Issues three wallet requests (fetching a message, transferring an amount and fetching history)
 * and reports each result to the handler given at construction. Each public method resolves the
 * base URL from the CDS preference, enqueues one call and returns. The result comes back through
 * an anonymous callback that calls exactly one success or failure method on the handler. The only
 * state is the handler field, so the methods do not depend on each other or on call order.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.PayTMGetMessageBean;
import com.brarario.launcher.beans.PayTMHistoryBean;
import com.brarario.launcher.beans.PayTMTransferBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.PayTMNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayTMNetworkCallHandler {
    /**
     * It must be non-null, because all three callbacks call it on every path.
     */
    PayTMNetworkCallbackHandler payTMNetworkCallbackHandler;

    public PayTMNetworkCallHandler(PayTMNetworkCallbackHandler payTMNetworkCallbackHandler) {
        this.payTMNetworkCallbackHandler = payTMNetworkCallbackHandler;
    }

    /**
     * Reported through onSuccessPayTmMessage or onFailurePayTmMessage once the call completes.
     */
    public void getPayTmMessage(HashMap<String, String> requestParams) {
        // The base URL comes from preferences at call time, so each request uses whatever value is
        // stored at that moment.
        Call<PayTMGetMessageBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getPayTmMessage(requestParams);
        call.enqueue(new Callback<PayTMGetMessageBean>() {
            @Override
            public void onResponse(Call<PayTMGetMessageBean> call, Response<PayTMGetMessageBean> response) {
                try {
                    // A non-2xx status and a 2xx status with a null body both go to the failure
                    // method with the response's reason message.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            payTMNetworkCallbackHandler.onSuccessPayTmMessage(response.body());
                        } else {
                            payTMNetworkCallbackHandler.onFailurePayTmMessage(response.message(), false);
                        }
                    } else {
                        payTMNetworkCallbackHandler.onFailurePayTmMessage(response.message(), false);
                    }
                } catch (Exception e) {
                    payTMNetworkCallbackHandler.onFailurePayTmMessage(e.getMessage(), false);
                }
            }

            // Transport errors arrive here instead of onResponse, for example when there is no
            // connection or a socket timeout.
            @Override
            public void onFailure(Call<PayTMGetMessageBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException)
                        payTMNetworkCallbackHandler.onFailurePayTmMessage("timeout", false);
                    else {
                        payTMNetworkCallbackHandler.onFailurePayTmMessage(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The transfer request is enqueued once, and nothing in this method retries it after a failure
     * or timeout.
     */
    public void transferAmountInPayTmWallet(HashMap<String, String> requestParams) {
        // It is built the same way as the other two requests, using the CDS base URL and the
        // params map as given.
        Call<PayTMTransferBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getTransferAmountInPayTmWallet(requestParams);
        call.enqueue(new Callback<PayTMTransferBean>() {
            @Override
            public void onResponse(Call<PayTMTransferBean> call, Response<PayTMTransferBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only a 2xx status with a non-null body reaches the success callback.
                            // What the body says about the transfer is left to the handler.
                            payTMNetworkCallbackHandler.onSuccessTransferAmount(response.body());
                        } else {
                            payTMNetworkCallbackHandler.onFailureTransferAmount(response.message(), false);
                        }
                    } else {
                        payTMNetworkCallbackHandler.onFailureTransferAmount(response.message(), false);
                    }
                } catch (Exception e) {
                    payTMNetworkCallbackHandler.onFailureTransferAmount(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<PayTMTransferBean> call, Throwable t) {
                try {
                    // A socket timeout becomes the text "timeout", and any other error passes its
                    // own message, which may be null.
                    if (t instanceof SocketTimeoutException)
                        payTMNetworkCallbackHandler.onFailureTransferAmount("timeout", false);
                    else {
                        payTMNetworkCallbackHandler.onFailureTransferAmount(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * History is fetched the same way, with results going to the PayTMHistoryData pair of handler
     * methods.
     */
    public void getPayTMHistoryData(HashMap<String, String> requestParams) {
        Call<PayTMHistoryBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getPayTMHistoryData(requestParams);
        call.enqueue(new Callback<PayTMHistoryBean>() {
            @Override
            public void onResponse(Call<PayTMHistoryBean> call, Response<PayTMHistoryBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            payTMNetworkCallbackHandler.onSuccessPayTMHistoryData(response.body());
                        } else {
                            payTMNetworkCallbackHandler.onFailurePayTMHistoryData(response.message(), false);
                        }
                    } else {
                        payTMNetworkCallbackHandler.onFailurePayTMHistoryData(response.message(), false);
                    }
                } catch (Exception e) {
                    payTMNetworkCallbackHandler.onFailurePayTMHistoryData(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<PayTMHistoryBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException)
                        payTMNetworkCallbackHandler.onFailurePayTMHistoryData("timeout", false);
                    else {
                        payTMNetworkCallbackHandler.onFailurePayTMHistoryData(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
