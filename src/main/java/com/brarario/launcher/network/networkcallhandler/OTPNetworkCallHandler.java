/*
 * Sends OTP generate and verify requests and passes each result to the handler given at
 * construction. Each method builds a call against the base URL held in Preferences, enqueues it
 * and returns. The anonymous callback then maps an HTTP result or a transport error onto one
 * success or failure method. The generate path also passes the caller's "mobileId" parameter back
 * to the handler.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.OtpGenerateBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.OTPNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPNetworkCallHandler {
    /**
     * Shared by both requests. It must be non-null, because every callback path calls it.
     */
    OTPNetworkCallbackHandler otpNetworkCallbackHandler;

    public OTPNetworkCallHandler(OTPNetworkCallbackHandler otpNetworkCallbackHandler) {
        this.otpNetworkCallbackHandler = otpNetworkCallbackHandler;
    }

    /**
     * The verify outcome goes only to the VerifyOTPCode pair of handler methods.
     */
    public void verifyOTPCode(HashMap<String, String> requestParams) {
        // Uses the generic VuRoll APIs URL preference rather than the CDS URL the other handlers
        // use, and it is read fresh on each call.
        Call<OtpGenerateBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class).getVerifyOTPCode(requestParams);
        call.enqueue(new Callback<OtpGenerateBean>() {
            @Override
            public void onResponse(Call<OtpGenerateBean> call, Response<OtpGenerateBean> response) {
                try {
                    // A 2xx status with a null body still counts as a failure and passes the
                    // response's reason message.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            otpNetworkCallbackHandler.onSuccessVerifyOTPCode(response.body());
                        } else {
                            otpNetworkCallbackHandler.onFailureVerifyOTPCode(response.message(), false);
                        }
                    } else {
                        otpNetworkCallbackHandler.onFailureVerifyOTPCode(response.message(), false);
                    }
                } catch (Exception e) {
                    otpNetworkCallbackHandler.onFailureVerifyOTPCode(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<OtpGenerateBean> call, Throwable t) {
                try {
                    // Timeouts are reported with the literal "timeout". Exceptions from the
                    // handler in this block are caught and dropped.
                    if (t instanceof SocketTimeoutException)
                        otpNetworkCallbackHandler.onFailureVerifyOTPCode("timeout", false);
                    else {
                        otpNetworkCallbackHandler.onFailureVerifyOTPCode(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Generate and verify both decode into OtpGenerateBean, but they call different API methods
     * and separate handler callbacks.
     */
    public void generateOTPCode(HashMap<String, String> requestParams) {
        Call<OtpGenerateBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class).getGenerateOTPCode(requestParams);
        call.enqueue(new Callback<OtpGenerateBean>() {
            @Override
            public void onResponse(Call<OtpGenerateBean> call, Response<OtpGenerateBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The mobileId is read from the same map when the response arrives,
                            // not when the request was made. If the caller changes or removes the
                            // key in between, the handler gets the new value or null.
                            otpNetworkCallbackHandler.onSuccessGenerateOTPCode(response.body(), requestParams.get("mobileId"));
                        } else {
                            otpNetworkCallbackHandler.onFailureGenerateOTPCode(response.message(), false);
                        }
                    } else {
                        otpNetworkCallbackHandler.onFailureGenerateOTPCode(response.message(), false);
                    }
                } catch (Exception e) {
                    otpNetworkCallbackHandler.onFailureGenerateOTPCode(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<OtpGenerateBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException)
                        otpNetworkCallbackHandler.onFailureGenerateOTPCode("timeout", false);
                    else {
                        otpNetworkCallbackHandler.onFailureGenerateOTPCode(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
