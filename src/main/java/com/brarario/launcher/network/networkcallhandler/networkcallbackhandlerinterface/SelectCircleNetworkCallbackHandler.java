/*
 * Delivers circle details as a CirclesBean on success, or a message and a Boolean error_code on
 * failure.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.CirclesBean;

public interface SelectCircleNetworkCallbackHandler {

    void onSuccessCircleDetails(CirclesBean circleResponseBean);

    void onFailureCircleDetails(String message, Boolean error_code);
}
