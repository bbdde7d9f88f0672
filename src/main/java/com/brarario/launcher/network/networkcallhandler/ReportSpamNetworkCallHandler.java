/*
 * Sends a spam report asynchronously to the base URL derived from the stored generic Cds APIs
 * HTTPS URL and passes the outcome to the callback handler given at construction. The caller's map
 * is sent through getReportSpam unchanged, and the result arrives later through
 * onSuccessReportSpam or onFailureReportSpam.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.ReportSpamBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.ReportSpamNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportSpamNetworkCallHandler {
    /**
     * Set once by the constructor and not null-checked.
     */
    ReportSpamNetworkCallbackHandler reportSpamNetworkCallbackHandler;

    public ReportSpamNetworkCallHandler(ReportSpamNetworkCallbackHandler reportSpamNetworkCallbackHandler) {
        this.reportSpamNetworkCallbackHandler = reportSpamNetworkCallbackHandler;
    }

    /**
     * Returns before the report is sent; only a 2xx reply with a non-null body counts as success,
     * and every failure call passes false as the second argument.
     */
    public void reportSpam(HashMap<String, String> hashMap) {
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        apiInterface.getReportSpam(hashMap).enqueue(new Callback<ReportSpamBean>() {
            @Override
            public void onResponse(Call<ReportSpamBean> call, Response<ReportSpamBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            reportSpamNetworkCallbackHandler.onSuccessReportSpam(response.body());
                        } else {
                            reportSpamNetworkCallbackHandler.onFailureReportSpam(response.message(),false);
                        }
                    } else {
                        reportSpamNetworkCallbackHandler.onFailureReportSpam(response.message(),false);
                    }
                } catch (Exception e) {
                    // Also reached when onSuccessReportSpam throws, so the handler can get both
                    // calls for one report.
                    reportSpamNetworkCallbackHandler.onFailureReportSpam(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<ReportSpamBean> call, Throwable t) {

                try {
                    if (t instanceof SocketTimeoutException) {
                        // A timeout is reported as "timeout"; other errors pass their own message,
                        // and exceptions from the handler in this block are dropped.
                        reportSpamNetworkCallbackHandler.onFailureReportSpam("timeout", false);
                    } else {
                        reportSpamNetworkCallbackHandler.onFailureReportSpam(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
