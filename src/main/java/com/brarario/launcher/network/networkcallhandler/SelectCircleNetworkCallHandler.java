/*
 * Fetches circle details from the server stored under the generic VuRoll preference and reports
 * them to the SelectCircleNetworkCallbackHandler given at construction. getGetCircleDetails
 * enqueues the Retrofit call and returns immediately. Its callback sends a 2xx reply with a parsed
 * body to onSuccessCircleDetails and every other outcome to onFailureCircleDetails with a message,
 * using "timeout" for a socket timeout.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.CirclesBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.SelectCircleNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCircleNetworkCallHandler {

    /**
     * Set once by the constructor and dereferenced without a null check on every callback path.
     */
    SelectCircleNetworkCallbackHandler selectCircleNetworkCallbackHandler;

    public SelectCircleNetworkCallHandler(SelectCircleNetworkCallbackHandler selectCircleNetworkCallbackHandler) {
        this.selectCircleNetworkCallbackHandler = selectCircleNetworkCallbackHandler;
    }


    public void getGetCircleDetails(HashMap<String, String> requestParams) {

        VURollApplication vuRollApplication = VURollApplication.getInstance();
        // Uses the VuRoll base URL, not the CDS URL used by the search and revued-user handlers.
        // It is read from preferences on each call.
        String genericVuRollApisUrl = Preferences.getGenericVuRollApisUrl(vuRollApplication);
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(genericVuRollApisUrl)).create(APIInterface.class);


        Call<CirclesBean> call = apiInterface.getGetCircleDetails(requestParams);
        call.enqueue(new Callback<CirclesBean>() {
            @Override
            public void onResponse(Call<CirclesBean> call, Response<CirclesBean> response) {

                // The try also wraps onSuccessCircleDetails: if it throws, the same request is
                // reported again as a failure with the exception message.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            selectCircleNetworkCallbackHandler.onSuccessCircleDetails(response.body());
                        } else {

                            // A 2xx reply whose body parsed to null is treated as a failure with
                            // the HTTP reason phrase.
                            selectCircleNetworkCallbackHandler.onFailureCircleDetails(response.message(), false);

                        }

                    } else {
                        selectCircleNetworkCallbackHandler.onFailureCircleDetails(response.message(), false);
                    }
                } catch (Exception e) {

                    selectCircleNetworkCallbackHandler.onFailureCircleDetails(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<CirclesBean> call, Throwable t) {
                try {
                    // Timeouts are reported as the fixed text "timeout". Other errors pass the
                    // Throwable message, which can be null, and anything the listener throws here
                    // is caught and dropped.
                    if (t instanceof SocketTimeoutException) {
                        // "Connection Timeout";
                        selectCircleNetworkCallbackHandler.onFailureCircleDetails("timeout", false);
                    } else {
                        selectCircleNetworkCallbackHandler.onFailureCircleDetails(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

}
