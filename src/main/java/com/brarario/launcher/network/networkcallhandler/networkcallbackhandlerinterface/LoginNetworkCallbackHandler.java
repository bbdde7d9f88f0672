/*
 * Declares login callbacks: success delivers a LoginBean, failure a message and a toast flag.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.LoginBean;

public interface LoginNetworkCallbackHandler {

    void onFailureLogin(String message, Boolean toast);

    void onSuccessLogin(LoginBean response);

}
