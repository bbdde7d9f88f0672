/*
 * Callback contract for five profile and account requests: user profile details, e-mail check,
 * profile update, password change and forgot password. Each request has a success method that
 * receives its response bean and a failure method that receives a message plus a Boolean
 * error_code. CheckEmailIdBean is the same type the sign-up callbacks receive for their mail
 * check.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.CheckEmailIdBean;
import com.brarario.launcher.beans.ForgotPasswordBean;
import com.brarario.launcher.beans.GetUserProfileBean;
import com.brarario.launcher.beans.ResetPasswordBean;
import com.brarario.launcher.beans.UpdateUserProfileBean;

public interface ProfileSettingsNetworkCallbackHandler {

    void onSuccessUserProfileDetails(GetUserProfileBean getUserProfileBean);

    void onFailureUserProfileDetails(String message, Boolean error_code);

    void onSuccessCheckEmailId(CheckEmailIdBean checkEmailIdBean);

    void onFailureCheckEmailId(String message, Boolean error_code);

    void onSuccessUpdateUserProfileDetails(UpdateUserProfileBean updateUserProfileBean);

    void onFailureUpdateUserProfileDetails(String message, Boolean error_code);

    void onSuccessChangedPassword(ResetPasswordBean resetPasswordBean);

    void onFailureChangedPassword(String message, Boolean error_code);

    void onSuccessForgotPassword(ForgotPasswordBean forgotPasswordBean);

    void onFailureForgotPassword(String message, Boolean error_code);

}
