/*
 * Delivers the revued-user request outcome: a ContentRevuedUsersBean on success, or a message and
 * a Boolean error_code on failure.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.ContentRevuedUsersBean;

public interface RollersNetworkCallbackHandler {


    void onSuccessRevuedUser(ContentRevuedUsersBean contentRevuedUsersBean);

    void onFailureRevuedUser(String message, Boolean error_code);

}
