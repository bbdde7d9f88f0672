/*
 * Drives two startup requests, a generic data fetch and a user id fetch, both reporting to a
 * SplashScreen listener. The listener is kept in a static field set by the constructor. An
 * instance must therefore be built before the static getGenericApi is called, or its callbacks
 * find a null listener. Building a new instance also redirects the replies of calls still in
 * flight. Failures reach the listener as argument-free error callbacks; only the HTTP code and
 * body or the Throwable are logged.
 */
package com.brarario.launcher.network.networkcallhandler;

import android.util.Log;

import com.brarario.launcher.beans.GenericDataBean;
import com.brarario.launcher.beans.UserBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.SplashScreen;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashNetworkCallHandler {


    /**
     * Static, so it is shared by every instance and by the static getGenericApi; the most recently
     * constructed handler's listener receives all replies.
     */
    private static SplashScreen splashScreen;


    public SplashNetworkCallHandler(SplashScreen splashScreen) {
        SplashNetworkCallHandler.splashScreen = splashScreen;
    }


    public static void getGenericApi() {
        // The base URL comes from Apis.server with a fixed argument rather than from preferences,
        // unlike the other handlers; the service is rebuilt on every call.
        APIInterface apiInterface = ApiClient.getClient2(com.brarario.launcher.utils.Apis.server("http://launcher-api.example:4444/")).create(APIInterface.class);
        Call<GenericDataBean> call = apiInterface.getGenericAPI();
        call.enqueue(new Callback<GenericDataBean>() {
            @Override
            public void onResponse(Call<GenericDataBean> call, Response<GenericDataBean> response) {
                // Logs body and status code at error level on every reply, including successful
                // ones.
                Log.e("callback response getGenericAPI", "success " + " " + response.body() + " " + response.code());

                try {
                    // Success needs a 2xx status and a non-null parsed body; anything else calls
                    // onErrorGenericApi.
                    if (response.isSuccessful() && response.body() != null) {
                        splashScreen.onSuccessGenericApi(response.body());
                    } else {
                        splashScreen.onErrorGenericApi();
                    }
                } catch (Exception e) {
                    // An exception from onSuccessGenericApi is printed and then reported as
                    // onErrorGenericApi, so the listener can receive both callbacks for one
                    // request.
                    e.printStackTrace();
                    splashScreen.onErrorGenericApi();
                }

            }

            @Override
            public void onFailure(Call<GenericDataBean> call, Throwable t) {
                // There is no try here, so an exception thrown by onErrorGenericApi leaves this
                // callback.
                Log.e("getGenericAPI callback response", "error " + t);
                splashScreen.onErrorGenericApi();
            }

        });

    }


    /**
     * Instance method that still reports to the static listener. Its service comes from
     * ApiClient.getClientUserID, which receives no base URL here.
     */
    public void getUserIDApi(HashMap<String, String> requestParams) {
        APIInterface apiInterface = ApiClient.getClientUserID().create(APIInterface.class);
        Call<UserBean> call = apiInterface.getUserIDAPI(requestParams);
        call.enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                Log.e("callback response getUserID", "success " + " " + response.body() + " " + response.code());
                try {
                    // Same rule as the generic fetch: only a 2xx reply with a non-null UserBean
                    // reaches onSuccessUserID.
                    if (response.isSuccessful() && response.body() != null) {
                        splashScreen.onSuccessUserID(response.body());
                    } else {
                        splashScreen.onErrorUserID();
                    }
                } catch (Exception e) {
                    // If onSuccessUserID throws, the stack trace is printed and onErrorUserID
                    // follows for the same request.
                    e.printStackTrace();
                    splashScreen.onErrorUserID();
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                Log.e("getUserID callback", "error " + t);
                // Called without a try, so an exception from onErrorUserID propagates out of the
                // callback.
                splashScreen.onErrorUserID();
            }
        });

    }

}
