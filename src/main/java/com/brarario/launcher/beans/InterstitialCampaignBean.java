package com.brarario.launcher.beans;

/** Interstitial campaign response; nothing reads it yet, so it has only the error fields. */
public class InterstitialCampaignBean {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
