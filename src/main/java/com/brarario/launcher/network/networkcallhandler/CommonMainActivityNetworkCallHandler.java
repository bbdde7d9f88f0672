/*
 * Runs two unrelated asynchronous lookups, for daily winner users and for an interstitial
 * campaign. Each reports to its own success and failure callbacks on the listener given at
 * construction. The two requests can reach different hosts: the winner request takes its base URL
 * from the generic CDS preference, and the campaign request takes it from the generic VuRoll
 * preference. Both methods enqueue and return at once, so they may be called in any order and
 * their replies can arrive in either order.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.InterstitialCampaignBean;
import com.brarario.launcher.beans.WinnersBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.CommonMainActivityNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonMainActivityNetworkCallHandler {
    /**
     * Shared by both requests. Its winner callbacks and campaign callbacks are kept separate.
     */
    CommonMainActivityNetworkCallbackHandler commonMainActivityNetworkCallbackHandler;

    public CommonMainActivityNetworkCallHandler(CommonMainActivityNetworkCallbackHandler commonMainActivityNetworkCallbackHandler) {
        this.commonMainActivityNetworkCallbackHandler = commonMainActivityNetworkCallbackHandler;
    }

    public void getDailyWinnerUser(HashMap<String, String> params) {

        // The base URL comes from the CDS preference, unlike getInterstitialCampaign below.
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<WinnersBean> call = apiInterface.getDailyWinnerUser(params);
        call.enqueue(new Callback<WinnersBean>() {
            @Override
            public void onResponse(Call<WinnersBean> call, Response<WinnersBean> response) {
                try {
                    // Three outcomes reach the listener from here. A 2xx reply with a body goes to
                    // onSuccessDailyWinnerUser. A 2xx reply without a body and any non-2xx reply
                    // both go to onFailureDailyWinnerUser with the HTTP status message.
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            commonMainActivityNetworkCallbackHandler.onSuccessDailyWinnerUser(response.body());
                        } else {
                            commonMainActivityNetworkCallbackHandler.onFailureDailyWinnerUser(response.message(), false);
                        }
                    } else {
                        commonMainActivityNetworkCallbackHandler.onFailureDailyWinnerUser(response.message(), false);
                    }
                } catch (Exception e) {
                    // Also catches exceptions thrown by the listener's success callback and
                    // reports them as a failure.
                    commonMainActivityNetworkCallbackHandler.onFailureDailyWinnerUser(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<WinnersBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        commonMainActivityNetworkCallbackHandler.onFailureDailyWinnerUser("timeout", false);
                    } else {
                        commonMainActivityNetworkCallbackHandler.onFailureDailyWinnerUser(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    public void getInterstitialCampaign(HashMap<String, String> params) {

        // Uses the VuRoll preference as the base URL, so this request can target a different
        // server from the winner lookup. Changing one preference does not affect the other
        // request.
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<InterstitialCampaignBean> call = apiInterface.getInterstitialCampaign(params);
        call.enqueue(new Callback<InterstitialCampaignBean>() {
            @Override
            public void onResponse(Call<InterstitialCampaignBean> call, Response<InterstitialCampaignBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            // If the listener throws here, the catch below turns it into
                            // onFailureInterstitialCampaign with the exception's message.
                            commonMainActivityNetworkCallbackHandler.onSuccessInterstitialCampaign(response.body());
                        } else {
                            commonMainActivityNetworkCallbackHandler.onFailureInterstitialCampaign(response.message(), false);
                        }
                    } else {
                        commonMainActivityNetworkCallbackHandler.onFailureInterstitialCampaign(response.message(), false);
                    }
                } catch (Exception e) {
                    commonMainActivityNetworkCallbackHandler.onFailureInterstitialCampaign(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<InterstitialCampaignBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        // Only SocketTimeoutException is singled out, and it is reported as
                        // "timeout". Connection or parse errors pass the throwable's message,
                        // which can be null.
                        commonMainActivityNetworkCallbackHandler.onFailureInterstitialCampaign("timeout", false);
                    } else {
                        commonMainActivityNetworkCallbackHandler.onFailureInterstitialCampaign(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });

    }
}
