/*
 * Declares content data callbacks: success delivers a PlayerRelatedBean, failure a message and a
 * toast flag.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.PlayerRelatedBean;

public interface ContentDataNetworkCallbackHandler {
    void onSuccessContentData(PlayerRelatedBean response);

    void onFailureContentData(String message, Boolean toast);
}
