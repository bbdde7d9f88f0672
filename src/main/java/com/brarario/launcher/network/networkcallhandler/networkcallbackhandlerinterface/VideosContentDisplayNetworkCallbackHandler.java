/*
 * Callbacks for loading related content and for loading YouTube data; both success methods deliver
 * a PlayerRelatedBean, and failures deliver a message and a Boolean error_code.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.PlayerRelatedBean;

public interface VideosContentDisplayNetworkCallbackHandler {

    void onSuccessRelatedContent(PlayerRelatedBean playerRelatedBean);

    void onFailureRelatedContent(String message, Boolean error_code);

    void onSuccessLoadYoutubeData(PlayerRelatedBean playerRelatedBean);

    void onFailureLoadYoutubeData(String message, Boolean error_code);

}
