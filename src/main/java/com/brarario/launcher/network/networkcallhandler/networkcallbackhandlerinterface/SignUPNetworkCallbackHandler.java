/*
 * Callbacks for five sign-up requests: referral-code check, user-name check, mail/number check,
 * OTP request and the sign-up call. Each has a success and a failure method, and failures pass a
 * message and a Boolean error_code.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.CheckEmailIdBean;
import com.brarario.launcher.beans.CheckUserNameBean;
import com.brarario.launcher.beans.OtpGenerateBean;
import com.brarario.launcher.beans.SignUpBean;

public interface SignUPNetworkCallbackHandler {

    void onSuccessCheckReferralCode(CheckUserNameBean checkUserNameBean);

    void onFailureCheckUserName(String message, Boolean error_code);

    void onSuccessCheckUserName(CheckUserNameBean checkUserNameBean);

    void onFailureCheckReferralCode(String message, Boolean error_code);

    void onFailureCheckMailNumber(String message, Boolean error_code);

    void onSuccessCheckMailNumber(CheckEmailIdBean checkEmailIdBean);

    /**
     * Besides the bean, the OTP success also receives the mobile number the OTP was requested for;
     * both the referral-code and user-name successes receive a CheckUserNameBean.
     */
    void onSuccessRequestForOTP(OtpGenerateBean otpGenerateBean, String mobile_number);

    void onFailureRequestForOTP(String message, Boolean error_code);

    void onSuccessSignUpAPI(SignUpBean signUpBean);

    void onFailureSignUpAPI(String message, Boolean error_code);

}
