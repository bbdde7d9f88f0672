/*
 * Loads and saves the user's preferred categories through two asynchronous Retrofit requests and
 * reports each outcome to the callback handler supplied at construction. Both methods build an
 * APIInterface for the base URL derived from the stored generic VuRoll APIs URL, send the caller's
 * map unchanged, and return before any reply arrives. Results reach the handler only through its
 * callbacks, and every failure call passes false as the second argument.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.SetPreferencesBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.PreferredCatNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferredCatNetworkCallHandler {

    /**
     * Set once by the constructor and shared by both requests; it is not null-checked.
     */
    PreferredCatNetworkCallbackHandler preferredCatNetworkCallbackHandler;

    public PreferredCatNetworkCallHandler(PreferredCatNetworkCallbackHandler preferredCatNetworkCallbackHandler) {
        this.preferredCatNetworkCallbackHandler = preferredCatNetworkCallbackHandler;
    }

    public void getPreferredCat(HashMap<String, String> hashMap) {
        // The URL preference is read on every call rather than kept in a field, so each request
        // uses the value stored at that moment.
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        apiInterface.getPreferredCat(hashMap).enqueue(new Callback<SetPreferencesBean>() {
            @Override
            public void onResponse(Call<SetPreferencesBean> call, Response<SetPreferencesBean> response) {
                try {
                    // isSuccessful means an HTTP code from 200 to 299; for example a 404 takes the
                    // else branch and reports the response's status message.
                    if (response.isSuccessful()) {
                        // A 2xx reply without a body, such as a 204, is reported as a failure
                        // instead of passing null to the success callback.
                        if (response.body() != null) {
                            preferredCatNetworkCallbackHandler.onSuccessGetCategories(response.body());
                        } else {
                            preferredCatNetworkCallbackHandler.onFailureGetCategories(response.message(),false);
                        }
                    } else {
                        preferredCatNetworkCallbackHandler.onFailureGetCategories(response.message(),false);
                    }
                } catch (Exception e) {
                    // Also reached when onSuccessGetCategories itself throws, so the handler may
                    // get a failure right after a success; the message passed may be null.
                    preferredCatNetworkCallbackHandler.onFailureGetCategories(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<SetPreferencesBean> call, Throwable t) {

                try {
                    // A timeout is reported as the fixed text "timeout"; other errors pass the
                    // Throwable's message, which may be null, and exceptions thrown by the handler
                    // in this block are dropped.
                    if (t instanceof SocketTimeoutException) {
                        preferredCatNetworkCallbackHandler.onFailureGetCategories("timeout", false);
                    } else {
                        preferredCatNetworkCallbackHandler.onFailureGetCategories(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same flow as getPreferredCat against the save endpoint, reporting through
     * onSuccessSetCategories and onFailureSetCategories.
     */
    public void setPreferredCat(HashMap<String, String> hashMap) {
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        apiInterface.setPreferredCat(hashMap).enqueue(new Callback<SetPreferencesBean>() {
            @Override
            public void onResponse(Call<SetPreferencesBean> call, Response<SetPreferencesBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            preferredCatNetworkCallbackHandler.onSuccessSetCategories(response.body());
                        } else {
                            preferredCatNetworkCallbackHandler.onFailureSetCategories(response.message(),false);
                        }
                    } else {
                        preferredCatNetworkCallbackHandler.onFailureSetCategories(response.message(),false);
                    }
                } catch (Exception e) {
                    preferredCatNetworkCallbackHandler.onFailureSetCategories(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<SetPreferencesBean> call, Throwable t) {

                try {
                    if (t instanceof SocketTimeoutException) {
                        preferredCatNetworkCallbackHandler.onFailureSetCategories("timeout", false);
                    } else {
                        preferredCatNetworkCallbackHandler.onFailureSetCategories(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
