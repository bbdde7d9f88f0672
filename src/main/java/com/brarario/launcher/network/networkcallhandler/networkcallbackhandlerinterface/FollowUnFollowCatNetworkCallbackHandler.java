/*
 * Declares follow and unfollow callbacks for categories; both successes reuse FollowUserBean, and
 * each failure receives a message with a Boolean toast flag.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.FollowUserBean;

public interface FollowUnFollowCatNetworkCallbackHandler {

    void onFailureFollowCategory(String message, Boolean toast);

    void onFailureUnFollowCategory(String message, Boolean toast);

    void onSuccessFollowCategory(FollowUserBean response);

    void onSuccessUnFollowCategory(FollowUserBean response);

}
