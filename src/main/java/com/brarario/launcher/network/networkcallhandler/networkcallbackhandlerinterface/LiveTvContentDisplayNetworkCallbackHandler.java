/*
 * Declares success and failure callbacks for related content and cross-genre content. Both
 * successes deliver PlayerRelatedBean, so the method called is what separates them.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.PlayerRelatedBean;

public interface LiveTvContentDisplayNetworkCallbackHandler {

    void onSuccessRelatedContent(PlayerRelatedBean response);

    void onFailureRelatedContent(String message, Boolean toast);

    void onSuccessCrossGenreContent(PlayerRelatedBean response);

    void onFailureCrossGenreContent(String message, Boolean toast);

    }
