/*
 * Declares callbacks for blocking a user, unblocking one and fetching blocked-user data. Block and
 * unblock successes also receive an Activity and an adapter position that their failure callbacks
 * lack, and the fetch delivers BlockedUserBean rather than BlockUserBean.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import android.app.Activity;

import com.brarario.launcher.beans.BlockUserBean;
import com.brarario.launcher.beans.BlockedUserBean;

public interface BlockUnBlockUserNetworkCallbackHandler {

    void onFailureBlockUser(String message, Boolean toast);

    void onFailureUnBlockUser(String message, Boolean toast);

    void onFailureGetBlockUserData(String message, Boolean toast);

    void onSuccessBlockUser(BlockUserBean response, Activity activity, int adapterPosition);

    void onSuccessUnBlockUser(BlockUserBean response, Activity activity, int adapterPosition);

    void onSuccessGetBlockUserData(BlockedUserBean response);
}
