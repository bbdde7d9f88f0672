/*
 * Requests daily upload limit data through the getFillContentDetail endpoint and reports the
 * parsed DailyUploadLimitBean, or a failure message, to the listener given at construction.
 * hitForCheckDailyUploadLimit sends one asynchronous Retrofit request built against the base URL
 * configured in preferences. Callers must wait for the listener rather than for the method's
 * return.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.DailyUploadLimitBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.CheckUploadLimitNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckUploadLimitNetworkCallHandler {
    /**
     * Set once in the constructor. It receives the result of every request made through this
     * instance.
     */
    CheckUploadLimitNetworkCallbackHandler checkUploadLimitNetworkCallbackHandler;

    public CheckUploadLimitNetworkCallHandler(CheckUploadLimitNetworkCallbackHandler checkUploadLimitNetworkCallbackHandler) {
        this.checkUploadLimitNetworkCallbackHandler = checkUploadLimitNetworkCallbackHandler;
    }

    public void hitForCheckDailyUploadLimit(HashMap<String, String> params) {

        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        // The params map is passed to the endpoint unchanged; this class adds no keys and checks
        // none.
        Call<DailyUploadLimitBean> call = apiInterface.getFillContentDetail(params);
        call.enqueue(new Callback<DailyUploadLimitBean>() {
            @Override
            public void onResponse(Call<DailyUploadLimitBean> call, Response<DailyUploadLimitBean> response) {
                try {
                    // isSuccessful is true only for HTTP status codes 200 to 299. Any other
                    // status, such as 404 or 500, goes to the failure callback with its status
                    // message.
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            checkUploadLimitNetworkCallbackHandler.onSuccessDailyUploadLimit(response.body());
                        } else {
                            checkUploadLimitNetworkCallbackHandler.onFailureDailyUploadLimit(response.message(), false);
                        }
                    } else {
                        checkUploadLimitNetworkCallbackHandler.onFailureDailyUploadLimit(response.message(), false);
                    }
                } catch (Exception e) {
                    // Exceptions from the success callback are caught here and reported as a
                    // failure with the exception's message.
                    checkUploadLimitNetworkCallbackHandler.onFailureDailyUploadLimit(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<DailyUploadLimitBean> call, Throwable t) {
                try {
                    // The second argument is false on every failure path in this class, including
                    // timeouts.
                    if (t instanceof SocketTimeoutException) {
                        checkUploadLimitNetworkCallbackHandler.onFailureDailyUploadLimit("timeout", false);
                    } else {
                        checkUploadLimitNetworkCallbackHandler.onFailureDailyUploadLimit(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });

    }
}
