/*
 * Declares callbacks for getting and setting preferred categories; both successes deliver
 * SetPreferencesBean, and failures get a message plus toast flag.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.SetPreferencesBean;

public interface PreferredCatNetworkCallbackHandler {

    void onFailureGetCategories(String message, Boolean toast);

    void onSuccessGetCategories(SetPreferencesBean response);

    void onFailureSetCategories(String message, Boolean toast);

    void onSuccessSetCategories(SetPreferencesBean response);

}
