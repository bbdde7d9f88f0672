/*
 * Declares success and failure callbacks for two requests, an interstitial campaign and daily
 * winner users. Each success carries its own bean type.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.InterstitialCampaignBean;
import com.brarario.launcher.beans.WinnersBean;

public interface CommonMainActivityNetworkCallbackHandler {

    void onFailureInterstitialCampaign(String message, Boolean toast);

    void onSuccessInterstitialCampaign(InterstitialCampaignBean response);

    void onFailureDailyWinnerUser(String message, Boolean toast);

    void onSuccessDailyWinnerUser(WinnersBean response);

}
