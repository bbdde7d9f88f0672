/*
 * Declares top-user callbacks: success delivers TopUsersBean, failure a message with a Boolean
 * toast flag.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.TopUsersBean;

public interface PopularUsersNetworkCallbackHandler {

    void onSuccessTopUser(TopUsersBean response);
    
    void onFailureTopUser(String message, Boolean toast);

}
