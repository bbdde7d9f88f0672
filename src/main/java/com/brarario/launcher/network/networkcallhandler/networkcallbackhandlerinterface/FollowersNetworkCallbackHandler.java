/*
 * Declares follower data callbacks: success delivers a FollowingBean, failure a message and toast
 * flag.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.FollowingBean;

public interface FollowersNetworkCallbackHandler {

    void onFailureFollowerData(String message, Boolean toast);

    void onSuccessFollowerData(FollowingBean response);

}
