package com.brarario.launcher.beans;

/** Interstitial campaign response: the campaign image, where a tap leads and whether it opens in the app. */
public class InterstitialCampaignBean {
    private String errorCode;
    private String errorMessage;
    private String imageUrl;
    private String redirectUrl;
    private String inApp;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getInApp() {
        return inApp;
    }
}
