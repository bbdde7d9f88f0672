/*
 * Declares banner ad callbacks: success delivers a BannerBean, failure a message and a Boolean
 * toast flag.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.BannerBean;

public interface BannerAdsNetworkCallbackHandler {

    void onFailureBannerAds(String message, Boolean toast);

    void onSuccessBannerAds(BannerBean response);

}
