/*
 * Groups five sign-up requests to the server stored under the generic VuRoll preference: account
 * creation, user-name check, mobile number check, referral code check and OTP request. Each method
 * builds a Retrofit service from the URL read at call time, enqueues its call and returns at once.
 * The shared SignUPNetworkCallbackHandler receives each outcome through a success/failure pair
 * specific to that request. All five treat only a 2xx status with a non-null body as success; any
 * other status, empty body, thrown exception or transport error becomes a failure message, with
 * "timeout" standing for a socket timeout. No order among the calls is enforced here, and replies
 * may arrive in any order.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.CheckEmailIdBean;
import com.brarario.launcher.beans.CheckUserNameBean;
import com.brarario.launcher.beans.OtpGenerateBean;
import com.brarario.launcher.beans.SignUpBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.SignUPNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUPNetworkCallHandler {

    /**
     * Single listener for all five requests. Each request kind reports through its own pair of
     * methods, so results of different kinds reach different callbacks.
     */
    SignUPNetworkCallbackHandler signUPNetworkCallbackHandler;

    public SignUPNetworkCallHandler(SignUPNetworkCallbackHandler signUPNetworkCallbackHandler) {
        this.signUPNetworkCallbackHandler = signUPNetworkCallbackHandler;
    }


    /**
     * Account creation: the caller supplies all form fields in requestParams. The parsed
     * SignUpBean goes to onSuccessSignUpAPI; every other outcome goes to onFailureSignUpAPI.
     */
    public void hitForSignUpApi(HashMap<String, String> requestParams) {

        VURollApplication vuRollApplication = VURollApplication.getInstance();
        // Read per call, so a changed preference applies to the next request without rebuilding
        // this handler.
        String genericVuRollApisUrl = Preferences.getGenericVuRollApisUrl(vuRollApplication);
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(genericVuRollApisUrl)).create(APIInterface.class);


        Call<SignUpBean> call = apiInterface.getForSignUpApi(requestParams);
        call.enqueue(new Callback<SignUpBean>() {
            @Override
            public void onResponse(Call<SignUpBean> call, Response<SignUpBean> response) {

                // The try also covers the listener's success code, so an exception from
                // onSuccessSignUpAPI produces a second, failure report for the same request.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            signUPNetworkCallbackHandler.onSuccessSignUpAPI(response.body());
                        } else {

                            // A 2xx reply whose body parsed to null, such as an empty body, is
                            // reported as a failure using the HTTP reason phrase.
                            signUPNetworkCallbackHandler.onFailureSignUpAPI(response.message(), false);

                        }

                    } else {
                        signUPNetworkCallbackHandler.onFailureSignUpAPI(response.message(), false);
                    }
                } catch (Exception e) {


                    signUPNetworkCallbackHandler.onFailureSignUpAPI(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<SignUpBean> call, Throwable t) {
                try {
                    // Socket timeouts become "timeout". Other errors pass Throwable.getMessage(),
                    // which can be null, and exceptions thrown by the listener here are caught and
                    // not passed on.
                    if (t instanceof SocketTimeoutException) {
                        // "Connection Timeout";
                        signUPNetworkCallbackHandler.onFailureSignUpAPI("timeout", false);
                    } else {
                        signUPNetworkCallbackHandler.onFailureSignUpAPI(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * User-name check: same flow as hitForSignUpApi. A parsed CheckUserNameBean is delivered to
     * onSuccessCheckUserName.
     */
    public void hitForCheckUserName(HashMap<String, String> requestParams) {

        VURollApplication vuRollApplication = VURollApplication.getInstance();
        String genericVuRollApisUrl = Preferences.getGenericVuRollApisUrl(vuRollApplication);
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(genericVuRollApisUrl)).create(APIInterface.class);


        Call<CheckUserNameBean> call = apiInterface.getCheckUserName(requestParams);
        call.enqueue(new Callback<CheckUserNameBean>() {
            @Override
            public void onResponse(Call<CheckUserNameBean> call, Response<CheckUserNameBean> response) {

                // If onSuccessCheckUserName throws, the catch reports the same request again
                // through onFailureCheckUserName.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            signUPNetworkCallbackHandler.onSuccessCheckUserName(response.body());
                        } else {

                            // A successful status with no parsed body still counts as a failure.
                            signUPNetworkCallbackHandler.onFailureCheckUserName(response.message(), false);

                        }

                    } else {
                        signUPNetworkCallbackHandler.onFailureCheckUserName(response.message(), false);
                    }
                } catch (Exception e) {


                    signUPNetworkCallbackHandler.onFailureCheckUserName(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<CheckUserNameBean> call, Throwable t) {
                try {
                    // As in the other requests, a timeout maps to "timeout" and any other
                    // Throwable to its possibly null message.
                    if (t instanceof SocketTimeoutException) {
                        // "Connection Timeout";
                        signUPNetworkCallbackHandler.onFailureCheckUserName("timeout", false);
                    } else {
                        signUPNetworkCallbackHandler.onFailureCheckUserName(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Mobile number check: the reply is parsed as CheckEmailIdBean and reported through the
     * onSuccessCheckMailNumber/onFailureCheckMailNumber pair, so those are the types and methods a
     * listener must handle for this request.
     */
    public void hitForCheckMobileNumber(HashMap<String, String> requestParams) {

        VURollApplication vuRollApplication = VURollApplication.getInstance();
        String genericVuRollApisUrl = Preferences.getGenericVuRollApisUrl(vuRollApplication);
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(genericVuRollApisUrl)).create(APIInterface.class);


        Call<CheckEmailIdBean> call = apiInterface.getCheckMobileNumber(requestParams);
        call.enqueue(new Callback<CheckEmailIdBean>() {
            @Override
            public void onResponse(Call<CheckEmailIdBean> call, Response<CheckEmailIdBean> response) {

                // An exception thrown inside onSuccessCheckMailNumber is caught here and turned
                // into an onFailureCheckMailNumber report.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            signUPNetworkCallbackHandler.onSuccessCheckMailNumber(response.body());
                        } else {

                            // A 2xx reply with a null body is treated as a failure with the HTTP
                            // reason phrase.
                            signUPNetworkCallbackHandler.onFailureCheckMailNumber(response.message(), false);

                        }

                    } else {
                        signUPNetworkCallbackHandler.onFailureCheckMailNumber(response.message(), false);
                    }
                } catch (Exception e) {


                    signUPNetworkCallbackHandler.onFailureCheckMailNumber(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<CheckEmailIdBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        // "Connection Timeout";
                        signUPNetworkCallbackHandler.onFailureCheckMailNumber("timeout", false);
                    } else {
                        signUPNetworkCallbackHandler.onFailureCheckMailNumber(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Referral code check: it reuses CheckUserNameBean as its reply type, so
     * onSuccessCheckReferralCode receives the same shape as the user-name check.
     */
    public void hitForCheckReferralCode(HashMap<String, String> requestParams) {

        VURollApplication vuRollApplication = VURollApplication.getInstance();
        String genericVuRollApisUrl = Preferences.getGenericVuRollApisUrl(vuRollApplication);
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(genericVuRollApisUrl)).create(APIInterface.class);


        Call<CheckUserNameBean> call = apiInterface.getCheckReferralCode(requestParams);
        call.enqueue(new Callback<CheckUserNameBean>() {
            @Override
            public void onResponse(Call<CheckUserNameBean> call, Response<CheckUserNameBean> response) {

                // The try wraps the listener too, so a throwing success callback yields a failure
                // report for the same request.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            signUPNetworkCallbackHandler.onSuccessCheckReferralCode(response.body());
                        } else {

                            signUPNetworkCallbackHandler.onFailureCheckReferralCode(response.message(), false);

                        }

                    } else {
                        signUPNetworkCallbackHandler.onFailureCheckReferralCode(response.message(), false);
                    }
                } catch (Exception e) {


                    signUPNetworkCallbackHandler.onFailureCheckReferralCode(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<CheckUserNameBean> call, Throwable t) {
                try {
                    // Timeouts are reported as "timeout"; other transport errors pass their
                    // message, which may be null.
                    if (t instanceof SocketTimeoutException) {
                        // "Connection Timeout";
                        signUPNetworkCallbackHandler.onFailureCheckReferralCode("timeout", false);
                    } else {
                        signUPNetworkCallbackHandler.onFailureCheckReferralCode(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * OTP request: on success the listener also receives requestParams' "mobileId" value. That
     * value is read when the reply arrives, so it is null if the key is absent and reflects any
     * change made to the map after this call. The failure callbacks carry no mobileId.
     */
    public void sendRequestForOTP(HashMap<String, String> requestParams) {

        VURollApplication vuRollApplication = VURollApplication.getInstance();
        String genericVuRollApisUrl = Preferences.getGenericVuRollApisUrl(vuRollApplication);
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(genericVuRollApisUrl)).create(APIInterface.class);


        Call<OtpGenerateBean> call = apiInterface.getSendRequestForOTP(requestParams);
        call.enqueue(new Callback<OtpGenerateBean>() {
            @Override
            public void onResponse(Call<OtpGenerateBean> call, Response<OtpGenerateBean> response) {

                // If onSuccessRequestForOTP throws, the same request is reported again through
                // onFailureRequestForOTP with the exception message.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            signUPNetworkCallbackHandler.onSuccessRequestForOTP(response.body(), requestParams.get("mobileId"));
                        } else {

                            // A 2xx reply whose body parsed to null counts as a failure, and no
                            // mobileId is passed on this path.
                            signUPNetworkCallbackHandler.onFailureRequestForOTP(response.message(), false);

                        }

                    } else {
                        signUPNetworkCallbackHandler.onFailureRequestForOTP(response.message(), false);
                    }
                } catch (Exception e) {


                    signUPNetworkCallbackHandler.onFailureRequestForOTP(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<OtpGenerateBean> call, Throwable t) {
                try {
                    // A socket timeout maps to "timeout", and any other Throwable to its message,
                    // which can be null.
                    if (t instanceof SocketTimeoutException) {
                        // "Connection Timeout";
                        signUPNetworkCallbackHandler.onFailureRequestForOTP("timeout", false);
                    } else {
                        signUPNetworkCallbackHandler.onFailureRequestForOTP(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

}
