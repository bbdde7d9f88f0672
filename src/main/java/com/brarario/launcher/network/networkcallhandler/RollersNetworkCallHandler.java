/*
 * Sends a revued-user lookup to the server stored under the generic CDS preference and reports the
 * outcome to the RollersNetworkCallbackHandler given at construction. getContentRevuedUser builds
 * a Retrofit service, enqueues the call and returns at once. The anonymous Callback then routes
 * the result to onSuccessRevuedUser or onFailureRevuedUser. Success needs both a 2xx status and a
 * non-null parsed body; every other outcome becomes a failure carrying a text message.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.ContentRevuedUsersBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.RollersNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RollersNetworkCallHandler {

    /**
     * Set only by the constructor and never null-checked; every callback path dereferences it.
     */
    RollersNetworkCallbackHandler rollersNetworkCallbackHandler;

    public RollersNetworkCallHandler(RollersNetworkCallbackHandler rollersNetworkCallbackHandler) {
        this.rollersNetworkCallbackHandler = rollersNetworkCallbackHandler;
    }


    public void getContentRevuedUser(HashMap<String, String> requestParams) {

        // The base URL is re-read from preferences on each call, so a changed stored URL takes
        // effect on the next request.
        VURollApplication vuRollApplication = VURollApplication.getInstance();
        String genericCdsAPIsHttpUrl = Preferences.getGenericCdsAPIsHttpsUrl(vuRollApplication);
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(genericCdsAPIsHttpUrl)).create(APIInterface.class);


        Call<ContentRevuedUsersBean> call = apiInterface.getRevuedUser(requestParams);
        call.enqueue(new Callback<ContentRevuedUsersBean>() {
            @Override
            public void onResponse(Call<ContentRevuedUsersBean> call, Response<ContentRevuedUsersBean> response) {

                // The try also wraps the listener's own code: if onSuccessRevuedUser throws, the
                // same request is reported again through onFailureRevuedUser with the exception
                // message.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            rollersNetworkCallbackHandler.onSuccessRevuedUser(response.body());
                        } else {

                            // A 2xx reply whose body parsed to null, such as an empty body, is
                            // treated as a failure carrying the HTTP reason phrase.
                            rollersNetworkCallbackHandler.onFailureRevuedUser(response.message(), false);

                        }

                    } else {
                        rollersNetworkCallbackHandler.onFailureRevuedUser(response.message(), false);
                    }
                } catch (Exception e) {

                    rollersNetworkCallbackHandler.onFailureRevuedUser(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<ContentRevuedUsersBean> call, Throwable t) {
                try {
                    // A socket timeout is reported as the fixed text "timeout". Other transport
                    // errors pass the Throwable's own message, which can be null.
                    if (t instanceof SocketTimeoutException) {
                        // "Connection Timeout";
                        rollersNetworkCallbackHandler.onFailureRevuedUser("timeout", false);
                    } else {
                        rollersNetworkCallbackHandler.onFailureRevuedUser(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

}
