/*
 * Runs five account requests as asynchronous Retrofit calls and reports each result to the single
 * callback handler supplied at construction: fetching and updating the profile, checking an email
 * id, changing a password and recovering a forgotten one. Every method follows the same path. It
 * builds an APIInterface for the base URL derived from the stored generic VuRoll APIs URL, sends
 * the caller's map unchanged, then maps the reply to that request's own success or failure
 * callback. The requests are independent, so several may be in flight at once and their callbacks
 * can arrive in any order.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.CheckEmailIdBean;
import com.brarario.launcher.beans.ForgotPasswordBean;
import com.brarario.launcher.beans.GetUserProfileBean;
import com.brarario.launcher.beans.ResetPasswordBean;
import com.brarario.launcher.beans.UpdateUserProfileBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.ProfileSettingsNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileSettingsNetworkCallHandler {

    /**
     * Receives the outcome of all five requests; each request has its own pair of methods on it,
     * so results stay apart even when calls overlap. It is not null-checked.
     */
    ProfileSettingsNetworkCallbackHandler profileSettingsNetworkCallbackHandler;

    public ProfileSettingsNetworkCallHandler(ProfileSettingsNetworkCallbackHandler profileSettingsNetworkCallbackHandler) {
        this.profileSettingsNetworkCallbackHandler = profileSettingsNetworkCallbackHandler;
    }

    /**
     * Queues the profile fetch and returns at once; a 2xx reply with a body goes to
     * onSuccessUserProfileDetails, anything else to onFailureUserProfileDetails with false as the
     * second argument.
     */
    public void getUserProfileDetails(HashMap<String, String> hashMap) {
        // The base URL is looked up from preferences on every call, not cached in this class, so a
        // newly stored value applies to the next request.
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        apiInterface.getUserProfileDetails(hashMap).enqueue(new Callback<GetUserProfileBean>() {
            @Override
            public void onResponse(Call<GetUserProfileBean> call, Response<GetUserProfileBean> response) {
                try {
                    // For example, a 401 reply makes isSuccessful false, so the else branch
                    // reports that response's HTTP status message.
                    if (response.isSuccessful()) {
                        // A 2xx reply with no body, such as a 204, is reported as a failure
                        // instead of handing null to the success callback.
                        if (response.body() != null) {
                            profileSettingsNetworkCallbackHandler.onSuccessUserProfileDetails(response.body());
                        } else {
                            profileSettingsNetworkCallbackHandler.onFailureUserProfileDetails(response.message(),false);
                        }
                    } else {
                        profileSettingsNetworkCallbackHandler.onFailureUserProfileDetails(response.message(),false);
                    }
                } catch (Exception e) {
                    // Also catches an exception thrown by onSuccessUserProfileDetails, so the
                    // handler may see a failure after a success for the same request;
                    // e.getMessage() may be null.
                    profileSettingsNetworkCallbackHandler.onFailureUserProfileDetails(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<GetUserProfileBean> call, Throwable t) {

                try {
                    // Timeouts are reported as the literal "timeout" and other transport errors
                    // with the Throwable's message, which may be null; an exception thrown by the
                    // handler in this block is swallowed.
                    if (t instanceof SocketTimeoutException) {
                        profileSettingsNetworkCallbackHandler.onFailureUserProfileDetails("timeout", false);
                    } else {
                        profileSettingsNetworkCallbackHandler.onFailureUserProfileDetails(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Queues the profile update with the caller's map and reports through
     * onSuccessUpdateUserProfileDetails or onFailureUpdateUserProfileDetails. It uses the same
     * status, empty-body, exception and timeout rules as getUserProfileDetails.
     */
    public void getUpdateUserProfileDetails(HashMap<String, String> hashMap) {
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        apiInterface.getUpdateUserProfileDetails(hashMap).enqueue(new Callback<UpdateUserProfileBean>() {
            @Override
            public void onResponse(Call<UpdateUserProfileBean> call, Response<UpdateUserProfileBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            profileSettingsNetworkCallbackHandler.onSuccessUpdateUserProfileDetails(response.body());
                        } else {
                            profileSettingsNetworkCallbackHandler.onFailureUpdateUserProfileDetails(response.message(),false);
                        }
                    } else {
                        profileSettingsNetworkCallbackHandler.onFailureUpdateUserProfileDetails(response.message(),false);
                    }
                } catch (Exception e) {
                    profileSettingsNetworkCallbackHandler.onFailureUpdateUserProfileDetails(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<UpdateUserProfileBean> call, Throwable t) {

                try {
                    if (t instanceof SocketTimeoutException) {
                        profileSettingsNetworkCallbackHandler.onFailureUpdateUserProfileDetails("timeout", false);
                    } else {
                        profileSettingsNetworkCallbackHandler.onFailureUpdateUserProfileDetails(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Queues the email id check; its CheckEmailIdBean reply goes to onSuccessCheckEmailId or
     * onFailureCheckEmailId by the same rules as the other requests.
     */
    public void getCheckEmailId(HashMap<String, String> hashMap) {
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        apiInterface.getCheckEmailId(hashMap).enqueue(new Callback<CheckEmailIdBean>() {
            @Override
            public void onResponse(Call<CheckEmailIdBean> call, Response<CheckEmailIdBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // If onSuccessCheckEmailId throws, the catch below still calls
                            // onFailureCheckEmailId for this same reply.
                            profileSettingsNetworkCallbackHandler.onSuccessCheckEmailId(response.body());
                        } else {
                            profileSettingsNetworkCallbackHandler.onFailureCheckEmailId(response.message(),false);
                        }
                    } else {
                        profileSettingsNetworkCallbackHandler.onFailureCheckEmailId(response.message(),false);
                    }
                } catch (Exception e) {
                    profileSettingsNetworkCallbackHandler.onFailureCheckEmailId(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<CheckEmailIdBean> call, Throwable t) {

                try {
                    if (t instanceof SocketTimeoutException) {
                        profileSettingsNetworkCallbackHandler.onFailureCheckEmailId("timeout", false);
                    } else {
                        profileSettingsNetworkCallbackHandler.onFailureCheckEmailId(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Queues the password change; the reply is parsed as a ResetPasswordBean and delivered to
     * onSuccessChangedPassword, while every failure path calls onFailureChangedPassword with
     * false.
     */
    public void getChangedPassword(HashMap<String, String> hashMap) {
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        apiInterface.getChangedPassword(hashMap).enqueue(new Callback<ResetPasswordBean>() {
            @Override
            public void onResponse(Call<ResetPasswordBean> call, Response<ResetPasswordBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            profileSettingsNetworkCallbackHandler.onSuccessChangedPassword(response.body());
                        } else {
                            profileSettingsNetworkCallbackHandler.onFailureChangedPassword(response.message(),false);
                        }
                    } else {
                        profileSettingsNetworkCallbackHandler.onFailureChangedPassword(response.message(),false);
                    }
                } catch (Exception e) {
                    profileSettingsNetworkCallbackHandler.onFailureChangedPassword(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordBean> call, Throwable t) {

                try {
                    if (t instanceof SocketTimeoutException) {
                        profileSettingsNetworkCallbackHandler.onFailureChangedPassword("timeout", false);
                    } else {
                        profileSettingsNetworkCallbackHandler.onFailureChangedPassword(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Queues the forgotten-password request and reports through onSuccessForgotPassword or
     * onFailureForgotPassword. As elsewhere, a timeout yields the message "timeout" while other
     * errors pass their own message.
     */
    public void getForgotPassword(HashMap<String, String> hashMap) {
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        apiInterface.getForgotPassword(hashMap).enqueue(new Callback<ForgotPasswordBean>() {
            @Override
            public void onResponse(Call<ForgotPasswordBean> call, Response<ForgotPasswordBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Only reached for a 2xx reply whose body parsed to a non-null
                            // ForgotPasswordBean.
                            profileSettingsNetworkCallbackHandler.onSuccessForgotPassword(response.body());
                        } else {
                            profileSettingsNetworkCallbackHandler.onFailureForgotPassword(response.message(),false);
                        }
                    } else {
                        profileSettingsNetworkCallbackHandler.onFailureForgotPassword(response.message(),false);
                    }
                } catch (Exception e) {
                    profileSettingsNetworkCallbackHandler.onFailureForgotPassword(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordBean> call, Throwable t) {

                try {
                    if (t instanceof SocketTimeoutException) {
                        profileSettingsNetworkCallbackHandler.onFailureForgotPassword("timeout", false);
                    } else {
                        profileSettingsNetworkCallbackHandler.onFailureForgotPassword(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
