/*
 * Sends a login request built from a caller-supplied parameter map and reports the outcome to the
 * callback handler given at construction. Unlike the content and like requests, its base URL comes
 * from the VuRoll API preference rather than the CDS one. The call is enqueued asynchronously, and
 * getLogin returns before any callback runs.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.LoginBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.LoginNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginNetworkCallHandler {

    LoginNetworkCallbackHandler loginNetworkCallbackHandler;

    public LoginNetworkCallHandler(LoginNetworkCallbackHandler loginNetworkCallbackHandler) {
        this.loginNetworkCallbackHandler = loginNetworkCallbackHandler;
    }

    public void getLogin(HashMap<String, String> hashMap) {

        // The base URL preference is read on every call, so a changed value applies to the next
        // login attempt.
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<LoginBean> loginOtp = apiInterface.getLogin(hashMap);
        loginOtp.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                try {
                    // Only a 2xx status with a non-null body counts as success, and every failure
                    // path passes false as the second argument.
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            loginNetworkCallbackHandler.onSuccessLogin(response.body());
                        } else {
                            loginNetworkCallbackHandler.onFailureLogin(response.message(), false);
                        }
                    } else {
                        loginNetworkCallbackHandler.onFailureLogin(response.message(), false);
                    }
                } catch (Exception e) {
                    // Also runs if onSuccessLogin throws, so a failure can follow a success.
                    loginNetworkCallbackHandler.onFailureLogin(e.getMessage(), false);
                }

            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                try {
                    // Timeouts are mapped to the text "timeout", and exceptions from the handler
                    // in this branch are caught and ignored.
                    if (t instanceof SocketTimeoutException) {
                        loginNetworkCallbackHandler.onFailureLogin("timeout", false);
                    } else {
                        loginNetworkCallbackHandler.onFailureLogin(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }

            }
        });

    }

}
