/*
 * Runs three wallet network requests, two operator-detail lookups and a phone recharge, and
 * reports each result to the callback handler given at construction. Every method builds the API
 * interface from the VuRoll API base URL in preferences, enqueues one asynchronous Retrofit call
 * and returns at once. The two operator methods hit the same getOperatorDetails endpoint with the
 * caller's map. They differ only in which handler methods receive the result, so the handler can
 * tell a click-triggered lookup from the other one.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.OperatorsBean;
import com.brarario.launcher.beans.RechargeBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.MyWalletNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWalletNetworkCallHandler {

    /**
     * Receives the results of all three requests. Each request has its own pair of success and
     * failure methods, so concurrent requests never report through the same callback.
     */
    MyWalletNetworkCallbackHandler myWalletNetworkCallbackHandler;

    public MyWalletNetworkCallHandler(MyWalletNetworkCallbackHandler myWalletNetworkCallbackHandler) {
        this.myWalletNetworkCallbackHandler = myWalletNetworkCallbackHandler;
    }

    /**
     * A 2xx reply with a body goes to onSuccessOperatorDetails. An error status, an empty body or
     * an exception from that callback goes to onFailureOperatorDetails with the HTTP reason phrase
     * or the exception message.
     */
    public void getOperatorDetails(HashMap<String, String> hashMap) {

        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<OperatorsBean> operatorDetails = apiInterface.getOperatorDetails(hashMap);
        operatorDetails.enqueue(new Callback<OperatorsBean>() {
            @Override
            public void onResponse(Call<OperatorsBean> call, Response<OperatorsBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            myWalletNetworkCallbackHandler.onSuccessOperatorDetails(response.body());
                        } else {
                            myWalletNetworkCallbackHandler.onFailureOperatorDetails(response.message(), false);
                        }
                    } else {
                        myWalletNetworkCallbackHandler.onFailureOperatorDetails(response.message(), false);
                    }
                } catch (Exception e) {
                    myWalletNetworkCallbackHandler.onFailureOperatorDetails(e.getMessage(), false);
                }

            }

            @Override
            public void onFailure(Call<OperatorsBean> call, Throwable t) {
                try {
                    // A timeout is reported as the text "timeout". Any other transport error
                    // passes its possibly null message, and the handler's own exceptions here are
                    // dropped.
                    if (t instanceof SocketTimeoutException) {
                        myWalletNetworkCallbackHandler.onFailureOperatorDetails("timeout", false);
                    } else {
                        myWalletNetworkCallbackHandler.onFailureOperatorDetails(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Same request as getOperatorDetails with only the OnClick callbacks differing, so both can
     * run at once without their results being confused.
     */
    public void getOperatorDetailOnClick(HashMap<String, String> hashMap) {

        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<OperatorsBean> operatorDetails = apiInterface.getOperatorDetails(hashMap);
        operatorDetails.enqueue(new Callback<OperatorsBean>() {
            @Override
            public void onResponse(Call<OperatorsBean> call, Response<OperatorsBean> response) {
                try {
                    // For example, a 2xx reply without a body still lands in
                    // onFailureOperatorDetailOnClick, carrying the HTTP reason phrase.
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            myWalletNetworkCallbackHandler.onSuccessOperatorDetailOnClick(response.body());
                        } else {
                            myWalletNetworkCallbackHandler.onFailureOperatorDetailOnClick(response.message(), false);
                        }
                    } else {
                        myWalletNetworkCallbackHandler.onFailureOperatorDetailOnClick(response.message(), false);
                    }
                } catch (Exception e) {
                    // A failure can follow a success here if onSuccessOperatorDetailOnClick
                    // throws.
                    myWalletNetworkCallbackHandler.onFailureOperatorDetailOnClick(e.getMessage(), false);
                }

            }

            @Override
            public void onFailure(Call<OperatorsBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        myWalletNetworkCallbackHandler.onFailureOperatorDetailOnClick("timeout", false);
                    } else {
                        myWalletNetworkCallbackHandler.onFailureOperatorDetailOnClick(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Sends the recharge request with the caller's map as given and reports a RechargeBean through
     * the recharge callbacks.
     */
    public void getRechargePhone(HashMap<String, String> hashMap) {

        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<RechargeBean> operatorDetails = apiInterface.getRechargePhone(hashMap);
        operatorDetails.enqueue(new Callback<RechargeBean>() {
            @Override
            public void onResponse(Call<RechargeBean> call, Response<RechargeBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            // Only a 2xx status with a non-null body reaches
                            // onSuccessRechargePhone, and every failure path passes false as the
                            // second argument.
                            myWalletNetworkCallbackHandler.onSuccessRechargePhone(response.body());
                        } else {
                            myWalletNetworkCallbackHandler.onFailureRechargePhone(response.message(), false);
                        }
                    } else {
                        myWalletNetworkCallbackHandler.onFailureRechargePhone(response.message(), false);
                    }
                } catch (Exception e) {
                    myWalletNetworkCallbackHandler.onFailureRechargePhone(e.getMessage(), false);
                }

            }

            @Override
            public void onFailure(Call<RechargeBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        // Timeouts use the same fixed "timeout" text as the other requests, so a
                        // handler can tell a timeout from other errors by that text.
                        myWalletNetworkCallbackHandler.onFailureRechargePhone("timeout", false);
                    } else {
                        myWalletNetworkCallbackHandler.onFailureRechargePhone(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }

            }
        });
    }


}
