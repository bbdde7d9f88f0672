package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.OtpGenerateBean;

public interface OTPNetworkCallbackHandler {

    /**
     * Generation success also receives the request's mobileId alongside the response. Verification
     * success does not.
     */
    void onSuccessGenerateOTPCode(OtpGenerateBean response, String mobileId);

    void onFailureGenerateOTPCode(String message, Boolean toast);

    void onSuccessVerifyOTPCode(OtpGenerateBean response);

    void onFailureVerifyOTPCode(String message, Boolean toast);

}
