/*
 * Success and failure callbacks for sharing a ReVU; failure carries a message and a Boolean
 * error_code.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.ReVUBean;

public interface ReVUNetworkCallbackHandler {

    void onSuccessShareReVU(ReVUBean reVUBean);

    void onFailureShareReVU(String message, Boolean error_code);

}
