/*
 * Declares follow and unfollow callbacks for users; both successes also receive an int position
 * that the failure callbacks do not get.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.FollowUserBean;

public interface FollowUnFollowUserNetworkCallbackHandler {

    void onFailureFollowUser(String message, Boolean toast);

    void onFailureUnFollowUser(String message, Boolean toast);

    void onSuccessFollowUser(FollowUserBean response, int position);

    void onSuccessUnFollowUser(FollowUserBean response, int position);

}
