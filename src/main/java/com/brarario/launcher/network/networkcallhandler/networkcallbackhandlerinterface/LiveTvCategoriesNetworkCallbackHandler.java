/*
 * Declares callbacks for live TV hashtag categories: success delivers
 * LiveTvCategoriesHashTagsBean, failure a message and toast flag.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.LiveTvCategoriesHashTagsBean;

public interface LiveTvCategoriesNetworkCallbackHandler {

    void onFailureLiveTvHashTag(String message, Boolean toast);

    void onSuccessLiveTvHashTag(LiveTvCategoriesHashTagsBean response);

}
